/*
 * Builds display strings for a Location (a primary name, a context line and a custom context) for
 * six kinds of place, each a data class implementing the sealed interface. Each class reads
 * country and locale once at construction and recomputes every other getter from the wrapped
 * location on each access. When disputedArea is true, most getters fall back to the location's
 * display name. Except for Airport, context chooses between a private formattedContext and
 * customContext. Except for Airport, name prefers a non-blank nickname over formattedName. Text
 * pieces are joined through formatOrEmpty and usually passed through trimComma.
 */
package com.weather.location.model

/**
 * Because the interface is sealed, a when expression over FormattedLocation can cover the six
 * nested classes exhaustively without an else branch.
 */
sealed interface FormattedLocation {
    val formattedName: String
    val context: String
    val customContext: String
    val name: String

    data class Airport(
        val location: Location,
        val countryCode: String?,
        val geoIpRegion: String?,
        val nickName: String?,
        val iataCode: String?,
        val isCurrent: Boolean
    ) : FormattedLocation {
        /**
         * Evaluated once when the instance is built, unlike the getters below, which read location
         * fields on every access.
         */
        private val country = location.getCountry(geoIpRegion)
        private val locale = location.locale

        override val formattedName: String
            get() =
                if (iataCode != null) {
                    trimComma(
                        "${location.airportName ?: location.displayName} ${braceOrEmpty(
                            iataCode)}")
                } else {
                    // Falls back to the location's IATA code, then its ICAO code; when both are
                    // null, braceOrEmpty receives null. The airport name likewise falls back to
                    // displayName.
                    val code = location.iataCode ?: location.icaoCode
                    trimComma(
                        "${location.airportName ?: location.displayName} ${braceOrEmpty(
                            code)}")
                }

        override val context: String
            get() =
                trimComma(
                    "${formatOrEmpty(location.city)}${
                        formatOrEmpty(location.adminDistrict)}${country}")

        override val customContext: String
            get() =
                when {
                    // The disputed-area check comes first, so it wins over the US branch below.
                    location.disputedArea == true -> location.displayName.orEmpty()
                    // US airports leave out the country
                    location.isUsLocation() -> "${formatOrEmpty(locale?.locale2)}${
                        formatOrEmpty(location.adminDistrict)}"
                    else ->
                        trimComma(
                            "${formatOrEmpty(locale?.locale2)}${
                                formatOrEmpty(location.adminDistrict)}$country")
                }

        override val name: String
            get() = nickName ?: formattedName
    }

    data class Postal(
        val location: Location,
        val geoIpRegion: String?,
        val nickName: String?,
        val isCurrent: Boolean
    ) : FormattedLocation {
        private val country = location.getCountry(geoIpRegion)
        val locale = location.locale

        private val formattedContext: String
            get() =
                when {
                    // Uses adminDistrict, falling back to locale2 only when the district is null,
                    // followed by the country.
                    location.disputedArea == true -> location.displayName.orEmpty()
                    else ->
                        trimComma(
                            formatOrEmpty(location.adminDistrict ?: locale?.locale2) + country)
                }

        // Nicknamed or current locations, or ones without a formatted context, use the custom context
        override val context: String
            get() =
                if (nickName.isNullOrBlank() && !isCurrent && formattedContext.isNotBlank()) {
                    // For example, with nickName null, isCurrent false and a non-blank
                    // formattedContext, this branch is taken. Any non-blank nickname, or isCurrent
                    // true, switches to customContext.
                    formattedContext
                } else {
                    customContext
                }

        override val customContext: String
            get() =
                when {
                    // Picks the most specific locale field available (locale4, then locale3, then
                    // locale2), then district and postal code, then the country.
                    location.disputedArea == true -> location.displayName.orEmpty()
                    else ->
                        trimComma(
                            "${formatOrEmpty(locale?.locale4 ?: locale?.locale3 ?: locale?.locale2)}${
                                formatOrEmpty("${location.adminDistrict ?: ""} ${
                                    location.postalCode ?: ""}".trim())}$country")
                }

        override val formattedName: String
            get() =
                when {
                    // For example, locale null and postalCode "30301" gives " 30301".trim() =
                    // "30301". When both are missing, the result is an empty string.
                    location.disputedArea == true -> location.displayName.orEmpty()
                    else ->
                        "${locale?.locale4 ?: locale?.locale3 ?: locale?.locale2 ?: ""} ${
                            location.postalCode ?: ""}".trim()
                }

        /**
         * A blank nickname counts as absent, so the generated name is shown instead.
         */
        override val name: String
            get() = nickName?.takeIf { it.isNotBlank() } ?: formattedName
    }

    data class Address(
        val location: Location,
        val geoIpRegion: String?,
        val nickName: String?,
        val isCurrent: Boolean
    ) : FormattedLocation {
        private val country = location.getCountry(geoIpRegion)
        private val locale = location.locale

        // First comma-separated part of the address, falling back to the display name
        private val streetAddress: String
            get() =
                location.address?.let {
                    // Keeps only the text before the first comma. For example, "12 Main St,
                    // Springfield" gives "12 Main St". An address with no comma is kept whole. A
                    // blank result, such as from ", Springfield", falls through to displayName.
                    it.substringBefore(",").trim()
                        .takeIf { maybeAddress -> maybeAddress.isNotBlank() }
                } ?: location.displayName.orEmpty()

        override val formattedName: String
            get() =
                when {
                    // If streetAddress is itself blank, displayName is tried again. orEmpty
                    // applies to the result of the whole when expression.
                    location.disputedArea == true -> location.displayName
                    else -> streetAddress.takeIf { it.isNotBlank() } ?: location.displayName
                }.orEmpty()

        override val context: String
            get() =
                if (nickName.isNullOrBlank() && !isCurrent && formattedContext.isNotBlank()) {
                    formattedContext
                } else {
                    customContext
                }

        override val customContext: String
            get() =
                when {
                    // Unlike formattedContext, this prepends the full address (every
                    // comma-separated part, not just the street) ahead of city, district and
                    // country.
                    location.disputedArea == true -> location.displayName.orEmpty()
                    else ->
                        trimComma(
                            formatOrEmpty(fullAddress) +
                                "${formatOrEmpty(location.city)}${
                                    formatOrEmpty(location.adminDistrict)}$country")
                }

        /**
         * Falls back to displayName, then to an empty string, so this value is never null.
         */
        private val fullAddress: String
            get() = location.address ?: location.displayName.orEmpty()

        private val formattedContext: String
            get() =
                when {
                    // Shows only city, district and country, leaving out the street address used
                    // in formattedName.
                    location.disputedArea == true -> location.displayName.orEmpty()
                    else ->
                        trimComma(
                            formatOrEmpty(location.city) +
                                formatOrEmpty(location.adminDistrict) + country)
                }

        override val name: String
            get() = nickName?.takeIf { it.isNotBlank() } ?: formattedName
    }

    data class City(
        val location: Location,
        val geoIpRegion: String?,
        val nickName: String?,
        val isCurrent: Boolean,
        val currentCountry: String?
    ) : FormattedLocation {
        private val country = location.getCountry(geoIpRegion)
        private val locale = location.locale

        override val formattedName: String
            get() =
                when {
                    // Non-disputed cities use locale2 as their name, or an empty string when the
                    // locale or field is missing.
                    location.disputedArea == true -> location.displayName.orEmpty()
                    else -> locale?.locale2.orEmpty()
                }

        override val context: String
            get() =
                if (nickName.isNullOrBlank() && !isCurrent && formattedContext.isNotBlank()) {
                    formattedContext
                } else {
                    customContext
                }

        // The country is only shown when it differs from the current one
        override val customContext: String
            get() =
                when {
                    // The inline if yields an empty string when country equals currentCountry
                    // (compared with equals). That keeps the country out of the joined text.
                    location.disputedArea == true -> location.displayName.orEmpty()
                    else ->
                        trimComma(
                            "${formatOrEmpty(locale?.locale2)}${
                                formatOrEmpty(location.adminDistrict)}${
                                if (country != currentCountry) {
                                    country
                                } else {
                                    ""
                                }}")
                }

        /**
         * Same country rule as customContext, but without locale2, since formattedName already
         * shows it.
         */
        private val formattedContext: String
            get() =
                when {
                    location.disputedArea == true -> location.displayName.orEmpty()
                    else ->
                        trimComma(
                            formatOrEmpty(location.adminDistrict) +
                                if (country != currentCountry) {
                                    // The if expression is the right-hand operand of the plus, so
                                    // only the country part is conditional, not the district.
                                    country
                                } else {
                                    ""
                                })
                }

        override val name: String
            get() = nickName?.takeIf { it.isNotBlank() } ?: formattedName
    }

    data class Locality(
        val location: Location,
        val geoIpRegion: String?,
        val nickName: String?,
        val isCurrent: Boolean
    ) : FormattedLocation {
        private val country = location.getCountry(geoIpRegion)
        private val locale = location.locale

        override val formattedName: String
            get() =
                when {
                    // Localities use locale3 as their name, one level more specific than City's
                    // locale2.
                    location.disputedArea == true -> location.displayName.orEmpty()
                    else -> locale?.locale3.orEmpty()
                }

        override val context: String
            get() =
                if (nickName.isNullOrBlank() && !isCurrent && formattedContext.isNotBlank()) {
                    formattedContext
                } else {
                    customContext
                }

        override val customContext: String
            get() =
                when {
                    // The district falls back to locale2 when adminDistrict is null, so some
                    // parent area still follows the locality name.
                    location.disputedArea == true -> location.displayName.orEmpty()
                    else ->
                        trimComma(
                            "${formatOrEmpty(locale?.locale3)}${
                                formatOrEmpty(location.adminDistrict ?: locale?.locale2)}$country")
                }

        private val formattedContext: String
            get() =
                when {
                    // Leaves out locale3, which formattedName already shows, and starts from
                    // locale2.
                    location.disputedArea == true -> location.displayName.orEmpty()
                    else ->
                        trimComma(
                            "${formatOrEmpty(locale?.locale2)}${formatOrEmpty(location.adminDistrict)}$country")
                }

        override val name: String
            get() = nickName?.takeIf { it.isNotBlank() } ?: formattedName
    }

    data class Neighborhood(
        val location: Location,
        val geoIpRegion: String?,
        val nickName: String?,
        val isCurrent: Boolean
    ) : FormattedLocation {
        private val locale = location.locale
        private val country = location.getCountry(geoIpRegion)

        override val formattedName: String
            get() =
                when {
                    // Neighborhoods use locale4, the most specific locale field.
                    location.disputedArea == true -> location.displayName.orEmpty()
                    else -> locale?.locale4.orEmpty()
                }

        override val context: String
            get() =
                if (nickName.isNullOrBlank() && !isCurrent && formattedContext.isNotBlank()) {
                    formattedContext
                } else {
                    customContext
                }

        override val customContext: String
            get() =
                when {
                    // Lists the neighborhood (locale4), then its parent (locale3, or locale2 when
                    // locale3 is null), then district and country.
                    location.disputedArea == true -> location.displayName.orEmpty()
                    else ->
                        trimComma(
                            "${formatOrEmpty(locale?.locale4)}${
                                formatOrEmpty(locale?.locale3 ?: locale?.locale2)}${
                                formatOrEmpty(location.adminDistrict)}$country")
                }

        private val formattedContext: String
            get() =
                when {
                    // Same as customContext minus the leading locale4, which the name already
                    // carries.
                    location.disputedArea == true -> location.displayName.orEmpty()
                    else ->
                        trimComma(
                            "${formatOrEmpty(locale?.locale3 ?: locale?.locale2)}${
                                formatOrEmpty(location.adminDistrict)}$country")
                }

        override val name: String
            get() = nickName?.takeIf { it.isNotBlank() } ?: formattedName
    }
}
