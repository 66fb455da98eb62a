package app.media.codec;

import io.bidmachine.media3.exoplayer.mediacodec.MediaCodecSelector;
import io.bidmachine.media3.exoplayer.mediacodec.MediaCodecUtil;

import java.util.List;

/**
 * Codec selector whose decoder-info lookup is chosen by {@code mode}: 0 queries
 * {@link MediaCodecUtil} directly, any other value delegates to {@link MediaCodecSelector}.
 */
public final class DecoderInfoSelector implements MediaCodecSelector {

    public final int mode;

    public DecoderInfoSelector(final int selector) {
        mode = selector;
    }

    @Override
    public List getDecoderInfos(final String mimeType, final boolean secureRequired, final boolean tunnelingRequired) throws MediaCodecUtil.DecoderQueryException {
        // Only 0 takes the direct MediaCodecUtil query. Every other value, including negatives,
        // goes to MediaCodecSelector.a. A DecoderQueryException from either one propagates to the
        // caller.
        switch (mode) {
            case 0: return MediaCodecUtil.getDecoderInfos(mimeType, secureRequired, tunnelingRequired);
            default: return MediaCodecSelector.a(mimeType, secureRequired, tunnelingRequired);
        }
    }
}
