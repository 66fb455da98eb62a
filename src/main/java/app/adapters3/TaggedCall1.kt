/*
 * Bundles a fixed target and an integer tag into a one-argument function, so one class can serve
 * as many different callbacks. Each call supplies a fresh value p. The tag picks a branch that
 * casts target and p to that branch's types and passes both to a single static call, returning its
 * result. Instances hold no mutable state. A tag paired with the wrong target type is caught only
 * when the function runs, as a failed cast.
 */
package app.adapters3

import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.lazy.LazyListMeasureKt
import androidx.compose.foundation.lazy.LazyListMeasuredItemProvider
import androidx.compose.foundation.text.TextFieldScrollKt
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.composer.gapbuffer.SlotTable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.PlatformFontVariationSettings_androidKt
import androidx.compose.ui.unit.Density
import androidx.window.embedding.OverlayControllerImpl
import com.moengage.inapp.internal.PushToInAppEventTriggerHandler
import com.moengage.inapp.internal.model.meta.InAppCampaign
import com.moengage.inapp.internal.model.pushtoinapp.ActivePushToInApp
import com.moengage.platform.internal.thread.executor.TaskHandlerImpl
import com.weather.corgikit.ui.stateless.navbar.NavBarButton
import com.weather.corgikit.ui.stateless.navbar.NavBarButtonComboKt
import com.weather.corgikit.ui.stateless.pulltorefresh.PullToRefreshContainerKt
import com.weather.corgikit.ui.stateless.pulltorefresh.PullToRefreshProgress
import io.ktor.client.HttpClientConfig
import io.ktor.client.HttpClientKt
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttpEngine
import io.ktor.client.plugins.DefaultResponseValidationKt
import io.ktor.client.plugins.HttpCallValidatorConfig
import io.ktor.client.plugins.HttpRequestLifecycleKt
import io.ktor.client.plugins.HttpRequestRetryKt
import io.ktor.client.plugins.HttpTimeoutKt
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.CodecsKt
import io.ktor.http.cio.CIOHeaders
import io.ktor.network.tls.TLSClientHandshake
import io.ktor.network.tls.cipher.CBCCipher
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.rx2.RxAwaitKt
import kotlinx.datetime.internal.format.OptionalFormatStructure
import kotlinx.io.Buffer
import kotlinx.io.Sink
import kotlinx.io.Source
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt
import okhttp3.ResponseBody

// Shared one-argument callback; [tag] selects which target call is made.
class TaggedCall1(
    val target: Any?,
    val tag: Int,
) : Function1<Any?, Any?> {
    /**
     * target is fixed at construction, while p changes with every invocation.
     */
    override fun invoke(p: Any?): Any? {
        // Tags 0 through 28 have their own branches, and any other value reaches the last one. For
        // example, tag 15 with a LazyListMeasuredItemProvider target and p = 3 unboxes 3 and calls
        // LazyListMeasureKt.b. Tag 29 or -1 calls PluginGeneratedSerialDescriptorKt.a instead.
        return when (tag) {
            // Tags 0, 8, 9 and 11 through 14 all expect p to be a Throwable and differ only in the
            // type of target.
            0 -> HttpClientKt.a(target as HttpClientEngine, p as Throwable)
            1 -> SlotTable.a(target as SlotTable, p as MovableContentStateReference)
            2 -> PlatformFontVariationSettings_androidKt.a(target as Density, p as FontVariation.Setting)
            3 -> NavBarButtonComboKt.h(target as NavBarButton, p as SemanticsPropertyReceiver)
            4 -> TypeReference.a(target as TypeReference, p as KTypeProjection)
            5 -> ScrollingLogic.a(target as ScrollingLogic, p as Offset)
            6 -> PushToInAppEventTriggerHandler.c(target as InAppCampaign, p as ActivePushToInApp)
            7 -> PullToRefreshContainerKt.i(target as PullToRefreshProgress, p as GraphicsLayerScope)
            8 -> OkHttpEngine.d(target as ResponseBody, p as Throwable)
            9 -> RxAwaitKt.a(target as Disposable, p as Throwable)
            10 -> DefaultResponseValidationKt.a(target as HttpClientConfig<*>, p as HttpCallValidatorConfig)
            11 -> HttpRequestLifecycleKt.a(target as CompletableJob, p as Throwable)
            12 -> HttpRequestLifecycleKt.b(target as DisposableHandle, p as Throwable)
            13 -> HttpRequestRetryKt.b(target as HttpRequestBuilder, p as Throwable)
            14 -> HttpTimeoutKt.b(target as Job, p as Throwable)
            // p as Int unboxes a boxed Integer, so a null or non-Integer p fails here, as it does
            // at tag 20 and in the last branch.
            15 -> LazyListMeasureKt.b(target as LazyListMeasuredItemProvider, p as Int)
            // The fully qualified name is needed because kotlinx.coroutines.Job, used at tag 14,
            // is already imported under the simple name Job.
            16 -> TaskHandlerImpl.i(target as TaskHandlerImpl, p as com.moengage.platform.internal.thread.executor.Job)
            // In Kotlin on the JVM, StringBuilder is java.lang.StringBuilder, and p must be a
            // boxed Byte.
            17 -> CodecsKt.d(target as StringBuilder, p as Byte)
            // p is passed on without a cast, so only this branch accepts any value at this level,
            // null included.
            18 -> OptionalFormatStructure.a(target as OptionalFormatStructure<*>, p)
            19 -> OverlayControllerImpl.a(target as OverlayControllerImpl, p as List<*>)
            20 -> CIOHeaders.a(target as CIOHeaders, p as Int)
            21 -> TextFieldScrollKt.a(target as TextFieldScrollerPosition, p as Float)
            // Tags 22, 23, 24 and 27 all take a Sink as p but need different target types: a
            // Buffer, a handshake, a Source or a cipher.
            22 -> TLSClientHandshake.c(target as Buffer, p as Sink)
            23 -> TLSClientHandshake.a(target as TLSClientHandshake, p as Sink)
            24 -> TLSClientHandshake.e(target as Source, p as Sink)
            // Tags 25, 26 and 28 receive a ClassSerialDescriptorBuilder, and their serializer
            // casts check only the class, not the star-projected type argument.
            25 -> ContextualSerializer.a(target as ContextualSerializer<*>, p as ClassSerialDescriptorBuilder)
            26 -> PolymorphicSerializer.b(target as PolymorphicSerializer<*>, p as ClassSerialDescriptorBuilder)
            27 -> CBCCipher.a(target as CBCCipher, p as Sink)
            28 -> ObjectSerializer.b(target as ObjectSerializer<*>, p as ClassSerialDescriptorBuilder)
            else -> PluginGeneratedSerialDescriptorKt.a(target as SerialDescriptor, p as Int)
        }
    }
}
