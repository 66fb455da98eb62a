/*
 * Builds request URLs for static map images by filling a fixed template of {NAME} placeholders
 * through regex replacement. The companion functions unpack a StaticMapParams and call one of two
 * getUrl overloads. One adds separate time-slice and forecast-time-slice values, and the other
 * adds a single combined time slice. Both start from getBaseUrlString, which clamps the level of
 * detail, rounds the coordinates to a grid that is coarser at low detail, and fills in location,
 * size, product and language. The API key is filled in last.
 */
package com.weather.Weather.widgets

import java.math.BigDecimal
import java.util.regex.Pattern
import kotlin.math.pow

class StaticMapConfig {

    companion object {
        /**
         * Appended to the base template only when time slices are given; its {TS} and {FTS}
         * placeholders are filled right after appending.
         */
        const val DEFAULT_TS_URL = "&ts={TS}"
        const val DEFAULT_TS_FTS_URL = "$DEFAULT_TS_URL&fts={FTS}"
        /**
         * Level of detail used when the requested one lies outside 1..14.
         */
        const val DEFAULT_LOD = 7

        /**
         * Ignores combinedTimeSlice; the URL gets ts and fts only when both timeSlice and
         * forecastTimeSlice are set.
         */
        fun getParametrizedStaticMapsUrl(
            key: StaticMapParams
        ): String {
            key.run {
                return ParameterizeStaticMapUrl.getUrl(
                    key = this.key,
                    lat = lat,
                    lng = lng,
                    width = width,
                    height = height,
                    lod = lod,
                    product = product,
                    timeSlice = timeSlice,
                    forecastTimeSlice = forecastTimeSlice,
                    language = language
                )
            }
        }

        /**
         * Ignores timeSlice and forecastTimeSlice; combinedTimeSlice, if set, is inserted as given
         * as the ts value.
         */
        fun getParametrizedStaticMapsUrlCombineTimeSlice(
            key: StaticMapParams
        ): String {
            key.run {
                return ParameterizeStaticMapUrl.getUrl(
                    key = this.key,
                    lat = lat,
                    lng = lng,
                    width = width,
                    height = height,
                    lod = lod,
                    product = product,
                    combinedTimeSlice = combinedTimeSlice,
                    language = language
                )
            }
        }
    }

    /**
     * @property LATITUDE_KEY latitude
     * @property LONGITUDE_KEY longitude
     * @property HEIGHT_KEY height
     * @property WIDTH_KEY width
     * @property LOD_KEY level of detail
     * @property DEFAULT_STATIC_MAP_URL Static Map base URL
     * @property PRODUCT_KEY determines which product you want on the map
     * @property TIME_SLICE_KEY Time slice of the map
     */
    object ParameterizeStaticMapUrl {
        /**
         * Each placeholder in this template is replaced in turn; ts and fts are not part of it and
         * are appended by getUrl.
         */
        val DEFAULT_STATIC_MAP_URL =
            "https://api.weather.com/v2/maps/dynamic?geocode={LAT},{LON}&h={HEIGHT}&a=0&w={WIDTH}&lod={LOD}&product={PRODUCT}&language={LANG}&apiKey={KEY}"

        val LATITUDE_KEY = Pattern.compile("\\{LAT\\}")
        val LONGITUDE_KEY = Pattern.compile("\\{LON\\}")
        val HEIGHT_KEY = Pattern.compile("\\{HEIGHT\\}")
        val WIDTH_KEY = Pattern.compile("\\{WIDTH\\}")
        val LOD_KEY = Pattern.compile("\\{LOD\\}")
        val PRODUCT_KEY = Pattern.compile("\\{PRODUCT\\}")
        val LANGUAGE = Pattern.compile("\\{LANG\\}")

        //time slice of map
        val TIME_SLICE_KEY = Pattern.compile("\\{TS\\}")

        //forecast time slice
        val FORECAST_TIME_SLICE_KEY = Pattern.compile("\\{FTS\\}")

        val API_KEY = Pattern.compile("\\{KEY\\}")

        /**
         * Product used when the caller passes null.
         */
        val previewProduct: String
            get() = "twcRadarHcMosaic"

        fun getBaseUrlString(lat: Double, lng: Double, width: Int, height: Int, lod: Int, product: String?, language: String): String {
            var mutableLod = lod
            val baseUrl = DEFAULT_STATIC_MAP_URL
            // Out-of-range detail falls back to 7, so lod 0 or 20 yields lod=7 in the URL and
            // coordinates rounded to the 0.5 grid.
            if (lod > 14 || lod < 1) {
                mutableLod = DEFAULT_LOD
            }
            val scaledLat = getScaledCoord(lat, mutableLod).toString()
            val scaledLng = getScaledCoord(lng, mutableLod).toString()
            val dateProduct = product ?: previewProduct

            // Each step replaces every occurrence of one placeholder in the result of the step
            // before; {KEY} is left for getUrl to fill.
            return LATITUDE_KEY.matcher(baseUrl).replaceAll(scaledLat).run {
                LONGITUDE_KEY.matcher(this).replaceAll(scaledLng)
            }.run {
                WIDTH_KEY.matcher(this).replaceAll(width.toString())
            }.run {
                HEIGHT_KEY.matcher(this).replaceAll(height.toString())
            }.run {
                LOD_KEY.matcher(this).replaceAll(mutableLod.toString())
            }.run {
                PRODUCT_KEY.matcher(this).replaceAll(dateProduct)
            }.run {
                LANGUAGE.matcher(this).replaceAll(language)
            }
        }

        /**
         * Rounds the coordinate depending on the level of detail:
         * lod 1 <= 4, rounds to nearest 1
         * lod >=5 <= 7, rounds to nearest 0.5
         * lod >= 8 <= 11, rounds to nearest 0.05
         * otherwise, rounds to nearest 0.005
         */
        fun getScaledCoord(coord: Double, lod: Int): BigDecimal {
            // i is the number of decimals kept: lod 1..4 gives 0, 5..7 gives 1, 8..11 gives 2, and
            // anything else, including lod below 1, gives 3.
            val i = when {
                lod < 1 || lod > 4 -> when {
                    lod < 5 || lod > 7 -> when {
                        lod < 8 || lod > 11 -> 3
                        else -> 2
                    }
                    else -> 1
                }
                else -> 0
            }
            // The grid step is 5·10^-i, giving 0.5, 0.05 or 0.005; for i = 0 the negative value
            // skips the snapping below, which leaves plain rounding to an integer.
            val multiFactor: Double = when (i) {
                0 -> -1.0
                else -> 5 * 10.0.pow((i * -1).toDouble())
            }
            // The coordinate is first rounded half-up to i decimals and then snapped to the grid,
            // so two roundings apply; for lod 3, 40.73 becomes 41.
            val scale = BigDecimal(coord).setScale(i, BigDecimal.ROUND_HALF_UP)

            // For lod 7, 40.73 rounds to 40.7, 40.7 / 0.5 = 81.4 rounds to 81, and 81 × 0.5 gives
            // 40.5; for lod 10, 40.73 / 0.05 = 814.6, which rounds to 815 and gives 40.75.
            val roundVal = when {
                multiFactor > 0.0 -> {
                    Math.round(scale.toDouble() / multiFactor) * multiFactor
                }
                else -> scale.toDouble()
            }
            // Re-scaling drops floating-point residue from the multiplication, so toString gives
            // exactly i decimals, such as 40.75 instead of a long binary expansion.
            return BigDecimal(roundVal).setScale(i, BigDecimal.ROUND_HALF_UP)
        }

        /**
         *
         * @param key api key
         * @param lat geo location
         * @param lng geo location
         * @param width final image width
         * @param height final image height
         * @param lod level of detail
         * @return url string
         */
        fun getUrl(
            key: String,
            lat: Double,
            lng: Double,
            width: Int,
            height: Int,
            lod: Int,
            product: String?,
            timeSlice: Long?,
            forecastTimeSlice: Long?,
            language: String
        ): String {

            var baseUrlString = getBaseUrlString(lat, lng, width, height, lod, product, language)

            // Both slices must be non-null; if only one is given, neither ts nor fts is added.
            baseUrlString = when {
                timeSlice != null && forecastTimeSlice != null -> {
                    TIME_SLICE_KEY.matcher("$baseUrlString$DEFAULT_TS_FTS_URL").replaceAll(timeSlice.toString())
                        .run {
                            FORECAST_TIME_SLICE_KEY.matcher(this).replaceAll(forecastTimeSlice.toString())
                        }
                }
                else -> {
                    baseUrlString
                }
            }

            // The key goes in after any appended parameters, as the final template step.
            return API_KEY.matcher(baseUrlString).replaceAll(key)
        }

        fun getUrl(
            key: String,
            lat: Double,
            lng: Double,
            width: Int,
            height: Int,
            lod: Int,
            product: String?,
            combinedTimeSlice: String?,
            language: String
        ): String {

            var baseUrlString = getBaseUrlString(lat, lng, width, height, lod, product, language)

            // A null value leaves the URL without any ts parameter.
            baseUrlString = when {
                combinedTimeSlice != null -> {
                    TIME_SLICE_KEY.matcher("$baseUrlString$DEFAULT_TS_URL").replaceAll(combinedTimeSlice)
                }
                else -> {
                    baseUrlString
                }
            }

            // As in the other overload, the key is the last placeholder filled.
            return API_KEY.matcher(baseUrlString).replaceAll(key)
        }
    }
}
