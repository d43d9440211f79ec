/*
 * Wraps a list of ConditionItem entries in the condition property.
 */
package gov.pelraro.ondieh.nccdphp.contraception.byConditionModel

data class Condition(
    val condition: List<ConditionItem>
)
