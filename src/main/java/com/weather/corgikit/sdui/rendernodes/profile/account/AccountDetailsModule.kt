/*
 * Renders the account-details section of a profile page as four tappable rows: first name, email,
 * password and gender. Two view models are resolved through Koin. The account model loads the
 * name, email, password and gender once, when the module enters composition. The registration
 * model is then handed that gender and becomes the source the gender row reads from. Each row
 * opens a modal: page-keyed ones for first name, password and gender, and a web view for email.
 * The gender modal is opened only after the registration model has been put into edit mode.
 */
package com.weather.corgikit.sdui.rendernodes.profile.account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.weather.corgikit.R
import com.weather.corgikit.analytics.analytics.model.wrappers.SignUpFormVariant
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.withLocalDependencies
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.places.ToastConfiguration
import com.weather.corgikit.sdui.designlib.uicontrols.elements.UserData
import com.weather.corgikit.sdui.designlib.uicontrols.modules.InAppWebView
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationUiState
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.corgikit.viewmodel.DisposableViewModelTree
import com.weather.resources.getAppColors
import com.weather.upsx.model.Gender
import com.weather.util.enums.EnumConverter
import com.weather.util.logging.Logger
import com.weather.util.ui.sessionReplayMask
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import java.util.Locale

/**
 * Used both as the tag passed to each adapter's filter check and as the tag on the logged message.
 */
private const val TAG = "AccountDetailsModule"

@Composable
fun AccountDetailsModule(
    _id: String,
    _name: String,
    firstNameText: String,
    emailText: String,
    passwordText: String,
    genderText: String,
    maleGenderText: String,
    femaleGenderText: String,
    notToSayText: String,
    genderNotSelectedText: String,
    toastConfiguration: ToastConfiguration,
    onChangesNotSaved: ImmutableList<Action>,
    twcSupportSite: String,
    editFirstNameOnclickKey: String,
    editGenderOnclickKey: String,
    editPasswordOnclickKey: String,
    modal: Modal = LocalModal.current,
    logger: Logger = get(),
) {
    // Log the composition through every adapter whose filter accepts this tag
    val module = LoggingMetaTags.module
    // The any() pass means the message string is built only when at least one adapter accepts; the
    // loop then rechecks each adapter so only accepting ones receive it.
    if (logger.adapters.any { it.filter.d(TAG, module) }) {
        val message = "composition of $_name with id=$_id"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, module)) {
                adapter.d(TAG, module.distinct(), message)
            }
        }
    }

    DisposableViewModelTree {
        // Koin passes the toast configuration and the unsaved-changes actions to the view model as
        // construction parameters, so both are fixed for this model instance.
        val model: AccountDetailsViewModel = koinViewModel(parameters = {
            parametersOf(
                toastConfiguration,
                onChangesNotSaved,
            )
        })
        // Keyed on Unit, so the load runs once when this scope enters composition and is not
        // repeated on recomposition.
        LaunchedEffect(Unit) { model.fetchAccount() }
        // Collecting as state makes this scope recompose whenever the loaded account details
        // change.
        val state: ProfileAccountDetailsUiState = model.state.collectAsState().value
        val registrationModel: RegistrationViewModel =
            koinViewModel(parameters = { parametersOf(SignUpFormVariant.Profile) })

        // This runs on every recomposition, not once, so the registration model is re-fed the
        // account state's gender each time; the gender shown below is read back from the
        // registration state, not from the account state directly.
        registrationModel.setGender(state.gender, "")

        val state2: RegistrationUiState = registrationModel.state.collectAsState().value

        // Null when the model's list is null; chevronRightAction is also null when the list is
        // empty, and only its first action is ever used.
        val actions = model.onChangesNotSaved?.map { it.withLocalDependencies() }
        val chevronRightAction = actions?.firstOrNull()

        val viewModelStoreOwner = LocalViewModelStoreOwner.current
        val colors = getAppColors()
        val firstName = state.firstName
        val email = state.email
        val passwordCurrent = state.passwordCurrent
        val gender = state2.gender
        // Match the gender key case-insensitively, falling back to the enum's default
        val genders = Gender.values()
        val resolvedGender = genders.firstOrNull {
            it.key.lowercase(Locale.ROOT) == gender?.lowercase(Locale.ROOT)
        } ?: (genders.first() as EnumConverter<Gender>).default
        // Anything other than the three named constants, including a default that is none of them,
        // shows genderNotSelectedText. These strings go to the row as they are, unlike the titles,
        // which are looked up through the resource provider.
        val genderValue = when (resolvedGender) {
            Gender.Male -> maleGenderText
            Gender.Female -> femaleGenderText
            Gender.PrefNotToSay -> notToSayText
            else -> genderNotSelectedText
        }

        // First name and password open stacked full modals for their page keys, with dove and
        // transparent backgrounds respectively. Gender opens a non-stacked modal only after
        // setGenderEditMode has given the registration model the toast configuration and the first
        // unsaved-changes action.
        AccountDetailsContent(
            firstNameText = firstNameText, firstName = firstName,
            emailText = emailText, email = email,
            passwordText = passwordText, passwordCurrent = passwordCurrent,
            genderText = genderText,
            gender = genderValue,
            onFirstNameClick = {
                modal.show(
                    ModalVariant.FullStack,
                    colors.dove,
                    viewModelStoreOwner,
                    PageKey(editFirstNameOnclickKey),
                )
            },
            onEmailClick = {
                modal.show(ModalVariant.FullNonStack(), Color.Transparent) {
                    // The email row offers no edit page; it shows the support site in a web view
                    // inside the modal.
                    InAppWebView(url = twcSupportSite)
                }
            },
            onPasswordClick = {
                modal.show(
                    ModalVariant.FullStack,
                    Color.Transparent,
                    viewModelStoreOwner,
                    PageKey(editPasswordOnclickKey),
                )
            },
            onGenderClick = {
                registrationModel.setGenderEditMode(true, model.toastConfiguration, chevronRightAction)
                modal.show(
                    ModalVariant.FullNonStack(),
                    Color.Transparent,
                    viewModelStoreOwner,
                    PageKey(editGenderOnclickKey),
                )
            },
        )
    }
}

/**
 * Stateless layout. Row titles are resource keys resolved through LocalResourceProvider, while row
 * values are shown exactly as passed in.
 */
@Composable
private fun AccountDetailsContent(
    firstNameText: String,
    firstName: String,
    emailText: String,
    email: String,
    passwordText: String,
    passwordCurrent: String,
    genderText: String,
    gender: String,
    onFirstNameClick: () -> Unit,
    onEmailClick: () -> Unit,
    onPasswordClick: () -> Unit,
    onGenderClick: () -> Unit,
) {
    val colors = getAppColors()
    // Only the top corners are rounded; the outer column is clipped to this shape before the
    // horizontal padding is applied.
    val shape = RoundedCornerShape(
        topStart = 24.dp,
        topEnd = 24.dp,
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .clip(shape)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The background and the clip use the same 16dp shape, so the card's fill and any content
        // drawn past its edge follow identical corners. The padding comes after the clip, so it
        // insets the rows inside the card.
        Column(
            Modifier.fillMaxWidth()
                .background(colors.elephant30, RoundedCornerShape(16.dp))
                .clip(RoundedCornerShape(16.dp))
                .padding(start = 24.dp, end = 24.dp, top = 32.dp, bottom = 40.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Every row gets a test tag and sessionReplayMask, and the three editable rows share
            // the "chevronRight" icon tag, so tests must tell them apart by the row tag.
            UserData(
                modifier = Modifier.fillMaxWidth().testTagId("firstName").sessionReplayMask(),
                title = LocalResourceProvider.current.string(firstNameText),
                value = firstName,
                icon = {
                    Icon(
                        painter = painterResource(R.drawable.chevron_right),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(4.dp)
                            .testTagId("chevronRight"),
                        tint = colors.panther
                    )
                },
                onClick = onFirstNameClick
            )
            // Each gap of 24dp separates consecutive rows; there is no spacer after the last row,
            // whose spacing comes from the card's 40dp bottom padding.
            Spacer(modifier = Modifier.height(24.dp))
            // The email value is drawn in koala40 and uses a help icon instead of a chevron, which
            // marks it as not editable here; tapping it opens support instead.
            UserData(
                modifier = Modifier.fillMaxWidth().testTagId("email").sessionReplayMask(),
                title = LocalResourceProvider.current.string(emailText),
                value = email,
                valueColor = colors.koala40,
                icon = {
                    Icon(
                        painter = painterResource(R.drawable.ic_help),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(4.dp)
                            .testTagId("helpIcon"),
                        tint = colors.panther
                    )
                },
                onClick = onEmailClick
            )
            Spacer(modifier = Modifier.height(24.dp))
            // The password row shows passwordCurrent from the loaded state unchanged; this layout
            // does no masking of its own.
            UserData(
                modifier = Modifier.fillMaxWidth().testTagId("password").sessionReplayMask(),
                title = LocalResourceProvider.current.string(passwordText),
                value = passwordCurrent,
                icon = {
                    Icon(
                        painter = painterResource(R.drawable.chevron_right),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(4.dp)
                            .testTagId("chevronRight"),
                        tint = colors.panther
                    )
                },
                onClick = onPasswordClick
            )
            Spacer(modifier = Modifier.height(24.dp))
            // Here the value is the already-chosen display text from the gender mapping, not the
            // raw gender key.
            UserData(
                modifier = Modifier.fillMaxWidth().testTagId("gender").sessionReplayMask(),
                title = LocalResourceProvider.current.string(genderText),
                value = gender,
                icon = {
                    Icon(
                        painter = painterResource(R.drawable.chevron_right),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(4.dp)
                            .testTagId("chevronRight"),
                        tint = colors.panther
                    )
                },
                onClick = onGenderClick
            )
        }
    }
}

/**
 * Preview with placeholder keys. The empty action list makes chevronRightAction null, and all
 * three page keys are the same "key".
 */
@ScreenClasses
@Composable
fun AccountDetailsModulePreview() {
    // The module resolves its logger and view models through Koin, so the preview is rendered
    // inside PreviewDependencyProvider.
    PreviewDependencyProvider {
        AccountDetailsModule(
            _id = "",
            _name = "",
            firstNameText = "firstName",
            emailText = "email",
            passwordText = "password",
            genderText = "gender",
            maleGenderText = "male",
            femaleGenderText = "female",
            notToSayText = "notToSay",
            genderNotSelectedText = "notSelected",
            toastConfiguration = ToastConfiguration(image = "", title = "", duration = 0, textColor = "", bottomPadding = null, backgroundColor = "", buttonConfiguration = null),
            onChangesNotSaved = persistentListOf(),
            twcSupportSite = "https://support.example/",
            editFirstNameOnclickKey = "key",
            editGenderOnclickKey = "key",
            editPasswordOnclickKey = "key"
        )
    }
}
