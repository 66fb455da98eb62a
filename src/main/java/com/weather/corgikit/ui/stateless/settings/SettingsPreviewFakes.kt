/*
 * Builds fixed sample data and wrapper composables for previewing the settings screens. The two
 * surface composables place preview content in ComponentPreview inside a full-width, padded,
 * coloured Box. The factory functions return data objects whose callbacks are empty lambdas.
 * Boolean or user-type parameters add or drop optional rows, or swap in longer strings, so one
 * factory covers several variants. Screen-level builders such as previewLookAndFeel and
 * previewSettingsScreen are assembled from the smaller factories. No state is shared: every call
 * builds new objects.
 */
package com.weather.corgikit.ui.stateless.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.ui.stateless.components.ComponentPreview
import com.weather.corgikit.ui.stateless.navbar.NavBar
import com.weather.corgikit.ui.stateless.navbar.NavBarData
import com.weather.resources.appColors
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Wraps content in ComponentPreview, then in a Box that fills the width, is painted appColors.dove
 * and is padded 16dp. Because background comes before padding in the modifier chain, the colour
 * also fills the padded margin around the content.
 */
@Composable
fun SettingsSurface(content: @Composable () -> Unit) {
   ComponentPreview {
      Box(modifier = Modifier.fillMaxWidth().background(appColors.dove).padding(16.dp)) {
         content()
      }
   }
}

/**
 * Matches SettingsSurface except that the background is appColors.whale4.
 */
@Composable
fun SettingsHeaderSurface(content: @Composable () -> Unit) {
   ComponentPreview {
      Box(modifier = Modifier.fillMaxWidth().background(appColors.whale4).padding(16.dp)) {
         content()
      }
   }
}

/**
 * Builds NavBarData from an empty first lambda, the given title composable and isCollapsed = true,
 * then renders it with NavBar.
 */
@Composable
fun PreviewSettingsNavBar(collapsedTitle: @Composable () -> Unit) {
   NavBar(NavBarData({ }, collapsedTitle, isCollapsed = true))
}

/**
 * Registered account with a fixed name and email. avatarInitial is the first letter of the sample
 * name. onManageAccount does nothing.
 */
fun previewRegisteredAccount() = SettingsAccountState.Registered(
   name = "Alex", email = "alex@mail.example", avatarInitial = "A", onManageAccount = { },
)

/**
 * Signed-out account card. onCreateAccount and onLogin are no-ops, and the icon is the create-user
 * drawable.
 */
fun previewSignedOutAccount() = SettingsAccountState.SignedOut(
   title = "Create an Account", subtitle = "Already have an account?", loginLabel = "Log in",
   icon = R.drawable.create_user_icon, onCreateAccount = { }, onLogin = { },
)

/**
 * Single offer card. previewOffers and the SignedIn branch of previewSettingsScreen reuse it.
 */
fun previewSpotifyOffer() = SpecialOfferCardData(
   key = "spotify", title = "Save on Spotify Premium", badge = "SPECIAL OFFER",
   body = "Redeem your 4-month free Spotify Premium subscription.", onCta = { },
)

/**
 * The premium plan card. previewSettingsScreen uses it only for Premium users and builds a
 * separate "Ad Free" card for other signed-in users.
 */
fun previewSubscriptionPlan() = SubscriptionPlanCardData(
    title = "Your Subscription Plan", cta = "Subscription type: Premium", onCta = { },
)

/**
 * Two offers in fixed order: the perks card first, then the card from the single-offer factory
 * above. The dollar sign is escaped so Kotlin keeps it as a literal character rather than starting
 * a string template.
 */
fun previewOffers(): ImmutableList<SpecialOfferCardData> = persistentListOf(
   SpecialOfferCardData(key = "perks", title = "Premium perks partners", badge = "SPECIAL OFFER",
      body = "Exclusive benefits for Premium Plan subscribers — up to a \$187 value!", onCta = { }),
   previewSpotifyOffer() )

/**
 * Nav bar data with a back label and a no-op onBack.
 */
fun previewSettingsNavBar() = SettingsNavBarData(backLabel = "Back", onBack = { })

/**
 * Every resource row is Bold and has the trailing tag "chevronRight". Its icon tag is
 * "additionalResource_" followed by iconName; for example, iconName "security" gives
 * "additionalResource_security". iconName is passed as it stands, so mixed casing such as
 * "Align-box--top-left" carries into the tag.
 */
private fun previewResourceRow(key: String, title: String, icon: Int, iconName: String) = SettingsDetailRowData(
   key = key, title = title, icon = icon, emphasis = SettingsRowEmphasis.Bold,
   iconTag = "additionalResource_$iconName", trailingIconTag = "chevronRight", onClick = { } )

/**
 * With the defaults the list has six rows. adChoicesMarket = false drops the last row, leaving
 * five. withLongTitle changes only the terms-of-use title.
 */
fun previewAdditionalResources(adChoicesMarket: Boolean = true, withLongTitle: Boolean = false): AdditionalResourcesScreenData {
   // buildList keeps insertion order, so rows appear on screen in the order they are added here.
   // The result is then converted to an immutable list.
   val rows = buildList {
      add(previewResourceRow("aboutThisApp", "About This App", R.drawable.ic_settings_application_mobile,
         "application--mobile"))
      add(previewResourceRow("privacyPolicy", "Privacy Policy", R.drawable.ic_settings_security, "security"))
      // withLongTitle swaps the short title for a much longer one. The key, icon and tag stay the
      // same.
      add(previewResourceRow("termsOfUse",
         if (withLongTitle) "Terms of Use and Conditions of Service for Cloudline TV" else "Terms of Use",
         R.drawable.ic_align_box_top_left, "Align-box--top-left"))
      add(previewResourceRow("accessibility", "Accessibility", R.drawable.ic_accessibility_alt,
         "Accessibility--alt"))
      add(previewResourceRow("licenses", "Licenses", R.drawable.ic_license_global, "License--global"))
      // The AdChoices row is appended last, and only in markets where the flag is set.
      if (adChoicesMarket) {
         add(previewResourceRow("adChoices", "AdChoices", R.drawable.ic_ad_choice, "adchoices"))
      }
   }.toImmutableList()
   // Positional arguments: the screen title comes first, then the rows.
   return AdditionalResourcesScreenData("Additional Resources", rows)
}

/**
 * Standalone accessibility row. Unlike the resource rows, it sets an external-link trailingIcon
 * drawable and no icon or trailing tags.
 */
fun previewAccessibilityRow() = SettingsDetailRowData(
   key = "accessibility", title = "Accessibility", icon = R.drawable.ic_accessibility_alt,
   trailingIcon = R.drawable.ic_external_url, emphasis = SettingsRowEmphasis.Bold, onClick = { } )

/**
 * Toggle variant: it has a checked state, a footnote and onCheckedChange instead of onClick. It
 * starts checked.
 */
fun previewHapticRow() = AppExperienceRowData.Toggle(
   key = "haptic", title = "Haptic Feedback",
   description = "Activate phone vibrations in response to certain actions.",
   icon = R.drawable.ic_profile_settings_adjust, checked = true,
   footnote = "System settings may override your selection.", onCheckedChange = { }, testTag = "hapticToggle")

/**
 * Push variant: it carries only onClick and has no checked state or footnote.
 */
fun previewRetroRow() = AppExperienceRowData.Push(
   key = "retro", title = "Retro Mode",
   description = "Switch to a classic throwback look with retro visuals and music.",
   icon = R.drawable.ic_retro_music_on, onClick = { })

/**
 * The retro row is always first. The haptic toggle is appended after it only when withToggle is
 * true, giving two rows instead of one.
 */
fun previewAppExperienceSection(withToggle: Boolean = true) = AppExperienceSectionData(
   "App Experience",
   if (withToggle) persistentListOf(previewRetroRow(), previewHapticRow()) else persistentListOf(previewRetroRow()) )

/**
 * Single-selection section. Each tile's isSelected compares selectedKey with that tile's key, so
 * at most one tile is selected. The default "Imperial" selects the first tile, and a key matching
 * none of the three, such as "Kelvin", leaves every tile unselected.
 */
fun previewUnitsSection(selectedKey: String = "Imperial") = SettingsChoiceSectionData(
   title = "Units", mode = SettingsSelectionMode.Single, testTag = "units",
   items = persistentListOf(
      SettingsChoiceTileData(key = "Imperial", title = "Imperial", description = "Fahrenheit • Inches • Miles • Mph",
         icon = R.drawable.ic_temperature_light, isSelected = selectedKey == "Imperial", onClick = { }),
      SettingsChoiceTileData(key = "Metric", title = "Metric", description = "Celsius • Millimeters • Kilometers • Kph • Millibars",
         icon = R.drawable.ic_temperature_dark, isSelected = selectedKey == "Metric", onClick = { }),
      SettingsChoiceTileData(key = "Hybrid", title = "Hybrid", description = "Celsius • Millimeters • Miles • Mph • Millibars",
         icon = R.drawable.ic_arrows, isSelected = selectedKey == "Hybrid", onClick = { }), ) )

/**
 * Multiple-selection section. breakingNews is always selected and video follows bothOn, so the
 * default has one tile on and bothOn = true has two.
 */
fun previewAutoplaySection(bothOn: Boolean = false) = SettingsChoiceSectionData(
   title = "Autoplay on Wi-Fi only", mode = SettingsSelectionMode.Multiple, testTag = "autoplayOnWifiOnly",
   items = persistentListOf(
      SettingsChoiceTileData(key = "breakingNews", title = "Breaking News",
         description = "Play breaking news videos automatically.", icon = R.drawable.ic_media_article,
         isSelected = true, onClick = { }),
      SettingsChoiceTileData(key = "video", title = "Video",
         description = "Play videos automatically.", icon = R.drawable.ic_media_video,
         isSelected = bothOn, onClick = { }) ) )

/**
 * Forwards selectedUnitKey to the units section. The autoplay and app-experience sections use
 * their defaults: one autoplay tile on, and the haptic toggle included.
 */
fun previewLookAndFeel(selectedUnitKey: String = "Imperial") = LookAndFeelScreenData(
   "Look and Feel", previewUnitsSection(selectedUnitKey), previewAutoplaySection(), previewAppExperienceSection() )

/**
 * Entry on the settings landing list. previewSettingsSections reuses it as the first section.
 */
fun previewLookAndFeelSection() = SettingsSectionData(
   key = "lookAndFeel", title = "Look and Feel",
   description = "Manage display and interaction settings, including weather units, autoplay, and haptic feedback.",
   icon = R.drawable.ic_color_palette, onClick = { } )

/**
 * Second landing-list section. Like the others, it has no trailingIcon.
 */
fun previewDataPrivacySection() = SettingsSectionData(
   key = "dataAndPrivacy", title = "Data and Privacy",
   description = "Manage your privacy rights, location settings, and the data you share with Cloudline TV and our partners.",
   icon = R.drawable.ic_shield_check, onClick = { } )

/**
 * Landing-list entry for additional resources. previewSettingsSections places it last.
 */
fun previewAdditionalResourcesSection() = SettingsSectionData(
   key = "additionalResources", title = "Additional Resources",
   description = "Learn about Cloudline TV products, services, Privacy Policy, Terms of Use and more.",
   icon = R.drawable.ic_about, onClick = { } )

/**
 * Four fields in fixed order. Email is locked and shows a help icon rather than a chevron.
 * genderSet = false shows the "Select gender" placeholder, and longEmail swaps in a long address.
 * The password value is a literal masked string.
 */
fun previewAccountFields(genderSet: Boolean = true, longEmail: Boolean = false): ImmutableList<AccountFieldData> = persistentListOf(
   AccountFieldData(key = "firstName", title = "First name", value = "Alex",
      trailingIcon = R.drawable.chevron_right, onClick = { }),
   AccountFieldData(key = "email", title = "Email",
      value = if (longEmail) "alexandra.winterbourne-smythe@mail.example" else "alex@mail.example",
      trailingIcon = R.drawable.ic_help, locked = true, onClick = { }),
   AccountFieldData(key = "password", title = "Password", value = "••••••••",
      trailingIcon = R.drawable.chevron_right, onClick = { }),
   AccountFieldData(key = "gender", title = "Gender (optional)", value = if (genderSet) "Male" else "Select gender",
      trailingIcon = R.drawable.chevron_right, onClick = { }),
)

/**
 * genderSet and longEmail are forwarded to previewAccountFields. switchAccount is null when
 * withSwitchAccount is false. The sign-out button uses the same "logoutButton" test tag as the
 * main settings screen.
 */
fun previewAccountDetails(genderSet: Boolean = true, longEmail: Boolean = false, withSwitchAccount: Boolean = true) = AccountDetailsScreenData(
   title = "Account details",
   fields = previewAccountFields(genderSet, longEmail),
   signOut = SettingsActionData("Sign out", onClick = { }, testTag = "logoutButton"),
   switchAccount = if (withSwitchAccount) AccountSwitchPromptData("Seeing the wrong information?", "Switch accounts", onSwitch = { }) else null
)

/**
 * usOnly = true gives the three newsletter cards followed by the offers card, four in all. usOnly
 * = false leaves only the offers card.
 */
fun previewEmailToggles(usOnly: Boolean = true, firstBusy: Boolean = false) = buildList {
   if (usOnly) {
      add(SettingsToggleCardData(key = "morningBrief", title = "Morning Brief",
         description = "Start your day with the forecast, the headlines and what to watch.", checked = true,
         enabled = !firstBusy, onCheckedChange = { }, testTag = "morningBrief"))
      add(SettingsToggleCardData(key = "weeklyBrief", title = "Weekly Brief",
         description = "A look at the week ahead, once a week.", checked = false,
         onCheckedChange = { }, testTag = "weeklyBrief"))
      add(SettingsToggleCardData(key = "onYourRadar", title = "On Your Radar",
         description = "Get On Your Radar, our newsletter about the stories behind the weather.", checked = true,
         onCheckedChange = { }, testTag = "onYourRadar"))
   }

   // The offers card is added in every case and always comes last.
   add(SettingsToggleCardData(key = "offersPromotions", title = "Offers & Promotions",
      description = "Get email offers and promotions from Cloudline TV.", checked = false,
      enabled = !(firstBusy && !usOnly), onCheckedChange = { }, testTag = "offersPromotions"))
}.toImmutableList()

/**
 * The disclaimer becomes null when withDisclaimer is false. The other two flags go straight to
 * previewEmailToggles.
 */
fun previewEmailCommunications(usOnly: Boolean = true, firstBusy: Boolean = false, withDisclaimer: Boolean = true) = EmailCommunicationsScreenData(
   title = "Email Communications", toggles = previewEmailToggles(usOnly, firstBusy),
   disclaimer = if (withDisclaimer) "These emails are currently available in English only." else null )

/**
 * musicToggle exists only when retroOn is true, so musicOn has no effect when retro mode is off.
 */
fun previewRetroMode(retroOn: Boolean = true, musicOn: Boolean = true) = RetroModeScreenData(
   title = "Retro Mode",
   toggle = SettingsLabelledToggleData("Retro Mode", checked = retroOn, onCheckedChange = { }, testTag = "retroModeToggle"),
   musicToggle = if (retroOn) SettingsLabelledToggleData("Music", checked = musicOn, onCheckedChange = { }, testTag = "retroMusicToggle") else null )

/**
 * The project string is used as both key and title, and every row's icon is the chevron drawable.
 */
private fun previewLicenseRow(project: String) = LicenseRowData(key = project, title = project, icon = R.drawable.chevron_right, onClick = { })
/**
 * Eight license rows, shown in the order listed.
 */
fun previewLicenses() = LicensesScreenData("Licenses", persistentListOf(
   previewLicenseRow("Accompanist Drawable Painter library"),
   previewLicenseRow("Amplitude Analytics SDK Connector"),
   previewLicenseRow("android-analytics"),
   previewLicenseRow("aps-android-sdk"),
   previewLicenseRow("Audience-Network-SDK"),
   previewLicenseRow("BidMachine mediation adapter for the Google Mobile Ads SDK"),
   previewLicenseRow("okhttp"),
   previewLicenseRow("user-messaging-platform") ) )
/**
 * description and text are nullable: withDescription = false gives null description, and text
 * stays null unless withText is true. withLongProject swaps the short project name for a long one,
 * while the license name is fixed.
 */
fun previewLicenseDetail(withText: Boolean = false, withDescription: Boolean = true, withLongProject: Boolean = false) = LicenseDetailData(
   title = "Licenses", project = if (withLongProject) "BidMachine mediation adapter for the Google Mobile Ads SDK" else "okhttp",
   license = "The Apache Software License, Version 2.0",
   description = if (withDescription) "An HTTP client for Android and Java applications." else null,
   text = if (withText) "Licensed under the Apache License, Version 2.0 (the \"License\"); you may not use this file except in compliance with the License. You may obtain a copy of the License at http://www.apache.org/licenses/LICENSE-2.0\n\nUnless required by applicable law or agreed to in writing, software distributed under the License is distributed on an \"AS IS\" BASIS, WITHOUT WARRANTIES OR CONDITIONS OF ANY KIND, either express or implied. See the License for the specific language governing permissions and limitations under the License." else null )

/**
 * withLongVersion and withLongResourceTitle each swap in a longer string. The rest of the screen
 * stays fixed, including the footer logo, its url and the no-op click handlers.
 */
fun previewAboutThisApp(withLongResourceTitle: Boolean = false, withLongVersion: Boolean = false) = AboutThisAppScreenData(
   title = "About This App",
   logo = R.drawable.twc_logo,
   version = if (withLongVersion) "VERSION 16.26.0-BETA12 (1090015732)" else "VERSION 16.26.0 (1090015732)",
   copyright = "© Cloudline Media, LLC 2026",
   resourcesTitle = "Resources",
   resourceLink = AboutThisAppLinkData(
      title = if (withLongResourceTitle) "Commonwealth of Australia, Bureau of Meteorology" else "Bureau of Meteorology",
      trailingIcon = R.drawable.chevron_right,
      onClick = { }),
   footer = AboutThisAppFooterData(
      logoResourceId = R.drawable.ic_explore_georgia_tourism_and_travel_logo,
      url = "visit-sponsor.example",
      onClick = { }) )

/**
 * Four rows are always present, then two optional rows, then the delete row. With the defaults
 * that makes seven rows; with both flags false it makes five.
 */
fun previewPrivacyRows(restrictedRegime: Boolean = true, adChoicesMarket: Boolean = true) = buildList {
   add(SettingsDetailRowData(key = "privacySettings", title = "Your Privacy Rights",
      description = "Protect your privacy. Decide what personal information you want to share and with whom.",
      icon = R.drawable.ic_profile_security_services, iconTag = "dataPrivacy_ic_security_services", onClick = { }))
   add(SettingsDetailRowData(key = "privacyPolicy", title = "Privacy Policy",
      description = "Learn about the types of data we collect and how we use them.",
      icon = R.drawable.ic_profile_security, iconTag = "dataPrivacy_ic_security", onClick = { }))
   add(SettingsDetailRowData(key = "locationSettings", title = "Location Settings",
      description = "Make changes to location access within your device settings.",
      icon = R.drawable.ic_current_location, iconTag = "dataPrivacy_location-current", onClick = { }))
   add(SettingsDetailRowData(key = "dataRights", title = "Data Rights",
      description = "Manage permissions and make choices about what to do with your data.",
      icon = R.drawable.ic_data_rights, iconTag = "dataPrivacy_ic_data_view_alt", onClick = { }))

   // The ad-tracking row is added only in a restricted regime, and always before AdChoices.
   if (restrictedRegime) {
      add(SettingsDetailRowData(key = "adTracking", title = "Ad Tracking",
         description = "Enable ad tracking to get personalized ads and help keep our forecasts free.",
         icon = R.drawable.ic_ad_tracking, iconTag = "dataPrivacy_ad-tracking", onClick = { }))
   }

   // The AdChoices row depends only on its own flag, independent of restrictedRegime.
   if (adChoicesMarket) {
      add(SettingsDetailRowData(key = "adChoices", title = "AdChoices",
         description = "Learn more about online advertising and how to opt out of customized ads.",
         icon = R.drawable.ic_play_outline, iconTag = "dataPrivacy_play", onClick = { }))
   }

   // The delete-data row is added unconditionally, after any optional rows, so it is always the
   // last row.
   add(SettingsDetailRowData(key = "deleteDataAccount", title = "Delete data and account",
      description = "You can request that we delete your data, including any personal information about the use of your devices connected to your account.",
      icon = R.drawable.ic_document_subtract, iconTag = "dataPrivacy_unsaved", onClick = { }))

}.toImmutableList()

/**
 * Forwards both flags to previewPrivacyRows. The title is passed positionally.
 */
fun previewDataPrivacy(restrictedRegime: Boolean = true, adChoicesMarket: Boolean = true) = DataPrivacyScreenData(
   "Data and Privacy", previewPrivacyRows(restrictedRegime, adChoicesMarket) )

/**
 * Standalone privacy policy row. It uses the ic_security drawable and no icon tag, unlike the
 * privacy policy row in previewPrivacyRows.
 */
fun previewPrivacyPolicyRow() = SettingsDetailRowData( key = "privacyPolicy", title = "Privacy Policy",
   description = "Learn about the types of data we collect and how we use them.", icon = R.drawable.ic_security,
   onClick = { } )

fun previewSettingsScreen(user: SettingsPreviewUser) = SettingsScreenData(
   title = "Settings",
   account = when (user) {
      // A signed-out user gets the sign-up card, NoRegistration gets no account card at all, and
      // every other user gets the registered account.
      SettingsPreviewUser.SignedOut -> previewSignedOutAccount()
      SettingsPreviewUser.NoRegistration -> null
      else -> previewRegisteredAccount()
   },
   subscription = when (user) {
      // This when is used as a value and has no else branch, so it must list every
      // SettingsPreviewUser case. A new case will fail to compile here and in the offers mapping
      // until it is handled.
      SettingsPreviewUser.SignedOut, SettingsPreviewUser.NoRegistration -> null
      // SignedIn and RegisteredTraveller share an inline "Ad Free" plan card, while Premium gets
      // the premium card from previewSubscriptionPlan.
      SettingsPreviewUser.SignedIn, SettingsPreviewUser.RegisteredTraveller ->
         SubscriptionPlanCardData(title = "Your Subscription Plan", cta = "Subscription type: Ad Free", onCta = { })
      SettingsPreviewUser.Premium -> previewSubscriptionPlan()
   },
   offers = when (user) {
      // RegisteredTraveller has a plan card but an empty offers list, like the users without an
      // account.
      SettingsPreviewUser.SignedOut, SettingsPreviewUser.NoRegistration, SettingsPreviewUser.RegisteredTraveller -> persistentListOf()
      // SignedIn sees one offer and Premium sees two, from previewOffers.
      SettingsPreviewUser.SignedIn -> persistentListOf(previewSpotifyOffer())
      SettingsPreviewUser.Premium -> previewOffers()
   },
   seeAllPerksAction = when (user) {
      // The perks button appears only for Premium users and is null for everyone else.
      SettingsPreviewUser.Premium -> SettingsActionData("Explore Our Premium Perks Partners",
         onClick = { }, testTag = "explorePerksButton")
      else -> null
   },
   sectionsTitle = "Settings",
   sections = previewSettingsSections(),
   signOut = when (user) {
      // Sign-out is omitted for the two users without a registered account and present for all
      // others.
      SettingsPreviewUser.SignedOut, SettingsPreviewUser.NoRegistration -> null
      else -> SettingsActionData("Sign out", onClick = { }, testTag = "logoutButton")
   } )

/**
 * Five sections in display order. Only Help and Feedback carries an external-link trailing icon,
 * and Email Communications sits between it and Additional Resources.
 */
fun previewSettingsSections(): ImmutableList<SettingsSectionData> = persistentListOf(
   previewLookAndFeelSection(), previewDataPrivacySection(),
   SettingsSectionData( key = "helpFeedback", title = "Help and Feedback",
      description = "Find up-to-date information to answer common questions about our features and content.",
      icon = R.drawable.ic_help, trailingIcon = R.drawable.ic_external_url, onClick = { } ),
   SettingsSectionData( key = "emailCommunications", title = "Email Communications",
      description = "Sign up to receive the latest newsletters, offers and updates from Cloudline TV.",
      icon = R.drawable.ic_email, onClick = { } ), previewAdditionalResourcesSection(), )
