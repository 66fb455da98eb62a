/*
 * Carries an app's partner list together with its version, app id and endpoint id. It converts
 * between AppPartner models and this payload in both directions.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass
import com.weather.upsx.model.AppPartner

@JsonClass(generateAdapter = true)
internal data class AppPartnersPayload(
    val partners: List<PartnerPayload>? = emptyList(),
    val version: String,
    val appId: String,
    val endpointId: String
) {
    companion object {
        /**
         * Duplicates are removed by lowercased name, keeping the first one: "Foo" followed by
         * "foo" yields the single entry "Foo".
         */
        fun fromModel(partners: List<AppPartner>, appVersion: String, appId: String, endpointId: String): AppPartnersPayload =
            AppPartnersPayload(
                partners.distinctBy { it.name.lowercase() }.map { PartnerPayload(it.name, it.userId) },
                appVersion,
                appId,
                endpointId
            )
    }

   /**
    * A null partners list, as JSON may supply, yields an empty list.
    */
   fun toModel(): List<AppPartner> = (this.partners ?: emptyList()).map { AppPartner(it.name, it.id) }
}
