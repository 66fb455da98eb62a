/*
 * Forwards modal requests to a platform modal handler, accepting only the one whose name matches
 * the device class: "Tablet" on tablets, "Default" otherwise. setModalHandler numbers each
 * registration and launches a check; accept publishes the handler through a replaying shared flow
 * and mirrors its open state into isModalOpen. The show and dismiss calls launch coroutines that
 * suspend on that flow until a handler is accepted. They also push and pop screen contexts on a
 * list guarded by its own mutex, and the whole list is left when the mirrored state turns from
 * open to closed.
 */
package com.weather.Weather.modal

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModelStoreOwner
import com.weather.Weather.logging.LoggingMetaTags
import com.weather.corgikit.analytics.context.ActiveScreen
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.view.ModalStatus
import com.weather.resources.LightColors
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * An [ApplicationModal] implementation that acts as a proxy to a [Modal] handler given through
 * [setModalHandler].
 *
 * Only a handler named "Tablet" on tablets or "Default" on other devices is accepted; until one is
 * accepted, calls that need a modal wait for it.
 */
class MainApplicationModal(
    private val scope: CoroutineScope,
    private val appStateRepository: AppStateRepository,
    private val logger: Logger
) : ApplicationModal {
    companion object {
        private const val TAG: String = "MainApplicationModal"
    }
    /**
     * The accepted modal handler; the latest one is replayed to every caller.
     */
    private val modalFlow = MutableSharedFlow<Modal>(extraBufferCapacity = 0, replay = 1)
    /**
     * Starts false and only changes once an accepted handler's open state is being mirrored by
     * mirrorJob.
     */
    private val _isModalOpen = MutableStateFlow(false)
    private val isModalOpenFlow = _isModalOpen as StateFlow<Boolean>

    /**
     * Holds the highest registration number accepted so far. For example, if registrations 1 and 2
     * are both launched and 2 is accepted first, 1 arrives later, fails 1 < 2 and is dropped.
     */
    private var acceptedRegistration  = 0L // only updated under handlerMutex
    private val handlerMutex = Mutex()
    /**
     * Incremented on the caller's thread in setModalHandler, so numbers follow call order even if
     * the launched checks finish out of order.
     */
    private val registrations = AtomicLong()
    private var mirrorJob by cancelingJob()

    /**
     * Runs under handlerMutex so the registration check, the emit and the mirror restart happen as
     * one step. An equal registration number is not skipped, because the comparison is strict.
     */
    private suspend fun accept(modal: Modal, registration: Long) {
        handlerMutex.withLock {
            if (registration < acceptedRegistration) {
                // skipped, a newer registration was already accepted
                return
            }
            acceptedRegistration = registration
            // Re-emitting the same instance would restart the mirror and reset wasOpen, so a live
            // mirror of that instance is kept.
            if (modalFlow.replayCache.firstOrNull() == modal && mirrorJob.isActive) {
                // already got this exact instance and its open state is already mirrored
                return
            }
            // With replay = 1 this replaces the cached handler and resumes every caller suspended
            // in modalFlow.first().
            modalFlow.emit(modal)

            // Captured per mirror so contexts are only left on a true-to-false transition; the
            // initial false value does not clear them.
            var wasOpen = false
            mirrorJob = modal.isModalOpen
                .onEach {
                    _isModalOpen.value = it
                    if (wasOpen && !it) {
                        leaveAllScreenContexts()
                    }
                    wasOpen = it
                }.launchIn(scope)
        }
    }

    /**
     * Screen contexts entered for shown modals. They are left when a modal is dismissed or
     * when the modal closes.
     */
    private val modalScreens = mutableListOf<ActiveScreen.Entry>()
    private val screenContextMutex = Mutex()

    /**
     * Leaves every entry and empties the list, so a later dismiss finds nothing to pop.
     */
    private suspend fun leaveAllScreenContexts() {
        screenContextMutex.withLock {
            modalScreens.forEach { ActiveScreen.leave(it) }
            modalScreens.clear()
        }
    }

    /**
     * Returns the most recently pushed entry, or null when the list is empty, for example after
     * the modal already closed.
     */
    private suspend fun popScreenContext(): ActiveScreen.Entry? {
        return screenContextMutex.withLock {
            modalScreens.removeLastOrNull()
        }
    }

    private suspend fun pushScreenContext(value: ActiveScreen.Entry) {
        screenContextMutex.withLock {
            modalScreens.add(value)
        }
    }

    override val isModalOpen: StateFlow<Boolean> get() = isModalOpenFlow

    override fun setModalHandler(modal: Modal) {
        // Taken before launching so the number reflects call order rather than when activation
        // completes.
        val registration = registrations.incrementAndGet()

        scope.launch {
            // Suspends until the app state is activated, so no handler can be accepted before the
            // device class is known.
            val isTablet = appStateRepository.awaitActivation().deviceClass == AppState.DeviceClass.Tablet
            val startup = LoggingMetaTags.startup
            // The adapters are checked first so the message string is only built when at least one
            // adapter logs it.
            if (logger.adapters.any { it.filter.d(TAG, startup) }) {
                val message = "isTablet=$isTablet, modal name=${modal.name}"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d(TAG, startup)) {
                        adapter.d(TAG, startup.distinct(), message)
                    }
                }
            }
            when {
                isTablet && modal.name == "Tablet" -> accept(modal, registration)
                !isTablet && modal.name == "Default" -> accept(modal, registration)
            }
        }
    }

    override fun dismiss(animationSpec: AnimationSpec<Float>, id: String?) {
        scope.launch {
            // Pops before waiting for a handler, then leaves the entry only after the handler's
            // dismiss has been called.
            val context = popScreenContext()
            modalFlow.first().also {
                val startup = LoggingMetaTags.startup
                if (logger.adapters.any { adapter -> adapter.filter.d(TAG, startup) }) {
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d(TAG, startup)) {
                            adapter.d(TAG, startup.distinct(), "dismiss")
                        }
                    }
                }
                it.dismiss(animationSpec, id)
            }
            context?.let { ActiveScreen.leave(it) }
        }
    }

    /**
     * Suspends until a handler has been accepted.
     */
    override suspend fun getCurrentVariant(): ModalVariant {
        return modalFlow.first().getCurrentVariant()
    }

    override suspend fun hasModals(): Boolean {
        // Reads the replay cache directly, so this returns false without waiting when no handler
        // is accepted yet.
        val last = modalFlow.replayCache.firstOrNull() ?: return false
        return last.hasModals()
    }

    override fun show(pageKey: PageKey) {
        // Entered on the caller's thread at call time. It is pushed later inside the coroutine so
        // a matching dismiss or a close can leave it.
        val context = ActiveScreen.enter(null)
        scope.launch {
            pushScreenContext(context)
            modalFlow.first().also {
                val startup = LoggingMetaTags.startup
                if (logger.adapters.any { adapter -> adapter.filter.d(TAG, startup) }) {
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d(TAG, startup)) {
                            adapter.d(TAG, startup.distinct(), "show")
                        }
                    }
                }
                // This overload always shows the FullStack variant on the dove light color.
                it.show(ModalVariant.FullStack, LightColors.dove, pageKey = pageKey)
            }
        }
    }

    override fun show(
        variant: ModalVariant,
        backgroundColor: Color,
        viewModelStoreOwner: ViewModelStoreOwner?,
        modalStatus: ModalStatus,
        dismissOnStop: Boolean,
        sheetContent: @Composable ((Modal) -> Unit)
    ) {
        // The screen context is entered here and pushed before the handler is awaited, the same as
        // in the other show overloads.
        val context = ActiveScreen.enter(null)
        scope.launch {
            pushScreenContext(context)
            modalFlow.first().also {
                val startup = LoggingMetaTags.startup
                if (logger.adapters.any { adapter -> adapter.filter.d(TAG, startup) }) {
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d(TAG, startup)) {
                            adapter.d(TAG, startup.distinct(), "show")
                        }
                    }
                }
                it.show(
                    variant = variant,
                    backgroundColor = backgroundColor,
                    viewModelStoreOwner = viewModelStoreOwner,
                    modalStatus = modalStatus,
                    dismissOnStop = dismissOnStop,
                    sheetContent = sheetContent
                )
            }
        }
    }

    override fun show(
        variant: ModalVariant,
        backgroundColor: Color,
        viewModelStoreOwner: ViewModelStoreOwner?,
        pageKey: PageKey,
        modalStatus: ModalStatus,
    ) {
        // All arguments pass through unchanged; the call waits for the first accepted handler
        // before showing the page.
        val context = ActiveScreen.enter(null)
        scope.launch {
            pushScreenContext(context)
            modalFlow.first().also {
                val startup = LoggingMetaTags.startup
                if (logger.adapters.any { adapter -> adapter.filter.d(TAG, startup) }) {
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d(TAG, startup)) {
                            adapter.d(TAG, startup.distinct(), "show")
                        }
                    }
                }
                it.show(
                    variant = variant,
                    backgroundColor = backgroundColor,
                    viewModelStoreOwner = viewModelStoreOwner,
                    pageKey = pageKey,
                    modalStatus = modalStatus
                )
            }
        }
    }
}
