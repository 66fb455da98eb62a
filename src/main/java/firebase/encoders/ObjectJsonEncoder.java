/*
 * Bridges Firebase's ObjectEncoder interface to a static JsonDataEncoderBuilder function, casting
 * the second argument to ObjectEncoderContext and passing the object through unchanged; it keeps
 * no state.
 */
package firebase.encoders;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

public final class ObjectJsonEncoder implements ObjectEncoder {
    public ObjectJsonEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        JsonDataEncoderBuilder.b(obj, (ObjectEncoderContext) obj2);
    }
}
