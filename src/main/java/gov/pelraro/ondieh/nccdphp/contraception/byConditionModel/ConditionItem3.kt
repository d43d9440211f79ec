/*
 * One row for RecommendationsPOPAdapter: id, title and two number strings.
 */
package gov.pelraro.ondieh.nccdphp.contraception.byConditionModel

data class ConditionItem3(
    val id: String,
    val title: String,
    val initnumber2: String,
    val contnumber2: String
)
