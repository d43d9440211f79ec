package gov.pelraro.ondieh.nccdphp.contraception.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import gov.pelraro.ondieh.nccdphp.contraception.R
import gov.pelraro.ondieh.nccdphp.contraception.byMethodModel.FABConditionItem3

/**
 * Row for the by-method list. Only the initiation cell is filled, always on a gray background,
 * with no mapping from category to colour.
 */
class FABViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(inflater.inflate(R.layout.bymethod_itemview, parent, false)) {
    private val context = parent.context
    private val mTitleView: TextView? = itemView.findViewById(R.id.recommendmethodtitle)
    private val minitnumber: TextView? = itemView.findViewById(R.id.initnumber)
    private val mcontnumber: TextView? = itemView.findViewById(R.id.contnumber)

    fun bind(item: FABConditionItem3) {
        mTitleView?.text = item.title
        mTitleView?.contentDescription = "Method, " + item.title
        minitnumber?.text = item.number
        minitnumber?.setBackgroundColor(ContextCompat.getColor(context, android.R.color.darker_gray))
        // For example, number "2" is read as "Category 2".
        minitnumber?.contentDescription = "Category "+ item.number
    }
}
