/*
 * Implements Firebase's ValueEncoder by passing a value and its ValueEncoderContext to one of two
 * static JsonDataEncoderBuilder functions; the value kind is fixed at construction.
 */
package firebase.encoders;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

public final class ValueJsonEncoder implements ValueEncoder {
    // Selects the value kind: 0 for strings, otherwise booleans.
    public final int type;

    public ValueJsonEncoder(int i) {
        this.type = i;
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                JsonDataEncoderBuilder.c((String) obj, (ValueEncoderContext) obj2);
                return;
            // The value must be a Boolean here, so a String arriving under a nonzero type throws
            // ClassCastException.
            default:
                JsonDataEncoderBuilder.a((Boolean) obj, (ValueEncoderContext) obj2);
                return;
        }
    }
}
