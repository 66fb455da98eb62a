/*
 * Forwards MediaCodec frame-rendered callbacks, with the codec, presentation time and render time,
 * to one of three SynchronousMediaCodecAdapter classes chosen by kind. The stored adapter and
 * listener are passed along with them. Both are held as Object so that one class can serve every
 * adapter family.
 */
package media;

import android.media.MediaCodec;

import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;
import androidx.media3.exoplayer.mediacodec.SynchronousMediaCodecAdapter;

public final class FrameRenderedListener implements MediaCodec.OnFrameRenderedListener {

    public FrameRenderedListener(Object adapter, Object listener, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onFrameRendered(MediaCodec codec, long presentationTimeUs, long nanoTime) {
        switch (kind){
            // Kind 0 expects the androidx media3 adapter and listener types. A mismatch throws
            // ClassCastException when a frame is rendered, not at construction.
            case 0: SynchronousMediaCodecAdapter.a((SynchronousMediaCodecAdapter) adapter, (MediaCodecAdapter.OnFrameRenderedListener) listener, 
                    codec, presentationTimeUs, nanoTime); break;
            // Kind 1 casts to the com.google.android.exoplayer2 types, which are separate classes
            // from the androidx ones.
            case 1: com.google.android.exoplayer2.mediacodec.SynchronousMediaCodecAdapter.a(
                    (com.google.android.exoplayer2.mediacodec.SynchronousMediaCodecAdapter) adapter,
                    (com.google.android.exoplayer2.mediacodec.MediaCodecAdapter.OnFrameRenderedListener) listener, codec, presentationTimeUs,
                    nanoTime);
                break;
            default:
                // Every other kind uses a third package's adapter and listener types, again cast
                // only when a frame arrives.
                io.bidmachine.media3.exoplayer.mediacodec.SynchronousMediaCodecAdapter.a(
                    (io.bidmachine.media3.exoplayer.mediacodec.SynchronousMediaCodecAdapter) adapter,
                    (io.bidmachine.media3.exoplayer.mediacodec.MediaCodecAdapter.OnFrameRenderedListener) listener, codec, presentationTimeUs,
                    nanoTime);
                break;
        }
    }
    public final int kind;
    public final Object adapter;
    public final Object listener;
    
}
