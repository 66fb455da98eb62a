/*
 * Builds the sign-in drawer as a modal shelf inside an overlay navigator node: a close action and
 * a title on the shelf, then a Google button, an "or" divider and an email button in a centred
 * column. Each button hands control back through a callback supplied by the caller, so the drawer
 * itself holds no state. The bottom content padding is computed by loginDrawerBottomPadding from
 * the current navigation bar and gesture insets.
 */
package com.weather.corgikit.ui.impl.landing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeGestures
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.TextTemplate
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.SignUpSeparatorVariant
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.SignUpWithMailDivider
import com.weather.corgikit.sdui.views.FeatureContent
import com.weather.corgikit.sdui.views.GoogleLoginButton
import com.weather.corgikit.sdui.views.GoogleSignVariant
import com.weather.corgikit.ui.impl.navigator.NavigatorKind
import com.weather.corgikit.ui.impl.navigator.NavigatorNode
import com.weather.corgikit.ui.stateless.navigator.navigatorTarget
import com.weather.util.ui.testTagId
import kotlin.comparisons.maxOf

/**
 * Id of the Overlay-kind navigator node that wraps the whole drawer.
 */
private const val LOGIN_DRAWER_NAVIGATOR_ID = "login_drawer"
private const val LOGIN_DRAWER_TAG = "loginDrawer"
/**
 * Each button uses its tag twice, once as the test id and once as its navigator target, so both
 * lookups find the same element.
 */
private const val EMAIL_TAG = "continueWithEmail"
private const val GOOGLE_TAG = "loginDrawerGoogleButton"

@Composable
internal fun LoginDrawer(
    onClose: () -> Unit,
    onGoogleLogin: () -> Unit,
    onEmailClicked: () -> Unit,
) {
    // The navigatorTarget modifiers on the two buttons sit inside this node.
    NavigatorNode(id = LOGIN_DRAWER_NAVIGATOR_ID, kind = NavigatorKind.Overlay) {
        // The end action is a text template whose click handler is empty, so tapping the title
        // does nothing. The content gets 16 dp of padding on each side and a bottom value computed
        // from the system insets.
        ModalScaffold(
            shelfConfig = ModalShelfConfig(
                leading = ShelfAction.CloseShelfAction(onClick = onClose),
                trailing = ShelfAction.TextAction(TextTemplate("Profile:signInYourWay")) { },
            ),
            contentPadding = PaddingValues(
                start = 16.dp,
                end = 16.dp,
                bottom = loginDrawerBottomPadding(
                    WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding(),
                    WindowInsets.safeGestures.asPaddingValues().calculateBottomPadding(),
                ),
            ),
            content = {
                // The whole drawer content is only shown while Google social login is enabled.
                FeatureContent({ it.isGoogleSocialLoginEnabled }) {
                    // The children are spaced 16 dp apart and centred horizontally. There is a
                    // further 8 dp of horizontal padding inside the scaffold's own content
                    // padding.
                    Column(
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .testTagId(LOGIN_DRAWER_TAG)
                    ) {
                        GoogleLoginButton(
                            // The button's clean-up runs before the login is reported.
                            onDismiss = { cleanUp ->
                                cleanUp()
                                onGoogleLogin()
                            },
                            variant = GoogleSignVariant.ContinueWithGoogle,
                            modifier = Modifier
                                .fillMaxWidth()
                                .testTagId(GOOGLE_TAG)
                                .navigatorTarget(GOOGLE_TAG),
                        )
                        // The divider text comes from the "Onboarding:or" template, while the
                        // shelf title and the email button use "Profile:" templates.
                        SignUpWithMailDivider(
                            variant = SignUpSeparatorVariant.CustomSeparatorVariant("Onboarding:or")
                        )

                        // Unlike the Google button, this button passes onEmailClicked straight
                        // through, with no clean-up step first.
                        CtaButton(
                            text = "Profile:continueWithEmail",
                            onClick = onEmailClicked,
                            modifier = Modifier
                                .fillMaxWidth()
                                .testTagId(EMAIL_TAG)
                                .navigatorTarget(EMAIL_TAG),
                            style = CtaButtonStyle.Secondary,
                        )
                    }
                }
            }
        )
    }
}

/**
 * Adds 32 dp under whichever bottom inset is larger, so the content clears both the navigation bar
 * and the gesture area. For example, a 48 dp bar and a 32 dp gesture inset give 48 + 32 = 80 dp.
 * With both insets at zero, the padding is still 32 dp.
 */
fun loginDrawerBottomPadding(navigationBars: Dp, safeGestures: Dp): Dp =
    maxOf(navigationBars, safeGestures) + 32.dp
