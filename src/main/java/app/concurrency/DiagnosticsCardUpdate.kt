/*
 * Puts thirty call targets behind one Function1 type. The constructor fixes two captured values
 * and a selector. Each invoke casts those values and the incoming argument to the types one target
 * expects, then returns that target's result. Selectors 0 through 28 each have a branch, and every
 * other value, negative ones included, reaches the feature-flag upsert branch. Casts run only at
 * invoke time, so a wrongly typed constructor argument shows up later as a ClassCastException, or
 * as a NullPointerException for a null cast to a non-null type.
 */
package app.concurrency

import android.content.Context

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode
import androidx.compose.foundation.text.input.internal.HandwritingGestureApi34
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import androidx.sqlite.SQLiteConnection

import com.appsflyer.AFLogger
import com.appsflyer.sdk_base.logger.AFLoggerBase
import com.appsflyer.sdk_base.logger.LogTag
import com.google.ads.interactivemedia.v3.api.AdError
import com.moloco.sdk.common_adapter_internal.ScreenData
import com.moloco.sdk.internal.publisher.I
import com.moloco.sdk.internal.publisher.K
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.P
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.m_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.k_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.x
import com.weather.Weather.migration.MainLegacyDataMigrator
import com.weather.b2c.mobile.flagshipdata.WeatherParams
import com.weather.b2c.mobile.flagshipdata.cache.WeatherCacheDao_Impl
import com.weather.b2c.mobile.flagshipdata.cache.WeatherCacheEntity
import com.weather.corgikit.analytics.database.PendingAppCrashEvent
import com.weather.corgikit.analytics.database.PendingAppCrashEventDao_Impl
import com.weather.corgikit.analytics.database.PendingArticleView
import com.weather.corgikit.analytics.database.PendingArticleViewDao_Impl
import com.weather.corgikit.analytics.database.PendingArticleViewedEvent
import com.weather.corgikit.analytics.database.PendingArticleViewedEventDao_Impl
import com.weather.corgikit.analytics.database.PendingVideoEndedEvent
import com.weather.corgikit.analytics.database.PendingVideoEndedEventDao_Impl
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.usecases.location.AddRecentLocationUseCase
import com.weather.corgikit.context.usecases.location.RemoveSavedLocationUseCase
import com.weather.corgikit.diagnostics.ui.DiagnosticsViewModel
import com.weather.corgikit.diagnostics.ui.home.homeDiagnosticsSection
import com.weather.corgikit.diagnostics.ui.sduinodeinspector.sduiNodeInspectorItems
import com.weather.corgikit.diagnostics.ui.weatheralerts.WeatherAlertsLocationsDiagnosticViewModel
import com.weather.corgikit.diagnostics.ui.weatheralerts.weatherAlertsLocationsItems
import com.weather.corgikit.location.database.LocationDao_Impl
import com.weather.corgikit.location.database.LocationEntity
import com.weather.corgikit.maps.config.SevereAlertsConfiguration
import com.weather.corgikit.maps.timeline.RadarTimeline
import com.weather.corgikit.media.VideoAudioRegistry
import com.weather.corgikit.media.VideoPlayerViewModel
import com.weather.corgikit.media.videoPlayerDisposeEffect
import com.weather.corgikit.notifications.ongoing.OngoingNotificationExecuter
import com.weather.corgikit.privacy.TouNoticeStore
import com.weather.corgikit.privacy.ui.TouNoticeToastSession
import com.weather.corgikit.privacy.ui.createDisposeEffect
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.composer.sdui.MainSduiRepository
import com.weather.corgikit.sdui.database.FeatureFlagDao_Impl
import com.weather.corgikit.sdui.database.FeatureFlagDbAdapter
import com.weather.pangea.layer.vector.VectorLayer
import com.weather.pangea.time.Animator
import com.weather.pangea.time.TimeChangedEvent
import com.weather.upsx.model.CurrentUserType
import com.weather.util.persistance.preferences.Prefs

import kotlin.jvm.internal.Ref

import kotlin.text.MatchResult

/**
 * Its only state is the three read-only constructor values, so the class itself changes nothing
 * between calls. arg1 and arg2 must follow the parameter order of the chosen branch's call, and
 * that order differs between branches: in selector 15 the location comes first, while in selector
 * 24 the error comes first.
 */
class DiagnosticsCardUpdate(val arg1: Any?, val arg2: Any?, val selector: Int) : Function1<Any?, Any?> {

    // Each selector value forwards the captured arguments and p1 to one lambda body.
    override fun invoke(p1: Any?): Any? {
        // The result is whatever the chosen call returns, passed back as Any?; a call declared to
        // return nothing yields Unit. A selector of 29 or -1 is not rejected but runs the
        // FeatureFlagDao_Impl.upsertConnection branch. That branch then fails its casts unless
        // arg1, arg2 and p1 really are a FeatureFlagDao_Impl, a FeatureFlagDbAdapter and a
        // SQLiteConnection.
        return when (this.selector) {
            // All three casts are to non-null types, so a null captured value or a null p1 throws
            // here instead of reaching the callee.
            0 -> CoreTextFieldSemanticsModifierNode.b(
                arg1 as CoreTextFieldSemanticsModifierNode,
                arg2 as SemanticsPropertyReceiver,
                p1 as AnnotatedString
            )

            // Both captured values are Ref.IntRef boxes shared by reference, so any change the
            // callee makes to their element fields is visible to every other holder of the same
            // boxes; p1 must be a MatchResult.
            1 -> HandwritingGestureApi34.a(
                arg1 as Ref.IntRef,
                arg2 as Ref.IntRef,
                p1 as MatchResult
            )

            // arg2 is a String and the AFLoggerBase comes in as p1, so one instance can be applied
            // to several logger values in turn.
            2 -> AFLogger.k(arg1 as LogTag, arg2 as String, p1 as AFLoggerBase)
            // p1 must be a non-null Boolean; a null p1 fails the cast instead of being read as
            // false.
            3 -> I.a(arg1 as K, arg2 as I, p1 as Boolean)
            4 -> P.b.a(
                arg1 as P,
                arg2 as x,
                p1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b
            )

            // In this branch and in selectors 6, 7, 27 and 28, a function-type cast only checks
            // that the value implements the matching FunctionN interface. Parameter and return
            // types are erased, so a lambda with the wrong signature passes here and is caught, if
            // at all, only when it is called.
            5 -> m_2.a(arg1 as () -> Unit, arg2 as k_2, p1 as String)
            6 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.modifiers.a_2.a(
                arg1 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.c_2,
                arg2 as (Any?) -> Unit,
                p1 as LayoutCoordinates
            )

            // The Context comes in as p1 at call time, so it is not captured; arg1 must be a
            // two-argument function.
            7 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.c_2.a(
                arg1 as (Any?, Any?) -> Unit,
                arg2 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a_2,
                p1 as Context
            )

            // The List<*> cast accepts any java.util.List whatever its elements; the same holds
            // for arg1 in selector 9.
            8 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.e_2.a(
                arg1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.e_2,
                arg2 as ScreenData,
                p1 as List<*>
            )

            9 -> MainLegacyDataMigrator.migrateLegacyData(
                arg1 as List<*>,
                arg2 as CurrentUserType,
                p1 as AppState
            )

            // Selectors 10 to 14, 20 and the default branch share one pattern. A DAO instance and
            // an entity or adapter are captured, and the SQLiteConnection arrives as p1, so the
            // connection used is the one passed at each invoke.
            10 -> WeatherCacheDao_Impl.insertEntity(
                arg1 as WeatherCacheDao_Impl,
                arg2 as WeatherCacheEntity,
                p1 as SQLiteConnection
            )

            11 -> PendingAppCrashEventDao_Impl.insertCrashEvent(
                arg1 as PendingAppCrashEventDao_Impl,
                arg2 as PendingAppCrashEvent,
                p1 as SQLiteConnection
            )

            12 -> PendingArticleViewDao_Impl.insertView(
                arg1 as PendingArticleViewDao_Impl,
                arg2 as PendingArticleView,
                p1 as SQLiteConnection
            )

            13 -> PendingArticleViewedEventDao_Impl.runInsert(
                arg1 as PendingArticleViewedEventDao_Impl,
                arg2 as PendingArticleViewedEvent,
                p1 as SQLiteConnection
            )

            14 -> PendingVideoEndedEventDao_Impl.runInsert(
                arg1 as PendingVideoEndedEventDao_Impl,
                arg2 as PendingVideoEndedEvent,
                p1 as SQLiteConnection
            )

            // The location is arg1 and the use case arg2, the reverse of the DAO branches'
            // instance-first order, and AppState arrives as p1.
            15 -> AddRecentLocationUseCase.addRecentLocation(
                arg1 as AppState.Location,
                arg2 as AddRecentLocationUseCase,
                p1 as AppState
            )

            // Only the List part of List<AppState.Location> is checked at runtime, so a list
            // holding other element types passes this cast.
            16 -> RemoveSavedLocationUseCase.withLocationRemoved(
                arg1 as List<AppState.Location>,
                arg2 as AppState.Location,
                p1 as AppState
            )

            // p1 must be a non-null Boolean, and the State<*> cast only checks that arg2 is a
            // Compose State.
            17 -> homeDiagnosticsSection(
                arg1 as DiagnosticsViewModel,
                arg2 as State<*>,
                p1 as Boolean
            )

            // Here and in selector 19 the LazyListScope is p1, so the scope is supplied by whoever
            // invokes the instance, not captured.
            18 -> sduiNodeInspectorItems(
                arg1 as DiagnosticsViewModel,
                arg2 as SduiNodeDefinition,
                p1 as LazyListScope
            )

            19 -> weatherAlertsLocationsItems(
                arg1 as WeatherAlertsLocationsDiagnosticViewModel,
                arg2 as State<*>,
                p1 as LazyListScope
            )

            20 -> LocationDao_Impl.insertLocation(
                arg1 as LocationDao_Impl,
                arg2 as LocationEntity,
                p1 as SQLiteConnection
            )

            // The type arguments of VectorLayer<Unit, Unit> are not checked at runtime, so any
            // VectorLayer passes.
            21 -> SevereAlertsConfiguration.onTimeChanged(
                arg1 as SevereAlertsConfiguration,
                arg2 as VectorLayer<Unit, Unit>,
                p1 as TimeChangedEvent
            )

            22 -> RadarTimeline.onTimeChanged(
                arg1 as RadarTimeline,
                arg2 as Animator,
                p1 as TimeChangedEvent
            )

            // The DisposableEffectScope is p1 here and in selector 27, so these branches can only
            // run once a caller passes that scope in.
            23 -> videoPlayerDisposeEffect(
                arg1 as VideoAudioRegistry,
                arg2 as String,
                p1 as DisposableEffectScope
            )

            // The MutableMap<String, Any> cast only checks java.util.Map; key type, value type and
            // mutability are not verified at runtime.
            24 -> VideoPlayerViewModel.addAdErrorAttributes(
                arg1 as AdError,
                arg2 as VideoPlayerViewModel,
                p1 as MutableMap<String, Any>
            )

            25 -> OngoingNotificationExecuter.withLocaleParams(
                arg1 as String,
                arg2 as AppState,
                p1 as WeatherParams
            )

            // The store and the String are captured, while the Prefs.Editor is supplied anew on
            // each call.
            26 -> TouNoticeStore.markDismissedEdit(
                arg1 as TouNoticeStore,
                arg2 as String,
                p1 as Prefs.Editor
            )

            27 -> createDisposeEffect(
                arg1 as TouNoticeToastSession,
                arg2 as () -> Unit,
                p1 as DisposableEffectScope
            )

            // arg2 is only checked as a Function1 because its String parameter type is erased;
            // every selector not matched up to here falls through to the feature-flag branch
            // below.
            28 -> MainSduiRepository.startSharedRevalidation(
                arg1 as MainSduiRepository,
                arg2 as (String) -> Unit,
                p1 as String
            )

            else -> FeatureFlagDao_Impl.upsertConnection(
                arg1 as FeatureFlagDao_Impl,
                arg2 as FeatureFlagDbAdapter,
                p1 as SQLiteConnection
            )
        }
    }
}
