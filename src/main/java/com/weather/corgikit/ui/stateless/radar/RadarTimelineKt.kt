/*
 * Draws the radar playback timeline and its speed menu with Jetpack Compose. RadarTimeline
 * switches between an expanded column and a compact row, and shared transitions morph the play
 * button, time row and scrubber between the two. RadarScrubber stacks tick marks, labels, the
 * slider, a dashed now line and a one-shot pulse in one BoxWithConstraints, and places each one
 * horizontally with trackFraction and the AtFraction/centerAt layout. During playback,
 * scrubberSpokenTimeKey limits how often the spoken time is re-read. RadarSpeedControl opens
 * RadarSpeedMenu in a focusable popup, and user input leaves only through RadarScreenActions and
 * onSpeedSelected.
 */
@file:JvmName("RadarTimelineKt")

package com.weather.corgikit.ui.stateless.radar

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.BoundsTransform
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.radar.AboveAnchorEndAligned
import com.weather.corgikit.ui.stateless.components.ComponentPreview
import com.weather.corgikit.ui.stateless.components.MultiColorTrackSlider
import com.weather.corgikit.ui.stateless.components.overlayTestTag
import com.weather.corgikit.ui.stateless.components.trackFraction
import com.weather.corgikit.ui.stateless.navigator.navigatorTarget
import com.weather.resources.ForceLightTheme
import com.weather.resources.LocalTypography
import com.weather.resources.appColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.persistentListOf
import kotlin.math.roundToInt

/**
 * Number of equal stretches the track is split into for the spoken-time key during playback, used
 * when fewer than two ticks carry a label.
 */
private const val EVEN_PLAYBACK_STRETCHES = 6

/**
 * Duration in milliseconds of one pulse animation, as progress runs from 0 to 1.
 */
private const val NOW_PULSE_MILLIS = 450

/**
 * Progress point after which the centre dot's extra brightness fades, so its alpha falls toward
 * the rest level over the last part of the pulse.
 */
private const val PULSE_DOT_FADE_FROM = 0.7f

/**
 * Centre dot diameter as a share of the pulse canvas's smaller side; on the 44dp canvas the dot is
 * about 13dp across.
 */
private const val PULSE_DOT_FRACTION = 0.29777777f

/**
 * Progress by which the centre dot has faded in fully; before that point its alpha scales linearly
 * up from zero.
 */
private const val PULSE_DOT_POP_END = 0.25f

/**
 * Alpha the centre dot settles at when the pulse ends; the same amount is added on top while the
 * dot is fresh.
 */
private const val PULSE_DOT_REST_ALPHA = 0.5f

/**
 * Square size of the pulse canvas, which NowPulse's offset centres on the playhead.
 */
private val NowPulseSize: Dp = 44.dp

/** Height of the band above the track that holds the "now" label. */
private val NowLabelBand: Dp = 14.dp

/**
 * Rings drawn behind the centre dot in list order, so later rings paint over earlier ones. Each
 * grows from the dot's radius toward growth times that radius and fades out from its own fadeFrom
 * point.
 */
private val PulseRings =
    listOf(
        PulseRing(0.15f, 0.35f, 2.11f, 1.0f),
        PulseRing(0.3f, 0.3f, 1.17f, 0.6f),
    )

/**
 * Builds the play button, time row and scrubber once as lambdas, so the expanded and compact
 * layouts emit the same pieces. AnimatedContent swaps layouts when isCompact changes, and
 * SharedTransitionLayout matches pieces across the two layouts by key so they move and resize
 * instead of popping. Apart from the remembered bounds transform, no state is kept here; all input
 * goes to actions.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun RadarTimeline(
    data: RadarTimelineData,
    isCompact: Boolean,
    actions: RadarScreenActions,
    modifier: Modifier = Modifier,
) {
    // Remembered so every shared element reuses one transform instance across recompositions. Its
    // 350ms EaseInOut matches the fade and size specs below, so all the motions stay in step.
    val boundsTransform = remember { BoundsTransform { _, _ -> tween(durationMillis = 350, easing = EaseInOut) } }
    val playButton: @Composable (Modifier) -> Unit = { m ->
        PlayPauseButton(data = data, onClick = actions::onPlayPauseToggle, modifier = m)
    }
    // Shows the time label and, only when precipColor is non-null, a 5dp gap followed by a 10dp
    // coloured dot.
    val timeRow: @Composable (Modifier) -> Unit = { m ->
        Row(
            modifier = m.testTagId("timelineTimeRow"),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            LocalizedText(
                data.timeLabel,
                Modifier.testTagId("timelineTime").navigatorTarget("timelineTime"),
                style = LocalTypography.current.bodyMBold,
                color = appColors.panther,
                translate = false,
            )
            // Copied to a local so the null check smart-casts for the Surface colour.
            val precipColor = data.precipColor
            if (precipColor != null) {
                Spacer(Modifier.width(5.dp))
                Surface(
                    modifier =
                        Modifier
                            .size(10.dp)
                            .testTagId("precipDot")
                            .navigatorTarget("precipDot"),
                    shape = CircleShape,
                    color = precipColor,
                ) {
                    Spacer(Modifier.size(10.dp))
                }
            }
        }
    }
    // The two flags choose whether the tick layer is drawn and whether this copy may still
    // announce playback. The modifier passed in carries the sharedBounds morph.
    val scrubber: @Composable (Boolean, Boolean, Modifier) -> Unit = { isExpanded, isExiting, m ->
        RadarScrubber(
            data = data,
            isExpanded = isExpanded,
            isExiting = isExiting,
            actions = actions,
            modifier = m.fillMaxWidth(),
        )
    }
    SharedTransitionLayout(
        modifier =
            modifier
                .semantics { isTraversalGroup = true }
                .testTagId("radarTimeline")
                .navigatorTarget("radarTimeline"),
    ) {
        // While switching, the old and new layouts are composed together and cross-fade over
        // 350ms. SizeTransform animates the container size, and clip is off so morphing pieces can
        // draw outside the changing bounds.
        AnimatedContent(
            targetState = isCompact,
            transitionSpec = {
                val morphSpec = tween<Float>(durationMillis = 350, easing = EaseInOut)
                fadeIn(morphSpec) togetherWith fadeOut(morphSpec) using
                    SizeTransform(clip = false) { _, _ -> tween(durationMillis = 350, easing = EaseInOut) }
            },
            label = "radarTimelineMorph",
        ) { compact ->
            val isExiting = transition.targetState == EnterExitState.PostExit
            // The two scrubber copies differ (ticks appear only when expanded), so they are
            // matched with sharedBounds; each copy fades with radarFullScreenFadeSpec, and
            // RemeasureToBounds re-measures it to the animated bounds. isExiting is true for the
            // layout whose transition targets PostExit, which lets the outgoing scrubber drop its
            // live region.
            val scrubberModifier =
                Modifier.sharedBounds(
                    sharedContentState = rememberSharedContentState("radarTimelineScrubber"),
                    animatedVisibilityScope = this@AnimatedContent,
                    enter = fadeIn(radarFullScreenFadeSpec),
                    exit = fadeOut(radarFullScreenFadeSpec),
                    boundsTransform = boundsTransform,
                    resizeMode = SharedTransitionScope.ResizeMode.RemeasureToBounds,
                )
            // Builds a per-key sharedElement modifier in this AnimatedContent scope. The keys must
            // be identical in both branches; otherwise the pieces are no longer paired and would
            // simply fade.
            val sharedElement: @Composable (String) -> Modifier = { key ->
                Modifier.sharedElement(
                    sharedContentState = rememberSharedContentState(key),
                    animatedVisibilityScope = this@AnimatedContent,
                    boundsTransform = boundsTransform,
                )
            }
            // Expanded layout: a controls row on top and the scrubber with ticks below, at the
            // fixed radarTimelineExpandedHeight. The trailing weighted spacer absorbs any leftover
            // height.
            if (!compact) {
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(radarTimelineExpandedHeight)
                            .testTagId("radarTimelineExpanded"),
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth().testTagId("radarTimelineControls"),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        playButton(sharedElement("radarTimelinePlay"))
                        timeRow(sharedElement("radarTimelineTime"))
                        // Pushes the speed control to the end of the row.
                        Spacer(Modifier.weight(1f))
                        val speed = data.speed
                        // The speed control is left out when the data has no speed settings, and
                        // it never appears in the compact layout.
                        if (speed != null) {
                            RadarSpeedControl(data = speed, onSpeedSelected = actions::onSpeedSelected)
                        }
                    }
                    scrubber(true, isExiting, scrubberModifier)
                    Spacer(Modifier.weight(1f))
                }
            } else {
                // Compact layout: the play button sits beside a column holding the time row and a
                // scrubber without ticks. The column takes all the width left after the 45dp
                // button and the 8dp gap.
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(radarTimelineCompactHeight)
                            .testTagId("radarTimelineCompact"),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    playButton(sharedElement("radarTimelinePlay"))
                    Spacer(Modifier.width(8.dp))
                    Column(modifier = Modifier.weight(1f).testTagId("radarTimelineCompactContent")) {
                        timeRow(sharedElement("radarTimelineTime"))
                        Spacer(Modifier.height(4.dp))
                        scrubber(false, isExiting, scrubberModifier)
                    }
                }
            }
        }
    }
}

/**
 * Stacks its layers from the top edge of one BoxWithConstraints: the tick column (expanded only),
 * the slider, the now line and label, and the pulse. Vertical alignment depends on matching
 * offsets: with the 14dp band, ticks start at 34.24dp, the slider padding puts the slider at 22dp,
 * and the now line spans 14dp to 37.33dp. constraints.maxWidth is read here so the pulse can turn
 * a fraction into pixels.
 */
@Composable
private fun RadarScrubber(
    data: RadarTimelineData,
    isExpanded: Boolean,
    isExiting: Boolean,
    actions: RadarScreenActions,
    modifier: Modifier = Modifier,
) {
    // Only re-read the spoken time when the key changes, so playback frames don't flood accessibility.
    val spokenTime = remember(scrubberSpokenTimeKey(data)) { data.timeLabel }
    BoxWithConstraints(modifier = modifier.testTagId("radarScrubber")) {
        if (isExpanded) {
            Column(modifier = Modifier.testTagId("radarScrubberTicks")) {
                // This gap leaves room for the label band and pushes the tick marks 12.24dp below
                // the slider's padded top.
                Spacer(modifier = Modifier.height(20.24.dp + NowLabelBand))
                TickMarks(data = data, modifier = Modifier.fillMaxWidth().testTagId("tickMarks"))
                Spacer(modifier = Modifier.height(5.67.dp))
                TickLabels(data = data, modifier = Modifier.fillMaxWidth().testTagId("tickLabels"))
            }
        }

        // Arguments are positional, so their order must follow MultiColorTrackSlider's parameter
        // list. The range's upper end is duration clamped at zero, so a zero or negative duration
        // gives the range 0..0. Semantics announce only while playing and only on the copy that is
        // not leaving.
        MultiColorTrackSlider(
            data.position,
            actions::onScrub,
            data.trackSegments,
            "seekBar",
            Modifier
                .fillMaxWidth()
                .padding(top = if (isExpanded) 8.dp + NowLabelBand else 0.dp)
                .semantics { radarScrubberSemantics(spokenTime, data.isPlaying && !isExiting) },
            data.isEnabled,
            0f..data.duration.coerceAtLeast(0f),
            actions::onScrubStart,
            actions::onScrubEnd,
            data.scrubberLabel,
            listOf(
                CustomAccessibilityAction(if (data.isPlaying) data.pauseLabel else data.playLabel) {
                    // Lets accessibility users toggle playback from the scrubber itself. The label
                    // follows the current state, and returning true reports the action as handled.
                    actions.onPlayPauseToggle()
                    true
                },
            ),
            trackHeight = 30.dp,
            thumbBorder = BorderStroke(1.5.dp, Color.White),
            thumbSize = 6.dp,
        ) {}

        // The now marker appears only in the expanded layout and only when isRadarNowVisible
        // accepts the duration and now position. The line and label share one fraction, so the
        // label sits centred over the line inside the top band.
        if (isExpanded && isRadarNowVisible(data.duration, data.nowPosition)) {
            NowLine(
                fraction = trackFraction(0f, data.duration, data.nowPosition),
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .overlayTestTag("timelineNowLine"),
            )
            AtFraction(fraction = trackFraction(0f, data.duration, data.nowPosition)) {
                LocalizedText(
                    data.nowLabel,
                    Modifier.overlayTestTag("timelineNowLabel").navigatorTarget("timelineNowLabel"),
                    style = LocalTypography.current.captionSBold,
                    color = appColors.panther,
                    translate = false,
                )
            }
        }

        // Drawn last so it paints above the slider. It is added in both layouts; only its vertical
        // offset differs.
        NowPulse(data = data, isExpanded = isExpanded, hostMaxWidth = constraints.maxWidth.toFloat())
    }
}

/**
 * A blank spoken time sets no state description, so an empty loading label is not read out. The
 * polite live region is set only while announcesPlayback is true, so paused or outgoing scrubbers
 * are not announced automatically.
 */
fun SemanticsPropertyReceiver.radarScrubberSemantics(
    spokenTime: String,
    announcesPlayback: Boolean,
) {
    if (spokenTime.isNotBlank()) {
        stateDescription = spokenTime
    }
    if (announcesPlayback) {
        liveRegion = LiveRegionMode.Polite
    }
}

/**
 * Key for refreshing the scrubber's spoken time. Paused: the time label itself. Playing: the
 * stretch of the timeline the position is in, bounded by labelled ticks, or one of
 * [EVEN_PLAYBACK_STRETCHES] even stretches when fewer than two ticks are labelled.
 */
fun scrubberSpokenTimeKey(data: RadarTimelineData): Any {
    // While paused, every label change produces a new key, so each scrub step refreshes the spoken
    // time.
    if (!data.isPlaying) {
        return data.timeLabel
    }
    // Pairs each tick's position with its label and drops ticks whose label is null or blank.
    val labeledTicks =
        data.ticks.mapNotNull { tick ->
            tick.label?.takeIf { it.isNotBlank() }?.let { label -> tick.position to label }
        }
    // With fewer than two labelled ticks, the track fraction is bucketed into six: 0.5 gives 3,
    // and 1.0 would give 6, which the cap turns into 5. Otherwise the code counts labelled ticks
    // at or before the position: with ticks at 2 and 8, position 5 gives 1 and position 8 gives 2.
    val stretch =
        if (labeledTicks.size < 2) {
            (trackFraction(0f, data.duration, data.position) * EVEN_PLAYBACK_STRETCHES)
                .toInt()
                .coerceAtMost(EVEN_PLAYBACK_STRETCHES - 1)
        } else {
            labeledTicks.count { (position, _) -> position <= data.position }
        }
    // remember compares this returned object with its previous key, so PlaybackStretch's equality
    // decides when the spoken time is re-read.
    return PlaybackStretch(labeledTicks, data.duration, stretch)
}

/**
 * Draws a 1dp vertical dashed line (2dp dashes, 2dp gaps) at the given fraction of the width. It
 * runs from the bottom of the label band to 3.09dp past the top of the tick marks.
 */
@Composable
private fun NowLine(
    fraction: Float,
    modifier: Modifier = Modifier,
) {
    val panther = appColors.panther
    Canvas(modifier = modifier) {
        // For example, a 300px width with fraction 0.5 places the line at x = 150px.
        val x = size.width * if (layoutDirection == LayoutDirection.Rtl) 1f - fraction else fraction
        val dash = 2.dp.toPx()
        drawLine(
            color = panther,
            start = Offset(x = x, y = NowLabelBand.toPx()),
            end = Offset(x = x, y = (3.09.dp + (20.24.dp + NowLabelBand)).toPx()),
            strokeWidth = 1.dp.toPx(),
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(dash, dash), 0f),
        )
    }
}

/**
 * Fires a haptic and a one-shot ripple each time data.isPulsingAtNow turns true. The ripple is
 * centred on the playback position, not on the now position. counter gives every pulse a fresh
 * token; running holds the token of the pulse on screen, or null when there is none, in which case
 * nothing is composed.
 */
@Composable
private fun NowPulse(
    data: RadarTimelineData,
    isExpanded: Boolean,
    hostMaxWidth: Float,
) {
    val haptics = LocalHapticFeedback.current
    var counter by remember { mutableIntStateOf(0) }
    var running by remember { mutableStateOf<Int?>(null) }
    // Runs on first composition and whenever the flag changes. Only a true value starts a pulse,
    // so a flag that stays true does not repeat it.
    LaunchedEffect(data.isPulsingAtNow) {
        if (data.isPulsingAtNow) {
            haptics.performHapticFeedback(HapticFeedbackType.LongPress)
            counter += 1
            running = counter
        }
    }
    // Returns before any layout work when no pulse is running.
    val token = running ?: return
    val density = LocalDensity.current
    val dotFraction = trackFraction(0f, data.duration, data.position)
    val pulseSizePx = with(density) { NowPulseSize.toPx() }
    // Vertical centre of the pulse: 12dp from the top, or 26dp when expanded because the label
    // band is added.
    val topPx = with(density) { (if (isExpanded) 12.dp + NowLabelBand else 12.dp).toPx() }
    val color = appColors.koala30
    // A new token gives PulseRipple a fresh identity, so its Animatable and effect restart from
    // zero even if the last pulse was mid-way. onFinished clears running only if it still holds
    // this token, so an older pulse cannot end a newer one.
    key(token) {
        PulseRipple(
            color = color,
            onFinished = { if (running == token) running = null },
            modifier =
                Modifier
                    // Takes no space in the host layout; the pulse is drawn as an overlay.
                    .layout { measurable, _ ->
                        val placeable = measurable.measure(Constraints())
                        // Reports a 0x0 size so the host Box never grows for the pulse. The
                        // content is still measured with unbounded constraints, so the size() that
                        // follows gives it the full 44dp.
                        layout(0, 0) { placeable.place(0, 0) }
                    }
                    .size(NowPulseSize)
                    .offset {
                        // Worked example: width 300px, fraction 0.5 and density 2 (an 88px pulse)
                        // give x = 150 − 44 = 106px; the expanded top of 52px gives y = 52 − 44 =
                        // 8px.
                        val half = pulseSizePx / 2f
                        IntOffset((dotFraction * hostMaxWidth - half).toInt(), (topPx - half).toInt())
                    }
                    .overlayTestTag("timelineNowPulse"),
        )
    }
}

/**
 * Animates progress from 0 to 1 once over NOW_PULSE_MILLIS, then calls onFinished. Because the
 * effect is keyed on Unit, only a new composition identity restarts it. Each frame draws the rings
 * first and then the centre dot, all centred on the canvas.
 */
@Composable
private fun PulseRipple(
    color: Color,
    onFinished: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val progress = remember { Animatable(0f) }
    LaunchedEffect(Unit) {
        progress.animateTo(1f, tween(durationMillis = NOW_PULSE_MILLIS))
        onFinished()
    }
    Canvas(modifier = modifier) {
        // Quadratic ease-out, fast at first and slow at the end; t = 0.5 gives 0.75.
        fun easeOut(t: Float): Float {
            val inverse = 1f - t
            return 1f - inverse * inverse
        }

        // Returns 1 until t reaches from, then falls linearly to 0 at t = 1; for example, from 0.7
        // and t = 0.85 give 0.5.
        fun fadeOut(
            t: Float,
            from: Float,
        ): Float = 1f - ((t - from) / (1f - from)).coerceIn(0f, 1f)

        val value = progress.value
        // Half of the dot diameter fraction; on an 88px canvas the radius is about 13.1px.
        val dotRadius = size.minDimension * PULSE_DOT_FRACTION / 2f
        for (ring in PulseRings) {
            // A ring has finished growing once progress reaches its growEnd; its radius moves from
            // dotRadius to growth times dotRadius.
            val grown = easeOut((value / ring.growEnd).coerceAtMost(1f))
            drawCircle(
                color = color.copy(alpha = ring.alpha * fadeOut(value, ring.fadeFrom)),
                radius = (1f + (ring.growth - 1f) * grown) * dotRadius,
            )
        }
        // restAlpha falls from 1.0 to 0.5 as progress runs from PULSE_DOT_FADE_FROM to 1. It is
        // then scaled by a pop-in that reaches full strength at PULSE_DOT_POP_END and is half-way
        // there at 0.125.
        val restAlpha = fadeOut(value, PULSE_DOT_FADE_FROM) * PULSE_DOT_REST_ALPHA + PULSE_DOT_REST_ALPHA
        drawCircle(
            color = color.copy(alpha = (value / PULSE_DOT_POP_END).coerceAtMost(1f) * restAlpha),
            radius = dotRadius,
        )
    }
}

/**
 * A 45dp tap target with no ripple; when data.isEnabled is false it is disabled and its icon
 * dimmed to 38% alpha. The description sits on the Box and the icon's is null, so the control is
 * read once: as pause while playing and as play while paused.
 */
@Composable
private fun PlayPauseButton(
    data: RadarTimelineData,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val iconTint =
        if (data.isEnabled) {
            appColors.panther
        } else {
            appColors.panther.copy(alpha = 0.38f)
        }
    // The pause glyph is drawn at 27dp inside the 45dp box, while the play glyph fills it.
    val iconSize = if (data.isPlaying) 27.dp else 45.dp
    Box(
        modifier =
            modifier
                .size(45.dp)
                .clickable(
                    interactionSource = null,
                    indication = null,
                    enabled = data.isEnabled,
                    role = Role.Button,
                    onClick = onClick,
                )
                .semantics { contentDescription = if (data.isPlaying) data.pauseLabel else data.playLabel }
                .testTagId(if (data.isPlaying) "pauseButton" else "playButton")
                .navigatorTarget(if (data.isPlaying) "pauseButton" else "playButton"),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter =
                painterResource(
                    id =
                        if (data.isPlaying) {
                            R.drawable.ic_radar_pause
                        } else {
                            R.drawable.ic_radar_play
                        },
                ),
            contentDescription = null,
            modifier =
                Modifier
                    .size(iconSize)
                    .testTagId("playPauseIcon"),
            tint = iconTint,
        )
    }
}

/**
 * Centres each labelled tick's text on its track fraction. Ticks with a null label are skipped
 * here, although their marks are still drawn. Every label is its own full-width layer in the Box,
 * so close ticks can have overlapping labels.
 */
@Composable
private fun TickLabels(
    data: RadarTimelineData,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier) {
        data.ticks.forEach { tick ->
            val label = tick.label ?: return@forEach
            AtFraction(fraction = trackFraction(0f, data.duration, tick.position)) {
                LocalizedText(
                    label,
                    Modifier.testTagId("tickLabel_$label").navigatorTarget("tickLabel_$label"),
                    style = LocalTypography.current.captionSRegular,
                    color = tick.color,
                    translate = false,
                )
            }
        }
    }
}

/**
 * Draws a 1dp-wide mark per tick, tick.height tall and in tick.color, centred on its fraction.
 * Unlabelled ticks use their index in the test tag.
 */
@Composable
private fun TickMarks(
    data: RadarTimelineData,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier) {
        data.ticks.forEachIndexed { index, tick ->
            AtFraction(fraction = trackFraction(0f, data.duration, tick.position)) {
                val id = tick.label ?: index
                Box(
                    modifier =
                        Modifier
                            .size(width = 1.dp, height = tick.height)
                            .background(tick.color)
                            .testTagId("tickMark_$id")
                            .navigatorTarget("tickMark_$id"),
                )
            }
        }
    }
}

/** Places [content] horizontally centred on [fraction] of the available width. */
@Composable
private fun AtFraction(
    fraction: Float,
    content: @Composable () -> Unit,
) {
    // Only the first child of content is measured and placed, and the layout fills the available
    // width.
    Layout(
        content = content,
        modifier = Modifier.fillMaxWidth(),
    ) { (measurable), constraints ->
        centerAt(measurable, constraints, fraction)
    }
}

/**
 * Measures the child at its natural intrinsic size, even if that is wider than the parent, then
 * reports the full width and the child's height. Example: width 300, fraction 0.5 and a 40-wide
 * child give x = 150 − 20 = 130. At fraction 0 half the child hangs past the start edge, and
 * placeRelative mirrors the position in right-to-left layouts.
 */
private fun MeasureScope.centerAt(
    measurable: Measurable,
    constraints: Constraints,
    fraction: Float,
): MeasureResult {
    val placeable =
        measurable.measure(
            Constraints.fixed(
                measurable.maxIntrinsicWidth(constraints.maxHeight),
                measurable.minIntrinsicHeight(constraints.maxWidth),
            ),
        )
    return layout(constraints.maxWidth, placeable.height) {
        placeable.placeRelative(
            x = (constraints.maxWidth * fraction - placeable.width / 2f).roundToInt(),
            y = 0,
        )
    }
}

/**
 * Shows the current speed as a 48dp-tall button; tapping it sets expanded, which composes a
 * focusable popup holding RadarSpeedMenu. Picking a speed passes it up first and then closes the
 * popup.
 */
@Composable
fun RadarSpeedControl(
    data: RadarSpeedControlData,
    onSpeedSelected: (RadarTimelineSpeed) -> Unit,
    modifier: Modifier = Modifier,
) {
    var expanded by remember { mutableStateOf(false) }
    val density = LocalDensity.current
    val windowWidth = with(density) { LocalWindowInfo.current.containerSize.width.toDp() }
    // Keeps 16dp on each side of the window, capped at 358dp: a 360dp window gives 328dp, and a
    // 600dp window gives 358dp.
    val menuWidth = minOf(windowWidth - 32.dp, 358.dp)
    Box(
        modifier =
            modifier
                .testTagId("radarTimelineSpeedControl")
                .navigatorTarget("radarTimelineSpeedControl"),
    ) {
        Box(
            modifier =
                Modifier
                    .height(48.dp)
                    .clickable(
                        interactionSource = null,
                        indication = null,
                        onClickLabel = data.menuTitle,
                        role = Role.Button,
                    ) { expanded = true }
                    .testTagId("radarTimelineSpeedIndicator")
                    .navigatorTarget("radarTimelineSpeedIndicator"),
            contentAlignment = Alignment.Center,
        ) {
            LocalizedText(
                data.indicatorLabel,
                Modifier.padding(horizontal = 4.dp).testTagId("radarTimelineSpeedIndicatorText"),
                style = LocalTypography.current.bodyMBold,
                color = appColors.panther,
                translate = false,
            )
        }
        if (expanded) {
            // Remembered per density, so the position provider is rebuilt only when density
            // changes.
            val positionProvider = remember(density) { AboveAnchorEndAligned(density) }
            // Focusable, so the popup takes input focus; any dismiss request clears expanded.
            Popup(
                popupPositionProvider = positionProvider,
                onDismissRequest = { expanded = false },
                properties = PopupProperties(focusable = true),
            ) {
                ForceLightTheme {
                    RadarSpeedMenu(
                        data = data,
                        onSpeedSelected = { speed ->
                            onSpeedSelected(speed)
                            expanded = false
                        },
                        modifier = Modifier.width(menuWidth),
                    )
                }
            }
        }
    }
}

/**
 * A rounded card with a title and a single-choice row of speed pills, followed by a small downward
 * triangle in the card colour. End alignment plus 18dp end padding keeps that pointer under the
 * card, near its end edge.
 */
@Composable
internal fun RadarSpeedMenu(
    data: RadarSpeedControlData,
    onSpeedSelected: (RadarTimelineSpeed) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read once so the card and its pointer share exactly the same colour.
    val cardColor = appColors.dove
    Column(
        modifier =
            modifier
                .testTagId("radarTimelineSpeedMenu")
                .navigatorTarget("radarTimelineSpeedMenu"),
        horizontalAlignment = Alignment.End,
    ) {
        Surface(
            modifier = Modifier.fillMaxWidth().testTagId("radarTimelineSpeedMenuCard"),
            shape = RoundedCornerShape(16.dp),
            color = cardColor,
            shadowElevation = 8.dp,
        ) {
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                        .testTagId("radarTimelineSpeedMenuContent"),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                LocalizedText(
                    data.menuTitle,
                    Modifier.testTagId("radarTimelineSpeedMenuTitle").navigatorTarget("radarTimelineSpeedMenuTitle"),
                    style = LocalTypography.current.captionMRegular,
                    color = appColors.koala50,
                    translate = false,
                )
                // selectableGroup together with RadioButton-role pills exposes the options to
                // accessibility as one choice group.
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .background(appColors.panther5, RoundedCornerShape(8.dp))
                            .padding(2.dp)
                            .selectableGroup()
                            .testTagId("radarTimelineSpeedOptions"),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The Medium option takes all remaining width through weight; every other
                    // option wraps its label.
                    data.options.forEach { option ->
                        val fillWidth = option.speed == RadarTimelineSpeed.Medium
                        SpeedPill(
                            option = option,
                            onClick = { onSpeedSelected(option.speed) },
                            fillWidth = fillWidth,
                            modifier = if (fillWidth) Modifier.weight(1f) else Modifier.wrapContentWidth(),
                        )
                    }
                }
            }
        }
        // Placed after the card in the column, so it sits directly below it.
        DownTriangle(
            color = cardColor,
            modifier = Modifier.padding(end = 18.dp).testTagId("radarTimelineSpeedMenuPointer"),
        )
    }
}

/**
 * A selected pill is filled with panther, with dove text and a 4dp shadow; an unselected pill is
 * transparent with panther text. When fillWidth is set, the label is centred across the pill's
 * full width.
 */
@Composable
private fun SpeedPill(
    option: RadarSpeedOptionData,
    onClick: () -> Unit,
    fillWidth: Boolean,
    modifier: Modifier = Modifier,
) {
    val shape = RoundedCornerShape(6.dp)
    Surface(
        modifier =
            modifier
                .selectable(
                    selected = option.isSelected,
                    role = Role.RadioButton,
                    onClick = onClick,
                )
                .testTagId(if (option.isSelected) "radarSpeedOptionSelected" else "radarSpeedOption")
                .navigatorTarget(if (option.isSelected) "radarSpeedOptionSelected" else "radarSpeedOption"),
        shape = shape,
        color = if (option.isSelected) appColors.panther else Color.Transparent,
        shadowElevation = if (option.isSelected) 4.dp else 0.dp,
    ) {
        val labelModifier =
            if (fillWidth) {
                Modifier
                    .fillMaxWidth()
                    .wrapContentWidth(Alignment.CenterHorizontally)
                    .padding(horizontal = 12.dp, vertical = 14.dp)
            } else {
                Modifier.padding(horizontal = 12.dp, vertical = 14.dp)
            }
        LocalizedText(
            option.label,
            labelModifier.testTagId("radarSpeedOptionLabel_${option.speed.name}"),
            style = LocalTypography.current.bodyMBold,
            color = if (option.isSelected) appColors.dove else appColors.panther,
            translate = false,
        )
    }
}

/**
 * A 20×12dp spacer painted with a filled triangle through top-left, top-right and bottom-centre,
 * so it points down.
 */
@Composable
private fun DownTriangle(
    color: Color,
    modifier: Modifier = Modifier,
) {
    Spacer(
        modifier =
            modifier
                .size(width = 20.dp, height = 12.dp)
                .drawBehind {
                    val path =
                        Path().apply {
                            moveTo(0f, 0f)
                            lineTo(size.width, 0f)
                            lineTo(size.width / 2f, size.height)
                            close()
                        }
                    drawPath(path = path, color = color, style = Fill)
                },
    )
}

/**
 * Expanded, paused timeline at position 4 of 12, with no ticks or segments and no-op actions.
 */
@ScreenClasses
@Composable
fun RadarTimelinePausedPreview() {
    ComponentPreview {
        RadarTimeline(
            data =
                RadarTimelineData(
                    timeLabel = "3:45 PM",
                    scrubberLabel = "Radar timeline",
                    playLabel = "Play",
                    pauseLabel = "Pause",
                    nowLabel = "Now",
                    duration = 12f,
                    position = 4f,
                    nowPosition = 6f,
                    isPlaying = false,
                    ticks = persistentListOf(),
                    trackSegments = persistentListOf(),
                ),
            isCompact = false,
            actions =
                object : RadarScreenActions {
                    override fun onPlayPauseToggle() = Unit

                    override fun onScrub(position: Float) = Unit

                    override fun onScrubStart() = Unit

                    override fun onScrubEnd() = Unit

                    override fun onSpeedSelected(speed: RadarTimelineSpeed) = Unit
                },
        )
    }
}

/**
 * Same as the paused preview but playing, so the pause button shows and the scrubber gets its live
 * region.
 */
@ScreenClasses
@Composable
fun RadarTimelinePlayingPreview() {
    ComponentPreview {
        RadarTimeline(
            data =
                RadarTimelineData(
                    timeLabel = "3:45 PM",
                    scrubberLabel = "Radar timeline",
                    playLabel = "Play",
                    pauseLabel = "Pause",
                    nowLabel = "Now",
                    duration = 12f,
                    position = 4f,
                    nowPosition = 6f,
                    isPlaying = true,
                    ticks = persistentListOf(),
                    trackSegments = persistentListOf(),
                ),
            isCompact = false,
            actions =
                object : RadarScreenActions {
                    override fun onPlayPauseToggle() = Unit

                    override fun onScrub(position: Float) = Unit

                    override fun onScrubStart() = Unit

                    override fun onScrubEnd() = Unit

                    override fun onSpeedSelected(speed: RadarTimelineSpeed) = Unit
                },
        )
    }
}

/**
 * Compact loading state: the empty time label sets no state description, and the zero duration
 * collapses the slider range to 0..0.
 */
@ScreenClasses
@Composable
fun RadarTimelineCompactLoadingPreview() {
    ComponentPreview {
        RadarTimeline(
            data =
                RadarTimelineData(
                    timeLabel = "",
                    scrubberLabel = "Radar timeline",
                    playLabel = "Play",
                    pauseLabel = "Pause",
                    nowLabel = "Now",
                    duration = 0f,
                    position = 0f,
                    nowPosition = 0f,
                    isPlaying = false,
                    ticks = persistentListOf(),
                    trackSegments = persistentListOf(),
                ),
            isCompact = true,
            actions =
                object : RadarScreenActions {
                    override fun onPlayPauseToggle() = Unit

                    override fun onScrub(position: Float) = Unit

                    override fun onScrubStart() = Unit

                    override fun onScrubEnd() = Unit

                    override fun onSpeedSelected(speed: RadarTimelineSpeed) = Unit
                },
        )
    }
}

/**
 * The speed menu on its own, with a single selected Medium option that fills the row.
 */
@ScreenClasses
@Composable
fun RadarSpeedMenuPreview() {
    ComponentPreview {
        RadarSpeedMenu(
            data =
                RadarSpeedControlData(
                    menuTitle = "Playback speed",
                    indicatorLabel = "1x",
                    options =
                        persistentListOf(
                            RadarSpeedOptionData(speed = RadarTimelineSpeed.Medium, label = "1x", isSelected = true),
                        ),
                ),
            onSpeedSelected = {},
        )
    }
}
