/*
 * Lists sub-conditions as rows that either expand into nested sub-sub-conditions or, when they
 * have none, show a checkbox for selecting the condition. Each selection change updates
 * MainActivity.selectedlist and MainActivity.Historylist under a cap of three, and is also
 * reported to a ConditionSelectionListener. History entries carry a method category derived from
 * the byMethodType string. Row clicks only flip isExpanded or isSelected and call
 * notifyItemChanged. The rebind then syncs the checkbox, and the checkbox listener does the
 * bookkeeping. The same listener is handed to each nested SubSubConditionAdapter2.
 */
package gov.pelraro.ondieh.nccdphp.contraception

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.checkbox.MaterialCheckBox

class SubConditionAdapter2 (private val list: List<SubConditionItem>, private val listener: ConditionSelectionListener) :
    RecyclerView.Adapter<SubConditionAdapter2.SubConditionViewHolder>(){
    /**
     * This value is read once, when the adapter is created, so later bundle changes do not reach
     * it. It is null when the key is absent, which maps to ByCondition.
     */
    var mecmethodtype : String? = MainActivity.myBundle.getString("byMethodType")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubConditionViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.sub_condition_item_view, parent, false)
        return SubConditionViewHolder(view)
    }

    override fun onBindViewHolder(holder: SubConditionViewHolder, position: Int) {
        val subConditionItem = list[position]
        holder.bind(subConditionItem)

        holder.itemView.setOnClickListener {
            // The !! requires subSubConditions to be non-null for every clicked row. Only
            // expandable rows get the spoken hint about further subconditions, which is set on the
            // clicked row view.
            if(subConditionItem.subSubConditions?.size!! > 0) {
                subConditionItem.isExpanded = subConditionItem.isExpanded != true
                it.contentDescription=subConditionItem.title+". Select this row to see additional subconditions."

            } else {
                subConditionItem.isSelected = subConditionItem.isSelected != true
            }
            notifyItemChanged(position)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }


    inner class SubConditionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title : TextView = itemView.findViewById(R.id.sub_condition_title)
        val subConditionSelectedCheckBox : MaterialCheckBox = itemView.findViewById(R.id.sub_condition_selected_check_box)
        private val noSubSubConditionsImageView : ImageView = itemView.findViewById(R.id.no_sub_sub_conditions_image_view)
        private val subSubConditionRecyclerView : RecyclerView = itemView.findViewById(R.id.sub_sub_condition_items)

        fun bind(subConditionItem: SubConditionItem) {
            subSubConditionRecyclerView.visibility = if(subConditionItem.isExpanded == true) View.VISIBLE else View.GONE
            // Legacy mode separates block-level HTML elements with two newlines.
            title.text = HtmlCompat.fromHtml(subConditionItem.title.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)

            // Expandable rows hide the checkbox with INVISIBLE, which keeps its space, and show a
            // minus or plus icon by expansion. Leaf rows show the checkbox instead.
            if(subConditionItem.subSubConditions?.size!! > 0) {
                subConditionSelectedCheckBox.visibility = View.INVISIBLE
                noSubSubConditionsImageView.visibility = View.VISIBLE
                if(subConditionItem.isExpanded) {
                    noSubSubConditionsImageView.setImageResource(R.drawable.ic_minus)
                } else {
                    noSubSubConditionsImageView.setImageResource(R.drawable.ic_plus_sign)
                }
            } else {
                subConditionSelectedCheckBox.visibility = View.VISIBLE
                noSubSubConditionsImageView.visibility = View.INVISIBLE
            }

            val subSubConditionSet = mutableListOf<SubSubConditionItem>()
            subConditionItem.subSubConditions?.forEach {
                if (it != null) {
                    // Nested items receive only the parent's fulltitle, without this row's title
                    // appended.
                    subSubConditionSet.add(SubSubConditionItem(it.sub_sub_condition_name, it._id, subConditionItem.fulltitle))
                }
            }

            // A fresh nested adapter is built per bind and shares this adapter's listener, so
            // nested picks reach the same receiver. Change animations are off, so
            // notifyItemChanged redraws without a crossfade.
            val subConditionAdapter = SubSubConditionAdapter2(subSubConditionSet,listener)
            (subSubConditionRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            subSubConditionRecyclerView.layoutManager = LinearLayoutManager(itemView.context)
            subSubConditionRecyclerView.adapter = subConditionAdapter

            // The listener is attached before isChecked is set. A recycled box whose state differs
            // from isSelected therefore fires it for the current item, and the already-held branch
            // absorbs that call when the subid is stored.
            subConditionSelectedCheckBox.setOnCheckedChangeListener { _, _ ->
                subConditionItem.isSelected = subConditionSelectedCheckBox.isChecked
                updateSelectedState(subConditionItem)
            }
            subConditionSelectedCheckBox.isChecked = subConditionItem.isSelected
        }

        private fun updateSelectedState(subConditionItem: SubConditionItem) {
            // Maps the method type to the category stored in the history entry. IC, POP and CHC
            // all record as POP; for example, "CHC" gives "POP". Barrier, FAB and ECP keep their
            // own name, while null or any other value gives ByCondition.
            val selectedMecmethodtype = when (mecmethodtype) {
                "IC" -> "POP"
                "POP" -> "POP"
                "CHC" -> "POP"
                "Barrier" -> "Barrier"
                "FAB" -> "FAB"
                "ECP" -> "ECP"
                else -> "ByCondition"
            }

            if(subConditionItem.isSelected) {
                if (subConditionItem.subid in MainActivity.selectedlist) {
                    // Held already: rebound into an unticked box, or ticked on a rebuilt row
                } else if(MainActivity.selectedlist.size<3){
                    // The subid, the history entry and the listener notice follow each other only
                    // while fewer than three are held. The listener is skipped when subid is null.
                    MainActivity.selectedlist.add(subConditionItem.subid)
                    MainActivity.Historylist.add(HistoryItem(selectedMecmethodtype,null,subConditionItem,null))

                    // Notify listener about the added condition
                    subConditionItem.subid?.let { listener.onConditionAdded(it) }
                }else{
                    // Unticking here runs the checkbox listener again, which takes the
                    // not-selected branch for this subid before the flag is reset below.
                    subConditionSelectedCheckBox.isChecked = false
                    subConditionItem.isSelected = false
                    Toast.makeText(itemView.context, "You can only select 3 conditions", Toast.LENGTH_LONG).show()
                }

            } else {
                // Deselection removes the subid by value, so an absent one changes nothing. It
                // then removes a history entry built with a null category and reports the removal
                // when subid is non-null.
                MainActivity.selectedlist.remove(subConditionItem.subid)
                MainActivity.Historylist.remove(HistoryItem(null,null,subConditionItem,null))

                // Notify listener about the removed condition
                subConditionItem.subid?.let { listener.onConditionRemoved(it) }

            }
            // The background follows the final isSelected, so a refused fourth tick keeps the
            // not-selected color.
            itemView.setBackgroundColor(itemView.resources.getColor(
                if(subConditionItem.isSelected) R.color.sub_condition_selected_background else R.color.sub_condition_not_selected_background,
                null))
        }
    }



}
