/*
 * Records map-page analytics by writing values into the maps summary recorder that the handler
 * supplies. Most methods store the "yes" flag value under one MapsSummaryAttribute. The time on
 * maps is measured with a seconds stopwatch that is started and paused under the same attribute
 * key. The map type is stored in tagMapsSummaryEvent just before the handler tags the maps summary
 * event, so any flags recorded earlier are already on the recorder by then.
 */
package com.weather.Weather.map.interactive.pangea;

import com.google.common.base.Preconditions;
import com.weather.Weather.analytics.Attribute;
import com.weather.Weather.analytics.LocalyticsAttributeValues.LocalyticsAttributeValue;
import com.weather.Weather.analytics.LocalyticsEvent;
import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.analytics.LocalyticsRecorder;
import com.weather.Weather.analytics.map.LocalyticsMapAttributesProvider;
import com.weather.Weather.analytics.map.MapType;
import com.weather.Weather.analytics.map.MapsSummaryAttribute;
import com.weather.Weather.map.MapStyle;

public class LocalyticsController {
    /**
     * Shared instance that turns a MapStyle into the attribute marking that style as viewed.
     */
    private final LocalyticsMapAttributesProvider attributesProvider;
    private final LocalyticsHandler localyticsHandler;
    /**
     * Fetched once from the handler in the constructor; every record method writes into this same
     * recorder.
     */
    private final LocalyticsRecorder mapsSummaryRecorder;

    public LocalyticsController(final LocalyticsHandler localyticsHandler) {
        // A null handler fails here at construction instead of at the first recording call.
        Preconditions.checkNotNull(localyticsHandler);
        this.localyticsHandler = localyticsHandler;
        this.mapsSummaryRecorder = localyticsHandler.getMapsSummaryRecorder();
        attributesProvider = LocalyticsMapAttributesProvider.getInstance();
    }

    public void startTimeOnMapsRecording()
    {
        // Starts the seconds stopwatch under TIME_SPENT_ON_MAPS; stopTimeOnMapsRecording pauses
        // the stopwatch under that same key.
        mapsSummaryRecorder.startSecondsStopwatch(MapsSummaryAttribute.TIME_SPENT_ON_MAPS);
    }

    public void stopTimeOnMapsRecording()
    {
        mapsSummaryRecorder.pauseStopwatch(MapsSummaryAttribute.TIME_SPENT_ON_MAPS);
    }

    /** Sets Localytics value when the animation is paused. */
    void recordAnimationPaused(final Attribute attribute)
    {
        // The caller picks the attribute, so this can flag any Attribute, not only the
        // paused-animation one.
        mapsSummaryRecorder.putValue(attribute, LocalyticsAttributeValue.BOOLEAN_YES.getValue());
    }

    /** Sets Localytics value when the user uses the scrubber*/
    void recordScrubbingUsed()
    {
        mapsSummaryRecorder.putValue(MapsSummaryAttribute.SCRUBBED_ANIMATION, LocalyticsAttributeValue.BOOLEAN_YES.getValue());
    }

    /** Sets Localytics that user clicked on Storm Cell Info on the Map page*/
    public void recordStormCellInfoClicked()
    {
        mapsSummaryRecorder.putValue(MapsSummaryAttribute.STORM_CELL_INFO_CLICKED,LocalyticsAttributeValue.BOOLEAN_YES.getValue());
    }

    public void recordStormInfoShared() {
        mapsSummaryRecorder.putValue(MapsSummaryAttribute.STORM_CELL_SHARED_CLICKED,LocalyticsAttributeValue.BOOLEAN_YES.getValue());
    }
    /** Sets the map style viewed by the user */
    public void recordMapStyleViewed(final MapStyle mapStyle)
    {
        Preconditions.checkNotNull(mapStyle);
        // The attribute depends on the style, so each MapStyle gets its own viewed flag rather
        // than one shared value.
        final MapsSummaryAttribute attribute = attributesProvider.getStyleViewedAttribute(mapStyle);
        mapsSummaryRecorder.putValue(attribute, LocalyticsAttributeValue.BOOLEAN_YES.getValue());
    }

    /** Records when a map page is launched with roads-above-weather seetings on*/
    public void recordRoadsAboveWeatherViewed()
    {
        mapsSummaryRecorder.putValue(MapsSummaryAttribute.ROADS_ABOVE_WEATHER_VIEWED, LocalyticsAttributeValue.BOOLEAN_YES.getValue());
    }

    /** Records when a map page is launched with roads-below-weather seetings on*/
    public void recordRoadsBelowWeatherViewed()
    {
        mapsSummaryRecorder.putValue(MapsSummaryAttribute.ROADS_BELOW_WEATHER_VIEWED, LocalyticsAttributeValue.BOOLEAN_YES.getValue());
    }

    /** Records alert click from alert list on maps page */
    public void recordAlertClicked(final String productCode)
    {
        // A switch on a null String would throw anyway; the check makes that failure explicit at
        // entry.
        Preconditions.checkNotNull(productCode);

        // Only the five listed codes record anything; any other code, for example "612", matches
        // no case and leaves the recorder unchanged.
        switch (productCode) {
            case "607":
                mapsSummaryRecorder.putValue(MapsSummaryAttribute.ALERT_MARINE_CLICKED, LocalyticsAttributeValue.BOOLEAN_YES.getValue());
                break;
            case "608":
                mapsSummaryRecorder.putValue(MapsSummaryAttribute.ALERT_SEVERE_STORM_CLICKED, LocalyticsAttributeValue.BOOLEAN_YES.getValue());
                break;
            case "609":
                mapsSummaryRecorder.putValue(MapsSummaryAttribute.ALERT_FLOOD_CLICKED, LocalyticsAttributeValue.BOOLEAN_YES.getValue());
                break;
            case "610":
                mapsSummaryRecorder.putValue(MapsSummaryAttribute.ALERT_WINTER_CLICKED, LocalyticsAttributeValue.BOOLEAN_YES.getValue());
                break;
            case "611":
                mapsSummaryRecorder.putValue(MapsSummaryAttribute.ALERT_OTHER_CLICKED, LocalyticsAttributeValue.BOOLEAN_YES.getValue());
                break;
        }
    }

    /** Tags Localytics for maps page*/
    public void tagMapsSummaryEvent(final MapType mapType)
    {
        Preconditions.checkNotNull(mapType);
        // The map type is stored as its toString() text and must be put before tagging so the
        // summary event carries it.
        mapsSummaryRecorder.putValue(MapsSummaryAttribute.MAP_TYPE, mapType.toString() );
        this.localyticsHandler.tagSummaryEvent(LocalyticsEvent.MAPS_SUMMARY);
    }
}
