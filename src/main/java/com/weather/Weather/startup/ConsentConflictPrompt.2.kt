/*
 * Turns the privacy consent conflicts in app state into an ordered list of conflicts that can be
 * asked, keeps one popup-coordinator ticket per such conflict, and shows the first conflict whose
 * ticket is granted while the screen is shown. State shared between the steps lives in state
 * flows: showing marks the dialog on screen, answered and noDialog hide conflicts from the list,
 * and turns maps conflicts to tickets under turnsLock. Presenter callbacks feed back into this
 * state. An answer releases the ticket and saves in the background. A close without an answer
 * requests a new ticket ahead of the others. stop cancels only the collecting job, so saves
 * already launched on the scope keep running.
 */
package com.weather.Weather.startup

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppState.PrivacyConsentConflict
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.hasSubscriptions
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.popups.PopupCoordinator
import com.weather.corgikit.popups.PopupPriority
import com.weather.corgikit.popups.PopupTurn
import com.weather.corgikit.privacy.PrivacyRegime
import com.weather.corgikit.privacy.Purpose
import com.weather.corgikit.privacy.dropUnaskableConflicts
import com.weather.corgikit.privacy.nextToAsk
import com.weather.corgikit.privacy.saleOfDataConflictRegimes
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.corgikit.ui.impl.privacy.ConsentConflictPresenter
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.Consent
import com.weather.upsx.model.ConsentType
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.cancelingJob
import com.weather.util.coroutines.createScope
import com.weather.util.logging.Logger
import java.util.Date
import java.util.Locale
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Asks the user to resolve active privacy consent conflicts, one at a time, while the host screen is shown.
 * Each askable conflict waits for a modal turn from the [PopupCoordinator] before the [ConsentConflictPresenter]
 * shows it. The user's answer is saved to UPSX as a user consent and the conflict is then removed from [AppState].
 */
class ConsentConflictPrompt(
    private val logger: Logger,
    private val appStateRepository: AppStateRepository,
    private val upsxLib: UpsxLib,
    private val presenter: ConsentConflictPresenter,
    private val coordinator: PopupCoordinator,
    private val applicationModal: ApplicationModal,
    dispatchers: AppDispatchers,
    private val isLocalTest: (String) -> Boolean = { false },
) : ScreenPrompt {

    // Every coroutine here runs in this scope on the default dispatcher, and the coordinator is
    // also given this scope for the tickets it hands out.
    private val coroutineScope = createScope(TAG, dispatcher = dispatchers.default)
    // Holds the pipeline job launched by start, which stop cancels.
    private var conflictJob: Job by cancelingJob()

    // The conflict whose dialog is currently on screen, if any.
    private val showing = MutableStateFlow<PrivacyConsentConflict?>(null)
    // Runs saves one after another, so two quick answers do not interleave their UPSX writes and
    // app state updates.
    private val saveMutex = Mutex()

    // Conflicts whose dialog could not be shown. They are not offered again while they stay in the conflict list.
    private val noDialog = MutableStateFlow<Set<PrivacyConsentConflict>>(emptySet())

    // Conflicts already answered. They are not offered again while they stay in the conflict list.
    private val answered = MutableStateFlow<Set<PrivacyConsentConflict>>(emptySet())

    // One queue ticket per askable conflict, so the conflict modal waits its turn behind other modals.
    private val turns = MutableStateFlow<Map<PrivacyConsentConflict, PopupTurn>>(emptyMap())
    // Guards every read-modify-write of turns, because answer, onVisibilityChanged, present and
    // syncTurns can run on different threads.
    private val turnsLock = Any()

    /**
     * Handles the user's answer from the conflict dialog: marks the conflict answered, releases its queue ticket,
     * dismisses the dialog and saves the answer in the background.
     */
    private fun answer(conflict: PrivacyConsentConflict, doesConsent: Boolean) {
        // The compare-and-set stops a second callback for the same dialog, or a late one for a
        // replaced dialog, from releasing or saving twice.
        if (!showing.compareAndSet(conflict, null)) return
        // Being in answered removes the conflict from the askable list while its save is pending,
        // so syncTurns does not request a new ticket for it.
        answered.update { it + conflict }
        synchronized(turnsLock) {
            turns.value[conflict]?.release()
            turns.value = turns.value - conflict
        }
        presenter.dismiss()
        coroutineScope.launch { saveMutex.withLock { save(conflict, doesConsent) } }
    }

    // Emits the first conflict whose turn is granted, or null when none is.
    private fun Map<PrivacyConsentConflict, PopupTurn>.grantedOne(): Flow<Pair<PrivacyConsentConflict, PopupTurn>?> =
        if (isEmpty()) flowOf(null)
        else combine(map { (conflict, turn) -> turn.isGranted.map { granted -> conflict.takeIf { granted }?.to(turn) } }) { granted -> granted.firstOrNull { it != null } }

    // A dialog can close without any answer (for example with back). Once no modal is open, the conflict asks for
    // a turn again, unless it is showing again by then.
    private fun onVisibilityChanged(conflict: PrivacyConsentConflict, turn: PopupTurn, visible: Boolean) {
        if (visible) {
            showing.value = conflict
            return
        }
        // When an answer has already cleared showing, the close that follows is ignored here and
        // is not treated as unanswered.
        if (!showing.compareAndSet(conflict, null)) return
        coroutineScope.launch {
            // Suspends until the conflict is showing again or no modal is open, whichever comes
            // first.
            combine(showing, applicationModal.isModalOpen) { current, modalOpen -> current == conflict || !modalOpen }.first { it }
            if (showing.value == conflict) return@launch

            logDebug { "conflict ${conflict.consentId} dialog removed unanswered: asking for a turn again" }
            synchronized(turnsLock) {
                // Identity check: if syncTurns or present has already replaced or dropped this
                // ticket, this late callback changes nothing.
                if (turns.value[conflict] !== turn) return@launch
                // The new ticket is stored before the old one is released, so the map never points
                // at a released ticket.
                turns.value = turns.value + (conflict to requestTurn(conflict, ahead = true))
                turn.release()
            }
        }
    }

    // Dismisses a dialog whose conflict is no longer the next one, then shows the granted conflict. When the
    // presenter has no dialog for it, the conflict is parked in [noDialog] instead of being requested again.
    private suspend fun present(next: Pair<PrivacyConsentConflict, PopupTurn>?) {
        val displayed = showing.value
        // The granted conflict is already on screen, so nothing needs to change.
        if (displayed != null && next?.first == displayed) return
        // The compare-and-set avoids dismissing a dialog that a concurrent answer has already
        // cleared.
        if (displayed != null && showing.compareAndSet(displayed, null)) {
            logDebug { "conflict ${displayed.consentId} went away unanswered: dismissing" }
            presenter.dismiss()
        }
        if (next == null) return
        val (conflict, turn) = next
        // present runs under collectLatest, so a newer granted value cancels this wait before
        // anything is shown.
        applicationModal.awaitNoModalSettled()
        // Set before show so that a visibility or answer callback fired during show finds the
        // conflict in showing.
        showing.value = conflict
        val shown = try {
            presenter.show(
                conflict,
                { accepted -> answer(conflict, accepted) },
            ) { visible -> onVisibilityChanged(conflict, turn, visible) }
        } catch (e: Throwable) {
            // Any failure, including cancellation by collectLatest, clears showing and drops and
            // releases the ticket. The rethrow lets the failure or cancellation propagate.
            showing.compareAndSet(conflict, null)
            synchronized(turnsLock) {
                if (turns.value[conflict] === turn) turns.value = turns.value - conflict
                turn.release()
            }
            throw e
        }
        if (shown) {
            logDebug { "showing conflict modal for ${conflict.consentId}: ${conflict.modalKey}" }
        } else {
            // No dialog → park, so we don't re-request forever.
            showing.compareAndSet(conflict, null)
            // Parking re-runs the askable combine without this conflict, and syncTurns then
            // releases its ticket.
            noDialog.update { it + conflict }
            logWarn { "no dialog for conflict modal key ${conflict.modalKey}" }
        }
    }

    // Conflicts with the same consentId use the same request key.
    private fun requestTurn(conflict: PrivacyConsentConflict, ahead: Boolean = false): PopupTurn =
        coordinator.request("consent-conflict:${conflict.consentId}", PopupPriority.MODAL, coroutineScope, ahead)

    /** Saves the user's [doesConsent] for one conflict to UPSX (skipped for the local test conflict) and removes it from [AppState]. */
    private suspend fun save(conflict: PrivacyConsentConflict, doesConsent: Boolean) {
        // A local test conflict skips UPSX but is still removed from app state below.
        if (isLocalTest(conflict.consentId)) {
            logDebug { "local test conflict ${conflict.consentId} doesConsent=$doesConsent: save skipped" }
        } else {
            // Saved as a user consent stamped with the current time, with subscriptions read from
            // the app state snapshot at save time.
            val result = upsxLib.saveConsent(
                Consent(
                    ConsentType.USER,
                    conflict.consentId,
                    doesConsent,
                    Date(),
                    true,
                ),
                appStateRepository.snapshot().hasSubscriptions(),
            )
            // A failed save is only logged, and the conflict is removed from app state whatever
            // the result.
            logDebug { "saved ${conflict.consentId} doesConsent=$doesConsent: ${if (result.isSuccess) "SUCCESS" else "FAILURE ${result.exceptionOrNull()?.message}"}" }
        }
        // Filtering by consentId removes every entry with that id, not just the equal object.
        appStateRepository.update(inspectInfo()) {
            copy(privacyConsentConflict = privacyConsentConflict.filter { it.consentId != conflict.consentId }.toPersistentList())
        }
    }

    // Offers the askable conflicts, one granted turn at a time, while the host screen is shown.
    override fun start(screenShown: Flow<Boolean>) {
        conflictJob = coroutineScope.launch {
            val askable = combine(appStateRepository.flow { it.asking() }, noDialog, answered) { asking, noDialogConflicts, answeredConflicts ->
                if (answeredConflicts.any { it !in asking.conflicts }) answered.update { it intersect asking.conflicts.toSet() }
                if (noDialogConflicts.any { it !in asking.conflicts }) noDialog.update { it intersect asking.conflicts.toSet() }
                // isAsked is passed as the predicate, together with the subscription state read
                // from app state.
                appStateRepository.dropUnaskableConflicts(asking.conflicts) { isAsked(it, asking.hasSubscriptions) }
                    .filter {
                        // Nothing is asked before onboarding is complete. Unregistered users see
                        // only local test conflicts.
                        asking.isOnboardingCompleted &&
                            (asking.isRegistered || isLocalTest(it.consentId)) &&
                            isAskedIn(it, asking.regime) &&
                            it !in noDialogConflicts &&
                            it !in answeredConflicts
                    }
                    .inAskingOrder()
            }.distinctUntilChanged().onEach(::syncTurns)

            // The askable value is ignored here. It is combined only so that its onEach
            // (syncTurns) runs. transformLatest follows the newest ticket map. A hidden screen
            // maps next to null, which makes present dismiss the dialog.
            combine(askable, turns.transformLatest { emitAll(it.grantedOne()) }, screenShown) { _, next, isShown -> next.takeIf { isShown } }
                .distinctUntilChanged()
                .collectLatest(::present)
        }
    }

    // Example: with turns {A, B} and askable [B, C], A's ticket is released, B keeps its ticket,
    // and C gets a new request.
    private fun syncTurns(askable: List<PrivacyConsentConflict>) = synchronized(turnsLock) {
        val current = turns.value
        (current - askable).values.forEach(PopupTurn::release)
        // The map follows askable order, so grantedOne prefers the earliest conflict in the asking
        // order when several tickets are granted.
        turns.value = askable.associateWith { current[it] ?: requestTurn(it) }
    }

    override fun stop() {
        conflictJob.cancel()
    }

    private inline fun logDebug(message: () -> String) {
        val metaTags = LoggingMetaTags.upsx
        // The message lambda runs only when some adapter accepts debug output for these tags.
        if (!logger.adapters.any { it.filter.d(TAG, metaTags) }) return
        val text = message()
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, metaTags)) adapter.d(TAG, metaTags.distinct(), text)
        }
    }

    private inline fun logWarn(message: () -> String) {
        val metaTags = LoggingMetaTags.upsx
        // Same pattern as logDebug: the message is built only when some adapter passes the check.
        if (!logger.adapters.any { it.filter.w(TAG, metaTags) }) return
        val text = message()
        for (adapter in logger.adapters) {
            if (adapter.filter.w(TAG, metaTags)) adapter.w(TAG, metaTags.distinct(), text)
        }
    }

    companion object {
        private const val TAG = "ConsentConflictPrompt"

        /** Puts the conflict to ask next first, followed by the rest; empty when there is none to ask. */
        private fun List<PrivacyConsentConflict>.inAskingOrder(): List<PrivacyConsentConflict> =
            nextToAsk()?.let { listOf(it) + (this - it) } ?: emptyList()

        /** SALE_OF_DATA is not asked while the user has subscriptions. */
        private fun isAsked(conflict: PrivacyConsentConflict, hasSubscriptions: Boolean): Boolean =
            conflict.consentId != Purpose.Permission.SALE_OF_DATA.key || !hasSubscriptions

        /** SALE_OF_DATA is asked only in the privacy regimes listed in [saleOfDataConflictRegimes]. */
        private fun isAskedIn(conflict: PrivacyConsentConflict, regime: String?): Boolean {
            if (conflict.consentId != Purpose.Permission.SALE_OF_DATA.key) return true
            // The regime is matched against regime keys case-insensitively. A null or unknown
            // regime finds no match.
            val privacyRegime = PrivacyRegime.values().firstOrNull {
                it.key.lowercase(Locale.ROOT) == regime?.lowercase(Locale.ROOT)
            }
            return privacyRegime in saleOfDataConflictRegimes
        }
    }
}
