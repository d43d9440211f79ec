/*
 * Describes one condition with a name, a has_results string, three method strings and lists of
 * text.
 */
package gov.pelraro.ondieh.nccdphp.contraception.byMethodModel

data class BarrierConditionItem(
    val condition_name: String,
    val has_results: String,
    val sub_condition: List<BarrierSubCondition>,
    val _id: String,
    val sub_sub_condition: List<BarrierSubCondition>,
    val condom: String,
    val spermicide: String,
    val diaphragm_cap: String,
    val clarification: List<String>,
    val evidence: List<String>,
    val comment: List<String>
)
