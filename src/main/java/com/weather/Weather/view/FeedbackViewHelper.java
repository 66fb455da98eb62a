package com.weather.Weather.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.weather.Weather.R;

/**
 * The "Report a problem" item of the main screen's menu: an e-mail to the app's support address,
 * with the app version and the device filled in for the user to add the problem to.
 */
public final class FeedbackViewHelper {

    private FeedbackViewHelper() {
    }

    public static void displayReportProblem(Activity activity) {
        String version = "";
        try {
            PackageInfo pi = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            version = pi.versionName + " (" + pi.versionCode + ")";
        } catch (Exception e) {
            // the version stays empty
        }
        String body = "\n\n" + activity.getApplicationInfo().loadLabel(activity.getPackageManager()) + " " + version
                + "\n" + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE;
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.report_problem_address)));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.report_problem_subject));
        intent.putExtra(Intent.EXTRA_TEXT, body);
        try {
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.report_problem_subject)));
        } catch (Exception e) {
            Toast.makeText(activity, R.string.toast_unable_to_launch_share, Toast.LENGTH_LONG).show();
        }
    }
}
