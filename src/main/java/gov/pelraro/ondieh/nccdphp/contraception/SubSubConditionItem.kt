/*
 * Leaf condition row; isSelected, declared in the body, stays out of equality.
 */
package gov.pelraro.ondieh.nccdphp.contraception

data class SubSubConditionItem(
    val title: String,
    val subsubid: String,
    val fulltitle: String) {
        var isSelected: Boolean = false
    }
