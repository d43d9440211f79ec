/*
 * Callbacks that report a condition id being picked or unpicked.
 */
package gov.pelraro.ondieh.nccdphp.contraception

interface ConditionSelectionListener {
    fun onConditionAdded(id: String)
    fun onConditionRemoved(id: String)
}
