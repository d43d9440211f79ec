/*
 * Parses R.raw.interuterine into a Condition once, at construction, and publishes its condition
 * list through conditionItems whenever fetchConditionItems is called. The list goes out either
 * whole or narrowed by a query. Unlike ConditionViewModel, it ignores the method type in the
 * bundle and always reads the same file. Selected ids live in a plain set that callers update.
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

class InteruterineConditionViewModel(private val resources: Resources) : ViewModel() {

    /**
     * A missing resource or malformed JSON throws here, which makes construction fail.
     */
    private val condition: Condition = resources.openRawResource(R.raw.interuterine).bufferedReader(Charset.defaultCharset()).use {
        Gson().fromJson(it, object : TypeToken<Condition>() {}.type)
    }

    private val _conditionItems = MutableLiveData<List<ConditionItem>>()
    val conditionItems: LiveData<List<ConditionItem>>  get() = _conditionItems


    val selectedConditions = mutableSetOf<String>()

    private fun filterConditionItems(
        items: List<ConditionItem>,
        query: String? = null
    ): List<ConditionItem> {
        // A null query returns every item, but an empty string is still passed to the filter.
        return query?.let {
            items.filter { item ->
                item.selfOrSubConditionsContains(it)
            }
        } ?: items
    }

    fun fetchConditionItems(query: String? = null) {
        val conditionItems = condition.condition
        // The value is delivered on the main thread later, so it is not readable right after this
        // call.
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
