/*
 * Wraps a target object and a kind code as a one-argument function, so one class can serve as many
 * different lambdas that receive their value at call time. Each invoke selects a branch by kind,
 * casts the captured target and the incoming argument to that branch's types and returns the
 * helper's result. Target and kind are fixed at construction while the argument varies per call,
 * so the caller must supply an argument whose type matches the chosen kind.
 */
package app.dispatch3

import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.lazy.LazyListMeasuredItemProvider
import androidx.compose.foundation.lazy.b
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.foundation.text.a
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.composer.gapbuffer.SlotTable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.a
import androidx.compose.ui.unit.Density
import androidx.window.embedding.OverlayControllerImpl
import com.moengage.inapp.internal.PushToInAppEventTriggerHandler
import com.moengage.inapp.internal.model.meta.InAppCampaign
import com.moengage.inapp.internal.model.pushtoinapp.ActivePushToInApp
import com.moengage.platform.internal.thread.executor.TaskHandlerImpl
import com.weather.corgikit.ui.stateless.navbar.NavBarButton
import com.weather.corgikit.ui.stateless.navbar.getNavBarButtonDiscSemanticsContent
import com.weather.corgikit.ui.stateless.pulltorefresh.PullToRefreshProgress
import com.weather.corgikit.ui.stateless.pulltorefresh.invokePullSlide
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.a
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttpEngine
import io.ktor.client.plugins.HttpCallValidatorConfig
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.plugins.a
import io.ktor.client.plugins.b
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.cio.CIOHeaders
import io.ktor.http.d
import io.ktor.network.tls.TLSClientHandshake
import io.ktor.network.tls.cipher.CBCCipher
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.rx2.a
import kotlinx.datetime.internal.format.OptionalFormatStructure
import kotlinx.io.Buffer
import kotlinx.io.Sink
import kotlinx.io.Source
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.ObjectSerializer
import okhttp3.ResponseBody

// Runs one of several one-argument callbacks, picked by kind, on the captured target.
class ValueDispatcher(val target: Any?, val kind: Int) : Function1<Any?, Any> {
    /**
     * Needed for generic casts such as HttpClientPlugin<Any, Any>, HttpClientConfig<Any>,
     * OptionalFormatStructure<Any> and List<Any>, whose type arguments are not checked at run
     * time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any = when (kind) {
        0 -> HttpClientConfig.b(target as HttpClientPlugin<Any, Any>, arg as HttpClient)
        1 -> (target as HttpClientEngine).a(arg as Throwable?)
        2 -> TypeReference.a(target as TypeReference, arg as KTypeProjection)
        3 -> SlotTable.a(target as SlotTable, arg as MovableContentStateReference)
        4 -> (target as Density).a(arg as FontVariation.Setting)
        5 -> ScrollingLogic.a(target as ScrollingLogic, arg as Offset)
        // The captured target is the campaign, not a handler instance; the handler's static c
        // receives both values.
        6 -> PushToInAppEventTriggerHandler.c(target as InAppCampaign, arg as ActivePushToInApp)
        7 -> (target as NavBarButton).getNavBarButtonDiscSemanticsContent(arg as SemanticsPropertyReceiver)
        8 -> (target as PullToRefreshProgress).invokePullSlide(arg as GraphicsLayerScope)
        9 -> OkHttpEngine.d(target as ResponseBody, arg as Throwable?)
        10 -> (target as Disposable).a(arg as Throwable?)
        11 -> (target as HttpClientConfig<Any>).a(arg as HttpCallValidatorConfig)
        12 -> (target as CompletableJob).a(arg as Throwable?)
        13 -> (target as DisposableHandle).b(arg as Throwable?)
        14 -> (target as HttpRequestBuilder).b(arg as Throwable?)
        15 -> (target as Job).b(arg as Throwable?)
        // The argument is cast to Int, so a Long or a null value throws instead of being
        // converted.
        16 -> (target as LazyListMeasuredItemProvider).b(arg as Int)
        // This fully qualified Job is the platform executor job, a different type from the
        // coroutines Job used by kind 15.
        17 -> TaskHandlerImpl.i(target as TaskHandlerImpl, arg as com.moengage.platform.internal.thread.executor.Job)
        18 -> (target as StringBuilder).d(arg as Byte)
        // The only branch that passes arg with no cast, so any value, null included, reaches the
        // helper.
        19 -> OptionalFormatStructure.a(target as OptionalFormatStructure<Any>, arg)
        20 -> CIOHeaders.a(target as CIOHeaders, arg as Int)
        21 -> OverlayControllerImpl.a(target as OverlayControllerImpl, arg as List<Any>)
        22 -> (target as TextFieldScrollerPosition).a(arg as Float)
        // Kinds 23 to 25 all go to TLSClientHandshake with a Sink argument, but only kind 24
        // captures a TLSClientHandshake; kinds 23 and 25 capture a Buffer and a Source.
        23 -> TLSClientHandshake.c(target as Buffer, arg as Sink)
        24 -> TLSClientHandshake.a(target as TLSClientHandshake, arg as Sink)
        25 -> TLSClientHandshake.e(target as Source, arg as Sink)
        // Kinds 26, 27 and the fallback all take a ClassSerialDescriptorBuilder argument and
        // differ only in the serializer class captured as the target.
        26 -> ContextualSerializer.a(target as ContextualSerializer<Any>, arg as ClassSerialDescriptorBuilder)
        27 -> PolymorphicSerializer.b(target as PolymorphicSerializer<Any>, arg as ClassSerialDescriptorBuilder)
        28 -> CBCCipher.a(target as CBCCipher, arg as Sink)
        else -> ObjectSerializer.b(target as ObjectSerializer<*>, arg as ClassSerialDescriptorBuilder)
    }
}
