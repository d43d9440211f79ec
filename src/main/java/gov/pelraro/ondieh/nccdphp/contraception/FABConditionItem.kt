/*
 * Holds a condition's title, optional id and sub-conditions, plus mutable selection and expansion
 * flags.
 */
package gov.pelraro.ondieh.nccdphp.contraception

import gov.pelraro.ondieh.nccdphp.contraception.byMethodModel.FABSubCondition

data class FABConditionItem(
    val title: String,
    val id: String?,
    val subConditions: List<FABSubCondition>) {
        /**
         * These flags are declared in the body, so equals, hashCode and copy ignore them.
         */
        var isSelected: Boolean = false
        var isExpanded: Boolean = false
    }
