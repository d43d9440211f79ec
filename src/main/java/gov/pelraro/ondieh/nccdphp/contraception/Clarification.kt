package gov.pelraro.ondieh.nccdphp.contraception

import android.widget.Button
import android.widget.TextView
import gov.pelraro.ondieh.nccdphp.contraception.ClarificationModel.ClarificationIC
import gov.pelraro.ondieh.nccdphp.contraception.byMethodModel.BarrierCondition
import gov.pelraro.ondieh.nccdphp.contraception.byMethodModel.ECPCondition
import gov.pelraro.ondieh.nccdphp.contraception.byMethodModel.FABCondition

/**
 * File-level mutable state shared across the package. These defaults hold until some caller
 * overwrites them.
 */
var clarifyID = "3"
var clarifynumber = "0"
var clarifytitle = "Test Title"
/**
 * Reading any lateinit var before it is assigned throws UninitializedPropertyAccessException.
 */
lateinit var commenttext: TextView
lateinit var evidencetext: TextView
lateinit var clarificationtext: TextView
lateinit var noclarificationsfound: TextView
lateinit var sprbutton: Button
lateinit var commentButton: Button
lateinit var evidenceButton: Button
lateinit var clarificationButton: Button
lateinit var methodnumber: TextView
lateinit var conditiontitle: TextView
lateinit var methodtitle: TextView
/**
 * Read once, when this file's state is first initialized. Later changes to MainActivity.myBundle
 * are not reflected.
 */
var mecmethodtype: String? = MainActivity.myBundle.getString("byMethodType")
var methodname = "Test"
lateinit var condition: ClarificationIC
lateinit var ecpcondition: ECPCondition
lateinit var barriercondition: BarrierCondition
lateinit var fabcondition: FABCondition
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
