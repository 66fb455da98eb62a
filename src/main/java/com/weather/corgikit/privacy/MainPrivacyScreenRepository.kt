/*
 * Decides whether a location or Android advertising consent prompt is needed, and shows that
 * prompt as a modal. Both entry points first look up the matching purpose in the app state
 * snapshot by permission key. consentModal wraps the three callbacks in a ConsentModalOutcome that
 * the modal content shares, so user buttons and the content's disposal race to report a single
 * result. isConsentScreenRequired asks the consent library for the device-level consent and treats
 * anything not set by the user as still required.
 */
package com.weather.corgikit.privacy

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.unit.dp
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.pages.AdsConsentModal
import com.weather.corgikit.sdui.pages.LocationAndYourPrivacyModal
import com.weather.resources.LightColors
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.Consent
import com.weather.upsx.model.ConsentDepth
import com.weather.upsx.model.ConsentType

/**
 * Implementation of [PrivacyScreenRepository]
 */
public class MainPrivacyScreenRepository(
    private val appStateRepository: AppStateRepository,
    private val upsxLib: UpsxLib,
) : PrivacyScreenRepository {
    override fun consentModal(
        modal: Modal,
        permission: Purpose.Permission,
        dismissible: Boolean,
        saveConsent: Boolean,
        onConfirm: () -> Unit,
        onCancel: () -> Unit,
        onDismissed: () -> Unit,
    ) {
        // No purpose with this key means there is nothing to ask about, so the caller gets a
        // dismissal right away and no modal is shown.
        val currentPurpose = appStateRepository.snapshot().privacyPurposes.firstOrNull { it.permission == permission.key } ?: run {
            onDismissed()
            return
        }

        // One outcome is created per call and shared by whichever content is composed, so buttons
        // and disposal together yield at most one callback.
        val outcome = ConsentModalOutcome(onConfirm, onCancel, onDismissed)
        when (permission) {
            Purpose.Permission.LOCATION -> modal.show(
                ModalVariant.Wrap(dismissible),
                LightColors.dove,
            ) {
                ConsentModalContent(outcome, currentPurpose, saveConsent, modal)
            }

            // The advertising modal ignores the dismissible argument and is always shown
            // non-dismissible.
            Purpose.Permission.ADVERTISING_ANDROID -> modal.show(
                ModalVariant.Wrap(false),
                LightColors.dove,
            ) {
                AdsConsentContent(outcome, currentPurpose, modal)
            }

            else -> {
                // Other permissions show no modal.
                return
            }
        }
    }

    @Composable
    private fun ConsentModalContent(
        outcome: ConsentModalOutcome,
        currentPurpose: Purpose,
        saveConsent: Boolean,
        modal: Modal,
    ) {
        // Reports a dismissal when the content leaves composition; [ConsentModalOutcome]
        // ignores it if confirm/cancel already answered.
        DisposableEffect(Unit) {
            onDispose {
                outcome.dismissed()
            }
        }
        // The close action in the leading slot cancels through the outcome, while the trailing
        // slot only shows the purpose title.
        val modalConfig = ModalShelfConfig(
            leading = ShelfAction.CloseShelfAction(onClick = outcome::cancel),
            trailing = ShelfAction.TextAction(text = currentPurpose.title),
        )
        // This value is the horizontal padding; the bottom padding adds 32dp to the navigation bar
        // inset, so a 48dp bar gives 80dp.
        val padding = 16f
        ModalScaffold(
            modalConfig,
            contentPadding = PaddingValues(
                start = padding.dp,
                end = padding.dp,
                bottom = 32.dp + WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding(),
            ),
        ) {
            // Each button first records the outcome and then dismisses the modal, so the later
            // disposal finds the outcome answered and is ignored.
            LocationAndYourPrivacyModal(
                purpose = currentPurpose,
                saveConsent = saveConsent,
                onDismiss = {
                    outcome.cancel()
                    modal.dismiss()
                },
                onConfirm = {
                    outcome.confirm()
                    modal.dismiss()
                },
            )
        }
    }

    @Composable
    private fun AdsConsentContent(
        outcome: ConsentModalOutcome,
        currentPurpose: Purpose,
        modal: Modal,
    ) {
        // Dismissal here comes only from disposal, because the ads content offers no cancel path;
        // if the content leaves composition before confirming, onDismissed fires.
        DisposableEffect(Unit) {
            onDispose {
                outcome.dismissed()
            }
        }
        AdsConsentModal(
            purpose = currentPurpose,
            onConfirm = {
                outcome.confirm()
                modal.dismiss()
            },
        )
    }

    /**
     * Whether the consent screen should be shown for [permission]: only for location and
     * Android advertising consents that the user has not set yet.
     */
    override suspend fun isConsentScreenRequired(permission: Purpose.Permission): Boolean {
        // An unknown purpose never requires a screen.
        val currentPurpose = appStateRepository.snapshot().privacyPurposes.firstOrNull {
            it.permission == permission.key
        } ?: return false

        // Every permission is listed, so only location and Android advertising can return true.
        when (permission) {
            Purpose.Permission.SALE_OF_DATA,
            Purpose.Permission.SENSITIVE_DATA,
            -> {
                return false
            }

            Purpose.Permission.LOCATION,
            Purpose.Permission.ADVERTISING_ANDROID,
            -> {
                // This is a shallow device-level lookup for the purpose's id; a failed lookup
                // becomes null, which the check below counts as still required.
                val consentResult: Consent? = upsxLib
                    .getConsent(
                        type = ConsentType.DEVICE,
                        depth = ConsentDepth.SHALLOW,
                        purposeID = currentPurpose.purposeId,
                    )
                    .getOrNull()

                // Required until the user has set this consent
                return consentResult?.setByUser != true
            }

            Purpose.Permission.TOU,
            Purpose.Permission.NOTIFICATIONS,
            Purpose.Permission.ADVERTISING,
            Purpose.Permission.UNKNOWN,
            -> {
                return false
            }
        }
    }
}
