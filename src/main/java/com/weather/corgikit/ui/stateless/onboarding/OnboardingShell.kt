/*
 * Hosts an onboarding screen inside the shared LandingPage layout. Both the phone and tablet
 * layouts receive the same screen lambda. The phone layout gets an empty tab list. The tablet
 * layout puts the onboarding logo pane on the left and the screen on the right.
 */
package com.weather.corgikit.ui.stateless.onboarding

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.weather.corgikit.ui.stateless.landingpage.LandingPage
import com.weather.corgikit.ui.stateless.landingpage.LandingPageData
import com.weather.corgikit.ui.stateless.landingpage.LandingPageTabItem
import kotlinx.collections.immutable.persistentListOf

@Composable
fun OnboardingShell(
    modifier: Modifier = Modifier,
    screen: @Composable () -> Unit,
) {
    LandingPage(
        data = LandingPageData(
            LandingPageData.PhoneLayout(
                persistentListOf<LandingPageTabItem>(),
                0,
                {},
                screen,
                false,
                false,
            ),
            LandingPageData.TabletLayout(
                leftPane = { OnboardingLogoPane() },
                rightPane = {
                    Box(modifier = Modifier.fillMaxSize()) {
                        // Wrapping the screen in a full-size Box lets it fill the whole right pane
                        // instead of shrinking to its own content.
                        screen()
                    }
                },
                false,
                false,
                false,
            ),
        ),
        modifier = modifier,
    )
}
