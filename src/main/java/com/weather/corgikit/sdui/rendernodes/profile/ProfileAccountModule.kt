/*
 * Renders a profile account card on a server-driven screen, its look chosen by the profile button
 * type held in a NavProfileViewModel. Two view models come from Koin, each keyed by the node id,
 * its class name and the current post index id. Each one gets onDataChanged inside a
 * DisposableEffect and onCleanup when that effect is disposed. ProfileAccountViewModel only tracks
 * whether the module is on screen. The card gets horizontal padding outside title headers, and a
 * session replay mask when the user is registered.
 */
package com.weather.corgikit.sdui.rendernodes.profile

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.designlib.places.ToastConfiguration
import com.weather.corgikit.sdui.designlib.uicontrols.modules.AccountCard
import com.weather.corgikit.sdui.rendernodes.navbar.NavProfileViewModel
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.staticassets.StaticAssetsRepository
import com.weather.corgikit.view.LocalInTitleHeaderModules
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.LocalPostIndexId
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.sessionReplayMask
import kotlinx.collections.immutable.ImmutableList
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * Reads state from both view models on each composition and passes the labels, page keys and
 * destination actions straight to AccountCard. resourceProvider defaults to the value of
 * LocalResourceProvider.
 */
@Composable
fun ProfileAccountModule(
    _id: String,
    version: Int,
    loginLabel: String,
    loginPageKey: String,
    signupPageKey: String,
    accountPageKey: String,
    accountDestination: ImmutableList<out Action>?,
    signUpDestination: ImmutableList<out Action>?,
    loginToastText: String,
    logoutToastText: String,
    signupToastText: String,
    createAccountLabel: String,
    toastConfiguration: ToastConfiguration?,
    alreadyHaveAccountLabel: String,
    renderGoogleOptions: Boolean = false,
    resourceProvider: ResourceProvider = LocalResourceProvider.current,
) {
    val navProfileData = GenericIdData(_id)
    val navProfileLogger: Logger = koinInject()
    val navProfileAssetsRepository: StaticAssetsRepository = koinInject()
    // The key joins id, class name and post index, so the same id under two post indexes gets two
    // view models. For example, id "preview" yields "preview-NavProfileViewModel-<index>-null".
    // checkNotNull throws IllegalStateException when no ViewModelStoreOwner is provided.
    val viewModel = koinViewModel<NavProfileViewModel>(
        key = "${navProfileData.id}-${NavProfileViewModel::class.simpleName}-${LocalPostIndexId.current}-null",
        parameters = remember(navProfileData) { { parametersOf(navProfileData) } },
        viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
    )
    // Collecting the assets as state makes a new asset set restart the effect below, which runs
    // onCleanup and then onDataChanged again.
    val navProfileAssets = navProfileAssetsRepository.all.collectAsState().value
    // Keeps the view model informed while this node is on screen
    DisposableEffect(navProfileData, navProfileAssets, LocalPostIndexId.current) {
        viewModel.onDataChanged(navProfileData)
        onDispose { viewModel.onCleanup() }
    }

    val accountData = GenericIdData(_id)
    val accountLogger: Logger = koinInject()
    val accountAssetsRepository: StaticAssetsRepository = koinInject()
    // Uses the same keying as above with this class's name, so this view model gets its own store
    // entry beside the nav profile one.
    val asProfileVm = koinViewModel<ProfileAccountViewModel>(
        key = "${accountData.id}-${ProfileAccountViewModel::class.simpleName}-${LocalPostIndexId.current}-null",
        parameters = remember(accountData) { { parametersOf(accountData) } },
        viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
    )
    val accountAssets = accountAssetsRepository.all.collectAsState().value
    // When any key changes, the old effect is disposed before the new one runs. The queue
    // therefore hears hidden and then shown, never two shows in a row.
    DisposableEffect(accountData, accountAssets, LocalPostIndexId.current) {
        asProfileVm.onDataChanged(accountData)
        onDispose { asProfileVm.onCleanup() }
    }

    val modal = LocalModal.current
    val inTitleHeaderModules = LocalInTitleHeaderModules.current
    // Inside title header modules the card gets no horizontal padding. AccountCard has no Google
    // options, so renderGoogleOptions is not passed on.
    var modifier: Modifier = Modifier
    if (!inTitleHeaderModules) {
        modifier = modifier.padding(horizontal = 16.dp)
    }

    // Only the Registered button type adds sessionReplayMask on top of the padding; guest states
    // keep the plain modifier.
    AccountCard(
        modifier =
        if (viewModel.uiState.profileButtonType is NavProfileViewModel.ProfileButtonType.Registered) {
            modifier.sessionReplayMask()
        } else {
            modifier
        },
        moduleId = _id,
        profileButtonType = viewModel.uiState.profileButtonType,
        loginLabel = loginLabel,
        loginPageKey = loginPageKey,
        signupPageKey = signupPageKey,
        accountPageKey = accountPageKey,
        createAccountLabel = createAccountLabel,
        alreadyHaveAccountLabel = alreadyHaveAccountLabel,
        modal = modal,
        viewAccountActions = accountDestination,
        createAccountActions = signUpDestination,
        resourceProvider = resourceProvider,
    )
}

/**
 * Uses placeholder labels and null destinations, and passes a PreviewResourceProvider explicitly
 * instead of the default.
 */
@ScreenClasses
@Composable
fun ProfileAccountModulePreview() {
    ProfileAccountModule(
        _id = "preview",
        version = 1,
        loginLabel = "Profile:login",
        loginPageKey = "Profile Login Page",
        signupPageKey = "Profile Sign Up Page",
        accountPageKey = "Profile Account Page",
        accountDestination = null,
        signUpDestination = null,
        loginToastText = "Login",
        logoutToastText = "Login",
        signupToastText = "Login",
        createAccountLabel = "Profile:createAccount",
        toastConfiguration = null,
        alreadyHaveAccountLabel = "Profile:alreadyHaveAccount",
        resourceProvider = PreviewResourceProvider(),
    )
}
