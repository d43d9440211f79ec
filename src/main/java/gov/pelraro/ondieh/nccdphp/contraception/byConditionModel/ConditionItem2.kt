/*
 * Variant of a condition where every field but condition_name is nullable, adding sub-level and
 * sub-sub-level recommendations.
 */
package gov.pelraro.ondieh.nccdphp.contraception.byConditionModel

data class ConditionItem2(
    val _id: String?,
    val condition_name: String,
    val recommand: Recommand?,
    val sub_condition: List<SubCondition>?,
    val sub_sub_condition: List<SubSubCondition>?,

    val subrecommand: RecommandSub?,
    val subsubrecommand: RecommandSubSub?,

)
