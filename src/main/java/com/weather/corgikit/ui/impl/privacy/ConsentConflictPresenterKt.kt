/*
 * Maps a conflict's modal key string, adjusted for the privacy regime, to the translation keys of
 * the dialog. Inside composition, those keys become translated dialog text. The file also supplies
 * the bottom inset used to pad the dialog.
 */
package com.weather.corgikit.ui.impl.privacy

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.safeGestures
import androidx.compose.runtime.Composable
import com.weather.corgikit.privacy.ConsentConflictModalKey
import com.weather.corgikit.privacy.saleOfDataConflictModalKey
import com.weather.corgikit.ui.stateless.privacy.ConsentConflictDialogData
import com.weather.corgikit.view.rememberTranslation

// Bottom padding that clears both the navigation bar and the gesture area.
@Composable
internal fun bottomInset(): Float = maxOf(
    WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding(),
    WindowInsets.safeGestures.asPaddingValues().calculateBottomPadding(),
).value

/**
 * Returns null when modalKey equals no entry's key. A matching entry first passes through
 * inRegime, so a sale-of-data key may switch to its regime variant before the text keys are
 * chosen.
 */
internal fun consentConflictDialogKeys(
    modalKey: String,
    regime: String = "",
): ConsentConflictDialogKeys? =
    when (ConsentConflictModalKey.entries.firstOrNull { it.key == modalKey }?.inRegime(regime)) {
        ConsentConflictModalKey.PageKeySensitiveDataSPI_CPRA -> ConsentConflictDialogKeys(
            title = "Legal:optedInStandardLocationSettings",
            body = "Legal:optedInStandardLocationSettingsText",
            confirm = "Legal:confirmOptIn",
            change = "Legal:changeOptOut",
        )
        // The two sale-of-data variants share the title and button keys and differ only in body
        // text.
        ConsentConflictModalKey.PageKeySaleOfDataSOD_CPRA -> ConsentConflictDialogKeys(
            title = "Legal:optedInStandardAdvertising",
            body = "Legal:optedInStandardAdvertisingCPRAText",
            confirm = "Legal:confirmOptIn",
            change = "Legal:changeOptOut",
        )
        ConsentConflictModalKey.PageKeySaleOfDataSOD_VA -> ConsentConflictDialogKeys(
            title = "Legal:optedInStandardAdvertising",
            body = "Legal:optedInStandardAdvertisingVAText",
            confirm = "Legal:confirmOptIn",
            change = "Legal:changeOptOut",
        )
        // Reached only when no entry's key equals modalKey, since inRegime itself never returns
        // null.
        null -> null
    }

// Sale-of-data keys are resolved for the given regime, falling back to the key itself.
private fun ConsentConflictModalKey.inRegime(regime: String) =
    when (this) {
        ConsentConflictModalKey.PageKeySaleOfDataSOD_CPRA,
        ConsentConflictModalKey.PageKeySaleOfDataSOD_VA,
        -> saleOfDataConflictModalKey(regime) ?: this
        else -> this
    }

/**
 * Looks up each of the four keys through rememberTranslation and reads its current value, so this
 * must be called from composition.
 */
@Composable
internal fun ConsentConflictDialogKeys.translated() = ConsentConflictDialogData(
    title = rememberTranslation(title).value,
    body = rememberTranslation(body).value,
    confirm = rememberTranslation(confirm).value,
    change = rememberTranslation(change).value,
)
