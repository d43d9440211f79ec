/*
 * Loads the barrier conditions from a raw JSON resource once, at construction. It publishes them,
 * whole or filtered, through conditionItems. Chosen ids are kept in a set that callers add to,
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

class BarrierConditionViewModel(private val resources: Resources) : ViewModel() {

    private val condition: Condition =
        resources
            .openRawResource(R.raw.barrier)
            .bufferedReader(Charset.defaultCharset())
            .use {
                Gson().fromJson(it, object : TypeToken<Condition>() {}.type)
            }

    private val _conditionItems: MutableLiveData<List<ConditionItem>> = MutableLiveData()
    val conditionItems: LiveData<List<ConditionItem>> = _conditionItems

    val selectedConditions = mutableSetOf<String>()

    /**
     * A null query returns every item. Any other string, even an empty one, keeps only items for
     * which selfOrSubConditionsContains returns true.
     */
    private fun filterConditionItems(items: List<ConditionItem>, query: String? = null) =
        query?.let { q -> items.filter { it.selfOrSubConditionsContains(q) }.toList() }
            ?: items

    /**
     * postValue delivers the list to observers later, on the main thread. If several posts come
     * before delivery, only the last one is delivered.
     */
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
