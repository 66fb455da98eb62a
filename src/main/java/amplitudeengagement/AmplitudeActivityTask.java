/*
 * Pairs an AmplitudeEngagementImpl with an Activity so a Runnable can later hand both to one of
 * two static calls, chosen by an operation code fixed at construction.
 */
package amplitudeengagement;

import android.app.Activity;

import com.amplitude.android.engagement.AmplitudeEngagementImpl;
import com.amplitude.android.engagement.AmplitudeEngagementImpl$createActivityMonitorListener$1;

public final class AmplitudeActivityTask implements Runnable {
    public final int operation;
    public final Activity activity;
    public final AmplitudeEngagementImpl engagement;

    @Override
    public final void run() {
        switch (this.operation) {
            case 0:
                AmplitudeEngagementImpl.e(this.engagement, this.activity);
                return;
            // Any code other than 0 goes to
            // AmplitudeEngagementImpl$createActivityMonitorListener$1.a, passing the same
            // engagement and activity in the same order as case 0.
            default:
                AmplitudeEngagementImpl$createActivityMonitorListener$1.a(this.engagement, this.activity);
                return;
        }
    }

    public AmplitudeActivityTask(AmplitudeEngagementImpl amplitudeEngagementImpl, Activity activity, int i) {
        this.operation = i;
        this.engagement = amplitudeEngagementImpl;
        this.activity = activity;
    }
}
