/*
 * Decides which floating action button items the You hub shows on Android, in what order, and with
 * what title and tag keys. It also sizes the FAB layout and draws an animated halo around the add
 * control. Every id check goes through normalizeFabItemId, so ids that differ only in case or
 * punctuation match the same rule. Filtering builds an allowed set from feature flags, and travel
 * items are then picked and sorted by a fixed rank. The halo modifier reads an infinite progress
 * animation while drawing and turns it into a ring frame.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.rendernodes.youtabs.AgendaTab

private val ANDROID_ALLOWED_FAB_ITEM_IDS = setOf("activity", "place")
private val ANDROID_TRAVEL_FAB_ITEM_IDS = setOf("flight", "importcalendar")

/**
 * Keeps only the FAB items Android supports: activity and place, plus the travel ids when travel is
 * enabled. The import calendar item is dropped unless calendar import is enabled.
 */
fun filterFabItemsForAndroid(
    items: List<FloatButtonItem>?,
    isTravelEnabled: Boolean = false,
    isCalendarImportEnabled: Boolean = false,
): List<FloatButtonItem> {
    // Order matters here: travel ids are added before importcalendar is removed, so with travel on
    // and calendar import off the set is activity, place and flight.
    val allowed = buildSet {
        addAll(ANDROID_ALLOWED_FAB_ITEM_IDS)
        if (isTravelEnabled) addAll(ANDROID_TRAVEL_FAB_ITEM_IDS)
        if (!isCalendarImportEnabled) remove("importcalendar")
    }
    // A null list yields an empty result. Input order is kept, and an id like "Import-Calendar"
    // passes because it normalizes to importcalendar.
    return items.orEmpty().filter { normalizeFabItemId(it.id) in allowed }
}

val FAB_CIRCLE_END_MARGIN = 16.dp
val FAB_DIAMETER = 64.dp
val FAB_PILL_HORIZONTAL_MARGIN = 22.dp
private val ADD_CONTROL_HALO_EASING = CubicBezierEasing(0.65f, 0f, 0.16f, 1f)


fun isActivityFabItem(id: String): Boolean = normalizeFabItemId(id) == "activity"

fun isImportCalendarFabItem(id: String): Boolean = normalizeFabItemId(id) == "importcalendar"

fun resolveFabToggleAction(isExpanded: Boolean): FabToggleAction = if (isExpanded) {
  FabToggleAction.Collapse
} else {
  FabToggleAction.Expand
}

/**
 * Only the two travel items get a menu element name, and ids are normalized first, so "FLIGHT"
 * maps to float-menu-flight.
 */
fun travelFloatMenuElementFor(itemId: String): String? = when {
  isImportCalendarFabItem(itemId) -> "float-menu-importcalendar"
  normalizeFabItemId(itemId) == "flight" -> "float-menu-flight"
  else -> null
}

/** Travel FAB items, in secondary order. */
fun travelSubTabFabItems(allowedFabItems: List<FloatButtonItem>): List<FloatButtonItem> =
  orderSecondaryFabItemsForAndroid(
    allowedFabItems
      .filter { normalizeFabItemId(it.id) in ANDROID_TRAVEL_FAB_ITEM_IDS },
  )

/**
 * For example, with a FAB and a 56dp pill bar the clearance is 32 + 64 + 56 = 152dp. Without a FAB
 * it is just the pill bar height.
 */
fun youHubExtraBottomClearance(hasFab: Boolean, pillBarHeight: Dp): Dp =
  (
    if (hasFab) {
      // Room for the FAB plus spacing around it.
      32.dp + FAB_DIAMETER
    } else {
      0.dp
    }
  ) + pillBarHeight

/**
 * Flight and import calendar always use fixed localization keys and ignore the item's own title.
 */
fun youHubFabItemTitleKey(item: FloatButtonItem): String {
  val id = normalizeFabItemId(item.id)
  return when (id) {
    "flight" -> "TravelHub:trip"
    "importcalendar" -> "TravelHub:calendarImportFromCalendar"
    else -> item.title
  }
}

/**
 * The tag is returned only for the import calendar item and only when it is not blank. Otherwise
 * the result is null.
 */
fun youHubFabItemTagKey(item: FloatButtonItem): String? =
  item.tag?.takeIf { it.isNotBlank() && isImportCalendarFabItem(item.id) }

/**
 * The id is lowercased and then reduced to letters and digits, so "Import_Calendar" equals
 * "importcalendar".
 */
fun normalizeFabItemId(id: String): String = id.lowercase().filter { it.isLetterOrDigit() }

/**
 * Orders secondary FAB items: place, flight, import calendar, then the rest.
 */
fun orderSecondaryFabItemsForAndroid(items: List<FloatButtonItem>): List<FloatButtonItem> =
  items.sortedWith(
    compareBy { item ->
      when (normalizeFabItemId(item.id)) {
        "place" -> 0
        "flight" -> 1
        "importcalendar" -> 2
        else -> 3
      }
    },
  )

/**
 * Matching here is exact, not normalized, and any id other than activity or travel falls back to
 * All.
 */
internal fun youHubAgendaTabFor(tabId: String?): AgendaTab =
  when (tabId) {
    "activity" -> AgendaTab.Activities
    "travel" -> AgendaTab.Travel
    else -> AgendaTab.All
  }

/**
 * The margin comes off both sides, with one FAB diameter as the floor: 360dp gives 316dp, while
 * 100dp gives 64dp instead of 56dp.
 */
fun youHubFabPillWidth(availableWidth: Dp): Dp =
  (availableWidth - FAB_PILL_HORIZONTAL_MARGIN * 2).coerceAtLeast(FAB_DIAMETER)

@Composable
internal fun rememberAddControlHaloProgress(): State<Float> {
  // RepeatMode.Restart jumps progress back to 0 after each 2200ms cycle instead of reversing it.
  val transition = rememberInfiniteTransition(label = "youHubAddControlHalo")
  return transition.animateFloat(
    initialValue = 0f,
    targetValue = 1f,
    animationSpec =
      infiniteRepeatable(
        animation =
          tween(
            durationMillis = 2200,
            easing = ADD_CONTROL_HALO_EASING,
          ),
        repeatMode = RepeatMode.Restart,
      ),
    label = "youHubAddControlHaloProgress",
  )
}

// Draws a rounded ring around the add control, grown and faded by the halo frame.
internal fun Modifier.youHubAddControlHalo(
  progress: State<Float>?,
  staticRing: Boolean,
  color: Color,
): Modifier =
  drawBehind {
    // The 0.65 and 0.16 values match the control points of ADD_CONTROL_HALO_EASING. A null frame
    // skips drawing entirely.
    val frame = addControlHaloFrame(
      progress?.value,
      staticRing,
      0.65f,
      0.16f,
    ) ?: return@drawBehind

    // Frames at or below 0.004 alpha are not drawn.
    if (frame.alpha <= 0.004f) return@drawBehind

    val strokePx = ADD_CONTROL_HALO_STROKE.toPx()
    val outsetPx = ADD_CONTROL_HALO_OUTSET.toPx()
    // A stroke is centred on its path, so subtracting half the stroke puts the ring's outer edge
    // at the scaled outset. Expanding each side by ringOffset and using half the height plus
    // ringOffset as the radius keeps the ring pill-shaped.
    val ringOffset = frame.outsetFraction * outsetPx - strokePx / 2f
    drawRoundRect(
      color = color.copy(alpha = frame.alpha),
      topLeft = Offset(-ringOffset, -ringOffset),
      size = Size(size.width + ringOffset * 2f, size.height + ringOffset * 2f),
      cornerRadius = CornerRadius(size.height / 2f + ringOffset),
      style = Stroke(width = strokePx),
    )
  }
