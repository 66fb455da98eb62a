/*
 * Receives intents delivered to an activity and passes each one to the SDK instance's task
 * handler, where a job named HANDLE_ACTIVITY_INTENT notifies listeners of an ON_NEW_INTENT
 * activity state change with that intent. Both the entry point and the job catch any Throwable and
 * log it as an error, so a failure never reaches the caller.
 */
package com.moengage.core.internal.lifecycle

import android.content.Intent
import androidx.core.util.Consumer
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.notifier.Notifier
import com.moengage.core.internal.notifier.activitystate.ActivityState
import com.moengage.platform.internal.logger.PlatformLogLevel
import com.moengage.platform.internal.thread.executor.Job

internal class ActivityIntentConsumer(private val sdkInstance: SdkInstance) : Consumer<Intent> {

    private val tag = "Core_ActivityIntentConsumer"

    override fun accept(value: Intent) {
        try {
            sdkInstance.logger.print {
                "$tag accept() : "
            }
            handleIntent(value)
        } catch (e: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, e) {
                "$tag handleIntent() : "
            }
        }
    }

    fun handleIntent(intent: Intent) {
        sdkInstance.logger.print {
            "$tag handleIntent() : "
        }
        // The notification is wrapped in a Job and handed to the task handler rather than called
        // inline, and the job's lambda captures the intent.
        sdkInstance.taskHandler.submit(
            Job(
                "HANDLE_ACTIVITY_INTENT", false
            ) {
                try {
                    Notifier.notifyActivityStateChange(
                        ActivityState.ON_NEW_INTENT, intent, sdkInstance
                    )
                } catch (e: Throwable) {
                    sdkInstance.logger.print(PlatformLogLevel.error, e) {
                        "$tag handleIntent() : "
                    }
                }
            }
        )
    }
}
