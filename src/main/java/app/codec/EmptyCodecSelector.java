/*
 * MediaCodecSelector implementation that declares no fields or methods of its own.
 */
package app.codec;

import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;

public final class EmptyCodecSelector implements MediaCodecSelector {
}
