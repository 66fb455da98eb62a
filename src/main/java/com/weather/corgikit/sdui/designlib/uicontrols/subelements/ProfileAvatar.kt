/*
 * Draws a square profile tile for the navbar: a registered user gets their first-name initial as
 * text, an unregistered one gets a create-user icon. Both branches share the same size, rounded
 * clip and background, and the isDark flag switches between fixed LightColors values and theme
 * colors from getAppColors.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.subelements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.corgikit.context.appColorKoala50
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.navbar.NavProfileViewModel
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.getAppColors
import com.weather.resources.interFontFamily
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.testTagId

@Composable
fun ProfileAvatar(
    profileButtonType: NavProfileViewModel.ProfileButtonType,
    resourceProvider: ResourceProvider,
    isDark: Boolean = false
) {
    // isDark gives a 56dp tile in fixed light-palette colors; otherwise the tile is 64dp and its
    // colors come from getAppColors.
    when (profileButtonType) {
        is NavProfileViewModel.ProfileButtonType.Registered -> {
            LocalizedText(
                text = profileButtonType.firstNameInitial,
                modifier = Modifier.size(if (isDark) 56.dp else 64.dp).clip(RoundedCornerShape(8.dp))
                    .background(if (isDark) LightColors.koala10 else getAppColors().panther5)
                    .wrapContentHeight()
                    .testTagId("firstNameInitial"),
                style = AppTheme.typography.displaySmall.copy(lineHeight = if (isDark) 24.sp else 20.sp,
                    textAlign = TextAlign.Center, fontFamily = interFontFamily,
                    fontWeight = if (isDark) FontWeight.Black else
                        FontWeight.Normal, color = if (isDark) LightColors.panther else
                        getAppColors().koala60),
                color = if (isDark) LightColors.panther else
                    getAppColors().koala60,
                textAlign = TextAlign.Center)
        }

        is NavProfileViewModel.ProfileButtonType.UnRegistered -> {
            // The drawable is found by name through resourceProvider, and with a null
            // contentDescription the icon has no accessibility label.
            Icon(
                painterResource(resourceProvider.drawable("create_user_icon")),
                contentDescription = null,
                modifier = Modifier.size(if (isDark) 56.dp else 64.dp).clip(RoundedCornerShape(8.dp))
                    .background(if (isDark) LightColors.koala10 else getAppColors().panther5)
                    .wrapContentHeight()
                    .testTagId("createUserIcon"),
                tint = if (isDark) LightColors.panther else getAppColors().koala50
            )
        }

        // Until the profile state is known nothing is drawn.
        NavProfileViewModel.ProfileButtonType.UnKnown -> {}
    }
}
