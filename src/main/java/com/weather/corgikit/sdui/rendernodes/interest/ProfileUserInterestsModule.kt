/*
 * Renders the profile interests module: a heading, sign-up and sign-in buttons for logged-out
 * users, a list of interest pills, and legal disclaimers. ProfileUserInterestsViewModel supplies
 * the state, which recomposes the module on each emission, and handles pill clicks from logged-in
 * users. For logged-out users a pill tap shows a sign-in nudge instead, limited to one every few
 * seconds. Whether the module is on the You hub page decides which buttons appear, the pill style,
 * the spacing and the analytics context. When the module enters composition, a single account
 * toast may be shown, and the view model is then told to clear its flag.
 */
package com.weather.corgikit.sdui.rendernodes.interest

import android.os.SystemClock
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.lists.modules.FilterPillList
import com.weather.corgikit.sdui.designlib.messaging.elements.SnackBarStyle
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastProperties
import com.weather.corgikit.sdui.designlib.places.ToastConfiguration
import com.weather.corgikit.sdui.designlib.text.modules.LegalDisclaimers
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.FilterPillStyles
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.youtabs.YouTabsModuleViewModel
import com.weather.corgikit.staticassets.actions.StaticAssetsActionsRepo
import com.weather.corgikit.view.LocalAppSnackBar
import com.weather.corgikit.view.LocalIsYouHubPage
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalPageLayoutInfo
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.resources.AppColors
import com.weather.resources.appColors
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.LocalTypography
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.toImmutableList
import org.koin.androidx.compose.get

/**
 * Page keys for the full-stack login and sign-up modals opened by the standalone (non-You-hub)
 * buttons.
 */
const val PROFILE_LOGIN_KEY = "Profile Login Page"
const val PROFILE_SIGN_UP_KEY = "Profile Sign Up Page"

/**
 * Text key for the sign-up button on the You hub page, passed as a constant so that button is
 * always rendered there.
 */
private const val INTERESTS_SIGN_UP_KEY = "Onboarding:signup"
/**
 * Written into both the pageId and sourcePage analytics context before You hub auth clicks are
 * logged.
 */
private const val YOU_HUB_ANALYTICS_PAGE_ID = "you-hub"

/** Minimum interval between sign-in nudges shown when a logged-out user taps a pill. */
private const val NUDGE_DEBOUNCE_MS = 3_000L

@Composable
fun ProfileUserInterestsModule(
    _id: String,
    analyticsId: String?,
    modifier: Modifier,
    heading: String,
    subHeading: String = "Profile:interestSubHeadingNonRegisteredSignIn",
    subHeadingLoggedIn: String = "Profile:interestSubHeadingRegistered",
    primaryActionButtonText: String?,
    alreadyHaveAccountText: String?,
    loginText: String?,
    loginToastText: String?,
    signupToastText: String?,
    profileToastConfiguration: ToastConfiguration?,
    analyticsLogger: AnalyticsLogger = get(),
    assetsActions: StaticAssetsActionsRepo = get()
) {
    // The last argument is a fixed sign-up text key, not a parameter; analyticsId and
    // alreadyHaveAccountText are not passed on.
    val data = ProfileUserInterestsData(
        _id,
        heading,
        subHeading,
        subHeadingLoggedIn,
        primaryActionButtonText,
        loginText,
        loginToastText,
        signupToastText,
        "Profile:signUp",
    )
    val viewModel = sduiViewModel<ProfileUserInterestsViewModel>(data)
    val snackbar = LocalAppSnackBar.current
    val localModal = LocalModal.current
    val state by viewModel.state.collectAsState()
    val isLoggedIn = state.isLoggedIn
    val isYouHubPage = LocalIsYouHubPage.current
    Column(
        modifier = modifier
            .padding(
                horizontal = if (LocalIsYouHubPage.current) AppTheme.dimensions.space24 else AppTheme.dimensions.space16,
            )
            .testTagId("interestView"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // isLoggedInResolved is passed as showPersonalizedModule, so the subheading stays hidden
        // until login status is known; this stops the logged-out text from flashing for a user who
        // is already signed in.
        HeaderComponent(
            state.isLoggedIn,
            state.isLoggedInResolved,
            heading, subHeading, subHeadingLoggedIn, _id, analyticsLogger
        )
        // The first true branch wins, so the You hub check comes before the standalone check; when
        // neither gate holds (for example a logged-in user), no auth buttons are drawn.
        when {
            InterestsGating.showYouHubAuthCtas(isYouHubPage, isLoggedIn) -> {
                // The context values are set before logClickEvent so the event carries the you-hub
                // page id. The You-hub sign-up marker is set before the modal opens. actions.value
                // is read at click time, so the newest action set is used.
                val onYouHubSignUp = onClick@{
                    analyticsLogger.setContextValue("pageId", YOU_HUB_ANALYTICS_PAGE_ID)
                    analyticsLogger.setContextValue("sourcePage", YOU_HUB_ANALYTICS_PAGE_ID)
                    analyticsLogger.logClickEvent(_id, "signup")
                    YouTabsModuleViewModel.markCameFromYouHubInterestsSignUp()
                    assetsActions.actions.value.signUpModal.invoke()
                }
                val onYouHubSignIn = onCLick@{
                    analyticsLogger.setContextValue("pageId", YOU_HUB_ANALYTICS_PAGE_ID)
                    analyticsLogger.setContextValue("sourcePage", YOU_HUB_ANALYTICS_PAGE_ID)
                    analyticsLogger.logClickEvent(_id, "login")
                    assetsActions.actions.value.signInModal.invoke()
                }
                InterestsAuthButtonStack(
                    signUpTextKey = INTERESTS_SIGN_UP_KEY,
                    loginTextKey = loginText,
                    onSignUpClick = onYouHubSignUp,
                    onLoginClick = onYouHubSignIn,
                )
            }
            InterestsGating.showStandaloneAuthCtas(isYouHubPage, isLoggedIn) -> {
                // Both standalone handlers log the click first and then open a full-stack modal on
                // the dove background, keyed by the matching profile page key.
                val onStandaloneLogin = {
                    analyticsLogger.logClickEvent(_id, "login")
                    localModal.show(
                        variant = ModalVariant.FullStack,
                        backgroundColor = LightColors.dove,
                        pageKey = PageKey(PROFILE_LOGIN_KEY)
                    )
                }
                val onStandaloneSignUp = {
                    analyticsLogger.logClickEvent(_id, "signup")
                    localModal.show(
                        variant = ModalVariant.FullStack,
                        backgroundColor = LightColors.dove,
                        pageKey = PageKey(PROFILE_SIGN_UP_KEY)
                    )
                }
                // The primary button, labelled "Profile:signin", gets onStandaloneLogin through
                // the parameter named onSignUpClick. The secondary button, labelled
                // "Profile:signUp", gets onStandaloneSignUp; the callee's own parameter comments
                // describe the same mapping.
                StandaloneInterestsAuthButtons(
                    signUpTextKey = "Profile:signin",
                    loginTextKey = "Profile:signUp",
                    onSignUpClick = onStandaloneLogin,
                    onLoginClick = onStandaloneSignUp,
                )
            }
            else -> Unit
        }
        // A remembered one-element array keeps the time of the last nudge across recompositions.
        // Writing to it does not trigger recomposition, which a State holder would.
        val lastClickMs = remember { longArrayOf(0L) }
        val isYouHubPage = LocalIsYouHubPage.current
        // Each pill's selected state is read from viewModel::isSegmentSelected.
        // InterestsGating.pillTogglesOnClick(isLoggedIn) tells the list whether a tap toggles the
        // pill, so logged-out taps only run the click lambda below.
        FilterPillList(
            Modifier
                .padding(top = if (LocalIsYouHubPage.current) AppTheme.dimensions.space16 else AppTheme.dimensions.space24)
                .wrapContentHeight()
                .testTagId("interestPillContainer"),
            state.interests.toImmutableList(),
            viewModel::isSegmentSelected,
            { pillId ->
                if (isYouHubPage) {
                    // On the You hub page every chip tap is logged, whether or not the user is
                    // logged in.
                    analyticsLogger.logClickEvent(_id, "interests tab topic chip")
                }
                // Only logged-in users change their interests; logged-out taps fall through to the
                // rate-limited nudge.
                if (isLoggedIn) {
                    viewModel.onClickPill(pillId)
                } else {
                    // elapsedRealtime is monotonic, so changes to the wall clock cannot skip or
                    // repeat a nudge. Example: a tap at 10000 ms shows the nudge and stores 10000;
                    // a tap at 12000 is 2000 ms later, which is not above 3000, so it is ignored;
                    // a tap at 13001 is 3001 ms later and shows the nudge again.
                    val now = SystemClock.elapsedRealtime()
                    if (now - lastClickMs[0] > NUDGE_DEBOUNCE_MS) {
                        lastClickMs[0] = now
                        snackbar.show(
                            SnackBarStyle.Feedback(
                                ToastProperties(
                                    mainText = "Profile:personalizeContent",
                                    actionText = profileToastConfiguration?.buttonConfiguration?.value,
                                    leadingIcon = "premium_locked",
                                    backgroundColor = LightColors.whale1,
                                )
                            )
                        )
                    }
                }
            },
            false,
            true,
            false,
            true,
            false,
            1000.dp,
            if (isYouHubPage) FilterPillStyles.YouHubInterests else FilterPillStyles.Onboarding,
            InterestsGating.pillTogglesOnClick(isLoggedIn),
            isYouHubPage,
        )
        // The disclaimers get fixed 16/40 dp padding, unlike the theme-based spacing used above.
        Column(
            modifier = Modifier
                .padding(top = 16.dp, bottom = 40.dp)
        ) {
            LegalDisclaimers()
        }
        // Reads the page layout's bottom inset so the last content is not covered on the You hub
        // page.
        if (LocalIsYouHubPage.current) {
            // Bottom inset of the page layout on the You hub page
            Spacer(
                modifier = Modifier.height(LocalPageLayoutInfo.current.bottom)
            )
        }
    }
    // Keyed on Unit, so this runs once when the module enters composition and not on later state
    // changes. It reads state as it is at that moment.
    LaunchedEffect(Unit) {
        // The toast text depends on isRegistered: a registered account gets the sign-up text and
        // any other account the login text. Each falls back to a fixed key when the server text is
        // null.
        if (state.shouldShowAccountToast) {
            if (!isYouHubPage) {
                val text = if (state.isRegistered) {
                    signupToastText ?: "Profile:signupToastText"
                } else {
                    loginToastText ?: "Profile:loginToastText"
                }
                val img = profileToastConfiguration?.image
                snackbar.show(
                    SnackBarStyle.Feedback(
                        ToastProperties(
                            mainText = text,
                            actionText = profileToastConfiguration?.buttonConfiguration?.value,
                            leadingIcon = img,
                        )
                    )
                )
            }
            // Runs whether or not a toast was shown, so on the You hub page the flag is still
            // cleared and nothing shows later.
            viewModel.shouldShowAccountToast(false)
        }
    }
}

/**
 * Always draws the bold heading. The subheading appears only when showPersonalizedModule is true,
 * and its text is the logged-in or logged-out variant. On the You hub page it uses smaller body
 * text and wider top padding (space8 instead of space4).
 */
@Composable
fun HeaderComponent(
    isLoggedIn: Boolean,
    showPersonalizedModule: Boolean,
    heading: String,
    subHeading: String,
    subHeadingLoggedIn: String,
    moduleId: String,
    analyticsLogger: AnalyticsLogger,
) {
    val isYouHubPage = LocalIsYouHubPage.current
    LocalizedText(
        text = heading,
        modifier = Modifier
            .testTagId("headingText"),
        style = LocalTypography.current.headingH3.copy(fontWeight = FontWeight.Bold),
        color = appColors.panther,
        overflow = TextOverflow.Ellipsis,
    )

    if (showPersonalizedModule) {
        LocalizedText(
            text = if (isLoggedIn) subHeadingLoggedIn else subHeading,
            modifier = Modifier
                .padding(top = if (isYouHubPage) AppTheme.dimensions.space8 else AppTheme.dimensions.space4)
                .testTagId("subheadingText"),
            style = if (isYouHubPage) LocalTypography.current.bodyMRegular else LocalTypography.current.bodyLRegular,
            color = appColors.panther,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/* ----------------------------
 * Auth Button Stack (Login/SignUp)
 * ---------------------------- */
@Composable
private fun InterestsAuthButtonStack(
    signUpTextKey: String?,
    loginTextKey: String?,
    onSignUpClick: () -> Unit, // triggers sign-up
    onLoginClick: () -> Unit,  // triggers sign-in
    modifier: Modifier = Modifier
) {
    // Each button is drawn only when its text key is non-null, so a null loginText from the server
    // removes the sign-in button and leaves only sign-up. The buttons are spaced 12 dp apart.
    Column(
        modifier = modifier.padding(top = AppTheme.dimensions.space24),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        signUpTextKey?.let {
            CtaButton(
                modifier = Modifier.testTagId("interestsSignUpButton"),
                style = CtaButtonStyle.Primary,
                text = it,
                onClick = onSignUpClick,
            )
        }

        loginTextKey?.let {
            CtaButton(
                modifier = Modifier.testTagId("interestsSignInButton"),
                style = CtaButtonStyle.TextOnly,
                text = it,
                onClick = onLoginClick,
            )
        }
    }
}

/**
 * Emits two CtaButtons with no container of its own, so they stack inside the caller's Column. The
 * modifier argument applies only to the first button, which also carries the 24 dp top spacing;
 * the second uses a fresh Modifier with space4.
 */
@Composable
private fun StandaloneInterestsAuthButtons(
    signUpTextKey: String,
    loginTextKey: String,
    onSignUpClick: () -> Unit, // triggers Login modal
    onLoginClick: () -> Unit,  // triggers SignUp modal
    modifier: Modifier = Modifier
) {
    CtaButton(
        modifier = modifier
            .padding(top = AppTheme.dimensions.space24)
            .testTagId("signInButton"),
        style = CtaButtonStyle.Primary,
        text = signUpTextKey,
        onClick = onSignUpClick,
    )
    CtaButton(
        modifier = Modifier
            .padding(top = AppTheme.dimensions.space4)
            .testTagId("signUpButton "),
        style = CtaButtonStyle.SecondaryAlt,
        text = loginTextKey,
        onClick = onLoginClick,
    )
}
