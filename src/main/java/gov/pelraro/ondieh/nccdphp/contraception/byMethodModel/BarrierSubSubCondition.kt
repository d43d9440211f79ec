/*
 * Holds one sub-sub-condition record: a string for each of the condom, spermicide and
 * diaphragm_cap fields, plus clarification, evidence and comment lists.
 */
package gov.pelraro.ondieh.nccdphp.contraception.byMethodModel

data class BarrierSubSubCondition(
    val _id: String,
    val has_results: String,
    val condom: String,
    val spermicide: String,
    val diaphragm_cap: String,
    val clarification: List<String>,
    val evidence: List<Any>,
    val comment: List<String>,
    val sub_sub_condition_name: String
)
