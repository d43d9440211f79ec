package gov.pelraro.ondieh.nccdphp.contraception.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView

import gov.pelraro.ondieh.nccdphp.contraception.MainActivity
import gov.pelraro.ondieh.nccdphp.contraception.R
import gov.pelraro.ondieh.nccdphp.contraception.byMethodModel.BarrierConditionItem3

/**
 * setTitle must be called before the first bind. title is lateinit, so reading it in
 * onBindViewHolder throws UninitializedPropertyAccessException otherwise.
 */
class RecommendationsBarriersAdapter(private val list: List<BarrierConditionItem3>) :
    RecyclerView.Adapter<BarrierViewHolder>() {

    private lateinit var title: String
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BarrierViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return BarrierViewHolder(inflater, parent)
    }

    fun setTitle (conditiontitle: String) {
        title = conditiontitle
    }

    override fun onBindViewHolder(holder: BarrierViewHolder, position: Int) {
        val item: BarrierConditionItem3 = list[position]
        // Captured at bind time, so a click uses the title current when the row was bound.
        val passedConditionTitle: String = title
        holder.bind(item)
        // The listener is replaced on every bind, so a recycled row opens its current item.
        holder.itemView.setOnClickListener {
            gotoClarifications (
                holder.itemView, item.title, item.number, item.id, passedConditionTitle)
        }
    }

    /**
     * The clarification arguments go into the shared MainActivity.myBundle before navigating. Each
     * click overwrites all four keys.
     */
    fun gotoClarifications(view: View, methodname: String, recnumber: String, methodid: String, title: String) {
        MainActivity.myBundle.putString("clarify_id", methodid)
        MainActivity.myBundle.putString("clarify_method", methodname)
        MainActivity.myBundle.putString("clarify_number", recnumber)
        MainActivity.myBundle.putString("clarify_title", title)
        Navigation.createNavigateOnClickListener(R.id.action_global_clarification2)
            .onClick(view)
    }
    override fun getItemCount() = list.size

}
