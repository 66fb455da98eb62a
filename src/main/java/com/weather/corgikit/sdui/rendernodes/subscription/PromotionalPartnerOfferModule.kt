package com.weather.corgikit.sdui.rendernodes.subscription

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.rememberAppStateValue
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.staticassets.actions.StaticAssetsActionsRepo
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.viewmodel.singleViewModel
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.android.ApplicationLifeCycleFlow
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get

/**
 * How long a modal takes to close ([com.weather.corgikit.sdui.designlib.globals.defaultModalAnimation]
 * runs 300 ms): the next step waits for it.
 */
internal const val MODAL_CONTENT_TRANSITION_DELAY = 300L

/**
 * The partner promotion shown after a subscription. An unregistered user sees the registration
 * variant (its title and the header image) and the button starts sign-up; a registered user's
 * partner code is fetched, and the page switches to the confirmation image, the post-registration
 * title and the post-redeem text once the code for [partner] is there. The button runs
 * [PromotionalPartnerOfferModuleCoroutine], which logs the tap and launches the promotion with the
 * code.
 */
@Composable
fun PromotionalPartnerOfferModule(
    _id: String,
    _type: String,
    postRegistrationTitleText: String?,
    registrationVariantTitleText: String?,
    redeemInfoText: String?,
    subTitleText: String?,
    titleText: String?,
    termAndConditionText: String?,
    promotionHeaderImg: String?,
    promotionHeaderConfirmationImg: String?,
    postRedeemInfoText: String?,
    modifier: Modifier = Modifier,
    partner: Int? = null,
    analyticsUpsellPlacement: String? = null,
    launchPromotionAction: ImmutableList<Action>? = null,
    staticAssetsActions: StaticAssetsActionsRepo = get(),
    analyticsLogger: AnalyticsLogger = get(),
    appStateRepo: AppStateRepository = get(),
    promotionalPartnerOfferViewModel: PromotionalPartnerOfferViewModel = singleViewModel(),
    applicationLifeCycleFlow: ApplicationLifeCycleFlow = get(),
    logger: Logger = get(),
) {
    val isUserRegistered = rememberAppStateValue { upsxIsRegistered == true }
    val uiState by promotionalPartnerOfferViewModel.uiState.collectAsStateWithLifecycle()
    val modal = LocalModal.current
    val scope = rememberCoroutineScope()
    val showSaveMarketingPreference = remember { mutableStateOf(false) }

    // The partner code is fetched once the user is registered (again after a registration).
    LaunchedEffect(isUserRegistered.value) {
        loadAssetsIfRegistered(promotionalPartnerOfferViewModel, isUserRegistered)
    }

    val promoCode = (uiState as? PromotionalPartnerOfferViewModel.State.Success)
        ?.assets?.codes?.firstOrNull { it.partner == partner }?.value
    val isRedeemable = isUserRegistered.value && promoCode != null
    val title = when {
        !isUserRegistered.value -> registrationVariantTitleText ?: titleText
        isRedeemable -> postRegistrationTitleText ?: titleText
        else -> titleText
    }
    val headerImage = if (isRedeemable) promotionHeaderConfirmationImg ?: promotionHeaderImg else promotionHeaderImg
    val infoText = if (isRedeemable) postRedeemInfoText ?: redeemInfoText else redeemInfoText

    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(16.dp)
            .testTagId(_type),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        headerImage?.let {
            AsyncImage(
                model = it,
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
                modifier = Modifier.fillMaxWidth().testTagId("promotionHeaderImage"),
            )
        }
        title?.let {
            LocalizedText(it, Modifier.testTagId("promotionTitle"), style = AppTheme.typography.headingH2, color = getAppColors().panther)
        }
        subTitleText?.let {
            LocalizedText(it, Modifier.testTagId("promotionSubtitle"), style = AppTheme.typography.bodyMRegular, color = getAppColors().panther)
        }
        infoText?.let {
            LocalizedText(it, Modifier.testTagId("promotionRedeemInfo"), style = AppTheme.typography.bodySRegular, color = getAppColors().panther)
        }
        CtaButton(
            modifier = Modifier.testTagId("promotionContinueButton"),
            style = CtaButtonStyle.Primary,
            text = "Continue to Offer",
            fillWidth = true,
            onClick = {
                val state = uiState
                scope.launch {
                    PromotionalPartnerOfferModuleCoroutine(
                        analyticsUpsellPlacement = analyticsUpsellPlacement,
                        launchPromotionAction = launchPromotionAction,
                        logger = logger,
                        localState = state,
                        appStateRepo = appStateRepo,
                        actionWithDependencies = launchPromotionAction.orEmpty(),
                        promotionalPartnerOfferViewModel = promotionalPartnerOfferViewModel,
                        staticAssetsActions = staticAssetsActions,
                        analyticsLogger = analyticsLogger,
                        id = _id,
                        isUserRegistered = isUserRegistered,
                        promoCode = promoCode,
                        scope = scope,
                        bottomSheetModal = modal,
                        applicationLifeCycleFlow = applicationLifeCycleFlow,
                        showSaveMarketingPreference = showSaveMarketingPreference,
                    )()
                }
            },
        )
        termAndConditionText?.let {
            LocalizedText(it, Modifier.testTagId("promotionTerms"), style = AppTheme.typography.captionMRegular, color = getAppColors().panther)
        }
    }
}
