/*
 * Attaches a click listener to a plus-three tile's view, choosing one action in priority order:
 * launch the tile's activity class, scroll the feed to its module, or fire its prebuilt intent. A
 * tile with none of these gets no listener. Every action first records the tile's analytics name,
 * map and bar analytics through the shared recorder. Activity launches carry the feed id and the
 * source screen as extras.
 */
package com.weather.Weather.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.weather.Weather.R;
import com.weather.Weather.app.controller.WeatherControllerContract;
import com.weather.Weather.analytics.LocalyticsTags;

class DataPointClickHandler {
    private final WeatherControllerContract weatherController;
    private final PlusThreeAnalyticsRecorder plusThreeAnalyticsRecorder;
    /**
     * May be null; when it is, launched activities get no feed extra.
     */
    private final String feedId;

    DataPointClickHandler(WeatherControllerContract weatherController, PlusThreeAnalyticsRecorder plusThreeAnalyticsRecorder, String feedId) {
        this.weatherController = weatherController;
        this.plusThreeAnalyticsRecorder = plusThreeAnalyticsRecorder;
        this.feedId = feedId;
    }

    void handleClickThrough(View view, final PlusThreeTile tile) {
        // Only the first non-null target is wired, so a tile with both an activity class and a
        // module id always launches the activity.
        if (null != tile.getActivityClass()) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recordLocalytics(tile);
                    startActivity(tile.getActivityClass(), tile.getExtra());
                }
            });
        } else if(null != tile.getModuleId()) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recordLocalytics(tile);
                    weatherController.scrollToModule(tile.getModuleId());
                }
            });
        } else if(null != tile.getIntent()) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recordLocalytics(tile);
                    try {
                        // The intent comes from the tile and may point outside the app, so a
                        // launch can fail and is caught here instead of crashing the click.
                        weatherController.startActivity(tile.getIntent());
                    } catch (ActivityNotFoundException e) {
                        // if no activity found to handle intent, do nothing
                    } catch (SecurityException securityException) {
                        Context context = weatherController.getApplicationContext();
                        // The message is the localized permission string followed directly by the
                        // exception's text.
                        Toast.makeText(context, String.format("%s%s", context.getString(R.string.intent_permission), securityException), Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    /**
     * Runs before any navigation, so the click is recorded even if the launch later fails.
     */
    private void recordLocalytics(PlusThreeTile tile) {
        plusThreeAnalyticsRecorder.recordLocalytics(tile.getLocalyticsTileToBeRecorded());
        plusThreeAnalyticsRecorder.recordLocalytics(tile.getLocalyticsMapToBeRecorded());
        plusThreeAnalyticsRecorder.recordBarAnalytics(tile, weatherController.getActivityContext());
    }

    /**
     * Builds an explicit intent from the controller's activity context, so the caller must supply
     * an Activity subclass.
     */
    private void startActivity(Class<? extends Activity> activityClass, String extra) {
        Intent intent = new Intent(weatherController.getActivityContext(), activityClass);
        if (null != feedId) {
            intent.putExtra("com.weather.fromFeed", feedId);
        }
        intent.putExtra("com.weather.fromScreen", LocalyticsTags.ScreenName.MAIN_FEED_PLUS_THREE);
        if(extra != null) {
            intent.putExtra("plus_three_extra",extra);
        }
        weatherController.startActivity(intent);
    }
}
