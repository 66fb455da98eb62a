/*
 * Routes a single-argument call to one of many unrelated handlers, chosen by an integer fixed at
 * construction. Each instance captures a receiver and a kind. invoke casts that receiver and its
 * argument to the types the chosen handler expects, then returns the handler's result unchanged.
 * The creator and the caller must agree: the kind decides both what the captured target must be
 * and what the argument must be, and nothing checks either one before the casts run.
 */
package app.adapters

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.text.input.internal.RecordingInputConnection
import androidx.compose.foundation.text.selection.MouseSelectionObserver
import androidx.compose.foundation.text.selection.SelectableInfo
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.text.input.EditCommand
import androidx.room.DatabaseConfiguration
import androidx.room.RoomConnectionManager
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import com.amplitude.core.events.BaseEvent
import com.moengage.core.internal.collection.Data
import com.moengage.core.internal.model.Attribute
import com.moengage.core.internal.model.Event
import com.moengage.core.internal.notifier.action.ActionNotifier
import com.moloco.sdk.internal.publisher.w
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.B
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.A
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.z_2
import com.weather.Weather.migration.MainLegacyDataMigrator
import com.weather.Weather.startup.StartupJob
import com.weather.Weather.startup.workers.EssentialStartupWorker
import com.weather.Weather.startup.workers.NonEssentialStartupWorker
import com.weather.Weather.widgets.repository.WidgetDataDao_Impl
import com.weather.corgikit.analytics.analytics.MainAnalyticsRepository
import com.weather.corgikit.analytics.analytics.model.AnalyticEvent
import com.weather.corgikit.analytics.analytics.service.AmplitudeEngagementService
import com.weather.corgikit.analytics.analytics.service.AnalyticsService
import com.weather.upsx.model.UserPreferences
import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.http.HeadersBuilder
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import okio.ForwardingFileSystem
import okio.Path

/**
 * Single-argument callback that forwards the captured [target] and the argument
 * to one of several handlers, chosen by [kind].
 */
class SwitchFunction(val target: Any, val kind: Int) : (Any?) -> Any? {
    /**
     * Kinds 0 through 28 each name one handler, and any other value, negative or above 28, falls
     * to the last branch, which calls the service class named there with a BaseEvent. A target or
     * argument of the wrong type fails at its cast before the handler runs. A null argument fails
     * for every kind, because each cast is to a non-null type.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Kinds 0 to 3 pass the captured object back to a static helper on its own class, with the
        // argument as the second parameter.
        0 -> RecordingInputConnection.a(target as RecordingInputConnection, p1 as EditCommand)
        1 -> RoomConnectionManager.a(target as RoomConnectionManager, p1 as SupportSQLiteDatabase)
        2 -> RoomDatabase.f(target as RoomDatabase, p1 as DatabaseConfiguration)
        3 -> ForwardingFileSystem.a(target as ForwardingFileSystem, p1 as Path)
        // The target need not belong to the handler's class: here a plain Intent is captured and
        // paired with a Data argument.
        4 -> com.moengage.core.internal.notifier.b(target as Intent, p1 as Data)
        // Kinds 5 and 6 call the same function name in one package. The declared types pick the
        // overload: a mouse selection observer with a pointer change, or a boolean reference with
        // selectable info.
        5 -> androidx.compose.foundation.text.selection.a(target as MouseSelectionObserver,
            p1 as PointerInputChange)
        6 ->
            androidx.compose.foundation.text.selection.a(target as Ref.BooleanRef,
            p1 as SelectableInfo)
        // Kinds 7 and 8 both take Data and differ in the captured value: an Event goes to k and an
        // Attribute goes to h.
        7 -> ActionNotifier.k(target as Event, p1 as Data)
        8 -> ActionNotifier.h(target as Attribute, p1 as Data)
        // This is the only branch that calls a member on the target rather than a static helper.
        // The Continuation is star-projected, so its type argument is not checked.
        9 -> (target as com.moloco.sdk.acm.db.e_2).e(p1 as
            Continuation<*>)
        10 ->
            com.moloco.sdk.internal.publisher.nativead.ui.c_2.a(
                target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.h_2,
                p1 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.c_2)
        // The argument must already be a boxed Long. An Int fails the cast even when its value
        // would fit, because Kotlin casts never convert numbers.
        11 -> w.a(target as w, p1 as Long)
        12 -> com.moloco.sdk.internal.services.bidtoken.c_2.a(
            target as com.moloco.sdk.internal.services.bidtoken.c_2, p1 as HeadersBuilder)
        // The argument must be a DrawScope, which Compose provides during drawing, so this branch
        // is reachable only from a drawing context.
        13 -> B.a(target as ImageBitmap, p1 as DrawScope)
        14 -> A.a(target as A, p1 as String)
        // Kinds 15 and 16 take the same HttpRequestRetryConfig argument and differ only in the
        // class of the captured object.
        15 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.b.a(
            target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.b,
            p1 as HttpRequestRetryConfig)
        16 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.d.a(
            target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.d,
            p1 as HttpRequestRetryConfig)
        // The star-projected List cast checks only that the argument is a List, not what its
        // elements are.
        17 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.e_2.a(
            target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.e_2,
            p1 as List<*>)
        18 ->
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.c_2.a.a(
                target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.c_2,
                p1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2)
        19 ->
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.a_2.a(
                target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.h_2,
                p1 as DisposableEffectScope)
        // Kinds 20, 21 and 22 call one function name, and Kotlin picks the overload at compile
        // time from the declared types. Kinds 20 and 22 both pass a Context yet reach different
        // overloads through their different targets.
        20 ->
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.j_2.a(
                target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.blur.b,
                p1 as Context)
        21 ->
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.j_2.a(
                target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.k_2,
                p1 as Boolean)
        22 ->
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.j_2.a(
                target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.b,
                p1 as Context)
        23 -> z_2.a(target as z_2,
            p1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d)
        // The captured units value goes first and each UserPreferences passed in goes second.
        24 ->
            MainLegacyDataMigrator.applyUnits(target as UserPreferences.Units,
            p1 as UserPreferences)
        // Kinds 25 and 26 share the StartupJob argument. The class of the captured worker decides
        // which runStartupJob handles the job.
        25 -> EssentialStartupWorker.runStartupJob(target as EssentialStartupWorker,
            p1 as StartupJob)
        26 ->
            NonEssentialStartupWorker.runStartupJob(target as NonEssentialStartupWorker,
            p1 as StartupJob)
        27 ->
            WidgetDataDao_Impl.runQuery(target as WidgetDataDao_Impl,
            p1 as SQLiteConnection)
        // The order is event first, service second: the AnalyticEvent is fixed per instance, while
        // each call supplies the AnalyticsService.
        28 ->
            MainAnalyticsRepository.describeLogEventFailure(target as AnalyticEvent,
            p1 as AnalyticsService)
        else -> AmplitudeEngagementService.trackEvent(target as AmplitudeEngagementService,
            p1 as BaseEvent)
    }
}
