/*
 * Builds the radar event tile for the plus-three module from upcoming precipitation events, or
 * returns null when none are expected. It asks the precipitation facade for events in the next
 * three hours and uses only the first one. That event's type becomes a localized message in a tile
 * that opens the radar map screen and carries the radar tile's analytics name.
 */
package com.weather.Weather.app;

import android.content.Context;

import com.weather.Weather.map.interactive.pangea.RadarMapActivity;
import com.weather.baselib.R;
import com.weather.commons.analytics.home.PlusThreeTags;
import com.weather.commons.facade.Precipitation;
import com.weather.commons.facade.PrecipitationFacade;

import java.util.List;

/**
 * Radar tile in plus3 module.
 */

public class RadarEventTile {

    /**
     * Gets event tile as plus three tile based on precipitation events in the next three hours
     * @param precipitationFacade precipitation facade
     * @param context context
     * @return plus three (radar event) tile
     */
    PlusThreeTile getRadarEventTile(PrecipitationFacade precipitationFacade, Context context) {
        PlusThreeTile radarEventTile = null;
        // 10800000 ms is three hours (3 x 60 x 60 x 1000).
        List<Precipitation> notificationList = precipitationFacade.getFilteredEventListInNextFewHours(10800000L);

        // Only the first returned event is shown; when the list is empty the caller receives null.
        if (!notificationList.isEmpty()) {
            radarEventTile = getTileUi(notificationList.get(0), context);
        }
        return radarEventTile;
    }

    /**
     * Maps event types 1 to 4 to localized strings, and any other type to an empty string. The
     * switch unboxes the Integer, which is why getTileUi checks it for null before calling.
     */
    private String getEventMessage(Context context, Integer eventType) {

        String message = "";

        switch (eventType) {
            case 1:
                message = context.getString(2131297773);
                break;

            case 2:
                message = context.getString(2131297774);
                break;

            case 3:
                message = context.getString(2131297772);
                break;

            case 4:
                message = context.getString(2131297775);
                break;
            default:
                break;
        }

        return message;
    }

    private PlusThreeTile getTileUi(Precipitation precipitation, Context context) {
        String eventMsg = "";
        if (precipitation.getEventType() != null) {
            // The event message becomes the format argument of the outer string; with a null event
            // type the left text stays empty.
            eventMsg = context.getString(2131297707, getEventMessage(context, precipitation.getEventType()));

        }

        return PlusThreeTile.builder()
                .setIconResId(2130838233)
                .setTextIdRight(2131297708)
                .setIconArrow(R.drawable.twc_ic_ab_forward_black_material)
                .setTextLeft(eventMsg)
                .setActivityClass(RadarMapActivity.class)
                .setLocalyticsTileToBeRecorded(PlusThreeTags.HomeScreenPlusThreeValues.PLUS_THREE_RADAR_TILE.getName())
                .build();
    }
}
