/*
 * Holds an id, a title and a number, all kept as strings.
 */
package gov.pelraro.ondieh.nccdphp.contraception.byMethodModel

data class BarrierConditionItem3(
	val id: String,
	val title: String,
	val number: String
)
