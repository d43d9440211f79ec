/*
 * Models one innermost condition entry, with its recommand values and a name search.
 */
package gov.pelraro.ondieh.nccdphp.contraception.byConditionModel

data class SubSubCondition(
    val _id: String,
    val has_results: String,
    val recommand: RecommandSubSub,
    val sub_sub_condition_name: String,
    val type: String
){
    /**
     * This is a case-insensitive substring test, so an empty query matches any name.
     */
    fun contains(queryText: String): Boolean {
        return sub_sub_condition_name.lowercase().contains(queryText.lowercase())
    }
}
