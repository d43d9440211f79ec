/*
 * Holds one sub-condition: its identifier, name, has_results as text, four method strings and
 * three lists.
 */
package gov.pelraro.ondieh.nccdphp.contraception.byMethodModel

data class ECPSubCondition(
    val _id: String,
    val sub_condition_name: String,
    val has_results: String,
    val CuIUD: String,
    val UPA: String,
    val LNG: String,
    val COC: String,
    val clarification: List<String>,
    val evidence: List<Any>,
    val comment: List<String>
)
