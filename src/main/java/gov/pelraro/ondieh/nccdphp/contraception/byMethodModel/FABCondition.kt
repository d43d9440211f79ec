/*
 * Wraps a list of FABConditionItem records under one condition field.
 */
package gov.pelraro.ondieh.nccdphp.contraception.byMethodModel

data class FABCondition(
    val condition: List<FABConditionItem>
)
