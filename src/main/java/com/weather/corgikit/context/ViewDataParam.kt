/*
 * Maps each view data parameter to its string key, and gives Unknown to EnumConverter as the
 * default value.
 */
package com.weather.corgikit.context

import com.weather.util.enums.EnumConverter

enum class ViewDataParam(override val key: String)
    : EnumConverter<ViewDataParam> {

    Language("language"),
    GeoCode("geocode"),
    Units("units"),
    Par("par"),
    InsightType("insightType"),
    IcaoCodes("icaoCodes"),
    FaFlightId("faFlightId"),
    StartTime("startTime"),
    EndTime("endTime"),
    Altitude("altitude"),
    SelectedDates("selectedDates"),
    StormbreakerUsername("stormbreakerUsername"),
    Activity("activity"),
    /**
     * Key casing is not uniform: some keys are all lowercase (startson, durationmin) and others
     * are camelCase, so each entry carries its key spelled exactly as given.
     */
    StartsOn("startson"),
    DurationMin ("durationmin"),
    MaxHours ("maxHours"),
    Count ("count"),
    ContentType ("contentType"),
    FallbackAssetID("fallbackAssetID"),
    UserId ("userId"),
    ActivityDurMin ("activitydurmin"),
    WindowDurMin ("windowdurmin"),
    WindowStartUtc ("windowstartutc"),
    Sort ("sort"),

    ViewedGeocode("viewedGeocode"),
    ViewedPlaceId("viewedPlaceId"),

    Unknown("unknown");


    /**
     * Always returns Unknown, so that entry must stay in the enum.
     */
    override val default: ViewDataParam get() {
        return Unknown
    }
}
