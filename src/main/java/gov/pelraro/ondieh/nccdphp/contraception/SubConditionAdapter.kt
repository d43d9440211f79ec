/*
 * Shows sub-condition rows that either expand into a nested list of sub-sub-conditions or, when
 * they have none, offer a checkbox that puts the row's subid into the shared
 * MainActivity.selectedlist and a HistoryItem into MainActivity.Historylist. The holder's bind
 * sets the row's visible state from the item's isExpanded and isSelected flags and builds a new
 * nested adapter each time. A row click only flips one of those flags and calls notifyItemChanged,
 * so each change reaches the screen and the shared lists through a rebind. At most three subids
 * are held at once.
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

class SubConditionAdapter (private val list: MutableList<SubConditionItem>) :
    RecyclerView.Adapter<SubConditionAdapter.SubConditionViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubConditionViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.sub_condition_item_view, parent, false)
        return SubConditionViewHolder(view)
    }

    override fun onBindViewHolder(holder: SubConditionViewHolder, position: Int) {
        val subConditionItem = list[position]
        holder.bind(subConditionItem)

        // For rows with children a click flips expansion, and for leaf rows it flips selection.
        // The rebind that follows sets the checkbox from isSelected, and the checkbox listener
        // then applies the three-item cap and updates the shared lists.
        holder.itemView.setOnClickListener {
            if(subConditionItem.subSubConditions?.isNotEmpty() == true) {
                subConditionItem.isExpanded = subConditionItem.isExpanded != true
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
            // GONE removes the nested list's space, so a collapsed row shrinks to its title line.
            subSubConditionRecyclerView.visibility = if(subConditionItem.isExpanded == true) View.VISIBLE else View.GONE
            title.text = HtmlCompat.fromHtml(subConditionItem.title.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT)

            // Rows with children hide the checkbox with INVISIBLE, which keeps its space in the
            // layout. They show a minus icon when expanded and a plus icon when collapsed.
            if(subConditionItem.subSubConditions?.isNotEmpty() == true) {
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
            // Each nested item gets the parent's fulltitle and title joined by a space. For
            // example, fulltitle "Diabetes" and title "Type 2" give "Diabetes Type 2".
            val fullTitleAll = subConditionItem.fulltitle + " " + subConditionItem.title
            subConditionItem.subSubConditions?.forEach {
                if (it != null) {
                    subSubConditionSet.add(SubSubConditionItem(it.sub_sub_condition_name, it._id, fullTitleAll))
                }
            }

            // A new adapter is built on every bind, so a recycled row never shows the previous
            // item's children. Turning off change animations makes notifyItemChanged redraw in
            // place without a crossfade. The cast relies on the list's default item animator.
            val subConditionAdapter = SubSubConditionAdapter(subSubConditionSet)
            (subSubConditionRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            subSubConditionRecyclerView.layoutManager = LinearLayoutManager(itemView.context)
            subSubConditionRecyclerView.adapter = subConditionAdapter

            // The listener is attached before isChecked is set. When the recycled box's state
            // differs from isSelected, setting it fires this listener for the current item. The
            // already-held branch absorbs that call when the subid is stored.
            subConditionSelectedCheckBox.setOnCheckedChangeListener { _, _ ->
                subConditionItem.isSelected = subConditionSelectedCheckBox.isChecked
                updateSelectedState(subConditionItem)
            }
            subConditionSelectedCheckBox.isChecked = subConditionItem.isSelected
        }

        private fun updateSelectedState(subConditionItem: SubConditionItem) {
            if(subConditionItem.isSelected) {
                if (subConditionItem.subid in MainActivity.selectedlist) {
                    // Held already: rebound into an unticked box, or ticked on a rebuilt row
                } else if(MainActivity.selectedlist.size<3){
                    // The subid and its history entry are added together only while fewer than
                    // three are held. With two held, a third is accepted, and a fourth tick goes
                    // to the else branch.
                    MainActivity.selectedlist.add(subConditionItem.subid)
                    MainActivity.Historylist.add(HistoryItem(null,null,subConditionItem,null))
                }else{
                    // Unticking here runs the checkbox listener again, and that call takes the
                    // not-selected branch for this subid before the flag is reset below.
                    subConditionSelectedCheckBox.isChecked = false
                    subConditionItem.isSelected = false
                    Toast.makeText(itemView.context, "You can only select 3 conditions", Toast.LENGTH_LONG).show()
                }

            } else {
                // Removal is by value, so an absent subid leaves selectedlist unchanged.
                MainActivity.selectedlist.remove(subConditionItem.subid)
                MainActivity.Historylist.remove(HistoryItem(null,null,subConditionItem,null))

            }
            // The background follows the final isSelected, so a refused fourth tick keeps the
            // not-selected color.
            itemView.setBackgroundColor(itemView.resources.getColor(
                if(subConditionItem.isSelected) R.color.sub_condition_selected_background else R.color.sub_condition_not_selected_background,
                null))
        }
    }
}
