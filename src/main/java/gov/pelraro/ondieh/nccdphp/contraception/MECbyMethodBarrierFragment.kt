/*
 * Shows a searchable list of conditions from BarrierConditionViewModel in a RecyclerView and then
 * moves on to the barrier recommendations screen. The view model is created and first loaded in
 * onCreate, before any view exists. onViewCreated then observes its LiveData and copies each item
 * into a new ConditionItem for the adapter. Typing in the search box fetches a filtered list, and
 * the selection callbacks add ids to or remove them from the view model. On the button press,
 * MainActivity.selectedlist and Historylist are written into the shared bundle before navigating.
 */
package gov.pelraro.ondieh.nccdphp.contraception

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.SearchView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.adobe.mobile.Analytics

import gov.pelraro.ondieh.nccdphp.contraception.byConditionModel.Condition

import java.util.ArrayList
import java.util.HashMap

class MECbyMethodBarrierFragment : Fragment(), SearchView.OnQueryTextListener, ConditionSelectionListener {

    /**
     * The adapter is given this fragment, which implements ConditionSelectionListener, so
     * selection changes come back through onConditionAdded and onConditionRemoved.
     */
    private val adapter =  ConditionAdapter2(this)

    private lateinit var conditionViewModel: BarrierConditionViewModel

    private var myselectedIDs: ArrayList<String>? = null
    private var condition: Condition? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val factory = ConditionViewModelFactory(resources)

        // Scoped to this fragment, so the same instance and its parsed data survive configuration
        // changes.
        conditionViewModel = ViewModelProvider(this, factory).get(BarrierConditionViewModel::class.java)

        // This posts the unfiltered list early. The observer added later in onViewCreated still
        // receives it, because LiveData hands its latest value to new observers.
        conditionViewModel.fetchConditionItems()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This runs on every view creation, including a return through back navigation, so ids
        // gathered in MainActivity.selectedlist on an earlier visit are dropped.
        MainActivity.selectedlist.clear()
        MainActivity.showBottomNav(false)
        MainActivity.showKeybutton(false)
        return inflater.inflate(R.layout.fragment_mec_by_method_barrier, container, false)

    }

    @SuppressLint("SuspiciousIndentation")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not collect duplicate observers.
        conditionViewModel.conditionItems.observe(viewLifecycleOwner) { conditions ->
            val conditionsData = mutableListOf<ConditionItem>()
            // Each item is copied field by field into a new ConditionItem before the whole list
            // goes to the adapter.
            conditions.forEach { conditionItem ->
                conditionsData.add(
                    ConditionItem( conditionItem.condition_name,
                        conditionItem._id,
                        conditionItem.sub_condition
                    ))
            }
            adapter.setConditionItems(conditionsData)
        }

        val recyclerView = view.findViewById<RecyclerView>(R.id.mec_by_method_barrier_recycler_view)

            (recyclerView.itemAnimator as SimpleItemAnimator?)!!.supportsChangeAnimations = false

            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter

        view.findViewById<Button>(R.id.button_second).setOnClickListener {

            // The selections passed on are MainActivity.selectedlist, not the view model's
            // selectedConditions.
            MainActivity.myBundle.putStringArrayList ("SelectedByConditionIDs", MainActivity.selectedlist)
            MainActivity.myBundle.putSerializable ("SelectedModels", MainActivity.Historylist)

            NavHostFragment.findNavController(this)
                .navigate(R.id.action_MECbyMethodBarrierFragment_to_recommendationsBarrier)
        }

        view.findViewById<SearchView>(R.id.condition_search_view).apply {
            setOnQueryTextListener(this@MECbyMethodBarrierFragment)
            setOnClickListener { filterConditions(null) }
        }

        //Analytics
        val data = HashMap<String, Any>()
        data["gov.pelraro.contraception"] = "Contraception"
        // This is reported again each time the view is created.
        Analytics.trackState("By Method Barrier Selection Screen", data)
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        filterConditions(query)
        // Returning true marks the submit as handled, so SearchView performs no default action of
        // its own.
        return true
    }

    override fun onQueryTextChange(query: String?): Boolean {
        filterConditions(query)
        return true
    }

    private fun filterConditions(query: String?) {
        // A null query leaves the current list as it is. Clearing the search text sends an empty
        // string, which triggers a fetch and is filtered like any other query.
        query?.let {
            conditionViewModel.fetchConditionItems(it)
        }
    }

    override fun onConditionAdded(id: String) {
        // Only the view model's set changes here; MainActivity.selectedlist, which is sent on
        // navigation, is not touched by this method.
        conditionViewModel.addCondition(id)
    }

    override fun onConditionRemoved(id: String) {
        conditionViewModel.removeCondition(id)
    }
}
