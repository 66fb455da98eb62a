package com.weather.corgikit.features.config

/**
 * Bundled radar map config as JSON: add-ons, map overlays with their animation tile specs,
 * other weather products and Mapbox style URLs.
 */
const val BUNDLED_RADAR_CONFIG_JSON = """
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
          "styleUrl": "mapbox://styles/weather/cmq18dhse00gk01s67nky5oc4",
          "regionalStyleUrls": {
            "US": {
              "en": "mapbox://styles/weather/cmuhexecp00bx01s98qplc9v7",
              "es": "mapbox://styles/weather/cmv8jcq0p000w01s810mf9psm"
            }
          }
        },
        "dark": {
          "styleUrl": "mapbox://styles/weather/cmpzizddb007f01s0480lew2j",
          "regionalStyleUrls": {
            "US": {
              "en": "mapbox://styles/weather/cmuhira0b00cq01s9enkn2lqc",
              "es": "mapbox://styles/weather/cmv8lkur400s001qlhzj2e89v"
            }
          }
        },
        "satellite": {
          "styleUrl": "mapbox://styles/weather/cmpzjludd000401qs2inuays8",
          "regionalStyleUrls": {
            "US": {
              "en": "mapbox://styles/weather/cmuhiynlg00c601rw7h368p3c",
              "es": "mapbox://styles/weather/cmv8ltfci001e01s8au2bbe9p"
            }
          }
        }
      }
    }
"""
