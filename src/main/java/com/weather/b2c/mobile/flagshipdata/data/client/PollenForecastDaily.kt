/*
 * Turns column-oriented daily pollen view data, where each metric is its own array indexed by
 * forecast day, into a row-per-day client model with optional per-species series. The companion's
 * from is the entry point: it keeps only the day indices for which dayAt can build a complete Day,
 * then passes that same index list to speciesAt. This keeps each species series aligned
 * element-for-element with the days list. The result is wrapped in DataState, which becomes
 * ValidationFailed when no day survives.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.PollenForecastDailyViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.PollenSubSpeciesDaily
import kotlinx.serialization.Serializable

/**
 * Client-facing contract for compact daily pollen forecast.
 *
 * Each metric of the view data is a column-array: index `i` across validTimeUtc, totalPollenIndexMax, etc.
 * all describe the same forecast day of the same pollen measurement.
 */
@Serializable
public data class PollenForecastDaily(
    val days: List<Day>,
    val species: List<Species> = emptyList(),
) : WeatherClientData {
    /**
     * The conversion helpers are private, so from is the only way to build this model from
     * transport data.
     */
    public companion object {
        /**
         * The result is Available only when at least one day has every required column. Otherwise
         * it is ValidationFailed and names validTimeUtc as the field.
         */
        internal fun from(transport: PollenForecastDailyViewData): DataState<PollenForecastDaily> {
            // The candidate indices come only from validTimeUtc, so a null or empty validTimeUtc
            // gives an empty range. Entries that other columns have beyond its length are never
            // read.
            val indices = transport.validTimeUtc.orEmpty().indices.filter { i ->
                dayAt(transport, i) != null
            }
            // The two messages separate two cases: timestamps are missing entirely, or timestamps
            // exist but every day lacks some required column.
            if (indices.isEmpty()) {
                return if (transport.validTimeUtc.isNullOrEmpty()) {
                    DataState.ValidationFailed("validTimeUtc", "required field is null or empty")
                } else {
                    DataState.ValidationFailed(
                        "validTimeUtc",
                        "no day had every required column",
                    )
                }
            }
            // dayAt depends only on its inputs, so every kept index yields a non-null Day here and
            // mapNotNull only unwraps the type. For example, if there are 5 timestamps and index 2
            // lacks grassPollenIndexMax, then kept is [0,1,3,4] and days has 4 entries.
            val days = indices.mapNotNull { i -> dayAt(transport, i) }
            return DataState.Available(
                PollenForecastDaily(
                    days = days,
                    species = speciesAt(transport, indices),
                ),
            )
        }

        // a day missing any required column is dropped as a whole, so UTC/local/day-of-week stay aligned
        @Suppress("ComplexMethod", "ReturnCount", "LongMethod")
        private fun dayAt(viewData: PollenForecastDailyViewData, i: Int): Day? {
            // The UTC time, local time and day of week are each required. If any is absent at this
            // index, the whole day is dropped.
            val validTimeUtc = viewData.validTimeUtc?.getOrNull(i) ?: return null
            val validTimeLocal = viewData.validTimeLocal?.getOrNull(i) ?: return null
            val dayOfWeek = viewData.dayOfWeek?.getOrNull(i) ?: return null
            // Counts and risks may be null. The three index values are required, and a `?: return
            // null` inside the constructor arguments exits dayAt entirely, so a partly filled
            // PollenValues is never returned.
            val total = PollenValues(
                countMin = viewData.totalPollenCountMin?.getOrNull(i),
                countMax = viewData.totalPollenCountMax?.getOrNull(i),
                countMean = viewData.totalPollenCountMean?.getOrNull(i),
                riskMin = viewData.totalPollenRiskMin?.getOrNull(i),
                riskMax = viewData.totalPollenRiskMax?.getOrNull(i),
                riskMean = viewData.totalPollenRiskMean?.getOrNull(i),
                indexMin = viewData.totalPollenIndexMin?.getOrNull(i) ?: return null,
                indexMax = viewData.totalPollenIndexMax?.getOrNull(i) ?: return null,
                indexMean = viewData.totalPollenIndexMean?.getOrNull(i) ?: return null,
            )
            // The grass, tree and weed groups follow the same rule as the total. A missing index
            // value in any one category drops the day, even if the total is complete.
            val grass = PollenValues(
                countMin = viewData.grassPollenCountMin?.getOrNull(i),
                countMax = viewData.grassPollenCountMax?.getOrNull(i),
                countMean = viewData.grassPollenCountMean?.getOrNull(i),
                riskMin = viewData.grassPollenRiskMin?.getOrNull(i),
                riskMax = viewData.grassPollenRiskMax?.getOrNull(i),
                riskMean = viewData.grassPollenRiskMean?.getOrNull(i),
                indexMin = viewData.grassPollenIndexMin?.getOrNull(i) ?: return null,
                indexMax = viewData.grassPollenIndexMax?.getOrNull(i) ?: return null,
                indexMean = viewData.grassPollenIndexMean?.getOrNull(i) ?: return null,
            )
            val tree = PollenValues(
                countMin = viewData.treePollenCountMin?.getOrNull(i),
                countMax = viewData.treePollenCountMax?.getOrNull(i),
                countMean = viewData.treePollenCountMean?.getOrNull(i),
                riskMin = viewData.treePollenRiskMin?.getOrNull(i),
                riskMax = viewData.treePollenRiskMax?.getOrNull(i),
                riskMean = viewData.treePollenRiskMean?.getOrNull(i),
                indexMin = viewData.treePollenIndexMin?.getOrNull(i) ?: return null,
                indexMax = viewData.treePollenIndexMax?.getOrNull(i) ?: return null,
                indexMean = viewData.treePollenIndexMean?.getOrNull(i) ?: return null,
            )
            val weed = PollenValues(
                countMin = viewData.weedPollenCountMin?.getOrNull(i),
                countMax = viewData.weedPollenCountMax?.getOrNull(i),
                countMean = viewData.weedPollenCountMean?.getOrNull(i),
                riskMin = viewData.weedPollenRiskMin?.getOrNull(i),
                riskMax = viewData.weedPollenRiskMax?.getOrNull(i),
                riskMean = viewData.weedPollenRiskMean?.getOrNull(i),
                indexMin = viewData.weedPollenIndexMin?.getOrNull(i) ?: return null,
                indexMax = viewData.weedPollenIndexMax?.getOrNull(i) ?: return null,
                indexMean = viewData.weedPollenIndexMean?.getOrNull(i) ?: return null,
            )
            return Day(
                validTimeUtc = validTimeUtc,
                validTimeLocal = validTimeLocal,
                dayOfWeek = dayOfWeek,
                total = total,
                grass = grass,
                tree = tree,
                weed = weed,
            )
        }

        // species are read from the first pollenSpecies entry and must align to the same
        // kept day indices as the flat top-level columns
        private fun speciesAt(viewData: PollenForecastDailyViewData, kept: List<Int>): List<Species> {
            // Species data is optional. A null or empty pollenSpecies yields an empty list and
            // never fails the conversion.
            val units = viewData.pollenSpecies ?: return emptyList()
            // Only the first entry of pollenSpecies is read. Any later entries are ignored.
            val unit0 = units.firstOrNull() ?: return emptyList()
            // Entries are collected as nullable results of speciesOf and then filtered, so
            // sub-species absent from the transport are skipped. The output order is fixed: grass,
            // then the nine tree keys, then ragweed.
            return buildList {
                // For grass, the category and the sub-species share the key "grass", and the
                // category's own name becomes categoryName.
                unit0.grass?.let { add(speciesOf("grass", it.name, "grass", it.grass, kept)) }
                // Every tree sub-species gets the tree category's name as its categoryName,
                // alongside its own sub-species name.
                unit0.tree?.let { t ->
                    add(speciesOf("tree", t.name, "oak", t.oak, kept))
                    add(speciesOf("tree", t.name, "ash", t.ash, kept))
                    add(speciesOf("tree", t.name, "birch", t.birch, kept))
                    add(
                        speciesOf(
                            "tree",
                            t.name,
                            "cypressJuniperCedar",
                            t.cypressJuniperCedar,
                            kept,
                        ),
                    )
                    add(speciesOf("tree", t.name, "elm", t.elm, kept))
                    add(speciesOf("tree", t.name, "maple", t.maple, kept))
                    add(speciesOf("tree", t.name, "mulberry", t.mulberry, kept))
                    add(speciesOf("tree", t.name, "pine", t.pine, kept))
                    add(speciesOf("tree", t.name, "poplarCottonwood", t.poplarCottonwood, kept))
                }
                // The weed category contributes only the ragweed sub-species.
                unit0.weed?.let { add(speciesOf("weed", it.name, "ragweed", it.ragweed, kept)) }
            }.filterNotNull()
        }

        /**
         * Builds one Species whose days series maps the kept indices in order, so reading j pairs
         * with days[j], not with raw column index j.
         */
        private fun speciesOf(
            category: String,
            categoryName: String?,
            key: String,
            s: PollenSubSpeciesDaily?,
            kept: List<Int>,
        ): Species? {
            // A null sub-species produces no entry. A present sub-species with null or short
            // columns still produces readings, with nulls filled in by getOrNull.
            if (s == null) return null
            return Species(
                category = category,
                categoryName = categoryName,
                key = key,
                name = s.name,
                days = kept.map { i ->
                    Reading(
                        countMin = s.countMin?.getOrNull(i),
                        countMax = s.countMax?.getOrNull(i),
                        countMean = s.countMean?.getOrNull(i),
                        riskMin = s.riskMin?.getOrNull(i),
                        riskMax = s.riskMax?.getOrNull(i),
                        riskMean = s.riskMean?.getOrNull(i),
                        indexMin = s.indexMin?.getOrNull(i),
                        indexMax = s.indexMax?.getOrNull(i),
                        indexMean = s.indexMean?.getOrNull(i),
                    )
                },
            )
        }
    }

    /**
     * All fields are non-null because dayAt returns null rather than build a Day with a missing
     * time or a missing category.
     */
    @Serializable
    public data class Day(
        val validTimeUtc: Long,
        val validTimeLocal: String,
        val dayOfWeek: String,
        val total: PollenValues,
        val grass: PollenValues,
        val tree: PollenValues,
        val weed: PollenValues,
    )

    /**
     * The index fields are non-null Ints because dayAt requires them. Count and risk fields may be
     * null when their columns are absent or too short.
     */
    @Serializable
    public data class PollenValues(
        val countMin: Double?,
        val countMax: Double?,
        val countMean: Double?,
        val riskMin: String?,
        val riskMax: String?,
        val riskMean: String?,
        val indexMin: Int,
        val indexMax: Int,
        val indexMean: Int,
    )

    // per-day reading for one species; risk and index values are nullable here
    @Serializable
    public data class Reading(
        val countMin: Double?,
        val countMax: Double?,
        val countMean: Double?,
        val riskMin: String?,
        val riskMax: String?,
        val riskMean: String?,
        val indexMin: Int?,
        val indexMax: Int?,
        val indexMean: Int?,
    )

    // one emitted species: identity (category/key) + its name + per-day series aligned with the days list
    @Serializable
    public data class Species(
        val category: String,
        val categoryName: String?,
        val key: String,
        val name: String?,
        val days: List<Reading>,
    )
}
