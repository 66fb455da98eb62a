/*
 * Implements MediaCodecSelector by kind. Kind 0 asks MediaCodecUtil directly for decoders matching
 * the MIME type and the secure and tunneling flags. Any other kind passes the same three arguments
 * to MediaCodecSelector.a.
 */
package media;

import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import java.util.List;

public final class DecoderInfoSelector implements MediaCodecSelector {

    public DecoderInfoSelector(int kind) {
        this.kind = kind;
    }

    @Override
    public List getDecoderInfos(
            String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder)
            throws MediaCodecUtil.DecoderQueryException {
        // A DecoderQueryException from either branch propagates to the caller.
        switch (kind){
            case 0: return MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
            default: return MediaCodecSelector.a(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
        }
    }
    
    public final int kind;
}
