/*
 * Stores two floats in a Function1 over InspectorInfo and passes both, with the given info, to an
 * OffsetKt or PaddingKt helper. The floats are fixed at construction, so one instance always
 * passes the same pair.
 */
package compose.flow;

import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.ui.platform.InspectorInfo;

import kotlin.jvm.functions.Function1;

/**
 * Function1 that passes the two captured values and the given InspectorInfo
 * to OffsetKt.a(), OffsetKt.c() or PaddingKt.a().
 */
public final class OffsetPaddingInspectorFunction implements Function1 {

    /**
     * Always passed as the first float, before verticalValue, to every helper, in the same order
     * the constructor takes them.
     */
    public final float horizontalValue;
    public final float verticalValue;

    public final int selector;

    public OffsetPaddingInspectorFunction(float horizontalValue, float verticalValue, int selector) {
        this.selector = selector;
        this.horizontalValue = horizontalValue;
        this.verticalValue = verticalValue;
    }

    @Override
    public Object invoke(Object obj) {
        // Selector 0 calls OffsetKt.a, 1 calls OffsetKt.c, and any other value falls through to
        // PaddingKt.a. A non-InspectorInfo argument throws ClassCastException.
        switch(selector) {
            case 0:
                return OffsetKt.a(horizontalValue, verticalValue, (InspectorInfo) obj);
            case 1: 
                return OffsetKt.c(horizontalValue, verticalValue, (InspectorInfo) obj);
            default:
                return PaddingKt.a(horizontalValue, verticalValue, (InspectorInfo) obj);
        }
    }
}
