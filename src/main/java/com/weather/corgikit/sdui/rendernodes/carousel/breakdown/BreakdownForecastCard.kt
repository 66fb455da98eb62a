package com.weather.corgikit.sdui.rendernodes.carousel.breakdown

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.weather.corgikit.sdui.designlib.carousels.elements.datacarouselcard.ForecastBreakdown
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import org.koin.androidx.compose.get

/**
 * Maps one forecast card node onto the pollen breakdown view model. Every card field may be null
 * and is passed on as given.
 */
@Composable
fun BreakdownForecastCard(
    _id: String, 
    _name: String, 
    _type: String, 
    modifier: Modifier,
    title: String?,
    subtitle: String?,    
    iconUrl: String?, 
    caption: String?,
    highValue: String?,
    lowValue: String?,     
    precipitation: String?, 
    attributes: ImmutableMap<String, String>?, 
    note: String?,
    footer: String?,
    items: ImmutableList<@JvmSuppressWildcards String>?,
    badge: String?,
    label: String?,
    hint: String?,
    extra: String?,
    details: ImmutableList<@JvmSuppressWildcards String>?,  
    logger: Logger? = get(), 
) {
    // Only _id sits outside BreakdownCard, as the view model data's id. The remaining fields
    // travel together as one card.
    val viewModel =
        sduiViewModel<AllergyPollenBreakdownViewModel>(
            AllergyPollenBreakdownViewModelData(
                id = _id,
                breakDownCard = BreakdownCard(
                    title = title,
                    subtitle = subtitle,
                    iconUrl = iconUrl,
                    caption = caption,
                    lowValue = lowValue,
                    highValue = highValue,
                    precipitation = precipitation,
                    attributes = attributes,
                    note = note,
                    footer = footer,
                    items = items,
                    badge = badge,
                    label = label,
                    hint = hint,
                    extra = extra,
                    details = details,     
                )
            )
        )

    // Drawing reads the view model's uiState, not the parameters above.
    ForecastBreakdown(viewModel.uiState)
}
