/*
 * Models a condition with its recommendation and nested sub-conditions, searchable by text.
 */
package gov.pelraro.ondieh.nccdphp.contraception.byConditionModel

data class ConditionItem(
    val _id: String?,
    val condition_name: String,
    val recommand: Recommand,
    val sub_condition: List<SubCondition>,
    val sub_sub_condition: List<SubSubCondition>
) {
    /**
     * Does a case-insensitive substring test on the name, then on each sub_condition; an empty
     * query always matches.
     */
    fun selfOrSubConditionsContains(queryText: String) : Boolean {
        if (condition_name.lowercase().contains(queryText.lowercase())){
            return true
        } else if (sub_condition.any { sc ->
                sc.selfOrSubSubConditionsContains(queryText)
            }){
            return true
        } else return false
    }
}
