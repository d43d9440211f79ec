/*
 * Holds one condition record: a name, a string for each method field, nested ECPSubCondition
 * entries, and clarification, evidence and comment lists.
 */
package gov.pelraro.ondieh.nccdphp.contraception.byMethodModel

data class ECPConditionItem(
    val _id: String,
    val condition_name: String,
    val has_results: String,
    val sub_condition: List<ECPSubCondition>,
    val CuIUD: String,
    val UPA: String,
    val LNG: String,
    val COC: String,
    val clarification: List<String>,
    val evidence: List<Any>,
    val comment: List<String>
)
