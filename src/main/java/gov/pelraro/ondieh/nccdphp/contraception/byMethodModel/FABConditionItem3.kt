/*
 * Holds an id, a title and a number, all stored as strings.
 */
package gov.pelraro.ondieh.nccdphp.contraception.byMethodModel

data class FABConditionItem3(
    val id: String,
    val title: String,
    val number: String
)
