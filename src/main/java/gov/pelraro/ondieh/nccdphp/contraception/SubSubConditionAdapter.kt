/*
 * Shows a list of condition rows, each with a title and a checkbox, and keeps the selection in
 * MainActivity.selectedlist and MainActivity.Historylist, which are shared static lists capped at
 * three ids. A tap on a row flips the item's isSelected and rebinds that row. The rebind sets the
 * checkbox, and the checkbox listener writes the box state back to the item and calls
 * updateSelectedState. That method adds or removes the id and the history entry, then colours the
 * row.
 */
package gov.pelraro.ondieh.nccdphp.contraception

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.checkbox.MaterialCheckBox

class SubSubConditionAdapter(private val list: List<SubSubConditionItem>) :
    RecyclerView.Adapter<SubSubConditionAdapter.SubSubConditionViewHolder>() {

    inner class SubSubConditionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.sub_sub_condition_title)
        internal val subSubConditionSelectedCheckBox: MaterialCheckBox = itemView.findViewById(R.id.sub_sub_condition_selected_check_box)

        fun bind(subSubConditionItem: SubSubConditionItem) {
            title.text = subSubConditionItem.title

            // Setting a new listener on each bind stops a recycled box from writing into the item
            // it showed before. The box's own state, not the listener argument, is copied into the
            // item.
            subSubConditionSelectedCheckBox.setOnCheckedChangeListener { _, _ ->
                subSubConditionItem.isSelected = subSubConditionSelectedCheckBox.isChecked
                updateSelectedState(subSubConditionItem)
            }

            // This fires the listener above only when the value differs from the box's current
            // state, so a rebind that leaves the box unchanged does not call updateSelectedState.
            subSubConditionSelectedCheckBox.isChecked = subSubConditionItem.isSelected
        }

        internal fun updateSelectedState(subSubConditionItem: SubSubConditionItem) {
            if (subSubConditionItem.isSelected) {
                // An id that is already held is not added again, so selectedlist holds no
                // duplicates.
                if (subSubConditionItem.subsubid in MainActivity.selectedlist) {
                    // Held already: rebound into an unticked box, or ticked on a rebuilt row
                } else if(MainActivity.selectedlist.size<3){
                    // Below the cap: with two ids held, this adds the third and size becomes 3,
                    // and a fourth tick then takes the else branch.
                    MainActivity.selectedlist.add(subSubConditionItem.subsubid)
                    MainActivity.Historylist.add(HistoryItem(null, null, null, subSubConditionItem))
                 }
                else{
                    // Unticking the box re-enters the checked-change listener, which runs this
                    // method again with isSelected false before the toast is shown.
                    subSubConditionSelectedCheckBox.isChecked = false
                    subSubConditionItem.isSelected=false;
                    Toast.makeText(itemView.context,"You can only select 3 conditions", Toast.LENGTH_LONG).show()
                }
            } else{
                // Removing an id that is not in the list leaves the list unchanged.
                MainActivity.selectedlist.remove(subSubConditionItem.subsubid)
                MainActivity.Historylist.remove(HistoryItem(null, null, null, subSubConditionItem))
            }


            // The colour follows the final isSelected, so a refused fourth pick ends with the
            // unselected background.
            itemView.setBackgroundColor(itemView.resources.getColor(
                if (subSubConditionItem.isSelected) R.color.sub_sub_condition_selected_background
                else R.color.sub_sub_condition_not_selected_background, null
            ))
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubSubConditionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.sub_sub_condition_item_view, parent, false)
        return SubSubConditionViewHolder(view)
    }

    override fun onBindViewHolder(holder: SubSubConditionViewHolder, position: Int) {
        val subSubConditionItem = list[position]
        holder.bind(subSubConditionItem)

        // A tap anywhere on the row toggles the item and asks RecyclerView to rebind it, and the
        // rebind reaches updateSelectedState through the checkbox listener.
        holder.itemView.setOnClickListener {
            subSubConditionItem.isSelected = !subSubConditionItem.isSelected
            notifyItemChanged(position)

        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
