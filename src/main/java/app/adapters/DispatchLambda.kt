/*
 * Binds two captured values and a case number into one Function1, so that a single class can stand
 * for about thirty callbacks. Each callback takes two fixed values plus one argument supplied at
 * call time. There is only the primary constructor: whoever builds an instance must put the values
 * in captured1 and captured2 in exactly the order the chosen branch casts them, and must pick the
 * matching caseId. On invoke the branch casts both slots and the argument and returns the target's
 * result. Mistakes show up only then, as a ClassCastException.
 */
package app.adapters

import androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode
import androidx.compose.foundation.text.input.internal.HandwritingGestureApi34
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.b
import androidx.compose.foundation.text.selection.h
import androidx.compose.foundation.text.selection.k
import androidx.work.impl.model.WorkProgressDao_Impl
import androidx.work.impl.model.WorkSpecDao_Impl

import com.appsflyer.AFLogger
import com.moloco.sdk.internal.publisher.I
import com.weather.Weather.migration.MainLegacyDataMigrator
import com.weather.b2c.mobile.flagshipdata.cache.WeatherCacheDao_Impl
import com.weather.corgikit.analytics.database.PendingAppCrashEventDao_Impl
import com.weather.corgikit.analytics.database.PendingArticleViewDao_Impl
import com.weather.corgikit.analytics.database.PendingArticleViewedEventDao_Impl
import com.weather.corgikit.analytics.database.PendingVideoEndedEventDao_Impl
import com.weather.corgikit.context.usecases.location.AddRecentLocationUseCase
import com.weather.corgikit.context.usecases.location.RemoveSavedLocationUseCase
import com.weather.corgikit.location.database.LocationDao_Impl
import com.weather.corgikit.maps.config.SevereAlertsConfiguration
import com.weather.corgikit.maps.timeline.RadarTimeline

/** Function whose [caseId] selects which target receives the two captured values and the argument. */
class DispatchLambda(
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val caseId: Int
) : Function1<Any?, Any?> {

    /**
     * Any caseId below 0 or above 28 reaches the else branch, so an unknown number becomes a
     * RadarTimeline time-change call instead of failing. Casts to generic types check only the raw
     * class.
     */
    override fun invoke(param1: Any?): Any? = when (caseId) {
// captured1 is the semantics node itself and captured2 the receiver. The AnnotatedString is
// supplied at call time.
0 -> CoreTextFieldSemanticsModifierNode.b(
    captured1 as androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode,
    captured2 as androidx.compose.ui.semantics.SemanticsPropertyReceiver,
    param1 as androidx.compose.ui.text.AnnotatedString
)
// Both slots hold an IntRef, so putting them in the wrong order is not caught. The argument is a
// MatchResult, so this instance fits wherever a function of MatchResult is expected.
1 -> HandwritingGestureApi34.a(
    captured1 as kotlin.jvm.internal.Ref.IntRef,
    captured2 as kotlin.jvm.internal.Ref.IntRef,
    param1 as kotlin.text.MatchResult
)
// Cases 2 to 4 take an SQLiteConnection as their argument. The captured DAO and record are bound
// first, and the connection arrives only when the block runs.
2 -> WorkProgressDao_Impl.c(
    captured1 as androidx.work.impl.model.WorkProgressDao_Impl,
    captured2 as androidx.work.impl.model.WorkProgress,
    param1 as androidx.sqlite.SQLiteConnection
)
// Unlike case 4, the String comes first and the DAO second, so the slot order differs between two
// branches on the same DAO class.
3 -> WorkSpecDao_Impl.z(
    captured1 as String,
    captured2 as androidx.work.impl.model.WorkSpecDao_Impl,
    param1 as androidx.sqlite.SQLiteConnection
)
4 -> WorkSpecDao_Impl.b(
    captured1 as androidx.work.impl.model.WorkSpecDao_Impl,
    captured2 as androidx.work.impl.model.WorkSpec,
    param1 as androidx.sqlite.SQLiteConnection
)
// A CoroutineScope and a Clipboard are bound ahead of the AnnotatedString argument passed to k.
5 -> k(
    captured1 as kotlinx.coroutines.CoroutineScope,
    captured2 as androidx.compose.ui.platform.Clipboard,
    param1 as androidx.compose.ui.text.AnnotatedString
)
// captured2 is a callback that takes a nullable Selection, and the argument itself may be null
// since it is cast to Selection?.
6 -> SelectionManager.b(
    captured1 as androidx.compose.foundation.text.selection.SelectionManager,
    captured2 as kotlin.jvm.functions.Function1<androidx.compose.foundation.text.selection.Selection?, kotlin.Unit>,
    param1 as androidx.compose.foundation.text.selection.Selection?
)
// Cases 7 and 8 both keep the SelectionManager in captured1. Here the second slot is a
// ContextMenuState and the argument a ContextMenuScope. Case 8 uses a Context with a
// TextContextMenuBuilderScope instead.
7 -> b(
    captured1 as androidx.compose.foundation.text.selection.SelectionManager,
    captured2 as androidx.compose.foundation.contextmenu.ContextMenuState,
    param1 as androidx.compose.foundation.contextmenu.ContextMenuScope
)
8 -> h(
    captured1 as androidx.compose.foundation.text.selection.SelectionManager,
    captured2 as android.content.Context,
    param1 as androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
)
// The log tag and the message string are bound first, and the logger base object arrives as the
// argument.
9 -> AFLogger.k(
    captured1 as com.appsflyer.sdk_base.logger.LogTag,
    captured2 as String,
    param1 as com.appsflyer.sdk_base.logger.AFLoggerBase
)
// The argument is cast to a non-null Boolean, so invoking with null fails here.
10 -> I.a(
    captured1 as com.moloco.sdk.internal.publisher.K,
    captured2 as com.moloco.sdk.internal.publisher.I,
    param1 as Boolean
)
// captured1 is cast to the enclosing P and captured2 to x_2, so building this case with the slots
// swapped fails at invoke.
11 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.P.b.a(
    captured1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.P,
    captured2 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.x_2,
    param1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b
)
// A Function0 callback sits in captured1, and the argument supplied at call time is a String.
12 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.m_2.a(
    captured1 as kotlin.jvm.functions.Function0<kotlin.Unit>,
    captured2 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.k_2,
    param1 as String
)
// The argument is a LayoutCoordinates, so this instance can serve wherever a function of
// LayoutCoordinates is expected.
13 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.modifiers.a_2.a(
    captured1 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.c_2,
    captured2 as kotlin.jvm.functions.Function1<kotlin.Unit, kotlin.Unit>,
    param1 as androidx.compose.ui.layout.LayoutCoordinates
)
// captured1 is a Function2 cast with star projections, so neither its parameter types nor its
// result type are checked here.
14 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.c_2.a(
    captured1 as kotlin.jvm.functions.Function2<*, *, *>,
    captured2 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a_2,
    param1 as android.content.Context
)
// The List argument is star-projected, so its elements are not checked on entry.
15 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.e_2.a(
    captured1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.e_2,
    captured2 as com.moloco.sdk.common_adapter_internal.ScreenData,
    param1 as kotlin.collections.List<*>
)
// Cases 16, 22 and 23 take the AppState as their argument. The captured values are fixed first,
// and the state comes from whatever applies the function.
16 -> MainLegacyDataMigrator.applyLegacyUserData(
    captured1 as kotlin.collections.List<String>,
    captured2 as com.weather.upsx.model.CurrentUserType,
    param1 as com.weather.corgikit.context.AppState
)
// Cases 17 to 21 and 27 share one shape: the DAO in captured1, the entity in captured2 and the
// connection as the argument. Pairing a DAO with another DAO's entity fails the captured2 cast.
17 -> WeatherCacheDao_Impl.writeEntity(
    captured1 as com.weather.b2c.mobile.flagshipdata.cache.WeatherCacheDao_Impl,
    captured2 as com.weather.b2c.mobile.flagshipdata.cache.WeatherCacheEntity,
    param1 as androidx.sqlite.SQLiteConnection
)
18 -> PendingAppCrashEventDao_Impl.writeEntity(
    captured1 as com.weather.corgikit.analytics.database.PendingAppCrashEventDao_Impl,
    captured2 as com.weather.corgikit.analytics.database.PendingAppCrashEvent,
    param1 as androidx.sqlite.SQLiteConnection
)
19 -> PendingArticleViewDao_Impl.writeEntity(
    captured1 as com.weather.corgikit.analytics.database.PendingArticleViewDao_Impl,
    captured2 as com.weather.corgikit.analytics.database.PendingArticleView,
    param1 as androidx.sqlite.SQLiteConnection
)
20 -> PendingArticleViewedEventDao_Impl.writeEntity(
    captured1 as com.weather.corgikit.analytics.database.PendingArticleViewedEventDao_Impl,
    captured2 as com.weather.corgikit.analytics.database.PendingArticleViewedEvent,
    param1 as androidx.sqlite.SQLiteConnection
)
21 -> PendingVideoEndedEventDao_Impl.writeEntity(
    captured1 as com.weather.corgikit.analytics.database.PendingVideoEndedEventDao_Impl,
    captured2 as com.weather.corgikit.analytics.database.PendingVideoEndedEvent,
    param1 as androidx.sqlite.SQLiteConnection
)
// Case 22 holds the Location first and the use case second. Case 23 holds a List<String> first and
// the Location second, so the slot that carries the Location differs between the two.
22 -> AddRecentLocationUseCase.applyToAppState(
    captured1 as com.weather.corgikit.context.AppState.Location,
    captured2 as com.weather.corgikit.context.usecases.location.AddRecentLocationUseCase,
    param1 as com.weather.corgikit.context.AppState
)
23 -> RemoveSavedLocationUseCase.applyToAppState(
    captured1 as kotlin.collections.List<String>,
    captured2 as com.weather.corgikit.context.AppState.Location,
    param1 as com.weather.corgikit.context.AppState
)
// The Boolean argument is the new toggle value. captured2 is a State<Boolean>, so the holder is
// bound rather than its content at construction.
24 -> com.weather.corgikit.diagnostics.ui.home.toggleMockGooglePlayBilling(
    captured1 as com.weather.corgikit.diagnostics.ui.DiagnosticsViewModel,
    captured2 as androidx.compose.runtime.State<Boolean>,
    param1 as Boolean
)
// Cases 25 and 26 take a LazyListScope, so they act as lazy-list content blocks built from the
// view model and the captured node or state.
25 -> com.weather.corgikit.diagnostics.ui.sduinodeinspector.addNodeJsonItem(
    captured1 as com.weather.corgikit.diagnostics.ui.DiagnosticsViewModel,
    captured2 as com.weather.corgikit.sdui.codegen.SduiNodeDefinition,
    param1 as androidx.compose.foundation.lazy.LazyListScope
)
26 -> com.weather.corgikit.diagnostics.ui.weatheralerts.weatherAlertsLocationsItems(
    captured1 as com.weather.corgikit.diagnostics.ui.weatheralerts.WeatherAlertsLocationsDiagnosticViewModel,
    captured2 as androidx.compose.runtime.State<*>,
    param1 as androidx.compose.foundation.lazy.LazyListScope
)
27 -> LocationDao_Impl.writeEntity(
    captured1 as com.weather.corgikit.location.database.LocationDao_Impl,
    captured2 as com.weather.corgikit.location.database.LocationEntity,
    param1 as androidx.sqlite.SQLiteConnection
)
// Case 28 and the else branch both react to a TimeChangedEvent. Case 28 passes a VectorLayer as
// the second value, while the else branch passes an Animator.
28 -> SevereAlertsConfiguration.onTimeChanged(
    captured1 as com.weather.corgikit.maps.config.SevereAlertsConfiguration,
    captured2 as com.weather.pangea.layer.vector.VectorLayer,
    param1 as com.weather.pangea.time.TimeChangedEvent
)
else -> RadarTimeline.onTimeChanged(
    captured1 as com.weather.corgikit.maps.timeline.RadarTimeline,
    captured2 as com.weather.pangea.time.Animator,
    param1 as com.weather.pangea.time.TimeChangedEvent
)
    }
}
