package gov.pelraro.ondieh.nccdphp.contraception.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView

import gov.pelraro.ondieh.nccdphp.contraception.MainActivity
import gov.pelraro.ondieh.nccdphp.contraception.R
import gov.pelraro.ondieh.nccdphp.contraception.byMethodModel.ECPConditionItem3

/**
 * setTitle must be called before the first bind. title is lateinit and is read in
 * onBindViewHolder.
 */
class RecommendationsECPAdapter(private val list: List<ECPConditionItem3>) :
    RecyclerView.Adapter<ECPViewHolder>() {

    private lateinit var title: String
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ECPViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ECPViewHolder(inflater, parent)
    }

    fun setTitle (conditiontitle: String) {
        title = conditiontitle
    }

    override fun onBindViewHolder(holder: ECPViewHolder, position: Int) {
        val item: ECPConditionItem3 = list[position]
        // Captured at bind time for the click handler below.
        val passedConditionTitle: String = title
        holder.bind(item)
        // Set on every bind so a recycled row navigates for the item it now shows.
        holder.itemView.setOnClickListener {
            gotoClarifications (
                holder.itemView, item.title, item.number, item.id, passedConditionTitle)
        }
    }

    /**
     * Writes the four clarification keys into MainActivity.myBundle, replacing any earlier values,
     * then navigates.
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
