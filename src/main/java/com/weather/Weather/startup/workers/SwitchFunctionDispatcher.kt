/*
 * Packs many one-argument callbacks into one class. Each object stores a receiver or captured
 * value in instance and a fixed switchIndex, and invoke uses that index to pick a target and pass
 * it both instance and the call's argument. Indices 0 to 27 each have their own branch, and every
 * other value, negative ones included, falls to the last branch. Both values are set at
 * construction and never change, so one object always calls the same target.
 */
package com.weather.Weather.startup.workers

import androidx.compose.foundation.BorderModifierNode
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.b
import androidx.compose.foundation.gestures.DragGestureNode
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.c
import androidx.compose.foundation.layout.d
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.SwipeToDismissBoxDefaults
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.a
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.unit.Density
import androidx.media3.exoplayer.ExoPlayer
import androidx.metrics.performance.PerformanceMetricsState
import coil.disk.DiskLruCache
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsRegisteredStatusUserAttributesProvider
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.withAdsState
import com.weather.corgikit.diagnostics.store.Diagnostics
import com.weather.corgikit.sdui.rendernodes.graphs.render.BarChart
import com.weather.corgikit.sdui.rendernodes.onboarding.CompleteOnboardingUseCase
import com.weather.corgikit.view.CorgiActivity
import com.weather.experiments.MainExperiments
import com.weather.helios.AdsState
import com.weather.helios.ssps.amazon.AmazonBidManager
import com.weather.helios.ui.AdViewModel
import com.weather.helios.ui.clipToWidth
import com.weather.performance.utils.MainMonitor
import com.weather.upsx.internal.repository.datastore.MainProfileDataStore
import com.weather.upsx.model.Consent
import com.weather.videokit.media.MediaPlayer
import kotlin.jvm.internal.Ref
import java.io.IOException

/**
 * Single function object that forwards its argument, together with [instance],
 * to one of several targets chosen by [switchIndex].
 */
class SwitchFunctionDispatcher(val instance: Any?, val switchIndex: Int) : (Any?) -> Any? {
    /**
     * Returns whatever the chosen target returns, as Any?. Each branch casts instance and p1 with
     * as, so a value of the wrong type throws instead of reaching the target. Casts to a nullable
     * type let null through, while casts to a non-null type such as AppState reject it.
     */
    override fun invoke(p1: Any?): Any? {
        return when(switchIndex) {
            // For index 0, instance must be an AppState.Location and p1 a non-null AppState; for
            // example, SwitchFunctionDispatcher(loc, 0).invoke(state) calls
            // withLocationNotification(loc, state).
            0 -> (OngoingPeriodicRefreshWorker.withLocationNotification(instance as AppState.Location, p1 as AppState))
            1 -> (AnalyticsRegisteredStatusUserAttributesProvider.buildRegisteredStatusAttributes(instance as AnalyticsRegisteredStatusUserAttributesProvider, p1 as AppState))
            2 -> ((instance as Diagnostics).withAdsState(p1 as AdsState))
            3 -> (BarChart.captureBarWidth(instance as Ref.IntRef, p1 as LayoutCoordinates?))
            4 -> (CompleteOnboardingUseCase.forSteps(instance as List<*>?, p1 as AppState))
            5 -> (CorgiActivity.attachSessionTag(instance as PerformanceMetricsState.Holder, p1 as String?))
            // p1 is forwarded here without any cast, so any value, null included, reaches
            // experimentDataOf.
            6 -> (MainExperiments.experimentDataOf(instance as MainExperiments, p1))
            // Only the Map type is checked at runtime. The String? and Any? type arguments are
            // erased, so wrong key or value types are not caught at this cast.
            7 -> (AmazonBidManager.attributesWithError(instance as IllegalArgumentException, p1 as Map<String?, Any?>))
            8 -> (AdViewModel.applyStartRequestAd(instance as AdViewModel, p1 as Map<String, Any?>?))
            9 -> ((instance as PremiumAdImageWidthOnlyClip).clipToWidth(p1 as GraphicsLayerScope?))
            10 -> (MainMonitor.readMillis(instance as MainMonitor, p1 as Long?))
            11 -> (MainProfileDataStore.isSameConsent(instance as Consent, p1 as Consent))
            12 -> (MediaPlayer.attachPlayer(instance as MediaPlayer, p1 as ExoPlayer?))
            // The argument order is reversed in this branch: p1 goes first and must be a non-null
            // Float, with instance as the Density.
            13 -> (SwipeToDismissBoxDefaults.a(p1 as Float, instance as Density))
            // Like index 6 and the fallback branch, this branch passes p1 uncast.
            14 -> (Recomposer.c(instance as ControlledComposition, p1))
            15 -> (Recomposer.g(instance as Recomposer, p1 as Throwable?))
            16 -> (BorderModifierNode.b(instance as BorderModifierNode, p1 as CacheDrawScope?))
            17 -> ((instance as Ref.BooleanRef).b(p1 as TraversableNode?))
            18 -> (ScrollState.e(instance as ScrollState, p1 as Float?))
            19 -> (FontFamilyResolverImpl.b(instance as FontFamilyResolverImpl, p1 as TypefaceRequest?))
            20 -> (DiskLruCache.a(instance as DiskLruCache, p1 as IOException?))
            21 -> (DragGestureNode.a(instance as DragGestureNode, p1 as PointerType?))
            // The fully qualified name keeps this DiskLruCache apart from the coil one imported
            // above and used at index 20.
            22 -> (okhttp3.internal.cache.DiskLruCache.a(instance as okhttp3.internal.cache.DiskLruCache, p1 as IOException?))
            23 -> ((instance as MutableVector<*>).c(p1 as Placeable.PlacementScope?))
            24 -> ((instance as PaddingValues).d(p1 as InspectorInfo?))
            25 -> (LazyListState.c(instance as LazyListState, p1 as Float?))
            26 -> ((instance as Saver<*, *>).a(p1 as MutableState<*>?))
            // instance may be null here because it is cast to a nullable Collection.
            27 -> (SnapshotStateList.b(instance as Collection<*>?, p1 as List<*>?))
            else -> (SnapshotStateObserver.c(instance as SnapshotStateObserver, p1))
        }
    }
}
