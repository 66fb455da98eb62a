/*
 * Defines four debug status levels that serialize to the lowercase names shown, and maps each
 * level to a display color and a Material icon for Compose UI.
 */
package com.amplitude.android.engagement.types

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import com.amplitude.android.engagement.ui.theme.DebugTheme
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DebugStatus {
    @SerialName("success") SUCCESS,
    @SerialName("warning") WARNING,
    @SerialName("info") INFO,
    @SerialName("error") ERROR;

    val color: Color
        @Composable
        get() {
            return when (this) {
                SUCCESS -> DebugTheme.alertPositivePlus02
                WARNING -> DebugTheme.alertNoticePlus02
                INFO -> DebugTheme.alertInformativePlus02
                ERROR -> Color.Red
            }
        }

    /**
     * Both when expressions cover every entry, so a new entry needs a branch here and in color
     * before the code compiles.
     */
    val icon: ImageVector
        @Composable
        get() {
            return when (this) {
                SUCCESS -> Icons.Default.CheckCircle
                WARNING -> Icons.Default.Warning
                INFO -> Icons.Default.Info
                ERROR -> Icons.Default.Error
            }
        }
}
