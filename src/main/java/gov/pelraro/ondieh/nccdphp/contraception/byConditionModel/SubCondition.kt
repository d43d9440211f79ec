/*
 * Models a condition with nested SubSubCondition entries and searches its own name and theirs for
 * a query, ignoring case.
 */
package gov.pelraro.ondieh.nccdphp.contraception.byConditionModel

data class SubCondition(
    val _id: String?,
    val has_results: String,
    val recommand: RecommandSub,
    val sub_condition_name: String,
    val sub_sub_condition: List<SubSubCondition>,
    val type: String
){
    fun selfOrSubSubConditionsContains(queryText: String): Boolean {
        // Lowercasing both sides lets "ast" match "Asthma"; an empty child list falls through to
        // false.
        if (sub_condition_name.lowercase().contains(queryText.lowercase()))
            return true
        return sub_sub_condition.any { it.contains(queryText) }
    }
}
