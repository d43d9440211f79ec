/*
 * Holds one condition with symptom and calendar text and a nested FABSubCondition list; evidence
 * and comment accept any element type.
 */
package gov.pelraro.ondieh.nccdphp.contraception.byMethodModel

data class FABConditionItem(
    val condition_name: String,
    val has_results: String,
    val sub_condition: List<FABSubCondition>,
    val _id: String,
    val symptom: String,
    val calendar: String,
    val clarification: List<String>,
    val evidence: List<Any>,
    val comment: List<Any>
)
