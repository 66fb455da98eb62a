package com.weather.pangea.source.overlay

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.nextId
import com.weather.pangea.overlay.Overlay

/**
 * An [OverlaySource] that is immutable; no dynamic changes will occur. Its collection of [Overlay] is, however,
 * mutable.
 */
class StaticOverlaySource(
    id: String = nextId("static-overlay-source"),
    overlays: List<Overlay>
) : OverlaySource(id) {
    /**
     * Copying into a HashSet means duplicates in the constructor list collapse to one, and later
     * changes to the caller's list don't reach this source.
     */
    private val _overlays = HashSet(overlays)

    private val addedSource = createEventSource<Set<Overlay>>()

    private val removedSource = createEventSource<Set<Overlay>>()

    init {
        // This source is ready immediately
        markReady()
    }

    /**
     * Creates a new instance of [StaticOverlaySource].
     *
     * @constructor
     *
     * @param options The options with which to configure the new instance's optional properties.
     */
    constructor(options: StaticOverlaySourceOptions) : this(
        id = options.id ?: nextId("static-overlay-source"),
        overlays = options.overlays
    )

    /**
     * Creates a new instance of [StaticOverlaySource].
     *
     * @constructor
     *
     * @param id The newly created source's id.
     */
    constructor(id: String) : this(id, emptyList())

    /**
     * Create a new instance of [StaticOverlaySource] with a generated id and no overlays.
     */
    constructor() : this(nextId("static-overlay-source"), emptyList())

    /**
     * Returns the backing set itself, so a held reference reflects later adds and removes.
     */
    override val overlays: Set<Overlay>
        get() = _overlays

    override val removed: EventSource<Set<Overlay>>
        get() = removedSource

    override val added: EventSource<Set<Overlay>>
        get() = addedSource

    /**
     * Add a [Overlay] to this source.
     *
     * @param overlay The [Overlay] to add.
     */
    operator fun plusAssign(overlay: Overlay) = add(overlay)

    /**
     * Add a [Overlay] to this source.
     *
     * @param overlay The [Overlay] to add.
     */
    fun add(overlay: Overlay) {
        // HashSet.add returns false for an overlay already held, so adding it again fires no
        // events.
        if (_overlays.add(overlay)) {
            // The added event fires before changed, and both fire after the set is updated, so
            // listeners see the new contents.
            addedSource.trigger(setOf(overlay))
            changedSource.trigger(Unit)
        }
    }

    /**
     * Remove a [Overlay] from this source.
     *
     * @param overlay The [Overlay] to remove.
     */
    operator fun minusAssign(overlay: Overlay) = remove(overlay)

    /**
     * Remove a [Overlay] from this source.
     *
     * @param overlay The [Overlay] to remove.
     */
    fun remove(overlay: Overlay) {
        if (_overlays.remove(overlay)) {
            removedSource.trigger(setOf(overlay))
            changedSource.trigger(Unit)
        }
    }

    /**
     * Add a collection of [Overlay] to this source.
     *
     * @param overlays The [Overlay] to add.
     */
    operator fun plusAssign(overlays: List<Overlay>) = add(overlays)

    /**
     * Remove a collection of [Overlay] from this source.
     *
     * @param overlays The [Overlay] to remove.
     */
    operator fun minusAssign(overlays: List<Overlay>) = remove(overlays)

    /**
     * Add a collection of [Overlay] to this source.
     *
     * @param overlays The [Overlay] to add.
     */
    operator fun plusAssign(overlays: Set<Overlay>) = add(overlays)

    /**
     * Remove a collection of [Overlay] from this source.
     *
     * @param overlays The [Overlay] to remove.
     */
    operator fun minusAssign(overlays: Set<Overlay>) = remove(overlays)

    /**
     * Add a collection of [Overlay] to this source.
     *
     * @param overlays The [Overlay] to add.
     */
    fun add(overlays: List<Overlay>) {
        // List minus set keeps any duplicates from the input, so [a, a, b] with b already held
        // gives [a, a]. addAll and toSet reduce that to one a, so the added event carries {a}.
        val missing = overlays - _overlays
        if (missing.isNotEmpty()) {
            _overlays.addAll(missing)
            addedSource.trigger(missing.toSet())
            changedSource.trigger(Unit)
        }
    }

    /**
     * Remove a collection of [Overlay] from this source.
     *
     * @param overlays The [Overlay] to remove.
     */
    fun remove(overlays: List<Overlay>) {
        // Only overlays currently held are collected, and duplicates in the input collapse, so
        // removing unknown overlays fires nothing.
        val removable = HashSet<Overlay>()
        overlays.forEach {
            if (_overlays.contains(it)) {
                removable.add(it)
            }
        }
        if (removable.isNotEmpty()) {
            _overlays.removeAll(removable)
            removedSource.trigger(removable.toSet())
            changedSource.trigger(Unit)
        }
    }

    /**
     * Add a collection of [Overlay] to this source.
     *
     * @param overlays The [Overlay] to add.
     */
    fun add(overlays: Set<Overlay>) {
        val missing = overlays - _overlays
        if (missing.isNotEmpty()) {
            _overlays.addAll(missing)
            addedSource.trigger(missing.toSet())
            changedSource.trigger(Unit)
        }
    }

    /**
     * Remove a collection of [Overlay] from this source.
     *
     * @param overlays The [Overlay] to remove.
     */
    fun remove(overlays: Set<Overlay>) {
        val removable = HashSet<Overlay>()
        overlays.forEach {
            if (_overlays.contains(it)) {
                removable.add(it)
            }
        }
        if (removable.isNotEmpty()) {
            _overlays.removeAll(removable)
            removedSource.trigger(removable.toSet())
            changedSource.trigger(Unit)
        }
    }

    /**
     * Removes all [Overlay] from this source and repopulates it with new ones.
     *
     * @param overlays The overlays to add.
     */
    fun change(overlays: Set<Overlay>) {
        // Both differences must be taken before the set is cleared. For example, holding {a, b}
        // and changing to {b, c} gives removed {a} and added {c}, while b stays without any event.
        val removed = _overlays - overlays
        val added = overlays - _overlays

        _overlays.clear()
        _overlays.addAll(overlays)

        // Events fire only after the set is replaced: removed first, then added, then a single
        // changed for the whole call.
        if (removed.isNotEmpty()) {
            removedSource.trigger(removed)
        }

        if (added.isNotEmpty()) {
            addedSource.trigger(added)
        }

        if (removed.isNotEmpty() || added.isNotEmpty()) {
            changedSource.trigger(Unit)
        }
    }

    /**
     * Remove all overlays from this source.
     */
    fun clear() {
        // The copy is needed because the set handed to listeners would otherwise be emptied by the
        // clear below.
        val removed = _overlays.toHashSet()
        if (removed.isNotEmpty()) {
            _overlays.clear()
            removedSource.trigger(removed)
            changedSource.trigger(Unit)
        }
    }

    /**
     * The added and removed streams are completed before the base dispose runs.
     */
    override fun dispose() {
        addedSource.complete()
        removedSource.complete()
        super.dispose()
    }
}
