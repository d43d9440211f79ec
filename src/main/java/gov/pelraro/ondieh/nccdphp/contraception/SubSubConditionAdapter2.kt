/*
 * Works like SubSubConditionAdapter, with two differences: titles are rendered from HTML, and each
 * change is also reported to a ConditionSelectionListener. The method type is read from
 * MainActivity.myBundle when the adapter is built. updateSelectedState maps it to a label stored
 * in each new HistoryItem. Selection lives in the shared MainActivity.selectedlist and
 * Historylist, capped at three ids. A row tap toggles the item and rebinds it, and the checkbox
 * listener set in bind writes the box state back and calls updateSelectedState.
 */
package gov.pelraro.ondieh.nccdphp.contraception

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.checkbox.MaterialCheckBox

class SubSubConditionAdapter2(
    private val list: List<SubSubConditionItem>,
    private val listener: ConditionSelectionListener
) :
    RecyclerView.Adapter<SubSubConditionAdapter2.SubSubConditionViewHolder>() {
    /**
     * This is read once at construction, so a later change to the bundle entry is not seen here.
     * It is null if the key is absent.
     */
    var mecmethodtype : String?= MainActivity.myBundle.getString("byMethodType")

    inner class SubSubConditionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.sub_sub_condition_title)
        internal val subSubConditionSelectedCheckBox: MaterialCheckBox =
            itemView.findViewById(R.id.sub_sub_condition_selected_check_box)

        fun bind(subSubConditionItemDisplay: SubSubConditionItem) {

            // FROM_HTML_MODE_LEGACY turns HTML tags in the title into styled text instead of
            // showing them literally.
            title.text = HtmlCompat.fromHtml(subSubConditionItemDisplay.title, HtmlCompat.FROM_HTML_MODE_LEGACY)

            // Setting a new listener on every bind keeps a recycled box from updating the item it
            // showed before.
            subSubConditionSelectedCheckBox.setOnCheckedChangeListener { _, _ ->
                subSubConditionItemDisplay.isSelected = subSubConditionSelectedCheckBox.isChecked
                updateSelectedState(subSubConditionItemDisplay)
            }

            // Assigning the box fires the listener only when its state actually changes.
            subSubConditionSelectedCheckBox.isChecked = subSubConditionItemDisplay.isSelected
        }

        internal fun updateSelectedState(subSubConditionItemDisplay: SubSubConditionItem) {
            // Label mapping: IC, POP and CHC all give POP, while Barrier, FAB and ECP keep their
            // own name. Any other value, null included, leaves ByCondition. For example, CHC
            // yields POP and null yields ByCondition.
            var byMethodType= "ByCondition"
            if(this@SubSubConditionAdapter2.mecmethodtype == "IC"||this@SubSubConditionAdapter2.mecmethodtype == "POP"||this@SubSubConditionAdapter2.mecmethodtype == "CHC" ){
                byMethodType="POP"
            }
            else if(this@SubSubConditionAdapter2.mecmethodtype == "Barrier"){
                byMethodType="Barrier"
            }
            else if(this@SubSubConditionAdapter2.mecmethodtype == "FAB"){
                byMethodType="FAB"
            }
            else if(this@SubSubConditionAdapter2.mecmethodtype == "ECP"){
                byMethodType="ECP"
            }

            if (subSubConditionItemDisplay.isSelected) {

                // A repeat selection of a held id adds nothing and does not notify the listener.
                if (subSubConditionItemDisplay.subsubid in MainActivity.selectedlist) {
                    // Held already: rebound into an unticked box, or ticked on a rebuilt row
                } else if(MainActivity.selectedlist.size<3){
                    MainActivity.selectedlist.add(subSubConditionItemDisplay.subsubid)
                    MainActivity.Historylist.add(HistoryItem(byMethodType, null, null, subSubConditionItemDisplay))
                    // The listener hears about an add only after the id is placed in selectedlist
                    // under the cap.
                    listener.onConditionAdded(subSubConditionItemDisplay.subsubid)
                }
                else{
                    // Unticking re-enters the checked-change listener, which runs this method with
                    // isSelected false and so calls onConditionRemoved for this id before the
                    // toast appears.
                    subSubConditionSelectedCheckBox.isChecked = false
                    subSubConditionItemDisplay.isSelected=false;
                    Toast.makeText(itemView.context,"You can only select 3 conditions", Toast.LENGTH_LONG).show()
                }

            } else {
                MainActivity.selectedlist.remove(subSubConditionItemDisplay.subsubid)
                MainActivity.Historylist.remove(HistoryItem(null, null, null, subSubConditionItemDisplay))

                // This runs on every deselect, whether or not the id was in selectedlist.
                listener.onConditionRemoved(subSubConditionItemDisplay.subsubid)

            }

            // The colour reflects the final isSelected, so a refused pick shows the unselected
            // background.
            itemView.setBackgroundColor(
                itemView.resources.getColor(
                    if (subSubConditionItemDisplay.isSelected) R.color.sub_sub_condition_selected_background else R.color.sub_sub_condition_not_selected_background,
                    null
                )
            )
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

        // A row tap flips the item and rebinds it, and the rebind reaches updateSelectedState
        // through the checkbox listener.
        holder.itemView.setOnClickListener {
            subSubConditionItem.isSelected = !subSubConditionItem.isSelected
            notifyItemChanged(position)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
