/*
 * Shows a calendar-sync onboarding alert whose title, message and two button labels come from the
 * given config, and records which of three outcomes the user picked through the MyEvents analytics
 * recorder. The positive button, the negative button and cancelling each record a different
 * attribute value. Only the positive button goes further: it marks onboarding as interacted with
 * and opens EventsFeedActivity. The private constructor and single static method mean callers
 * never create an instance.
 */
package com.weather.Weather.eventsfeed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.weather.Weather.R;
import com.weather.Weather.app.CalendarOnboarding;
import com.weather.Weather.app.CalendarOnboardingDialogConfig;
import com.weather.Weather.eventsfeed.view.EventsFeedActivity;
import com.weather.commons.analytics.LocalyticsAttributeValues;
import com.weather.commons.analytics.LocalyticsHandler;
import com.weather.commons.analytics.myevents.LocalyticsMyEventsValues;

/**
 * Builds the dialog for MyEvents onboarding
 */

public final class CalendarOnboardingDialog {

    private CalendarOnboardingDialog() {
    }

    /**
     * Builds the dialog for MyEvents onboarding
     *
     * @param activity The Activity that called the dialog
     */
    public static void showDialog(final Activity activity, final CalendarOnboardingDialogConfig calendarDialogConfig) {

        // The dialog is themed with the app's alert style and bound to the given activity, which
        // is also the context later used to start the feed screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity,
                R.style.twc_AppCompatAlertDialogStyle);

        builder.setTitle(calendarDialogConfig.title);
        builder.setMessage(calendarDialogConfig.body);
        builder.setPositiveButton(calendarDialogConfig.buttonOne,
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {
                        String calendarEventDate = LocalyticsAttributeValues.AttributeValue.CALENDAR_SYNC.getAttributeValue();
                        LocalyticsHandler.getInstance().getMyEventsRecorder().recordCalendarOnboardingDialogTapped(calendarEventDate);

                        // Onboarding is flagged as interacted with before the feed opens, the same
                        // call the module's own sync path makes.
                        CalendarOnboarding.updateUserInteracted();
                        final Intent launchEventsFeed = new Intent(activity, EventsFeedActivity.class);
                        // The "launched from" extra tells the feed screen that it was opened from
                        // this dialog (RIGHT_NOW), unlike the module's up-next button, which
                        // passes MAIN_MODULE.
                        launchEventsFeed.putExtra("launched from", LocalyticsMyEventsValues.RIGHT_NOW.getName());
                        activity.startActivity(launchEventsFeed);

                    }
                });
        builder.setNegativeButton(calendarDialogConfig.buttonTwo,
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {
                        String calendarEventDate = LocalyticsAttributeValues.AttributeValue.CALENDAR_NOT_NOW.getAttributeValue();
                        LocalyticsHandler.getInstance().getMyEventsRecorder().recordCalendarOnboardingDialogTapped(calendarEventDate);
                    }
                });
        // Dismissing with back or an outside tap is not a button click, so it needs its own
        // listener to record the third, cancel value.
        builder.setOnCancelListener( new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(final DialogInterface dialog) {
                String calendarEventDate = LocalyticsAttributeValues.AttributeValue.CALENDAR_CANCEL.getAttributeValue();
                LocalyticsHandler.getInstance().getMyEventsRecorder().recordCalendarOnboardingDialogTapped(calendarEventDate);
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
