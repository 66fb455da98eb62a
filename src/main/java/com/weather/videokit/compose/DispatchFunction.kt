/*
 * Packs two captured values and an integer selector into one reusable Function1, so that many
 * different one-argument callbacks can share a single class. Callers fix both operands and the
 * opcode at construction. Each invoke then casts the operands and the argument to the types the
 * chosen case expects, forwards all three to that case's target, and returns whatever the target
 * returns. Nothing changes after construction, so one instance can be invoked any number of times.
 * If the opcode does not match the runtime types of the operands or the argument, the result is a
 * ClassCastException at invoke time, not at construction.
 */
package com.weather.videokit.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.AbstractClickableNode
import androidx.compose.foundation.BorderModifierNode
import androidx.compose.foundation.FocusableNode
import androidx.compose.foundation.GestureConnection
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.lazy.layout.AwaitFirstLayoutModifier
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolder
import androidx.compose.material3.AnalogTimePickerState
import androidx.compose.material3.IndicatorLineNode
import androidx.compose.material3.SheetState
import androidx.compose.material3.TimePickerColors
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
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
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.spatial.RelativeLayoutBounds
import androidx.media3.ui.PlayerView
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Ej
import com.inmobi.media.Hd
import com.inmobi.media.Jg
import com.inmobi.media.sm
import com.inmobi.media.ub_2
import com.moengage.core.internal.collection.Data
import com.moengage.core.internal.notifier.userstate.UserStateNotifier
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.rendernodes.learn.onLearnMoreAction
import com.weather.weatherkit.persistence.WeatherResponseCacheDao_Impl
import com.weather.weatherkit.persistence.WeatherResponseCacheEntity
import io.ktor.http.Headers
import io.ktor.http.HeadersBuilder
import io.ktor.http.content.OutgoingContent
import kotlinx.coroutines.CoroutineScope
import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import kotlin.jvm.internal.Ref

// Shared one-argument function object: [opcode] selects the target, which receives
// both captured operands and the invocation argument.
class DispatchFunction(
    val secondOperand: Any?,
    val firstOperand: Any?,
    val opcode: Int,
) : Function1<Any?, Any?> {

    /**
     * Shortcut for the pager placement case: state is stored as firstOperand and items as
     * secondOperand. Opcode 29 has no numbered branch, so invoke sends it to the fallback branch,
     * which reads the operands in exactly that order. Example: DispatchFunction(state, list)
     * stores secondOperand = list and firstOperand = state.
     */
    constructor(state: MutableState<*>, items: List<*>) : this(items, state, 29)

    /**
     * Every numbered branch passes secondOperand first and firstOperand second, following the
     * primary constructor's parameter order; only the fallback branch reverses this. Casts to
     * generic types such as MutableState<*> or Map<*, *> check only the raw class, so element
     * types are not verified here. Any opcode outside 0 to 28 lands in the fallback branch, not
     * only 29.
     */
    override fun invoke(p1: Any?): Any? = when (opcode) {
        0 -> applyResizeMode(secondOperand as ResizeMode, firstOperand as MutableState<*>, p1 as PlayerView)
        // The SQLiteConnection arrives as the invocation argument, so whoever opens the connection
        // decides when the DAO helper runs.
        1 -> WeatherResponseCacheDao_Impl.writeEntity(secondOperand as WeatherResponseCacheDao_Impl, firstOperand as WeatherResponseCacheEntity, p1 as SQLiteConnection)
        2 -> androidx.compose.material3.i(secondOperand as CoroutineScope, firstOperand as SheetState, p1 as Float)
        3 -> IndicatorLineNode.b(secondOperand as Path, firstOperand as IndicatorLineNode, p1 as ContentDrawScope)
        4 -> androidx.compose.material3.r(secondOperand as SheetState, firstOperand as Animatable<*, *>, p1 as GraphicsLayerScope)
        5 -> androidx.compose.material3.a(secondOperand as State<*>, firstOperand as State<*>, p1 as DrawScope)
        6 -> androidx.compose.material3.A(secondOperand as AnalogTimePickerState, firstOperand as TimePickerColors, p1 as ContentDrawScope)
        7 -> androidx.compose.material3.internal.e(secondOperand as CoroutineScope, firstOperand as TooltipState, p1 as FocusState)
        8 -> androidx.compose.material3.internal.h(secondOperand as Shape, firstOperand as ColorProducer, p1 as CacheDrawScope)
        9 -> androidx.compose.material3.internal.c(secondOperand as Outline, firstOperand as ColorProducer, p1 as DrawScope)
        // The cast to Array<Any?> accepts any object array, such as an Array<String>, because JVM
        // arrays are covariant; a primitive array fails the cast.
        10 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.b(secondOperand as String, firstOperand as Array<Any?>, p1 as SupportSQLiteDatabase)
        // Opcodes 11 to 13 call the same target name and differ only in the static type of
        // firstOperand, so the cast decides which overload is bound.
        11 -> Hd.a(secondOperand as Hd, firstOperand as InMobiAdRequestStatus, p1 as InMobiNative)
        12 -> Hd.a(secondOperand as Hd, firstOperand as AdMetaInfo, p1 as InMobiNative)
        13 -> Hd.a(secondOperand as Hd, firstOperand as sm, p1 as InMobiNative)
        14 -> ub_2.a(secondOperand as ub_2, firstOperand as Jg, p1 as Ej)
        15 -> UserStateNotifier.i(secondOperand as Map<*, *>, firstOperand as Map<*, *>, p1 as Data)
        16 -> Transition.b(secondOperand as CoroutineScope, firstOperand as Transition<*>, p1 as DisposableEffectScope)
        // Both Throwable casts are nullable, so a null passes through to the target instead of
        // failing the cast.
        17 -> Recomposer.f(secondOperand as Recomposer, firstOperand as Throwable?, p1 as Throwable?)
        // Ref.IntRef is a mutable box, so any count the target stores in it is visible to every
        // holder of the same reference.
        18 -> io.ktor.network.sockets.a(secondOperand as Ref.IntRef, firstOperand as ReadableByteChannel, p1 as ByteBuffer)
        19 -> AbstractClickableNode.c(secondOperand as MutableInteractionSource, firstOperand as PressInteraction.Cancel, p1 as Throwable?)
        20 -> BorderModifierNode.e(secondOperand as Outline.Generic, firstOperand as Brush, p1 as ContentDrawScope)
        21 -> androidx.compose.foundation.a(secondOperand as IndirectPointerInputChange, firstOperand as Ref.BooleanRef, p1 as GestureConnection)
        22 -> androidx.compose.foundation.d(secondOperand as PointerInputChange, firstOperand as Ref.BooleanRef, p1 as GestureConnection)
        23 -> FocusableNode.a(secondOperand as MutableInteractionSource, firstOperand as Interaction, p1 as Throwable?)
        24 -> androidx.compose.foundation.contextmenu.c(secondOperand as Function0<*>, firstOperand as ContextMenuState, p1 as Offset)
        25 -> io.ktor.client.engine.b(secondOperand as Headers, firstOperand as OutgoingContent, p1 as HeadersBuilder)
        // The cast to Boolean unboxes the value, so a null secondOperand throws a
        // NullPointerException before the target runs.
        26 -> onLearnMoreAction(secondOperand as Boolean, firstOperand as Modal, p1 as Action)
        27 -> AwaitFirstLayoutModifier.Node.a(secondOperand as AwaitFirstLayoutModifier.Node, firstOperand as AwaitFirstLayoutModifier, p1 as RelativeLayoutBounds)
        28 -> LazySaveableStateHolder.a(secondOperand as SaveableStateRegistry, firstOperand as SaveableStateHolder, p1 as Map<*, *>)
        else -> androidx.compose.foundation.pager.c(firstOperand as MutableState<*>, secondOperand as List<*>, p1 as Placeable.PlacementScope)
    }
}
