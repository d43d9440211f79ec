/*
 * Works the same as the barrier view model but reads the chc raw resource. The parsed list is
 * filtered and posted to conditionItems, and selected ids are kept in a set.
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

class CHCConditionViewModel(private val resources: Resources) : ViewModel() {

    private val condition: Condition =
        resources
            .openRawResource(R.raw.chc)
            .bufferedReader(Charset.defaultCharset())
            .use {
                Gson().fromJson(it, object : TypeToken<Condition>() {}.type)
            }

    private val _conditionItems: MutableLiveData<List<ConditionItem>> = MutableLiveData()
    val conditionItems: LiveData<List<ConditionItem>> = _conditionItems

    /**
     * Because this is a set, adding an id twice keeps one copy, and removing an id that is not
     * there does nothing.
     */
    val selectedConditions = mutableSetOf<String>()

    /**
     * With a null query the full list is kept; any non-null string filters it.
     */
    private fun filterConditionItems(items: List<ConditionItem>, query: String? = null) =
        query?.let { q -> items.filter { it.selfOrSubConditionsContains(q) }.toList() }
            ?: items

    fun fetchConditionItems(query: String? = null) =
        _conditionItems.postValue(filterConditionItems(condition.condition, query))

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
