/*
 * Keeps a synchronized stack of screen entries and publishes the top entry's State through a
 * StateFlow. Callers push with enter and keep the returned Entry so they can pop it later with
 * leave. page and subTab rewrite the top state in place, and create an ownerless entry first if
 * the stack is empty. Left entries are remembered only until the next enter, update or clear, so
 * an owner that is re-entered right away without a page key resumes its last state.
 */
package com.weather.corgikit.analytics.context

import com.weather.corgikit.analytics.constants.MoEngageScreenContext
import com.weather.corgikit.analytics.constants.isShellPageKey
import com.weather.corgikit.analytics.constants.ownedPageContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

// Stack of screens currently shown; the topmost entry's state is published as the current screen.
internal object ActiveScreen {
    private val entries = mutableListOf<Entry>()
    private val recentlyLeft = mutableListOf<Entry>()

    /**
     * Entries are compared by identity, so leave removes exactly the handle that enter returned,
     * even when two entries hold equal states.
     */
    class Entry internal constructor(internal var state: State)

    /**
     * When only owner and pageKey are given, rootContext and context both default to owner?.key.
     */
    data class State(
        val owner: MoEngageScreenContext?,
        val pageKey: String?,
        val subTabPageKey: String? = null,
        val rootContext: String? = owner?.key,
        val context: String? = rootContext,
    ) {
        val isScreen: Boolean
            get() = owner != null || pageKey != null || subTabPageKey != null
    }

    private val _current = MutableStateFlow<State?>(null)
    val current: StateFlow<State?> = _current

    private fun publish() {
        _current.value = entries.lastOrNull()?.state
    }

    private fun update(change: (State) -> State) = synchronized(this) {
        // This placeholder is never handed to a caller, so only clear removes it.
        val top = entries.lastOrNull() ?: Entry(State(owner = null, pageKey = null)).also { entries.add(it) }
        top.state = change(top.state)
        recentlyLeft.clear()
        publish()
    }

    internal fun clear() = synchronized(this) {
        entries.clear()
        recentlyLeft.clear()
        publish()
    }

    fun enter(owner: MoEngageScreenContext?, pageKey: String? = null): Entry {
        synchronized(this) {
            // Reuse the most recently left state of the same owner when no page key is given
            val inherited = recentlyLeft.lastOrNull { owner != null && it.state.owner === owner }?.state
            recentlyLeft.clear()

            val initial = if (inherited != null && pageKey == null) {
                inherited
            } else {
                State(owner = owner, pageKey = pageKey)
            }
            val entry = Entry(initial)
            entries.add(entry)
            publish()
            return entry
        }
    }

    fun leave(entry: Entry) = synchronized(this) {
        // An unknown or already-left entry changes nothing, and removing an entry below the top
        // leaves the published state the same.
        if (entries.remove(entry)) {
            recentlyLeft.add(entry)
            publish()
        }
    }

    internal fun page(pageKey: String?) = update { state ->
        val owner = state.owner
        if (owner == null) {
            state.copy(pageKey = pageKey, subTabPageKey = null)
        } else {
            // A shell page without an owned context keeps the current context;
            // other pages fall back to the owner's key.
            val ownedContext = ownedPageContext(pageKey)
            val rootContext = ownedContext ?: owner.key
            val context = ownedContext ?: when {
                // Example: with owner key "o", no owned context and a shell page, rootContext
                // becomes "o" and context keeps its previous value.
                isShellPageKey(pageKey) -> state.context
                else -> owner.key
            }

            state.copy(pageKey = pageKey, subTabPageKey = null, rootContext = rootContext, context = context)
        }
    }

    internal fun subTab(pageKey: String?) = update { state ->
        // A sub-tab only sets a context when a root context exists
        val rootContext = if (state.rootContext != null) {
            // The result is stored only into context; rootContext itself is unchanged, so a later
            // sub-tab still falls back to it.
            ownedPageContext(pageKey) ?: state.rootContext
        } else {
            null
        }
        state.copy(
            subTabPageKey = pageKey,
            context = rootContext,
        )
    }
}
