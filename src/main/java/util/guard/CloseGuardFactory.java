/*
 * Static factory that returns a new android.util.CloseGuard on each call.
 */
package util.guard;

import android.util.CloseGuard;

public abstract class CloseGuardFactory {
    public static CloseGuard createCloseGuard() {
        return new CloseGuard();
    }
}
