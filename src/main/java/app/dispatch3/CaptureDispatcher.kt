/*
 * Packs up to ten different one-argument calls into one Function1. branchIndex is fixed at
 * construction and picks the call, and invoke hands that call the three captured values, each cast
 * to the type it expects, together with its argument. The casts are the only type checking, so a
 * capture or argument of the wrong type throws ClassCastException when the function is invoked,
 * not when it is built. Any branchIndex outside 0 to 8 falls through to the last call.
 */
package app.dispatch3

import androidx.compose.foundation.ScrollNode
import androidx.compose.foundation.lazy.LazyListMeasureResult
import androidx.compose.foundation.lazy.`LazyListState$prefetchScope$1`
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.text.modifiers.a
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.TextStyle
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.usecases.location.AddSavedLocationUseCase
import com.weather.corgikit.sdui.designlib.lists.elements.ToggleConfig
import com.weather.corgikit.sdui.rendernodes.notification.onToggleListItem
import com.weather.corgikit.sdui.rendernodes.youtabs.agendaCarouselSemantics
import com.weather.corgikit.sdui.rendernodes.youtabs.placeCentred
import com.weather.helios.ui.backfill.ImBackfillRevealTrace
import com.weather.helios.ui.backfill.attachBackfillReveal
import com.weather.pangea.core.EventSourceDrop
import com.weather.pangea.geography.MercatorTileGrid
import kotlin.jvm.internal.Ref
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope

/**
 * Shared lambda body: [branchIndex] selects which captured call is invoked with the argument.
 */
public class CaptureDispatcher private constructor(
    public val branchIndex: Int,
    public val intCapture: Int,
    public val firstCapture: Any?,
    public val secondCapture: Any?,
) : Function1<Any?, Any?> {
    /**
     * Fixes branchIndex to 3, the only branch that takes an ImmutableList and a String, so these
     * parameter types match the casts made for agendaCarouselSemantics.
     */
    public constructor(intCapture: Int, firstCapture: ImmutableList<*>?, secondCapture: String?) : this(3, intCapture, firstCapture, secondCapture)
    /**
     * This constructor and the next one differ only in parameter order. Both store the same four
     * fields and leave the choice of branchIndex to the caller.
     */
    public constructor(firstCapture: Any?, intCapture: Int, secondCapture: Any?, branchIndex: Int) : this(branchIndex, intCapture, firstCapture, secondCapture)
    public constructor(firstCapture: Any?, secondCapture: Any?, intCapture: Int, branchIndex: Int) : this(branchIndex, intCapture, firstCapture, secondCapture)
    override fun invoke(p1: Any?): Any? {
        val input = p1
        // Each branch passes intCapture in the position its target expects, which is not always
        // second: it goes first for branch 3 and third for branches 2, 4 and 5.
        return when (branchIndex) {
            0 -> a(firstCapture as Ref.ObjectRef<*>, intCapture, secondCapture as TextStyle, input as TraversableNode)
            1 -> AddSavedLocationUseCase.addLocationToState(firstCapture as AddSavedLocationUseCase, intCapture, secondCapture as AppState.Location, input as AppState)
            2 -> onToggleListItem(firstCapture as Function3<*, *, *, *>, secondCapture as ToggleConfig, intCapture, input as Boolean)
            3 -> agendaCarouselSemantics(intCapture, firstCapture as ImmutableList<*>, secondCapture as String, input as SemanticsPropertyReceiver)
            // secondCapture is cast to the nullable Int?, so a null capture is passed on rather
            // than rejected.
            4 -> placeCentred(firstCapture as Placeable, secondCapture as Int?, intCapture, input as Placeable.PlacementScope)
            5 -> attachBackfillReveal(firstCapture as CoroutineScope, secondCapture as ImBackfillRevealTrace, intCapture, input as LifecycleStartStopEffectScope)
            // The argument is passed without a cast, so any value, including null, reaches drop.
            6 -> EventSourceDrop.drop(firstCapture as EventSourceDrop, intCapture, secondCapture as Function1<*, *>, input)
            7 -> MercatorTileGrid.createTile(firstCapture as Function4<*, *, *, *, *>, intCapture, secondCapture as MercatorTileGrid, input as Int)
            8 -> ScrollNode.a(firstCapture as ScrollNode, intCapture, secondCapture as Placeable, input as Placeable.PlacementScope)
            else -> `LazyListState$prefetchScope$1`.a(firstCapture as Function1<*, *>, intCapture, secondCapture as LazyListMeasureResult, input as LazyLayoutPrefetchState.PrefetchResultScope)
        }
    }
}
