/*
 * Holds one list of condition items as a single data-class value.
 */
package gov.pelraro.ondieh.nccdphp.contraception.byMethodModel

data class BarrierCondition(
	val condition: List<BarrierConditionItem>
)
