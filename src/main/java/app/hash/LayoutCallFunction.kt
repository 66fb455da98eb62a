/*
 * Holds a selector, an integer and two captured values, and acts as a one-argument function that
 * passes them, together with the value it receives, to one of ten handlers. The selector is fixed
 * at construction, so each instance always calls the same handler. On every call the captured
 * fields are cast to that handler's parameter types and the received value is passed as the final
 * argument. Instances can be built in three ways: one constructor fixes selector 3, and the other
 * two take the selector as their last parameter.
 */
package app.hash

import androidx.compose.foundation.ScrollNode
import androidx.compose.foundation.lazy.LazyListMeasureResult
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.text.modifiers.TextStyleProviderNodeKt
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.TextStyle
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.usecases.location.AddSavedLocationUseCase
import com.weather.corgikit.sdui.designlib.lists.elements.ToggleConfig
import com.weather.corgikit.sdui.rendernodes.notification.NotificationManageModuleKt
import com.weather.corgikit.sdui.rendernodes.youtabs.AgendaZeroStateCarouselKt
import com.weather.corgikit.sdui.rendernodes.youtabs.TravelDestinationEntryActionsKt
import com.weather.helios.ui.backfill.ImBackfillAdHostKt
import com.weather.helios.ui.backfill.ImBackfillRevealTrace
import com.weather.pangea.core.`EventSource$drop$2`
import com.weather.pangea.geography.MercatorTileGrid
import androidx.compose.foundation.lazy.`LazyListState$prefetchScope$1`
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import kotlin.jvm.internal.Ref
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope

/**
 * One-argument callback that forwards its captured values and the passed value to one of several handlers,
 * selected by [opcode].
 */
class LayoutCallFunction : (Any?) -> Any? {
    /**
     * Chooses the handler in invoke: 0 through 8 each have their own branch, and any other value,
     * including negatives and 9 and above, falls through to the last branch.
     */
    val opcode: Int
    val index: Int
    /**
     * Typed as Any? because each selector expects a different type here; the real type is only
     * checked by the cast in invoke, so a mismatch shows up when the function is called, not when
     * it is built.
     */
    val target: Any?
    val argument: Any?

    constructor(index: Int, target: ImmutableList<*>?, argument: String?) {
        // Always selector 3, and the parameter types match that branch's casts. For example,
        // LayoutCallFunction(2, list, "label") invoked with a receiver calls itemSemantics(2,
        // list, "label", receiver).
        this.opcode = 3
        this.index = index
        this.target = target
        this.argument = argument
    }

    /**
     * Nullable casts let null captured values or a null received value through to the handler. A
     * value of the wrong type throws ClassCastException here, before the handler runs. The
     * handler's result is returned unchanged.
     */
    override fun invoke(value: Any?): Any? = when (opcode) {
        0 -> TextStyleProviderNodeKt.a(
            target as Ref.ObjectRef<*>?,
            index,
            argument as TextStyle?,
            value as TraversableNode?
        )
        1 -> AddSavedLocationUseCase.addLocation(
            target as AddSavedLocationUseCase?,
            index,
            argument as AppState.Location?,
            value as AppState?
        )
        2 -> {
            val callback = target as Function3<*, *, *, *>?
            val config = argument as ToggleConfig?
            val checked = value as Boolean
            NotificationManageModuleKt.onToggleChanged(callback, config, index, checked)
        }
        3 -> AgendaZeroStateCarouselKt.itemSemantics(
            index,
            target as ImmutableList<*>?,
            argument as String?,
            value as SemanticsPropertyReceiver?
        )
        // Here the index is the third argument, not the second as in most branches, so the order
        // of the handler's parameters must be kept when editing.
        4 -> TravelDestinationEntryActionsKt.placeActions(
            target as Placeable?,
            argument as Int?,
            index,
            value as Placeable.PlacementScope?
        )
        5 -> ImBackfillAdHostKt.onStartStop(
            target as CoroutineScope?,
            argument as ImBackfillRevealTrace?,
            index,
            value as LifecycleStartStopEffectScope?
        )
        6 -> `EventSource$drop$2`.onEvent(
            target as `EventSource$drop$2`?,
            index,
            argument as Function1<*, *>?,
            value
        )
        7 -> {
            val callback = target as Function4<*, *, *, *, *>?
            val grid = argument as MercatorTileGrid?
            val zoom = value as Int
            MercatorTileGrid.invokeForTile(callback, index, grid, zoom)
        }
        8 -> ScrollNode.a(
            target as ScrollNode?,
            index,
            argument as Placeable?,
            value as Placeable.PlacementScope?
        )
        else -> `LazyListState$prefetchScope$1`.a(
            target as Function1<*, *>?,
            index,
            argument as LazyListMeasureResult?,
            value as LazyLayoutPrefetchState.PrefetchResultScope?
        )
    }

    /**
     * Takes the index before the argument. The constructor at 115 takes them the other way round;
     * both fill the same fields, so only the order at the call site differs.
     */
    constructor(target: Any?, index: Int, argument: Any?, opcode: Int) {
        this.opcode = opcode
        this.target = target
        this.index = index
        this.argument = argument
    }

    constructor(target: Any?, argument: Any?, index: Int, opcode: Int) {
        this.opcode = opcode
        this.target = target
        this.argument = argument
        this.index = index
    }
}
