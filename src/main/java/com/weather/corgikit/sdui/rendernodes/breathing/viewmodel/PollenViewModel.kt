/*
 * Builds the display state for a pollen card from up to three cached view data sets: current
 * pollen observations, a five-day pollen index forecast and a daily pollen forecast. The init
 * block reads each from the provider's cache once, so a first UI exists before any flow emits.
 * onDataChanged then combines live flows of the same three sources with the feature flag config
 * and replaces uiState on every emission. Each UI is made by getUI: observation data is preferred,
 * the 12-hour forecast is the fallback, and the flag can swap in a risk-based description and
 * amount from the daily forecast.
 */
package com.weather.corgikit.sdui.rendernodes.breathing.viewmodel

import android.icu.text.ListFormatter
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.dataviz.modules.SduiUtils
import com.weather.corgikit.sdui.rendernodes.risk.Risk
import com.weather.corgikit.sdui.rendernodes.risk.getPollenRiskText
import com.weather.corgikit.sdui.rendernodes.risk.toRisk
import com.weather.corgikit.sdui.viewdata.FiveDayPollenIndexViewData
import com.weather.corgikit.sdui.viewdata.PollenForecastDailyViewData
import com.weather.corgikit.sdui.viewdata.PollenObservationsInstanceData
import com.weather.corgikit.sdui.viewdata.PollenObservationsViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsRepository
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * ViewModel for the breathing pollen module.
 *
 * - Displays a sentence describing today's highest count of pollen
 * - Displays today's largest contributor of pollen
 * - Provides the pollen amount
 */
@Suppress("LongParameterList")
class PollenViewModel(
    private val viewDataProvider: ViewDataProvider,
    private val appResourceProvider: ResourceProvider,
    private val logger: Logger,
    private val featureFlagsRepository: FeatureFlagsRepository,
    data: GenericIdData,
) : SduiViewModel<GenericIdData>(data) {
    /**
     * Reassigned on each onDataChanged call and cancelled in onCleanup, so collection stops when
     * the view model is cleaned up.
     */
    private var job by cancelingJob()
    /**
     * Compose state holder, so composables that read uiState recompose whenever a new UI is
     * assigned.
     */
    private val uiStateHolder: MutableState<UI>
    /**
     * Only this class writes the state, from init and from the collector in onDataChanged.
     */
    var uiState: UI
        get() = uiStateHolder.value
        private set(value) {
            uiStateHolder.value = value
        }

    /**
     * Runs a synchronous lookup against the current cache values, so the first UI is built without
     * waiting for the flows that onDataChanged starts later.
     */
    init {
        // findViewDataKey gives a pair of cache key and unique key, or null; each missing step
        // below logs a warning and yields null instead of failing.
        val key =
            viewDataProvider.findViewDataKey(
                data.id,
                viewDataProvider.moduleKeyMap.value,
                PollenObservationsViewData::class.java,
                null,
            )
        val pollenObservationsViewData =
            if (key == null) {
                viewDataProvider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) {
                    "unable to  find view data. No keys"
                }
                null
            } else {
                val (cacheKey, uniqueKey) = key
                val viewDataMap = viewDataProvider.viewDataCache.value[cacheKey]
                if (viewDataMap == null) {
                    viewDataProvider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) {
                        "no ViewData for type=$cacheKey"
                    }
                    null
                } else {
                    val viewData = viewDataMap[uniqueKey]
                    if (viewData == null) {
                        viewDataProvider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) {
                            "no ViewData instance of type=$cacheKey for key=$uniqueKey "
                        }
                    }
                    // Safe cast, so an instance of another type, or a missing instance after its
                    // warning, becomes null.
                    viewData as? PollenObservationsViewData
                }
            }

        // Same three-step lookup as above, for the five-day index forecast used as fallback data.
        val fiveDayPollenIndexViewDataKey =
            viewDataProvider.findViewDataKey(
                data.id,
                viewDataProvider.moduleKeyMap.value,
                FiveDayPollenIndexViewData::class.java,
                null,
            )
        val fiveDayPollenIndexViewData =
            if (fiveDayPollenIndexViewDataKey == null) {
                viewDataProvider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) {
                    "unable to  find view data. No keys"
                }
                null
            } else {
                val (cacheKey, uniqueKey) = fiveDayPollenIndexViewDataKey
                val viewDataMap = viewDataProvider.viewDataCache.value[cacheKey]
                if (viewDataMap == null) {
                    viewDataProvider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) {
                        "no ViewData for type=$cacheKey"
                    }
                    null
                } else {
                    val viewData = viewDataMap[uniqueKey]
                    if (viewData == null) {
                        viewDataProvider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) {
                            "no ViewData instance of type=$cacheKey for key=$uniqueKey "
                        }
                    }
                    viewData as? FiveDayPollenIndexViewData
                }
            }

        // Same lookup for the daily forecast, which is only read when the flag path is taken in
        // resolvePollenAmbeeOrFod.
        val pollenForecastKey =
            viewDataProvider.findViewDataKey(
                data.id,
                viewDataProvider.moduleKeyMap.value,
                PollenForecastDailyViewData::class.java,
                null,
            )
        val pollenForecastDailyViewData =
            if (pollenForecastKey == null) {
                viewDataProvider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) {
                    "unable to  find view data. No keys"
                }
                null
            } else {
                val (cacheKey, uniqueKey) = pollenForecastKey
                val viewDataMap = viewDataProvider.viewDataCache.value[cacheKey]
                if (viewDataMap == null) {
                    viewDataProvider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) {
                        "no ViewData for type=$cacheKey"
                    }
                    null
                } else {
                    val viewData = viewDataMap[uniqueKey]
                    if (viewData == null) {
                        viewDataProvider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) {
                            "no ViewData instance of type=$cacheKey for key=$uniqueKey "
                        }
                    }
                    viewData as? PollenForecastDailyViewData
                }
            }
        // Flag config is not read here, so the first UI always uses observation or 12-hour
        // forecast values; the flag takes effect on the first combined emission.
        val ui =
            getUI(
                pollenViewData = pollenObservationsViewData,
                fiveDayPollenIndexViewData = fiveDayPollenIndexViewData,
                pollenForecastDailyViewData = pollenForecastDailyViewData,
                flagEnabled = false,
            )
        // Assigned last; uiState must not be read before this point because its getter goes
        // through this holder.
        uiStateHolder = mutableStateOf(ui)
    }

    /**
     * Stores the new data before launching, because getUI logs data.id from the property rather
     * than the parameter.
     */
    override fun onDataChanged(data: GenericIdData) {
        this.data = data
        job =
            viewModelScope.launch {
                // combine emits only after all four flows have produced a value, then recomputes
                // the whole UI whenever any one of them changes.
                combine(
                    viewDataProvider.observeViewData<PollenObservationsViewData>(data.id),
                    viewDataProvider.observeViewData<FiveDayPollenIndexViewData>(data.id),
                    viewDataProvider.observeViewData<PollenForecastDailyViewData>(data.id),
                    featureFlagsRepository.config,
                ) { pollenObservationsViewData, fiveDayPollenIndexViewData, pollenForecastDailyViewData, flagConfig ->
                    getUI(
                        pollenViewData = pollenObservationsViewData,
                        fiveDayPollenIndexViewData = fiveDayPollenIndexViewData,
                        pollenForecastDailyViewData = pollenForecastDailyViewData,
                        flagEnabled = flagConfig.isAmbeePollenDataEnabled,
                    )
                }.collect { ui ->
                    uiState = ui
                }
            }
    }

    /**
     * Gathers description, amount, presence flag and contributor text; each helper reads
     * observations first and falls back to the 12-hour forecast on its own terms.
     */
    private fun getUI(
        pollenViewData: PollenObservationsViewData?,
        fiveDayPollenIndexViewData: FiveDayPollenIndexViewData?,
        pollenForecastDailyViewData: PollenForecastDailyViewData?,
        flagEnabled: Boolean,
    ): UI {
        logger.d(TAG, LoggingMetaTags.viewModel) {
            "update ViewData; id=${data.id}, viewData=${LoggingMetaTags.viewData}"
        }
        // May be null; every helper below accepts a null instance and falls back to forecast data.
        val pollenObsInstance = pollenViewData?.response

        val pollenDesc: PollenDescriptionAndIndex =
            highestPollenDescription(
                pollenObsInstance = pollenObsInstance,
                fiveDayPollenIndexViewData = fiveDayPollenIndexViewData,
            )

        // Returns the description and index unchanged unless the flag is on and the daily forecast
        // maps to a risk with an amount.
        val pair = resolvePollenAmbeeOrFod(
            flagEnabled,
            pollenForecastDailyViewData,
            pollenDesc.description,
            pollenDesc.index
        )
        val pollenDescription = pair.first
        val pollenIndex = pair.second
        // hasPollen and the contributor text do not depend on the flag, so they always come from
        // observations or the 12-hour forecast.
        return UI(
            highestPollenDescription = pollenDescription,
            hasPollen =
                hasPollen(
                    fiveDayPollenIndexViewData = fiveDayPollenIndexViewData,
                    pollenObsInstance = pollenObsInstance,
                ),
            amount = pollenIndex,
            contributorsText = getContributorsText(pollenObsInstance, fiveDayPollenIndexViewData),
        )
    }

    /**
     * Picks a singular or plural sentence from the number of top contributors, or a fixed
     * no-contributors string when hasPollen is false.
     */
    private fun getContributorsText(
        pollenObsInstance: PollenObservationsInstanceData?,
        fiveDayPollenIndexViewData: FiveDayPollenIndexViewData?,
    ): String {
        val hasPollen = hasPollen(fiveDayPollenIndexViewData, pollenObsInstance)
        return if (hasPollen) {
            val highestCategoriesNames =
                highestPollenTypesAndCount(
                    pollenObsInstance = pollenObsInstance,
                    fiveDayPollenIndexViewData = fiveDayPollenIndexViewData,
                ).first
            val highestIndexesCount =
                highestPollenTypesAndCount(
                    pollenObsInstance = pollenObsInstance,
                    fiveDayPollenIndexViewData = fiveDayPollenIndexViewData,
                ).second
            // Count 1 uses the single-contributor string; any other count, including the 0 the
            // fallback can return, uses the plural one.
            if (highestIndexesCount == 1) {
                SduiUtils.getLocalizedString(
                    "contributor",
                    highestCategoriesNames,
                    appResourceProvider,
                    "WellBeing:breathingPollenTodaysBiggestContributorIs",
                )
            } else {
                SduiUtils.getLocalizedString(
                    "contributor",
                    highestCategoriesNames,
                    appResourceProvider,
                    "WellBeing:breathingPollenTodaysBiggestContributorsAre",
                )
            }
        } else {
            // Reached when observations and forecast both show no pollen, so the contributor
            // lookup is skipped.
            appResourceProvider.string("WellBeing:thereAreNoContributorsToday")
        }
    }

    override fun onCleanup() {
        job.cancel()
    }

    /**
     * Finds the description of the highest observed index in 1..4. Example: Grass "2"/"Low", Tree
     * "3"/"Moderate", Weed "3"/"Moderate" gives ("Moderate", 3), since the last of equal values
     * wins.
     */
    private fun highestPollenDescription(
        pollenObsInstance: PollenObservationsInstanceData?,
        fiveDayPollenIndexViewData: FiveDayPollenIndexViewData?,
    ): PollenDescriptionAndIndex {
        var highestCount = 0
        var outputDescription = ""

        // A missing instance, observation list or data list goes straight to the forecast
        // fallback.
        val pollenObservationData =
            pollenObsInstance?.pollenObservations?.firstOrNull()?.pollenObservationData?.filterNotNull()
                ?: return getHighestPollenCategoryIndex(fiveDayPollenIndexViewData)

        pollenObservationData.forEach { observation ->
            (observation.pollenIdx ?: "").toIntOrNull()?.let { value ->
                if (value in 1..4) { // only indexes 1 to 4 count
                    // Uses >= so a later observation with the same index replaces the earlier
                    // description.
                    if (value >= highestCount) {
                        highestCount = value
                        outputDescription = observation.pollenDesc ?: ""
                    }
                }
            }
        }

        // when every index is "0" there is no pollen
        return if (!pollenObservationData.all { it.pollenIdx == "0" }) {
            // Empty, "No Data" or "None" descriptions are treated as unusable, and the forecast
            // fallback supplies the text instead.
            if (outputDescription.isEmpty() || outputDescription == "No Data" || outputDescription == "None") {
                getHighestPollenCategoryIndex(fiveDayPollenIndexViewData)
            } else {
                PollenDescriptionAndIndex(
                    description = outputDescription,
                    index = highestCount,
                )
            }
        } else {
            // Also reached for an empty data list, because all on an empty list is true; the
            // result is the localized "none" string with index 0.
            PollenDescriptionAndIndex(appResourceProvider.string("WellBeing:none"), 0)
        }
    }

    /**
     * Takes the first value of each 12-hour index list. Grass sets the baseline, and tree or
     * ragweed replace it only when strictly higher. Example: grass 2, tree 2, ragweed 3 gives
     * ragweed's category with index 3; grass 2, tree 2 keeps grass.
     */
    private fun getHighestPollenCategoryIndex(
        fiveDayPollenIndexViewData: FiveDayPollenIndexViewData?,
    ): PollenDescriptionAndIndex {
        var outputDescription = ""
        var highestCount = 0

        // Without a 12-hour forecast the result is an empty description with index 0.
        val shortForecast = fiveDayPollenIndexViewData?.response?.pollenForecast12hour

        if (shortForecast != null) {
            // Default text when the forecast exists but no usable category is found below.
            outputDescription = appResourceProvider.string("WellBeing:none")
            val grassPollenHighestCount = shortForecast.grassPollenIndex?.firstOrNull()
            // The value searched for is the list's own first element, so this index is 0 whenever
            // the list is non-empty.
            val grassPollenIndex =
                shortForecast.grassPollenIndex?.indexOfFirst { it == grassPollenHighestCount }
            if (grassPollenHighestCount != null && grassPollenIndex != null) {
                highestCount = grassPollenHighestCount
                // getOrNull keeps a category list that is shorter than the index list from
                // throwing.
                if (shortForecast.grassPollenCategory?.getOrNull(grassPollenIndex) != null) {
                    outputDescription =
                        shortForecast.grassPollenCategory[grassPollenIndex]
                            ?: throw IllegalArgumentException("Required value was null.")
                }
            }

            val treePollenHighestCount = shortForecast.treePollenIndex?.firstOrNull()
            val treePollenIndex =
                shortForecast.treePollenIndex?.indexOfFirst { it == treePollenHighestCount }
            if (treePollenHighestCount != null && treePollenIndex != null) {
                // Strictly greater, so on a tie the grass description is kept.
                if (treePollenHighestCount > highestCount) {
                    highestCount = treePollenHighestCount
                    if (shortForecast.treePollenCategory?.getOrNull(treePollenIndex) != null) {
                        outputDescription =
                            shortForecast.treePollenCategory[treePollenIndex]
                                ?: throw IllegalArgumentException("Required value was null.")
                    }
                }
            }

            val ragweedPollenHighestCount = shortForecast.ragweedPollenIndex?.firstOrNull()
            val ragweedPollenIndex =
                shortForecast.ragweedPollenIndex?.indexOfFirst { it == ragweedPollenHighestCount }
            if (ragweedPollenHighestCount != null && ragweedPollenIndex != null) {
                if (ragweedPollenHighestCount > highestCount) {
                    highestCount = ragweedPollenHighestCount
                    if (shortForecast.ragweedPollenCategory?.getOrNull(ragweedPollenIndex) != null) {
                        outputDescription =
                            shortForecast.ragweedPollenCategory[ragweedPollenIndex]
                                ?: throw IllegalArgumentException("Required value was null.")
                    }
                }
            }
        }
        return PollenDescriptionAndIndex(
            description = outputDescription,
            index = highestCount,
        )
    }

    /**
     * Returns true as soon as any observation has an index in 1..4, false when observations are
     * all "0", and otherwise decides from the first values of the 12-hour forecast.
     */
    private fun hasPollen(
        fiveDayPollenIndexViewData: FiveDayPollenIndexViewData?,
        pollenObsInstance: PollenObservationsInstanceData?,
    ): Boolean {
        val pollenObservationData =
            pollenObsInstance?.pollenObservations?.firstOrNull()?.pollenObservationData?.filterNotNull()

        // Check PollenObservationsInstanceData first
        if (pollenObservationData != null) {
            // A missing or non-numeric index counts as 0 here and does not make the data valid.
            val hasValidData =
                pollenObservationData.any { observation ->
                    val value = observation.pollenIdx?.toIntOrNull() ?: 0
                    value in 1..4
                }
            if (hasValidData) {
                return true
            }

            // If all values are "0" return false
            val allIndexesAreZeros = pollenObservationData.all { it.pollenIdx == "0" }
            if (allIndexesAreZeros) {
                return false
            }
        }

        // If PollenObservationsInstanceData has no valid data, check FiveDayPollenIndexViewData
        fiveDayPollenIndexViewData ?: return false
        val shortForecast = fiveDayPollenIndexViewData.response?.pollenForecast12hour ?: return false

        // False only when all three first values are exactly 0. A missing or empty list gives
        // null, not 0, so grass 0, tree missing and ragweed 0 returns true.
        return !(
            shortForecast.grassPollenIndex?.firstOrNull() == 0 &&
                shortForecast.treePollenIndex?.firstOrNull() == 0 &&
                shortForecast.ragweedPollenIndex?.firstOrNull() == 0
        )
    }

    /**
     * Returns the joined names of every observation type sharing the highest index in 1..4, with
     * their count. Example: Grass "2", Tree "3", Weed "3" gives Tree and Weed joined, with count
     * 2.
     */
    private fun highestPollenTypesAndCount(
        pollenObsInstance: PollenObservationsInstanceData?,
        fiveDayPollenIndexViewData: FiveDayPollenIndexViewData?,
    ): Pair<String, Int> {
        var highestCount = 0
        var highestCategories: MutableList<String> = mutableListOf()

        val pollenObservationData =
            pollenObsInstance?.pollenObservations?.firstOrNull()?.pollenObservationData?.filterNotNull()

        pollenObservationData?.forEach { observation ->
            val value = observation.pollenIdx?.toIntOrNull() ?: 0
            val pollenType = observation.pollenType
            when {
                value in 1..4 -> {
                    // A strictly higher value starts a new list; an equal value appends, so ties
                    // are all kept.
                    if (value > highestCount) {
                        pollenType?.let {
                            highestCategories = mutableListOf(it)
                        }
                        highestCount = value
                    } else if (value == highestCount) {
                        pollenType?.let {
                            highestCategories.add(it)
                        }
                    }
                }
            }
        }

        // No observation in 1..4 means the names and count come from the 12-hour forecast.
        return if (highestCategories.isEmpty()) {
            getHighestCategoriesNameAndCount(fiveDayPollenIndexViewData = fiveDayPollenIndexViewData)
        } else {
            Pair(
                first = mergeAndTranslateStrings(highestCategories),
                second = highestCategories.size,
            )
        }
    }

    /**
     * Builds the tied-highest category list from the first forecast values, starting with grass.
     * Example: grass 2, tree 2, ragweed 1 gives grass and tree with count 2. Returns "--" and 0
     * without a 12-hour forecast.
     */
    private fun getHighestCategoriesNameAndCount(
        fiveDayPollenIndexViewData: FiveDayPollenIndexViewData?,
    ): Pair<String, Int> {
        var highestCount = 0
        var highestCategories: MutableList<String> = mutableListOf()

        val shortForecast = fiveDayPollenIndexViewData?.response?.pollenForecast12hour ?: return Pair("--", 0)
        val grassPollenHighestCount = shortForecast.grassPollenIndex?.firstOrNull()

        if (grassPollenHighestCount != null) {
            highestCount = grassPollenHighestCount
            highestCategories.add(appResourceProvider.string("WellBeing:grass"))
        }

        val treePollenHighestCount = shortForecast.treePollenIndex?.firstOrNull()
        if (treePollenHighestCount != null) {
            // An equal tree value joins grass, a higher one replaces the list, and a lower one is
            // ignored.
            if (treePollenHighestCount >= highestCount) {
                if (treePollenHighestCount > highestCount) {
                    highestCount = treePollenHighestCount
                    highestCategories = mutableListOf(appResourceProvider.string("WellBeing:tree"))
                } else {
                    highestCategories.add(appResourceProvider.string("WellBeing:tree"))
                }
            }
        }

        val ragweedPollenHighestCount = shortForecast.ragweedPollenIndex?.firstOrNull()
        if (ragweedPollenHighestCount != null) {
            // Ragweed is compared with the highest of grass and tree in the same way.
            if (ragweedPollenHighestCount >= highestCount) {
                if (ragweedPollenHighestCount > highestCount) {
                    highestCategories = mutableListOf(appResourceProvider.string("WellBeing:ragweed"))
                } else {
                    highestCategories.add(appResourceProvider.string("WellBeing:ragweed"))
                }
            }
        }

        return Pair(
            first = mergeAndTranslateStrings(highestCategories),
            second = highestCategories.size,
        )
    }

    /**
     * Each entry is passed through the resource provider, then ICU's ListFormatter for the default
     * locale joins them in that locale's list style.
     */
    private fun mergeAndTranslateStrings(highest: List<String>): String {
        val listFormatter = ListFormatter.getInstance()
        val localizedCategories = highest.map { appResourceProvider.string(it) }
        val mergedCategories = listFormatter.format(localizedCategories)
        return mergedCategories
    }

    /**
     * Selects the pollen description and amount to display.
     *
     * When [flagEnabled] is set, the description and amount are derived from the first mean total pollen index
     * of the daily pollen forecast, mapped to a [Risk]. When the flag is disabled, or the forecast is missing or
     * maps to a risk without an amount, the given values are returned unchanged.
     */
    private fun resolvePollenAmbeeOrFod(flagEnabled: Boolean, pollenForecastDailyViewData: PollenForecastDailyViewData?, fodDescription: String, fodAmount: Int): Pair<String, Int> {
        if (!flagEnabled) return Pair(fodDescription, fodAmount)

        // Only the first entry of the mean total pollen index is used.
        val pollenIndex0to100 =
            pollenForecastDailyViewData
                ?.response
                ?.totalPollenIndexMean
                ?.firstOrNull()
        val risk =
            if (pollenIndex0to100 != null) {
                pollenIndex0to100.toRisk()
            } else {
                null
            }

        val ambeeAmount =
            if (risk != null) {
                risk.toPollenAmount()
            } else {
                null
            }

        // Example: a forecast value mapped to Risk.High yields that risk's localized text and
        // amount 3. Risk.Neutral or Risk.Unknown has no amount, so the values from
        // highestPollenDescription are kept.
        return if (risk != null && ambeeAmount != null) {
            Pair(appResourceProvider.string(risk.getPollenRiskText()), ambeeAmount)
        } else {
            Pair(fodDescription, fodAmount)
        }
    }

    /**
     * Maps risks onto the same 1..4 scale that observation indexes use, so amount keeps one range
     * whichever source supplies it.
     */
    private fun Risk.toPollenAmount(): Int? =
        when (this) {
            Risk.Low -> 1
            Risk.Moderate -> 2
            Risk.High -> 3
            Risk.VeryHigh -> 4
            Risk.Neutral, Risk.Unknown -> null
        }

    /**
     * Immutable snapshot; a fresh instance replaces uiState on each update rather than being
     * changed in place.
     */
    data class UI(
        val highestPollenDescription: String,
        val hasPollen: Boolean,
        val amount: Int,
        val contributorsText: String,
    )

    companion object {
        /**
         * Log tag used by getUI's debug message.
         */
        private const val TAG = "PollenViewModel"
    }
}
