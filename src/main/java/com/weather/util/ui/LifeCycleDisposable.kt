package com.weather.util.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.weather.util.logging.Logger
import org.koin.compose.koinInject

/**
 * LifeCycleDisposable
 *
 * A utility composable for reacting to lifecycle changes.
 * It observes the lifecycle while in composition, logs the events and invokes the matching callbacks.
 *
 * @param onResume Callback to be invoked on resume.
 * @param onStart Callback to be invoked on start.
 * @param onStop Callback to be invoked on stop.
 * @param onPause Callback to be invoked on pause.
 * @param onDispose Callback to be invoked on dispose.
 * @param onCreate Callback to be invoked on create.
 * @param onDestroy Callback to be invoked on destroy.
 * @param useActivityLifecycle Boolean flag to use activity lifecycle. Default is false.
 * @param logger Logger instance to be used for logging.
 */
@Composable
fun LifeCycleDisposable(
    onResume: () -> Unit = {},
    onStart: () -> Unit = {},
    onStop: () -> Unit = {},
    onPause: () -> Unit = {},
    onDispose: () -> Unit = {},
    onCreate: () -> Unit = {},
    onDestroy: () -> Unit = {},
    useActivityLifecycle: Boolean = false,
    logger: Logger = koinInject(),
) {
    val tag = "LifeCycleCompose"
    val metaTag = listOf("lifecycle")

    val lifecycle = getLifeCycle(useActivityLifecycle)

    // Keyed on Unit, so the observer is registered once per entry into composition and keeps the
    // lifecycle and callbacks captured at that moment.
    DisposableEffect(Unit) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    logger.d("$tag", metaTag) { "onResume" }
                    onResume()
                }

                Lifecycle.Event.ON_START -> {
                    logger.d("$tag", metaTag) { "onStart" }
                    onStart()
                }

                Lifecycle.Event.ON_CREATE -> {
                    onCreate()
                }

                Lifecycle.Event.ON_STOP -> {
                    logger.d("$tag", metaTag) { "onStop" }
                    onStop()
                }

                Lifecycle.Event.ON_PAUSE -> {
                    logger.d("$tag", metaTag) { "onPause" }
                    onPause()
                }

                Lifecycle.Event.ON_DESTROY -> {
                    onDestroy()
                }

                else -> logger.d("$tag", metaTag) { "other $event" }
            }
        }

        // A newly added observer is sent the events up to the lifecycle's current state, so
        // onCreate, onStart and onResume may fire right away.
        lifecycle.addObserver(observer)

        // Runs when this leaves composition. The observer is removed before onDispose() so no
        // lifecycle callback follows it.
        onDispose {
            lifecycle.removeObserver(observer)
            onDispose()
        }
    }
}

/**
 * getLifeCycle
 *
 * A utility composable that gets the lifecycle for the composable, either from the hosting
 * activity or from the current lifecycle owner.
 *
 * @param useActivity Whether to use the activity lifecycle (ignored in inspection mode).
 */
@Composable
fun getLifeCycle(useActivity: Boolean = false): Lifecycle {
    // In inspection mode, such as previews, the context is not an activity, so the owner's
    // lifecycle is used instead.
    return if (useActivity && !LocalInspectionMode.current) {
        // The context must itself be an AppCompatActivity; any other context makes the cast throw
        // ClassCastException.
        LocalContext.current.let { context ->
            val activity = context as AppCompatActivity
            activity.lifecycle
        }
    } else {
        LocalLifecycleOwner.current.lifecycle
    }
}
