/*
 * Describes one sub-condition with the same method strings and text lists as BarrierConditionItem.
 */
package gov.pelraro.ondieh.nccdphp.contraception.byMethodModel

data class BarrierSubCondition(
    val _id: String,
    val has_results: String,
    val sub_condition_name: String,
    val sub_sub_condition: List<BarrierSubSubCondition>,
    val condom: String,
    val spermicide: String,
    val diaphragm_cap: String,
    val clarification: List<String>,
    val evidence: List<String>,
    val comment: List<String>
)
