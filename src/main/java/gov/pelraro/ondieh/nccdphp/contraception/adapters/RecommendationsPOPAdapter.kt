/*
 * Shows a list of ConditionItem3 rows in ICViewHolder cells. Tapping a row stores that item's id,
 * title and initnumber2, plus the adapter's title, in MainActivity.myBundle, then follows the
 * clarification navigation action. setTitle must run before the first bind, because title is
 * lateinit and reading it while unset throws.
 */
package gov.pelraro.ondieh.nccdphp.contraception.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import gov.pelraro.ondieh.nccdphp.contraception.MainActivity
import gov.pelraro.ondieh.nccdphp.contraception.R
import gov.pelraro.ondieh.nccdphp.contraception.byConditionModel.ConditionItem3

class RecommendationsPOPAdapter(private val list: List<ConditionItem3>) : RecyclerView.Adapter<ICViewHolder>() {


    // Gets the number of items in the list
    override fun getItemCount(): Int {
        return list.size
    }
private  lateinit var title: String

    // Inflates the cell layout from xml when needed
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ICViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ICViewHolder(inflater, parent)
    }

    fun setTitle(conditiontitle: String) {
        title=conditiontitle
    }


    // Binds each item in the list to a cell
    override fun onBindViewHolder(holder: ICViewHolder, position: Int) {
        val item = list[position]
        // Copied into a local so each click listener keeps the title in effect at bind time; a
        // later setTitle only reaches rows when they are rebound.
        val passedConditionTitle = title
        holder.bind(item)
        holder.itemView.setOnClickListener { gotoClarifications(holder.itemView,item.title ,item.initnumber2,item.id,passedConditionTitle)  }
    }

    fun gotoClarifications(
        view: View,
        methodname: String,
        recnumber: String,
        methodid: String,
        title:String
    ) {
        MainActivity.myBundle.putString("clarify_id",methodid)
        MainActivity.myBundle.putString("clarify_method",methodname)
        MainActivity.myBundle.putString("clarify_number",recnumber)
        MainActivity.myBundle.putString("clarify_title",title)

        // The listener is invoked at once with the tapped view, so the NavController is looked up
        // from that view.
        val nextActionClarify = Navigation.createNavigateOnClickListener(R.id.action_global_clarification2)
        nextActionClarify.onClick(view)
    }

}
