/*
 * Preview-only composable that renders AccountDetailsContent with fixed sample labels and values,
 * so the account details screen can be inspected in the IDE without live account data.
 */
package com.weather.corgikit.sdui.rendernodes.profile.account

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview(showSystemUi = true, showBackground = true, backgroundColor = 0x00FFFFFF, name = "Setting Details Preview")
private fun accountDetailsPreview() {
    // The four trailing empty lambdas fill the remaining parameters by position, so any action
    // triggered in the preview does nothing.
    AccountDetailsContent(
        firstNameField = "First name",
        firstNameValue = "John",
        emailField = "Email",
        emailFieldValue = "john@example.com",
        passwordField = "Password",
        passwordFieldValue = "********",
        genderField = "Gender",
        genderFieldValue = "Male",
        {},
        {},
        {},
        {}
    )
}
