/*
 * Adapts a FloatProducer into a Function0 that hands it to either the outlined or the filled
 * text-field helper, chosen by kind. Kind 0 uses OutlinedTextFieldKt.b and every other value uses
 * TextFieldKt.a, returning that helper's result.
 */
package app.ui;

import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.TextFieldKt;
import androidx.compose.material3.internal.FloatProducer;

import kotlin.jvm.functions.Function0;

public final class FloatProducerThunk implements Function0 {
    public final int kind;
    public final FloatProducer heightProducer;

    public FloatProducerThunk(FloatProducer heightProducer, int kind) {
        this.kind = kind;
        this.heightProducer = heightProducer;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return OutlinedTextFieldKt.b(heightProducer);
            default:
                return TextFieldKt.a(heightProducer);
        }
    }
}
