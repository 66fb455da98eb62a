/*
 * Click listener that passes the captured MediaView and the clicked view to a static MediaView
 * method: id 0 calls e, and every other id calls a.
 */
package app.ads3;

import android.view.View;

import io.bidmachine.nativead.view.MediaView;

public final class MediaViewClickListener implements View.OnClickListener {
    public final int id;
    public final MediaView mediaView;

    public MediaViewClickListener(MediaView mediaView, int id) {
        this.id = id;
        this.mediaView = mediaView;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 0: MediaView.e(this.mediaView, view); break;
            default: MediaView.a(this.mediaView, view); break;
        }
    }
}
