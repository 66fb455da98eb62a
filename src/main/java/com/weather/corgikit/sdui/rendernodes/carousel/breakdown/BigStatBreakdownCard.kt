package com.weather.corgikit.sdui.rendernodes.carousel.breakdown

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.weather.corgikit.sdui.designlib.carousels.elements.datacarouselcard.TodayBreakdown
import com.weather.corgikit.staticassets.StaticAssetsRepository
import com.weather.corgikit.viewmodel.LocalPostIndexId
import com.weather.corgikit.viewmodel.createDisposeEffect
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.compose.get
import org.koin.androidx.viewmodel.ext.android.toExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

@Composable
internal fun BigStatBreakdownCard(
    _id: String,
    _name: String,
    _type: String,
    modifier: Modifier,
    title: String?,
    subtitle: String?,
    value: String?,
    unit: String?,
    badge: String?,
    label: String?,
    caption: String?,
    attributes: ImmutableMap<String, String>?,
    color: String?,
    icon: String?,
    items: ImmutableList<String>?,
    footer: String?,
    note: String?,
    extra: String?,
    extraNote: String?,
    details: ImmutableList<String>?,
    logger: Logger? = get<Logger>(),
) {
    // The card is rebuilt on every recomposition; since it is data-class content, equal inputs
    // keep the same view model data.
    val breakDownCard = BreakdownCard(
        title = title,
        subtitle = subtitle,
        value = value,
        unit = unit,
        label = label,
        badge = badge,
        caption = caption,
        attributes = attributes,
        color = color,
        icon = icon,
        items = items,
        footer = footer,
        note = note,
        extra = extra,
        extraNote = extraNote,
        details = details
    )
    val sduiViewModelData = AllergyPollenBreakdownViewModelData(_id, breakDownCard)
    val viewModelLogger: Logger = get()
    val repository: StaticAssetsRepository = get()
    // One view model per card id and post index, for example id "a1" at index 3 gives
    // "a1-AllergyPollenBreakdownViewModel-3-null".
    val viewModelId = sduiViewModelData.id + "-" +
        AllergyPollenBreakdownViewModel::class.simpleName + "-" +
        LocalPostIndexId.current + "-" + null
    // The factory is rebuilt only when card content changes, so new parameters reach the factory
    // only then.
    val customViewModelFactory = remember(sduiViewModelData) { { parametersOf(sduiViewModelData) } }
    // Throws IllegalStateException when composed outside a ViewModelStoreOwner.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val defaultCreationExtras = defaultExtras(viewModelStoreOwner)
    val scope = GlobalContext.get().scopeRegistry.rootScope
    val allergyBreakdownViewModel = resolveViewModel(
        AllergyPollenBreakdownViewModel::class,
        viewModelStoreOwner.viewModelStore,
        viewModelId,
        (viewModelStoreOwner as? NavBackStackEntry)?.arguments?.toExtras(viewModelStoreOwner)
            ?: defaultCreationExtras,
        null,
        scope,
        customViewModelFactory
    )

    val staticAssetsState = repository.staticAssets.collectAsState()
    val postIndexId = LocalPostIndexId.current

    // The effect is disposed and re-run whenever the data or the post index changes.
    DisposableEffect(sduiViewModelData, staticAssetsState, postIndexId) {
        sduiViewModelData.createDisposeEffect(logger = viewModelLogger, viewModel = allergyBreakdownViewModel)(this)
    }

    TodayBreakdown(
        allergyBreakdownViewModel.uiState,
    )
}
