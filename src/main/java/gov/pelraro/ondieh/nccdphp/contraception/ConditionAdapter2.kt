/*
 * Shows expandable condition rows and reports selection changes to a ConditionSelectionListener,
 * which is also handed to each nested SubConditionAdapter2. Items arrive only through
 * setConditionItems. A tap flips isExpanded or isSelected and rebinds the row. bind attaches the
 * checkbox listener before setting isChecked, so updateSelectedState runs when the value changes.
 * That method updates MainActivity.selectedlist and MainActivity.Historylist, allowing at most
 * three ids, and then calls the listener. History entries are tagged with a type derived from the
 * method type read from MainActivity.myBundle when the adapter is created.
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

class ConditionAdapter2(private val listener: ConditionSelectionListener) :
    RecyclerView.Adapter<ConditionAdapter2.ConditionViewHolder2>() {

    /**
     * Starts empty, so getItemCount is zero until setConditionItems is called.
     */
    private var list: List<ConditionItem> = listOf()

    fun setConditionItems(newList: List<ConditionItem>) {
        this.list = newList
        notifyDataSetChanged()
    }

    // Contraception method type taken from MainActivity's bundle
    var mecmethodtype: String? = MainActivity.myBundle.getString("byMethodType")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConditionViewHolder2 {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.condition_item_view, parent, false)
        return ConditionViewHolder2(itemView)
    }

    override fun onBindViewHolder(holder: ConditionViewHolder2, position: Int) {
        val currentItem = list[position]
        holder.bind(currentItem)
        // Each bind replaces the click listener left on this recycled view.
        holder.itemView.setOnClickListener {
            // Parent rows only expand or collapse. Only leaf rows toggle selection, matching the
            // checkbox being shown only for them.
            if (currentItem.subConditions.isNotEmpty()) {
                currentItem.isExpanded = !currentItem.isExpanded
                // Only expandable rows get this content description, and only once tapped: it is
                // the title followed by a fixed hint.
                it.contentDescription =
                    currentItem.title + " " + "Select this row to see subconditions."
            } else {
                currentItem.isSelected = !currentItem.isSelected
            }
            // The rebind sets the checkbox from isSelected, which fires its listener and
            // updateSelectedState.
            notifyItemChanged(position)
        }
    }

    override fun getItemCount(): Int = list.size

    inner class ConditionViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.condition_title)
        val conditionSelectedCheckBox: MaterialCheckBox =
            itemView.findViewById(R.id.condition_selected_check_box)
        private val noSubConditionsImageView: ImageView =
            itemView.findViewById(R.id.no_sub_conditions_image_view)

        private val subConditionRecyclerView: RecyclerView =
            itemView.findViewById(R.id.sub_condition_items)

        /**
         * Sets the nested list, icon and checkbox from the item's flags. INVISIBLE keeps the
         * hidden view's layout space.
         */
        fun bind(item: ConditionItem) {
            subConditionRecyclerView.isVisible = item.isExpanded
            title.text = HtmlCompat.fromHtml(item.title, HtmlCompat.FROM_HTML_MODE_LEGACY)

            if (item.subConditions.isNotEmpty()) {
                conditionSelectedCheckBox.visibility = View.INVISIBLE
                noSubConditionsImageView.isVisible = true
                if (item.isExpanded) {
                    noSubConditionsImageView.setImageResource(R.drawable.ic_minus)
                } else {
                    noSubConditionsImageView.setImageResource(R.drawable.ic_plus_sign)
                }
            } else {
                conditionSelectedCheckBox.isVisible = true
                noSubConditionsImageView.visibility = View.INVISIBLE
            }

            // Each sub-condition is copied with the parent title attached. A new list and nested
            // adapter are built on every bind.
            val subConditionItemList = item.subConditions.map { cond ->
                SubConditionItem(
                    subconditionName = cond.sub_condition_name,
                    sub_condition_id = cond._id,
                    sub_sub_condition = cond.sub_sub_condition,
                    parentTitle = item.title
                )
            }

            // The nested adapter is given the same listener this adapter reports to.
            val subAdapter = SubConditionAdapter2(subConditionItemList, listener)

            // Disable change animations
            (subConditionRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            subConditionRecyclerView.layoutManager = LinearLayoutManager(itemView.context)
            subConditionRecyclerView.adapter = subAdapter

            // Attached before isChecked is set, so a recycled row's old handler never runs for
            // this item. No callback fires when the box already shows the same value.
            conditionSelectedCheckBox.setOnCheckedChangeListener { _, _ ->
                item.isSelected = conditionSelectedCheckBox.isChecked
                updateSelectedState(item)
            }
            // Set initial state of the checkbox
            conditionSelectedCheckBox.isChecked = item.isSelected
        }

        /**
         * Maps mecmethodtype to a history type and then reconciles the shared lists. For example,
         * "IC" and "CHC" both give "POP", while null or an unlisted value gives "ByCondition". The
         * mapping is worked out again on every call, but mecmethodtype itself was read once when
         * the adapter was created.
         */
        internal fun updateSelectedState(item: ConditionItem) {
            // Map the method type to the history item type
            val mectype = when (mecmethodtype) {
                "IC", "POP", "CHC" -> "POP"
                "Barrier" -> "Barrier"
                "FAB" -> "FAB"
                "ECP" -> "ECP"
                else -> "ByCondition"
            }

            // Update selection status
            if (item.isSelected) {
                if (item.id in MainActivity.selectedlist) {
                    // Held already: rebound into an unticked box, or ticked on a rebuilt row
                } else if (MainActivity.selectedlist.size < 3) {
                    // The id and a HistoryItem tagged with the mapped type are added together, and
                    // only while fewer than three ids are held.
                    MainActivity.selectedlist.add(item.id)
                    MainActivity.Historylist.add(HistoryItem(mectype, item, null, null))
                    // A null id is still added to selectedlist but is never reported to the
                    // listener.
                    item.id?.let { listener.onConditionAdded(it) }
                } else {
                    // If limit reached, uncheck checkbox
                    conditionSelectedCheckBox.isChecked = false
                    // Unchecking the box above already re-entered this method with isSelected
                    // false, which ran the removal branch for an id that is not held.
                    item.isSelected = false
                    Toast.makeText(itemView.context, "You can only select 3 conditions", Toast.LENGTH_LONG).show()
                }
            } else {
                // Drops the id, then asks Historylist to remove a HistoryItem equal to one built
                // from this item with a null type.
                MainActivity.selectedlist.remove(item.id)
                MainActivity.Historylist.remove(HistoryItem(null, item, null, null))
                // The listener hears of the removal only for a non-null id, whether or not that id
                // was held.
                item.id?.let { listener.onConditionRemoved(it) }
            }
            // Set background color based on selection state
            itemView.setBackgroundColor(itemView.resources.getColor(if (item.isSelected) R.color.condition_selected_background else R.color.condition_not_selected_background, null))
        }
    }
}
