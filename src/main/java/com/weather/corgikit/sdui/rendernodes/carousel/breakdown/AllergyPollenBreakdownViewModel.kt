/*
 * Turns four kinds of view data (current observations, a five-day pollen forecast, pollen
 * observations and insights) and the card's styling into one UI value for the pollen breakdown
 * card, with a forecast part for the coming days and a today part. getUI first stores the four
 * inputs in private fields, and every private helper reads those fields, so the helpers only give
 * correct results while getUI runs. The first UI is built at construction from one-time lookups.
 * onDataChanged then starts a job that combines four observed streams and rebuilds the whole UI on
 * each emission. Today's values come from pollen observations when they hold data and fall back to
 * the forecast otherwise, and pollen indexes above 4 count as zero in bar and dial values.
 */
package com.weather.corgikit.sdui.rendernodes.carousel.breakdown

import android.icu.text.ListFormatter
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.getValue
import com.weather.corgikit.setValue
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.dataviz.modules.SduiUtils
import com.weather.corgikit.sdui.viewdata.CurrentObservationsViewData
import com.weather.corgikit.sdui.viewdata.DefaultInsight
import com.weather.corgikit.sdui.viewdata.FiveDayPollenIndexViewData
import com.weather.corgikit.sdui.viewdata.InsightsViewData
import com.weather.corgikit.sdui.viewdata.PollenObservationsInstanceData
import com.weather.corgikit.sdui.viewdata.PollenObservationsViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.resources.AppColors
import com.weather.resources.LightColors
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

class AllergyPollenBreakdownViewModel(
    private val viewDataProvider: ViewDataProvider,
    private val resourceProvider: ResourceProvider,
    internal val logger: Logger,
    data: AllergyPollenBreakdownViewModelData,
    private val appColors: AppColors,
) : SduiViewModel<AllergyPollenBreakdownViewModelData>(data) {
    /**
     * Only getUI sets these fields. They are declared above _uiState, so their null initializers
     * run before the getUI call in that initializer; declared below it, they would reset that
     * call's assignments to null.
     */
    private var currentObservations: CurrentObservationsViewData? = null
    private var fiveDayPollenIndex: FiveDayPollenIndexViewData? = null
    private var pollenObs: PollenObservationsViewData? = null
    private var insight: InsightsViewData? = null
    private var job by cancelingJob()

    /**
     * Both parts are nullable with null defaults, but getUI always fills both.
     */
    data class UI(
        val forecastUI: ForecastUI? = null,
        val todayUI: TodayUI? = null
    )

    /**
     * Builds today's primary-contributor sentence from the first pollen observation, where every
     * pollen type with an index from 1 to 4 competes and all types tied at the highest index are
     * listed. For example, grass 3, tree 3 and another type at 1 gives grass and tree. Index 0
     * never wins, because highest starts at 0 and only a strictly greater value replaces it. With
     * no observation data or no qualifying entry, it falls back to the forecast-based
     * getHighestCategoriesName.
     */
    private fun highestPollenTypes(): String {
        val data = pollenObs?.response?.pollenObservations?.firstOrNull()?.pollenObservationData?.filterNotNull()
            ?: return getHighestCategoriesName()
        var highest = 0
        var highestPollen = mutableListOf<String>()

        data.forEach {
            val pollen = it.pollenIdx?.toInt()
            val pollenType = it.pollenType
            if (it.pollenIdx != null && pollen != null && pollenType != null) {
                // Only pollen values up to 4 are taken into account
                if (pollen <= 4) {
                    if (pollen > highest) {
                        highest = pollen
                        // A new maximum drops the earlier ties; an equal value is appended to
                        // them.
                        highestPollen = mutableListOf(resourceProvider.string(pollenType))
                    } else if (pollen == highest) {
                        highestPollen.add(resourceProvider.string(pollenType))
                    }
                }
            }
        }
        if (highestPollen.isEmpty()) {
            return getHighestCategoriesName()
        }
        return mergeStrings(highestPollen)
    }

    /**
     * The order grass, tree, ragweed matches progressBarColors and the three values that
     * getPollenIndexes produces for each bar.
     */
    private fun legendLabels(): List<String> {
        return mutableListOf(
            "WellBeing:grass",
            "WellBeing:tree",
            "WellBeing:ragweed"
        ).map { resourceProvider.string(it) }
    }

    /**
     * ListFormatter.getInstance uses the default locale, so in English two names become "A and B"
     * and three become "A, B, and C".
     */
    private fun mergeAndTranslateStrings(highestPollen: List<String>): String {
        val formatter = ListFormatter.getInstance()
        return formatter.format(highestPollen.map { resourceProvider.string(it) })
    }

    /**
     * Inserts the joined names into the template "WellBeing:todaysPrimaryContributorIs" through
     * SduiUtils.getLocalizedString, with "contributor" as the placeholder name.
     */
    private fun mergeStrings(highestPollen: List<String>): String {
        val formattedText = mergeAndTranslateStrings(highestPollen)
        return SduiUtils.getLocalizedString(
            "contributor",
            formattedText,
            resourceProvider,
            "WellBeing:todaysPrimaryContributorIs"
        )
    }

    /**
     * Returns one color per pollen type, looked up under the keys "grass", "tree" and "ragweed" in
     * dataPointsColors. A missing map or key reaches resourceProvider.color as null, with
     * Color.Unspecified as the fallback.
     */
    private fun progressBarColors(): List<Color> {
        val dataPointsColor = data.breakdownCard.dataPointsColors
        return listOf(
            dataPointsColor?.get("grass"),
            dataPointsColor?.get("tree"),
            dataPointsColor?.get("ragweed")
        ).map {
            resourceProvider.color(it, Color.Unspecified)
        }
    }

    /**
     * Maps each xAxis label without regard to case: "low", "med" and "high" become resource keys,
     * and any other label is kept as given. For example, ["LOW", "Moderate"] gives
     * ["WellBeing:Low", "Moderate"]. A null or empty xAxis gives the three default keys.
     */
    private fun riskLevels(): List<String> {
        return data.breakdownCard.xAxis?.let { xAxis ->
            if (xAxis.isNotEmpty()) {
                mutableListOf<String>().apply {
                    xAxis.forEach { risk ->
                        when (risk.lowercase()) {
                            "low" -> add("WellBeing:Low")
                            "med" -> add("WellBeing:med")
                            "high" -> add("WellBeing:high")
                            else -> add(risk)
                        }
                    }
                }
            } else {
                mutableListOf("WellBeing:Low", "WellBeing:med", "WellBeing:high")
            }
        } ?: mutableListOf("WellBeing:Low", "WellBeing:med", "WellBeing:high")
    }

    /**
     * Converts the highest of today's fractions back to the 0–4 dial scale that matches
     * maxDialProgress. For example, [0.5, 0.75, 0] gives 3, and an empty list gives 0.
     */
    private fun dialProgress(): Float = getPollenIndexesForToday().maxOrNull()?.let { it * 4 } ?: 0f

    private fun totalPollenCount(): Int =
        pollenObs?.response?.pollenObservations?.firstOrNull()?.totalPollenCnt ?: 0

    /**
     * Forecast fallback for highestPollenDescription. It compares the first entry of the grass,
     * tree and ragweed index lists and returns the category text at the same position. Grass sets
     * the description whenever it has an entry, even at 0. Tree and ragweed replace it only when
     * strictly higher, so ties keep the earlier type. If grass has no entry and neither other type
     * is above 0, the resolved "WellBeing:none" text is returned; without a forecast the result is
     * "--".
     */
    private fun getHighestPollenCategoryDescription(): String {
        val response = fiveDayPollenIndex?.response ?: return "--"

        val dataSet = response.pollenForecast12hour ?: return "--"

        // This will store the highest pollen index found so far
        var mostPollenIdx = 0
        // This will store the value of the description for the current pollen type
        var mostPollenDescription = resourceProvider.string("WellBeing:none")
        var pollenTypeIdx: Int?

        // Initialize to grass
        val grassMostIntense = dataSet.grassPollenIndex?.firstOrNull()

        // Find out where this idx is in the list
        pollenTypeIdx = grassMostIntense?.let {
            dataSet.grassPollenIndex?.indexOf(it)
        }
        if (grassMostIntense != null && pollenTypeIdx != null &&
            pollenTypeIdx != -1
        ) {
            mostPollenIdx = grassMostIntense
            mostPollenDescription = dataSet.grassPollenCategory?.get(pollenTypeIdx) ?: "--"
        }

        // First intensity for tree
        val treeMostIntense = dataSet.treePollenIndex?.firstOrNull()
        // Find out where this idx is in the list
        pollenTypeIdx = dataSet.treePollenIndex?.indexOf(treeMostIntense ?: -1)
        if (treeMostIntense != null && pollenTypeIdx != null) {
            // If the trees have a higher pollen value than grass
            if (treeMostIntense > mostPollenIdx) {
                mostPollenIdx = treeMostIntense
                mostPollenDescription = dataSet.treePollenCategory?.get(pollenTypeIdx) ?: "--"
            }
        }

        // First intensity for ragweed
        val ragweedMostIntense = dataSet.ragweedPollenIndex?.firstOrNull()
        // Find out where this idx is in the list
        var ragweedPollenTypeIdx: Int? = -1
        // The labeled run lets the forEachIndexed lambda stop at the first match.
        // ragweedPollenTypeIdx stays -1 when the list is null.
        run {
            dataSet.ragweedPollenIndex?.forEachIndexed { index, n ->
                if (n == ragweedMostIntense) {
                    ragweedPollenTypeIdx = index
                    return@run
                }
            }
        }
        if (ragweedMostIntense != null && ragweedPollenTypeIdx != null) {
            // If the ragweed has a higher pollen value, use its category
            if (ragweedMostIntense > mostPollenIdx) {
                mostPollenDescription = dataSet.ragweedPollenCategory?.get(ragweedPollenTypeIdx!!) ?: "--"
            }
        }
        return mostPollenDescription
    }

    /**
     * Gives today's risk description from the first observation, limited to grass, tree and
     * ragweed in that order. Indexes of 0 and POLLEN_INDEX_NOT_AVAILABLE_SYMBOL are skipped, and
     * the first type with the strictly highest index wins. For example, grass 2 "Low" and tree 3
     * "Moderate" gives "Moderate". An empty result, including a null pollenDesc on the winner,
     * falls back to the forecast description.
     */
    private fun highestPollenDescription(): String {
        val data = pollenObs?.response?.pollenObservations?.firstOrNull()?.pollenObservationData?.filterNotNull()
            ?: return getHighestPollenCategoryDescription()
        var highest = 0
        var highestPollen = ""
        filterAndSortOnlyGrassTreeOrRagweed(data).forEach {
            val pollen = it.pollenIdx?.toInt()

            if (it.pollenIdx != null && pollen != null && pollen != 0 && pollen != POLLEN_INDEX_NOT_AVAILABLE_SYMBOL) {
                if (pollen > highest) {
                    highest = pollen
                    highestPollen = it.pollenDesc ?: ""
                }
            }
        }
        return highestPollen.ifEmpty { getHighestPollenCategoryDescription() }
    }

    /**
     * Picks the first entry of each of the three types by exact pollenType key and drops any that
     * are absent. The result holds zero to three entries in grass, tree, ragweed order and ignores
     * all other types.
     */
    private fun filterAndSortOnlyGrassTreeOrRagweed(data: List<PollenObservationsInstanceData.PollenObservationIndex>)
            : List<PollenObservationsInstanceData.PollenObservationIndex> {
        val grassPollen = data.firstOrNull { it.pollenType == "WellBeing:grassPollen" }
        val treePollen = data.firstOrNull { it.pollenType == "WellBeing:treePollen" }
        val ragWeedPollen = data.firstOrNull { it.pollenType == "WellBeing:ragweedPollen" }
        return persistentListOf(grassPollen, treePollen, ragWeedPollen).filterNotNull()
    }

    /**
     * Returns footerPrefix followed by every tree name except "No Report", separated by commas.
     * For example, prefix "Top trees:" with ["Oak", "No Report", "Elm"] gives "Top trees: Oak,
     * Elm". The return inside forEach leaves createFooterText at the first real name. With no
     * names, or only "No Report", the result is empty.
     */
    private fun createFooterText(): String {
        val footerText = pollenObs?.response?.pollenObservations?.firstOrNull()?.treeNames?.filterNotNull()?.let { pollenTypeAndCount ->
            pollenTypeAndCount.forEach {
                if (it.treeName != "No Report") {
                    val treeNames = pollenTypeAndCount.filter { treeName -> treeName.treeName != "No Report" }
                        .map { treeName -> treeName.treeName }
                    return "${data.breakdownCard.footerPrefix} ${treeNames.joinToString()}"
                }
            }
            ""
        } ?: ""
        return footerText
    }

    /**
     * Returns true when any of the three forecast days has a nonzero value for some pollen type.
     * The first dayInd picks the slots: "D", which is also the default when it is missing, reads
     * 2, 4 and 6, and any other value reads 1, 3 and 5.
     */
    private fun hasPollen(): Boolean {
        val dayNightInd = fiveDayPollenIndex?.response?.pollenForecast12hour?.dayInd?.firstOrNull() ?: "D"
        val day = dayNightInd == "D"
        val pollenValuesDay1 = getPollenIndexes(if (day) 2 else 1)
        val pollenValuesDay2 = getPollenIndexes(if (day) 4 else 3)
        val pollenValuesDay3 = getPollenIndexes(if (day) 6 else 5)

        val hasPollenToday = pollenValuesDay1.find { it != 0f } != null
        val hasPollenTomorrow = pollenValuesDay2.find { it != 0f } != null
        val hasPollenAfterTomorrow = pollenValuesDay3.find { it != 0f } != null
        return hasPollenToday || hasPollenTomorrow || hasPollenAfterTomorrow
    }

    /**
     * Forecast fallback for highestPollenTypes, using the first entry of each index list. Grass
     * starts the list whenever it is present, even at 0; tree and ragweed then replace the list
     * when higher or join it when equal. For example, grass 2, tree 3, ragweed 3 gives tree and
     * ragweed, and grass 0, tree 0 with no ragweed gives grass and tree. Without a forecast the
     * result is "--".
     */
    private fun getHighestCategoriesName(): String {
        val response = fiveDayPollenIndex?.response ?: return "--"
        val dataSet = response.pollenForecast12hour ?: return "--"

        var highestPollen = mutableListOf<String>()

        // First intensity for grass
        var mostCommonPollenIdx = 0
        val grassMostIntense = dataSet.grassPollenIndex?.firstOrNull()
        if (grassMostIntense != null) {
            mostCommonPollenIdx = grassMostIntense
            highestPollen.add(resourceProvider.string("WellBeing:grass"))
        }

        // First intensity for tree
        val treeMostIntense = dataSet.treePollenIndex?.firstOrNull()
        if (treeMostIntense != null) {
            // If the trees have a higher pollen value than grass
            if (treeMostIntense > mostCommonPollenIdx) {
                mostCommonPollenIdx = treeMostIntense
                highestPollen = mutableListOf(resourceProvider.string("WellBeing:tree"))
            } else if (treeMostIntense == mostCommonPollenIdx) {
                highestPollen.add(resourceProvider.string("WellBeing:tree"))
            }
        }

        // First intensity for ragweed
        val ragweedMostIntense = dataSet.ragweedPollenIndex?.firstOrNull()
        if (ragweedMostIntense != null) {
            // If the ragweed has the highest value then override the current set.
            if (ragweedMostIntense > mostCommonPollenIdx) {
                highestPollen = mutableListOf(resourceProvider.string("WellBeing:ragweed"))
            } else if (ragweedMostIntense == mostCommonPollenIdx) {
                highestPollen.add(resourceProvider.string("WellBeing:ragweed"))
            }
        }
        return mergeStrings(highestPollen)
    }

    /**
     * Takes the first DefaultInsight in the response and its first long text, or "--" when any
     * step is missing.
     */
    private fun getInsight(): String {
        val response = insight?.response
        val default = (response?.find { it is DefaultInsight }) as? DefaultInsight
        val insightsList = default?.insightTextLong?.firstOrNull()

        return insightsList ?: "--"
    }

    /**
     * Returns the first word of the daypart name at index, for example "Tuesday Night" gives
     * "Tuesday". requireNotNull throws when the name list is null or its entry is null; without a
     * forecast the result is "--".
     */
    private fun getPollenDay(index: Int): String {
        val response = fiveDayPollenIndex?.response ?: return "--"
        val dataSet = response.pollenForecast12hour ?: return "--"
        val dayName = dataSet.daypartName?.get(index)
        return requireNotNull(dayName?.split(" ")?.firstOrNull() ?: dayName)
    }

    /**
     * Builds one bar as three fractions in grass, tree, ragweed order. Each index at the given
     * forecast slot is divided by 4, so 3 becomes 0.75; a null entry or a value above 4 becomes 0.
     * It expects each non-null index list to have an entry at index. Without a forecast the list
     * is empty.
     */
    private fun getPollenIndexes(index: Int): ImmutableList<Float> {
        val response = fiveDayPollenIndex?.response ?: return persistentListOf()
        val dataSet = response.pollenForecast12hour ?: return persistentListOf()
        val list = mutableListOf<Float>()

        if (dataSet.grassPollenIndex?.get(index) != null &&
            dataSet.grassPollenIndex!![index]!! <= 4
        ) {
            list.add(dataSet.grassPollenIndex!![index]!! / 4f)
        } else {
            list.add(0f)
        }

        if (dataSet.treePollenIndex?.get(index) != null &&
            dataSet.treePollenIndex!![index]!! <= 4
        ) {
            list.add(dataSet.treePollenIndex!![index]!! / 4f)
        } else {
            list.add(0f)
        }

        if (dataSet.ragweedPollenIndex?.get(index) != null &&
            dataSet.ragweedPollenIndex!![index]!! <= 4
        ) {
            list.add(dataSet.ragweedPollenIndex!![index]!! / 4f)
        } else {
            list.add(0f)
        }

        return list.toPersistentList()
    }

    /**
     * Gives today's three fractions from the first observation when it has grass, tree or ragweed
     * entries with at least one nonzero value; otherwise it uses the forecast slot at index, which
     * defaults to 0. Observation values above 4 count as 0, as in getPollenIndexes.
     */
    private fun getPollenIndexesForToday(index: Int = 0): ImmutableList<Float> {
        val dataSet =
            pollenObs?.response?.pollenObservations?.firstOrNull()?.pollenObservationData?.filterNotNull()
                ?: return getPollenIndexes(index)
        val filteredData = filterAndSortOnlyGrassTreeOrRagweed(dataSet)
        val list = mutableListOf<Float>()

        filteredData.forEach {
            val pollen = it.pollenIdx?.toInt()
            if (pollen != null &&
                pollen <= 4
            ) {
                list.add(pollen / 4f)
            } else {
                list.add(0f)
            }
        }
        return if (list.any { it != 0f }) {
            list.toPersistentList()
        } else {
            getPollenIndexes(index)
        }
    }

    /**
     * The forecast heading is the insight text when hasPollen finds pollen in the next three
     * forecast days, and the no-pollen message otherwise.
     */
    private fun title(): String {
        return if (hasPollen()) {
            getInsight()
        } else {
            resourceProvider.string("WellBeing:noPollenExpectedOverTheNextFewDays.")
        }
    }

    private fun titleForToday(): String {
        val maxValue = getPollenIndexesForToday().maxOrNull()
        // Only a maximum of exactly 0 shows the no-pollen-today message; an empty list, where
        // maxOrNull is null, still goes to highestPollenTypes.
        return if (maxValue?.equals(0f) == true) {
            resourceProvider.string("WellBeing:noPollenExpectedToday")
        } else {
            highestPollenTypes()
        }
    }

    /**
     * Adds one bar per forecast day at the same slots as hasPollen: 2, 4 and 6 for "D", otherwise
     * 1, 3 and 5. Each bar is labeled by getPollenDay. Unlike hasPollen, a missing dayInd gives no
     * bars at all.
     */
    private fun valuesOfProgressBar(): List<ProgressBarValues> {
        val dayNightInd = fiveDayPollenIndex?.response?.pollenForecast12hour?.dayInd?.firstOrNull()
        val day = dayNightInd ?: return emptyList()

        val list = mutableListOf<ProgressBarValues>()

        if (day == "D") {
            list.add(ProgressBarValues(getPollenDay(2), getPollenIndexes(2)))
            list.add(ProgressBarValues(getPollenDay(4), getPollenIndexes(4)))
            list.add(ProgressBarValues(getPollenDay(6), getPollenIndexes(6)))
        } else {
            list.add(ProgressBarValues(getPollenDay(1), getPollenIndexes(1)))
            list.add(ProgressBarValues(getPollenDay(3), getPollenIndexes(3)))
            list.add(ProgressBarValues(getPollenDay(5), getPollenIndexes(5)))
        }
        return list.toPersistentList()
    }

    /**
     * The first state is built during construction from one-time find lookups, each typed by the
     * getUI parameter it fills.
     */
    private val _uiState: MutableStateFlow<UI> = MutableStateFlow(
        getUI(
            currentObservations = viewDataProvider.find(data.id),
            fiveDayPollenIndex = viewDataProvider.find(data.id),
            pollenObservations = viewDataProvider.find(data.id),
            insight = viewDataProvider.find(data.id),
        )
    )
    /**
     * Reads and writes go through _uiState by way of the imported getValue and setValue delegates;
     * the collector in onDataChanged writes here.
     */
    var uiState by _uiState

    /**
     * Assigns the four fields before building anything, because every helper below reads them. A
     * call therefore also replaces the inputs that later helper calls see. The two parts use
     * different fallbacks for the same backgroundColor key: frog90 for the forecast and frog70 for
     * today.
     */
    internal fun getUI(
        currentObservations: CurrentObservationsViewData?,
        fiveDayPollenIndex: FiveDayPollenIndexViewData?,
        pollenObservations: PollenObservationsViewData?,
        insight: InsightsViewData?
    ): UI {
        logger.d(TAG, LoggingMetaTags.viewModel) { "update ViewData; id=${data.id}, currentObservations=$currentObservations, fiveDayPollenIndex=$fiveDayPollenIndex, pollenObs=$pollenObservations, insight=$insight" }
        this.currentObservations = currentObservations
        this.fiveDayPollenIndex = fiveDayPollenIndex
        this.pollenObs = pollenObservations
        this.insight = insight
        return UI(
            forecastUI = ForecastUI(
                title = title(),
                titleColor = resourceProvider.color(
                    data.breakdownCard.titleColor,
                    LightColors.pureWhite
                ),
                progressBarValues = valuesOfProgressBar().toPersistentList(),
                legendLabels = legendLabels().toPersistentList(),
                backgroundColor = resourceProvider.color(
                    data.breakdownCard.backgroundColor,
                    appColors.frog90
                ),
                riskLevels = riskLevels().toPersistentList(),
                progressBarColors = progressBarColors().toPersistentList()
            ),
            todayUI = TodayUI(
                totalPollenCount = totalPollenCount(),
                donutTitle = data.breakdownCard.donutTitle ?: "--",
                donutSubtitle = data.breakdownCard.donutSubtitle ?: "--",
                title = titleForToday(),
                backgroundColor = resourceProvider.color(
                    data.breakdownCard.backgroundColor,
                    appColors.frog70
                ),
                dialProgress = dialProgress(),
                maxDialProgress = 4,
                highestPollenDescription = highestPollenDescription(),
                highestPollenTypes = highestPollenTypes(),
                dialTextColor = resourceProvider.color(
                    data.breakdownCard.dialTextColor,
                    LightColors.pureWhite
                ),
                dialProgressColor = resourceProvider.color(
                    data.breakdownCard.dialProgressColor,
                    appColors.frogYellow
                ),
                donutTextColor = resourceProvider.color(
                    data.breakdownCard.donutTextColor,
                    appColors.panther
                ),
                donutBackgroundColor = resourceProvider.color(
                    data.breakdownCard.donutBackgroundColor,
                    appColors.dove
                ),
                legendLabels = legendLabels().toPersistentList(),
                progressBarColors = progressBarColors().toPersistentList(),
                progressBarTitle = data.breakdownCard.barChartTitle ?: "--",
                progressBarValues = getPollenIndexesForToday(),
                riskLevels = riskLevels().toPersistentList(),
                footerText = createFooterText(),
                footerTextColor = resourceProvider.color(
                    data.breakdownCard.footerTextColor,
                    appColors.frogYellow30
                )
            )
        )
    }

    /**
     * Stops the collecting job that onDataChanged started.
     */
    override fun onCleanup() {
        job.cancel()
    }

    /**
     * combine emits only after each of the four streams has produced a value, and again whenever
     * any one of them emits. Each emission rebuilds the full UI with getUI and publishes it to
     * uiState.
     */
    override fun onDataChanged(data: AllergyPollenBreakdownViewModelData) {
        this.data = data
        job = viewModelScope.launch {
            combine(
                viewDataProvider.observeViewDataOf<CurrentObservationsViewData>(data.id),
                viewDataProvider.observeViewDataOf<FiveDayPollenIndexViewData>(data.id),
                viewDataProvider.observeViewDataOf<PollenObservationsViewData>(data.id),
                viewDataProvider.observeViewDataOf<InsightsViewData>(data.id),
            ) { currentObservations, fiveDayPollenIndex, pollenObservations, insight ->
                getUI(currentObservations, fiveDayPollenIndex, pollenObservations, insight)
            }.collect { uiState = it }
        }
    }

    companion object {
        private const val POLLEN_INDEX_NOT_AVAILABLE_SYMBOL = 9
        private const val TAG = "AllergyPollenBreakdownViewModel"
    }
}
