/*
 * Shows one condition's clarification, evidence and comment texts for a method, plus a button
 * leading to its SPR section. onCreateView copies the id, category number, title and method from
 * MainActivity.myBundle into top-level variables. It then looks the condition up in the barrier,
 * FAB and ECP resources, or else in the method's clarification file. Each non-empty text gets a
 * button that shows that text alone. The top-level view references are reassigned on every
 * onCreateView and point at the latest layout.
 */
package gov.pelraro.ondieh.nccdphp.contraception

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.adobe.mobile.Analytics
import com.google.gson.Gson
import gov.pelraro.ondieh.nccdphp.contraception.ClarificationModel.ClarificationIC
import gov.pelraro.ondieh.nccdphp.contraception.byMethodModel.BarrierCondition
import gov.pelraro.ondieh.nccdphp.contraception.byMethodModel.ECPCondition
import gov.pelraro.ondieh.nccdphp.contraception.byMethodModel.FABCondition

var clarifyID = "3"
var clarifynumber = "0"
var clarifytitle = "Test Title"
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
 * This is read from the bundle once, when this file's top-level properties are initialized, not on
 * each onCreateView.
 */
var mecmethodtype: String? = MainActivity.myBundle.getString("byMethodType")
var methodname = "Test"
lateinit var condition: ClarificationIC
lateinit var ecpcondition: ECPCondition
lateinit var barriercondition: BarrierCondition
lateinit var fabcondition: FABCondition
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Each method's clarification file, and the SPR section of each method that SPR covers; every ECP
 * row, its Cu-IUD too, has the emergency contraception section.
 */
private val clarificationFiles = mapOf("Cu-IUD" to R.raw.clarification_cu_iud, "LNG-IUD" to R.raw.clarification_lng_iud,
    "Implants" to R.raw.clarification_implants, "DMPA" to R.raw.clarification_dmpa, "POP" to R.raw.clarification_pop,
    "CHCs" to R.raw.clarification_chc)
private val sprSections = mapOf("Cu-IUD" to "Cu-IUD", "LNG-IUD" to "LNG-IUD", "Implants" to "Implants",
    "DMPA" to "Injectables", "POP" to "Progestin Only Pills", "CHCs" to "Combined Hormonal Contraceptives",
    "ECP" to "Emergency Contraception (IUDs and ECPs)", "Calendar-based methods" to "Standard Days Method")

/**
 * The clarification, evidence and comment of one condition for one method, as the clarify_* keys
 * name them. Barrier, FAB and ECP conditions carry their own texts; the others are in the method's
 * clarification file.
 */
class Clarification : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        MainActivity.showBottomToolBarButtons(true)
        MainActivity.showKeybutton(true)
        val view = inflater.inflate(R.layout.fragment_clarification, container, false)
        // Each key falls back to the variable's current value. A missing key therefore keeps what
        // the previous clarification screen, or the initial default, set.
        clarifyID = MainActivity.myBundle.getString("clarify_id", clarifyID)
        clarifynumber = MainActivity.myBundle.getString("clarify_number", clarifynumber)
        clarifytitle = MainActivity.myBundle.getString("clarify_title", clarifytitle)
        methodname = MainActivity.myBundle.getString("clarify_method", methodname)

        conditiontitle = view.findViewById(R.id.conditiontitle)
        methodtitle = view.findViewById(R.id.methodtitle)
        methodnumber = view.findViewById(R.id.methodnumber)
        clarificationButton = view.findViewById(R.id.clarificationbutton)
        evidenceButton = view.findViewById(R.id.evidencebutton)
        commentButton = view.findViewById(R.id.commentbutton)
        clarificationtext = view.findViewById(R.id.clarificationtext)
        evidencetext = view.findViewById(R.id.evidencetext)
        commenttext = view.findViewById(R.id.commenttext)
        noclarificationsfound = view.findViewById(R.id.noclarificationsfound)
        sprbutton = view.findViewById(R.id.sprbutton)

        conditiontitle.text = HtmlCompat.fromHtml(clarifytitle, HtmlCompat.FROM_HTML_MODE_COMPACT)
        methodtitle.text = methodname
        methodnumber.text = HtmlCompat.fromHtml("Category " + clarifynumber, HtmlCompat.FROM_HTML_MODE_COMPACT)

        // The barrier, FAB and ECP files are searched in that order, and the first match wins. Its
        // second element is the JSON object holding the three text arrays.
        val item = listOf(R.raw.barrier, R.raw.fab, R.raw.ecp).firstNotNullOfOrNull { findCondition(resources, it, clarifyID) }?.second
        val texts = if (item != null) {
            listOf("clarification", "evidence", "comment").map { key -> item.getAsJsonArray(key).map { it.asString } }
        } else {
            val entry = clarificationFiles[methodname]?.let { file ->
                condition = resources.openRawResource(file).bufferedReader().use { Gson().fromJson(it, ClarificationIC::class.java) }
                condition.condition.find { it._id == clarifyID }
            }
            // If the method has no file, or no entry has this id, the result is three empty lists.
            // That hides every button and shows the not-found message.
            if (entry == null) List(3) { listOf<String>() } else listOf(entry.clarification, entry.evidence, entry.comment)
        }
        val textViews = listOf(clarificationtext, evidencetext, commenttext)
        val buttons = listOf(clarificationButton, evidenceButton, commentButton)
        // Index i pairs each text list with its view and button, in clarification, evidence,
        // comment order. Entries are joined with two breaks, so a list of "a" and "b" shows as two
        // paragraphs.
        for (i in textViews.indices) {
            textViews[i].text = HtmlCompat.fromHtml(texts[i].joinToString("<br><br>"), HtmlCompat.FROM_HTML_MODE_COMPACT)
            buttons[i].visibility = if (texts[i].isEmpty()) View.GONE else View.VISIBLE
            buttons[i].setOnClickListener {
                textViews.forEachIndexed { j, text -> text.visibility = if (i == j) View.VISIBLE else View.GONE }
            }
        }
        // Only the first non-empty text starts visible. If only evidence has entries, evidence is
        // shown. If all are empty, indexOfFirst gives -1 and every view stays hidden.
        textViews.forEachIndexed { i, text -> text.visibility = if (i == texts.indexOfFirst { it.isNotEmpty() }) View.VISIBLE else View.GONE }
        noclarificationsfound.visibility = if (texts.all { it.isEmpty() }) View.VISIBLE else View.GONE

        // An id found in the ECP file picks the emergency contraception section, whatever the
        // method. Otherwise the method name picks it: DMPA gives Injectables, and a name not in
        // the map hides the button.
        val sprSection = sprSections[if (findCondition(resources, R.raw.ecp, clarifyID) != null) "ECP" else methodname]
        sprbutton.visibility = if (sprSection == null) View.GONE else View.VISIBLE
        sprbutton.setOnClickListener {
            // The chosen section is stored in the shared bundle under SPR_subbuttons before
            // navigating.
            MainActivity.myBundle.putString("SPR_subbuttons", sprSection)
            NavHostFragment.findNavController(this).navigate(R.id.action_global_sprSubButtons)
        }

        // Records this screen with the analytics library, under one fixed context key.
        val datamap = HashMap<String, Any>()
        datamap["gov.pelraro.contraception"] = "Contraception"
        Analytics.trackState("Clarification Screen", datamap)
        return view
    }
}
