/*
 * Bridges Android's MediaDrm event callback into one of three FrameworkMediaDrm wrappers
 * (bidmachine, exoplayer2 or androidx media3), each paired with its own OnEventListener type.
 * onEvent forwards the MediaDrm, both byte arrays and the two ints unchanged.
 */
package app.media3;

import android.media.MediaDrm;

import io.bidmachine.media3.exoplayer.drm.ExoMediaDrm;
import io.bidmachine.media3.exoplayer.drm.FrameworkMediaDrm;

public final class FrameworkDrmEventListener implements MediaDrm.OnEventListener {

    /**
     * Typed as Object so one class can hold any of the three wrappers. Its real type, and that of
     * listener, must agree with kind, or the cast in onEvent throws ClassCastException.
     */
    public final Object drm;
    public final Object listener;

    public final int kind;

    public FrameworkDrmEventListener(Object drm, Object listener, int kind) {
        this.kind = kind;
        this.drm = drm;
        this.listener = listener;
    }

    @Override
    public final void onEvent(MediaDrm mediaDrm, byte[] bytes, int i, int i2, byte[] bytes2) {
        switch (kind) {
            case 0:
                FrameworkMediaDrm.a((FrameworkMediaDrm) drm, (ExoMediaDrm.OnEventListener) listener, mediaDrm, bytes, i, i2, bytes2);
                return;
            case 1:
                com.google.android.exoplayer2.drm.FrameworkMediaDrm.b((com.google.android.exoplayer2.drm.FrameworkMediaDrm) drm,
                        (com.google.android.exoplayer2.drm.ExoMediaDrm.OnEventListener) listener, mediaDrm, bytes, i, i2, bytes2);
                return;
            default:
                androidx.media3.exoplayer.drm.FrameworkMediaDrm.b((androidx.media3.exoplayer.drm.FrameworkMediaDrm) drm,
                        (androidx.media3.exoplayer.drm.ExoMediaDrm.OnEventListener) listener, mediaDrm, bytes, i, i2, bytes2);
        }
    }
}
