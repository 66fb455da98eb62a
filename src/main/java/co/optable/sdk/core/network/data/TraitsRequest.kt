/*
 * Request body for the profile call, holding an optional id, optional neighbor ids and a map of
 * traits.
 */
package co.optable.sdk.core.network.data

import com.google.gson.annotations.SerializedName

data class TraitsRequest (
    @SerializedName("id")
    var id: String?,
    @SerializedName("neighbors")
    var neighbors: List<String>?,
    @SerializedName("traits")
    var traits: MutableMap<String, Any>
) {
    companion object
}
