/*
 * Fills in data-privacy and navigation lists with entries the incoming list may lack.
 * augmentDataPrivacyItems appends missing items by action key, chosen by privacy regime and geo-IP
 * country, and keeps the given items first and in order. augmentNavItemsForYouHub adds a settings
 * tab only on the You hub page. Both skip any entry whose action or type is already present, so
 * repeated calls add nothing twice.
 */
package com.weather.corgikit.sdui.codegen

import com.weather.corgikit.privacy.PrivacyRegime
import com.weather.corgikit.sdui.actions.Push
import com.weather.corgikit.sdui.rendernodes.navbar.elements.NavItem
import com.weather.corgikit.sdui.rendernodes.navbar.elements.NavItemType
import com.weather.corgikit.sdui.rendernodes.profile.dataprivacy.DataPrivacyAction
import com.weather.corgikit.sdui.rendernodes.profile.dataprivacy.DataPrivacyItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList

private val AD_TRACKING_RESTRICTED_REGIMES = setOf(
  PrivacyRegime.GDPR,
  PrivacyRegime.LGPD,
  PrivacyRegime.LATAM_PE,
  PrivacyRegime.LATAM_CO,
  PrivacyRegime.LATAM_DO,
  PrivacyRegime.TR_KVKK,
  PrivacyRegime.QUEBEC,
)

private val AD_CHOICES_MARKET_COUNTRIES = setOf("US", "CA")

fun augmentDataPrivacyItems(
  items: List<DataPrivacyItem>,
  regime: PrivacyRegime? = null,
  geoIpCountry: String? = null,
): List<DataPrivacyItem> {
  // Only action keys are compared, so duplicate input items stay as they are.
  val existing = items.map { it.action }.toSet()
  val extras = mutableListOf<DataPrivacyItem>()

  if (regime != null &&
    regime in AD_TRACKING_RESTRICTED_REGIMES &&
    DataPrivacyAction.AD_TRACKING.key !in existing
  ) {
    extras.add(
      DataPrivacyItem(
        action = DataPrivacyAction.AD_TRACKING.key,
        heading = "Profile:adTrackingHeading",
        iconName = "ad-tracking",
        subheading = "Profile:adTrackingSubheading",
      ),
    )
  }

  // Matching is exact and case-sensitive, so "us" gets no ad-choices item.
  val isMarketAdChoices = geoIpCountry != null && geoIpCountry in AD_CHOICES_MARKET_COUNTRIES
  if (isMarketAdChoices && DataPrivacyAction.AD_CHOICES.key !in existing) {
    extras.add(
      DataPrivacyItem(
        action = DataPrivacyAction.AD_CHOICES.key,
        heading = "Legal:adChoices",
        iconName = "play",
        subheading = "Legal:adChoicesSubheading",
      ),
    )
  }

  // Added whenever absent, whatever the regime or country.
  if (DataPrivacyAction.DELETE_DATA_ACCOUNT.key !in existing) {
    extras.add(
      DataPrivacyItem(
        action = DataPrivacyAction.DELETE_DATA_ACCOUNT.key,
        heading = "Profile:deleteDataAndAccount",
        iconName = "unsaved",
        subheading = "Profile:deleteDataAndAccountDescription",
      ),
    )
  }
  // Extras follow in fixed order; with GDPR, "US" and no items the result is ad tracking, ad
  // choices, delete.
  return items + extras
}

fun augmentNavItemsForYouHub(
  items: ImmutableList<NavItem>,
  isYouHubPage: Boolean,
): ImmutableList<NavItem> {
  if (!isYouHubPage) return items
  // Returns the same list unchanged when a settings tab already exists.
  if (items.any { it.type == NavItemType.SETTINGS }) return items
  val settingsNavItem = NavItem(
    icon = "ic_settings",
    type = NavItemType.SETTINGS,
    actions = persistentListOf(
      Push(pageKey = "Settings Main Subtab Page", _actionType = "push"),
    ),
  )
  // With four items, settings lands at index 3 and becomes second-to-last; with one item, it goes
  // first.
  val next = items.toMutableList()
  // Insert before the last item, or at the start of an empty list
  next.add((next.size - 1).coerceAtLeast(0), settingsNavItem)
  return next.toPersistentList()
}
