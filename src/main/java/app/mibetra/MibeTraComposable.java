/*
 * Holds every argument of a date scroller composable so that Compose can run it again on
 * recomposition. The runtime calls invoke with a Composer and an Integer, and invoke forwards the
 * stored fields plus those two values to a MibeTraKt function. The kind, set once, picks
 * recomposeMibeTra or recomposeMibeTraOnUpdate, and every other field is final and
 * passed on in the order it was captured.
 */
package app.mibetra;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.designlib.mibetra.MibeTraKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

// Recomposition callback for the date scroller; kind picks which composable is re-run.
public final class MibeTraComposable implements Function2 {
    public final ImmutableList list;
    public final Function1 onDateSelected;
    public final Modifier modifier;
    public final float spacingStart;
    public final float spacingEnd;
    public final float spacingTop;
    public final float spacingBottom;
    public final PaddingValues contentPadding;
    public final float itemWidth;
    public final float itemHeight;
    public final int startIndex;
    public final int endIndex;
    /**
     * Selects the target in invoke: 0 picks recomposeMibeTra and any other value picks
     * recomposeMibeTraOnUpdate.
     */
    public final int kind;

    /**
     * Order matters because invoke passes fields by position, so swapping two floats here, such as
     * spacingStart and spacingEnd, still compiles but silently swaps the values sent to
     * MibeTraKt.
     */
    public MibeTraComposable(ImmutableList list, Function1 onDateSelected, Modifier modifier, float spacingStart, float spacingEnd, float spacingTop, float spacingBottom, PaddingValues contentPadding, float itemWidth, float itemHeight, int startIndex, int endIndex, int kind) {
        this.kind = kind;
        this.list = list;
        this.onDateSelected = onDateSelected;
        this.modifier = modifier;
        this.spacingStart = spacingStart;
        this.spacingEnd = spacingEnd;
        this.spacingTop = spacingTop;
        this.spacingBottom = spacingBottom;
        this.contentPadding = contentPadding;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        // The cast throws ClassCastException if the first argument is not a Composer, and unboxing
        // changedArg below throws NullPointerException if it is null.
        Composer composer = (Composer) composerArg;
        switch (kind) {
            case 0:
            {
                int intValue = (Integer) changedArg;
                return MibeTraKt.recomposeMibeTra(list, onDateSelected, modifier, spacingStart, spacingEnd, spacingTop, spacingBottom, contentPadding, itemWidth, itemHeight, startIndex, endIndex, composer, intValue);
            }
            // Any kind other than 0, such as 1, lands here.
            default:
            {
                int intValue = (Integer) changedArg;
                return MibeTraKt.recomposeMibeTraOnUpdate(list, onDateSelected, modifier, spacingStart, spacingEnd, spacingTop, spacingBottom, contentPadding, itemWidth, itemHeight, startIndex, endIndex, composer, intValue);
            }
        }
    }
}
