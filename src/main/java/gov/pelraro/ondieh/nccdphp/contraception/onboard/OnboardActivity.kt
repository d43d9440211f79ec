/*
 * Shows a three-page onboarding pager and then opens MainActivity. onCreate fills pageList and
 * gives it to the adapter. skipTutorial and onNextScreen both rewrite the third page in pageList
 * and set finished. Once finished is set, pressing next on the last page starts MainActivity. Both
 * handlers use pager, so it must be assigned in onCreate before either runs.
 */
package gov.pelraro.ondieh.nccdphp.contraception.onboard

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager

import com.rd.PageIndicatorView

import gov.pelraro.ondieh.nccdphp.contraception.MainActivity
import gov.pelraro.ondieh.nccdphp.contraception.R

class OnboardActivity : AppCompatActivity() {

    private var pageIndicatorView: PageIndicatorView? = null
    private var nextbutton1: View? = null
    private lateinit var pager: ViewPager
    /**
     * Filled only by createPageList. Index 2 is the third page, which both handlers change
     * directly.
     */
    val pageList: MutableList<View> = ArrayList()

    /**
     * Stays false until the last page has been rewritten. onNextScreen uses it to choose between
     * rewriting that page and leaving for MainActivity.
     */
    var finished: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboard)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        val adapter = OnboardAdapter()
        adapter.setData(createPageList())
        pager = findViewById(R.id.viewPager)
        pager.adapter = adapter

        pageIndicatorView = findViewById(R.id.pageIndicatorView)
    }

    /**
     * Appends to the shared pageList and returns that same list, so the adapter and the handlers
     * see the same page views.
     */
    private fun createPageList(): List<View> {
        pageList.add(Onboard1View(this))
        pageList.add(Onboard2View(this))
        pageList.add(Onboard3View(this))

        return pageList
    }

    /**
     * Does not call finish(), so this activity stays on the back stack under MainActivity.
     */
    fun onGetStarted() {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
    }

    /**
     * Makes the same changes to page three as the first last-page press in onNextScreen, then
     * jumps there. Because finished is now true, the next press starts MainActivity.
     */
    fun skipTutorial(view: View) {
        val lastText = pageList[2].findViewById<TextView>(R.id.tutorial_last_text)
        val lastImage = pageList[2].findViewById<ImageView>(R.id.tutorial_last_image)
        val lastButton = pageList[2].findViewById<Button>(R.id.nextbutton3)

        lastText.setText("You can always review 'What's New' in About this App.")
        lastImage.visibility = View.INVISIBLE
        lastButton.setText("OK")
        finished = true
        pager.currentItem = 2
    }

    fun onNextScreen(view: View) {
        // Example: on page 0 or 1, the press advances one page. The first press on page 2 rewrites
        // it, and the second press opens MainActivity.
        if (pager.currentItem == 2 && !finished) {

            //At last page and tutorial not finished
            val lastText = pageList[2].findViewById<TextView>(R.id.tutorial_last_text)
            val lastImage = pageList[2].findViewById<ImageView>(R.id.tutorial_last_image)
            val lastButton = pageList[2].findViewById<Button>(R.id.nextbutton3)

            lastText.setText("You can always review 'What's New' in About this App.")
            lastImage.visibility = View.INVISIBLE
            lastButton.setText("OK")
            finished = true
        } else {
            if (pager.currentItem == 2 && finished){
                //At last page and tutorial complete. Move to Main app.
                this.onGetStarted()
            } else {
                //Advance screen
                pager.currentItem = pager.currentItem + 1
            }
        }
    }
}
