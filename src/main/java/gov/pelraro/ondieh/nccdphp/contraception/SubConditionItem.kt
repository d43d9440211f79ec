package gov.pelraro.ondieh.nccdphp.contraception

import gov.pelraro.ondieh.nccdphp.contraception.byConditionModel.SubSubCondition

/**
 * A sub-condition row; fulltitle is the title of the condition it belongs to.
 */
data class SubConditionItem(
    val subconditionName: String,
    val sub_condition_id: String?,
    val sub_sub_condition: List<SubSubCondition>?,
    val parentTitle: String) {
        val title get() = subconditionName
        val subid get() = sub_condition_id
        val subSubConditions get() = sub_sub_condition
        val fulltitle get() = parentTitle
        var isSelected: Boolean = false
        var isExpanded: Boolean = false
    }
