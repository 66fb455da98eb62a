/*
 * Defines the radar configuration feature key, whose fallback payload is an embedded JSON document
 * decoded on first use rather than a value built in code. The key exposes a name, the
 * RadarConfigPayload serializer and an on-by-default flag. loadDefaultPayload passes the raw JSON
 * through FeaturesJson with that same serializer, and the lazy delegate on default calls it once
 * and keeps the result. Changing the defaults therefore means editing JSON text, and that text
 * must stay in step with the RadarConfigPayload classes, because any mismatch only shows up when
 * the string is decoded.
 */
package com.weather.corgikit.features

import com.weather.corgikit.features.config.RadarConfigPayload

import kotlinx.serialization.KSerializer

/**
 * There is a single instance of this key, so every caller shares one decoded default. The payload
 * holds six addOns and fifteen overlays. Each add-on has a type, id, description key, icon and
 * analytics name, plus a productId, except windstream, which names a direction product and a speed
 * product instead. Each overlay has label and description keys, a thumbnail path, a zoomLevel (5
 * for severe_outlook, 7 for the rest) and animations built from optional past, future and extended
 * segments plus tickIntervalMinutes. Two others entries follow, then light, dark and satellite
 * styles, each a styleUrl plus regionalStyleUrls keyed by region then language (US with en and
 * es).
 */
object RadarConfigFeatureKey : FeatureKey<RadarConfigPayload>() {
    /**
     * The literal returned as this key's name. It has no tie to the serializer or the embedded
     * JSON, so changing it leaves the default payload untouched. It does change the identifier
     * seen by any code that reads FeatureKey.name, so it must be kept verbatim, including its
     * suffix, wherever that string is matched.
     */
    override val name = "radar-config-android"
    /**
     * Generated kotlinx.serialization serializer for RadarConfigPayload. loadDefaultPayload
     * decodes with this same property, so the embedded defaults are checked against exactly the
     * schema the key advertises. Several entries omit keys that others carry: productId on the
     * windstream add-on, id on most animations such as those of severe_outlook, clouds and temp,
     * and id on the second others entry. Each of those properties must be optional in the payload
     * classes, or decoding throws a MissingFieldException on first access to default.
     */
    override val serializer: KSerializer<RadarConfigPayload> = RadarConfigPayload.serializer()
    /**
     * Unlike the travel revamp key, this key is on by default.
     * ResolvedFeature.default(RadarConfigFeatureKey) gives isOn true, the decoded payload and a
     * null source. Because that call reads default, the first fallback resolution is also when the
     * embedded JSON gets parsed. A malformed edit to the string therefore fails there, not when
     * the object is first loaded.
     */
    override val defaultIsOn = true

    /**
     * lazy with no mode argument is synchronized, so concurrent first reads decode the JSON once
     * and later reads return the cached instance. Deferring the work keeps object initialization
     * from parsing the large string, and it ensures serializer is already assigned when
     * loadDefaultPayload runs. If decoding throws, the exception reaches the first reader and
     * nothing is cached. The next read of default then retries the parse and throws again for the
     * same text.
     */
    override val default by lazy(::loadDefaultPayload)

    /**
     * Any JSON key the payload classes do not declare passes only if FeaturesJson is set to ignore
     * unknown keys. Spans are in minutes. The radar overlay's past segment covers 120 at 5-minute
     * steps (24 steps) and its future covers 375 (6 h 15 min, 75 steps). radar_24hr chains a
     * 360-minute future with a 1500-minute extended segment (25 h), radar_72hr extends 4260 (71
     * h), and snow_48hr_future spans 2820 (47 h). Most past segments use 105 minutes with
     * timesOffsetMinute 5, while futures use 0. Ids need not equal types: the wildfire add-on's id
     * is wildfires.
     */
    private fun loadDefaultPayload(): RadarConfigPayload = FeaturesJson.decodeFromString(serializer, """
    {
      "addOns": [
        {
          "type": "tropical_tracks",
          "productId": "9066",
          "id": "tropical_tracks",
          "descriptionTKey": "Maps:tropicalTracksDescription",
          "icon": "map_addon_hurricane",
          "analyticsName": "tropical cyclone"
        },
        {
          "type": "lightning",
          "productId": "408",
          "id": "lightning",
          "descriptionTKey": "Maps:lightningDescription",
          "icon": "map_addon_lightning",
          "analyticsName": "lightning"
        },
        {
          "type": "severe_alerts",
          "productId": "648",
          "id": "severe_alerts",
          "descriptionTKey": "Maps:severeAlertsDescription",
          "icon": "map_addon_severe_weather",
          "analyticsName": "severe alerts"
        },
        {
          "type": "storm_cells",
          "productId": "790",
          "id": "storm_cells",
          "descriptionTKey": "Maps:stormCellsDescription",
          "icon": "map_addon_storm_cells",
          "analyticsName": "storm cells"
        },
        {
          "type": "windstream",
          "id": "windstream",
          "directionProduct": "132:Winddirectionfromwhichblowingheightaboveground",
          "speedProduct": "33:Windspeedheightaboveground",
          "descriptionTKey": "Maps:windstreamDescription",
          "icon": "map_addon_windy",
          "analyticsName": "windstream"
        },
        {
          "type": "wildfire",
          "id": "wildfires",
          "productId": "649",
          "descriptionTKey": "Maps:wildFiresDescription",
          "icon": "map_addon_wildfire",
          "analyticsName": "wildfires"
        }
      ],
      "overlays": [
        {
          "id": "radar",
          "labelTKey": "Maps:highRes6HrRadar",
          "description": "Maps:highRes6HrRadarDescription",
          "analyticsName": "radar 6hr",
          "thumbnail": "/radar/images/layer_thumbnail_radar.png",
          "zoomLevel": 7,
          "animations": [
            {
              "id": "radar-6Hrs",
              "past": {
                "type": "raster",
                "productId": "twcRadarHcMosaic",
                "durationMinutes": 120,
                "intervalMinutes": 5,
                "timesOffsetMinute": 0
              },
              "future": {
                "type": "raster",
                "productId": "radarFcstV3",
                "durationMinutes": 375,
                "intervalMinutes": 5,
                "timesOffsetMinute": 0
              },
              "tickIntervalMinutes": 15
            }
          ]
        },
        {
          "id": "radar_24hr",
          "labelTKey": "Maps:longRange24HrRadar",
          "description": "Maps:longRange24HrRadarDescription",
          "analyticsName": "radar 24hr",
          "thumbnail": "/radar/images/layer_thumbnail_radar24hr.png",
          "zoomLevel": 7,
          "animations": [
            {
              "id": "radar-24Hrs",
              "future": {
                "type": "raster",
                "productId": "radarFcstV3",
                "durationMinutes": 360,
                "intervalMinutes": 60,
                "timesOffsetMinute": 0
              },
              "extended": {
                "type": "raster",
                "productId": "grafRadarFcstGlobal",
                "durationMinutes": 1500,
                "intervalMinutes": 60,
                "timesOffsetMinute": 0
              },
              "tickIntervalMinutes": 45
            }
          ]
        },
        {
          "id": "radar_72hr",
          "labelTKey": "Maps:ultraLongRange72HrRadar",
          "description": "Maps:ultraLongRange72HrRadarDescription",
          "analyticsName": "radar 72hr",
          "thumbnail": "/radar/images/layer_thumbnail_radar72hr.png",
          "zoomLevel": 7,
          "animations": [
            {
              "id": "radar-72Hrs",
              "future": {
                "type": "raster",
                "productId": "radarFcstV3",
                "durationMinutes": 360,
                "intervalMinutes": 60,
                "timesOffsetMinute": 0
              },
              "extended": {
                "type": "raster",
                "productId": "grafRadarFcstGlobal",
                "durationMinutes": 4260,
                "intervalMinutes": 60,
                "timesOffsetMinute": 0
              },
              "tickIntervalMinutes": 180
            }
          ]
        },
        {
          "id": "severe_outlook",
          "labelTKey": "Maps:severeOutlook",
          "description": "Maps:severeOutlookDescriptionRefreshed",
          "analyticsName": "severe outlook",
          "thumbnail": "/radar/images/layer_thumbnail_severe_outlook.png",
          "zoomLevel": 5,
          "animations": [
            {
              "past": {
                "type": "severe_outlook",
                "productId": "6030",
                "id": "severe_outlook"
              },
              "tickIntervalMinutes": 15
            }
          ]
        },
        {
          "id": "radar_clouds",
          "labelTKey": "Maps:radarAndClouds",
          "description": "Maps:radarAndCloudsDesc",
          "analyticsName": "radar and clouds",
          "thumbnail": "/radar/images/layer_thumbnail_radar_clouds.png",
          "zoomLevel": 7,
          "animations": [
            {
              "id": "radar_clouds-2Hrs",
              "past": {
                "type": "raster",
                "productId": "satrad",
                "durationMinutes": 120,
                "intervalMinutes": 15,
                "timesOffsetMinute": 0
              },
              "tickIntervalMinutes": 15
            },
            {
              "id": "radar_clouds-24Hrs",
              "future": {
                "type": "raster",
                "productId": "sensibleWeather1hrFcst",
                "durationMinutes": 1500,
                "intervalMinutes": 60,
                "timesOffsetMinute": 0
              },
              "tickIntervalMinutes": 45
            },
            {
              "id": "radar_clouds-72Hrs",
              "future": {
                "type": "raster",
                "productId": "sensibleWeather1hrFcst",
                "durationMinutes": 4260,
                "intervalMinutes": 60,
                "timesOffsetMinute": 0
              },
              "tickIntervalMinutes": 180
            }
          ]
        },
        {
          "id": "clouds",
          "labelTKey": "Maps:clouds",
          "description": "Maps:cloudsDesc",
          "analyticsName": "clouds",
          "thumbnail": "/radar/images/layer_thumbnail_clouds.png",
          "zoomLevel": 7,
          "animations": [
            {
              "past": {
                "type": "raster",
                "productId": "sat",
                "durationMinutes": 120,
                "intervalMinutes": 15,
                "timesOffsetMinute": 0
              },
              "tickIntervalMinutes": 15
            }
          ]
        },
        {
          "id": "temp",
          "labelTKey": "Maps:temperature",
          "description": "Maps:temperatureDesc",
          "analyticsName": "temperature",
          "thumbnail": "/radar/images/layer_thumbnail_temperature.png",
          "zoomLevel": 7,
          "animations": [
            {
              "past": {
                "type": "raster",
                "productId": "temp",
                "durationMinutes": 105,
                "intervalMinutes": 15,
                "timesOffsetMinute": 5
              },
              "future": {
                "type": "raster",
                "productId": "tempFcst",
                "durationMinutes": 375,
                "intervalMinutes": 15,
                "timesOffsetMinute": 0
              },
              "tickIntervalMinutes": 15
            }
          ]
        },
        {
          "id": "feels_like",
          "labelTKey": "Maps:feelsLike",
          "description": "Maps:feelsLikeDesc",
          "analyticsName": "feels like",
          "thumbnail": "/radar/images/layer_thumbnail_feels_like.png",
          "zoomLevel": 7,
          "animations": [
            {
              "past": {
                "type": "raster",
                "productId": "feelsLike",
                "durationMinutes": 105,
                "intervalMinutes": 15,
                "timesOffsetMinute": 5
              },
              "future": {
                "type": "raster",
                "productId": "feelsLikeFcst",
                "durationMinutes": 375,
                "intervalMinutes": 15,
                "timesOffsetMinute": 0
              },
              "tickIntervalMinutes": 15
            }
          ]
        },
        {
          "id": "uv_index",
          "labelTKey": "Maps:uvIndex",
          "description": "Maps:uvIndexDesc",
          "analyticsName": "uv index",
          "thumbnail": "/radar/images/layer_thumbnail_uv_index.png",
          "zoomLevel": 7,
          "animations": [
            {
              "past": {
                "type": "raster",
                "productId": "uv",
                "durationMinutes": 105,
                "intervalMinutes": 15,
                "timesOffsetMinute": 5
              },
              "future": {
                "type": "raster",
                "productId": "uvFcst",
                "durationMinutes": 375,
                "intervalMinutes": 15,
                "timesOffsetMinute": 0
              },
              "tickIntervalMinutes": 15
            }
          ]
        },
        {
          "id": "dew_point",
          "labelTKey": "Maps:dewPoint",
          "description": "Maps:dewPointDesc",
          "analyticsName": "dew point",
          "thumbnail": "/radar/images/layer_thumbnail_dew_point.png",
          "zoomLevel": 7,
          "animations": [
            {
              "past": {
                "type": "raster",
                "productId": "dewpoint",
                "durationMinutes": 105,
                "intervalMinutes": 15,
                "timesOffsetMinute": 5
              },
              "future": {
                "type": "raster",
                "productId": "dewpointFcst",
                "durationMinutes": 375,
                "intervalMinutes": 15,
                "timesOffsetMinute": 0
              },
              "tickIntervalMinutes": 15
            }
          ]
        },
        {
          "id": "precip_24hr",
          "labelTKey": "Maps:past24HrPrecipitation",
          "description": "Maps:past24HrPrecipitationDesc",
          "analyticsName": "24hr past precip",
          "thumbnail": "/radar/images/layer_thumbnail_past_24_hr_precip.png",
          "zoomLevel": 7,
          "animations": [
            {
              "past": {
                "type": "raster",
                "productId": "precip24hr",
                "durationMinutes": 105,
                "intervalMinutes": 15,
                "timesOffsetMinute": 5
              },
              "tickIntervalMinutes": 15
            }
          ]
        },
        {
          "id": "snow_24hr_past",
          "labelTKey": "Maps:past24HrSnowfall",
          "description": "Maps:past24HrSnowfallDesc",
          "analyticsName": "24hr past snow",
          "thumbnail": "/radar/images/layer_thumbnail_past_24_hr_snowfall.png",
          "zoomLevel": 7,
          "animations": [
            {
              "past": {
                "type": "raster",
                "productId": "snow24hr",
                "durationMinutes": 105,
                "intervalMinutes": 15,
                "timesOffsetMinute": 5
              },
              "tickIntervalMinutes": 15
            }
          ]
        },
        {
          "id": "snow_48hr_future",
          "labelTKey": "Maps:48HrFutureSnowfall",
          "description": "Maps:48HrFutureSnowfallDesc",
          "analyticsName": "48hr future snow",
          "thumbnail": "/radar/images/layer_thumbnail_future_24_hr_snowfall.png",
          "zoomLevel": 7,
          "animations": [
            {
              "future": {
                "type": "raster",
                "productId": "snow1hrCumulativePrecipFcst",
                "durationMinutes": 2820,
                "intervalMinutes": 60,
                "timesOffsetMinute": 0
              },
              "tickIntervalMinutes": 90
            }
          ]
        },
        {
          "id": "ddi",
          "labelTKey": "Maps:driveDifficulty",
          "description": "Maps:driveDifficultyDesc",
          "analyticsName": "driving difficulty",
          "thumbnail": "/radar/images/layer_thumbnail_driving_difficulty.png",
          "zoomLevel": 7,
          "animations": [
            {
              "past": {
                "type": "raster",
                "productId": "rwi",
                "durationMinutes": 105,
                "intervalMinutes": 15,
                "timesOffsetMinute": 5
              },
              "tickIntervalMinutes": 15
            }
          ]
        },
        {
          "id": "wind_speed",
          "labelTKey": "Maps:windSpeed",
          "description": "Maps:windSpeedDesc",
          "analyticsName": "wind",
          "thumbnail": "/radar/images/layer_thumbnail_wind_speed.png",
          "zoomLevel": 7,
          "animations": [
            {
              "past": {
                "type": "raster",
                "productId": "windSpeed",
                "durationMinutes": 105,
                "intervalMinutes": 15,
                "timesOffsetMinute": 5
              },
              "future": {
                "type": "raster",
                "productId": "windSpeedFcst",
                "durationMinutes": 375,
                "intervalMinutes": 15,
                "timesOffsetMinute": 0
              },
              "tickIntervalMinutes": 15
            }
          ]
        }
      ],
      "others": [
        {
          "id": "flu",
          "type": "flu_risk",
          "productId": "flu-risk"
        },
        {
          "type": "raster",
          "productId": "breathingFcst_v2"
        }
      ],
      "styles": {
        "light": {
          "styleUrl": "mapbox://styles/example/style-light",
          "regionalStyleUrls": {
            "US": {
              "en": "mapbox://styles/example/style-light-us-en",
              "es": "mapbox://styles/example/style-light-us-es"
            }
          }
        },
        "dark": {
          "styleUrl": "mapbox://styles/example/style-dark",
          "regionalStyleUrls": {
            "US": {
              "en": "mapbox://styles/example/style-dark-us-en",
              "es": "mapbox://styles/example/style-dark-us-es"
            }
          }
        },
        "satellite": {
          "styleUrl": "mapbox://styles/example/style-satellite",
          "regionalStyleUrls": {
            "US": {
              "en": "mapbox://styles/example/style-satellite-us-en",
              "es": "mapbox://styles/example/style-satellite-us-es"
            }
          }
        }
      }
    }
""")
}
