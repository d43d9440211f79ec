/*
 * Turns a list of condition ids into titled recommendation tables, one for each id that some data
 * file holds. For each id, the fragment tries the raw JSON files in conditionFiles order, and
 * findCondition walks each file's nested condition arrays depth-first. The file holding the id
 * decides, through tableAdapter, which adapter and columns the table gets. The ids come from
 * MainActivity.myBundle's "historyid" when it is set and from MainActivity.selectedlist otherwise.
 * They are read when the fragment is constructed, before onCreateView removes that key.
 */
package gov.pelraro.ondieh.nccdphp.contraception

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.adobe.mobile.Analytics
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import gov.pelraro.ondieh.nccdphp.contraception.adapters.RecommendationsBarriersAdapter
import gov.pelraro.ondieh.nccdphp.contraception.adapters.RecommendationsECPAdapter
import gov.pelraro.ondieh.nccdphp.contraception.adapters.RecommendationsFABAdapter
import gov.pelraro.ondieh.nccdphp.contraception.adapters.RecommendationsPOPAdapter
import gov.pelraro.ondieh.nccdphp.contraception.byConditionModel.ConditionItem3
import gov.pelraro.ondieh.nccdphp.contraception.byMethodModel.BarrierConditionItem3
import gov.pelraro.ondieh.nccdphp.contraception.byMethodModel.ECPConditionItem3
import gov.pelraro.ondieh.nccdphp.contraception.byMethodModel.FABConditionItem3

import java.util.HashMap

/**
 * The data files that hold picks, in the order they are searched. Ids are unique across them, so
 * the file that holds an id tells which table it gets.
 */
private val conditionFiles = listOf(R.raw.condition, R.raw.interuterine, R.raw.progestin, R.raw.chc,
    R.raw.barrier, R.raw.fab, R.raw.ecp)

/**
 * Finds the condition, sub- or sub-sub-condition with this id in a raw data file; the title it
 * gives carries the titles of its parents.
 */
fun findCondition(resources: Resources, raw: Int, id: String): Pair<String, JsonObject>? {
    // Opens and parses the whole file on every call, so one id can cost up to seven full parses.
    // The reader is closed by use even if parsing throws.
    val root = resources.openRawResource(raw).bufferedReader().use { JsonParser.parseReader(it) }
    // An empty parent title makes a top-level condition's title just its own name. A file with no
    // "condition" array yields null through items?.
    return findCondition(root.asJsonObject.getAsJsonArray("condition"), id, "")
}

/**
 * Pre-order depth-first search: an item is compared before its children, sub_condition is searched
 * before sub_sub_condition, and the first match is returned through the lambda's non-local return.
 */
private fun findCondition(items: JsonArray?, id: String, parentTitle: String): Pair<String, JsonObject>? {
    items?.forEach {
        val item = it.asJsonObject
        // Each level names itself with a different key, so the first of the three present is used.
        // An item with none of them makes firstNotNullOf throw.
        val name = listOf("condition_name", "sub_condition_name", "sub_sub_condition_name")
            .firstNotNullOf { key -> item.get(key) }.asString
        // A parent titled "A" with a child named "B" gives "A B", and a grandchild "C" gives "A B
        // C".
        val title = if (parentTitle.isEmpty()) name else "$parentTitle $name"
        if (item.get("_id").asString == id) return Pair(title, item)
        (findCondition(item.getAsJsonArray("sub_condition"), id, title)
            ?: findCondition(item.getAsJsonArray("sub_sub_condition"), id, title))?.let { found -> return found }
    }
    // Null here lets onCreateView move on to the next file.
    return null
}

/**
 * Recommendations for the picked conditions: a titled table for each, from the data file that
 * holds its id. A pick tapped in History shows alone.
 */
class Recommendations : Fragment() {

    /** The ids the screen was opened with, so a view made again after Back shows the same tables. */
    private val ids = MainActivity.myBundle.getString("historyid")?.let { listOf(it) } ?: MainActivity.selectedlist.toList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        MainActivity.showBottomToolBarButtons(true)
        MainActivity.showKeybutton(true)
        val view = inflater.inflate(R.layout.fragment_recommendations, container, false)
        val tables = view.findViewById<LinearLayout>(R.id.recommendations_layout)

        // Removed so that a later Recommendations falls back to selectedlist. This instance has
        // already captured the id in ids.
        MainActivity.myBundle.remove("historyid")
        // Tables follow the order of ids. An id that no file holds gets no table and no error.
        for (id in ids) {
            for (raw in conditionFiles) {
                // Destructuring with continue skips files that lack the id.
                val (title, item) = findCondition(resources, raw, id) ?: continue
                val table = inflater.inflate(R.layout.recommendation_table, tables, false)
                // Titles may carry HTML markup from the data, so they are parsed rather than set
                // as plain text.
                table.findViewById<TextView>(R.id.recommendation_title).text =
                    HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_COMPACT)
                val recyclerView = table.findViewById<RecyclerView>(R.id.recommendation_table)
                recyclerView.layoutManager = LinearLayoutManager(context)
                // Passing recyclerView lets the barrier case add its header decoration.
                recyclerView.adapter = tableAdapter(raw, id, title, item, recyclerView)
                tables.addView(table)
                // Stops at the first file holding the id, so each id yields at most one table.
                break
            }
        }

        val datamap = HashMap<String, Any>()
        datamap["gov.pelraro.contraception"] = "Contraception"
        Analytics.trackState("Recommendations Screen", datamap)
        return view
    }

    /**
     * Builds the rows from the matched item's fields. raw selects both the adapter class and which
     * methods become rows.
     */
    private fun tableAdapter(raw: Int, id: String, title: String, item: JsonObject,
                             recyclerView: RecyclerView): RecyclerView.Adapter<*> {
        fun value(key: String) = item.get(key).asString
        // Holds the initiation and continuation ratings for each method under the keys
        // "<method>_ini" and "<method>_cont".
        val recommand = item.getAsJsonObject("recommand")
        // "Cu_IUD" is the key of method "Cu-IUD" in the data
        fun rows(vararg keys: String) = keys.map {
            // For "LNG_IUD" the row reads LNG_IUD_ini and LNG_IUD_cont and is labeled "LNG-IUD". A
            // key without an underscore, such as "DMPA", keeps its label unchanged.
            ConditionItem3(id, it.replace('_', '-'), recommand.get(it + "_ini").asString, recommand.get(it + "_cont").asString)
        }
        return when (raw) {
            // The condition file gives all six methods; the three split files give only their
            // subset, shown through the POP adapter.
            R.raw.condition -> RecommendationsAdapter(rows("Cu_IUD", "LNG_IUD", "Implants", "DMPA", "POP", "CHCs")).apply { setTitle(title) }
            R.raw.interuterine -> RecommendationsPOPAdapter(rows("Cu_IUD", "LNG_IUD")).apply { setTitle(title) }
            R.raw.progestin -> RecommendationsPOPAdapter(rows("Implants", "DMPA", "POP")).apply { setTitle(title) }
            R.raw.chc -> RecommendationsPOPAdapter(rows("CHCs")).apply { setTitle(title) }
            R.raw.barrier -> {
                // The barrier table alone gets a header row, added as an item decoration on the
                // RecyclerView rather than as an adapter row.
                recyclerView.addItemDecoration(BarrierHeader(requireContext(), recyclerView, R.layout.barrier_header))
                RecommendationsBarriersAdapter(listOf(
                    BarrierConditionItem3(id, "Condom", value("condom")),
                    BarrierConditionItem3(id, "Spermicide", value("spermicide")),
                    BarrierConditionItem3(id, "Diaphragm/Cap", value("diaphragm_cap")))).apply { setTitle(title) }
            }
            // The else branch takes any other file, which from conditionFiles can only be
            // R.raw.ecp.
            R.raw.fab -> RecommendationsFABAdapter(listOf(
                FABConditionItem3(id, "Symptom-based methods", value("symptom")),
                FABConditionItem3(id, "Calendar-based methods", value("calendar")))).apply { setTitle(title) }
            else -> RecommendationsECPAdapter(listOf(
                ECPConditionItem3(id, "Cu-IUD", value("CuIUD")),
                ECPConditionItem3(id, "UPA", value("UPA")),
                ECPConditionItem3(id, "LNG", value("LNG")),
                ECPConditionItem3(id, "COC", value("COC")))).apply { setTitle(title) }
        }
    }
}
