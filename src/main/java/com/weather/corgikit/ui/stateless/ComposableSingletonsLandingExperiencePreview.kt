/*
 * Holds preview composables as fields of one object so each preview reuses the same lambda
 * instances. The fields build on one another: nav bar lambdas go into headers, and headers, feeds,
 * backgrounds and sticky ads are combined in HomeScreenData for HomeScreen and SimpleScreen. Every
 * reference to another field sits inside a lambda body. That means it is read when the lambda
 * runs, not when the object initializes, so declaration order places no constraint on the fields.
 */
package com.weather.corgikit.ui.stateless

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.ui.stateless.components.BackButton
import com.weather.corgikit.ui.stateless.header.CompactHeader
import com.weather.corgikit.ui.stateless.header.CompactHeaderData
import com.weather.corgikit.ui.stateless.header.CurrentConditionsHeader
import com.weather.corgikit.ui.stateless.homescreen.HomeScreen
import com.weather.corgikit.ui.stateless.homescreen.HomeScreenData
import com.weather.corgikit.ui.stateless.homescreen.PreviewFeed
import com.weather.corgikit.ui.stateless.homescreen.PreviewHeaderBackground
import com.weather.corgikit.ui.stateless.homescreen.PreviewPage
import com.weather.corgikit.ui.stateless.homescreen.PreviewStickyAd
import com.weather.corgikit.ui.stateless.homescreen.previewConditions
import com.weather.corgikit.ui.stateless.homescreen.previewNavBarButtons
import com.weather.corgikit.ui.stateless.homescreen.previewNavBarData
import com.weather.corgikit.ui.stateless.landingpage.LandingPage
import com.weather.corgikit.ui.stateless.navbar.NavBar
import com.weather.corgikit.ui.stateless.navbar.NavBarButtonCombo
import com.weather.corgikit.ui.stateless.navbar.NavBarData
import com.weather.corgikit.ui.stateless.pillpager.PillPagerContainer
import com.weather.corgikit.ui.stateless.simplescreen.SimpleScreen
import com.weather.resources.appColors

// Composable lambdas shared by the landing experience previews
internal object ComposableSingletonsLandingExperiencePreview {

    /**
     * Nav bar for the current-conditions header: previewNavBarData() with 8 dp vertical padding.
     */
    val currentConditionsNavBar: @Composable () -> Unit = {
        NavBar(
            previewNavBarData(),
            Modifier.padding(vertical = 8.dp),
        )
    }

    // The header receives a provider it does not use
    val homeScreenHeader: @Composable (() -> Float) -> Unit = { _ ->
        CurrentConditionsHeader(
            previewConditions(true),
            navBar = currentConditionsNavBar,
        )
    }

    /**
     * Passes the fixed argument 10 to PreviewFeed.
     */
    val homeScreenFeed: @Composable () -> Unit = {
        PreviewFeed(10)
    }

    val homeScreenHeaderBackground: @Composable () -> Unit = {
        PreviewHeaderBackground()
    }

    val homeScreenStickyAd: @Composable () -> Unit = {
        PreviewStickyAd()
    }

    /**
     * Header and feed go into HomeScreenData positionally with fixed status texts. The background
     * and sticky ad are passed to HomeScreen separately as named arguments.
     */
    val homeScreen: @Composable () -> Unit = {
        HomeScreen(
            HomeScreenData(
                homeScreenHeader,
                homeScreenFeed,
                lastUpdatedText = "Updated 3 minutes ago",
                refreshText = "Refresh",
            ),
            headerBackground = homeScreenHeaderBackground,
            stickyAd = homeScreenStickyAd,
        )
    }

    /**
     * The click handler is an empty lambda, so tapping the button does nothing in previews.
     */
    val backButton: @Composable () -> Unit = {
        BackButton("Back", {})
    }

    val navBarButtonCombo: @Composable () -> Unit = {
        NavBarButtonCombo(previewNavBarButtons())
    }

    /**
     * Nav bar for the compact header: backButton is the first NavBarData argument and the button
     * combo is the trailing slot, with the same 8 dp vertical padding as the current-conditions
     * bar.
     */
    val compactHeaderNavBar: @Composable () -> Unit = {
        NavBar(
            NavBarData(backButton, trailing = navBarButtonCombo),
            Modifier.padding(vertical = 8.dp),
        )
    }

    // The header receives a provider it does not use
    val simpleScreenHeader: @Composable (() -> Float) -> Unit = { _ ->
        CompactHeader(
            CompactHeaderData("Activities", "Portland, OR"),
            navBar = compactHeaderNavBar,
        )
    }

    /**
     * Same content as homeScreenFeed but a separate field, so the two screens can diverge
     * independently.
     */
    val simpleScreenFeed: @Composable () -> Unit = {
        PreviewFeed(10)
    }

    val simpleScreenHeaderBackground: @Composable () -> Unit = {
        PreviewHeaderBackground()
    }

    val simpleScreenStickyAd: @Composable () -> Unit = {
        PreviewStickyAd()
    }

    /**
     * SimpleScreen takes the same HomeScreenData type as HomeScreen; here it gets the compact
     * header instead of the current-conditions one.
     */
    val simpleScreen: @Composable () -> Unit = {
        SimpleScreen(
            HomeScreenData(
                simpleScreenHeader,
                simpleScreenFeed,
                lastUpdatedText = "Updated 3 minutes ago",
                refreshText = "Refresh",
            ),
            headerBackground = simpleScreenHeaderBackground,
            stickyAd = simpleScreenStickyAd,
        )
    }

    /**
     * Delegates to DemoHomeScreen with no arguments.
     */
    val demoHomeScreen: @Composable () -> Unit = {
        DemoHomeScreen()
    }

    val demoSimpleScreen: @Composable () -> Unit = {
        DemoSimpleScreen()
    }

    /**
     * The places and interests pages differ only in title and koala color shade.
     */
    val placesPage: @Composable () -> Unit = {
        PreviewPage("Places", appColors.koala10)
    }

    val interestsPage: @Composable () -> Unit = {
        PreviewPage("Interests", appColors.koala20)
    }

    /**
     * pillPager and pillPagerPane render the same demoPillPagerData() container.
     */
    val pillPager: @Composable () -> Unit = {
        PillPagerContainer(demoPillPagerData())
    }

    /**
     * Fills the left pane with a placeholder page titled for the radar.
     */
    val radarPane: @Composable () -> Unit = {
        PreviewPage("Left Pane (Radar)", appColors.koala20)
    }

    val pillPagerPane: @Composable () -> Unit = {
        PillPagerContainer(demoPillPagerData())
    }

    val landingPage: @Composable () -> Unit = {
        LandingPage(demoLandingPageData())
    }

    /**
     * Currently identical to landingPage; only the field name differs.
     */
    val landingPageVariant: @Composable () -> Unit = {
        LandingPage(demoLandingPageData())
    }

    /**
     * Builds the demo data once, then copies it with only phone.showLeftPane set to false. Every
     * other field of the data and of its phone settings keeps its demo value.
     */
    val landingPagePhoneVariant: @Composable () -> Unit = {
        val data = demoLandingPageData()
        LandingPage(
            data.copy(phone = data.phone.copy(showLeftPane = false)),
        )
    }
}
