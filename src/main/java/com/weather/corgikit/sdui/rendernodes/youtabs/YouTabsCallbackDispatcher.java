/*
 * Routes a one-argument callback to one of ten static functions, chosen by the case index fixed at
 * construction. Each instance pairs one captured object with that index. invoke casts both the
 * captured object and the incoming argument to the types the chosen target expects, then returns
 * that target's result unchanged. Cases 0 to 8 are listed, so index 9 and any negative or
 * out-of-range index reach onAgendaListPositioned through the default branch.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.IntSize;

import kotlin.jvm.functions.Function1;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Single-argument callback; the case index selects which function receives
 * the captured value and the argument.
 */
public final class YouTabsCallbackDispatcher implements Function1 {

    /**
     * Fixed for the instance's lifetime and the sole selector of the target, so whatever is stored
     * in captured must match the type that this index's branch casts it to.
     */
    public final int caseIndex;
    public final Object captured;

    public YouTabsCallbackDispatcher(Object captured, int caseIndex) {
        this.caseIndex = caseIndex;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object arg) {
        // A captured object or argument of the wrong type for the selected case throws
        // ClassCastException at the cast, before the target runs. A null reference passes these
        // reference casts and reaches the target as null.
        switch (caseIndex) {
            case 0: {
                return AgendaConveyorAnimationKt.conveyorTileLayer((State)this.captured, (GraphicsLayerScope)arg);
            }
            case 1: {
                return AgendaConveyorAnimationKt.conveyorStageDrawContent((Brush)this.captured, (ContentDrawScope)arg);
            }
            case 2: {
                return AgendaSwipeToDeleteRowKt.storeRowWidth((MutableIntState)this.captured, (IntSize)arg);
            }
            case 3: {
                return AgendaSwipeToDeleteRowKt.agendaSwipeOffset((Animatable)this.captured, (Density)arg);
            }
            case 4: {
                return AgendaSwipeToDeleteRowKt.onDisposeDeferred((CompletableDeferred)this.captured, (DisposableEffectScope)arg);
            }
            case 5: {
                return AgendaZeroStateCarouselKt.applyCollectionInfo((ImmutableList)this.captured, (SemanticsPropertyReceiver)arg);
            }
            case 6: {
                return AgendaZeroStateCarouselKt.updateArtHeight((MutableState)this.captured, (Dp)arg);
            }
            case 7: {
                return ModuleActivitiesFlightModuleKt.onDisposeFlightStateFlow((MutableStateFlow)this.captured, (DisposableEffectScope)arg);
            }
            case 8: {
                return TravelDestinationEntryActionsKt.placeEntryActions((Placeable)this.captured, (Placeable.PlacementScope)arg);
            }
            default: {
                return YouHubAgendaListKt.onAgendaListPositioned((MutableFloatState)this.captured, (LayoutCoordinates)arg);
            }
        }
    }

}
