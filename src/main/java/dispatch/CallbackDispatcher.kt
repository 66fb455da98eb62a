/*
 * A single Function1 class stands in for many different one-argument callbacks: each instance
 * fixes a target, an argument and a selector, and invoke routes the call value to the helper
 * picked by the selector. The helpers span Compose pointer, draw and focus code, Material3
 * pickers, sheets and tooltips, Room, Ktor, notifier observers and an ad SDK, and whatever the
 * chosen helper returns becomes the result. All three values are cast to the selected case's types
 * only when invoke runs, so a type mismatch surfaces at call time, not at construction. Selectors
 * 0 through 28 each have their own branch, and any other value falls to the else branch.
 */
package dispatch

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.AbstractClickableNode
import androidx.compose.foundation.BorderModifierNode
import androidx.compose.foundation.GestureConnection
import androidx.compose.foundation.FocusableNode
import androidx.compose.foundation.a
import androidx.compose.foundation.d
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.contextmenu.c
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.lazy.layout.AwaitFirstLayoutModifier
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolder
import androidx.compose.material3.AnalogTimePickerState
import androidx.compose.material3.A
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DateRangePickerStateImpl
import androidx.compose.material3.IndicatorLineNode
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.SelectedRangeInfo
import androidx.compose.material3.SheetState
import androidx.compose.material3.TimePickerColors
import androidx.compose.material3.TooltipState
import androidx.compose.material3.a as radioA
import androidx.compose.material3.i
import androidx.compose.material3.j
import androidx.compose.material3.r
import androidx.compose.material3.internal.e
import androidx.compose.material3.internal.h
import androidx.compose.material3.internal.c as textFieldC
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.indirect.IndirectPointerInputChange
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.spatial.RelativeLayoutBounds
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Ej
import com.inmobi.media.Hd
import com.inmobi.media.Jg
import com.inmobi.media.sm_2
import com.inmobi.media.ub_2
import com.moengage.core.internal.collection.Data
import com.moengage.core.internal.notifier.BaseNotifier
import com.moengage.core.internal.notifier.BaseObserver
import com.moengage.core.internal.notifier.appstate.AppStateData
import com.moengage.core.internal.notifier.appstate.AppStateNotifier
import com.moengage.core.internal.notifier.appstate.AppStateObserver
import com.moengage.core.internal.notifier.userstate.UserStateNotifier
import io.ktor.client.engine.b
import io.ktor.http.Headers
import io.ktor.http.HeadersBuilder
import io.ktor.http.content.OutgoingContent
import io.ktor.network.sockets.a as cioA
import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * One-argument callback that forwards to one of several targets, chosen by [selector],
 * passing the captured [target] and [argument] along with the invocation value.
 */
class CallbackDispatcher(
    val target: Any?,
    val argument: Any?,
    val selector: Int,
) : Function1<Any?, Any?> {
    /**
     * Every cast is to a non-null type, so a null target, argument or value throws before any
     * helper runs; the three casts are evaluated left to right before the call.
     */
    override fun invoke(value: Any?): Any? {
        // Each selector from 0 to 28 appears once, so branch order does not matter; a selector
        // outside that range, such as 29 or -1, reaches the else branch with its saveable-state
        // types.
        return when (selector) {
            // Selectors 23 and 24 share the BooleanRef argument and GestureConnection value and
            // differ only in the pointer change type of the target.
            23 -> a(target as IndirectPointerInputChange, argument as Ref.BooleanRef, value as GestureConnection)
            24 -> d(target as PointerInputChange, argument as Ref.BooleanRef, value as GestureConnection)
            // Selectors 21, 25 and 0 take a Throwable as the value; 21 and 25 both pair an
            // interaction source with a specific interaction.
            21 -> AbstractClickableNode.c(target as MutableInteractionSource, argument as PressInteraction.Cancel, value as Throwable)
            // The cast does not convert, so an Int or Double value fails here even though it is
            // numeric.
            2 -> i(target as CoroutineScope, argument as SheetState, value as Float)
            19 -> Transition.b(target as CoroutineScope, argument as Transition<*>, value as DisposableEffectScope)
            9 -> e(target as CoroutineScope, argument as TooltipState, value as FocusState)
            11 -> textFieldC(target as Outline, argument as ColorProducer, value as DrawScope)
            6 -> r(target as SheetState, argument as Animatable<*, *>, value as GraphicsLayerScope)
            8 -> A(target as AnalogTimePickerState, argument as TimePickerColors, value as ContentDrawScope)
            // Selector 1 passes the notifier itself as target together with the observer and its
            // data.
            1 -> AppStateNotifier.h(target as AppStateNotifier, argument as AppStateObserver, value as AppStateData)
            // Selectors 14, 15 and 16 call the same name Hd.a; the overload is chosen by the cast
            // type of argument.
            16 -> Hd.a(target as Hd, argument as sm_2, value as InMobiNative)
            14 -> Hd.a(target as Hd, argument as InMobiAdRequestStatus, value as InMobiNative)
            15 -> Hd.a(target as Hd, argument as AdMetaInfo, value as InMobiNative)
            17 -> ub_2.a(target as ub_2, argument as Jg, value as Ej)
            27 -> b(target as Headers, argument as OutgoingContent, value as HeadersBuilder)
            5 -> IndicatorLineNode.b(target as Path, argument as IndicatorLineNode, value as ContentDrawScope)
            // Selector 4 receives a List whose element type is not checked, because generics are
            // erased at runtime.
            4 -> DateRangePickerStateImpl.b(target as SelectableDates, argument as Locale, value as List<*>)
            3 -> j(target as SelectedRangeInfo, argument as DatePickerColors, value as ContentDrawScope)
            25 -> FocusableNode.a(target as MutableInteractionSource, argument as Interaction, value as Throwable)
            28 -> AwaitFirstLayoutModifier.Node.a(target as AwaitFirstLayoutModifier.Node, argument as AwaitFirstLayoutModifier, value as RelativeLayoutBounds)
            // Only the function arity is checked by this cast; the Unit return type is not
            // verified at runtime.
            26 -> c(target as () -> Unit, argument as ContextMenuState, value as Offset)
            7 -> radioA(target as State<*>, argument as State<*>, value as DrawScope)
            // Both maps are cast without checking key or value types, which are erased.
            12 -> UserStateNotifier.i(target as Map<*, *>, argument as Map<*, *>, value as Data)
            10 -> h(target as Shape, argument as ColorProducer, value as CacheDrawScope)
            18 -> cioA(target as Ref.IntRef, argument as ReadableByteChannel, value as ByteBuffer)
            0 -> BaseNotifier.a(target as BaseNotifier, argument as BaseObserver, value as Throwable)
            13 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.b(target as String, argument as Array<Any?>, value as SupportSQLiteDatabase)
            // Selector 20 takes two Throwables, one as argument and one as the invocation value.
            20 -> Recomposer.f(target as Recomposer, argument as Throwable, value as Throwable)
            22 -> BorderModifierNode.e(target as Outline.Generic, argument as Brush, value as ContentDrawScope)
            else -> LazySaveableStateHolder.a(target as SaveableStateRegistry, argument as SaveableStateHolder, value as Map<Any, Any?>)
        }
    }
}
