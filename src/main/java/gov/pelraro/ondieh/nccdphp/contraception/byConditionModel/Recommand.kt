/*
 * Groups, in one immutable record, an _ini and a _cont string for each of six methods, together
 * with a display title for each method.
 */
package gov.pelraro.ondieh.nccdphp.contraception.byConditionModel

/**
 * Only the six titles have defaults, so the twelve value fields must always be given when
 * constructing it.
 */
data class Recommand(
    val cuIUDtitle: String = "Cu-IUD",
    val lngIUDtitle: String = "LNG-IUD",
    val implantstitle: String = "Implants",
    val dmpatitle: String = "DMPA",
    val poptitle: String = "POP",
    val chctitle: String = "CHCs",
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
