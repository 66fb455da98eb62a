/*
 * Computes a diff between two ViewNode trees and fills a DiffResult with changed node pairs and
 * with flattened added and removed subtrees. diffNodes compares one pair and passes their child
 * lists to diffChildren. diffChildren pairs children by id and calls diffNodes again for every
 * pair it keeps, so the two functions recurse over the whole tree. Children are paired by trimming
 * a common prefix and suffix, then keeping the longest part of the middle whose old order is
 * preserved. A bounded pass then favours subtrees that hold an iframe.
 */
package com.amplitude

internal object DomDiff {

    /**
     * Records the pair as changed when the copy() results differ. It always descends into the
     * children, so an unchanged parent can still yield changed descendants.
     */
    fun diffNodes(oldNode: ViewNode, newNode: ViewNode, result: DiffResult) {
        if (oldNode.copy() != newNode.copy()) {
            result.changed.add(oldNode to newNode)
        }
        diffChildren(oldNode.childNodes, newNode.childNodes, result)
    }

    /**
     * Breadth-first walk that returns the root, then each level in child order. For example, root
     * R with children A (which has child C) and B gives R, A, B, C.
     */
    fun flatten(root: ViewNode): List<ViewNode> {
        val out = mutableListOf<ViewNode>()
        val queue = ArrayDeque<ViewNode>().apply { addLast(root) }
        while (queue.isNotEmpty()) {
            val n = queue.removeFirst()
            out.add(n)
            queue.addAll(n.childNodes)
        }
        return out
    }

    /**
     * Depth-first search for a node whose tagName equals "iframe" exactly (case-sensitive),
     * checking the node itself before its children.
     */
    private fun containsIframe(node: ViewNode): Boolean {
        if (node.tagName == "iframe") return true
        return node.childNodes.any { containsIframe(it) }
    }

    private fun diffChildren(
        oldNodes: List<ViewNode>,
        newNodes: List<ViewNode>,
        result: DiffResult,
    ) {
        // Fast path: when the lengths match and the ids match at every index, each child pairs
        // with the child at the same position. Two empty lists also end here.
        if (oldNodes.size == newNodes.size && oldNodes.indices.all { oldNodes[it].id == newNodes[it].id }) {
            for (i in oldNodes.indices) {
                diffNodes(oldNodes[i], newNodes[i], result)
            }
            return
        }

        // Match unchanged runs at both ends before handling the middle.
        var prefix = 0
        while (prefix < oldNodes.size && prefix < newNodes.size && oldNodes[prefix].id == newNodes[prefix].id) {
            prefix++
        }

        var oldSuffix = oldNodes.size
        var newSuffix = newNodes.size
        // The suffix scan stops at prefix in both lists, so no node falls in both runs. For
        // example, old [A,B] and new [A,B,B] give prefix 2 and an empty suffix, and the middle
        // holds only the new third node.
        while (oldSuffix > prefix && newSuffix > prefix && oldNodes[oldSuffix - 1].id == newNodes[newSuffix - 1].id) {
            oldSuffix--
            newSuffix--
        }

        for (i in 0 until prefix) {
            diffNodes(oldNodes[i], newNodes[i], result)
        }
        for (i in oldSuffix until oldNodes.size) {
            // Suffix nodes line up from the end: each old node pairs with the new node at the same
            // distance from newSuffix.
            diffNodes(oldNodes[i], newNodes[newSuffix + (i - oldSuffix)], result)
        }

        val oldMidEnd = oldSuffix
        val newMidEnd = newSuffix
        val oldMidSize = oldMidEnd - prefix
        val newMidSize = newMidEnd - prefix
        if (oldMidSize == 0 && newMidSize == 0) {
            return
        }
        if (oldMidSize == 0) {
            // Only insertions remain. They are added in reverse new order, each as its whole
            // flattened subtree.
            for (i in newMidEnd - 1 downTo prefix) {
                result.added.addAll(flatten(newNodes[i]))
            }
            return
        }
        if (newMidSize == 0) {
            for (i in prefix until oldMidEnd) {
                result.removed.addAll(flatten(oldNodes[i]))
            }
            return
        }

        // Maps each old middle id to its position within the middle. An id that repeats keeps its
        // last position.
        val oldIndexById = HashMap<Int, Int>(oldMidSize * 2)
        for (i in 0 until oldMidSize) {
            oldIndexById[oldNodes[prefix + i].id] = i
        }

        // perm[j] is the old middle position of new middle node j, or -1 when its id is absent
        // from the old middle; such nodes are never matched and end up added. For example, old
        // [A,B,C,D] and new [D,A,B,C] give perm [3,0,1,2].
        val perm = IntArray(newMidSize) { j -> oldIndexById[newNodes[prefix + j].id] ?: -1 }

        // Longest increasing run of old positions: these nodes stay matched in place.
        val tails = IntArray(newMidSize)
        val predecessor = IntArray(newMidSize) { -1 }
        var lengthAll = 0
        for (i in 0 until newMidSize) {
            val value = perm[i]
            if (value < 0) continue
            var lo = 0
            var hi = lengthAll
            while (lo < hi) {
                val mid = (lo + hi) / 2
                // tails[k] holds the index ending the strictly increasing run of length k+1 that
                // has the smallest last value. Searching for the first tail not below value keeps
                // runs strict, so two nodes with equal old positions never both match.
                if (perm[tails[mid]] < value) lo = mid + 1 else hi = mid
            }
            predecessor[i] = if (lo > 0) tails[lo - 1] else -1
            tails[lo] = i
            if (lo == lengthAll) lengthAll++
        }

        val oldMatched = BooleanArray(oldMidSize)
        val newMatched = BooleanArray(newMidSize)
        // Walks back through predecessor from the longest run's end and marks both sides. For perm
        // [3,0,1,2] this marks new 1..3 and old 0..2, so D is removed and re-added.
        var k = if (lengthAll > 0) tails[lengthAll - 1] else -1
        while (k >= 0) {
            newMatched[k] = true
            oldMatched[perm[k]] = true
            k = predecessor[k]
        }

        // Prefer keeping nodes that contain an iframe matched, by swapping out a single conflicting match.
        val maxRounds = 8
        var changed = true
        var rounds = 0
        // Each swap drops the only crossing match, so matched pairs stay in increasing old order.
        // The loop stops after a pass with no swap or after maxRounds passes.
        while (changed && rounds < maxRounds) {
            changed = false
            rounds++
            for (b in 0 until newMidSize) {
                if (newMatched[b]) continue
                val a = perm[b]
                if (a < 0 || oldMatched[a]) continue
                if (!containsIframe(newNodes[prefix + b])) continue

                var partner = -1
                var count = 0
                for (j in 0 until newMidSize) {
                    if (!newMatched[j]) continue
                    val aj = perm[j]
                    // A matched pair conflicts with (b, a) when its order in the new list is the
                    // reverse of its order in the old list. The scan stops at a second conflict.
                    if ((j < b && aj > a) || (j > b && aj < a)) {
                        count++
                        partner = j
                        if (count > 1) break
                    }
                }

                // A swap needs exactly one conflict, and the partner must hold no iframe on either
                // side. For example, old [A,B] and new [B,A] give perm [1,0] and the run keeps A;
                // if B holds an iframe, B gets matched instead and A is removed and re-added.
                if (count != 1) continue
                if (containsIframe(newNodes[prefix + partner])) continue
                if (containsIframe(oldNodes[prefix + perm[partner]])) continue

                newMatched[partner] = false
                oldMatched[perm[partner]] = false
                newMatched[b] = true
                oldMatched[a] = true
                changed = true
            }
        }

        // Results go out as removals in old order, then diffs of matched pairs in new order, then
        // additions in reverse new order.
        for (i in 0 until oldMidSize) {
            if (!oldMatched[i]) {
                result.removed.addAll(flatten(oldNodes[prefix + i]))
            }
        }
        for (j in 0 until newMidSize) {
            if (newMatched[j]) {
                diffNodes(oldNodes[prefix + perm[j]], newNodes[prefix + j], result)
            }
        }
        for (j in newMidSize - 1 downTo 0) {
            if (!newMatched[j]) {
                result.added.addAll(flatten(newNodes[prefix + j]))
            }
        }
    }
}
