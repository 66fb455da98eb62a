/*
 * Adapts many five-argument calls into one Function1 shape. Four values are captured at
 * construction, and on each invoke the selector picks which call receives them along with the
 * invocation argument. The selector never changes, so one instance routes every call to the same
 * target. Nothing is checked when the object is built: each captured value is cast only when
 * invoke runs, so a wrong type shows up then as a cast failure.
 */
package com.weather.pangea.layer

import android.app.Activity
import android.content.Context
import android.os.Bundle

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.MouseWheelScrollingLogic
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.lazy.layout.PrefetchScheduler
import androidx.compose.foundation.lazy.layout.d
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.j
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService

import com.moengage.analytics.result.TrackEventResult
import com.moengage.analytics.result.UserAttributeResult
import com.moengage.core.analytics.MoEAnalyticsHelper
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.model.data.UserAttributeLevel
import com.moengage.core.task.MoETask
import com.moengage.pushbase.internal.m
import com.mediatrust.mediafilter.MediaFilterListener
import com.mediatrust.mediafilter.j2
import com.mediatrust.mediafilter.k2
import com.mediatrust.mediafilter.l2
import com.mediatrust.mediafilter.model.AdUnitDetails
import com.mediatrust.mediafilter.u0_2
import com.weather.pangea.data.Temporal
import com.weather.pangea.map.MapViewport
import com.weather.pangea.map.MapViewportOptions
import com.weather.pangea.mapbox.MapboxViewportOptions
import com.weather.pangea.mapbox.particle.MapboxSpeedDirectionParticlePullAdapter
import com.weather.pangea.mapbox.snapshot.MapboxSnapshotViewport
import com.weather.pangea.source.FetchProgress

import io.ktor.client.engine.android.AndroidClientEngine
import io.ktor.client.request.HttpRequestData
import io.ktor.http.content.OutgoingContent
import io.ktor.util.date.GMTDate

import java.lang.ref.WeakReference
import java.net.HttpURLConnection

import kotlin.Unit
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.time.Instant

/**
 * A single [Function1] that, chosen by [selector], passes the four captured
 * arguments and the invocation argument on to one of several functions.
 */
class BoundDispatchFunction(
    val target: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val selector: Int,
) : Function1<Any?, Any?> {

    /**
     * Casts to generic types such as Function1<Any?, Unit> or MoETask<SdkInstance> cannot check
     * their type arguments at run time, so a mismatch there fails later, inside the called code.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Selectors 0 to 9 each have a branch. Any other value, including a negative one, falls to
        // the else branch, which forwards arg1 uncast. For example, selector 4 passes target,
        // arg1, arg2 and arg3 as the coroutine context, request data, body and date, and p1 as the
        // connection.
        return when (selector) {
            // The two instants and the viewport are fixed when the function is built. Only the
            // fetch progress varies per call, so every progress report is paired with the same
            // instants and viewport.
            0 -> PushLayerSupport.onLoadUpdate(
                target as PushLayerSupport,
                arg1 as Instant,
                arg2 as Instant,
                arg3 as MapViewport,
                p1 as FetchProgress
            )

            // p1 is cast to Unit, so the invocation argument carries no data; everything the call
            // needs comes from the three captured Temporal values.
            1 -> MapboxSpeedDirectionParticlePullAdapter.onSourcesChanged(
                target as MapboxSpeedDirectionParticlePullAdapter,
                arg1 as Temporal<*>,
                arg2 as Temporal<*>,
                arg3 as Temporal<*>,
                p1 as Unit
            )

            // The Function1 in arg3 is passed on unchanged together with both sets of viewport
            // options.
            2 -> MapboxSnapshotViewport.finishCreate(
                target as MapboxSnapshotViewport,
                arg1 as MapboxViewportOptions,
                arg2 as MapViewportOptions,
                arg3 as Function1<Any?, Unit>,
                p1 as Unit
            )

            3 -> MouseWheelScrollingLogic.a(
                target as Ref.FloatRef,
                arg1 as MouseWheelScrollingLogic,
                arg2 as NestedScrollScope,
                arg3 as Function1<Any?, Unit>,
                p1 as AnimationScope<Float, AnimationVector1D>
            )

            4 -> AndroidClientEngine.c(
                target as CoroutineContext,
                arg1 as HttpRequestData,
                arg2 as OutgoingContent,
                arg3 as GMTDate,
                p1 as HttpURLConnection,
            )

            5 -> d(
                target as LazyLayoutPrefetchState,
                arg1 as LazyLayoutItemContentFactory,
                arg2 as SubcomposeLayoutState,
                arg3 as PrefetchScheduler,
                p1 as DisposableEffectScope,
            )

            6 -> m(
                target as MoETask<SdkInstance>,
                arg1 as Bundle,
                arg2 as Context,
                arg3 as SdkInstance,
                p1 as TrackEventResult,
            )

            // arg1 is cast to a nullable type, so a null text input service passes through; the
            // other casts throw on null.
            7 -> j(
                target as LegacyTextFieldState,
                arg1 as TextInputService?,
                arg2 as TextFieldValue,
                arg3 as ImeOptions,
                p1 as DisposableEffectScope
            )

            // arg2 may be null; arg1 and the attribute level may not.
            8 -> MoEAnalyticsHelper.a(
                target as MoETask<SdkInstance>,
                arg1 as String,
                arg2 as String?,
                arg3 as UserAttributeLevel,
                p1 as UserAttributeResult.Standard,
            )

            // target is a WeakReference to the same j2 type as arg1, so its referent can be
            // cleared while arg1 still holds one strongly.
            9 -> k2.a(
                target as WeakReference<j2>,
                arg1 as j2,
                arg2 as k2,
                arg3 as l2,
                p1 as Array<Any?>
            )

            else -> u0_2.a(
                target as u0_2,
                arg1,
                arg2 as AdUnitDetails,
                arg3 as MediaFilterListener,
                p1 as Activity
            )
        }
    }
}
