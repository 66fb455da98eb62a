/*
 * Shows the launch splash screen and tracks how long it stays up. SplashScreen reads the config
 * and the animation JSON from the repository, then draws one of three visuals: a Lottie animation
 * when a resource name is set, a remote image when a background image URL is set, and otherwise a
 * bundled drawable. A lifecycle observer writes a shared foreground flag, and a loop reads it once
 * a second, so only foreground time counts toward the 15 s and 60 s thresholds that log non-fatals
 * and custom events. Taps on the screen are counted, and the fifth tap is reported.
 */
package com.weather.corgikit.sdui.designlib.launcscreen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import coil.compose.AsyncImage
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.weather.corgikit.R
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.staticassets.SplashScreenConfig
import com.weather.corgikit.staticassets.SplashScreenRepository
import com.weather.performance.NewRelicInstance
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.logging.NonFatalLogger
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.drawableOrDefault
import com.weather.util.ui.testTagId
import kotlinx.coroutines.delay
import org.koin.androidx.compose.get

private const val TAG = "SplashScreen"

@Suppress("LongParameterList")
@Composable
fun SplashScreen(
    splashScreenRepository: SplashScreenRepository = get(),
    resourceProvider: ResourceProvider = get(),
    nonFatalLogger: NonFatalLogger = get(),
    logger: Logger = get(),
    newRelicInstance: NewRelicInstance = get(),
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Starts true. The lifecycle observer writes this flag and the timer loop reads it, and
    // remember keeps that one shared instance across recompositions.
    val isInForeground = remember { mutableStateOf(true) }

    // Keyed on the owner, so a new owner gets a fresh observer. onDispose removes the observer so
    // it stops writing to the flag after the splash leaves composition.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            observeForegroundState(isInForeground, event)
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Runs once for as long as the splash stays composed. Leaving composition cancels it at the
    // delay; otherwise it ends only at the 60 s break.
    LaunchedEffect(Unit) {
        logger.d(TAG, LoggingMetaTags.splashScreenIssue) {
            "LaunchedEffect triggered — starting foreground timer from 0"
        }
        var foregroundElapsedMs = 0L
        var wasInForeground = isInForeground.value
        var fired15s = false
        while (true) {
            // Time is counted in whole one-second ticks, so every foreground tick adds exactly
            // 1000 ms.
            delay(1_000)
            if (isInForeground.value) {
                // Coming back from the background restarts the count
                if (!wasInForeground) {
                    logger.d(TAG, LoggingMetaTags.splashScreenIssue) {
                        "App returned to foreground — resetting timer from ${foregroundElapsedMs}ms to 0"
                    }
                    // For example, if the timer paused at 12000 and the app came back, this tick
                    // resets to 0 and then adds 1000. Another 14 foreground ticks are needed
                    // before the 15 s event can fire again.
                    foregroundElapsedMs = 0L
                    fired15s = false
                }
                foregroundElapsedMs += 1_000
                logger.d(TAG, LoggingMetaTags.splashScreenIssue) { "foregroundElapsedMs=${foregroundElapsedMs}ms" }
                // The counter keeps rising past 15000 on every tick, so fired15s limits this event
                // to once per unbroken foreground stretch.
                if (!fired15s && foregroundElapsedMs >= 15_000) {
                    logger.d(TAG, LoggingMetaTags.splashScreenIssue) { "Hit 15s threshold — logging non-fatal" }
                    nonFatalLogger.logNonFatal(
                        throwable = LongSplash15Seconds(),
                        message = "Splash screen still visible after 15 seconds of foreground time",
                    )
                    newRelicInstance.recordCustomEvent(
                        "MonitorEvent",
                        mapOf("name" to "splashScreen15seconds"),
                    )
                    fired15s = true
                }
                // Reached on the 60th straight foreground tick. The break ends monitoring, so no
                // more events are sent even if the splash stays on screen.
                if (foregroundElapsedMs >= 60_000) {
                    logger.d(TAG, LoggingMetaTags.splashScreenIssue) { "Hit 60s threshold — logging non-fatal" }
                    nonFatalLogger.logNonFatal(
                        throwable = LongSplash60Seconds(),
                        message = "Splash screen still visible after 60 seconds of foreground time",
                    )
                    newRelicInstance.recordCustomEvent(
                        "MonitorEvent",
                        mapOf("name" to "splashScreen60seconds"),
                    )
                    break
                }
            } else {
                logger.d(TAG, LoggingMetaTags.splashScreenIssue) {
                    "App backgrounded — timer paused at ${foregroundElapsedMs}ms"
                }
            }
            // Saved after the checks so the next tick can spot a background-to-foreground change
            // and reset the count.
            wasInForeground = isInForeground.value
        }
    }

    // Holds an empty string until the animation flow emits.
    val animString = splashScreenRepository.splashScreenAnimation.collectAsState(initial = null).value ?: ""
    // Draws nothing until the config emits. The effects above are already registered, so the timer
    // still runs while the screen is blank.
    val animation = splashScreenRepository.splashScreenConfigAnimation.collectAsState(initial = null).value
        ?: return
    // Uses the color named in the config, or whale4 when none resolves.
    val backgroundColor = resourceProvider.color(animation.backgroundColor, appColors.whale4)
    // Only the final branch below uses this value. It falls back to the bundled splash logo.
    val drawableId = resourceProvider.drawableOrDefault(
        animation.backgroundImage,
        R.drawable.splashscreen_logo,
    )

    // Holds the tap count and survives recomposition.
    val rows = remember { mutableIntStateOf(0) }
    // Passing a null indication with a separate interaction source means taps show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
            ) {
                countSplashScreenTap(nonFatalLogger, rows)
            },
        contentAlignment = Alignment.Center,
    ) {
        // Animation resource present --> Lottie animation
        if (animation.resourceName.isNullOrBlank().not()) {
            LottieSplashScreen(backgroundColor, animString, animation)
        } else if (animation.backgroundImage.isNullOrBlank().not()) {
            // Background image URL present --> remote image
            SplashWithRemoteBackgroundImage(animation.backgroundImage!!)
        } else {
            // No animation and no image URL --> bundled default image
            SplashWithBackgroundImage(drawableId)
        }
    }
}

private fun observeForegroundState(
    isInForeground: MutableState<Boolean>,
    event: Lifecycle.Event,
) {
    // Only ON_RESUME and ON_STOP change the flag. ON_PAUSE leaves it true, so a paused but still
    // visible screen keeps counting.
    when (event) {
        Lifecycle.Event.ON_RESUME -> {
            isInForeground.value = true
        }

        Lifecycle.Event.ON_STOP -> {
            isInForeground.value = false
        }

        else -> Unit
    }
}

private fun countSplashScreenTap(
    logger: NonFatalLogger,
    rows: MutableIntState,
) {
    // Each tap adds one to the shared state, which is never reset while the splash is composed.
    rows.intValue = rows.intValue + 1
    // Uses equality rather than >=, so only the fifth tap logs; later taps keep counting without
    // logging.
    if (rows.intValue == 5) {
        logger.logNonFatal(
            throwable = UserTappedSplashScreen5Times(),
            message = "User tapped splash screen 5 times",
        )
    }
}

@Composable
private fun LottieSplashScreen(
    backgroundColor: Color,
    animString: String,
    animation: SplashScreenConfig.Animation,
) {
    // Parses the JSON string into a composition state. Its value stays null until parsing
    // finishes, and that value is passed straight to LottieAnimation.
    val composition = rememberLottieComposition(LottieCompositionSpec.JsonString(animString))
    // Plays forever when loops is set, otherwise plays once.
    val iterations = if (animation.loops) LottieConstants.IterateForever else 1

    LottieAnimation(
        composition = composition.value,
        modifier = Modifier
            .background(backgroundColor)
            .scale(animation.scale)
            .testTagId("loadingScreenAnimation"),
        iterations = iterations,
    )
}

@Composable
fun SplashWithBackgroundImage(
    drawableId: Int,
    backgroundColor: Color = Color.Transparent,
    useAnimation: Boolean = true,
) {
    // With animation on, show starts false and the effect flips it after the first composition.
    // AnimatedVisibility then sees false turn to true and runs the 500 ms scaleIn. With
    // useAnimation false, the image is visible from the start with no enter animation.
    var show by remember { mutableStateOf(!useAnimation) }

    LaunchedEffect(Unit) {
        show = true
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .offset(y = -54.dp)
            .background(backgroundColor),
        contentAlignment = Alignment.Center,
    ) {

        AnimatedVisibility(
            visible = show,
            enter = scaleIn(animationSpec = tween(500)),
        ) {
            Image(
                painter = painterResource(id = drawableId),
                contentDescription = null,
                modifier = Modifier
                    .size(width = 139.dp * 1.75f, height = 129.dp * 1.75f)
                    .testTagId(drawableId),
            )
        }
    }
}

@Composable
fun SplashWithRemoteBackgroundImage(
    backgroundImage: String,
    backgroundColor: Color = Color.Transparent,
    useAnimation: Boolean = true,
) {
    // Same show pattern as the bundled variant: starting false when animating lets scaleIn run on
    // the first frame after composition.
    var show by remember { mutableStateOf(!useAnimation) }

    LaunchedEffect(Unit) {
        show = true
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .offset(y = -54.dp)
            .background(backgroundColor),
        contentAlignment = Alignment.Center,
    ) {

        AnimatedVisibility(
            visible = show,
            enter = scaleIn(animationSpec = tween(500)),
        ) {
            // Coil loads the URL asynchronously, so the image can appear after the scale-in has
            // already finished.
            AsyncImage(
                model = backgroundImage,
                contentDescription = null,
                modifier = Modifier
                    .size(width = 139.dp, height = 129.dp)
                    .testTagId("asyncImage"),
            )
        }
    }
}
