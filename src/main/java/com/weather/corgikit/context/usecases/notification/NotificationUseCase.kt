package com.weather.corgikit.context.usecases.notification

import android.Manifest
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.TextTemplate
import com.weather.corgikit.sdui.designlib.uicontrols.modules.DialogModal
import com.weather.corgikit.sdui.designlib.uicontrols.modules.DialogModalButton
import com.weather.permissions.ApiUtils
import com.weather.permissions.NotificationPermissionRequester
import com.weather.permissions.PermissionLevel
import com.weather.permissions.PermissionLevelReader
import com.weather.permissions.SettingsResultStreamer
import com.weather.resources.LightColors
import kotlinx.coroutines.rx2.awaitSingle
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

data class NotificationUseCase(
    private val notificationPermissionRequester: NotificationPermissionRequester,
    private val appStateRepository: AppStateRepository,
    private val bottomSheetModal: ApplicationModal,
    private val permissionLevelReader: PermissionLevelReader,
    private val settingsResultStreamer: SettingsResultStreamer,
) : NotificationUseCaseInterface {
    override suspend fun invoke(): PermissionResult {
        if (getHasNotificationPermission()) return PermissionResult.ALLOWED
        return getNotificationPermission()
    }

    /**
     * Requests the permission once, without offering the go-to-settings sheet when it is denied.
     */
    override suspend fun askOnce() =
        if (getHasNotificationPermission()) {
            PermissionResult.ALLOWED
        } else {
            if (!ApiUtils.is33AndAbove()) {
                PermissionResult.ALLOWED
            } else {
                val result = requestPermission()
                result.toAskOnceResult()
            }
        }

    /**
     * Is the application configured in a way that the user will see a system level prompt when requesting notifications?
     */
    override fun promptsOnRequest(): Boolean {
        val hasPermission = getHasNotificationPermission()
        val isApi33OrHigher = ApiUtils.is33AndAbove()
        return !hasPermission && isApi33OrHigher
    }

    private suspend fun requestPermission(): PermissionLevel =
        notificationPermissionRequester
            .request(Manifest.permission.POST_NOTIFICATIONS)
            .toMaybe()
            .awaitSingle()

    private suspend fun getNotificationPermission(): PermissionResult {
        // Below API 33 notifications need no runtime permission, so there is nothing to request.
        if (!ApiUtils.is33AndAbove()) {
            return PermissionResult.ALLOWED
        }
        val result = getAndRequestPermission() ?: return PermissionResult.SKIPPED
        return when (result) {
            // Both levels count as a grant, while the upfront check accepts only AllowAllTheTime.
            PermissionLevel.AllowAllTheTime,
            PermissionLevel.OnlyWhileUsingTheApp,
            -> PermissionResult.ALLOWED
            else -> PermissionResult.DENIED
        }
    }

    private suspend fun getAndRequestPermission(): PermissionLevel? {
        val result = notificationPermissionRequester
            .request(Manifest.permission.POST_NOTIFICATIONS)
            .toMaybe()
            .awaitSingle()
        return when (result) {
            // Only a refusal offers the settings sheet; any other level is returned as is.
            PermissionLevel.Denied, PermissionLevel.DoNotAskAgain -> showGoToSettingsBottomSheetAndGetPermissions()
            else -> result
        }
    }

    private suspend fun showGoToSettingsBottomSheetAndGetPermissions(): PermissionLevel? {
        // The sheet reports through two callbacks, the settings tap and its own disposal, and
        // either may fire after the other. The flag resumes the continuation only for the first
        // one, since resuming it twice throws IllegalStateException.
        val showedSettings = suspendCoroutine { continuation ->
            var continued = false
            fun resume(value: Boolean) {
                if (!continued) {
                    continued = true
                    continuation.resume(value)
                }
            }
            showGoToSettingsBottomSheet(onGoToSettingsTap = { resume(true) }) { resume(false) }
        }
        // Closing the sheet without going to settings gives null, which the caller reports as
        // SKIPPED rather than DENIED.
        if (!showedSettings) return null

        // Waits for the level read after returning from settings; awaitSingle throws
        // NoSuchElementException if the stream completes empty.
        return settingsResultStreamer.stream().toMaybe().awaitSingle()
    }

    private fun showGoToSettingsBottomSheet(onGoToSettingsTap: () -> Unit, onClosed: () -> Unit) {
        bottomSheetModal.show(
            modalVariant = ModalVariant.Wrap,
            backgroundColor = LightColors.dove,
        ) {
            // Fires when the sheet leaves composition, whether from the close action or any other
            // dismissal, so closing without the tap yields false.
            DisposableEffect(Unit) { onDispose(onClosed) }
            DialogModal(
                config = ModalShelfConfig(
                    leading = ShelfAction.CloseShelfAction(),
                    center = ShelfAction.TextAction("Onboarding:notificationsNotAvailable"),
                ),
                text = TextTemplate("Onboarding:allowNotificationPermission"),
                button = DialogModalButton(
                    title = "Onboarding:goToDeviceSettings",
                    onTap = { dismissSheetAndInvoke(onGoToSettingsTap) },
                ),
                align = TextAlign.Center,
                values = PaddingValues(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = WindowInsets.navigationBars
                        .asPaddingValues()
                        .calculateBottomPadding() + 72.dp,
                ),
            )
        }
    }

    private fun dismissSheetAndInvoke(onInvoke: () -> Unit) {
        // The sheet is dismissed before the callback runs, so its disposal also reaches the
        // one-shot resume guard.
        bottomSheetModal.dismiss()
        onInvoke()
    }

    /**
     * Only AllowAllTheTime counts here, so any other level goes on to a request.
     */
    private fun getHasNotificationPermission() =
        permissionLevelReader.isAllowAllTheTime()

    enum class PermissionResult {
        ALLOWED,
        DENIED,
        SKIPPED,
        ;

        fun isAllowed() = this == ALLOWED
    }
}
