/*
 * Serves prebuilt page views to a ViewPager; each page's key is its view.
 */
package gov.pelraro.ondieh.nccdphp.contraception.onboard

import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

/**
 * Shows the onboarding page views in the pager, in the order given to setData.
 */
class OnboardAdapter : PagerAdapter() {

    private var pages: List<View> = listOf()

    fun setData(list: List<View>) {
        pages = list
        notifyDataSetChanged()
    }

    override fun getCount(): Int = pages.size

    /**
     * instantiateItem returns the view itself, so identity is the match.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(pages[position])
        return pages[position]
    }

    /**
     * Only detaches the view, so the same instance is re-added when the pager returns to it.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
