/*
 * Wraps an AmplitudeEngagementImpl and an operation code as a Runnable, so a later run calls
 * static d or b on that instance with no return value. Code 0 picks d and every other code picks
 * b.
 */
package amplitudeengagement;

import com.amplitude.android.engagement.AmplitudeEngagementImpl;

public final class AmplitudeEngagementTask implements Runnable {
    public final int operation;
    public final AmplitudeEngagementImpl engagement;

    @Override
    public final void run() {
        switch (this.operation) {
            case 0:
                AmplitudeEngagementImpl.d(this.engagement);
                return;
            default:
                AmplitudeEngagementImpl.b(this.engagement);
                return;
        }
    }

    public AmplitudeEngagementTask(AmplitudeEngagementImpl amplitudeEngagementImpl, int i) {
        this.operation = i;
        this.engagement = amplitudeEngagementImpl;
    }
}
