package gov.pelraro.ondieh.nccdphp.contraception

import java.util.Objects

/**
 * One pick, under the section whose recommendations it opens. Equality leaves mecsection out, so
 * the adapters' removal with a null section finds the entry they added.
 */
class HistoryItem(
    val mecsection: String?,
    val historyconditionitem: ConditionItem?,
    val historysubConditionitem: SubConditionItem?,
    val historysubsubConditionitem: SubSubConditionItem?) {

    override fun equals(other: Any?) = other is HistoryItem &&
            historyconditionitem == other.historyconditionitem &&
            historysubConditionitem == other.historysubConditionitem &&
            historysubsubConditionitem == other.historysubsubConditionitem

    override fun hashCode() = Objects.hash(historyconditionitem, historysubConditionitem, historysubsubConditionitem)
}
