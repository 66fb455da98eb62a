/*
 * Renders a server-driven content banner: the composable looks up a view model by id, collects its
 * UI state, and on Success passes the banner's text, matched icon and resolved colors to
 * ContentBannerContent, while Hidden draws nothing. Colors are resolved against LightColors
 * whatever the active theme, and taps go to the view model's onBannerTapped.
 */
package com.weather.corgikit.sdui.rendernodes.contentbanner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.weather.resources.AppColors
import com.weather.resources.LightColors
import com.weather.resources.resolveByName

@Composable
fun ContentBannerModule(_id: String, modifier: Modifier = Modifier) {

    val model = ContentBannerViewModel.get(_id)
    val state by model.uiState.collectAsState()

    // Copying the delegated state into a local value lets each branch smart-cast it.
    when (val currentState = state) {
        is ContentBannerViewModel.UiState.Success -> {
            val banner = currentState.banner
            val locked = resolveLockedBannerColors(banner.bannerColor)

            ContentBannerContent(
                title             = banner.header,
                subtitle          = banner.subheader,
                icon              = ContentBannerIcon.values().firstOrNull {
                    // The icon key is matched without regard to case, so a null or unknown icon
                    // name leaves the banner with no icon.
                    it.key.lowercase() == banner.icon?.lowercase()
                },
                backgroundColor   = locked.background,
                contentColor      = locked.foreground,
                onClick           = model::onBannerTapped,
                modifier          = modifier
            )
        }

        ContentBannerViewModel.UiState.Hidden -> {}
    }
}

/**
 * For example, "Canary30" lowercases to "canary30" and gives frogYellow30 on panther. Any
 * unmatched name goes to resolveByName in its original casing, with whale3 as the fallback.
 */
fun AppColors.resolveBannerColors(bannerColor: String): BannerColors =
    when (bannerColor.lowercase()) {
        "yellow", "canary30" -> BannerColors(frogYellow30, panther)
        "blue"               -> BannerColors(whale3, pureWhite)
        "green"              -> BannerColors(iguana60, pureWhite)
        else                 -> BannerColors(resolveByName(name = bannerColor, fallback = whale3), pureWhite)
    }

/**
 * Resolves banner colors against [LightColors] only, so banner colors stay locked to a single
 * palette regardless of the active theme.
 */
fun resolveLockedBannerColors(bannerColor: String): BannerColors =
    LightColors.resolveBannerColors(bannerColor)
