/*
 * First onboarding page: a FrameLayout that inflates onboard_1 into itself as its child.
 */
package gov.pelraro.ondieh.nccdphp.contraception.onboard

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

import gov.pelraro.ondieh.nccdphp.contraception.R

class Onboard1View(context: Context) : FrameLayout(context) {
    init {
        LayoutInflater.from(context).inflate(R.layout.onboard_1, this)
    }
}
