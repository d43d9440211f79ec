/*
 * Holds one sub-condition listed under FABConditionItem, with the same symptom and calendar fields
 * and lists typed only as strings.
 */
package gov.pelraro.ondieh.nccdphp.contraception.byMethodModel

data class FABSubCondition(
    val _id: String,
    val sub_condition_name: String,
    val symptom: String,
    val calendar: String,
    val clarification: List<String>,
    val evidence: List<String>,
    val comment: List<String>
)
