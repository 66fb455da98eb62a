@file:JvmName("FuzzyMatchKt")

package com.weather.corgikit.diagnostics.ui.experiments

/*
 * A small fuzzy matcher: a text matches when the query's characters appear in order within it
 * (the query need not appear contiguously). The returned [FuzzyMatch] carries a score for ranking and
 * the matched indices for highlighting — see [fuzzyMatch].
 */

/**
 * Matches [query] against a single [text]. The match may be a case-insensitive substring, fuzzy (characters
 * in order), or fuzzy with up to 2 typos depending on query length:
 * - 0 chars: match-all at score 0.
 * - 1–4 chars: case-insensitive substring, or subsequence match.
 * - 5–8 chars: same plus optional 1-typo match via [withoutLetters].
 * - 9+ chars: same plus optional up-to-2-typo match via [withoutLetters].
 *
 * Scoring: substring hits score above pure subsequence matches; within each class,
 * word-start and run-length bonuses raise the score.
 */
fun fuzzyMatch(query: String, text: String): FuzzyMatch? {
    val q = query.trim().lowercase()
    // Trimming first lets a blank or whitespace-only query match everything at equal rank.
    if (q.isEmpty()) return FuzzyMatch(0, emptyList())
    val t = text.lowercase()

    // 1) Exact substring — always the best case. Everything that literally contains q wins.
    val at = t.indexOf(q)
    if (at >= 0) {
        // The word-start bonus is checked only at the first hit and counts once, and the position
        // penalty is capped at 10. Example: "beta" in "new_beta" at index 4 scores 20 + 1000 - 4 =
        // 1016.
        val short = SUBSTRING_WORD_START * (if (bonus(t, at) > 0) 1 else 0) +
            SUBSTRING - at.coerceAtMost(MAX_POSITION_PENALTY)
        return FuzzyMatch(short, (at until at + q.length).toList())
    }
    // 2) Subsequence — q's characters appear in t in order.
    var best = subsequence(q, t)
    if (best != null) return best
    // 3) Relax by removing one or two query letters. The score is penalized by the typo count so
    // exact/subsequence matches rank above fuzzy ones.
    val maxTypos = when {
        // Example: "alpha" (5 chars) allows one dropped letter, while "threshold" (9) allows two.
        q.length < ONE_TYPO_FROM -> 0
        q.length < TWO_TYPOS_FROM -> 1
        else -> 2
    }
    if (maxTypos == 0) return null
    val candidates = withoutLetters(q, maxTypos)
    for ((variant, typos) in candidates) {
        val m = subsequence(variant, t)
        if (m != null) {
            val penalty = typos * TYPO_PENALTY
            val scored = m.copy(score = m.score - penalty)
            // Only a strictly higher score replaces the best, so among ties the earliest variant
            // wins, and one-letter drops come before two-letter ones.
            if (best == null || scored.score > best.score) best = scored
        }
    }
    return best
}

/**
 * Subsequence match score: each char of [q] must appear in [t] in order. Higher is better —
 * consecutive and word-start hits add to the score. Null means not a match.
 */
private fun subsequence(q: String, t: String): FuzzyMatch? {
    // Forward scan: find where the earliest in-order match of q ends in t.
    var ti = 0
    var qi = 0
    while (ti < t.length && qi < q.length) {
        if (t[ti] == q[qi]) qi++
        ti++
    }
    if (qi < q.length) return null

    // Backward scan from that end, so the matched positions are packed as tightly as possible.
    val positions = buildList(q.length) {
        // Here ti is one past the last matched character, so the backward scan starts on that
        // character. Positions are collected in descending order, hence the reversal.
        var rit = ti - 1
        var rqi = q.lastIndex
        while (rit >= 0) {
            if (rqi >= 0 && t[rit] == q[rqi]) {
                add(rit)
                rqi--
            }
            rit--
        }
    }.reversed()

    // -- score --
    // Base score: denser matches score higher.
    val span = positions.last() - positions.first() + 1
    // Each unmatched character inside the span costs one point. Example: 3 hits over a span of 5
    // score 30 - 2 = 28 before bonuses.
    var score = PER_CHAR * positions.size - (span - positions.size)
    for ((i, p) in positions.withIndex()) {
        if (i > 0 && positions[i - 1] == p - 1) score += CONSECUTIVE
        // Word-start bonus for each matched letter at the beginning of a segment.
        score += bonus(t, p)
    }
    return FuzzyMatch(score, positions)
}

/** Bonus for a match at the start of a word (the beginning or after a separator is more valuable). */
private fun bonus(t: String, at: Int): Int = if (at == 0 || t[at - 1] in WORD_SEPARATORS) WORD_START else 0

private const val WORD_SEPARATORS = "_-. "
private const val PER_CHAR = 10
private const val CONSECUTIVE = 8
// Upper bound of the position penalty, so substring matches starting early rank above later ones.
private const val MAX_POSITION_PENALTY = 10
private const val WORD_START = 6
private const val TYPO_PENALTY = 40
private const val SUBSTRING = 1000
private const val SUBSTRING_WORD_START = 20
// Minimum query length (chars) before typos are allowed.
private const val ONE_TYPO_FROM = 5
private const val TWO_TYPOS_FROM = 9

/** Variants of [q] with up to [maxMissing] letters removed, each with its missing-letter count. */
private fun withoutLetters(q: String, maxMissing: Int): List<Pair<String, Int>> {
    if (maxMissing == 0) return emptyList()
    val chars = q.indices.map { q.removeRange(it, it + 1) }
    // Removing either of two equal adjacent letters yields the same string, so duplicates are
    // dropped.
    val one = chars.distinct()
    val two = if (maxMissing > 1) {
        one.flatMap { a -> a.indices.map { a.removeRange(it, it + 1) } }.distinct()
    } else emptyList()
    return (one.map { it to 1 }) + (two.map { it to 2 })
}
