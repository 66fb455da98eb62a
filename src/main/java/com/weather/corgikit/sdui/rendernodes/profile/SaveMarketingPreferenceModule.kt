/*
 * Shows a modal where the user picks which email lists to join and then saves that choice.
 * SaveMarketingPreferenceModule gets a Koin view model and puts SaveMarketingPreferenceContent
 * into the current modal. The content reads the view model's state for the four checkboxes in
 * EmailPreferencesBox and sends each toggle back to a view model setter. While the modal is open,
 * the landing page reset is turned off. Closing through the shelf turns it back on, and the save
 * button stores the choices, shows a confirmation snackbar and dismisses the modal.
 */
package com.weather.corgikit.sdui.rendernodes.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.corgikit.R
import com.weather.corgikit.account.email.EmailCommunicationRepository
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.disableLandingPageReset
import com.weather.corgikit.context.enableLandingPageReset
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.messaging.elements.SnackBarStyle
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastProperties
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.uicontrols.elements.selectioncontrols.CheckBoxSelectionControl
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CheckBoxVariant
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.view.LocalAppSnackBar
import com.weather.corgikit.view.LocalModal
import com.weather.resources.AppTheme
import com.weather.resources.LocalTypography
import com.weather.resources.appColors
import com.weather.util.ui.testTagId
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Both repositories default to Koin lookups and are passed on as view model parameters. modal.show
 * is called directly in the composable body, so each composition of this function asks the modal
 * to show the Wrap variant on the dove background. Dismissing goes through the same LocalModal
 * instance that showed the content.
 */
@Composable
fun SaveMarketingPreferenceModule(
    appStateRepository: AppStateRepository = get(),
    emailCommunicationRepository: EmailCommunicationRepository = get()
) {
    val modal = LocalModal.current
    val model: SaveMarketingPreferenceViewModel = koinViewModel {
        parametersOf(appStateRepository, emailCommunicationRepository)
    }

    modal.show(
        variant = ModalVariant.Wrap(),
        backgroundColor = appColors.dove
    ) {
        SaveMarketingPreferenceContent(
            model = model,
            onDismiss = { modal.dismiss() }
        )
    }
}

/**
 * State is collected from the view model's flow, so every setter call recomposes the checkboxes
 * with the new flags. Three exits lead out: the shelf close action, the save button, and whatever
 * else dismisses the modal.
 */
@Composable
private fun SaveMarketingPreferenceContent(
    model: SaveMarketingPreferenceViewModel,
    onDismiss: () -> Unit
) {
    val state by model.state.collectAsState()
    val appStateRepository = get<AppStateRepository>()
    val coroutineScope = rememberCoroutineScope()
    val context = LocalAppSnackBar.current

    // Disables the landing page reset shortly after the modal appears
    LaunchedEffect(Unit) {
        delay(500)
        appStateRepository.update(inspectInfo()) { it.disableLandingPageReset() }
    }

    // The reset is enabled before onDismiss is called, inside the same coroutine. Dismissing
    // removes this composition, and the scope from rememberCoroutineScope is cancelled along with
    // it, so running the update first keeps it from being cut off by the teardown.
    val performCloseAndReset: () -> Unit = {
        coroutineScope.launch {
            appStateRepository.update(inspectInfo()) { it.enableLandingPageReset() }
            onDismiss()
        }
    }

    ModalScaffold(
        shelfConfig = ModalShelfConfig(
            leading = ShelfAction.CloseShelfAction(
                onClick = performCloseAndReset
            )
        ),
        testTag = "marketingPreference"
    ) {
        // The bottom padding adds the navigation bar inset to a fixed 32 dp, so the last text
        // clears the system bar. For example, a 48 dp bar gives 80 dp of padding; with no bar it
        // is 32 dp. Vertical scrolling keeps every row reachable on short screens.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 32.dp
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The tint replaces the drawable's own colours with blue80 from the app palette.
            Image(
                painter = painterResource(R.drawable.twc_logo),
                contentDescription = "TWC Logo",
                modifier = Modifier.size(40.dp),
                colorFilter = ColorFilter.tint(appColors.blue80)
            )
            Spacer(modifier = Modifier.height(24.dp))

            // The text is looked up by localization key rather than given as a literal, and the
            // line height is raised to 37 sp on top of the headingH2 style.
            LocalizedText(
                text = "Onboarding:welcomeSmall",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 18.dp),
                style = LocalTypography.current.headingH2.copy(lineHeight = 37.sp),
                color = appColors.panther,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(12.dp))

            LocalizedText(
                text = "Profile:postSocialLoginModalSubHeadingText",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 18.dp),
                style = LocalTypography.current.bodyMRegular.copy(fontWeight = FontWeight.Medium),
                color = appColors.panther,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(24.dp))

            // Each callback passes the checkbox's new Boolean to the matching view model setter.
            // The box holds no state of its own and gets every flag from the collected state.
            EmailPreferencesBox(
                state = state,
                onMarketingChanged = { model.setMarketingOptedIn(it) },
                onNewsletterChanged = { model.setNewsletterOptedIn(it) },
                onWeeklyBriefChanged = { model.setWeeklyBriefOptedIn(it) },
                onOnYourRadarChanged = { model.setOnYourRadarOptedIn(it) }
            )
            Spacer(modifier = Modifier.height(8.dp))

            // On click, savePreferences is called first, then the snackbar is shown and the modal
            // is dismissed without waiting on the save. Like the shelf close action, this path
            // calls enableLandingPageReset before dismissing. The snackbar text is
            // a localization key, and its action text is empty.
            CtaButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 18.dp)
                    .testTagId("gotoPostPurchaseSecondaryButton"),
                Modifier.fillMaxWidth(),
                style = CtaButtonStyle.PrimaryAlt,
                text = "Onboarding:savePreferences",
                onClick = {
                    model.savePreferences()
                    context.show(
                        SnackBarStyle.Feedback(
                            ToastProperties(
                                mainText = "Weather:preferencesSaved",
                                leadingIcon = "checkmark--outline",
                                actionText = ""
                            )
                        )
                    )
                    performCloseAndReset()
                }
            )
            Spacer(modifier = Modifier.height(24.dp))

            // The privacy policy text follows the button. The 48 dp spacer after it adds to the
            // bottom padding computed above.
            LocalizedText(
                text = "Profile:postsocialregistrationemailpreferencesprivacypolicytext",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 18.dp),
                style = LocalTypography.current.captionSRegular,
                color = appColors.panther,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(48.dp))
        }
    }
}

/**
 * Draws four checkbox rows in a rounded, shaded card, in this order: newsletter, weekly brief, on
 * your radar, and offers and promotions. Each row's key is the matching flag from the state, and
 * each change is passed straight to its callback. Swapping rows changes only the display order,
 * because every row keeps its own state field and callback.
 */
@Composable
fun EmailPreferencesBox(
    state: SaveMarketingPreferenceUiState,
    onMarketingChanged: (Boolean) -> Unit,
    onNewsletterChanged: (Boolean) -> Unit,
    onWeeklyBriefChanged: (Boolean) -> Unit,
    onOnYourRadarChanged: (Boolean) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(appColors.elephant30)
            .padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Its text style comes from AppTheme.typography, while the other rows use
            // LocalTypography.current.
            CheckBoxSelectionControl(
                modifier = Modifier.padding(top = 4.dp, end = 8.dp),
                text = "Profile:morningBriefFullDescription",
                checked = state.newsletterOptedIn,
                variant = CheckBoxVariant.Small,
                style = AppTheme.typography.captionMRegular.copy(
                    color = appColors.panther
                ),
                onSelectionChanged = { onNewsletterChanged(it) }
            )
        }

        Spacer(modifier = Modifier.height(8.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weekly brief row is tied to weeklyBriefOptedIn and reports its changes through
            // onWeeklyBriefChanged.
            CheckBoxSelectionControl(
                modifier = Modifier.padding(top = 4.dp, end = 8.dp),
                text = "Profile:weeklyBriefFullDescription",
                checked = state.weeklyBriefOptedIn,
                variant = CheckBoxVariant.Small,
                style = LocalTypography.current.captionMRegular.copy(
                    color = appColors.panther
                ),
                onSelectionChanged = { onWeeklyBriefChanged(it) }
            )
        }

        Spacer(modifier = Modifier.height(8.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The on your radar row is tied to onYourRadarOptedIn and reports its changes through
            // onOnYourRadarChanged.
            CheckBoxSelectionControl(
                modifier = Modifier.padding(top = 4.dp, end = 8.dp),
                text = "Profile:onYourRadarFullDescription",
                checked = state.onYourRadarOptedIn,
                variant = CheckBoxVariant.Small,
                style = LocalTypography.current.captionMRegular.copy(
                    color = appColors.panther
                ),
                onSelectionChanged = { onOnYourRadarChanged(it) }
            )
        }

        Spacer(modifier = Modifier.height(8.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The offers and promotions row is tied to marketingOptedIn and sends its changes
            // through onMarketingChanged to setMarketingOptedIn.
            CheckBoxSelectionControl(
                modifier = Modifier.padding(top = 4.dp, end = 8.dp),
                text = "Profile:offersPromotionsFullDescription",
                checked = state.marketingOptedIn,
                variant = CheckBoxVariant.Small,
                style = LocalTypography.current.captionMRegular.copy(
                    color = appColors.panther
                ),
                onSelectionChanged = { onMarketingChanged(it) }
            )
        }
    }
}

/**
 * The given colour is used as the background of the outer modal. The composable shown inside it
 * then calls show itself, on LocalModal, with the Wrap variant and the dove background, and gets
 * its repositories from Koin through the default parameters.
 */
fun Modal.showSaveMarketingPreference(backgroundColor: Color) {
    show(
        variant = ModalVariant.Wrap(),
        backgroundColor = backgroundColor
    ) {
        SaveMarketingPreferenceModule()
    }
}
