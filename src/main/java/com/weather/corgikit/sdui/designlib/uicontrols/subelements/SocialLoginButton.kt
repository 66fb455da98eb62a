/*
 * Compose previews that render the Google social button in its sign-up and sign-in forms, plus two
 * localized labels in the app's volcano color. Each function stands alone, with no shared state
 * and no required call order.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.subelements

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.getAppColors

@Preview
@Composable
fun renderLoginText() {
    LocalizedText(
        text = "Login",
        color = getAppColors().volcano
    )
}

@Preview
@Composable
fun renderSignUpButton(){

        // Full width with content-wrapped height, so the preview shows the button across the row
        // without a fixed height.
        val modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()

    // The empty onClick keeps the preview inert; only the description differs from the sign-in
    // preview below.
    SocialSignInButton(
        modifier = modifier,
        logo = R.drawable.google_logo,
        description = "Sign Up with Google",
        onClick = {}
    )
}

@Preview
@Composable
fun renderSignInButton(){

        val modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()

    SocialSignInButton(
        modifier = modifier,
        logo = R.drawable.google_logo,
        description = "Sign in with Google",
        onClick = {}
    )
}

@Preview
@Composable
fun renderSignUpText() {
    LocalizedText(
        text = "Sign Up",
        color = getAppColors().volcano
    )
}
