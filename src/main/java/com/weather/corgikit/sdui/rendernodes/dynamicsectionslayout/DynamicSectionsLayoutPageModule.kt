/*
 * Shared constants and preview fixtures for the dynamic-sections page. They cover a page-readiness
 * timeout, a sticky slot index, sizes and timings for the floating button and its halo, and the id
 * sets that sort button items into general and travel groups. The rest is sample data for
 * previews.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.recommendationengine.RecommendationBadge
import com.weather.corgikit.sdui.designlib.recommendationengine.RecommendationCardData
import com.weather.corgikit.sdui.rendernodes.youtabs.YouTabConfig
import com.weather.corgikit.sdui.rendernodes.youtabs.YouTabContent
import com.weather.corgikit.sdui.viewdata.ContentType
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

private const val STICKY_SLOT_ITEM_INDEX = 1
/**
 * 3000 ms, so a wait on this timeout ends after three seconds.
 */
private const val PAGE_READINESS_TIMEOUT_MS = 3000L

internal val FAB_PILL_ICON_SIZE = 24.dp
/**
 * The 40 dp circle icon is 24 dp narrower than the 64 dp diameter, which leaves 12 dp on each side
 * when centered.
 */
internal val FAB_CIRCLE_ICON_SIZE = 40.dp
private val FAB_PILL_ICON_LABEL_GAP = 8.dp
internal val FAB_PILL_CONTENT_PADDING = 24.dp
internal val ADD_CONTROL_HALO_OUTSET = 18.dp
internal val ADD_CONTROL_HALO_STROKE = 3.dp
private const val ADD_CONTROL_HALO_DURATION_MS = 2200
private const val ADD_CONTROL_HALO_RESTING_ALPHA = 0.65f
private const val ADD_CONTROL_HALO_STATIC_ALPHA = 0.16f
/**
 * The first control point reaches full progress at x = 0.16, so the curve rises steeply early and
 * flattens toward the end.
 */
private val ADD_CONTROL_HALO_EASING = CubicBezierEasing(0.16f, 1f, 0.3f, 1f)
private const val FAB_MORPH_DURATION_MS = 250
internal val YOU_TABS_PILL_BAR_HEIGHT = 70.dp

const val TRAVEL_FAB_TRIP_TITLE_KEY = "TravelHub:trip"
const val TRAVEL_FAB_IMPORT_CALENDAR_TITLE_KEY = "TravelHub:calendarImportFromCalendar"

const val FAB_ITEM_FLIGHT = "flight"
const val FAB_ITEM_IMPORT_CALENDAR = "importcalendar"

const val FAB_ITEM_ACTIVITY = "activity"
const val FAB_ITEM_PLACE = "place"

const val TRAVEL_SUB_TAB_ID = "travel"

/**
 * String set membership is case-sensitive, so incoming ids must match these lowercase values
 * exactly.
 */
private val ANDROID_ALLOWED_FAB_ITEM_IDS = setOf(FAB_ITEM_ACTIVITY, FAB_ITEM_PLACE)
/**
 * Holds the travel ids, flight and importcalendar, kept apart from the activity and place set
 * above.
 */
private val ANDROID_TRAVEL_FAB_ITEM_IDS =
    setOf(
        FAB_ITEM_FLIGHT,
        FAB_ITEM_IMPORT_CALENDAR,
    )

private val previewFabItem =
    FloatButtonItem(
        id = "activity",
        title = "Routine:activity",
        icon = "ic_routine_calendar",
    )

/**
 * Maps the icon id and title key that previewFabItem uses, so both resolve in previews. The
 * place_saved entry supplies a location drawable.
 */
private val previewFabResourceProvider =
    PreviewResourceProvider(
        drawables =
            mapOf(
                "ic_routine_calendar" to R.drawable.ic_calendar,
                "place_saved" to R.drawable.ic_location,
            ),
        strings = mapOf("Routine:activity" to "Activity"),
    )

/**
 * The third card has a null badge, so previews also show the no-badge case next to two labeled
 * cards.
 */
internal val previewFullHubRecCards: PersistentList<RecommendationCardData> =
    persistentListOf(
        RecommendationCardData(
            "rec1",
            "Facing a dire storm forecast, FL prepares",
            null,
            ContentType.ARTICLE,
            RecommendationBadge.SmartLabel("NEW", "Whale3", "PureWhite"),
        ),
        RecommendationCardData(
            "rec2",
            "Severe weather alert for the southeastern region",
            null,
            ContentType.VIDEO,
            RecommendationBadge.SmartLabel("BREAKING", "Volcano", "PureWhite"),
        ),
        RecommendationCardData(
            "rec3",
            "Today's forecast: sunny skies expected",
            null,
            ContentType.ARTICLE,
            null,
        ),
    )

/**
 * Four tabs led by "all", each with null content.
 */
private val previewScaffoldTabs: PersistentList<YouTabContent> =
    persistentListOf(
        YouTabContent(YouTabConfig("all", "LandingExperience:all"), null),
        YouTabContent(YouTabConfig("activity", "Routine:activities"), null),
        YouTabContent(YouTabConfig("place", "locations:places"), null),
        YouTabContent(YouTabConfig("interest", "Profile:interests"), null),
    )
