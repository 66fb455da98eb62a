/*
 * Builds the client model from a cognitive health forecast transport, wrapped in a DataState. The
 * transport's optional response is decoded into a Wire holding the four per-factor day lists. If
 * decoding fails, the failure goes to toValidationFailed and that state is returned instead of
 * data.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.CognitiveHealthForecastViewData
import kotlinx.serialization.Serializable

/**
 * Mobile client type for cognitive health forecast data.
 *
 * Each of [allergies], [coldAndFlu], [migraine], and [pain] is a list of daily
 * entries. Each entry carries a [day] label, a [riskLevel], and a
 * [date] string. A factor missing from the response decodes to an empty list.
 *
 * The top-level shared fields are decomposed from the transport by [from].
 */
@Serializable
data class CognitiveHealthForecast(
    val key: String?,
    val allergies: List<Day>,
    val coldAndFlu: List<Day>,
    val migraine: List<Day>,
    val pain: List<Day>
) : WeatherClientData {

    /**
     * Every field defaults to null, so a day entry missing any of them still decodes.
     */
    @Serializable
    data class Day(
        val day: String? = null,
        val riskLevel: Int? = null,
        val date: String? = null
    )

    /**
     * This is the shape decoded from the response; it has no key, which comes from the transport
     * instead.
     */
    @Serializable
    class Wire(
        val allergies: List<Day> = emptyList(),
        val coldAndFlu: List<Day> = emptyList(),
        val migraine: List<Day> = emptyList(),
        val pain: List<Day> = emptyList()
    )

    companion object {
        /** Decomposes the transport object into the client data model. */
        internal fun from(transport: CognitiveHealthForecastViewData): DataState<CognitiveHealthForecast> {
            // The return inside getOrElse leaves from itself, not just the lambda, so a failed
            // decode never builds the model. A null response instead yields an all-empty Wire and
            // still succeeds.
            val payload: Wire = transport.response?.let { response ->
                decodeWire(response, Wire.serializer(), "response")
                    .getOrElse { return it.toValidationFailed() }
            } ?: Wire()
            return DataState.Available(
                CognitiveHealthForecast(
                    key = transport.key,
                    allergies = payload.allergies,
                    coldAndFlu = payload.coldAndFlu,
                    migraine = payload.migraine,
                    pain = payload.pain
                )
            )
        }
    }
}
