package com.weather.corgikit.sdui.rendernodes.youtabs

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.resources.WeatherIconResourceProvider
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.LightColors
import com.weather.resources.getAppColors
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.delay
import org.koin.androidx.compose.get
import kotlin.math.roundToInt

/**
 * Conveyor animation of activity tiles.
 *
 * Tiles slide along a row where the focused tile is horizontally centered in the stage. Each tile has a
 * color-coded rounded-square card with an activity glyph, plus a larger condition glyph above it
 * while focused.
 *
 * Per-tile animations run off animate*AsState driven by the focus-shift step:
 * - Row position eases with [ConveyorSlideEasing].
 * - Tile scale uses [ConveyorPopEasing].
 * - Condition glyph entrance combines scale + alpha + slide-from-below driven by its own
 *   0 → 1 animation when its slot gains focus, and reverses when focus moves on.
 * - While focused and running, a vertical bob modulates the condition glyph's translationY.
 */
@Composable
internal fun AgendaConveyorAnimation(
    modifier: Modifier = Modifier,
    running: Boolean = true,
    tiles: ImmutableList<AgendaConveyorTile> = agendaConveyorTiles(),
    iconProvider: WeatherIconResourceProvider = get(),
) {
    val animationsEnabled = rememberAgendaAnimationsEnabled()
    // With 0 or 1 tile, or animations disabled, step never advances and the first tile stays
    // focused.
    val effectiveRunning = running && animationsEnabled && tiles.size > 1

    // Kept only with remember, so step restarts at 0 when this leaves composition.
    var step by remember { mutableIntStateOf(0) }
    // Keyed on effectiveRunning, so the loop restarts when running toggles. step is kept, not
    // reset. The first delay holds the initial focus for a full interval before the first step.
    LaunchedEffect(effectiveRunning) {
        if (!effectiveRunning) return@LaunchedEffect
        delay(CONVEYOR_STEP_INTERVAL_MS)
        while (true) {
            step += 1
            delay(CONVEYOR_STEP_INTERVAL_MS)
        }
    }

    // The row drifts smoothly from the previous step to the current step instead of jumping.
    val rowOffset = animateFloatAsState(
        targetValue = step.toFloat(),
        animationSpec = tween(
            durationMillis = CONVEYOR_SLIDE_DURATION_MS,
            easing = ConveyorSlideEasing,
        ),
        label = "conveyorRowSlide",
    )

    BoxWithConstraints(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        ConveyorStage(
            stageScale = agendaConveyorStageScale(
                availableWidth = maxWidth,
                availableHeight = maxHeight,
            ),
            step = step,
            rowOffset = rowOffset,
            tiles = tiles,
            running = effectiveRunning,
            iconProvider = iconProvider,
        )
    }
}

@Composable
private fun ConveyorStage(
    stageScale: Float,
    step: Int,
    rowOffset: State<Float>,
    tiles: ImmutableList<AgendaConveyorTile>,
    running: Boolean,
    iconProvider: WeatherIconResourceProvider,
) {
    // Offscreen compositing makes the DstIn mask act only on this layer's pixels, not on what is
    // drawn behind the stage. requiredSize keeps the layout at 240x200dp; the scale shrinks it
    // only visually, around its center.
    Box(
        modifier = Modifier
            .requiredSize(STAGE_WIDTH, STAGE_HEIGHT)
            .graphicsLayer(
                scaleX = stageScale,
                scaleY = stageScale,
                compositingStrategy = CompositingStrategy.Offscreen,
            )
            .drawWithCache {
                // Created once per cache pass and reused until the draw size changes.
                val maskBrush = Brush.horizontalGradient(
                    0f to Color.Transparent,
                    EDGE_FADE_START to Color.Black,
                    EDGE_FADE_END to Color.Black,
                    1f to Color.Transparent,
                )
                onDrawWithContent {
                    drawContent()
                    // Drawing the mask after the content matters: DstIn keeps content only where
                    // the gradient is opaque, fading the outer 20% on each side.
                    drawRect(brush = maskBrush, blendMode = BlendMode.DstIn)
                }
            }
            .clearAndSetSemantics { },
        contentAlignment = Alignment.TopStart,
    ) {
        // Five slots are composed, from step-2 to step+2. Keying by slotIndex keeps each slot's
        // animation state while the window shifts, so a slot that gains focus animates instead of
        // snapping.
        for (slotIndex in (step - CONVEYOR_SLOT_HALF_WINDOW)..(step + CONVEYOR_SLOT_HALF_WINDOW)) {
            key(slotIndex) {
                // mod rather than % keeps the index non-negative for slots left of zero. With 5
                // tiles, slot -2 maps to tile 3. An empty list would divide by zero here, so tiles
                // must not be empty.
                val tile = tiles[slotIndex.mod(tiles.size)]
                ConveyorSlot(
                    tile = tile,
                    isFocused = slotIndex == step,
                    slotIndex = slotIndex,
                    rowOffset = rowOffset,
                    running = running,
                    iconProvider = iconProvider,
                )
            }
        }
    }
}

@Composable
private fun ConveyorSlot(
    tile: AgendaConveyorTile,
    isFocused: Boolean,
    slotIndex: Int,
    rowOffset: State<Float>,
    running: Boolean,
    iconProvider: WeatherIconResourceProvider,
) {
    Box(
        modifier = Modifier
            .offset {
                // rowOffset is read inside the offset lambda, so the slide moves slots in layout
                // without recomposing each frame. When slotIndex equals rowOffset, x is 88dp and
                // the 64dp slot spans 88..152, centered on the 240dp stage. The slot at step+2
                // sits at 216dp. After a step, the new slot at step+3 composes at 280dp, outside
                // the stage, and slides in.
                val x = ((slotIndex - rowOffset.value) * SLOT_PITCH + FOCUSED_SLOT_LEFT).toPx().roundToInt()
                // 200 × 0.62 − 23 = 101dp, so tile centers sit at 124dp, below the stage middle,
                // leaving room for the glyph above.
                val y = SLOT_TOP.toPx().roundToInt()
                IntOffset(x = x, y = y)
            }
            .size(width = SLOT_PITCH, height = TILE_SIZE),
        contentAlignment = Alignment.Center,
    ) {
        // Condition glyph rides inside the slot so it travels with the tile.
        ConveyorConditionGlyph(
            conditionIconCode = tile.conditionIconCode,
            isFocused = isFocused,
            running = running,
            iconProvider = iconProvider,
        )
        // Declared after the glyph so the tile draws on top of it.
        ConveyorTile(
            tile = tile,
            isFocused = isFocused,
        )
    }
}

@Composable
private fun ConveyorTile(
    tile: AgendaConveyorTile,
    isFocused: Boolean,
) {
    val scale by animateFloatAsState(
        targetValue = if (isFocused) TILE_FOCUSED_SCALE else 1f,
        animationSpec = tween(
            durationMillis = TILE_SCALE_DURATION_MS,
            easing = ConveyorPopEasing,
        ),
        label = "conveyorTileScale",
    )

    // Focused tiles get a solid accent fill; unfocused tiles use a neutral surface that follows the
    // system dark mode flag.
    val unfocusedSurface = if (getAppColors().useDarkSystemUI) {
        CONVEYOR_TILE_UNFOCUSED_DARK_SURFACE
    } else {
        Color.White
    }
    val tileFill by animateColorAsState(
        targetValue = agendaConveyorTileFill(
            accent = tile.accent,
            isFocused = isFocused,
            unfocusedSurface = unfocusedSurface,
        ),
        animationSpec = tween(durationMillis = TILE_COLOR_DURATION_MS),
        label = "conveyorTileFill",
    )
    val glyphTint by animateColorAsState(
        targetValue = agendaConveyorTileGlyphTint(
            accent = tile.accent,
            isFocused = isFocused,
        ),
        animationSpec = tween(durationMillis = TILE_COLOR_DURATION_MS),
        label = "conveyorTileGlyphTint",
    )
    // The corner radius switches immediately; only scale and colors animate.
    val cornerRadius = if (isFocused) TILE_FOCUSED_CORNER_RADIUS else TILE_CORNER_RADIUS
    val tileShape = RoundedCornerShape(cornerRadius)

    // The scale layer comes before size, background and border, so the fill and border scale
    // together. At 1.52 the 46dp tile draws about 70dp wide, wider than the 64dp pitch.
    Box(
        modifier = Modifier
            .graphicsLayer {
                scaleX = scale
                scaleY = scale
            }
            .size(TILE_SIZE)
            .background(
                color = tileFill,
                shape = tileShape,
            )
            .border(
                width = TILE_BORDER_WIDTH,
                color = tile.accent,
                shape = tileShape,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(tile.activityIconRes),
            contentDescription = null,
            modifier = Modifier.size(TILE_ICON_SIZE),
            tint = glyphTint,
        )
    }
}

@Composable
private fun ConveyorConditionGlyph(
    conditionIconCode: Int,
    isFocused: Boolean,
    running: Boolean,
    iconProvider: WeatherIconResourceProvider,
) {
    // The bob transition exists only while focused and running. When either ends, the bob offset
    // falls to 0 at once.
    val bobFraction = if (isFocused && running) rememberConveyorBobFraction() else null
    val style = if (getAppColors().useDarkSystemUI) {
        WeatherIconResourceProvider.Style.DARK
    } else {
        WeatherIconResourceProvider.Style.LIGHT
    }
    val glyphAlpha = animateFloatAsState(
        targetValue = if (isFocused) 1f else 0f,
        animationSpec = tween(durationMillis = CONDITION_GLYPH_FADE_DURATION_MS),
        label = "conveyorConditionAlpha",
    )
    // A separate fraction from alpha lets scale and slide use the pop easing and a longer
    // duration.
    val enterFraction = animateFloatAsState(
        targetValue = if (isFocused) 1f else 0f,
        animationSpec = tween(
            durationMillis = CONDITION_GLYPH_TRANSFORM_DURATION_MS,
            easing = ConveyorPopEasing,
        ),
        label = "conveyorConditionEnter",
    )
    // Rest the glyph above the tile, separated by CONDITION_GLYPH_GAP.
    val tileToGlyphDistance = TILE_SIZE / 2 + CONDITION_GLYPH_GAP
    // 25 + 23 + 20 = 68dp above the slot center. That puts the glyph bottom 20dp above the
    // unscaled tile top. At the 1.52 focused scale the tile top rises to about 35dp above center,
    // leaving about 8dp.
    val restingOffsetY = -(CONDITION_GLYPH_SIZE / 2 + tileToGlyphDistance)

    Box(
        modifier = Modifier
            .size(CONDITION_GLYPH_SIZE)
            .graphicsLayer {
                // The state reads happen in the layer block, so enter and bob changes only redraw
                // the layer.
                val enter = enterFraction.value
                // Linear from 0.7 to 1. At enter 0.5 the scale is 0.85.
                val glyphScale = (1f - CONDITION_GLYPH_ENTER_SCALE) * enter + CONDITION_GLYPH_ENTER_SCALE
                alpha = glyphAlpha.value
                scaleX = glyphScale
                scaleY = glyphScale
                // At enter 0 the glyph sits 8dp below rest, at -60dp. At enter 1 it sits at -68dp.
                val enterOffsetY = (1f - enter) * CONDITION_GLYPH_ENTER_OFFSET_Y + restingOffsetY
                // A negative amplitude lifts the glyph up to 3dp at full bob fraction. Without a
                // bob the term drops to 0.
                translationY = (CONDITION_GLYPH_BOB_OFFSET_Y * (bobFraction?.value ?: 0f) + enterOffsetY).toPx()
                // Scaling pivots on the bottom center, so the glyph grows upward from its base.
                transformOrigin = TransformOrigin(0.5f, 1f)
            },
    ) {
        Image(
            painter = painterResource(iconProvider.drawable(conditionIconCode, style)),
            contentDescription = null,
            modifier = Modifier.size(CONDITION_GLYPH_SIZE),
        )
    }
}

/** Looping 0 → 1 → 0 fraction for the focused condition glyph's vertical bob. */
@Composable
private fun rememberConveyorBobFraction(): State<Float> {
    // Each half runs 1700ms and RepeatMode.Reverse returns it, giving the 3400ms full cycle. The
    // first half starts after a 500ms offset.
    val transition = rememberInfiniteTransition(label = "conveyorConditionBob")
    return transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = CONDITION_GLYPH_BOB_DURATION_MS / 2),
            repeatMode = RepeatMode.Reverse,
            initialStartOffset = StartOffset(CONDITION_GLYPH_BOB_DELAY_MS),
        ),
        label = "conveyorConditionBobFraction",
    )
}

/** Intrinsic stage size before scaling. */
private val STAGE_WIDTH = 240.dp
private val STAGE_HEIGHT = 200.dp

/** Horizontal distance between neighboring slots. */
private val SLOT_PITCH = 64.dp

/** Left edge of the focused slot within the stage. */
private val FOCUSED_SLOT_LEFT = 88.dp

private val CONDITION_GLYPH_SIZE = 50.dp
private val TILE_SIZE = 46.dp
private val TILE_CORNER_RADIUS = 12.dp
private val TILE_FOCUSED_CORNER_RADIUS = 10.5.dp
private val TILE_BORDER_WIDTH = 2.5.dp
/**
 * 46 × 0.58 ≈ 26.7dp.
 */
private val TILE_ICON_SIZE = TILE_SIZE * 0.58f

private val CONDITION_GLYPH_GAP = 20.dp

/** Condition glyph enters from this many dp below its resting slot. */
private val CONDITION_GLYPH_ENTER_OFFSET_Y = 8.dp

/** Vertical bob amplitude of the focused condition glyph. */
private val CONDITION_GLYPH_BOB_OFFSET_Y = (-3).dp

/** White glyph on active solid tile (independent of [AgendaConveyorTile] accent). */
internal val TILE_FOCUSED_GLYPH_TINT = Color.White

/** Dark-theme unfocused tile fill — neutral card on the dark stage. */
internal val CONVEYOR_TILE_UNFOCUSED_DARK_SURFACE = Color(0xFF2B2926)

/** Top of every slot within the stage. */
private val SLOT_TOP = STAGE_HEIGHT * 0.62f - TILE_SIZE / 2

/** Interval between conveyor focus steps. */
internal const val CONVEYOR_STEP_INTERVAL_MS = 2_000L

/** Focused tile scale (pop). */
private const val TILE_FOCUSED_SCALE = 1.52f

/**
 * Scales the intrinsic [STAGE_WIDTH] × [STAGE_HEIGHT] stage box to fit the available size. Uses
 * the smaller of the two ratios, capped at 1, so the stage always fits its container.
 */
internal fun agendaConveyorStageScale(
    availableWidth: Dp,
    availableHeight: Dp,
): Float {
    val widthRatio = availableWidth / STAGE_WIDTH
    val heightRatio = availableHeight / STAGE_HEIGHT
    // Dp / Dp gives a Float ratio. The stage is never scaled up. For example, 180x200dp gives
    // min(0.75, 1.0) = 0.75. With an unbounded constraint the ratio is infinite and coerces to 1.
    return minOf(widthRatio, heightRatio).coerceIn(0f, 1f)
}

/**
 * Number of reachable focused slots within one page dwell.
 */
internal fun agendaConveyorReachableTileCount(
    pageDwellMs: Long = 6_000L,
    stepIntervalMs: Long = CONVEYOR_STEP_INTERVAL_MS,
): Int {
    // Integer division truncates. 6000 / 2000 = 3, and 7000 / 2000 is also 3. A zero
    // stepIntervalMs throws.
    return (pageDwellMs / stepIntervalMs).toInt()
}

/** Unfocused/focused tile body fill (focused = solid accent). */
internal fun agendaConveyorTileFill(accent: Color, isFocused: Boolean, unfocusedSurface: Color): Color =
    if (isFocused) accent else unfocusedSurface

/** Glyph on tile — white on accent vs accent on neutral card. */
internal fun agendaConveyorTileGlyphTint(accent: Color, isFocused: Boolean): Color =
    if (isFocused) TILE_FOCUSED_GLYPH_TINT else accent

/**
 * Builds the conveyor tiles from [AGENDA_CONVEYOR_TILE_SPECS] using the current app colors.
 */
@Composable
internal fun agendaConveyorTiles(): ImmutableList<AgendaConveyorTile> {
    val appColors = getAppColors()
    // Keyed on appColors, so accents are rebuilt when the theme colors change.
    return remember(appColors) {
        AGENDA_CONVEYOR_TILE_SPECS.map { spec ->
            AgendaConveyorTile(
                activityIconRes = spec.activityIconRes,
                accent = spec.accent(appColors),
                conditionIconCode = spec.conditionIconCode,
            )
        }.toImmutableList()
    }
}

/**
 * The first accent reads LightColors directly, so it does not follow the passed app colors. The
 * condition codes are passed to iconProvider.drawable together with the light or dark style.
 */
internal val AGENDA_CONVEYOR_TILE_SPECS: ImmutableList<AgendaConveyorTileSpec> = persistentListOf(
    AgendaConveyorTileSpec(
        activityIconRes = com.weather.corgikit.R.drawable.activity_running,
        accent = { LightColors.bluebird50 },
        conditionIconCode = 32, // Sunny
    ),
    AgendaConveyorTileSpec(
        activityIconRes = com.weather.corgikit.R.drawable.activity_tennis,
        accent = { it.iguana60 },
        conditionIconCode = 30, // Partly cloudy
    ),
    AgendaConveyorTileSpec(
        activityIconRes = com.weather.corgikit.R.drawable.activity_golf,
        accent = { it.frog60 },
        conditionIconCode = 5, // Rain/snow
    ),
    AgendaConveyorTileSpec(
        activityIconRes = com.weather.corgikit.R.drawable.activity_hiking_conveyor,
        accent = { it.tiger60 },
        conditionIconCode = 26, // Cloudy
    ),
    AgendaConveyorTileSpec(
        activityIconRes = com.weather.corgikit.R.drawable.activity_gardening_conveyor,
        accent = { it.canary60 },
        conditionIconCode = 11, // Showers
    ),
)

/** Easing for the row slide, and for the tile and condition glyph pop. */
private val ConveyorSlideEasing = CubicBezierEasing(0.4f, 0f, 0.2f, 1f)
/**
 * A y1 above 1 makes the curve overshoot slightly before settling, which gives the pop.
 */
private val ConveyorPopEasing: Easing = CubicBezierEasing(0.34f, 1.1f, 0.7f, 1f)

/** Slots rendered on each side of the focused slot. */
private const val CONVEYOR_SLOT_HALF_WINDOW = 2

/** Horizontal edge fade stops of the stage mask (fractions of the stage width). */
private const val EDGE_FADE_START = 0.2f
/**
 * At 240dp, the fades cover 0..48dp and 192..240dp.
 */
private const val EDGE_FADE_END = 0.8f

/** Row slide duration between steps. */
private const val CONVEYOR_SLIDE_DURATION_MS = 550

/** Tile fill and glyph tint transition. */
private const val TILE_COLOR_DURATION_MS = 450

/**
 * Matches CONVEYOR_SLIDE_DURATION_MS, so the pop ends as the slide lands.
 */
private const val TILE_SCALE_DURATION_MS = 550

/** Condition glyph scale and slide-in duration. */
private const val CONDITION_GLYPH_TRANSFORM_DURATION_MS = 500

/**
 * Shorter than the 500ms transform, so the glyph is fully opaque before its scale settles.
 */
private const val CONDITION_GLYPH_FADE_DURATION_MS = 400

/** Full up-and-down bob cycle of the condition glyph. */
private const val CONDITION_GLYPH_BOB_DURATION_MS = 3400

/** Delay before the condition glyph starts bobbing. */
private const val CONDITION_GLYPH_BOB_DELAY_MS = 500

/** Condition glyph scale at the start of its entrance. */
private const val CONDITION_GLYPH_ENTER_SCALE = 0.7f

/**
 * Maps the resource names looked up by the preview resource provider to local drawables, one light
 * and one dark entry per condition.
 */
internal val conveyorPreviewDrawables = mapOf(
    "wxicon_32sunny_36hotday_light" to com.weather.corgikit.R.drawable.ic_sunny,
    "wxicon_30partlycloudy_light" to com.weather.corgikit.R.drawable.ic_cloud_cover,
    "wxicon_34fairmostclearday_light" to com.weather.corgikit.R.drawable.ic_sunny,
    "wxicon_26cloudy_light" to com.weather.corgikit.R.drawable.ic_cloud_cover,
    "wxicon_11showers_39scttrdshowerday_light" to com.weather.corgikit.R.drawable.ic_rain_showers,
    "wxicon_05rainsnow_07wintrymix_light" to com.weather.corgikit.R.drawable.ic_rain_showers,
    "wxicon_32sunny_36hotday_dark" to com.weather.corgikit.R.drawable.ic_sunny,
    "wxicon_30partlycloudy_dark" to com.weather.corgikit.R.drawable.ic_cloud_cover,
    "wxicon_34fairmostclearday_dark" to com.weather.corgikit.R.drawable.ic_sunny,
    "wxicon_26cloudy_dark" to com.weather.corgikit.R.drawable.ic_cloud_cover,
    "wxicon_11showers_39scttrdshowerday_dark" to com.weather.corgikit.R.drawable.ic_rain_showers,
    "wxicon_05rainsnow_07wintrymix_dark" to com.weather.corgikit.R.drawable.ic_rain_showers,
)

@ScreenClasses
@Composable
private fun AgendaConveyorAnimationPreview() {
    PreviewDependencyProvider(resourceProvider = PreviewResourceProvider(conveyorPreviewDrawables)) {
        AgendaConveyorAnimation()
    }
}

@ScreenClasses
@Composable
private fun AgendaConveyorAnimationRestingPreview() {
    PreviewDependencyProvider(resourceProvider = PreviewResourceProvider(conveyorPreviewDrawables)) {
        AgendaConveyorAnimation()
    }
}

@ScreenClasses
@Composable
private fun AgendaConveyorAnimationSingleTilePreview() {
    PreviewDependencyProvider(resourceProvider = PreviewResourceProvider(conveyorPreviewDrawables)) {
        // With running false, step stays 0, so the first tile is shown focused without bob.
        AgendaConveyorAnimation(running = false, tiles = agendaConveyorTiles())
    }
}

@ScreenClasses
@Composable
private fun AgendaConveyorAnimationDarkPreview() {
    PreviewDependencyProvider(resourceProvider = PreviewResourceProvider(conveyorPreviewDrawables)) {
        AgendaConveyorAnimation()
    }
}
