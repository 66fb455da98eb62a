/*
 * Builds the radar layers menu as Compose UI. `LayersMenu` reads a `SettingsState` and lays out an
 * optional stacked map preview, then a lazy list of add-on rows (`AddOn`) and overlay rows
 * (`OverlayOption`). Each row reports taps back through the caller's callbacks with the requested
 * new selection, so the caller owns all selection state and the menu only redraws from the next
 * `settings`. `isPremium` decides whether the preview appears, whether headers scroll or stay
 * pinned, and how each row reacts to taps. The file ends with the rich-text formatters, a
 * conditional background modifier and two tables of upsell placement labels.
 */
package com.weather.corgikit.maps

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.rememberStaticAssetsUrl
import com.weather.corgikit.maps.RadarSettingsViewModel.SettingsState
import com.weather.corgikit.maps.config.AddOnLayerConfiguration
import com.weather.corgikit.maps.config.OverlayConfiguration
import com.weather.corgikit.sdui.designlib.premium.subelements.PremiumTag
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.Switch
import com.weather.corgikit.sdui.designlib.utils.elements.Formatter
import com.weather.corgikit.sdui.designlib.utils.elements.FormatterType
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedRichTextView
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.designlib.utils.elements.Type
import com.weather.resources.AppTheme
import com.weather.resources.LocalTypography
import com.weather.resources.appColors
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import org.koin.compose.koinInject

/**
 * Stateless over selection: every row shows `selected` from `settings` and asks for a change
 * through a callback instead of flipping a local value.
 */
@Suppress("LongParameterList")
@Composable
internal fun LayersMenu(
	settings: SettingsState,
	onOverlaySelected: (overlay: OverlayConfiguration, selected: Boolean) -> Unit,
	onAddOnSelectionChange: (layer: AddOnLayerConfiguration, selected: Boolean, isPremium: Boolean) -> Unit,
	isPremium: Boolean,
	modifier: Modifier = Modifier,
	resourceProvider: ResourceProvider = koinInject(),
	analyticsLogger: AnalyticsLogger = koinInject(),
	appStateRepository: AppStateRepository = koinInject()
) {
	// Starts at the default unit system's key and switches once the repository flow emits, so an
	// overlay's description can change from the standard to the metric text after the first frame.
	val unitsPreference by appStateRepository.flow { upsxUnitsPreference }
		.collectAsState(initial = AppState.UnitSystem.defaultSystem.key)
	Column(modifier = modifier.background(appColors.dove)) {
		// The preview is only composed for premium users, so non-premium users see the list
		// directly under the 1 dp spacer.
		if (isPremium) {
			MapPreview(
				settings,
				Modifier
					.padding(top = 0.77.dp)
					.fillMaxWidth()
					.aspectRatio(DESIGNED_PREVIEW_WIDTH / DESIGNED_PREVIEW_HEIGHT)
					.testTagId("mapPreview"),
				resourceProvider
			)
		}
		Spacer(modifier = Modifier.height(1.dp))
		LazyColumn {
			this.item { MapLayerHeader() }
			when (isPremium) {
				true -> item { MapAddOnHeader() }
				// For non-premium users the add-on header sticks to the top of the list while its
				// rows scroll under it, and for premium users it scrolls away with the rows.
				false -> stickyHeader { MapAddOnHeader() }
			}
			// Rows are keyed by add-on id so Compose keeps each row's identity when the list
			// changes, which means ids must be unique within `settings.addOns`.
			items(settings.addOns.size, key = { settings.addOns[it].addOn.id }) {
				val selectedAddOn = settings.addOns[it]
				AddOn(
					addOn = selectedAddOn.addOn,
					selected = selectedAddOn.selected,
					isPremium = isPremium,
					toggleAddOn = { onAddOnSelectionChange(selectedAddOn.addOn, it, isPremium) },
					resourceProvider = resourceProvider
				)
			}
			item { MapLayerHeader() }
			when (isPremium) {
				true -> item { MapLayerHeader() }
				false -> stickyHeader { MapLayerHeader() }
			}
			// Overlay rows have no key, so their identity follows list position.
			items(settings.overlays.size) {
				val option = settings.overlays[it]
				OverlayOption(
					unitsPreference = unitsPreference,
					configuration = option.configuration,
					selected = option.selected,
					isPremium = isPremium,
					resourceProvider = resourceProvider,
					onOverlaySelect = { onOverlaySelected(option.configuration, !option.selected) },
					modifier = Modifier
				)
			}
		}
	}
}

@Composable
fun MapAddOnHeader() {
	Column {
		LocalizedText(
			"Maps:addOns",
			modifier = Modifier
				.padding(horizontal = 15.88.dp)
				.testTagId("addonTitle"),
			style = LocalTypography.current.bodyLBold,
			color = appColors.panther,
			overflow = TextOverflow.Ellipsis
		)
		Spacer(modifier = Modifier.height(12.dp))
		LocalizedText(
			"Maps:addOnsDescription",
			modifier = Modifier
				.padding(horizontal = 15.88.dp)
				.testTagId("addonDescription"),
			style = LocalTypography.current.bodyMRegular,
			color = appColors.panther,
			overflow = TextOverflow.Ellipsis
		)
		Spacer(modifier = Modifier.height(15.dp))
	}
}

@Composable
fun MapLayerHeader() {
	Column {
		LocalizedText(
			"Maps:mapLayers",
			modifier = Modifier
				.padding(horizontal = 15.88.dp)
				.testTagId("mapLayerTitle"),
			style = LocalTypography.current.bodyLBold,
			color = appColors.panther,
			overflow = TextOverflow.Ellipsis
		)
		Spacer(modifier = Modifier.height(12.dp))
		LocalizedText(
			"Maps:mapLayersDescription",
			modifier = Modifier
				.padding(horizontal = 15.88.dp)
				.testTagId("mapLayerDescription"),
			style = LocalTypography.current.bodyMRegular,
			color = appColors.panther,
			overflow = TextOverflow.Ellipsis
		)
		Spacer(modifier = Modifier.height(19.dp))
	}
}

/**
 * Draws every preview layer in the same box in list order, so later layers paint over earlier
 * ones, each faded by its own `opacity`; an empty list leaves the box blank.
 */
@Composable
private fun MapPreview(state: SettingsState, modifier: Modifier = Modifier, resourceProvider: ResourceProvider) {
	Box(modifier = modifier) {
		state.previewLayers.forEach { layer ->
			AsyncImage(
				model = layer.url,
				contentDescription = resourceProvider.string("Common:previewOfMap"),
				modifier = Modifier.fillMaxWidth(),
				alignment = Alignment.Center,
				contentScale = ContentScale.Crop,
				alpha = layer.opacity
			)
		}
	}
}

@Composable
internal fun AddOn(
	addOn: AddOnLayerConfiguration,
	selected: Boolean,
	isPremium: Boolean,
	toggleAddOn: (Boolean) -> Unit,
	resourceProvider: ResourceProvider,
	modifier: Modifier = Modifier
) {
	// The intrinsic minimum height gives the row a bounded height, so the switch's `fillMaxHeight`
	// box matches the row's content height and the switch can centre vertically.
	Column(
		modifier = modifier
			.height(IntrinsicSize.Min)
			.fillMaxWidth()
			.then(
				when (isPremium) {
					false -> Modifier
					true -> Modifier.clickable { toggleAddOn(!selected) }
				}
			)
			.padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp)
			.testTagId(addOn.id)
	) {
		// Non-premium rows get a 4 dp spacer where premium rows get the tag plus a 3 dp spacer.
		when (isPremium) {
			false -> Spacer(modifier = Modifier.height(4.dp))
			true -> {
				PremiumTag(
					text = "Premium:premiumCapital"
				)
				Spacer(modifier = Modifier.height(3.dp))
			}
		}
		Row(verticalAlignment = Alignment.Top) {
			Icon(
				painter = painterResource(resourceProvider.drawable(addOn.icon)),
				contentDescription = addOn.icon,
				modifier = Modifier
					.padding(top = 5.dp)
					.testTagId("icon"),
				tint = appColors.panther
			)
			Spacer(modifier = Modifier.width(12.dp))
			LocalizedRichTextView(
				tKey = addOn.descriptionTKey.orEmpty(),
				modifier = Modifier
					.weight(1f)
					.testTagId("description"),
				style = AppTheme.typography.bodyMRegular.copy(color = appColors.panther),
				formatters = createDescriptionFormatters(),
				onClick = when (isPremium) {
					// Tapping the description toggles the add-on only for premium users; for
					// others the text gets no click handler.
					true -> { -> toggleAddOn(!selected) }
					false -> null
				},
				overflow = TextOverflow.Ellipsis
			)
			Spacer(modifier = Modifier.width(24.dp))
			Box(modifier = Modifier.fillMaxHeight()) {
				Switch(
					checked = selected,
					modifier = Modifier
						.align(Alignment.Center)
						.testTagId("switch"),
					onCheckedChange = toggleAddOn
				)
			}
		}
	}
}

@Composable
internal fun OverlayOption(
	unitsPreference: String,
	configuration: OverlayConfiguration,
	selected: Boolean,
	isPremium: Boolean,
	resourceProvider: ResourceProvider,
	onOverlaySelect: () -> Unit,
	modifier: Modifier = Modifier
) {
	// The row acts as one radio-style option: the whole area is selectable, and the light
	// background appears only while it is selected.
	Column(
		modifier =
			modifier
				.fillMaxWidth()
				.optionalBackground(appColors.elephant30, selected)
				.selectable(
					selected = selected,
					onClick = onOverlaySelect,
					role = Role.RadioButton
				)
				.padding(start = 16.dp, top = 11.dp, end = 16.dp, bottom = 16.dp)
				.testTagId(configuration.id)
	) {
		when (isPremium) {
			true -> PremiumTag(text = "Premium:premiumCapital", modifier = Modifier.padding(bottom = 1.dp))
			false -> Spacer(modifier = Modifier.height(5.dp))
		}

		Row {
			// Metric users get the metric description when the overlay defines one and otherwise
			// fall back to the default key; every other unit system always uses the default key.
			val tKey = if (unitsPreference == AppState.UnitSystem.Metric.key) {
				configuration.descriptionTKeyMetric ?: configuration.descriptionTKey
			} else {
				configuration.descriptionTKey
			}
			LocalizedRichTextView(
				tKey = tKey,
				modifier = Modifier
					.weight(1f)
					.testTagId("description"),
				style = AppTheme.typography.bodyMRegular.copy(color = appColors.panther),
				formatters = createDescriptionFormatters(),
				onClick = onOverlaySelect,
				overflow = TextOverflow.Ellipsis
			)
			Spacer(modifier = Modifier.width(16.dp))
			Box(
				modifier =
					Modifier
						.size(64.dp)
						.clip(MaterialTheme.shapes.medium),
				contentAlignment = Alignment.TopStart
			) {
				// A null thumbnail gives the image a null model, so the 64 dp box shows no
				// picture, but the checkmark overlay still appears when the row is selected.
				AsyncImage(
					model =
						configuration.thumbnail?.let { thumbnail -> rememberStaticAssetsUrl { thumbnail } },
					contentDescription = null,
					modifier = Modifier.fillMaxSize().testTagId("image"),
					alignment = Alignment.Center,
					contentScale = ContentScale.Fit
				)
				// When selected, a dimming surface fills the thumbnail box and centres nothing
				// itself; the checkmark keeps its own size through `ContentScale.None`.
				if (selected) {
					Surface(
						color = appColors.black30,
						contentColor = Color.Unspecified,
						modifier = Modifier.fillMaxSize().testTagId("image")
					) {
						Image(
							painter = painterResource(com.weather.corgikit.R.drawable.ic_checkmark),
							contentDescription = resourceProvider.string("Common:layerSelected"),
							modifier = Modifier.testTagId("selected"),
							contentScale = ContentScale.None
						)
					}
				}
			}
		}
	}
}

/**
 * Both the "bold" and "boldText" tags in a description resolve to the same bold body style, so
 * either tag name renders the same.
 */
@Composable
internal fun createDescriptionFormatters(): ImmutableList<Formatter> =
	persistentListOf(
		Formatter("bold", listOf(Type(FormatterType.style, AppTheme.typography.bodyMBold))),
		Formatter("boldText", listOf(Type(FormatterType.style, AppTheme.typography.bodyMBold)))
	)

private const val DESIGNED_PREVIEW_HEIGHT = 235.23f

private const val DESIGNED_PREVIEW_WIDTH = 375f

/**
 * Returns the receiver unchanged when `addBackground` is false, so it can sit inside a modifier
 * chain without breaking it.
 */
fun Modifier.optionalBackground(color: Color, addBackground: Boolean): Modifier =
	if (addBackground) {
		this.background(color)
	} else {
		this
	}

/**
 * Maps add-on ids to the upsell placement labels of their locked versions.
 */
internal val RADAR_ADD_ON_UPSELL_PLACEMENTS =
	mapOf("windstream" to "radar layer_windstream lock", "wildfires" to "radar layer_wildfires lock")

/**
 * Maps overlay ids to the upsell placement labels of their locked versions.
 */
internal val RADAR_OVERLAY_UPSELL_PLACEMENTS = mapOf(
	"snow_48hr_future" to "radar layer_snowfall lock",
	"radar_72hr" to "ultra long range 72-hr radar"
)
