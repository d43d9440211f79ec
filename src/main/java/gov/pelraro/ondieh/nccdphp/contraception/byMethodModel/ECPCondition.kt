/*
 * Wraps a list of ECPConditionItem records in a single condition field.
 */
package gov.pelraro.ondieh.nccdphp.contraception.byMethodModel

data class ECPCondition(
    val condition: List<ECPConditionItem>
)
