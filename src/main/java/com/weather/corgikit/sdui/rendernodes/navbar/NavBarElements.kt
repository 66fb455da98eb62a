/*
 * The elements a server-driven nav bar places in its slots: the location pill, the profile and
 * meatball buttons, a generic icon button, the logo, a text label, a share button and an action
 * button. Round buttons take the style of the bar's colour scheme (LocalNavPillColorScheme when a
 * bar provides one, else the element's own colorScheme key, else the scheme's default). Every tap
 * logs an analytics click for the element's id before its actions run, in list order.
 */
package com.weather.corgikit.sdui.rendernodes.navbar

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.resources.WeatherIconResourceProvider
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.designlib.navigation.elements.ColorScheme
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.NavPill
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.view.LocalNavigation
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.resources.AppColors
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.getAppColors
import com.weather.resources.resolveByName
import com.weather.util.enums.EnumConverter
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import java.util.Locale
import org.koin.androidx.compose.get

/**
 * The bar's scheme when one is provided; else the scheme whose key matches [colorScheme] ignoring
 * case; else the scheme's default.
 */
@Composable
private fun resolveColorScheme(colorScheme: String?): ColorScheme =
    LocalNavPillColorScheme.current
        ?: ColorScheme.values().firstOrNull {
            it.key.lowercase(Locale.ROOT) == colorScheme?.lowercase(Locale.ROOT)
        }
        ?: (ColorScheme.values().first() as EnumConverter<ColorScheme>).default

/** The round-button style of each scheme, as the nav bar's button combo draws them. */
private fun ColorScheme.roundButtonStyle(colors: AppColors): RoundButtonStyle = when (this) {
    ColorScheme.OnLight -> RoundButtonStyle.Custom(
        RoundButtonStyle.OnLight.tint,
        RoundButtonStyle.OnLight.tintDisabled,
        colors.koala40_80,
        colors.panther5,
    )

    ColorScheme.OnDark -> RoundButtonStyle.Custom(
        RoundButtonStyle.OnDark.tint,
        RoundButtonStyle.OnDark.tintDisabled,
        colors.whale15,
        colors.panther5,
    )

    ColorScheme.OnImage -> RoundButtonStyle.OnBlur
}

/**
 * The location pill: the viewed location's name, the current weather icon and, when the viewed
 * location is the device location, the location icon. A tap opens [pageKey].
 */
@Composable
fun NavPillNode(
    modifier: Modifier,
    _id: String,
    colorScheme: String,
    pageKey: String,
    hasBackgroundColor: Boolean?,
    analyticsLogger: AnalyticsLogger = get(),
    weatherIconResourceProvider: WeatherIconResourceProvider = get(),
) {
    val viewModel = sduiViewModel<NavPillViewModel>(GenericIdData(_id))
    val ui = viewModel.uiState
    val navigation = LocalNavigation.current
    val location = ui.viewedLocation
    NavPill(
        modifier = modifier.testTagId(_id),
        title = location?.nickname ?: location?.displayName.orEmpty(),
        weatherIcon = ui.iconCode?.let { weatherIconResourceProvider.drawable(it) },
        colorScheme = resolveColorScheme(colorScheme),
        showLocationIcon = ui.showLocationIcon,
        currentLocationIcon = ui.locationIcon,
        compact = hasBackgroundColor,
    ) {
        analyticsLogger.logClickEvent(_id, "locationPill")
        navigation.navigateTo(PageKey(pageKey))
    }
}

/**
 * The profile button: a registered user's first-name initial in a circle, else the profile icon.
 * A tap opens [pageKey].
 */
@Composable
fun NavProfileButton(
    _id: String,
    modifier: Modifier,
    colorScheme: String,
    pageKey: String,
    analyticsLogger: AnalyticsLogger = get(),
) {
    val viewModel = sduiViewModel<NavProfileViewModel>(GenericIdData(_id))
    val scheme = resolveColorScheme(colorScheme)
    val navigation = LocalNavigation.current
    val onTap = {
        analyticsLogger.logClickEvent(_id, "profile")
        navigation.navigateTo(PageKey(pageKey))
    }
    Box(modifier = Modifier.wrapContentWidth(), contentAlignment = Alignment.TopStart) {
        when (val type = viewModel.uiState.profileButtonType) {
            is NavProfileViewModel.ProfileButtonType.Registered -> {
                val colors = getAppColors()
                val background = when (scheme) {
                    ColorScheme.OnLight -> colors.koala40_80
                    ColorScheme.OnDark -> colors.whale15
                    ColorScheme.OnImage -> colors.panther80
                }
                LocalizedText(
                    text = type.firstNameInitial,
                    modifier = modifier
                        .size(36.dp)
                        .clip(CircleShape)
                        .testTagId("profileButton")
                        .clickable { onTap() }
                        .background(background)
                        .wrapContentSize(),
                    style = AppTheme.typography.displaySmall,
                    color = LightColors.pureWhite
                )
            }

            else -> RoundButton(
                modifier = modifier.testTagId("profileButton"),
                style = scheme.roundButtonStyle(getAppColors()),
                icon = R.drawable.ic_profile_person,
                onClick = onTap,
            )
        }
    }
}

/** The overflow ("meatball") button; a tap runs [onTap]. */
@Composable
fun NavMeatballMenuButton(
    _id: String,
    modifier: Modifier,
    onTap: ImmutableList<Action>?,
    colorScheme: String,
    analyticsLogger: AnalyticsLogger = get(),
) {
    RoundButton(
        modifier = modifier.testTagId(_id),
        style = resolveColorScheme(colorScheme).roundButtonStyle(getAppColors()),
        icon = R.drawable.ic_overflow_menu_horizontal,
    ) {
        analyticsLogger.logClickEvent(_id, "meatballMenu")
        onTap?.forEach { it() }
    }
}

/**
 * A round button showing the drawable named [icon] (the plus icon when it names none); a tap runs
 * [onTap]. [screenReader] is the button's content description. A screen's
 * LocalGenericNavbarButtonOverride takes precedence over all three.
 */
@Composable
fun GenericNavbarButton(
    _id: String,
    modifier: Modifier,
    icon: String?,
    onTap: ImmutableList<Action?>?,
    screenReader: String?,
    analyticsLogger: AnalyticsLogger = get(),
) {
    val provider = LocalResourceProvider.current
    val override = LocalGenericNavbarButtonOverride.current
    // A screen's override without a tap hides the button.
    if (override != null && override.onTap == null) return
    val shownIcon = override?.icon ?: icon
    val shownScreenReader = override?.screenReader ?: screenReader
    RoundButton(
        modifier = modifier.testTagId(_id),
        style = resolveColorScheme(null).roundButtonStyle(getAppColors()),
        contentDescription = shownScreenReader?.let { provider.string(it) },
        icon = shownIcon?.let { provider.drawable(it) } ?: R.drawable.ic_plus,
    ) {
        analyticsLogger.logClickEvent(_id, shownIcon)
        override?.onTap?.invoke() ?: onTap?.forEach { it?.invoke() }
    }
}

/** The app's logo. */
@Composable
fun NavLogo(_id: String, modifier: Modifier) {
    Image(
        painter = painterResource(R.drawable.twc_logo),
        contentDescription = null,
        modifier = modifier
            .height(36.dp)
            .testTagId(_id),
    )
}

/**
 * A line of text: [font] names a style of the app's typography (body text when it names none) and
 * [foregroundColor] a colour of the app's palette (white when it names none).
 */
@Composable
fun LabelElement(_id: String, modifier: Modifier, text: String, font: String?, foregroundColor: String?) {
    val typography = AppTheme.typography
    val style = when (font) {
        "displaySmall" -> typography.displaySmall
        "bodySRegular" -> typography.bodySRegular
        else -> typography.bodyMRegular
    }
    LocalizedText(
        text = text,
        modifier = modifier.testTagId(_id),
        style = style,
        color = getAppColors().resolveByName(foregroundColor, LightColors.pureWhite),
    )
}

/** A share button: a tap opens the system share sheet for the app's page. */
@Composable
fun ShareElement(_id: String, modifier: Modifier, analyticsLogger: AnalyticsLogger = get()) {
    val context = LocalContext.current
    val provider = LocalResourceProvider.current
    RoundButton(
        modifier = modifier.testTagId(_id),
        style = resolveColorScheme(null).roundButtonStyle(getAppColors()),
        contentDescription = provider.string("Share:share"),
        icon = R.drawable.ic_share,
    ) {
        analyticsLogger.logClickEvent(_id, "share")
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/**
 * A button with an optional image (a drawable name) and title; [style] names the colour scheme
 * of the button. A tap runs [onTapActions].
 */
@Composable
fun ActionButtonModule(
    _id: String,
    modifier: Modifier,
    imageName: String?,
    title: String?,
    style: String?,
    onTapActions: ImmutableList<Action>?,
    analyticsLogger: AnalyticsLogger = get(),
) {
    val provider = LocalResourceProvider.current
    RoundButton(
        modifier = modifier.testTagId(_id),
        style = resolveColorScheme(style).roundButtonStyle(getAppColors()),
        contentDescription = title?.let { provider.string(it) },
        icon = imageName?.let { provider.drawable(it) } ?: R.drawable.ic_plus,
    ) {
        analyticsLogger.logClickEvent(_id, title)
        onTapActions?.forEach { it() }
    }
}
