/*
 * Captures an alpha supplier and a starting alpha and applies them inside a graphics layer block.
 * Kind 0 uses them for the modal scrim, and any other kind uses them for the compact animated
 * header.
 */
package com.weather.corgikit.sdui.designlib.globals;

import androidx.compose.ui.graphics.GraphicsLayerScope;

import com.weather.corgikit.ui.stateless.header.CompactAnimatedHeaderKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ModalGraphicsLayerDelegate implements Function1 {
    /**
     * Passed on as a function rather than a value, so the target can obtain the alpha when the
     * layer block runs instead of receiving one fixed at construction.
     */
    public final Function0 $alpha;
    public final float $fromAlpha;
    public final int kind;

    /**
     * Unlike most dispatchers here, kind comes first in the parameter list, followed by the start
     * alpha and then the supplier.
     */
    public ModalGraphicsLayerDelegate(int i, float f, Function0 function0) {
        this.kind = i;
        this.$alpha = function0;
        this.$fromAlpha = f;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        Object result;
        switch (this.kind) {
            case 0:
                result = ModalKt.applyScrimAlpha$lambda$2(this.$alpha, this.$fromAlpha, (GraphicsLayerScope) p1);
                return result;
            default:
                result = CompactAnimatedHeaderKt.headerAlphaLayer(this.$alpha, this.$fromAlpha, (GraphicsLayerScope) p1);
                return result;
        }
    }
}
