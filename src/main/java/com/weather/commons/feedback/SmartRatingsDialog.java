/*
 * Runs a three-step in-app rating prompt. An initial question leads either to a rate-us dialog or
 * to a feedback dialog, and each outcome is tagged as a RATINGS_PROMPT analytics event, followed
 * by an upload request. The initial dialog also stores the user's answer through
 * SmartRatingsStatus, so the status passed in should be the one currently stored: saveYes and
 * saveNo derive a new status from it and overwrite the stored JSON. Only showInitialDialog is
 * public; the other two dialogs are reached from its buttons, and the email body is assembled only
 * when the feedback button is pressed.
 */
package com.weather.commons.feedback;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v7.app.AlertDialog;

import com.weather.commons.analytics.Attribute;
import com.weather.commons.analytics.LocalyticsEvent;
import com.weather.commons.analytics.LocalyticsHandler;
import com.weather.commons.analytics.smartratings.SmartRatingsAttribute;
import com.weather.commons.analytics.smartratings.SmartRatingsValue;
import com.weather.dal2.locations.CurrentLocation;
import com.weather.dal2.locations.SavedLocation;
import com.weather.util.prefs.TwcPrefs;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class SmartRatingsDialog {
    /**
     * Private constructor; every entry point is static, so instances are never needed.
     */
    private SmartRatingsDialog() { /*do nothing*/  }

    public static void showInitialDialog(final Activity activity, final SmartRatingsStatus status, final SmartRatingsConfig config) {
        final AlertDialog.Builder builder =
                new AlertDialog.Builder(activity, 2131624738);
        // An empty config string becomes null, so the builder omits the title rather than showing
        // an empty one; the message line below does the same.
        builder.setTitle(config.initialTitle.isEmpty() ? null : config.initialTitle);
        builder.setMessage(config.initialMessage.isEmpty() ? null : config.initialMessage);
        builder.setPositiveButton(config.initalYesButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int id) {
                // The rate-us dialog opens and the answer is saved on the same click; the saved
                // copy has wasShown set and the yes time recorded.
                SmartRatingsDialog.showRateUsDialog(activity, config);
                SmartRatingsStatus.saveYes(status, System.currentTimeMillis());
            }
        });
        builder.setNegativeButton(config.initialNoButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int id) {
                SmartRatingsDialog.showFeedbackDialog(activity, config);
                SmartRatingsStatus.saveNo(status, System.currentTimeMillis());
            }
        });
        // Back-press or an outside tap is stored as a "no", but it opens no second dialog and is
        // tagged as CANCEL instead of going through the feedback path.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(final DialogInterface dialog) {
                SmartRatingsStatus.saveNo(status, System.currentTimeMillis());
                final Map<Attribute, String> map = new HashMap<>();
                map.put(SmartRatingsAttribute.STATUS, SmartRatingsValue.CANCEL.toString());
                LocalyticsHandler.getInstance().tagEvent(LocalyticsEvent.RATINGS_PROMPT, map);
                LocalyticsHandler.getInstance().requestUpload();
            }
        });
        builder.create().show();
    }

    private static void showRateUsDialog(final Activity activity, final SmartRatingsConfig config) {
        final AlertDialog.Builder builder =
                new AlertDialog.Builder(activity, 2131624738);
        builder.setTitle(config.positiveAnswerTitle.isEmpty() ? null : config.positiveAnswerTitle);
        builder.setMessage(config.positiveAnswerMessage.isEmpty() ? null : config.positiveAnswerMessage);
        builder.setPositiveButton(config.rateUsButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int id) {
                // The RATED event is tagged and an upload requested before startActivity. If no
                // app can open appStoreLink, the ActivityNotFoundException is swallowed and
                // nothing else happens, but the event is already recorded.
                try {
                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(config.appStoreLink));
                    final Map<Attribute, String> map = new HashMap<>();
                    map.put(SmartRatingsAttribute.STATUS, SmartRatingsValue.RATED.toString());
                    LocalyticsHandler.getInstance().tagEvent(LocalyticsEvent.RATINGS_PROMPT, map);
                    LocalyticsHandler.getInstance().requestUpload();
                    activity.startActivity(intent);
                } catch (final ActivityNotFoundException ignored) {

                }
            }
        });
        builder.setNegativeButton(config.noRatingButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                final Map<Attribute, String> map = new HashMap<>();
                map.put(SmartRatingsAttribute.STATUS, SmartRatingsValue.LIKE_NOT_RATED.toString());
                LocalyticsHandler.getInstance().tagEvent(LocalyticsEvent.RATINGS_PROMPT, map);
                LocalyticsHandler.getInstance().requestUpload();
            }
        });
        // Not cancelable, so the user must press one of the two buttons, and each button tags its
        // own event.
        builder.setCancelable(false);
        builder.create().show();
    }

    private static void showFeedbackDialog(final Activity activity, final SmartRatingsConfig config) {
        final AlertDialog.Builder builder =
                new AlertDialog.Builder(activity, 2131624738);
        builder.setTitle(config.negativeAnswerTitle.isEmpty() ? null : config.negativeAnswerTitle);
        builder.setMessage(config.negativeAnswerMessage.isEmpty() ? null : config.negativeAnswerMessage);
        builder.setPositiveButton(config.feedbackButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int id) {
                // Use a mailTo "URI" to ensure that only email apps respond to the intent
                final Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + config.feedbackEmail));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, config.emailSubject);
                emailIntent.putExtra(Intent.EXTRA_TEXT, createEmailBody());
                // resolveActivity returns null when no app handles the mailto intent; then nothing
                // is launched and no FEEDBACK event is tagged, though the dialog still closes.
                if (emailIntent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(emailIntent);
                    final Map<Attribute, String> map = new HashMap<>();
                    map.put(SmartRatingsAttribute.STATUS, SmartRatingsValue.FEEDBACK.toString());
                    LocalyticsHandler.getInstance().tagEvent(LocalyticsEvent.RATINGS_PROMPT, map);
                    LocalyticsHandler.getInstance().requestUpload();
                }
            }
        });
        builder.setNegativeButton(config.noFeedbackButon, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int id) {
                final Map<Attribute, String> map = new HashMap<>();
                map.put(SmartRatingsAttribute.STATUS, SmartRatingsValue.NOT_LIKE_NO_FEEDBACK.toString());
                LocalyticsHandler.getInstance().tagEvent(LocalyticsEvent.RATINGS_PROMPT, map);
                LocalyticsHandler.getInstance().requestUpload();
            }
        });
        // Not cancelable for the same reason as the rate-us dialog: each of the two buttons tags
        // an outcome.
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Builds a plain-text diagnostics block of "label: value" lines, sent as the email's
     * EXTRA_TEXT.
     */
    private static String createEmailBody() {
        final StringBuilder sb = new StringBuilder();
        sb.append("Android Version: ").append(Build.VERSION.RELEASE).append("\n");
        sb.append("App Version: 8.14.0\n");
        sb.append("Local Date-Time : ").append((new Date()).toString()).append("\n");
        final SavedLocation loc = CurrentLocation.getInstance().getLocation();
        // With no current location, StringBuilder appends the text "null" on the location line.
        sb.append("Location: ").append(loc != null?loc.getLatLong() : null).append("\n");
        sb.append("Device Country: ").append(Locale.getDefault().getCountry()).append("\n");
        // Defaults to an empty string when no user id is stored, so the line reads "userId: " with
        // nothing after it.
        final String userId = TwcPrefs.getInstance().getString(TwcPrefs.Keys.UPS_USER_ID,"");
        sb.append("userId: ").append(userId).append("\n");
        return sb.toString();
    }
}
