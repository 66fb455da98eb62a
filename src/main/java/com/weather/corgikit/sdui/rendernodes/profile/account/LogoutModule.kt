/*
 * Renders an account logout block and handles what follows once the user picks an action.
 * AccountLogoutModule gets a NavProfileViewModel keyed per module and post index, and
 * re-initializes it whenever the data, static assets or post index change. While the view model
 * reports no logout, it shows a logout button and a switch-accounts link, each calling
 * viewModel.logout with a different UserLogoutAction. Once isUserLogout is true, a LaunchedEffect
 * pops the page and then either shows an undo toast or opens the switch-accounts page in a
 * full-stack modal, calling clearFlags last in both cases.
 */
package com.weather.corgikit.sdui.rendernodes.profile.account

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.AppSnackbar
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.withLocalDependencies
import com.weather.corgikit.sdui.designlib.globals.LocalModalDecorations
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.messaging.elements.SnackBarStyle
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastProperties
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.navbar.NavProfileViewModel
import com.weather.corgikit.sdui.rendernodes.navbar.NavProfileViewModel.UserLogoutAction
import com.weather.corgikit.staticassets.StaticAssetsRepository
import com.weather.corgikit.view.LocalAppSnackBar
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalNavigation
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.LocalPostIndexId
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * Tag checked against each logger adapter's debug filter and attached to every composition log
 * line.
 */
private const val TAG = "AccountLogoutModule"

@Composable
public fun AccountLogoutModule(
    _id: String,
    _name: String,
    logoutButtonText: String,
    wrongInfoText: String,
    switchAccountsText: String,
    switchAccountsPageKey: String,
    switchAccountsTextFormatter: String, // This is not being used
    list: ImmutableList<Action>?,
    logger: Logger = koinInject(),
) {
    // Wraps the module id; the same object is passed to the view model's factory and used as a key
    // of the init effect.
    val data = GenericIdData(_id)
    val sduiLogger: Logger = koinInject()
    val staticAssetsRepository: StaticAssetsRepository = koinInject()

    // The view model is keyed per module id, view model type and post index
    val key = "${data.id}-${NavProfileViewModel::class.simpleName}-${LocalPostIndexId.current}-null"
    val viewModel: NavProfileViewModel = koinViewModel(
        key        = key,
        parameters = { parametersOf(data) },
    )

    // The collected value is read only as a key of the effect below, so a change in static assets
    // re-runs init.
    val staticAssets by staticAssetsRepository.all.collectAsState()

    // Calls viewModel.onDataChanged on entering composition and again whenever any key changes;
    // nothing is released on dispose.
    DisposableEffect(data, staticAssets, LocalPostIndexId.current) {
        viewModel.onDataChanged(data)
        onDispose { }
    }

    val appSnackBar      = LocalAppSnackBar.current
    // Captured during composition because showLogoutToast is not composable and cannot read
    // composition locals itself.
    val bottomSheetModal = LocalModal.current
    val navigation       = LocalNavigation.current
    val localActions     = list?.map { it.withLocalDependencies() }
    val modal            = LocalModal.current
    // Resolved here so the string can be handed to the non-composable toast helper as the
    // snackbar's action label.
    val undoText         = LocalResourceProvider.current.string("Common:undo")
    // Captured during composition for use inside the LaunchedEffect, where the switch-account
    // modal is shown on this color.
    val switchAccountModalBackground = appColors.dove

    val module = LoggingMetaTags.module
    // The any() check skips building the message when no adapter accepts debug output for this tag
    // and module; each adapter is then checked again so only accepting ones receive it.
    if (logger.adapters.any { it.filter.d(TAG, module) }) {
        val message = "composition of $_name with id=$_id"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, module)) {
                adapter.d(TAG, module.distinct(), message)
            }
        }
    }

    // Both values are read on every recomposition and key the effect below, so a change in either
    // restarts it.
    val isUserLogout = viewModel.isUserLogout
    val logoutAction = viewModel.userLogoutState.userLogoutAction

    LaunchedEffect(isUserLogout, logoutAction) {
        // Nothing happens until a logout has been requested.
        if (!isUserLogout) return@LaunchedEffect
        when (logoutAction) {
            is UserLogoutAction.Logout -> {
                // The toast is shown before the page is popped; its action opens the
                // switch-accounts page rather than calling the view model.
                showLogoutToast(
                    appSnackBar           = appSnackBar,
                    bottomSheetModal      = bottomSheetModal,
                    switchAccountsPageKey = switchAccountsPageKey,
                    undoText              = undoText,
                )
                navigation.popPage()
                // In both branches clearFlags runs only after navigation has been done.
                viewModel.clearFlags()
            }
            is UserLogoutAction.SwitchAccount -> {
                // Here the page is popped first and the switch-accounts page is then opened as a
                // full-stack modal on the captured background color.
                navigation.popPage()
                modal.show(
                    ModalVariant.FullStack,
                    switchAccountModalBackground,
                    pageKey = PageKey(switchAccountsPageKey),
                )
                viewModel.clearFlags()
            }
            else -> {}
        }
    }

// ── UI ───────────────────────────────────────────────────────────────

    if (!isUserLogout) {
        // Bottom padding comes from the modal decorations so the content clears the safe area the
        // hosting modal reports.
        val modalSpace = LocalModalDecorations.current.safeBottomPadding

        // The whole block is left out of composition while a logout is pending, so neither control
        // can be tapped again before the effect handles it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = modalSpace),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // A plain logout request; the toast and page pop happen only once the view model sets
            // isUserLogout.
            CtaButton(
                modifier     = Modifier.testTagId("logoutButton"),
                fillWidth = true,
                style        = CtaButtonStyle.Primary,
                text         = logoutButtonText,
                onClick      = { viewModel.logout(UserLogoutAction.Logout) },
            )

            Spacer(Modifier.height(16.dp))

            // Centers the prompt and link horizontally; its 64dp bottom padding adds to the
            // column's modal-safe padding.
            Row(
                modifier = Modifier
                    .padding(bottom = 64.dp)
                    .fillMaxWidth(),
                horizontalArrangement  = Arrangement.Center,
                verticalAlignment      = Alignment.CenterVertically,
            ) {

                LocalizedText(
                    text = wrongInfoText,
                    modifier      = Modifier.testTagId("wrongInfoText"),
                    style         = AppTheme.typography.bodySRegular,
                    color         = appColors.panther,
                )

                Spacer(Modifier.width(2.dp))

                // Tapping this text requests a switch-account logout, which after the page pops
                // opens the switch-accounts modal instead of a toast.
                LocalizedText(
                    text = switchAccountsText,
                    modifier      = Modifier
                        .clickable(onClick = { viewModel.logout(UserLogoutAction.SwitchAccount) })
                        .testTagId("switchAccountsLink"),
                    style         = AppTheme.typography.bodySRegular
                        .copy(textDecoration = TextDecoration.Underline),
                    color         = appColors.panther,
                )
            }
        }
    }
}

/**
 * Shows an actionable snackbar with a fixed message key, the given action label and a checkmark
 * icon. The callback captures the modal and page key, so tapping the action later opens the
 * switch-accounts page as a full-stack modal on the light palette's dove color rather than the
 * current theme's.
 */
private fun showLogoutToast(
    appSnackBar: AppSnackbar,
    bottomSheetModal: Modal,
    switchAccountsPageKey: String,
    undoText: String
) {
    appSnackBar.show(
        SnackBarStyle.Actionable(
            ToastProperties(
                mainText = "Profile:logouttoasttext",
                actionText = undoText,
                leadingIcon = "checkmark--outline",
                toastAction = {
                    bottomSheetModal.show(
                        ModalVariant.FullStack,
                        LightColors.dove,
                        pageKey = PageKey(switchAccountsPageKey),
                    )
                },
            )
        )
    )
}
