/*
 * Supplies the entries for a design-library gallery: small composables that each render one or
 * more component previews, plus a few that open modals holding a web view or back-handling
 * content. Functions that need a LazyItemScope context are lazy-list rows that draw a divider
 * before their viewer. Functions that need a ColumnScope are gallery item bodies whose previews
 * stack in the caller's column. Modal-opening entries read LocalModal, call show with a variant
 * and a scrim color, and pass content that runs in a Modal context. That is where the
 * Modal-context functions at the end of the file are called, so those can only be invoked from
 * inside such a modal's content.
 */
package com.weather.corgikit.diagnostics.ui.designlib

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.carousels.elements.CarouselCard16_9_Preview
import com.weather.corgikit.sdui.designlib.carousels.elements.datacarouselcard.BreakdownTodayDialPreview
import com.weather.corgikit.sdui.designlib.carousels.elements.datacarouselcard.BreakdownTodayDonutPreview
import com.weather.corgikit.sdui.designlib.carousels.elements.datacarouselcard.ForecastBreakdownPreview
import com.weather.corgikit.sdui.designlib.carousels.modules.ActivityDriverPreview
import com.weather.corgikit.sdui.designlib.carousels.modules.CardStack16_9_Preview
import com.weather.corgikit.sdui.designlib.carousels.modules.CardStackGridView16_9_Preview
import com.weather.corgikit.sdui.designlib.carousels.modules.DataCarouselPreview
import com.weather.corgikit.sdui.designlib.carousels.modules.EditorialCarousel16_9_Preview
import com.weather.corgikit.sdui.designlib.carousels.modules.InformCarouselPreview
import com.weather.corgikit.sdui.designlib.carousels.modules.InformCarouselWithImagePreview
import com.weather.corgikit.sdui.designlib.dataviz.elements.PrecipChartPreview
import com.weather.corgikit.sdui.designlib.dataviz.elements.StormChicletPreview
import com.weather.corgikit.sdui.designlib.dataviz.elements.SunMoonGraphInsetPreview
import com.weather.corgikit.sdui.designlib.dataviz.elements.TrendingConditionsGraphPreview
import com.weather.corgikit.sdui.designlib.dataviz.modules.PrecipRadarCardPreview
import com.weather.corgikit.sdui.designlib.dataviz.modules.SnowfallAccumulationFuturePreview
import com.weather.corgikit.sdui.designlib.dataviz.modules.SnowfallAccumulationPastAndFuturePreview
import com.weather.corgikit.sdui.designlib.dataviz.modules.SunMoonGraphPreview
import com.weather.corgikit.sdui.designlib.editorial.elements.EditorialHybridListRowPreview
import com.weather.corgikit.sdui.designlib.editorial.elements.EditorialThumbnailPreview
import com.weather.corgikit.sdui.designlib.editorial.modules.ArticleHeroPreview
import com.weather.corgikit.sdui.designlib.editorial.modules.ArticleMapsPreviewPreview
import com.weather.corgikit.sdui.designlib.editorial.modules.ArticleVideoPreview
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalApiPreview
import com.weather.corgikit.sdui.designlib.globals.ModalPreview
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.header.elements.PullToRefreshPreview
import com.weather.corgikit.sdui.designlib.lists.elements.SettingsItemPreview
import com.weather.corgikit.sdui.designlib.lists.elements.TextListRowPreview
import com.weather.corgikit.sdui.designlib.lists.elements.ToggleListItemMetadataPreview
import com.weather.corgikit.sdui.designlib.lists.elements.ToggleListItemPreview
import com.weather.corgikit.sdui.designlib.lists.elements.VideoPlayerPlaylistRowPreview
import com.weather.corgikit.sdui.designlib.lists.modules.AccordionListPreview
import com.weather.corgikit.sdui.designlib.lists.modules.FilterPillListPreview
import com.weather.corgikit.sdui.designlib.lists.modules.VideoPlayerPlaylistPreview
import com.weather.corgikit.sdui.designlib.messaging.elements.ActionableMessagePreview
import com.weather.corgikit.sdui.designlib.messaging.elements.ActionableToastPreview
import com.weather.corgikit.sdui.designlib.messaging.elements.ErrorMessagePreview
import com.weather.corgikit.sdui.designlib.messaging.elements.FeedbackMessagePreview
import com.weather.corgikit.sdui.designlib.messaging.elements.FeedbackToastPreview
import com.weather.corgikit.sdui.designlib.messaging.elements.InformationalMessagePreview
import com.weather.corgikit.sdui.designlib.messaging.elements.InformationalToastPreview
import com.weather.corgikit.sdui.designlib.messaging.elements.SampleToastPreview
import com.weather.corgikit.sdui.designlib.navigation.elements.NavBarPreview
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ModalShelfPreview
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.SubTabShelfPreview
import com.weather.corgikit.sdui.designlib.navigation.subelements.SubTabPreview
import com.weather.corgikit.sdui.designlib.premium.modules.VerticalVideoItemPreview
import com.weather.corgikit.sdui.designlib.premium.subelements.PremiumTagPreview
import com.weather.corgikit.sdui.designlib.text.modules.LegalDisclaimersPreview
import com.weather.corgikit.sdui.designlib.trips.elements.TripInputCardPreview
import com.weather.corgikit.sdui.designlib.uicontrols.elements.DataPillSwitcherPreview
import com.weather.corgikit.sdui.designlib.uicontrols.elements.ErrorDisplayFieldPreview
import com.weather.corgikit.sdui.designlib.uicontrols.elements.FilterPillRowPreview
import com.weather.corgikit.sdui.designlib.uicontrols.elements.InputFieldWithNoIconsPreview
import com.weather.corgikit.sdui.designlib.uicontrols.elements.PaginationCountPreview
import com.weather.corgikit.sdui.designlib.uicontrols.elements.SearchFieldPreview
import com.weather.corgikit.sdui.designlib.uicontrols.elements.selectioncontrols.CheckBoxSelectionControlPreview
import com.weather.corgikit.sdui.designlib.uicontrols.elements.selectioncontrols.RadioButtonSelectionControlPreview
import com.weather.corgikit.sdui.designlib.uicontrols.modules.DialogModalPreview
import com.weather.corgikit.sdui.designlib.uicontrols.modules.InAppWebView
import com.weather.corgikit.sdui.designlib.uicontrols.modules.ListDialogModalPreview
import com.weather.corgikit.sdui.designlib.uicontrols.modules.PrivacyCardDoublePreview
import com.weather.corgikit.sdui.designlib.uicontrols.modules.PrivacyCardSinglePreview
import com.weather.corgikit.sdui.designlib.uicontrols.modules.RegisteredAccountCardPreview
import com.weather.corgikit.sdui.designlib.uicontrols.modules.UnregisteredAccountCardPreview
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CheckBoxButtonPreview
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonPreview
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.DataFilterPillPreview
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.NavPillPreview
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButtonPreview
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.SocialLoginButtonPreview
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.SwitchPreview
import com.weather.corgikit.sdui.pages.LocationAndYourPrivacyModalPreview
import com.weather.corgikit.view.LocalModal
import com.weather.resources.appColors
import kotlinx.collections.immutable.persistentMapOf
import unnamed.VerticalSpacer

// ── Lazy list rows: a divider followed by a viewer ────────────────────────────
context(scope: LazyItemScope)
/**
 * Lazy-list row that sets the font style viewer apart from the row above with a full-width
 * divider, padded 16 dp on every side and drawn in the elephant60 app color. It needs a
 * LazyItemScope in context, so it can only be called from inside a lazy list item.
 */
@Composable
fun showFontStyles() {
    // with(scope) makes the item scope the implicit receiver for both calls in the block, so
    // either one can resolve LazyItemScope members or extensions.
    with(scope) {
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            color = appColors.elephant60
        )
        FontStyles()
    }
}

/**
 * Draws the same divider as showFontStyles, but outside with(scope), so only the skeleton viewer
 * gets the item scope as its implicit receiver.
 */
context(scope: LazyItemScope)
@Composable
fun showSkeletonWithDivider() {
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        color = appColors.elephant60
    )
    with(scope) {
        SkeletonViewer()
    }
}

/**
 * Divider row for the remote skeleton loader. Unlike the two rows above, it never makes the item
 * scope an implicit receiver; the context parameter is still in scope for any callee that declares
 * one.
 */
context(scope: LazyItemScope)
@Composable
fun loadRemoteRemoteSkeleton() {
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        color = appColors.elephant60
    )
    LoadRemoteRemoteSkeleton()
}

// ── Gallery item contents ─────────────────────────────────────────────────────

context(scope: ColumnScope) @Composable fun showTrendingConditionsGraph() { TrendingConditionsGraphPreview() }
/**
 * Each function from here on renders the preview composables for one gallery entry. The
 * ColumnScope context limits calls to places where a column scope is available, even though none
 * of these bodies refer to scope by name.
 */
context(scope: ColumnScope) @Composable fun showForecastBreakdown() { ForecastBreakdownPreview() }

context(scope: ColumnScope) @Composable fun showVerticalVideoItem() { VerticalVideoItemPreview() }
context(scope: ColumnScope) @Composable fun showCheckBoxSelectionControl() { CheckBoxSelectionControlPreview() }
/**
 * Opens a modal from composition instead of drawing into the column. It reads the nearest modal
 * host from LocalModal and shows the weather web view in the full non-stacking variant over a
 * transparent scrim, so the scrim adds no tint. The content lambda must provide a Modal context,
 * because showWeatherWebViewContent declares one.
 */
context(scope: ColumnScope) @Composable fun showWeatherWebViewModal() {
    LocalModal.current.show(
        modalVariant = ModalVariant.FullNonStack(),
        scrimColor = Color.Transparent
    ) { showWeatherWebViewContent() }
}
context(scope: ColumnScope) @Composable fun showStormChiclet() { StormChicletPreview() }
/**
 * Two snowfall previews, future-only first and then past-and-future, separated by a VerticalSpacer
 * of 10 that has no extra modifier.
 */
context(scope: ColumnScope) @Composable fun showSnowfallAccumulation() { SnowfallAccumulationFuturePreview();VerticalSpacer(10,Modifier);SnowfallAccumulationPastAndFuturePreview() }
context(scope: ColumnScope) @Composable fun showSearchField() { SearchFieldPreview() }
context(scope: ColumnScope) @Composable fun showVideoPlayerPlaylistRow() { VideoPlayerPlaylistRowPreview() }
context(scope: ColumnScope) @Composable fun showEditorialHybridListRow() { EditorialHybridListRowPreview() }
context(scope: ColumnScope) @Composable fun showPullToRefresh() { PullToRefreshPreview() }
/**
 * Four inline message previews composed in a fixed order (feedback, error, informational,
 * actionable), so they appear one after another in the caller's column.
 */
context(scope: ColumnScope) @Composable fun showInlineMessages() { FeedbackMessagePreview();ErrorMessagePreview();InformationalMessagePreview();ActionableMessagePreview() }
context(scope: ColumnScope) @Composable fun showPremiumTag() { PremiumTagPreview() }
context(scope: ColumnScope) @Composable fun showEditorialThumbnail() { EditorialThumbnailPreview() }
/**
 * Four toast previews in the same pattern as the inline messages: feedback, informational,
 * actionable, then the sample toast.
 */
context(scope: ColumnScope) @Composable fun showToasts() { FeedbackToastPreview();InformationalToastPreview();ActionableToastPreview();SampleToastPreview() }
context(scope: ColumnScope) @Composable fun showDialogModal() { DialogModalPreview() }
context(scope: ColumnScope) @Composable fun showNavPillInGallery() { NavPillPreview() }
context(scope: ColumnScope) @Composable fun showArticleVideo() { ArticleVideoPreview() }
context(scope: ColumnScope) @Composable fun showEditorialCarousel16_9() { EditorialCarousel16_9_Preview() }
context(scope: ColumnScope) @Composable fun showDataCarousel() { DataCarouselPreview() }
context(scope: ColumnScope) @Composable fun showCtaButton() { CtaButtonPreview() }
/**
 * The plain toggle list item preview, followed by the variant that carries metadata.
 */
context(scope: ColumnScope) @Composable fun showToggleListItems() { ToggleListItemPreview();ToggleListItemMetadataPreview() }
context(scope: ColumnScope) @Composable fun showTextListRow() { TextListRowPreview() }
context(scope: ColumnScope) @Composable fun showDataFilterPill() { DataFilterPillPreview() }
/**
 * The input field without icons, followed by the error-display field, so both states can be
 * compared on one gallery item.
 */
context(scope: ColumnScope) @Composable fun showInputFields() { InputFieldWithNoIconsPreview();ErrorDisplayFieldPreview() }
context(scope: ColumnScope) @Composable fun showSunMoonGraph() { SunMoonGraphPreview() }
context(scope: ColumnScope) @Composable fun showModalShelf() { ModalShelfPreview() }
context(scope: ColumnScope) @Composable fun showTodayBreakdownDonut() { BreakdownTodayDonutPreview() }
context(scope: ColumnScope) @Composable fun showRegisteredAccountCard() { RegisteredAccountCardPreview() }
context(scope: ColumnScope) @Composable fun showNavBar() { NavBarPreview() }
context(scope: ColumnScope) @Composable fun showSunMoonGraphInset() { SunMoonGraphInsetPreview() }
context(scope: ColumnScope) @Composable fun showSocialLoginButton() { SocialLoginButtonPreview() }
context(scope: ColumnScope) @Composable fun showPrecipRadarCard() { PrecipRadarCardPreview() }
context(scope: ColumnScope) @Composable fun showSubTab() { SubTabPreview() }
context(scope: ColumnScope) @Composable fun showSubTabShelf() { SubTabShelfPreview() }
context(scope: ColumnScope) @Composable fun showLegalDisclaimers() { LegalDisclaimersPreview() }
context(scope: ColumnScope) @Composable fun showCardStackGridView16_9() { CardStackGridView16_9_Preview() }
context(scope: ColumnScope) @Composable fun showLocationAndYourPrivacyModal() { LocationAndYourPrivacyModalPreview() }
context(scope: ColumnScope) @Composable fun showPrecipChart() { PrecipChartPreview() }
context(scope: ColumnScope) @Composable fun showRadioButtonSelectionControl() { RadioButtonSelectionControlPreview() }
context(scope: ColumnScope) @Composable fun showNavPill() { NavPillPreview() }
context(scope: ColumnScope) @Composable fun showRoundButton() { RoundButtonPreview() }
context(scope: ColumnScope) @Composable fun showPrivacyCardDouble() { PrivacyCardDoublePreview() }
context(scope: ColumnScope) @Composable fun showEditorialHybridListRowAlt() { EditorialHybridListRowPreview() }
/**
 * The plain inform carousel, followed by the variant with an image.
 */
context(scope: ColumnScope) @Composable fun showInformCarousel() { InformCarouselPreview();InformCarouselWithImagePreview() }
context(scope: ColumnScope) @Composable fun showFilterPillRow() { FilterPillRowPreview() }
context(scope: ColumnScope) @Composable fun showUnregisteredAccountCard() { UnregisteredAccountCardPreview() }
context(scope: ColumnScope) @Composable fun showCheckBoxButton() { CheckBoxButtonPreview() }
context(scope: ColumnScope) @Composable fun showActivityDriver() { ActivityDriverPreview() }
context(scope: ColumnScope) @Composable fun showArticleHero() { ArticleHeroPreview() }
context(scope: ColumnScope) @Composable fun showTripInputCard() { TripInputCardPreview() }
context(scope: ColumnScope) @Composable fun showTodayBreakdownDial() { BreakdownTodayDialPreview() }
context(scope: ColumnScope) @Composable fun showFilterPillList() { FilterPillListPreview() }
context(scope: ColumnScope) @Composable fun showSwitch() { SwitchPreview() }
context(scope: ColumnScope) @Composable fun showArticleMapsPreview() { ArticleMapsPreviewPreview() }
context(scope: ColumnScope) @Composable fun showModalApi() { ModalApiPreview() }
context(scope: ColumnScope) @Composable fun showSettingsItem() { SettingsItemPreview() }
/**
 * Captures the modal host once in modal, so the same instance both shows the content and is handed
 * to showModalWithBackHandler, whose back handler dismisses through it. It uses the full-screen
 * variant with the dove app color as the scrim, unlike the transparent scrims of the web view
 * modals.
 */
context(scope: ColumnScope) @Composable
fun showModalContentWithBackHandler() {
    val modal = LocalModal.current
    modal.show(
        modalVariant = ModalVariant.FullScreen,
        scrimColor = appColors.dove
    ) { showModalWithBackHandler(modal) }
}
context(scope: ColumnScope) @Composable fun showCardStack16_9() { CardStack16_9_Preview() }
context(scope: ColumnScope) @Composable fun showVideoPlayerPlaylist() { VideoPlayerPlaylistPreview() }
context(scope: ColumnScope) @Composable fun showAccordionList() { AccordionListPreview() }
context(scope: ColumnScope) @Composable fun showListDialogModal() { ListDialogModalPreview() }
context(scope: ColumnScope) @Composable fun showCarouselCard16_9() { CarouselCard16_9_Preview() }
context(scope: ColumnScope) @Composable fun showPrivacyCardSingle() { PrivacyCardSinglePreview() }
context(scope: ColumnScope) @Composable fun showDataPillSwitcher() { DataPillSwitcherPreview() }
context(scope: ColumnScope) @Composable fun showPaginationCount() { PaginationCountPreview() }

/**
 * Opens the sensitive-data privacy page with the same full non-stacking variant and transparent
 * scrim as the weather web view modal. The content runs in the Modal context that
 * showPrivacySensitiveWebViewContent requires.
 */
context(scope: ColumnScope) @Composable fun showPrivacySettingsWebViewModal() {
    LocalModal.current.show(
        modalVariant = ModalVariant.FullNonStack(),
        scrimColor = Color.Transparent
    ) { showPrivacySensitiveWebViewContent() }
}
/**
 * Modal content that shows the modal preview and takes over the system back press for as long as
 * it stays composed. The modal parameter is the host captured by showModalContentWithBackHandler.
 * The handler calls dismiss on it twice in a row, and what the second call does is up to Modal.
 */
context(scope: Modal) @Composable fun showModalWithBackHandler(modal: Modal) {
    ModalPreview()
    BackHandler { modal.dismiss(); modal.dismiss() }
}
/**
 * Opens the do-not-sell privacy page in the same way as the other privacy modal; only the content
 * function differs.
 */
context(scope: ColumnScope) @Composable fun showPrivacyWebViewModal() {
    LocalModal.current.show(
        modalVariant = ModalVariant.FullNonStack(),
        scrimColor = Color.Transparent
    ) { showDoNotSellWebView() }
}

// ── Web view contents shown inside a modal ────────────────────────────────────
context(scope: Modal) @Composable fun showDoNotSellWebView() {
    // scope.apply makes the Modal the implicit receiver inside the block. The web view loads the
    // privacy-settings page with a POST, sending a mobile User-Agent header, an x-api-key header
    // and a JSON body. The URL fragment, do-not-sell, is not sent in the HTTP request; only the
    // page loaded in the web view can act on it. The body is built by concatenating strings into a
    // JSON object with appId, version, a disabledUpsxLogIn flag and a formFields array of
    // formField/value pairs. A quote or comma lost while editing these pieces gives invalid JSON,
    // and nothing checks it at compile time.
    scope.apply {
        InAppWebView(
            baseUrl = "https://dev.forecast-service.example/api/v1/privacy-settings?experience=android&locale=en-US&isPremium=false&regime=usa-ccpa#do-not-sell",
            httpVerb = "POST",
            requestHeader = persistentMapOf("User-Agent" to "mobile", "x-api-key" to "abc123"),
            requestBody = "{\"appId\": \"your-app-id\"," +
                "\"version\": \"14.00.0\", \"disabledUpsxLogIn\": false," +
                "\"formFields\": [{\"formField\": \"location-apps-3\",\"value\": \"authorizedWhenInUse\"}," +
                "{\"formField\": \"advertising-apps-2\",\"value\": true},{\"formField\": \"sale-of-data\",\"value\": true}," +
                "{\"formField\": \"sensitive-data\",\"value\": true}]}"
        )
    }
}
/**
 * Sends the same request as showDoNotSellWebView except for the URL fragment, which is
 * sensitive-data here. The headers and body are repeated word for word, so a change to one request
 * has to be copied to the other to keep the two privacy modals consistent.
 */
context(scope: Modal) @Composable fun showPrivacySensitiveWebViewContent() {
    scope.apply {
        InAppWebView(
            baseUrl = "https://dev.forecast-service.example/api/v1/privacy-settings?experience=android&locale=en-US&isPremium=false&regime=usa-ccpa#sensitive-data",
            httpVerb = "POST",
            requestHeader = persistentMapOf("User-Agent" to "mobile", "x-api-key" to "abc123"),
            requestBody = "{\"appId\": \"your-app-id\"," +
                "\"version\": \"14.00.0\", \"disabledUpsxLogIn\": false," +
                "\"formFields\": [{\"formField\": \"location-apps-3\",\"value\": \"authorizedWhenInUse\"}," +
                "{\"formField\": \"advertising-apps-2\",\"value\": true},{\"formField\": \"sale-of-data\",\"value\": true}," +
                "{\"formField\": \"sensitive-data\",\"value\": true}]}"
        )
    }
}
/**
 * Loads the weather site with only a base URL, so the HTTP verb, headers and body fall back to
 * InAppWebView's parameter defaults.
 */
context(scope: Modal) @Composable fun showWeatherWebViewContent() {
    scope.apply {
        InAppWebView(baseUrl = "https://forecast-service.example")
    }
}
