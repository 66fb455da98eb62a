/*
 * Captures a Function0 and a float so that a graphics-layer block taking only a GraphicsLayerScope
 * can call into either the modal sheet layer code or the compact header title alpha code.
 */
package com.weather.corgikit.sdui.designlib.globals;

import androidx.compose.ui.graphics.GraphicsLayerScope;

import com.weather.corgikit.ui.stateless.header.CompactAnimatedHeaderKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Runs one of several lambda bodies, picked by dispatchIndex; the last one is the fallback.
public final class GraphicsLayerDispatch1 implements Function1 {
    public final int dispatchIndex;
    public final Function0 content;
    /**
     * Both captured values go to the target on every call, content first and offset second, even
     * though the constructor takes offset before content.
     */
    public final float offset;

    public GraphicsLayerDispatch1(int dispatchIndex, float offset, Function0 content) {
        this.dispatchIndex = dispatchIndex;
        this.content = content;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only index 0 reaches the sheet layer, and every other value applies the collapsed title
        // alpha.
        switch (dispatchIndex) {
            case 0:
                return ModalKt.applySheetGraphicsLayer(content, offset, (GraphicsLayerScope) obj);
            default:
                return CompactAnimatedHeaderKt.applyCollapsedTitleAlpha(content, offset, (GraphicsLayerScope) obj);
        }
    }
}
