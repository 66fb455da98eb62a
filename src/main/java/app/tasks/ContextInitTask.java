/*
 * A Runnable that holds a Context and, when run, passes it to one of three static startup
 * routines, picked by the kind given at construction.
 */
package app.tasks;

import android.content.Context;

import androidx.profileinstaller.ProfileInstallerInitializer;

import com.amazon.device.ads.DtbOmSdkSessionManager;

public final class ContextInitTask implements Runnable {
    /**
     * 0 runs ProfileInstallerInitializer.b, 1 runs ProfileInstallerInitializer.a, and any other
     * value runs DtbOmSdkSessionManager.a; each receives the same stored context.
     */
    public final int kind;
    public final Context context;

    public ContextInitTask(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ProfileInstallerInitializer.b(this.context);
                return;
            case 1:
                ProfileInstallerInitializer.a(this.context);
                return;
            default:
                DtbOmSdkSessionManager.a(this.context);
                return;
        }
    }
}
