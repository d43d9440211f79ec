/*
 * Loads one list of contraception conditions from a raw JSON resource and publishes it through
 * conditionItems LiveData, either whole or narrowed by a search query. The resource is chosen by
 * the method type that was read from MainActivity.myBundle when the view model was constructed.
 * Gson parses that file only once, during initialization, so each later fetch only re-filters the
 * list already in memory. Selected condition ids are kept in a separate set that callers add to,
 * remove from and clear.
 */
package gov.pelraro.ondieh.nccdphp.contraception

import android.content.res.Resources

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import gov.pelraro.ondieh.nccdphp.contraception.byConditionModel.Condition
import gov.pelraro.ondieh.nccdphp.contraception.byConditionModel.ConditionItem

import java.nio.charset.Charset

class ConditionViewModel(private val resources: Resources) : ViewModel() {


    /**
     * The type is read once, at construction, so a later change in the bundle does not switch the
     * loaded file.
     */
    private var mecmethodtype: String? = MainActivity.myBundle.getString("byMethodType")
    private var methodjson: Int = R.raw.condition
    /**
     * This must stay declared after mecmethodtype and methodjson, because property initializers
     * run from top to bottom and getJSON reads the type. If it moved above them, the type would
     * still be null and the default file would load.
     */
    var jsonfile: Int = getJSON()
    /**
     * The use block closes the reader even if Gson throws. A missing resource or malformed JSON
     * makes construction fail.
     */
    private val condition: Condition = resources.openRawResource(jsonfile).bufferedReader(Charset.defaultCharset()).use {
        Gson().fromJson(it, object : TypeToken<Condition>() {}.type)
    }


    // Picks the raw JSON resource for the method type stored in the shared bundle
    private fun getJSON(): Int {
        // The match is exact and case-sensitive. For example, "ic" or a null type falls through to
        // the last branch and yields R.raw.condition.
        if (mecmethodtype == "IC") {
            methodjson = R.raw.interuterine
        } else if (mecmethodtype == "POP") {
            methodjson = R.raw.progestin
        } else if (mecmethodtype == "CHC") {
            methodjson = R.raw.chc
        } else if (mecmethodtype == "FAB") {
            methodjson = R.raw.fab
        } else if (mecmethodtype == "ECP") {
            methodjson = R.raw.ecp
        } else { methodjson= R.raw.condition }
        return methodjson
    }

    private val _conditionItems = MutableLiveData<List<ConditionItem>>()
    val conditionItems: LiveData<List<ConditionItem>>  get() = _conditionItems

    /**
     * The set holds ids only. Adding an id that is already there, or removing one that is absent,
     * leaves it unchanged.
     */
    val selectedConditions = mutableSetOf<String>()

    private fun filterConditionItems(
        items: List<ConditionItem>,
        query: String? = null
    ): List<ConditionItem> {
        // A null query returns the list unchanged, while any other string, including an empty one,
        // goes through the filter.
        return query?.let {
            items.filter { item ->
                item.selfOrSubConditionsContains(it)
            }
        } ?: items
    }

    fun fetchConditionItems(query: String? = null) {
        val conditionItems = condition.condition
        // postValue hands the list to the main thread, so observers see it after this call
        // returns. If several posts happen before then, only the last one is delivered.
        _conditionItems.postValue(filterConditionItems(conditionItems, query))
    }

    fun addCondition(id: String) {
        selectedConditions.add(id)
    }

    fun removeCondition(id: String) {
        selectedConditions.remove(id)
    }

    fun clearSelectedConditions() {
        selectedConditions.clear()
    }
}
