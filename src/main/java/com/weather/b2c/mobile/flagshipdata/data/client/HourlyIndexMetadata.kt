/*
 * Maps the metadata block of both hourly dry-skin and hourly sunburn view data into one
 * serializable shape. Code handling either index can then read the language, transaction,
 * location, expiry and status fields the same way.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.data.viewdata.HourlyDrySkinViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.HourlySunburnViewData
import kotlinx.serialization.Serializable

@Serializable
data class HourlyIndexMetadata(
    val language: String?,
    val transactionId: String?,
    val version: String?,
    val latitude: Double?,
    val longitude: Double?,
    val expireTimeGmt: Long?,
    val statusCode: Int?
) {
    companion object {

        /**
         * A null source yields null rather than a record of nulls. Every field is copied one to
         * one, so a field that is null in the source stays null here.
         */
        fun from(m: HourlyDrySkinViewData.Metadata?): HourlyIndexMetadata? = m?.let {
            HourlyIndexMetadata(
                language = it.language,
                transactionId = it.transactionId,
                version = it.version,
                latitude = it.latitude,
                longitude = it.longitude,
                expireTimeGmt = it.expireTimeGmt,
                statusCode = it.statusCode
            )
        }

        /**
         * Mirrors the dry-skin overload field for field, and the argument's static type picks
         * which overload runs, so a call with a bare null literal does not compile as ambiguous.
         */
        fun from(m: HourlySunburnViewData.Metadata?): HourlyIndexMetadata? = m?.let {
            HourlyIndexMetadata(
                language = it.language,
                transactionId = it.transactionId,
                version = it.version,
                latitude = it.latitude,
                longitude = it.longitude,
                expireTimeGmt = it.expireTimeGmt,
                statusCode = it.statusCode
            )
        }
    }
}
