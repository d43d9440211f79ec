/*
 * Row holder for ECPConditionItem3 data in the bymethod_itemview layout. bind sets the method
 * title and its category number, then setRowBackground styles the number cell by reading that text
 * back. Whole categories get a solid colour, split categories a gradient drawable, "-" horizontal
 * centring, and any other value autosized text. A dagger suffix keeps the same style as its
 * category and is rendered as superscript.
 */
package gov.pelraro.ondieh.nccdphp.contraception.adapters

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import gov.pelraro.ondieh.nccdphp.contraception.R
import gov.pelraro.ondieh.nccdphp.contraception.byMethodModel.ECPConditionItem3

class ECPViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : RecyclerView.ViewHolder(inflater.inflate(R.layout.bymethod_itemview, parent, false)) {

    private val mTitleView: TextView? = itemView.findViewById(R.id.recommendmethodtitle)
    /**
     * Taken from the parent, so colour resources resolve against the RecyclerView's context.
     */
    private val context = parent.context
    private val minitnumber: TextView? = itemView.findViewById(R.id.initnumber)
    fun bind(item: ECPConditionItem3) {
        mTitleView?.setText(item.title)
        mTitleView?.setContentDescription("Method, ${item.title}")
        // This must be set before setRowBackground, which picks the style from the cell's current
        // text.
        minitnumber?.setText(item.number)
        setRowBackground(minitnumber, context)


    }
    // Colours the category cell by its value and renders the dagger as superscript
    fun setRowBackground(rowinit:TextView?, context: Context) {
        if (rowinit != null) {
            // Clears the colour and the "-" centring left on a recycled view by its previous row.
            rowinit.setBackgroundColor(Color.TRANSPARENT)
            rowinit.setGravity(Gravity.CENTER)
        }
        // Each category accepts an optional trailing dagger, so "3†" gets the same three_color
        // background as "3".
        if (rowinit?.text == "1" || rowinit?.text == "1\u2020") {
            if (rowinit != null) {
                rowinit.setBackgroundColor(ContextCompat.getColor(context, R.color.one_color))
            }
        }
        else if (rowinit?.text == "1/2" || rowinit?.text == "1/2\u2020") {
            rowinit?.setBackgroundResource(R.drawable.one_two_gradient)
        }
        else if (rowinit?.text == "2"|| rowinit?.text == "2\u2020") {
            if (rowinit != null) {
                rowinit.setBackgroundColor(ContextCompat.getColor(context, R.color.two_color))
            }
        }
        else if (rowinit?.text == "2/3"|| rowinit?.text == "2/3\u2020") {
            rowinit?.setBackgroundResource(R.drawable.two_three_gradient)
        }
        else if (rowinit?.text == "3"|| rowinit?.text == "3\u2020") {
            if (rowinit != null) {
                rowinit.setBackgroundColor(ContextCompat.getColor(context, R.color.three_color))
            }
        }
        else if (rowinit?.text == "3/4"|| rowinit?.text == "3/4\u2020") {
            rowinit?.setBackgroundResource(R.drawable.three_four_gradient)
        }
        else if (rowinit?.text == "4"|| rowinit?.text == "4\u2020") {
            if (rowinit != null) {
                rowinit.setBackgroundColor(ContextCompat.getColor(context, R.color.four_color))
            }

        }
        else if (rowinit?.text == "-") {
            if (rowinit != null) {
                // For "-" cells this replaces the CENTER gravity set at the top.
                rowinit.setGravity(Gravity.CENTER_HORIZONTAL)
            }
        }
        else {
            // Fallback for any other text: uniform autosize from 12 to 18 dp with 1 dp
            // granularity.
            rowinit?.setAutoSizeTextTypeUniformWithConfiguration(
                12,
                18,
                1,
                TypedValue.COMPLEX_UNIT_DIP
            );

        }
        var text = rowinit?.text?.toString()
        // This throws a NullPointerException if rowinit was null. Otherwise "4†" becomes
        // "4<sup><small>†</small></sup>".
        text = text!!.replace("\u2020", "<sup><small>\u2020</small></sup>")
        rowinit?.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT))
        // Built from the parsed text, so accessibility services read the value without HTML tags.
        rowinit?.setContentDescription("Category, ${HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)}")
    }
}
