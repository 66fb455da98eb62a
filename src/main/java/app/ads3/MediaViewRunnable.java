/*
 * Runnable bound to one MediaView that forwards it to a static method picked by id. Ids 0 and 1
 * call MediaView itself, and id 2, higher ids and negative ids call the visibility-checker timer
 * class.
 */
package app.ads3;

import io.bidmachine.nativead.view.MediaView;
import io.bidmachine.nativead.view.MediaView$startVideoVisibilityCheckerTimer$1;

public final class MediaViewRunnable implements Runnable {
    public final int id;
    public final MediaView view;

    public MediaViewRunnable(MediaView mediaView, int id) {
        this.id = id;
        this.view = mediaView;
    }

    @Override
    public final void run() {
        switch (id) {
            case 0: MediaView.d(this.view); break;
            case 1: MediaView.b(this.view); break;
            case 2: MediaView$startVideoVisibilityCheckerTimer$1.b(this.view); break;
            default: MediaView$startVideoVisibilityCheckerTimer$1.a(this.view); break;
        }
    }
}
