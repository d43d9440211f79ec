/*
 * Gson target for a JSON object whose "condition" array holds ClarificationICItem entries.
 */
package gov.pelraro.ondieh.nccdphp.contraception.ClarificationModel

import com.google.gson.annotations.SerializedName

data class ClarificationIC(
    @SerializedName("condition")
    val condition: List<ClarificationICItem>
)
