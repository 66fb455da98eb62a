/*
 * Renders a server-driven subscription details module. It builds view model data from its
 * parameters, gets a subscription details view model and a nav profile view model tied to the
 * module id, and hands the UI state and click handlers to SubscriptionDetailsView. A diagnostics
 * flag can replace that view with SubscriptionDetailsViewModelOverride. Switching accounts takes
 * two steps: the click asks the nav profile view model to log out with a SwitchAccount action, and
 * an effect watching the logout state then opens the switch-account page. Plan and store clicks
 * are logged to analytics before the view model acts on them.
 */
package com.weather.corgikit.sdui.rendernodes.subscription

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.context.rememberDiagnosticsValue
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.rendernodes.navbar.NavProfileViewModel
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalNavigation
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.resources.getAppColors
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import org.koin.androidx.compose.get

private const val TAG = "SubscriptionDetailsModule"

@Composable
fun SubscriptionDetailsModule(
    _id: String,
    subscriptionPageKey: String,
    switchAccountPageKey: String,
    manageSubscriptionURL: String,
    tierInfo: ImmutableList<TierInfo>,
    accountLabel: String? = null,
    registeredLabel: String? = null,
    unregisteredLabel: String? = null,
    unregisteredPageKey: String? = null,
    navigation: Navigation = LocalNavigation.current,
    analyticsLogger: AnalyticsLogger = get(),
    logger: Logger = get(),
) {
    logger.d(TAG, LoggingMetaTags.module) { "composition of SubscriptionDetailsModule with _id=$_id" }
    val viewModelData = SubscriptionDetailsViewModelData(
        id = _id,
        subscriptionPageKey = subscriptionPageKey,
        switchAccountPageKey = switchAccountPageKey,
        manageSubscriptionURL = manageSubscriptionURL,
        tierInfo = tierInfo,
        navigation = navigation,
    )
    val subscriptionDetailsViewModel: SubscriptionDetailsViewModel = sduiViewModel(viewModelData)
    val navProfileViewModel: NavProfileViewModel = sduiViewModel(GenericIdData(_id))
    val modal = LocalModal.current
    val background = getAppColors().dove
    // Nullable: null means the registration state is not known yet, which is why it is compared
    // with == true below.
    val isRegisteredUser = subscriptionDetailsViewModel.subscriptionDetailsUiState.isRegisteredUser
    val isUserLogout = navProfileViewModel.isUserLogout
    val logoutAction = navProfileViewModel.userLogoutState.userLogoutAction
    // The effect restarts whenever either key changes but acts only once isUserLogout is true.
    // clearFlags runs after any logout action, not just SwitchAccount, while only SwitchAccount
    // pops this page and opens the switch-account modal.
    LaunchedEffect(isUserLogout, logoutAction) {
        if (isUserLogout) {
            if (logoutAction is NavProfileViewModel.UserLogoutAction.SwitchAccount) {
                navigation.popPage()
                modal.show(
                    variant = ModalVariant.FullStack,
                    backgroundColor = background,
                    pageKey = PageKey(switchAccountPageKey),
                )
            }
            navProfileViewModel.clearFlags()
        }
    }

    // Account switch data, only when the registration state and the labels for it are known
    val switchAccountData = when {
        // Example: a registered user with accountLabel "Account" gets SwitchAccountData("Account",
        // registeredLabel) when registeredLabel is set. An unregistered user gets null when
        // unregisteredPageKey is null, even if unregisteredLabel is set. The target page key is
        // only checked for null and is not stored.
        isRegisteredUser != null && accountLabel != null -> {
            val buttonLabel = if (isRegisteredUser == true) registeredLabel else unregisteredLabel
            val targetPageKey = if (isRegisteredUser == true) {
                switchAccountPageKey
            } else {
                unregisteredPageKey
            }
            if (buttonLabel != null && targetPageKey != null) {
                SwitchAccountData(
                    accountLabel,
                    buttonLabel
                )
            } else {
                null
            }
        }
        else -> null
    }

    val overrideViewModelForSubDetailsPage by rememberDiagnosticsValue {
        overrideViewModelForSubDetailsPage
    }

    // When the diagnostics flag is on, the real view and its click handlers are not composed, but
    // both view models above have still been created.
    if (overrideViewModelForSubDetailsPage) {
        SubscriptionDetailsViewModelOverride()
    } else {
        val uiState = subscriptionDetailsViewModel.subscriptionDetailsUiState
        SubscriptionDetailsView(
            uiState = uiState,
            onCtaButtonClick = {
                analyticsLogger.logClickEvent(moduleId = _id, interactionElement = "see all plans")
                subscriptionDetailsViewModel.onPlanCtaClick()
            },
            onManageGoogleSubClick = { activity ->
                analyticsLogger.logClickEvent(moduleId = _id, interactionElement = "app store")
                subscriptionDetailsViewModel.onManageGoogleSubscriptions(activity)
            },
            switchAccountData = switchAccountData,
            onSwitchAccountClick = {
                if (isRegisteredUser == true) {
                    navProfileViewModel.logout(NavProfileViewModel.UserLogoutAction.SwitchAccount)
                } else {
                    unregisteredPageKey?.let {
                        modal.show(
                            ModalVariant.FullStack,
                            backgroundColor = background,
                            pageKey = PageKey(it)
                        )
                    }
                }
            }
        )
    }
}
