/*
 * Runnable that runs one of two static DashMediaSource operations on a captured source: id 0 calls
 * b, and any other value calls a.
 */
package app.media2;

import io.bidmachine.media3.exoplayer.dash.DashMediaSource;

public final class DashSourceRunnable implements Runnable {
    public final int id;
    public final DashMediaSource source;

    public DashSourceRunnable(DashMediaSource dashMediaSource, int id) {
        this.id = id;
        this.source = dashMediaSource;
    }

    @Override
    public final void run() {
        switch (id) {
            case 0: DashMediaSource.b(this.source); break;
            default: DashMediaSource.a(this.source); break;
        }
    }
}
