/*
 * Gson target for one "condition" entry: an "_id" string plus lists of clarification, evidence and
 * comment strings, each bound to the JSON key of the same name.
 */
package gov.pelraro.ondieh.nccdphp.contraception.ClarificationModel

import com.google.gson.annotations.SerializedName

data class ClarificationICItem(
    @SerializedName("_id")
    val _id: String,
    @SerializedName("clarification")
    val clarification: List<String>,
    @SerializedName("evidence")
    val evidence: List<String>,
    @SerializedName("comment")
    val comment: List<String>


)
