/*
 * Captures one object and one long so that a zero-argument function can later call either
 * AndroidTextPaint with a Brush or Http2Connection with that value. Type 0 selects the paint path;
 * every other value casts target to Http2Connection.
 */
package graphics.text;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.text.platform.AndroidTextPaint;

import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.Http2Connection;

public final class PaintOrConnectionSupplier implements Function0 {
    // Selects which call invoke() forwards to.
    public final int type;
    public final Object target;
    public final long value;

    public PaintOrConnectionSupplier(Object obj, long j, int i) {
        this.type = i;
        this.target = obj;
        this.value = j;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        long j = this.value;
        Object obj = this.target;
        switch (i) {
            case 0:
                // target must be a Brush here, or the cast fails when invoke() runs rather than at
                // construction.
                return AndroidTextPaint.a((Brush) obj, j);
            default:
                return Http2Connection.e((Http2Connection) obj, j);
        }
    }
}
