/*
 * Wraps an TorveDorImpl and an operation code as a Runnable, so a later run calls
 * static d or b on that instance with no return value. Code 0 picks d and every other code picks
 * b.
 */
package amplitudeengagement;

import com.amplitude.android.engagement.TorveDorImpl;

public final class TorveDorTask implements Runnable {
    public final int operation;
    public final TorveDorImpl engagement;

    @Override
    public final void run() {
        switch (this.operation) {
            case 0:
                TorveDorImpl.d(this.engagement);
                return;
            default:
                TorveDorImpl.b(this.engagement);
                return;
        }
    }

    public TorveDorTask(TorveDorImpl torveDorImpl, int i) {
        this.operation = i;
        this.engagement = torveDorImpl;
    }
}
