/*
 * Asks Google Play to show its in-app review sheet over the current activity, and falls back to
 * opening the app's store listing. handleAppReviewAction starts an asynchronous review request,
 * and its completion listener either launches the review flow or, on failure, opens the listing.
 * The launch's own completion listener does the same fallback if launching fails. The listing is
 * tried first through the market scheme and then through the web address. Each call keeps the
 * activity it started with, and the calls share only the logger.
 */
package com.amplitude.android.engagement.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.amplitude.android.engagement.AmplitudeEngagementActivityMonitor
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

internal object PlayStoreHandler {
    private fun onReviewRequestComplete(
        manager: ReviewManager,
        activity: Activity,
        packageName: String?,
        requestTask: Task<*>,
    ) {
        if (requestTask.isSuccessful) {
            // The cast is needed because the listener receives Task<*>; this branch runs only on
            // success, when the result is the ReviewInfo that the launch needs.
            val reviewInfo = requestTask.result as ReviewInfo
            manager.launchReviewFlow(activity, reviewInfo)
                .addOnCompleteListener { task -> onReviewFlowLaunched(packageName, activity, task) }
        } else {
            AmplitudeEngagementImpl.logger.error("PlayStoreHandler: Failed to request review flow: ${requestTask.exception?.message}")
            // Without a package name there is no listing to fall back to, so the call ends after
            // logging.
            if (packageName != null) {
                openPlayStoreListing(packageName, activity)
            } else {
                AmplitudeEngagementImpl.logger.error("PlayStoreHandler: Failed to open app page - no package name.")
            }
        }
    }

    private fun onReviewFlowLaunched(
        packageName: String?,
        activity: Activity,
        launchTask: Task<*>,
    ) {
        if (launchTask.isSuccessful) {
            // Success only means the flow finished; the Play review API does not report whether
            // the sheet was shown or a review was left.
            AmplitudeEngagementImpl.logger.log("PlayStoreHandler: Play Store review requested via ReviewManagerFactory.")
        } else {
            AmplitudeEngagementImpl.logger.error("Failed to request review flow: ${launchTask.exception?.message}")
            if (packageName != null) {
                openPlayStoreListing(packageName, activity)
            }
        }
    }

    private fun getStoreUri(packageName: String): Uri = Uri.parse(String.format("market://details?id=%s", packageName))

    private fun getWebUri(packageName: String): Uri =
        Uri.parse(String.format("https://play.google.com/store/apps/details?id=%s", packageName))

    private fun openPlayStoreListing(
        packageName: String,
        activity: Activity,
    ) {
        val directPlayStoreIntent = Intent(Intent.ACTION_VIEW, getStoreUri(packageName))
        val directPlayStoreAccessibleOnBrowserIntent = Intent(Intent.ACTION_VIEW, getWebUri(packageName))
        // Each attempt returns on success. An ActivityNotFoundException means no app handles that
        // URI, so control falls through to the web attempt and finally to the error log.
        try {
            activity.startActivity(directPlayStoreIntent)
            AmplitudeEngagementImpl.logger.log("PlayStoreHandler: Play Store listing opened via ${directPlayStoreIntent.data}.")
            return
        } catch (_: ActivityNotFoundException) {
        }

        try {
            activity.startActivity(directPlayStoreAccessibleOnBrowserIntent)
            AmplitudeEngagementImpl.logger.log("PlayStoreHandler:Play Store listing opened via ${directPlayStoreAccessibleOnBrowserIntent.data}.")
            return
        } catch (_: ActivityNotFoundException) {
        }

        AmplitudeEngagementImpl.logger.error("PlayStoreHandler: Failed to open Play Store for package: $packageName.")
    }

    fun handleAppReviewAction(packageName: String?) {
        val activity = AmplitudeEngagementActivityMonitor.activity
        // The review manager needs an activity to show its UI over; without one, nothing is
        // requested and no fallback is tried.
        if (activity == null) {
            AmplitudeEngagementImpl.logger.error("PlayStoreHandler: No current activity available for app review.")
            return
        }
        val manager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task -> onReviewRequestComplete(manager, activity, packageName, task) }
    }
}
