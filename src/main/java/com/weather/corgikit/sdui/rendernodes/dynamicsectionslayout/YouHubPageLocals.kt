/*
 * Holds the rules the You Hub page uses for its floating add control and tab layout. Pure
 * functions map a tab id, event or card counts and scroll state to the control's visibility,
 * pill-or-circle shape, pulse, halo, label and tap behavior. Composition locals carry the list
 * scroll state and two mutable flows (the over-card flag and the travel add-control state) from
 * the page render down to nested renderers, and all of them are null outside that render. Label
 * text is picked in two steps: youHubFabLabelKey and youHubFabLabelFallback choose a key and a
 * fallback per tab, then resolveYouHubFabLabel chooses among the translated values. Scroll memory
 * is passed around as immutable maps that are returned rather than mutated.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.rendernodes.youtabs.AGENDA_HEADER_BAND_HEIGHT
import com.weather.corgikit.sdui.rendernodes.youtabs.AGENDA_ITEM_SPACING
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Card-count threshold. Below this many cards, a resolved agenda that belongs to the visible tab
 * always shows the pill: 2 cards give Pill, while 3 cards leave the choice to the over-card or
 * scroll checks.
 */
internal const val FAB_PILL_EVENT_THRESHOLD = 3

/** Nominal height of one agenda card, used to estimate list content height. */
internal val AGENDA_CARD_NOMINAL_HEIGHT: Dp = 148.dp

/**
 * These tab ids are compared with the selected tab id throughout this file; "all" is matched as a
 * literal string, not a constant.
 */
internal const val YOU_TAB_ID_ACTIVITIES = "activity"
internal const val YOU_TAB_ID_INTERESTS = "interest"
internal const val YOU_TAB_ID_PLACES = "place"
/**
 * Translation keys returned by youHubFabLabelKey for the "all" tab without travel and for the
 * Activities tab.
 */
internal const val YOU_HUB_FAB_LABEL_KEY = "Routine:youHub.addControl.default.android"
internal const val ACTIVITIES_FAB_LABEL_KEY = "Routine:driverSectionAddActivity"

/**
 * Plain-text fallbacks returned by youHubFabLabelFallback; resolveYouHubFabLabel uses them only
 * when no usable translation is found.
 */
internal const val YOU_HUB_FAB_LABEL_FALLBACK = "Add an event or activity"
internal const val YOU_HUB_TRAVEL_FAB_LABEL_FALLBACK = "Add a trip or activity"
internal const val YOU_HUB_DEFAULT_HEADLINE_KEY = "Routine:myPlans"

internal const val ACTIVITIES_FAB_LABEL_FALLBACK = "Add an activity"
internal const val PLACES_FAB_LABEL_FALLBACK = "Add a place"

/**
 * Scroll state of the You Hub page list, provided so nested renderers can
 * observe the scroll position. Defaults to `null` outside of a You Hub
 * page render — callers must treat the state as optional.
 */
internal val LocalYouHubPageListState = compositionLocalOf<LazyListState?> { null }

/**
 * Whether the active agenda's content sits under the floating add control.
 * Defaults to `null` outside of a You Hub page render.
 */
internal val LocalYouHubAgendaFabOverCard =
    compositionLocalOf<MutableStateFlow<Boolean?>?> { null }

/**
 * Current travel add-control state for the You Hub page.
 * Defaults to `null` outside of a You Hub page render.
 */
internal val LocalYouHubTravelAddControl =
    compositionLocalOf<MutableStateFlow<TravelAddControlState?>?> { null }

/** Saves and restores the tab id list as-is. */
internal val YouTabIdsSaver =
    listSaver<List<String>, String>(
        save = { it },
        restore = { it },
    )

/**
 * Only "all", Activities and Places can morph; for Interests, null or unknown ids,
 * resolveYouHubFabPresentation returns Circle at once.
 */
internal fun youHubTabSupportsFabPillMorph(tabId: String?): Boolean =
    tabId == "all" || tabId == YOU_TAB_ID_ACTIVITIES || tabId == YOU_TAB_ID_PLACES

/**
 * Whether the floating add control is shown for [tabId]. Interests never shows it;
 * Activities shows it once it has events, keeping [wasVisible] while the agenda
 * has not resolved yet.
 */
internal fun shouldShowYouHubFab(
    tabId: String?,
    eventCount: Int,
    isAgendaResolved: Boolean = true,
    wasVisible: Boolean? = null,
): Boolean = when (tabId) {
    // A null or unknown tab falls to the else branch and shows the control. Activities with an
    // unresolved agenda and no earlier value (wasVisible null) stays hidden until the count
    // arrives.
    YOU_TAB_ID_INTERESTS -> false
    YOU_TAB_ID_ACTIVITIES -> when {
        !isAgendaResolved -> wasVisible ?: false
        else -> eventCount > 0
    }
    else -> true
}

/**
 * Pulses only on the "all" tab while it has no events: ("all", 0) gives true, while ("all", 1) or
 * (Activities, 0) give false.
 */
internal fun shouldPulseYouHubFab(tabId: String?, eventCount: Int): Boolean =
    tabId == "all" && eventCount == 0

/**
 * Decides whether the You Hub FAB renders as a labeled pill or a bare circle.
 */
internal fun resolveYouHubFabPresentation(
    supportsPillMorph: Boolean,
    eventCount: Int,
    isAtEndOfList: Boolean,
    isOverCard: Boolean? = null,
    isAgendaResolved: Boolean = true,
    /** Whether [eventCount] was loaded for the visible tab. */
    countDescribesTab: Boolean = true,
    /** Number of agenda cards; defaults to [eventCount]. */
    cardCount: Int = eventCount,
): YouHubFabPresentation {
    if (!supportsPillMorph) return YouHubFabPresentation.Circle

    // Short-list shortcut, used only when the count is known to belong to the visible tab and the
    // agenda is resolved. It overrides the over-card and scroll checks, so 2 cards keep the pill
    // even over a card.
    if (countDescribesTab && isAgendaResolved && cardCount < FAB_PILL_EVENT_THRESHOLD) {
        return YouHubFabPresentation.Pill
    }

    return when {
        // When the over-card state is known, it decides the morph directly.
        isOverCard != null -> when {
            // Over a card the control shrinks to a circle unless the list is scrolled to its end;
            // when not over a card it is a pill.
            isOverCard && !isAtEndOfList -> YouHubFabPresentation.Circle
            else -> YouHubFabPresentation.Pill
        }
        // With no over-card signal, an unresolved agenda gives Circle. After that, fewer than
        // FAB_PILL_EVENT_THRESHOLD events or being at the end of the list gives Pill; otherwise
        // the result is Circle.
        !isAgendaResolved -> YouHubFabPresentation.Circle
        eventCount < FAB_PILL_EVENT_THRESHOLD -> YouHubFabPresentation.Pill
        isAtEndOfList -> YouHubFabPresentation.Pill
        else -> YouHubFabPresentation.Circle
    }
}

/**
 * Whether [cardCount] agenda cards are tall enough to reach the floating add
 * control, i.e. fill the viewport height minus [controlBandHeight]. Returns false
 * when there are no cards, and true when no height remains above the control band.
 */
internal fun youHubAgendaContentReachesFab(
    cardCount: Int,
    viewportHeight: Dp,
    controlBandHeight: Dp,
): Boolean {
    if (cardCount <= 0) return false
    // Each card is estimated as a header band plus spacing plus the nominal card height. The cards
    // reach the control when count × band is at least the height left above the control band: with
    // a band of B, 3 cards reach any available height up to 3B.
    val cardSlot = AGENDA_ITEM_SPACING + AGENDA_CARD_NOMINAL_HEIGHT
    val cardBand = AGENDA_HEADER_BAND_HEIGHT + cardSlot
    val available = viewportHeight - controlBandHeight
    // A control band as tall as the viewport or taller leaves no room, so any card counts as
    // reaching it.
    if (available <= 0.dp) return true
    return cardBand * cardCount.toFloat() >= available
}

internal fun youHubHorizontalPadding(
    isYouHubPage: Boolean,
    tabId: String?,
    defaultPadding: Dp,
): Dp =
    when {
        // Outside a You Hub page the caller's padding is returned whatever the tab id.
        !isYouHubPage -> defaultPadding
        // Places uses a 16 dp inset; every other You Hub tab uses 24 dp.
        tabId == YOU_TAB_ID_PLACES -> 16.dp
        else -> 24.dp
    }

/**
 * Returns the amended scroll snapshots after leaving [outgoingTabId] for
 * [incomingTabId]. The outgoing position is stored under its tab id; the
 * incoming position is returned only for a real tab change, so tapping the
 * already-selected tab does not restore its own scroll.
 */
internal fun youHubScrollMemoryAfterTabSwitch(
    saved: Map<String, YouHubScrollPosition>,
    outgoingTabId: String?,
    outgoingPosition: YouHubScrollPosition,
    incomingTabId: String?,
): YouHubScrollMemoryTransition {
    // A null outgoing tab id stores nothing, and an existing entry for the outgoing id is
    // replaced. For example, with saved {a→p1}, leaving a at p2 for b gives {a→p2} and saved[b] or
    // null, while leaving a for a gives {a→p2} and null.
    val amended = if (outgoingTabId != null) {
        saved + (outgoingTabId to outgoingPosition)
    } else {
        saved
    }
    // Keys are non-null, so a null incoming tab id yields no restore position.
    return YouHubScrollMemoryTransition(
        amended,
        amended[incomingTabId].takeIf { incomingTabId != outgoingTabId },
    )
}

/**
 * Vertical distance below the stable header before a tab's body starts.
 */
internal fun youHubBodyTopGap(tabId: String?): Dp =
    when (tabId) {
        // "all" and Activities start flush under the header; unknown or null tabs get 16 dp.
        YOU_TAB_ID_ACTIVITIES -> 0.dp
        YOU_TAB_ID_PLACES -> 17.dp
        "all" -> 0.dp
        YOU_TAB_ID_INTERESTS -> 24.dp
        else -> 16.dp
    }

/**
 * Fallback label for the add control of [tabId]; other tabs fall back to
 * [contentfulTitleKey].
 */
internal fun youHubFabLabelFallback(
    tabId: String?,
    contentfulTitleKey: String,
    isTravelEnabled: Boolean = false,
): String =
    when {
        // Kept in the same branch order as youHubFabLabelKey, so the fallback text matches the
        // same tab case as the key; travel changes only the "all" tab.
        tabId == "all" && isTravelEnabled ->
            YOU_HUB_TRAVEL_FAB_LABEL_FALLBACK
        tabId == "all" -> YOU_HUB_FAB_LABEL_FALLBACK
        tabId == YOU_TAB_ID_ACTIVITIES -> ACTIVITIES_FAB_LABEL_FALLBACK
        tabId == YOU_TAB_ID_PLACES -> PLACES_FAB_LABEL_FALLBACK
        else -> contentfulTitleKey
    }

/**
 * Chooses the add-control translation key per tab. Places without its own add-button key,
 * Interests and unknown tabs all use contentfulTitleKey.
 */
internal fun youHubFabLabelKey(
    tabId: String?,
    contentfulTitleKey: String,
    tabAddButtonTitleKey: String? = null,
    isTravelEnabled: Boolean = false,
): String =
    when {
        tabId == "all" && isTravelEnabled ->
            "Routine:youHub.addControl.default"
        tabId == "all" -> YOU_HUB_FAB_LABEL_KEY
        tabId == YOU_TAB_ID_ACTIVITIES -> ACTIVITIES_FAB_LABEL_KEY
        // Places uses the tab's own add-button key when one is given.
        tabId == YOU_TAB_ID_PLACES && tabAddButtonTitleKey != null -> tabAddButtonTitleKey
        else -> contentfulTitleKey
    }

/** A string containing ':' and no whitespace is treated as an untranslated key. */
internal fun String.looksLikeTranslationKey(): Boolean = contains(':') && none { it.isWhitespace() }

/**
 * Picks the add-control label: the Android translation first, then (outside an
 * English UI) the Contentful translation, then [fallback]. Values that still look
 * like translation keys are skipped. Returns null when there is no Android key.
 */
internal fun resolveYouHubFabLabel(
    androidLabelKey: String?,
    translatedAndroidLabel: String,
    contentfulLabelKey: String?,
    translatedContentfulLabel: String,
    fallback: String?,
    isEnglishUi: Boolean,
): String? {
    if (androidLabelKey == null) return null
    // A lookup that returns the key itself, or another key-shaped string, counts as missing, so
    // the next source is tried.
    if (translatedAndroidLabel != androidLabelKey && !translatedAndroidLabel.looksLikeTranslationKey()) {
        return translatedAndroidLabel
    }
    // In an English UI the Contentful translation is skipped, and the order goes straight from the
    // Android translation to the fallback.
    if (!isEnglishUi && contentfulLabelKey != null &&
        translatedContentfulLabel != contentfulLabelKey &&
        !translatedContentfulLabel.looksLikeTranslationKey()
    ) {
        return translatedContentfulLabel
    }
    // A fallback that is itself key-shaped, such as a contentfulTitleKey passed through
    // youHubFabLabelFallback, is dropped and the result is null.
    return fallback?.takeUnless { it.looksLikeTranslationKey() }
}

/**
 * The You Hub headline is tab-scoped: a tab other than "all" with a non-blank
 * title key uses that key; otherwise the default headline is used.
 */
internal fun youHubHeadlineTranslationKey(
    tabId: String?,
    tabTitleKey: String?,
): String {
    // A blank or null title, the "all" tab and a null tab id all fall back to the default headline
    // key.
    if (tabId != null && tabId != "all" && !tabTitleKey.isNullOrBlank()) {
        return tabTitleKey
    }
    return YOU_HUB_DEFAULT_HEADLINE_KEY
}

/**
 * Activities and Places add directly; every other tab opens the add menu.
 */
internal fun resolveYouHubFabTapPolicy(tabId: String?): YouHubFabTapPolicy =
    when (tabId) {
        // Each direct policy carries its tab id as the add-item id that directFabItemForTab looks
        // up.
        YOU_TAB_ID_ACTIVITIES -> YouHubFabTapPolicy.DirectItem(YOU_TAB_ID_ACTIVITIES)
        YOU_TAB_ID_PLACES -> YouHubFabTapPolicy.DirectItem(YOU_TAB_ID_PLACES)
        else -> YouHubFabTapPolicy.ShowMenu
    }

/** Resolves the tab's tap policy against its actual add items. */
internal fun directFabItemForTab(
    tabId: String?,
    items: List<FloatButtonItem>,
): FloatButtonItem? {
    // ShowMenu tabs return null. Otherwise the first item whose id, after normalizeFabItemId,
    // equals the policy's normalizedItemId is chosen, and null is returned when none matches.
    val directPolicy = resolveYouHubFabTapPolicy(tabId) as? YouHubFabTapPolicy.DirectItem ?: return null
    return items.firstOrNull { normalizeFabItemId(it.id) == directPolicy.normalizedItemId }
}

/**
 * Halo frame for the add control: animated from [cycle] when given, a static
 * ring when [staticRing] is set, otherwise none.
 */
internal fun addControlHaloFrame(
    cycle: Float?,
    staticRing: Boolean,
    restingAlpha: Float,
    staticAlpha: Float,
): AddControlHaloFrame? = when {
    // cycle is clamped to 0..1 and alpha fades linearly from restingAlpha to 0; for example, cycle
    // 0.25 with restingAlpha 0.8 gives alpha 0.6. A given cycle takes precedence over staticRing.
    cycle != null -> AddControlHaloFrame(
        cycle.coerceIn(0f, 1f),
        restingAlpha * (1f - cycle.coerceIn(0f, 1f)),
    )
    staticRing -> AddControlHaloFrame(0f, staticAlpha)
    else -> null
}
