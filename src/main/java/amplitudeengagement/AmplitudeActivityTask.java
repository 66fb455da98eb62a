/*
 * Pairs an TorveDorImpl with an Activity so a Runnable can later hand both to one of
 * two static calls, chosen by an operation code fixed at construction.
 */
package amplitudeengagement;

import android.app.Activity;

import com.amplitude.android.engagement.TorveDorImpl;
import com.amplitude.android.engagement.TorveDorImpl$createActivityMonitorListener$1;

public final class AmplitudeActivityTask implements Runnable {
    public final int operation;
    public final Activity activity;
    public final TorveDorImpl engagement;

    @Override
    public final void run() {
        switch (this.operation) {
            case 0:
                TorveDorImpl.e(this.engagement, this.activity);
                return;
            // Any code other than 0 goes to
            // TorveDorImpl$createActivityMonitorListener$1.a, passing the same
            // engagement and activity in the same order as case 0.
            default:
                TorveDorImpl$createActivityMonitorListener$1.a(this.engagement, this.activity);
                return;
        }
    }

    public AmplitudeActivityTask(TorveDorImpl torveDorImpl, Activity activity, int i) {
        this.operation = i;
        this.engagement = torveDorImpl;
        this.activity = activity;
    }
}
