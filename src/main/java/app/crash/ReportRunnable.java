/*
 * Packs a receiver, a payload and a long into a Runnable, so a later run delivers them together.
 * Each constructor fixes switching_field: the Crashlytics constructor sets 0 and the video event
 * dispatcher constructor sets 1.
 */
package app.crash;

import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

public final class ReportRunnable implements Runnable {
    public final Object message;
    public final Object receiver;
    /**
     * Passed unchanged to whichever receiver call run picks.
     */
    public final long timestamp;
    public final int switching_field;

    public ReportRunnable(CrashlyticsCore crashlyticsCore, long j, String str) {
        this.switching_field = 0;
        this.receiver = crashlyticsCore;
        this.timestamp = j;
        this.message = str;
    }

    public final void run() {
        // The fields are typed Object, so each branch casts back to what its constructor stored.
        // The message is required to be a String only in the Crashlytics case.
        switch (this.switching_field) {
            case 0:
                CrashlyticsCore.a((CrashlyticsCore) this.receiver, this.timestamp, (String) this.message);
                return;
            default:
                VideoRendererEventListener.EventDispatcher.j((VideoRendererEventListener.EventDispatcher) this.receiver, this.message, this.timestamp);
                return;
        }
    }

    public ReportRunnable(VideoRendererEventListener.EventDispatcher eventDispatcher, Object obj, long j) {
        this.switching_field = 1;
        this.receiver = eventDispatcher;
        this.message = obj;
        this.timestamp = j;
    }
}
