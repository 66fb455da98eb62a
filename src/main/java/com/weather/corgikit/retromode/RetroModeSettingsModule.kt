package com.weather.corgikit.retromode

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.TextTemplate
import com.weather.corgikit.sdui.designlib.uicontrols.modules.DialogModal
import com.weather.corgikit.sdui.designlib.uicontrols.modules.DialogModalButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.Switch
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalNavigation
import com.weather.corgikit.viewmodel.singleViewModel
import com.weather.resources.AppColors
import com.weather.resources.elephant20
import com.weather.resources.panther
import com.weather.resources.AppTheme
import com.weather.resources.DarkColors
import com.weather.resources.LightColors
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.testTagId
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.androidx.compose.get

private const val TAG = "RetroModeSettingsModule"

// Timings for showing the welcome modal: wait up to WELCOME_MODAL_SETTLE_TIMEOUT_MS for any open
// sheet to close, then wait WELCOME_MODAL_STABILITY_MS before opening the welcome modal.
private const val WELCOME_MODAL_SETTLE_TIMEOUT_MS = 2_000L
private const val WELCOME_MODAL_STABILITY_MS = 1_000L

// How long to wait for the sheet to close on its own after returning to retro settings before
// dismissing it.
private const val REG_GATE_SELF_DISMISS_TIMEOUT_MS = 4_000L

// Renders the Retro Mode settings module wired to its ViewModel and handles the ViewModel's
// one-shot effects (registration gate, return to settings, welcome modal).
@Composable
fun RetroModeSettingsModule(
    _id: String,
    _name: String,
    modifier: Modifier,
    retroModeText: String,
    musicText: String,
    registrationPageKey: String,
    initialVolume: Int?,
    logger: Logger = get(),
) {
    // SideEffect runs after every successful composition, so this logs on each recomposition, not
    // only the first.
    SideEffect {
        logger.d(
            TAG,
            LoggingMetaTags.module,
        ) { "Composition of RetroModeSettingsModule _name=$_name id=$_id initialVolume=$initialVolume" }
    }

    val viewModel: RetroSettingsViewModel = singleViewModel()
    val uiState by viewModel.uiState.collectAsState()

    val modal = LocalModal.current
    val navigation = LocalNavigation.current
    // Checks which palette is active, not a system setting. The dark palette gets elephant20 and
    // everything else gets white. The value is read at composition and captured by the effect
    // coroutine.
    val welcomeSheetBackground = if (AppColors == DarkColors) elephant20 else Color.White

    // Dispatch each one-shot effect from the VM:
    //   - ShowRegistrationGate: show the registration page; once its sheet has opened and closed
    //     again, notify the VM via onRegistrationGateDismissed().
    //   - ReturnToRetroSettings: wait a bounded time for the sheet to close, dismiss it otherwise.
    //   - ShowWelcomeModal: wait for any open sheet to close, then show the welcome modal.
    LaunchedEffect(viewModel) {
        // Effects are handled one at a time in arrival order. Because the key is the viewModel, a
        // new instance restarts collection and drops the suspended work of the old one.
        viewModel.effects.collect { effect ->
            when (effect) {
                RetroSettingsEffect.ShowRegistrationGate -> {
                    // The registration page opens as a FullStack modal with the light dove
                    // background whatever the active palette is.
                    modal.show(
                        variant = ModalVariant.FullStack,
                        backgroundColor = LightColors.dove,
                        pageKey = PageKey(registrationPageKey),
                    )
                    // Runs in a child coroutine so the collector keeps receiving effects while the
                    // gate is open. Waiting for "open" first stops the "closed" check from
                    // matching the state left from before show() takes effect, which would report
                    // a dismissal at once.
                    launch {
                        modal.isModalOpen.first { it }
                        modal.isModalOpen.first { !it }
                        // Only called after one open-then-closed cycle of the modal. If the sheet
                        // never opens, this is never called.
                        viewModel.onRegistrationGateDismissed()
                    }
                }

                RetroSettingsEffect.ReturnToRetroSettings -> {
                    // This suspends the collector itself, so any later effect waits up to 4 s. If
                    // the sheet is already closed, first() returns at once and nothing is
                    // dismissed.
                    val closed = withTimeoutOrNull(REG_GATE_SELF_DISMISS_TIMEOUT_MS) {
                        modal.isModalOpen.first { open -> !open }
                        true
                    } ?: false
                    if (!closed) modal.dismiss()
                }

                RetroSettingsEffect.ShowWelcomeModal -> {
                    // The result is ignored: after 2 s the welcome modal is shown even if a sheet
                    // is still open.
                    withTimeoutOrNull(WELCOME_MODAL_SETTLE_TIMEOUT_MS) {
                        modal.isModalOpen.first { open -> !open }
                    }
                    // This delay always applies, so the welcome modal appears 1 s after the sheet
                    // closes and at most 3 s after the effect arrives. Other effects queue during
                    // this wait.
                    delay(WELCOME_MODAL_STABILITY_MS)

                    modal.show(
                        variant = ModalVariant.Wrap(),
                        backgroundColor = welcomeSheetBackground,
                        sheetContent = {
                            RetroWelcomeModal(
                                onExperienceRetroMode = {
                                    // Close the modal, then return to the root of the navigation stack.
                                    modal.dismiss()
                                    navigation.clearStackToRoot()
                                },
                                onGoToSettings = { modal.dismiss() },
                            )
                        },
                    )
                }
            }
        }
    }

    // Toggles go straight to the ViewModel. Any registration gate or welcome modal comes back as
    // an effect handled above.
    RetroModeSettingsScreen(
        uiState = uiState,
        retroModeText = retroModeText,
        musicText = musicText,
        onRetroToggle = viewModel::onRetroToggle,
        onMusicToggle = viewModel::onMusicToggle,
        modifier = modifier,
    )
}

@Composable
fun RetroModeSettingsScreen(
    uiState: RetroSettingsUiState,
    retroModeText: String,
    musicText: String,
    onRetroToggle: (Boolean) -> Unit,
    onMusicToggle: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Settings content only; the host provides any card chrome.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        SettingToggleRow(
            text = retroModeText,
            checked = uiState.retroEnabled,
            onCheckedChange = onRetroToggle,
            labelTag = "retroModeToggleLabel",
            switchTag = "retroModeToggle",
        )

        // The music row is shown only while retro is enabled. Hiding it leaves musicEnabled
        // unchanged, so it comes back with its earlier value.
        AnimatedVisibility(visible = uiState.retroEnabled) {
            SettingToggleRow(
                text = musicText,
                checked = uiState.musicEnabled,
                onCheckedChange = onMusicToggle,
                labelTag = "retroMusicToggleLabel",
                switchTag = "retroMusicToggle",
            )
        }
    }
}

// Welcome modal with a close shelf, a title, an explainer text and two buttons.
@Composable
private fun RetroWelcomeModal(
    onExperienceRetroMode: () -> Unit,
    onGoToSettings: () -> Unit,
    provider: ResourceProvider = get(),
) {
    DialogModal(
        config = ModalShelfConfig(
            leading = ShelfAction.CloseShelfAction(
                closeIcon = provider.drawable("close"),
            ),
            center = ShelfAction.TextAction(
                text = "Profile:welcomeToRetroMode",
            ),
        ),
        text = TextTemplate(text = "Profile:retroModeExplainer"),
        button = DialogModalButton(
            text = "Profile:experienceRetroMode",
            onClick = onExperienceRetroMode,
        ),
        companionButton = DialogModalButton(
            text = "Profile:goToSettings",
            onClick = onGoToSettings,
        ),
    )
}

// A single settings row: a label that fills the remaining width followed by a Switch.
@Composable
private fun SettingToggleRow(
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    labelTag: String,
    switchTag: String,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // weight(1f) lets the label take only the width left after the Switch. A long label then
        // wraps instead of pushing the Switch out of the row.
        LocalizedText(
            text = text,
            modifier = Modifier
                .weight(1f)
                .testTagId(labelTag),
            style = AppTheme.typography.bodyLRegular,
            color = panther,
        )
        // The Switch keeps no state of its own: it shows `checked` and reports changes upward, so
        // it only moves once uiState changes.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.testTagId(switchTag),
        )
    }
}

@ScreenClasses
@Composable
private fun RetroModeSettingsScreenOffPreview() {
    PreviewDependencyProvider {
        RetroModeSettingsScreen(
            uiState = RetroSettingsUiState(retroEnabled = false, musicEnabled = false),
            retroModeText = "Retro mode",
            musicText = "Retro music",
            onRetroToggle = {},
            onMusicToggle = {},
        )
    }
}

@ScreenClasses
@Composable
private fun RetroModeSettingsScreenOnPreview() {
    PreviewDependencyProvider {
        RetroModeSettingsScreen(
            uiState = RetroSettingsUiState(retroEnabled = true, musicEnabled = true),
            retroModeText = "Retro mode",
            musicText = "Retro music",
            onRetroToggle = {},
            onMusicToggle = {},
        )
    }
}

// Long labels in width-constrained boxes, to check wrapping next to the Switch.
@ScreenClasses
@Composable
private fun RetroModeSettingsScreenLongLabelPreview() {
    PreviewDependencyProvider {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Box(
                modifier = Modifier.widthIn(max = 300.dp),
            ) {
                RetroModeSettingsScreen(
                    uiState = RetroSettingsUiState(retroEnabled = true, musicEnabled = false),
                    retroModeText = "Retro mode",
                    musicText = "Retro music",
                    onRetroToggle = {},
                    onMusicToggle = {},
                )
            }

            Box(
                modifier = Modifier.widthIn(max = 300.dp),
            ) {
                // The French labels check wrapping for longer translated text within the same 300
                // dp limit.
                RetroModeSettingsScreen(
                    uiState = RetroSettingsUiState(retroEnabled = true, musicEnabled = true),
                    retroModeText = "Thème rétro",
                    musicText = "Musique rétro",
                    onRetroToggle = {},
                    onMusicToggle = {},
                )
            }
        }
    }
}
