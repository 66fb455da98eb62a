/*
 * Packs a receiver, one argument and an integer selector into a single no-argument function
 * object, so many different two-value calls can be passed around as one Function0 type. The
 * constructor only stores the three values; nothing runs until invoke, which switches on kind,
 * casts both values to the types that branch expects and forwards them to one class-level or
 * top-level target. The same instance makes the same call with the same stored objects each time
 * it is invoked. Callers must pair each kind with matching value types, because a mismatch shows
 * up only when invoke runs.
 */
package inapp

import android.app.Application
import android.media.MediaPlayer
import android.view.KeyEvent
import android.view.View

import com.moengage.cards.core.internal.repository.local.LocalRepositoryImpl
import com.moengage.condition.evaluator.internal.FilterConditionEvaluator
import com.moengage.core.internal.BaseModuleHandler
import com.moengage.core.internal.initialisation.DeInitialisationHandler
import com.moengage.core.internal.initialisation.EnvironmentHandler
import com.moengage.core.internal.initialisation.InitialisationHandler
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.ViewDimension
import com.moengage.core.internal.model.database.entity.AttributeEntity
import com.moengage.core.internal.repository.local.user.UserLocalRepositoryImpl
import com.moengage.core.model.environment.MoEngageEnvironment
import com.moengage.inapp.internal.engine.H
import com.moengage.inapp.internal.engine.HtmlNudgeViewEngine
import com.moengage.inapp.internal.engine.NativeViewEngine
import com.moengage.inapp.internal.engine.P
import com.moengage.inapp.internal.engine.builder.WidgetBuilder
import com.moengage.inapp.internal.engine.builder.nudges.NudgeBuilder
import com.moengage.inapp.internal.engine.builder.nudges.VideoNudgeBuilder
import com.moengage.inapp.internal.engine.builder.widgets.ButtonWidget
import com.moengage.inapp.internal.engine.builder.widgets.ImageWidget
import com.moengage.inapp.internal.engine.builder.widgets.RatingWidget
import com.moengage.inapp.internal.engine.builder.widgets.TextWidget
import com.moengage.inapp.internal.engine.movablenudges.MovableNudgeLayout
import com.moengage.inapp.internal.engine.movablenudges.utils.NudgeRelativePosition
import com.moengage.inapp.internal.html.InAppWebView
import com.moengage.inapp.internal.model.InAppWidget
import com.moengage.inapp.internal.model.Spacing
import com.moengage.inapp.internal.model.enums.DisplaySize
import com.moengage.inapp.internal.model.enums.ViewAlignment
import com.moengage.inapp.internal.model.style.ButtonStyle
import com.moengage.inapp.internal.model.style.ImageStyle
import com.moengage.inapp.model.enums.InAppPosition
import com.moengage.platform.internal.thread.system.AndroidMainThreadHandler
import com.moengage.pushbase.internal.BigPictureNotificationBuilder
import com.moengage.pushbase.internal.ImageHelper

import io.ktor.http.Url

import kotlinx.datetime.internal.format.parser.NumberSpanParserOperation
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

import kotlin.jvm.internal.Ref

/** Runs one of several captured lambda bodies, chosen by [kind], on [receiver] and [argument]. */
class Function0Dispatcher(
    val receiver: Any,
    val argument: Any,
    val kind: Int,
) : Function0<Any?> {
  /**
   * The result is whatever the chosen target returns, as Any?. Each branch casts receiver and
   * argument itself, so a kind paired with the wrong value types fails with ClassCastException
   * here rather than when the object is built.
   */
  override fun invoke(): Any? =
      when (kind) {
        // The fixed cases are kinds 0 to 28. Every other value, including negatives, falls to the
        // final else branch, so a mistyped kind shows up as a failed ImageHelper cast rather than
        // as an unknown-kind error.
        0 ->
            HtmlNudgeViewEngine.o(
                receiver as HtmlNudgeViewEngine,
                argument as ViewDimension,
            )
        1 ->
            NativeViewEngine.x(receiver as NativeViewEngine, argument as InAppWidget)
        // Kinds 2 and 3 call top-level functions rather than class members, and receiver is simply
        // their first argument. For kind 2, argument must be a boxed Int, and any other boxed
        // number fails the cast.
        2 -> H(receiver as ViewAlignment, argument as Int)
        3 -> P(receiver as View, argument as View)
        4 ->
            LocalRepositoryImpl.i(receiver as LocalRepositoryImpl, argument as JsonArray)
        5 -> WidgetBuilder.f(receiver as WidgetBuilder, argument as ViewDimension)
        6 ->
            DeInitialisationHandler.k(
                receiver as DeInitialisationHandler,
                argument as Application,
            )
        7 ->
            EnvironmentHandler.g(
                receiver as EnvironmentHandler,
                argument as SdkInstance,
            )
        // Kinds 7 and 8 share a receiver type and differ only in argument type, so the kind, not
        // the receiver's class, decides which method runs. The same holds for 11 and 12, 14 to 16,
        // 21 and 22, and 26 and 27.
        8 ->
            EnvironmentHandler.e(receiver as EnvironmentHandler, argument as MoEngageEnvironment)
        9 ->
            InitialisationHandler.r(receiver as InitialisationHandler, argument as BaseModuleHandler)
        10 ->
            UserLocalRepositoryImpl.h(receiver as UserLocalRepositoryImpl, argument as AttributeEntity)
        11 ->
            NudgeBuilder.c(receiver as NudgeBuilder, argument as ViewDimension)
        12 ->
            NudgeBuilder.e(receiver as NudgeBuilder, argument as InAppPosition)
        13 ->
            VideoNudgeBuilder.h0(receiver as VideoNudgeBuilder, argument as MediaPlayer)
        14 -> ButtonWidget.d(receiver as ButtonWidget, argument as InAppWidget)
        15 ->
            ButtonWidget.f(receiver as ButtonWidget, argument as ButtonStyle)
        16 ->
            ButtonWidget.a(receiver as ButtonWidget, argument as Spacing)
        17 ->
            ImageWidget.k(receiver as ImageWidget, argument as ImageStyle)
        18 ->
            RatingWidget.e(receiver as RatingWidget, argument as ViewDimension)
        19 ->
            TextWidget.f(receiver as TextWidget, argument as Spacing)
        // Because generics are erased at run time, this cast only checks that argument is some
        // Function0; its return type is not verified.
        20 ->
            AndroidMainThreadHandler.b(
                receiver as AndroidMainThreadHandler,
                argument as Function0<Any?>,
            )
        21 ->
            MovableNudgeLayout.o(
                receiver as MovableNudgeLayout,
                argument as DisplaySize,
            )
        22 ->
            MovableNudgeLayout.q(
                receiver as MovableNudgeLayout,
                argument as NudgeRelativePosition,
            )
        // As with kind 20, only List is checked here, so a list holding non-String elements is not
        // caught by this cast.
        23 ->
            Url.g(receiver as List<String>, argument as Url)
        24 ->
            InAppWebView.a(receiver as InAppWebView, argument as KeyEvent)
        // Kinds 25 and 27 pass a Ref holder rather than a plain value. The target can write into
        // it, and whoever built this dispatcher with the same holder sees the change afterwards.
        25 ->
            NumberSpanParserOperation.b(receiver as Ref.IntRef, argument as NumberSpanParserOperation)
        26 ->
            FilterConditionEvaluator.d(
                receiver as FilterConditionEvaluator,
                argument as JsonObject,
            )
        27 ->
            FilterConditionEvaluator.c(
                receiver as FilterConditionEvaluator,
                argument as Ref.BooleanRef,
            )
        // The Throwable is handed to the target as a value; it is not thrown here.
        28 ->
            BigPictureNotificationBuilder.e(
                receiver as BigPictureNotificationBuilder,
                argument as Throwable,
            )
        else -> ImageHelper.a(receiver as ImageHelper, argument as String)
      }
}
