package com.weather.corgikit.diagnostics.ui.experiments

/**
 * Everything the experiments list renders for one query and one filter: the two
 * sections, the filter counts, and the empty state.
 *
 * A query ranks by match strength instead of keeping the file order.
 *
 * Every query is scored against the key, the name and the variant keys.
 */
internal data class ExperimentsListing(
    val bucketed: List<ShownExperiment> = emptyList(),
    val others: List<ShownExperiment> = emptyList(),
    val counts: Map<ExperimentsFilter, Int> = emptyMap(),
    val empty: ExperimentsEmpty? = null,
)

/** Penalties ranking a match on the name or a variant key below the same match on the key. */
private const val NAME_RANK = 1
private const val OFF = "off"
private const val VARIANT_RANK = 5

internal fun listExperiments(
    rows: List<ExperimentRow>,
    query: String,
    filter: ExperimentsFilter,
): ExperimentsListing {
    val matched = rows.mapNotNull { row -> row.matching(query) }

    val ordered =
        if (query.isBlank()) {
            matched
        } else {
            // Highest score first; sortedWith is stable, so equal scores keep the file order.
            matched.sortedWith { a, b -> b.first.compareTo(a.first) }
        }.map { it.second }
    val (bucketed, others) = ordered.partition { it.status == ExperimentStatus.Bucketed }

    val shownBucketed = if (filter == ExperimentsFilter.NotBucketed) emptyList() else bucketed
    val shownOthers = if (filter == ExperimentsFilter.Bucketed) emptyList() else others

    // Counts are taken before the filter, so each filter shows the same numbers whichever one is
    // on.
    return ExperimentsListing(
        bucketed = shownBucketed,
        others = shownOthers,
        counts =
            mapOf(
                ExperimentsFilter.All to ordered.size,
                ExperimentsFilter.Bucketed to bucketed.size,
                ExperimentsFilter.NotBucketed to others.size,
            ),
        empty =
            when {
                shownBucketed.isNotEmpty() || shownOthers.isNotEmpty() -> null
                query.isNotBlank() -> ExperimentsEmpty.NoMatch
                filter == ExperimentsFilter.Bucketed -> ExperimentsEmpty.NothingBucketed
                else -> null
            },
    )
}

/** The best score of this row for [query] with the row as shown, or null when nothing matches. */
private fun ExperimentRow.matching(query: String): Pair<Int, ShownExperiment>? {
    val status = status()
    val keyMatch = fuzzyMatch(query, key)
    // A name equal to the key is not scored again, so nameMatch stays empty.
    val nameMatch = name.takeUnless { it == key }?.let { fuzzyMatch(query, it) }
    val variantMatch = variants.mapNotNull { fuzzyMatch(query, it.key) }.maxByOrNull { it.score }
    // Key match outranks the same match elsewhere: with all three scoring 10, the key gives 10,
    // the name 9 and a variant 5, so the score is 10.
    val score =
        listOfNotNull(
            keyMatch?.score,
            nameMatch?.score?.let { it - NAME_RANK },
            variantMatch?.score?.let { it - VARIANT_RANK },
        ).maxOrNull()
            ?: return null
    return score to
        ShownExperiment(
            row = this,
            status = status,
            keyMatch = keyMatch?.matched.orEmpty(),
            nameMatch = nameMatch?.matched.orEmpty(),
            spoken = spoken(status),
        )
}

/**
 * The one sentence an experiment reads as: the key followed by how the device lands in it.
 */
internal fun ExperimentRow.spoken(status: ExperimentStatus = status()): String =
    when (status) {
        ExperimentStatus.Bucketed -> "$key, bucketed, ${served?.variant}"
        ExperimentStatus.Served -> "$key, served by rollout, ${served?.variant}"
        ExperimentStatus.NotEnrolled -> key + ", not enrolled"
    }

/** Bucketed for an individual inclusion, Served for any other variant but off, NotEnrolled otherwise. */
internal fun ExperimentRow.status(): ExperimentStatus =
    when {
        // Off is checked before inclusion, so an individual inclusion served as off reads
        // NotEnrolled.
        served == null || served.variant == OFF -> ExperimentStatus.NotEnrolled
        served.isIndividualInclusion -> ExperimentStatus.Bucketed
        else -> ExperimentStatus.Served
    }
