/*
 * Shows a list of conditions where each row either expands to reveal a nested list of
 * sub-conditions or, when it has none, can be ticked as selected. A row tap flips isExpanded or
 * isSelected on the ConditionItem and asks for a rebind. bind then redraws the row, builds a new
 * nested adapter and pushes isSelected into the checkbox, whose listener runs updateSelectedState.
 * That method keeps MainActivity.selectedlist and MainActivity.Historylist in step with the ticks,
 * allowing at most three ids. The item flags and those shared lists are the state that rows read
 * and write.
 */
package gov.pelraro.ondieh.nccdphp.contraception

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.google.android.material.checkbox.MaterialCheckBox

/**
 * Keeps the items it was built with until setConditionItems swaps them, and mutates those items in
 * place when rows are tapped.
 */
class ConditionAdapter(private var list: List<ConditionItem>) : RecyclerView.Adapter<ConditionAdapter.ConditionViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConditionViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.condition_item_view, parent, false)
        return ConditionViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ConditionViewHolder, position: Int) {
        val currentItem = list[position]
        holder.bind(currentItem)
        // A view holds one click listener, so each bind replaces the one left by the row this view
        // showed before.
        holder.itemView.setOnClickListener {
            // Rows with sub-conditions only expand or collapse. Only leaf rows toggle selection,
            // which matches bind showing the checkbox only for leaf rows.
            if (currentItem.subConditions.size>0) {
                currentItem.isExpanded = !currentItem.isExpanded
            } else {
                currentItem.isSelected = !currentItem.isSelected
            }
            // The rebind applies the change: bind sets the checkbox from isSelected, which fires
            // its listener and so updateSelectedState.
            notifyItemChanged(position)
        }
    }

    fun setConditionItems(list:List<ConditionItem>) {
        this.list = list
        // Redraws every row, since no per-item difference is worked out.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ConditionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.condition_title)
        val conditionSelectedCheckBox: MaterialCheckBox =
            itemView.findViewById(R.id.condition_selected_check_box)
        private val noSubConditionsImageView: ImageView =
            itemView.findViewById(R.id.no_sub_conditions_image_view)

        private val subConditionRecyclerView: RecyclerView =
            itemView.findViewById(R.id.sub_condition_items)

        /**
         * Sets the nested list, icon and checkbox from the item's flags. Using INVISIBLE rather
         * than GONE keeps the hidden view's layout space.
         */
        fun bind(conditionItem: ConditionItem) {
            subConditionRecyclerView.isVisible = conditionItem.isExpanded
            title.text = HtmlCompat.fromHtml(conditionItem.title, HtmlCompat.FROM_HTML_MODE_LEGACY)

            // For example, a row with two sub-conditions shows a plus sign when collapsed and a
            // minus sign when expanded, and its checkbox stays hidden.
            if (conditionItem.subConditions.size>0) {
                conditionSelectedCheckBox.visibility = View.INVISIBLE
                noSubConditionsImageView.isVisible = true
                if (conditionItem.isExpanded) {
                    noSubConditionsImageView.setImageResource(R.drawable.ic_minus)
                } else {
                    noSubConditionsImageView.setImageResource(R.drawable.ic_plus_sign)
                }
            } else {
                conditionSelectedCheckBox.isVisible = true
                noSubConditionsImageView.visibility = View.INVISIBLE
            }

            // Each sub-condition is copied into a SubConditionItem that carries the parent title.
            // A new list and adapter are built on every bind.
            val subConditionItemList = mutableListOf<SubConditionItem>()
            for (cond in conditionItem.subConditions) {
                subConditionItemList.add(
                    SubConditionItem(
                        subconditionName = cond.sub_condition_name,
                        sub_condition_id = cond._id,
                        sub_sub_condition = cond.sub_sub_condition,
                        parentTitle = conditionItem.title
                    )
                )
            }

            val subAdapter = SubConditionAdapter(subConditionItemList)
            // Disable change animations
            (subConditionRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                false
            subConditionRecyclerView.layoutManager = LinearLayoutManager(itemView.context)
            subConditionRecyclerView.adapter = subAdapter

            // The listener is attached before isChecked is set, so this item's handler runs if the
            // value changes, not the handler of a recycled row. If the box already shows the same
            // value, no callback fires.
            conditionSelectedCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
                conditionItem.isSelected = conditionSelectedCheckBox.isChecked
                updateSelectedState(conditionItem)
            }
            // Set initial checkbox state based on item's isSelected property
            conditionSelectedCheckBox.isChecked = conditionItem.isSelected
        }


        /**
         * Reconciles the shared lists with item.isSelected and colours the row. For example, with
         * three ids already held, ticking a fourth leaf unchecks the box. That re-enters this
         * method through the listener with isSelected false and removes an id that is not held.
         * Control then returns here, clears the flag and shows the toast.
         */
        internal fun updateSelectedState(conditionItem: ConditionItem) {
            if (conditionItem.isSelected) {
                if (conditionItem.id in MainActivity.selectedlist) {
                    // Held already: rebound into an unticked box, or ticked on a rebuilt row
                } else if (MainActivity.selectedlist.size < 3) {
                    // The id and a HistoryItem are added together, so both lists grow only while
                    // fewer than three ids are held.
                    MainActivity.selectedlist.add(conditionItem.id)
                    MainActivity.Historylist.add(HistoryItem(null, conditionItem, null, null))
                } else {
                    // Limit reached, uncheck the checkbox and update the item state
                    conditionSelectedCheckBox.isChecked = false
                    conditionItem.isSelected = false
                    Toast.makeText(
                        itemView.context,
                        "You can only select 3 conditions",
                        Toast.LENGTH_LONG
                    ).show()
                }
            } else {
                // Drops the id, then asks Historylist to remove a HistoryItem equal to one built
                // from this item.
                MainActivity.selectedlist.remove(conditionItem.id)
                MainActivity.Historylist.remove(HistoryItem(null, conditionItem, null, null))
            }
            println(MainActivity.selectedConditionslist.map { it }.toTypedArray().contentToString())

            // The background follows the final isSelected, which the limit branch may have set
            // back to false.
            itemView.setBackgroundColor(itemView.resources.getColor(
                when (conditionItem.isSelected) {
                    true -> R.color.condition_selected_background
                    false -> R.color.condition_not_selected_background
                },
                null
            ))
        }
    }
}
