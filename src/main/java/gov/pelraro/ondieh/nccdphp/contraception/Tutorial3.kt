/*
 * Last tutorial page: a fragment that inflates its layout and drives a single button through two
 * stages. The click listener and the finished field share state. The first tap swaps in a closing
 * message, hides the image and relabels the button to "OK". Only a later tap navigates to the
 * About destination. onGetStarted reaches the same destination with a direct call.
 */
package gov.pelraro.ondieh.nccdphp.contraception

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.rd.PageIndicatorView

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"


class Tutorial3 : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    private var pageIndicatorView: PageIndicatorView? = null
    private lateinit var nextbutton: Button
    /**
     * Marks which button stage is active. It is a plain field that nothing here saves, so a
     * recreated fragment starts again at false.
     */
    var finished : Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v: View = inflater.inflate(R.layout.fragment_tutorial_3, container, false)
        val finishedtext = v.findViewById<TextView>(R.id.tutorial_last_text)
        val finishedimage = v.findViewById<ImageView>(R.id.tutorial_last_image)
        nextbutton = v.findViewById<View>(R.id.nextbutton3) as Button
        // First tap shows the closing hint, second tap leaves the tutorial
        nextbutton.setOnClickListener {
            if(!finished) {
                finishedtext.setText(
                    "You can always review ‘What’s New’ from the Tutorial " +
                            "button in About this App."
                )
                // INVISIBLE rather than GONE keeps the image's space in the layout, so the text
                // and the button do not shift when it disappears.
                finishedimage.visibility = View.INVISIBLE
                nextbutton.setText("OK")
                finished = true
            }
            else {
                // findNavController(this) finds the controller of the NavHost holding this
                // fragment. Because action_global_nav_about is a global action, this page needs no
                // action of its own to reach About.
                NavHostFragment.findNavController(this).navigate(R.id.action_global_nav_about)
            }
        }
        pageIndicatorView = v.findViewById(R.id.pageIndicatorView)

        return v
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    /**
     * Navigates the same way as the button's second tap, without showing the closing hint first.
     */
    fun onGetStarted() {
        NavHostFragment.findNavController(this).navigate(R.id.action_global_nav_about)
    }
    /**
     * newInstance takes no parameters and sets no arguments, so param1 and param2 stay null for
     * fragments made through it.
     */
    companion object {
        /**
         * @return A new instance of fragment Tutorial3.
         */
        @JvmStatic
        fun newInstance() = Tutorial3()
    }
}
