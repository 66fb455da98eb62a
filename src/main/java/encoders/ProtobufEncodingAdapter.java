/*
 * Adapts Firebase's ObjectEncoder interface to a static ProtobufEncoder.Builder helper, casting
 * the untyped context to ObjectEncoderContext before passing it on with the value.
 */
package encoders;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.ProtobufEncoder;

public final class ProtobufEncodingAdapter implements ObjectEncoder {
    @Override
    public final void encode(Object value, Object context) {
        ProtobufEncoder.Builder.a(value, (ObjectEncoderContext) context);
    }
}
