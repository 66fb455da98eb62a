/*
 * Builds the account details settings screen on top of the shared settings detail scaffold, and
 * adds four preview variants. The screen receives the screen title and the back-navigation data,
 * and passes them to SettingsDetailScreen. It then stacks up to three optional blocks in one
 * padded column. Each block appears only when its input is present: a non-empty field list, a
 * non-null sign-out action and a non-null switch-account prompt. The previews differ only in their
 * sample data, so each one shows a different state of those inputs.
 */
package com.weather.corgikit.ui.stateless.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.weather.corgikit.ui.stateless.StatelessPreviewScaffold
import com.weather.corgikit.ui.stateless.components.AppButton
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId

/**
 * Account details settings sub-screen: one rounded `elephant30` card holding the field rows
 * (shown only when there are fields), with an optional full-width Sign out button and an
 * optional switch-account prompt below.
 */
@Composable
fun AccountDetailsScreen(
    data: AccountDetailsScreenData,
    navBar: SettingsNavBarData,
    modifier: Modifier = Modifier,
) {
    // The title and the fixed "accountDetailsPage" test tag go to the shared scaffold together
    // with navBar and the caller's modifier; everything in the trailing lambda becomes the
    // scaffold's body.
    SettingsDetailScreen(
        data = SettingsDetailScreenData(title = data.title, testTag = "accountDetailsPage"),
        navBar = navBar,
        modifier = modifier,
    ) {
        // The outer column applies RowHorizontalPadding on both sides and no vertical padding, so
        // the card, the button and the prompt all line up on the same side inset and stack from
        // the top.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = RowHorizontalPadding, vertical = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // With an empty fields list the card is skipped entirely, so no empty rounded
            // background is drawn; the sign-out spacer still appears when signOut is set, leaving
            // the button 32 dp below the top of the column.
            if (data.fields.isNotEmpty()) {
                // Modifier order matters here. clip comes before background so the elephant30 fill
                // takes the rounded large shape, and padding comes after background so the insets
                // fall inside the coloured area.
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .clip(AppTheme.shapes.large)
                            .background(appColors.elephant30)
                            .padding(
                                start = CardHorizontalPadding,
                                top = CardTopPadding,
                                end = CardHorizontalPadding,
                                bottom = CardBottomPadding,
                            )
                            .testTagId("accountDetailsCard"),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // A spacer is added only before rows with index > 0, so n fields get n - 1
                    // gaps. For example, three fields get two 24 dp gaps, with nothing added above
                    // the first row or below the last beyond the card padding.
                    data.fields.forEachIndexed { index, field ->
                        if (index > 0) Spacer(Modifier.height(FieldSpacing))
                        SettingsFieldRow(field)
                    }
                }
            }
            // A null signOut drops both the button and the spacer above it.
            data.signOut?.let { signOut ->
                Spacer(Modifier.height(SignOutTopSpacing))
                // The label, click handler and test tag all come from the caller's
                // SettingsActionData; fillMaxWidth stretches the button across the padded column.
                AppButton(
                    label = signOut.label,
                    onClick = signOut.onTap,
                    modifier = Modifier.fillMaxWidth(),
                    testTag = signOut.testTag,
                )
            }
            // A null switchAccount drops both the prompt and its spacer. The 16 dp gap is measured
            // from whatever is above it, which is the card if signOut is null.
            data.switchAccount?.let { switch ->
                Spacer(Modifier.height(SwitchAccountTopSpacing))
                // Unlike the sign-out button, this prompt's test tag is fixed to
                // "switchAccountsLink" rather than taken from the data.
                SettingsLinkPrompt(
                    prompt = switch.prompt,
                    actionLabel = switch.linkLabel,
                    onTap = switch.onTap,
                    testTag = "switchAccountsLink",
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}

/**
 * Full-state preview with three populated fields, a sign-out button and a switch-account prompt.
 */
@ScreenClasses
@Composable
fun AccountDetailsScreenPreview() {
    StatelessPreviewScaffold {
        AccountDetailsScreen(
            data =
                AccountDetailsScreenData(
                    title = "Account Info",
                    fields =
                        listOf(
                            AccountFieldData(key = "name", label = "Name", value = "Alex Sample", trailingIcon = 0),
                            AccountFieldData(key = "email", label = "Email", value = "alex@mail.example", trailingIcon = 0),
                            AccountFieldData(key = "gender", label = "Gender", value = "Female", trailingIcon = 0),
                        ),
                    signOut = SettingsActionData(label = "Sign out", onTap = {}, testTag = "signOutButton"),
                    switchAccount = AccountSwitchPromptData(prompt = "Not you?", linkLabel = "Switch Accounts", onTap = {}),
                ),
            navBar = SettingsNavBarData(onBack = {}),
        )
    }
}

/**
 * Preview of an unset gender, shown as "-" with isValueMuted = true so the muted value style is
 * visible.
 */
@ScreenClasses
@Composable
fun AccountDetailsScreenGenderUnsetPreview() {
    StatelessPreviewScaffold {
        AccountDetailsScreen(
            data =
                AccountDetailsScreenData(
                    title = "Account Info",
                    fields =
                        listOf(
                            AccountFieldData(key = "name", label = "Name", value = "Alex Sample", trailingIcon = 0),
                            AccountFieldData(key = "email", label = "Email", value = "alex@mail.example", trailingIcon = 0),
                            AccountFieldData(key = "gender", label = "Gender", value = "-", trailingIcon = 0, isValueMuted = true),
                        ),
                    signOut = SettingsActionData(label = "Sign out", onTap = {}, testTag = "signOutButton"),
                    switchAccount = AccountSwitchPromptData(prompt = "Not you?", linkLabel = "Switch Accounts", onTap = {}),
                ),
            navBar = SettingsNavBarData(onBack = {}),
        )
    }
}

/**
 * Preview with an email long enough to check how a field row wraps a long value.
 */
@ScreenClasses
@Composable
fun AccountDetailsScreenLongEmailPreview() {
    StatelessPreviewScaffold {
        // Only two fields are passed here, so this preview shows a single 24 dp gap inside the
        // card.
        AccountDetailsScreen(
            data =
                AccountDetailsScreenData(
                    title = "Account Info",
                    fields =
                        listOf(
                            AccountFieldData(key = "name", label = "Name", value = "Alex Sample", trailingIcon = 0),
                            AccountFieldData(
                                key = "email",
                                label = "Email",
                                value = "a.rather.long.sample.address.for.wrapping@mail.example",
                                trailingIcon = 0,
                            ),
                        ),
                    signOut = SettingsActionData(label = "Sign out", onTap = {}, testTag = "signOutButton"),
                    switchAccount = AccountSwitchPromptData(prompt = "Not you?", linkLabel = "Switch Accounts", onTap = {}),
                ),
            navBar = SettingsNavBarData(onBack = {}),
        )
    }
}

/**
 * Preview without the switch-account prompt.
 */
@ScreenClasses
@Composable
fun AccountDetailsScreenNoSwitchAccountPreview() {
    StatelessPreviewScaffold {
        // switchAccount is null, so the column ends at the sign-out button with no trailing
        // spacer.
        AccountDetailsScreen(
            data =
                AccountDetailsScreenData(
                    title = "Account Info",
                    fields =
                        listOf(
                            AccountFieldData(key = "name", label = "Name", value = "Alex Sample", trailingIcon = 0),
                            AccountFieldData(key = "email", label = "Email", value = "alex@mail.example", trailingIcon = 0),
                        ),
                    signOut = SettingsActionData(label = "Sign out", onTap = {}, testTag = "signOutButton"),
                    switchAccount = null,
                ),
            navBar = SettingsNavBarData(onBack = {}),
        )
    }
}

/** Horizontal inset of the field card. */
private val CardHorizontalPadding = 24.dp

/** Top inset of the field card. */
private val CardTopPadding = 32.dp

/** Bottom inset of the field card. */
private val CardBottomPadding = 40.dp

/** Gap between two stacked field rows. */
private val FieldSpacing = 24.dp

/** Gap between the field card and the Sign out button. */
private val SignOutTopSpacing = 32.dp

/** Gap between the Sign out button and the switch-account prompt. */
private val SwitchAccountTopSpacing = 16.dp
