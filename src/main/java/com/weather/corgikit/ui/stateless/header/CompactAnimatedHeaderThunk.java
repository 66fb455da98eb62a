/*
 * Packages a no-argument function and a float offset as a Function0 so a compact-header
 * calculation can run later on demand. Kind 0 routes invoke to isCollapsedTitleVisible, and any
 * other kind routes it to computeExpandedContentAlpha, both getting the same block and offset.
 */
package com.weather.corgikit.ui.stateless.header;

import kotlin.jvm.functions.Function0;

public final class CompactAnimatedHeaderThunk implements Function0 {
    public final int kind;
    public final Function0 block;
    public final float offset;

    public CompactAnimatedHeaderThunk(int kind, float offset, Function0 block) {
        this.kind = kind;
        this.block = block;
        this.offset = offset;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return CompactAnimatedHeaderKt.isCollapsedTitleVisible(block, offset);
            default: return CompactAnimatedHeaderKt.computeExpandedContentAlpha(block, offset);
        }
    }
}
