/*
 * Wraps two captured values as a one-argument function used by the vertical video page for a tap
 * handler, a state setter or a video filter. The kind selects which operation receives the
 * captured pair and the incoming argument. Two constructors store the pair in opposite slot
 * orders, so each branch reads first and second in the positions its constructor fixed.
 */
package com.weather.corgikit.sdui.rendernodes.stories;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputScope;

import com.weather.corgikit.sdui.viewdata.Video;

import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class VerticalVideoPageFunction implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Stores the two states as given and sets kind 1, the state-setting branch.
     */
    public VerticalVideoPageFunction(MutableState first, MutableState second) {
        this.kind = 1;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Passes second as the pointer scope and first as the state, matching the reversed
                // storage of the three-argument constructor.
                return VerticalVideoPageKt$VerticalVideoPage$9$3$1$1.handleCenterTap((PointerInputScope) this.second, (MutableState) this.first, (Offset) obj);
            case 1:
                // The incoming value must be a boxed Boolean, and it is unboxed before both states
                // are passed in constructor order.
                return VerticalVideoPageKt.setStateAndClearFlag((MutableState) this.first, (MutableState) this.second, ((Boolean) obj).booleanValue());
            default:
                // Passes second then first as the two sets, which restores the caller's original
                // argument order from the three-argument constructor.
                return VerticalVideoPageViewModel.filterVideo((Set) this.second, (Set) this.first, (Video) obj);
        }
    }

    /**
     * Puts the first argument in second and the second argument in first. Reading them back as
     * second then first in invoke keeps the caller's original order.
     */
    public VerticalVideoPageFunction(Object obj, Object obj2, int i3) {
        this.kind = i3;
        this.second = obj;
        this.first = obj2;
    }
}
