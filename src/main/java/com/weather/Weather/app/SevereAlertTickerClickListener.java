/*
 * Click handler that opens SevereWeatherAlertActivity from the main feed and records the
 * severe-alert-clicked attribute in the Localytics main-feed summary. Constructing the listener
 * sets the attribute to "not applicable", but only if no value is there yet. Each click then
 * overwrites it with the severity's permanent string before starting the activity.
 */
package com.weather.Weather.app;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.weather.Weather.analytics.LocalyticsAttributeValues;
import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.analytics.feed.LocalyticsMainFeedTag;
import com.weather.Weather.severe.SevereWeatherAlertActivity;
import com.weather.dal2.weatherdata.AlertSeverity;

public class SevereAlertTickerClickListener implements View.OnClickListener {

    private final AlertSeverity severity;
    final Context context;

    /**
     * SevereAlertTickerClickListener is added to launch SevereWeatherAlertActivity when clicking the ticker
     */
    public SevereAlertTickerClickListener(final AlertSeverity severity, final Context context) {
        this.severity = severity;
        this.context = context;
        // Runs for every new listener, such as one created on each successful anchor bind. Because
        // it uses putValueIfAbsent, it never replaces a value a click has already recorded.
        recordDefaultAnalytics();
    }

    @Override
    public void onClick(final View view) {
        // start SevereWeatherAlertActivity
        final Intent intent = new Intent(context, SevereWeatherAlertActivity.class);
        // NEW_TASK is set because the context may not be an Activity, and Android requires this
        // flag when starting an activity from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("com.weather.fromFeed", "mainFeed");
        // A null severity throws here, before the activity is started.
        recordAnalytics(severity.toPermanentString());
        context.startActivity(intent);
    }

    private void recordAnalytics(final String severity) {
        LocalyticsHandler.getInstance().getMainFeedSummaryRecorder().putValue(LocalyticsMainFeedTag.SEVERE_ALERT_CLICKED, severity);
    }

    private void recordDefaultAnalytics() {
        LocalyticsHandler.getInstance().getMainFeedSummaryRecorder().putValueIfAbsent(LocalyticsMainFeedTag.SEVERE_ALERT_CLICKED, LocalyticsAttributeValues.AttributeValue.NOT_APPLICABLE.getAttributeValue());
    }
}
