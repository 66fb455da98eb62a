/*
 * Turns server-driven module fields into a promo card for the Your Activities hub. The fields
 * become view-model data, and the view model's state decides what shows: nothing while loading, or
 * a card for one activity variant. On the promo path the code logs a module-viewed event and wraps
 * the card in a padded column. Tapping the card logs a click with the same promotion name and
 * opens a dismissable modal through the shared LocalModal host.
 */
package com.weather.corgikit.sdui.rendernodes.activityhub

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.analytics.util.logModuleViewedEvent
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalHorizontalPadding
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import org.koin.androidx.compose.get

/**
 * Tag checked by each logger adapter's debug filter and attached to the composition log message.
 */
private const val TAG = "ActivityHubUpsellCardModule"

// Translation stubs used by the preview.
private val previewUpsellStrings =
    mapOf(
        "Routine:activitiesDriverHeadlineRunning" to "Run smarter, not harder",
        "Routine:activitiesDriverBodyRunning" to "Set your runs. We'll flag heat, rain, or poor conditions for you.",
    )

/**
 * Your Activities hub upsell card.
 *
 * Renders the promo card for the variant provided by the view model. Tapping the card logs a click
 * event and opens WeatherForYourLifeModal.
 */
@Composable
@Suppress("LongParameterList")
fun ActivityHubUpsellCardModule(
    _id: String,
    headline: String?,
    body: String?,
    ctaText: String?,
    subtitle: String?,
    primaryActions: ImmutableList<out Action>?,
    secondaryActions: ImmutableList<out Action>? = null,
    imageUrl: String? = null,
    promoTitle: String? = null,
    promoBody: String? = null,
    modifier: Modifier = Modifier,
    logger: Logger = get(),
    analyticsLogger: AnalyticsLogger = get(),
) {
    // Carries only the id, texts and image URL to the view model; the action lists and promo
    // overrides stay in this function.
    val data = ActivityHubUpsellCardViewModelData(_id, headline, body, ctaText, subtitle, imageUrl)
    val viewModel = sduiViewModel<ActivityHubUpsellCardViewModel>(data)
    // Reading the value through collectAsState makes this function recompose whenever the view
    // model emits a new state.
    val uiState = viewModel.uiState.collectAsState().value

    val moduleTags = LoggingMetaTags.module
    // The message string is built only if at least one adapter accepts debug output for this tag,
    // and each adapter is checked again so only accepting ones receive it.
    if (logger.adapters.any { it.filter.d(TAG, moduleTags) }) {
        val message = "composition of ActivityHubUpsellCardModule, state=$uiState"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, moduleTags)) {
                adapter.d(TAG, moduleTags.distinct(), message)
            }
        }
    }

    // Read during composition because the click lambda below runs outside composition, where
    // CompositionLocals cannot be read.
    val modal = LocalModal.current

    when (uiState) {
        // Loading draws nothing, so the module takes no space until a variant arrives.
        ActivityHubUpsellCardViewModel.UiState.Loading -> Unit
        is ActivityHubUpsellCardViewModel.UiState.Promo -> {
            // The " promo <key>" name is built the same way for the click event, so view and click
            // events carry the same promotion name.
            LaunchedEffect(_id, uiState.variant.key) {
                analyticsLogger.logModuleViewedEvent(_id, suffix = " promo ${uiState.variant.key}")
            }
            YourActivitiesContainer(uiState.variant, modifier) {
                // promoTitle and promoBody take precedence over headline and body; for example,
                // with promoTitle null and headline "SPEED", "SPEED" is passed on and then dropped
                // by PromoState because it has no colon.
                PromoState(
                    variant = uiState.variant,
                    headlineDefault = promoTitle ?: headline,
                    bodyDefault = promoBody ?: body,
                    onClick = {
                        analyticsLogger.logClickEvent(
                            _id,
                            "${uiState.variant.key}-promo-cta",
                            upsellPlacement = " promo ${uiState.variant.key}",
                        )
                        modal.show(variant = ModalVariant.Wrap(dismissible = true)) {
                            // The modal gets the variant and a callback that dismisses it through
                            // the same modal host.
                            WeatherForYourLifeModal(
                                uiState.variant,
                                { modal.dismiss() },
                            )
                        }
                    },
                )
            }
        }
    }
}

@Composable
private fun PromoState(
    variant: ActivityVariant,
    headlineDefault: String?,
    bodyDefault: String?,
    onClick: () -> Unit,
) {
    // The container's test tag includes variant.key, so it is distinct for each variant.
    ActivitiesDriverCard(
        variant = variant,
        onCtaClick = onClick,
        testTag = "yourActivitiesPromo_${variant.key}",
        headlineKeyOverride = headlineDefault?.takeIf(::isTranslationKey),
        bodyKeyOverride = bodyDefault?.takeIf(::isTranslationKey),
    )
}

/**
 * A ":" marks a translation key (e.g. "Routine:activitiesDriverHeadlineRunning"); only such keys are
 * passed on as card defaults.
 */
private fun isTranslationKey(value: String?): Boolean = value?.contains(":") == true

/**
 * Full-width, padded column hosting the Your Activities content.
 */
@Composable
@Suppress("ModifierReused")
private fun YourActivitiesContainer(
    variant: ActivityVariant,
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    // The caller's modifier comes first, then full width, padding from LocalHorizontalPadding with
    // 12 dp vertical, and the test tag.
    Column(
        modifier
            .fillMaxWidth()
            .padding(horizontal = LocalHorizontalPadding.current, vertical = 12.dp)
            .testTag("yourActivitiesModule_${variant.key}"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        content()
    }
}

@ScreenClasses
@Composable
fun YourActivitiesPromoStatePreview() {
    // Supplies the translation strings and preview dependencies, including the get() defaults for
    // logger and analyticsLogger.
    PreviewDependencyProvider(
        PreviewResourceProvider(translations = previewUpsellStrings),
    ) {
        // "SPEED" contains no colon, so the card receives no headline default.
        ActivityHubUpsellCardModule(
            _id = "preview",
            headline = "SPEED",
            body = null,
            ctaText = null,
            subtitle = null,
            primaryActions = null,
            imageUrl = null,
        )
    }
}
