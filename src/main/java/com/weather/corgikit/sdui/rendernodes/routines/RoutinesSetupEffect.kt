/*
 * Handles one reading of a routine setup save state. Success stores the saved routine id for
 * pending navigation and loads it into the detail view model, while Error clears that id. A
 * reached limit or a required sign-in opens a modal. Each handled case resets the view model's
 * save state, either directly or from the modal's callbacks.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.util.logging.Logger
import java.util.Locale
import kotlinx.coroutines.flow.first

internal suspend fun routinesSetupEffect(
    viewModel: RoutinesSetupViewModel,
    modal: Modal,
    logger: Logger,
    navigation: Navigation,
    locale: Locale?,
    saveState: State<SaveState>,
    pendingNavigationRoutineId: MutableState<String?>,
    detailViewModel: RoutineDetailViewModel,
) {
    // The passed state is read once here; only the sign-in branch later re-reads the view model's
    // own save state.
    when (val state = saveState.value) {
        is SaveState.Success -> {
            logger.d("RoutinesSetup", LoggingMetaTags.module) { "Routine saved successfully: ${state.routineId}" }

            pendingNavigationRoutineId.value = state.routineId
            detailViewModel.loadRoutine(state.routineId)
            viewModel.resetSaveState()
        }

        is SaveState.LimitReached -> {
            logger.d("RoutinesSetup", LoggingMetaTags.module) {
                "Routine limit reached (fresh check on save), showing modal"
            }

            modal.show(ModalVariant.Wrap) {
                RoutineLimitReachedModalContent(
                    RoutineLimitReachedModalTexts(
                        "Routine:limitReachedModalTitle",
                        "Routine:limitReachedError",
                        "Routine:limitReachedModalButton",
                    ),
                    {
                        // The confirm path closes the modal, resets the state, then pops the setup
                        // page.
                        modal.dismiss()
                        viewModel.resetSaveState()
                        navigation.popPage()
                    },
                    {
                        // The dismiss path closes the modal and resets the state but stays on the
                        // page.
                        modal.dismiss()
                        viewModel.resetSaveState()
                    },
                )
            }
        }

        is SaveState.Error -> {
            logger.e("RoutinesSetup", LoggingMetaTags.module) { "Error saving routine: ${state.message}" }

            pendingNavigationRoutineId.value = null
            viewModel.resetSaveState()
        }

        is SaveState.RequiresAuth -> {
            // On completion the modal is closed and the state reset before the save is retried, so
            // the retry begins from a cleared state.
            modal.show(ModalVariant.Wrap) {
                RoutinesRegistrationModal(
                    "Routine:gateHeadlineSaveActivity",
                    onComplete = {
                        modal.dismiss()
                        viewModel.resetSaveState()
                        viewModel.retrySaveAfterAuth(locale!!)
                    },
                    onDismiss = { viewModel.resetSaveState() },
                )
            }

            // Suspend until the modal has been closed.
            modal.isModalOpen
                .first { !it }

            // If the modal closed while the state was still RequiresAuth, it is reset here; any
            // other state, such as one set by the retry, is left alone.
            if (viewModel.saveState.value is SaveState.RequiresAuth) {
                viewModel.resetSaveState()
            }
        }

        else -> {
            // Other states need no handling here.
        }
    }
}
