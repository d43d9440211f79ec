package gov.pelraro.ondieh.nccdphp.contraception

import gov.pelraro.ondieh.nccdphp.contraception.byConditionModel.SubCondition

data class ConditionItem(
    val title: String,
    val id: String?,
    val subConditions: List<SubCondition>) {
        /**
         * Declared in the body, so both flags are left out of equals and hashCode.
         */
        var isSelected: Boolean = false
        var isExpanded: Boolean = false
    }
