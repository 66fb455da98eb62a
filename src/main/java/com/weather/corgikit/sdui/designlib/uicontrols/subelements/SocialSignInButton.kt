package com.weather.corgikit.sdui.designlib.uicontrols.subelements

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * A sign-in button of a social account provider: the provider's [logo], untinted, before the
 * [description] (a translation key), on the secondary CTA style. [onClick] runs on a tap while
 * [enabled].
 */
@Composable
fun SocialSignInButton(
    modifier: Modifier = Modifier,
    @DrawableRes logo: Int,
    enabled: Boolean = true,
    description: String,
    onClick: () -> Unit,
) {
    CtaButton(
        modifier = modifier,
        style = CtaButtonStyle.Secondary,
        leadingContent = {
            Image(
                painter = painterResource(logo),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
        },
        text = description,
        enabled = enabled,
        onClick = onClick,
    )
}
