/*
 * Packs fourteen different one-argument calls into one Function1. branchIndex is fixed at
 * construction and picks the call, and invoke passes the three captured values and its argument,
 * each cast to the type that call needs. The casts happen only on invocation, so a mismatched
 * capture surfaces as a ClassCastException at that point. The captures are not always passed in
 * field order, so the same field can hold a String in one branch and a service in another. Any
 * branchIndex outside 0 to 12 goes to the final branch.
 */
package app.bridge

import android.view.View
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.KeyCommand
import androidx.compose.foundation.text.TextFieldKeyInput
import androidx.compose.foundation.text.c
import androidx.compose.foundation.text.selection.TextFieldPreparedSelection
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.sqlite.SQLiteConnection
import androidx.work.impl.model.WorkSpecDao_Impl
import com.mparticle.identity.IdentityApiRequest
import com.weather.Weather.startup.MainProfileSyncInitJob
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.service.MParticleAnalyticsService
import com.weather.corgikit.analytics.util.SwipeEvent
import com.weather.corgikit.analytics.util.logSwipeEvent
import com.weather.corgikit.context.AppState
import com.weather.corgikit.helios.HeliosConfigUpdaterProvider
import com.weather.corgikit.sdui.designlib.globals.observeKeyboardVisibility
import com.weather.corgikit.sdui.rendernodes.graphs.render.BarChart
import com.weather.helios.AdModel
import com.weather.helios.adserver.banner.service.MainAdsBatchFetchService
import com.weather.helios.adserver.banner.service.MainPrefetchService
import com.weather.helios.config.HeliosConfig
import com.weather.helios.config.MewConfig
import com.weather.helios.ssps.amazon.AmazonBidManager
import com.weather.helios.ssps.prebid.PrebidManager
import kotlin.jvm.internal.Ref
import kotlinx.collections.immutable.ImmutableCollection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Shared lambda body: [branchIndex] selects which captured call is invoked with the argument.
 */
public class BridgeDispatcher private constructor(
    public val branchIndex: Int,
    public val firstCapture: Any?,
    public val secondCapture: Any?,
    public val thirdCapture: Any?,
) : Function1<Any?, Any?> {
    /**
     * Takes branchIndex second and stores the captures unchanged; the caller must pick an index
     * whose casts fit the captures given.
     */
    public constructor(firstCapture: Any?, branchIndex: Int, secondCapture: Any?, thirdCapture: Any?) : this(branchIndex, firstCapture, secondCapture, thirdCapture)
    /**
     * Types firstCapture as String?, which fits the branches that cast it to String: 0, 2, 3, 7
     * and 8.
     */
    public constructor(secondCapture: Any?, firstCapture: String?, branchIndex: Int, thirdCapture: Any?) : this(branchIndex, firstCapture, secondCapture, thirdCapture)
    /**
     * Fixes branchIndex to 1, and its parameter types match the casts made there for
     * syncProfileState.
     */
    public constructor(secondCapture: List<*>?, firstCapture: MainProfileSyncInitJob?, thirdCapture: ImmutableCollection<*>?) : this(1, firstCapture, secondCapture, thirdCapture)
    override fun invoke(p1: Any?): Any? {
        val it = p1
        return when (branchIndex) {
            0 -> WorkSpecDao_Impl.B(firstCapture as String, secondCapture as List<*>, thirdCapture as WorkSpecDao_Impl, it as SQLiteConnection)
            // Passes secondCapture before firstCapture, the same order as the parameters of the
            // branch-1 constructor.
            1 -> MainProfileSyncInitJob.syncProfileState(secondCapture as List<*>, firstCapture as MainProfileSyncInitJob, thirdCapture as ImmutableCollection<*>, it as AppState)
            // The two String captures and the Map are passed along with the
            // IdentityApiRequest.Builder argument.
            2 -> MParticleAnalyticsService.applyStartedIdentities(firstCapture as String, secondCapture as String, thirdCapture as Map<*, *>, it as IdentityApiRequest.Builder)
            // The String in firstCapture goes third here, after the function and the logger.
            3 -> logSwipeEvent(
                secondCapture as Function1<*, *>,
                thirdCapture as AnalyticsLogger,
                firstCapture as String,
                it as SwipeEvent,
            )
            4 -> HeliosConfigUpdaterProvider.applyMewConfig(firstCapture as MewConfig, secondCapture as Map<*, *>, thirdCapture as HeliosConfig.PrivacyConfig, it as HeliosConfig)
            5 -> observeKeyboardVisibility(firstCapture as View, secondCapture as Function1<*, *>, thirdCapture as MutableState<*>, it as DisposableEffectScope)
            // The Float argument is handed to syncListScroll along with the scope and the two
            // LazyListState captures.
            6 -> BarChart.syncListScroll(
                firstCapture as CoroutineScope,
                secondCapture as LazyListState,
                thirdCapture as LazyListState,
                it as Float,
            )
            // Runs with the completion Throwable as its argument; a null argument, from a normal
            // completion, is passed through to onJobCompleted.
            7 -> MainAdsBatchFetchService.onJobCompleted(
                secondCapture as MainAdsBatchFetchService,
                thirdCapture as Job,
                firstCapture as String,
                it as Throwable?,
            )
            // Same shape as branch 7, for MainPrefetchService.
            8 -> MainPrefetchService.onJobCompleted(
                secondCapture as MainPrefetchService,
                thirdCapture as Job,
                firstCapture as String,
                it as Throwable?,
            )
            // Branches 9 and 10 share one shape: an AdModel, an ObjectRef and the manager are
            // captured, and the targeting Map is the argument.
            9 -> AmazonBidManager.onTargetingReceived(firstCapture as AdModel, secondCapture as Ref.ObjectRef<*>, thirdCapture as AmazonBidManager, it as Map<*, *>)
            10 -> PrebidManager.onTargetingReceived(firstCapture as AdModel, secondCapture as Ref.ObjectRef<*>, thirdCapture as PrebidManager, it as Map<*, *>)
            11 -> SwipeToDismissBoxState.Companion.a(
                it as SwipeToDismissBoxValue,
                firstCapture as Density,
                secondCapture as Function1<*, *>,
                thirdCapture as Function1<*, *>,
            )
            12 -> c(
                firstCapture as Function1<*, *>,
                secondCapture as MutableState<*>,
                thirdCapture as MutableState<*>,
                it as TextFieldValue,
            )
            else -> TextFieldKeyInput.g(firstCapture as KeyCommand, secondCapture as TextFieldKeyInput, thirdCapture as Ref.BooleanRef, it as TextFieldPreparedSelection)
        }
    }
}
