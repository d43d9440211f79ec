/*
 * Holds twelve text values, a _cont and an _ini field for each of six prefixes, used as the
 * recommand entry of SubSubCondition.
 */
package gov.pelraro.ondieh.nccdphp.contraception.byConditionModel

data class RecommandSubSub(
    val CHCs_cont: String,
    val CHCs_ini: String,
    val Cu_IUD_cont: String,
    val Cu_IUD_ini: String,
    val DMPA_cont: String,
    val DMPA_ini: String,
    val Implants_cont: String,
    val Implants_ini: String,
    val LNG_IUD_cont: String,
    val LNG_IUD_ini: String,
    val POP_cont: String,
    val POP_ini: String
)
