/*
 * RecyclerView row holder that shows a method title beside its category value for
 * BarrierConditionItem3 data. bind writes the title and number into the inflated bymethod_itemview
 * row. setRowBackground then restyles the number cell from the text it now holds. Whole categories
 * get solid colours, split ones such as 1/2 get gradient drawables, "-" is centred, and anything
 * else is autosized. The order matters, because setRowBackground reads the cell's text rather than
 * the item.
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
import gov.pelraro.ondieh.nccdphp.contraception.byMethodModel.BarrierConditionItem3

class BarrierViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : RecyclerView.ViewHolder(inflater.inflate(R.layout.bymethod_itemview, parent, false)) {

    private val mTitleView: TextView? = itemView.findViewById(R.id.recommendmethodtitle)
    /**
     * This is the parent RecyclerView's context, used for the colour lookups in setRowBackground.
     */
    private val context = parent.context
    private val minitnumber: TextView? = itemView.findViewById(R.id.initnumber)


    fun bind(item: BarrierConditionItem3) {
        // Only the exact title "Diaphragm/Cap" is re-spaced for display. The content description
        // below still uses the raw title.
        if (item.title == "Diaphragm/Cap") {
            mTitleView?.setText("Diaphragm/ Cap")
        }
        else {
            mTitleView?.setText(item.title)
        }
        mTitleView?.setContentDescription("Method, ${item.title}")
        minitnumber?.setText(item.number)
        setRowBackground(minitnumber, context)
    }

    // Colours the category cell by its value and renders the dagger as superscript
    fun setRowBackground(rowinit:TextView?, context: Context) {
        if (rowinit != null) {
            // Resets the background first, because a recycled row may still carry the previous
            // item's colour or gradient.
            rowinit.setBackgroundColor(Color.TRANSPARENT)
        }
        // Matching is on the exact text, with or without a trailing dagger. For example, "2/3†"
        // selects two_three_gradient, while "2 " with a trailing space falls through to the
        // autosize branch.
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
                rowinit.setGravity(Gravity.CENTER_HORIZONTAL)
            }
        }
        else {
            // Values not listed above get uniform autosizing between 10 and 18 dp in 1 dp steps,
            // so longer text fits the cell.
            rowinit?.setAutoSizeTextTypeUniformWithConfiguration(
                10,
                18,
                1,
                TypedValue.COMPLEX_UNIT_DIP
            );

        }
        // rowinit must be non-null from here, because the !! throws otherwise.
        var text = rowinit?.text?.toString()
        // Wraps each dagger in superscript markup, so "1†" becomes "1<sup><small>†</small></sup>"
        // before HTML parsing.
        text = text!!.replace("\u2020", "<sup><small>\u2020</small></sup>")
        rowinit?.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT))
        // Interpolating the parsed Spanned uses its plain text, so a screen reader hears
        // "Category, 1†" without the tags.
        rowinit?.setContentDescription("Category, ${HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)}")
    }
}
