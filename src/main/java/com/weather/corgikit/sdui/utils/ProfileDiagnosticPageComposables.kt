/*
 * Supplies small stateless composables that each draw one fixed English string for diagnostic
 * profile pages. Field labels take no receiver and call LocalizedText with Color.Blue. Button and
 * action captions are RowScope extensions that call LocalizedText without a color, or in a few
 * cases call the material3 Text directly. None of them take parameters or hold state, so the order
 * of calls does not matter: a caller picks the function with the wording it needs and places it
 * where a label or a button's content goes. Many functions draw the same word under different
 * names, so editing one leaves the others unchanged.
 */
package com.weather.corgikit.sdui.utils

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText

/**
 * Field labels share this shape. They have no receiver, so any composable can call them, and they
 * pass Color.Blue explicitly to LocalizedText. Changing the label color therefore means editing
 * every such function separately.
 */
@Composable
fun renderLonLabel() {
    LocalizedText(
        text = "Lon",
        color = Color.Blue
    )
}

/**
 * The RowScope receiver is never referenced in the body. It only limits callers to a Row content
 * lambda, such as a button's content slot. No color argument is passed, so LocalizedText uses its
 * own default.
 */
@Composable
fun RowScope.renderUpdateSchedulesButton() {
    LocalizedText(
        text = "Update Schedules"
    )
}

@Composable
fun renderNameLabel() {
    LocalizedText(
        text = "Name",
        color = Color.Blue
    )
}

@Composable
fun renderValueLabel() {
    LocalizedText(
        text = "Value",
        color = Color.Blue
    )
}

/**
 * Like the other password labels, this only draws a caption; it neither reads nor holds any
 * password value.
 */
@Composable
fun renderCurrentPasswordLabel() {
    LocalizedText(
        text = "Current Password",
        color = Color.Blue
    )
}

@Composable
fun RowScope.renderBackButton() {
    LocalizedText(
        text = "Back"
    )
}

@Composable
fun RowScope.renderSubmitFormButton() {
    LocalizedText(
        text = "Submit"
    )
}

@Composable
fun RowScope.renderSubmitAltButton() {
    LocalizedText(
        text = "Submit"
    )
}

/**
 * Unlike most captions here, this calls material3 Text rather than LocalizedText. The string is
 * shown exactly as written, using the current local text style and content color.
 */
@Composable
fun RowScope.renderExpireAccessText() {
    Text(
        text = "Expire Access"
    )
}

@Composable
fun RowScope.renderCancelSheetButton() {
    LocalizedText(
        text = "Cancel"
    )
}

@Composable
fun renderEmailFieldLabel() {
    LocalizedText(
        text = "Email",
        color = Color.Blue
    )
}

@Composable
fun renderLatLabel() {
    LocalizedText(
        text = "Lat",
        color = Color.Blue
    )
}

@Composable
fun renderKeyLabel() {
    LocalizedText(
        text = "Key",
        color = Color.Blue
    )
}

@Composable
fun RowScope.renderCancelConfirmButton() {
    LocalizedText(
        text = "Cancel"
    )
}

@Composable
fun RowScope.renderAddPartnerButton() {
    LocalizedText(
        text = "Add Partner"
    )
}

@Composable
fun renderGenderLabel() {
    LocalizedText(
        text = "Gender",
        color = Color.Blue
    )
}

@Composable
fun RowScope.renderCancelOutlineButton() {
    LocalizedText(
        text = "Cancel"
    )
}

@Composable
fun RowScope.renderAddItemButton() {
    LocalizedText(
        text = "Add Item"
    )
}

@Composable
fun RowScope.renderSubmitSaveButton() {
    LocalizedText(
        text = "Submit"
    )
}

@Composable
fun RowScope.renderSubmitDialogButton() {
    LocalizedText(
        text = "Submit"
    )
}

@Composable
fun RowScope.renderSubmitListButton() {
    LocalizedText(
        text = "Submit"
    )
}

@Composable
fun RowScope.renderDeleteRowButton() {
    LocalizedText(
        text = "Delete"
    )
}

@Composable
fun RowScope.renderCancelListButton() {
    LocalizedText(
        text = "Cancel"
    )
}

@Composable
fun renderPasswordCaptionLabel() {
    LocalizedText(
        text = "Password",
        color = Color.Blue
    )
}

@Composable
fun RowScope.renderCancelTertiaryButton() {
    LocalizedText(
        text = "Cancel"
    )
}

@Composable
fun RowScope.renderSubmitSectionButton() {
    LocalizedText(
        text = "Submit"
    )
}

/**
 * Also uses plain Text, and its wording pairs with renderExpireAccessText above.
 */
@Composable
fun RowScope.renderExpireRefreshText() {
    Text(
        text = "Expire Refresh"
    )
}

@Composable
fun RowScope.renderGenerateSampleDataButton() {
    LocalizedText(
        text = "Generate Sample Data"
    )
}

/**
 * Another plain Text caption, so this string does not pass through LocalizedText at all.
 */
@Composable
fun RowScope.renderSendRequestText() {
    Text(
        text = "Send Request"
    )
}

@Composable
fun renderLocaleLabel() {
    LocalizedText(
        text = "Locale",
        color = Color.Blue
    )
}

@Composable
fun renderEmailCaptionLabel() {
    LocalizedText(
        text = "Email",
        color = Color.Blue
    )
}

@Composable
fun renderUserIdHintLabel() {
    LocalizedText(
        text = "User ID",
        color = Color.Blue
    )
}

@Composable
fun RowScope.renderCancelDialogButton() {
    LocalizedText(
        text = "Cancel"
    )
}

@Composable
fun RowScope.renderCancelTopButton() {
    LocalizedText(
        text = "Cancel"
    )
}

@Composable
fun RowScope.renderCancelSecondaryButton() {
    LocalizedText(
        text = "Cancel"
    )
}

@Composable
fun RowScope.renderUpdateButton() {
    LocalizedText(
        text = "Update"
    )
}

@Composable
fun renderUserIdLabel() {
    LocalizedText(
        text = "User ID",
        color = Color.Blue
    )
}

/**
 * Uses plain Text, unlike the many LocalizedText "Cancel" captions in this file. Choosing between
 * them changes which component draws the same word.
 */
@Composable
fun RowScope.renderCancelLinkText() {
    Text(
        text = "Cancel"
    )
}

@Composable
fun RowScope.renderCancelFooterButton() {
    LocalizedText(
        text = "Cancel"
    )
}

@Composable
fun renderPasswordLabel() {
    LocalizedText(
        text = "Password",
        color = Color.Blue
    )
}

/**
 * The location abbreviation is part of the fixed string; nothing in this function selects or reads
 * a location.
 */
@Composable
fun RowScope.renderDeleteAllForNycButton() {
    LocalizedText(
        text = "Delete All for NYC"
    )
}

@Composable
fun renderPasswordHintLabel() {
    LocalizedText(
        text = "Password",
        color = Color.Blue
    )
}

@Composable
fun RowScope.renderSubmitConfirmButton() {
    LocalizedText(
        text = "Submit"
    )
}

@Composable
fun RowScope.renderSubmitButton() {
    LocalizedText(
        text = "Submit"
    )
}

@Composable
fun RowScope.renderSubmitPrimaryButton() {
    LocalizedText(
        text = "Submit"
    )
}

/**
 * Named as a button, but drawn with plain Text like the other Text-based captions rather than with
 * LocalizedText.
 */
@Composable
fun RowScope.renderGetEntitlementsButton() {
    Text(
        text = "Get Entitlements"
    )
}

@Composable
fun RowScope.renderCancelText() {
    Text(
        text = "Cancel"
    )
}

@Composable
fun renderEmailLabel() {
    LocalizedText(
        text = "Email",
        color = Color.Blue
    )
}

/**
 * The label text itself names the three accepted unit systems; nothing here checks input against
 * them.
 */
@Composable
fun renderUnitsLabel() {
    LocalizedText(
        text = "Units (Metric, Hybrid, or Imperial)",
        color = Color.Blue
    )
}

@Composable
fun RowScope.renderSubmitSheetButton() {
    LocalizedText(
        text = "Submit"
    )
}

@Composable
fun RowScope.renderSubmitActionButton() {
    LocalizedText(
        text = "Submit"
    )
}

@Composable
fun RowScope.renderCancelRowButton() {
    LocalizedText(
        text = "Cancel"
    )
}

@Composable
fun RowScope.renderCancelButton() {
    LocalizedText(
        text = "Cancel"
    )
}

/**
 * Same blue label shape as renderCurrentPasswordLabel; only the wording differs.
 */
@Composable
fun renderNewPasswordLabel() {
    LocalizedText(
        text = "New Password",
        color = Color.Blue
    )
}

@Composable
fun RowScope.renderDeleteButton() {
    LocalizedText(
        text = "Delete"
    )
}

@Composable
fun renderBirthYearLabel() {
    LocalizedText(
        text = "Birth Year",
        color = Color.Blue
    )
}

@Composable
fun RowScope.renderDeleteItemButton() {
    LocalizedText(
        text = "Delete"
    )
}

@Composable
fun renderGenderCaptionLabel() {
    LocalizedText(
        text = "Gender",
        color = Color.Blue
    )
}

@Composable
fun renderFirstNameLabel() {
    LocalizedText(
        text = "First Name",
        color = Color.Blue
    )
}

@Composable
fun renderFirstNameHintLabel() {
    LocalizedText(
        text = "First Name",
        color = Color.Blue
    )
}

/**
 * Same text and color as renderEmailLabel, renderEmailCaptionLabel and renderEmailFieldLabel. The
 * four are separate functions, so a wording change must be made in each one that should change.
 */
@Composable
fun renderEmailHintLabel() {
    LocalizedText(
        text = "Email",
        color = Color.Blue
    )
}
