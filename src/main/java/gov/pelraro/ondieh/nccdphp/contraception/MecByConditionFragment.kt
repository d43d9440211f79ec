/*
 * Shows a searchable list of conditions the user can tick, then sends the chosen IDs to the
 * recommendations screen. Items come from ConditionViewModel's conditionItems LiveData and are
 * mapped into adapter rows. When a row is ticked or unticked, the change goes back to the
 * ViewModel through the listener callbacks. Search text asks the ViewModel for a new list rather
 * than filtering the adapter. State shared with other screens lives in MainActivity's static
 * bundle and lists, which this fragment resets when its view is built and writes just before
 * navigating.
 */
package gov.pelraro.ondieh.nccdphp.contraception

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.SearchView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.adobe.mobile.Analytics

import gov.pelraro.ondieh.nccdphp.contraception.byConditionModel.ConditionItem as ConditionItem2

import java.util.ArrayList
import java.util.HashMap

class MecByConditionFragment : Fragment(), SearchView.OnQueryTextListener,
    ConditionSelectionListener {

    /**
     * Set in onCreate; onViewCreated and the callbacks use it, and the fragment lifecycle runs
     * those after onCreate.
     */
    private lateinit var conditionViewModel: ConditionViewModel

    /**
     * Built with the fragment itself as its selection listener, so ticking a row reaches
     * onConditionAdded and onConditionRemoved.
     */
    private val adapter = ConditionAdapter2(this)
    private lateinit var myselectedIDs: ArrayList<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel reads the mode when it is built, so the mode is marked before it.
        MainActivity.myBundle.putString("byMethodType", "ByCondition")

        val factory = ConditionViewModelFactory(resources)
        // Scoped to this fragment, so after a configuration change the same ViewModel comes back
        // and the factory is used only the first time.
        conditionViewModel = ViewModelProvider(this, factory).get(ConditionViewModel::class.java)
        // Runs on every onCreate, even when the ViewModel was kept.
        conditionViewModel.fetchConditionItems() // Fetch data when the fragment is created
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Each new view starts with an empty shared selection, including when the user comes back
        // to this screen.
        MainActivity.selectedlist.clear()
        // Set again here because returning from the back stack rebuilds the view without calling
        // onCreate.
        MainActivity.myBundle.putString("byMethodType", "ByCondition")

        MainActivity.showBottomNav(false)
        MainActivity.showKeybutton(false)


        return inflater.inflate(R.layout.fragment_mec_by_condition, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observe the ViewModel
        conditionViewModel.conditionItems.observe(
            viewLifecycleOwner,
            object : Observer<List<ConditionItem2>> {
                override fun onChanged(items: List<ConditionItem2>) {

                    // Turns each ViewModel item into the adapter's own ConditionItem type, passing
                    // name, id and sub-condition in that order; every emission replaces the
                    // adapter's whole list.
                    var list: MutableList<ConditionItem> = mutableListOf()

                    for (item in items) {
                        list.add(ConditionItem(item.condition_name, item._id, item.sub_condition))

                    }

                    adapter.setConditionItems(list)
                }
            }
        )

        val recyclerView: RecyclerView = view.findViewById(R.id.mec_by_condition_recycler_view)
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        // Handle the Button click
        val second_button = view.findViewById<Button>(R.id.button_second)

        second_button.setOnClickListener {
            conditionViewModel.clearSelectedConditions()
            // Stored under the same key the method screen uses, so the recommendations screen
            // reads one key for either path.
            MainActivity.myBundle.putStringArrayList(
                "SelectedByConditionIDs",
                MainActivity.selectedlist
            )
            MainActivity.myBundle.putSerializable(
                "SelectedModels",
                MainActivity.Historylist
            )

            myselectedIDs = MainActivity.selectedlist

            NavHostFragment.findNavController(this).navigate(R.id.action_global_recommendations4)

        }


        val searchView: SearchView = view.findViewById(R.id.condition_search_view)
        searchView.setOnQueryTextListener(this)

        searchView.setOnClickListener {
            // A click passes no query, so no filtering happens
            filterConditions(null)
        }

        val datamap: MutableMap<String, Any> =
            HashMap()
        datamap["gov.pelraro.contraception"] = "Contraception"
        // Sends a screen-state hit, with one context value, each time the view is created.
        Analytics.trackState("By Condition Selection Screen", datamap)

    }

    /**
     * Returning true marks the submit as handled, so the SearchView takes no default action of its
     * own.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        filterConditions(query)
        return true
    }

    /**
     * Every keystroke asks the ViewModel for a new list.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        filterConditions(newText)
        return true
    }

    /**
     * Only null is dropped; any other string, the empty one from clearing the box included, goes
     * to fetchConditionItems.
     */
    private fun filterConditions(query: String?) {
        // Filter the conditions based on the query
        query?.let {
            conditionViewModel.fetchConditionItems(it) // Call the method with the query parameter
        }
    }

    override fun onConditionAdded(id: String) {
        conditionViewModel.addCondition(id) // Delegating callback handling to the ViewModel
    }

    override fun onConditionRemoved(id: String) {
        conditionViewModel.removeCondition(id) // Delegating callback handling to the ViewModel
    }
}
