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

class POPConditionViewModel(private val resources: Resources) : ViewModel() {
    private val _conditionItems = MutableLiveData<List<ConditionItem>>()
    val conditionItems: LiveData<List<ConditionItem>> = _conditionItems

    /**
     * Parsed once, when the model is built, with the platform default charset; use closes the
     * reader.
     */
    private val condition: Condition = resources.openRawResource(R.raw.progestin).bufferedReader(Charset.defaultCharset()).use {
        Gson().fromJson(it, object: TypeToken<Condition>() {}.type)
    }

    /**
     * Filter condition items on given query, keeping those whose own or sub conditions contain it
     */
    private fun filterConditionItems(items: List<ConditionItem>, query: String? = null): List<ConditionItem> {
        // A null query returns every item unfiltered.
        return if (query != null) {
            items.filter { it.selfOrSubConditionsContains(query) }
        } else items
    }

    /**
     * Post the condition items, filtered on the given query
     */
    fun fetchConditionItems(query: String? = null) {
        val items = condition.condition
        // postValue allows calls from any thread, and if several posts land before delivery, only
        // the last is seen.
        _conditionItems.postValue(filterConditionItems(items, query))
    }

    /**
     * [LinkedHashSet] of all user selected condition IDs.
     */
    private val _selectedConditions: LinkedHashSet<String> = LinkedHashSet()
    /**
     * Returns the backing set itself, not a copy, so readers see later changes.
     */
    val selectedConditions: Set<String>
        get() = _selectedConditions

    /**
     *  Add the given condition ID to selected condition IDs.
     */
    fun addCondition(id: String) {
        // Adding an ID already present does nothing, and the first insertion order is kept.
        _selectedConditions.add(id)
    }

    /**
     *  Remove the given condition ID from selected condition IDs.
     */
    fun removeCondition(id: String) {
        _selectedConditions.remove(id)
    }

    /**
     * Clear the [LinkedHashSet] of user selected condition IDs.
     */
    fun clearSelectedConditions() = _selectedConditions.clear()
}
