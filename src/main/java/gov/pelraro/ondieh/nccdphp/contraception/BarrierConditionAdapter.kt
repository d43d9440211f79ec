/*
 * Shows conditions as RecyclerView rows, each either a leaf with a check box or a parent whose
 * sub-conditions appear in a nested list. A row click flips isExpanded or isSelected on the shared
 * ConditionItem and then rebinds the row. bind rebuilds the row from that item. The items hold the
 * state, so expansion and selection survive view recycling. Selection reaches
 * MainActivity.selectedlist and Historylist only through the check box listener, which calls
 * updateSelectedState.
 */
package gov.pelraro.ondieh.nccdphp.contraception

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.checkbox.MaterialCheckBox

class BarrierConditionAdapter(private val list: List<ConditionItem>) :
    RecyclerView.Adapter<BarrierConditionAdapter.ConditionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConditionViewHolder {
        return ConditionViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.condition_item_view, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ConditionViewHolder, position: Int) {
        val conditionItem = list[position]
        holder.bind(conditionItem)

        // A row click on a parent toggles expansion, and on a leaf toggles selection. After a leaf
        // click, the rebind sets isChecked, which fires the check box listener if the value
        // differs from the box's state. That is how a click updates the shared lists.
        holder.itemView.setOnClickListener {
            if (conditionItem.subConditions.count() > 0) {
                conditionItem.isExpanded = !conditionItem.isExpanded
            } else {
                conditionItem.isSelected = !conditionItem.isSelected
            }
            notifyItemChanged(position)
        }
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

        fun bind(conditionItem: ConditionItem) {
            subConditionRecyclerView.visibility =
                if (conditionItem.isExpanded) View.VISIBLE else View.GONE

            title.text = HtmlCompat.fromHtml(conditionItem.title, HtmlCompat.FROM_HTML_MODE_LEGACY)

            // A parent hides the check box with INVISIBLE, which keeps its space, and shows a
            // minus icon when expanded or a plus icon when collapsed.
            if (conditionItem.subConditions.count() > 0) {
                conditionSelectedCheckBox.visibility = View.INVISIBLE
                noSubConditionsImageView.visibility = View.VISIBLE

                if (conditionItem.isExpanded)
                    noSubConditionsImageView.setImageResource(R.drawable.ic_minus)
                else
                    noSubConditionsImageView.setImageResource(R.drawable.ic_plus_sign)
            } else {
                conditionSelectedCheckBox.visibility = View.VISIBLE
                noSubConditionsImageView.visibility = View.INVISIBLE
            }

            // The nested list and its adapter are rebuilt on every bind. Each child gets its name,
            // id and sub_sub_condition plus the parent's title.
            val subConditions = mutableListOf<SubConditionItem>()
            conditionItem.subConditions.forEach { item ->
                subConditions.add(
                    SubConditionItem(
                        item.sub_condition_name,
                        item._id,
                        item.sub_sub_condition,
                        conditionItem.title
                    )
                )
            }

            val subConditionAdapter = SubConditionAdapter(subConditions)
            (subConditionRecyclerView.itemAnimator as SimpleItemAnimator).run {
                supportsChangeAnimations = false
            }
            subConditionRecyclerView.layoutManager = LinearLayoutManager(itemView.context)
            subConditionRecyclerView.adapter = subConditionAdapter

            // Setting this replaces the listener from the holder's previous item. It is attached
            // before the state is restored below, so that restore also runs updateSelectedState.
            conditionSelectedCheckBox.setOnCheckedChangeListener { _, _ ->
                conditionItem.isSelected = conditionSelectedCheckBox.isChecked
                updateSelectedState(conditionItem)
            }

            conditionSelectedCheckBox.isChecked = conditionItem.isSelected
        }

        /**
         * Adds or removes the id and a new HistoryItem wrapping the item, then tints the row.
         * Removal goes by equality, since a fresh HistoryItem is passed in.
         */
        fun updateSelectedState(conditionItem: ConditionItem) {
            if (conditionItem.isSelected) {
                MainActivity.selectedlist.add(conditionItem.id.toString())
                MainActivity.Historylist.add(HistoryItem(null, conditionItem, null, null))
            } else {
                MainActivity.selectedlist.remove(conditionItem.id)
                MainActivity.Historylist.remove(HistoryItem(null, conditionItem, null, null))
            }

            itemView.setBackgroundColor(
                itemView.resources.getColor(
                    if (conditionItem.isSelected) R.color.condition_selected_background else R.color.condition_not_selected_background,
                    null
                )
            )
        }
    }
}
