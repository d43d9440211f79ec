/*
 * Works like the condition screen: a searchable list where the user ticks conditions. Here the
 * button leads to one of three recommendation screens, chosen by a method type read from
 * MainActivity's shared bundle. Items come from ConditionViewModel's LiveData, ticked rows go back
 * to the ViewModel through the listener callbacks, and search text asks the ViewModel for a new
 * list. This screen never writes "byMethodType" itself. It therefore depends on whichever screen
 * stored that value before this fragment object was constructed.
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

import gov.pelraro.ondieh.nccdphp.contraception.byConditionModel.Condition
import gov.pelraro.ondieh.nccdphp.contraception.byConditionModel.ConditionItem as ConditionItem2

import java.util.ArrayList
import java.util.HashMap

class MecByMethodFragment : Fragment(), SearchView.OnQueryTextListener,
    ConditionSelectionListener {

    private lateinit var conditionViewModel: ConditionViewModel

    /**
     * Given the fragment as its listener, so ticking a row calls onConditionAdded or
     * onConditionRemoved below.
     */
    private val adapter = ConditionAdapter2(this)
    private lateinit var myselectedIDs: ArrayList<String>
    /**
     * Read once when the fragment object is built, not when its view is rebuilt; a later change to
     * the bundle is not seen by this instance.
     */
    var mecmethodtype = MainActivity.myBundle.getString("byMethodType")
    private var condition: Condition? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val factory = ConditionViewModelFactory(resources)
        // Scoped to the fragment, so it survives configuration changes; the initial fetch still
        // runs on every onCreate.
        conditionViewModel = ViewModelProvider(this, factory).get(ConditionViewModel::class.java)
        conditionViewModel.fetchConditionItems() // Fetch data when the fragment is created
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Clears the shared selection each time the view is built, so returning here starts with
        // nothing ticked.
        MainActivity.selectedlist.clear()

        MainActivity.showBottomNav(false)
        MainActivity.showKeybutton(false)

        return inflater.inflate(R.layout.fragment_mec_by_method, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Observe the ViewModel
        conditionViewModel.conditionItems.observe(
            viewLifecycleOwner,
            object : Observer<List<ConditionItem2>> {
                override fun onChanged(items: List<ConditionItem2>) {

                    // Same mapping as the condition screen: each ViewModel item becomes an adapter
                    // ConditionItem with name, id and sub-condition, and each emission replaces
                    // the whole list.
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

        // Stores the shared selection and history under the same keys the condition screen uses,
        // then goes to the recommendations of its method type.
        second_button.setOnClickListener {


            MainActivity.myBundle.putStringArrayList(
                "SelectedByConditionIDs",
                MainActivity.selectedlist
            )
            MainActivity.myBundle.putSerializable(
                "SelectedModels",
                MainActivity.Historylist
            )

            // "FAB" and "ECP" pick their own screens; any other value, including null when the key
            // was never stored, goes to recommendationsPOP. Navigation targets destination ids
            // directly rather than a global action.
            NavHostFragment.findNavController(this).navigate(when (mecmethodtype) {
                "FAB" -> R.id.recommendationsFAB
                "ECP" -> R.id.recommendationsECP
                else -> R.id.recommendationsPOP
            })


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
        // Logs the screen state on each view creation under one fixed screen name, whatever the
        // method type.
        Analytics.trackState("By Method IC POP CHC Selection Screen", datamap)



    }

    /**
     * Returning true marks the submit as handled, so the SearchView takes no default action.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        filterConditions(query)
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Runs on every keystroke.
        filterConditions(newText)
        return true
    }

    /**
     * Only null is skipped; the empty string from clearing the box still reaches
     * fetchConditionItems.
     */
    private fun filterConditions(query: String?) {
        // Filter the conditions based on the query
        query?.let {
            conditionViewModel.fetchConditionItems(it) // Call the method with the query parameter
        }
    }

    /**
     * Both callbacks only forward the id, so the ViewModel holds the selection state.
     */
    override fun onConditionAdded(id: String) {
        conditionViewModel.addCondition(id) // Delegating callback handling to the ViewModel
    }

    override fun onConditionRemoved(id: String) {
        conditionViewModel.removeCondition(id) // Delegating callback handling to the ViewModel
    }
}
