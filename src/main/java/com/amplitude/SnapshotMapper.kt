/*
 * Rewrites recorded snapshot events so that their node and style ids come from IdGenerator and
 * their timestamps sit on one shifted timeline. convertEvent is the entry point. A full snapshot
 * clears the id maps, remaps the whole tree and re-emits it as an incremental mutation that adds
 * the tree under rootId. Later incremental events are remapped through the same idMap and styleMap
 * and shifted by timeOffset. resetState marks the mapper not ready, so incremental events fail
 * until the next full snapshot restarts the maps and the timeline. The incoming event's JSON is
 * edited in place and reused as the output data.
 */
package com.amplitude

import com.amplitude.android.sessionreplay.internal.embedded.EmbeddedEvent
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * rootId is the parent id that every re-emitted full snapshot tree is attached under; it is never
 * passed through idMap.
 */
class SnapshotMapper(val rootId: Int) {
    /**
     * Difference between incoming and emitted timestamps, fixed at each full snapshot; every
     * incremental event subtracts it.
     */
    private var timeOffset: Long = 0
    /**
     * Maps ids seen in incoming events to fresh ids. It is cleared on every full snapshot, so the
     * same incoming id gets a new value after one.
     */
    private val idMap: MutableMap<Int, Int> = LinkedHashMap()
    /**
     * Same scheme as idMap, applied to style ids found in styleId, styleIds and
     * adoptedStyleSheets.
     */
    private val styleMap: MutableMap<Int, Int> = LinkedHashMap()
    /**
     * Remapped id of the latest full snapshot's top node, stamped as rootId on nodes added later;
     * it is -1 until a full snapshot arrives.
     */
    private var currentRootId: Int = -1
    /**
     * Gates incremental events: true at construction and after each full snapshot, false after
     * resetState.
     */
    private var ready: Boolean
    /**
     * Wall-clock time in ms used as the next full snapshot's timestamp. It is set at construction
     * and by resetState, and the first full snapshot after either consumes it.
     */
    private var pendingTimestamp: Long? = null
    /**
     * Gson configured to write null fields instead of omitting them.
     */
    private val gson: Gson

    init {
        this.ready = true
        this.gson = GsonBuilder().serializeNulls().create()
        this.pendingTimestamp = System.currentTimeMillis()
    }

    /**
     * Returns success with the rewritten event, or a failure. The failure is
     * ViewportResizeException for viewport resizes, IncrementalBeforeFullException for incremental
     * events while not ready, and SnapshotException for any other event type.
     */
    fun convertEvent(event: EmbeddedEvent): Result<ReplayEvent> {
        var replayEvent: ReplayEvent? = null
        if (event.type == EventType2.FullSnapshot.code()) {
            // A full snapshot is re-emitted as a mutation that attaches the whole tree under rootId
            idMap.clear()
            styleMap.clear()
            val node = event.data.getAsJsonObject("node")
            // Ids are remapped before assignRootId runs. In the reverse order, the already-new
            // currentRootId would go back through idMap as if it were an incoming rootId and be
            // replaced.
            remapNodeIds(node)
            currentRootId = node.get("id").getAsInt()
            assignRootId(node, currentRootId)

            val parentWrapper = JsonObject()
            parentWrapper.addProperty("parentId", rootId)
            parentWrapper.add("node", node)
            val dataObject = JsonObject()
            dataObject.addProperty("source", MutationSource.Mutation.code())
            val adds = JsonArray()
            adds.add(parentWrapper)
            dataObject.add("adds", adds)
            dataObject.add("removes", JsonArray())
            dataObject.add("texts", JsonArray())
            dataObject.add("attributes", JsonArray())
            dataObject.addProperty("isAttachIframe", true)

            val timestamp: Long
            // Example: with pendingTimestamp 1000 and event.timestamp 50, the tree is emitted at
            // 1000 and timeOffset becomes 50 - 1000 = -950, so a later incremental event at 80 is
            // emitted at 80 + 950 = 1030.
            val pendingTimestamp: Long? = this.pendingTimestamp
            if (pendingTimestamp != null) {
                timestamp = pendingTimestamp
            } else {
                timestamp = event.timestamp - this.timeOffset
            }

            timeOffset = event.timestamp - timestamp
            // Nulling it means only the first full snapshot after construction or resetState takes
            // the wall-clock time.
            this.pendingTimestamp = null
            val replayEvent2: ReplayEvent =
                ReplayEvent(EventType2.IncrementalSnapshot.code(), timestamp, dataObject, -1L)
            // Re-enables incremental events after resetState.
            ready = true
            return Result.success(replayEvent2)
        } else {
            // Incremental events are converted only while ready, and their data object is edited
            // in place.
            if (this.ready && event.type == EventType2.IncrementalSnapshot.code()) {
                val source = event.data.get("source").getAsInt()
                // A source with no MutationSource match yields null here and falls to the else
                // branch, which passes the data through unchanged.
                val mutationSource = MutationSource.byCode[source] as MutationSource?

                val timestamp = event.timestamp - timeOffset
                when (mutationSource) {
                    MutationSource.Mutation -> {
                        val adds = event.data.getAsJsonArray("adds")
                        val removes = event.data.getAsJsonArray("removes")
                        val attributes = event.data.getAsJsonArray("attributes")
                        val textMutations = event.data.getAsJsonArray("texts")

                        // Each add names its parent and siblings by incoming id. Because getOrPut
                        // gives an id a fresh value on first sight and reuses it afterwards, these
                        // references match the node's own remapped id whichever is seen first.
                        for (add in adds) {
                            remapFields(add.getAsJsonObject(), listOf(
                                "parentId",
                                "nextId",
                                "previousId"
                            ), idMap)
                            remapNodeIds(add.getAsJsonObject().get("node").getAsJsonObject())
                            // Added subtrees take the current full snapshot's root id unless a
                            // node already carries rootId.
                            assignRootId(
                                add.getAsJsonObject().get("node").getAsJsonObject(),
                                currentRootId
                            )
                        }

                        // Removes also go through getOrPut, so an id never seen before still gets
                        // a fresh value instead of keeping its incoming one.
                        for (remove in removes) {
                            remapFields(
                                remove.getAsJsonObject(),
                                listOf("parentId", "id"),
                                idMap
                            )
                        }

                        for (attribute in attributes) {
                            remapFields(attribute.getAsJsonObject(), listOf("id"), idMap)
                        }

                        for (textMutation in textMutations) {
                            remapFields(textMutation.getAsJsonObject(), listOf("id"), idMap)
                        }

                        replayEvent = ReplayEvent(
                            EventType2.IncrementalSnapshot.code(),
                            timestamp,
                            event.data,
                            -1L
                        )
                    }

                    MutationSource.ViewportResize -> {
                        // Viewport resizes are dropped: this null becomes a
                        // ViewportResizeException failure below.
                        replayEvent = null
                    }

                    MutationSource.MouseInteraction, MutationSource.MouseMove, MutationSource.Touch -> {
                        // Pointer events carry their target node ids inside a positions array.
                        val positions = event.data.getAsJsonArray("positions")
                        for (position in positions) {
                            remapFields(position.getAsJsonObject(), listOf("id"), idMap)
                        }

                        replayEvent = ReplayEvent(
                            EventType2.IncrementalSnapshot.code(),
                            timestamp,
                            event.data,
                            -1L
                        )
                    }

                    MutationSource.Selection -> {
                        // Selection ranges name their start and end nodes by id, so both are
                        // remapped as node ids.
                        val ranges = event.data.getAsJsonArray("ranges")
                        for (range in ranges) {
                            remapFields(
                                range.getAsJsonObject(),
                                listOf("start", "end"),
                                idMap
                            )
                        }

                        replayEvent = ReplayEvent(
                            EventType2.IncrementalSnapshot.code(),
                            timestamp,
                            event.data,
                            -1L
                        )
                    }

                    MutationSource.Drag -> {
                        remapFields(event.data, listOf("id"), idMap)
                        // Drag events can also carry their target node ids inside a positions array.
                        val positions = event.data.get("positions")
                        if (positions != null && !positions.isJsonNull) {
                            for (position in positions.getAsJsonArray()) {
                                remapFields(position.getAsJsonObject(), listOf("id"), idMap)
                            }
                        }
                        replayEvent = ReplayEvent(
                            EventType2.IncrementalSnapshot.code(),
                            timestamp,
                            event.data,
                            -1L
                        )
                    }

                    MutationSource.Input -> {
                        remapFields(event.data, listOf("id"), idMap)
                        replayEvent = ReplayEvent(
                            EventType2.IncrementalSnapshot.code(),
                            timestamp,
                            event.data,
                            -1L
                        )
                    }

                    MutationSource.MediaInteraction, MutationSource.Scroll, MutationSource.CanvasMutation -> {
                        remapFields(event.data, listOf("id"), idMap)
                        replayEvent = ReplayEvent(
                            EventType2.IncrementalSnapshot.code(),
                            timestamp,
                            event.data,
                            -1L
                        )
                    }

                    MutationSource.AdoptedStyleSheet, MutationSource.Font -> {
                        remapFields(event.data, listOf("id"), idMap)
                        // These events carry both a node id and a style id, and each goes through
                        // its own map.
                        remapFields(event.data, listOf("styleId"), styleMap)
                        replayEvent = ReplayEvent(
                            EventType2.IncrementalSnapshot.code(),
                            timestamp,
                            event.data,
                            -1L
                        )
                    }

                    MutationSource.CustomElement -> {
                        remapFields(event.data, listOf("id"), idMap)
                        // styleIds holds bare numbers rather than objects, so remapFields cannot
                        // apply; the array is rebuilt with mapped ids and swapped in.
                        val styleArray = JsonArray()
                        val styleIds = event.data.getAsJsonArray("styleIds")
                        for (styleId in styleIds) {
                            val newStyleId =
                                styleMap.getOrPut(
                                    styleId.getAsInt()
                                ) { IdGenerator.next() }
                            styleArray.add(newStyleId)
                        }
                        event.data.add("styleIds", styleArray)

                        val styles = event.data.get("styles")
                        // styles is optional; when it is absent or JSON null there is nothing to
                        // remap.
                        if (styles != null && !styles.isJsonNull) {
                            for (style in styles.getAsJsonArray()) {
                                remapFields(style.getAsJsonObject(), listOf("styleId"), styleMap)
                            }
                        }

                        replayEvent = ReplayEvent(
                            EventType2.IncrementalSnapshot.code(),
                            timestamp,
                            event.data,
                            -1L
                        )
                    }

                    MutationSource.IFrame -> {
                        // IFrame events are passed on with their ids unchanged.
                        replayEvent = ReplayEvent(
                            EventType2.IncrementalSnapshot.code(),
                            timestamp,
                            event.data,
                            -1L
                        )
                    }

                    else -> {
                        // Any other source keeps its data as is and keeps the event's own type,
                        // but its time is still shifted by timeOffset.
                        replayEvent = ReplayEvent(event.type, timestamp, event.data, -1L)
                    }
                }

                if (replayEvent == null) {
                    return Result.failure(ViewportResizeException())
                } else {
                    return Result.success(replayEvent)
                }
            } else if (event.type == EventType2.IncrementalSnapshot.code()) {
                // Reached for an incremental event after resetState and before the next full
                // snapshot.
                return Result.failure(IncrementalBeforeFullException())
            } else {
                return Result.failure(
                    SnapshotException("Unsupported event type: " + event.type)
                )
            }
        }
    }

    /**
     * Walks a node tree depth first. It remaps id and rootId through idMap and each adopted style
     * sheet's styleId through styleMap.
     */
    private fun remapNodeIds(node: JsonObject) {
        remapFields(node, listOf("id", "rootId"), idMap)
        val styleSheets = node.get("adoptedStyleSheets")
        if (styleSheets != null && !styleSheets.isJsonNull) {
            for (styleSheet in styleSheets.getAsJsonArray()) {
                remapFields(styleSheet.getAsJsonObject(), listOf("styleId"), styleMap)
            }
        }

        if (node.has("childNodes")) {
            val children = node.getAsJsonArray("childNodes")
            val count = children.size()

            var i = 0
            while (i < count) {
                val child = children.get(i).getAsJsonObject()

                this.remapNodeIds(child)
                ++i
            }
        }
    }

    companion object {
        // Drops incremental events until the next full snapshot restarts the timeline
        @JvmStatic
        fun resetState(mapper: com.amplitude.SnapshotMapper) {
            // Capturing the time now makes the next full snapshot start at the wall-clock time of
            // the reset; that snapshot then replaces the zero timeOffset with its own offset.
            mapper.pendingTimestamp = System.currentTimeMillis()
            mapper.timeOffset = 0
            mapper.ready = false
        }

        /**
         * Stamps rootId on node and every descendant that has a type, is not a Document and lacks
         * rootId; existing values are kept. Recursion follows childNodes only when it is a JSON
         * array.
         */
        private fun assignRootId(node: JsonObject, rootId: Int) {
            if (node.has("type") && node.get("type").getAsInt() != NodeType.Document.code() && !node.has(
                    "rootId"
                )
            ) {
                node.addProperty("rootId", rootId)
            }

            if (node.has("childNodes") && (node.get("childNodes") is JsonArray)) {
                val children = node.getAsJsonArray("childNodes")
                for (child in children) {
                    assignRootId(child.getAsJsonObject(), rootId)
                }
            }
        }

        /**
         * Each listed field that is present and not JSON null is replaced by its mapped id, and an
         * unseen id draws a new one from IdGenerator. Example: if 7 is unseen and next() returns
         * 120, the field becomes 120 and 7 -> 120 is stored, so a later 7 also becomes 120.
         * Fractional numbers are truncated by toInt.
         */
        private fun remapFields(node: JsonObject, fields: List<String>, idMap: MutableMap<Int, Int>) {
            for (field in fields) {
                if (node.has(field) && !node.get(field).isJsonNull) {
                    val oldId: Int = node.get(field).getAsNumber().toInt()
                    val newId: Int =
                        idMap.getOrPut(oldId) { IdGenerator.next() }
                    node.addProperty(field, newId)
                }
            }
        }
    }
}
