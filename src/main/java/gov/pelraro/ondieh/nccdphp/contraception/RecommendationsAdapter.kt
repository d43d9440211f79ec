package gov.pelraro.ondieh.nccdphp.contraception

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView

import gov.pelraro.ondieh.nccdphp.contraception.byConditionModel.ConditionItem3

class RecommendationsAdapter(private val list: List<ConditionItem3>) :
    RecyclerView.Adapter<RecommendationsViewHolder>() {
    /**
     * setTitle must be called before any row is bound, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var title:String

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendationsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return RecommendationsViewHolder(inflater, parent)
    }

    fun setTitle(conditiontitle: String) {
        this.title = conditiontitle;
    }


    override fun onBindViewHolder(holder: RecommendationsViewHolder, position: Int) {
        val item = list[position]
        // Read at bind time, so a click uses the title as it was when the row was bound.
        val passedConditionTitle = title
        holder.bind(item)
        holder.itemView.setOnClickListener{
            // The initiation value, not the continuation one, is sent as the number.
            gotoClarifications(holder.itemView, item.title, item.initnumber2, item.id, passedConditionTitle)


        }
    }
    override fun getItemCount(): Int = list.size

   fun gotoClarifications(view:View, methodname:String, recnumber:String, methodid:String, title:String){
        // Arguments travel through the shared MainActivity.myBundle under clarify_* keys, and each
        // click overwrites them.
        MainActivity.myBundle.putString("clarify_id", methodid);
        MainActivity.myBundle.putString("clarify_method",methodname);
        MainActivity.myBundle.putString("clarify_number",recnumber);
        MainActivity.myBundle.putString("clarify_title", title);


        // Builds the navigation listener and fires it at once to navigate from this view.
        var action3= Navigation.createNavigateOnClickListener(R.id.action_global_clarification2)
        action3.onClick(view);
    }
}
