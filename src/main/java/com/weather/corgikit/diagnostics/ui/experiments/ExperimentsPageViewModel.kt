package com.weather.corgikit.diagnostics.ui.experiments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.diagnostics.api.BucketingExperiment
import com.weather.corgikit.diagnostics.repository.BucketingOutcome
import com.weather.corgikit.diagnostics.repository.ExperimentBucketingRepository
import com.weather.corgikit.diagnostics.usecases.ExperimentBucketingGate
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.experiments.ExperimentIds
import com.weather.experiments.ExperimentsDiagnostics
import com.weather.experiments.ServedVariant
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Locale

/** Experiments page ViewModel. */
internal class ExperimentsPageViewModel(
  private val diagnostics: ExperimentsDiagnostics,
  private val primaryUserId: suspend () -> String?,
  private val bucketing: ExperimentBucketingRepository,
  private val gate: ExperimentBucketingGate,
  private val keysReadByThisBuild: Set<String>,
  private val logger: Logger,
  private val confirmDelayMillis: Long = CONFIRM_DELAY_MILLIS,
  private val searchDebounceMillis: Long = SEARCH_DEBOUNCE_MILLIS,
) : ViewModel() {

  /** Result of the short post-write confirmation. */
  enum class Confirmation(val message: String) {
    Served(
      "Done: Amplitude serves it now. Kill and relaunch the app to apply it everywhere.",
    ),
    RefetchFailed(
      "Saved in Amplitude, but the re-fetch failed. Relaunch the app.",
    ),
    NotServedYet(
      "Saved in Amplitude, but it isn't served yet. Tap Refresh in a few seconds, " +
        "or relaunch the app.",
    ),
  }

  private val _state = MutableStateFlow(ExperimentsPageUiState())
  val state: StateFlow<ExperimentsPageUiState> = _state.asStateFlow()

  /** Cancels the prior job when a new one (refresh/bucket/unbucket/load) is launched. */
  private var job: Job by cancelingJob()

  /** The pending debounced-search job; cancelled on each keystroke so only the last one fires. */
  private var searchJob: Job by cancelingJob()

  /** The last submitted (debounced) query; re-applied on every relist so it survives filters. */
  private var appliedQuery = ""

  init {
    job = viewModelScope.launch { load(null) }
  }

  /** Shows [query] in the search box and re-lists against it after the debounce. */
  fun onQueryChange(query: String) {
    // The box shows the text at once. Assigning searchJob cancels the previous debounce, so only
    // the last keystroke re-lists.
    _state.update { it.copy(query = query) }
    searchJob = viewModelScope.launch {
      delay(searchDebounceMillis)
      applyQuery(query)
    }
  }

  /** Clears the search box and shows the list without a query immediately (no debounce). */
  fun clearSearch() {
    // Cancel the pending debounce so an older typed query can't replace the cleared list.
    searchJob.cancel()
    _state.update { it.copy(query = "") }
    applyQuery("")
  }

  private fun applyQuery(query: String) {
    appliedQuery = query
    relist { it }
  }

  fun onFilterChange(filter: ExperimentsFilter) {
    relist { it.copy(filter = filter) }
  }

  /** Expands the tapped experiment's variants; tapping it again collapses it. */
  fun onRowTapped(key: String) = _state.update {
    it.copy(expandedKey = if (it.expandedKey == key) null else key)
  }

  fun onSnackbarShown() = _state.update { it.copy(snackbar = null) }

  /** The single list pipeline: applies [change], then re-lists the rows against the applied query and filter. */
  private fun relist(change: (ExperimentsPageUiState) -> ExperimentsPageUiState) =
    _state.update {
      val changed = change(it)
      changed.copy(
        listing = listExperiments(changed.experiments, appliedQuery, changed.filter),
      )
    }

  fun refresh() {
    job = viewModelScope.launch {
      val currentIds = _state.value.ids
      // Before the first load ids are null, so the refetch runs with no userId.
      val refetched = diagnostics.refetch(userId = currentIds?.userId)
      load(
        message = "The variant re-fetch failed.".takeUnless { refetched },
      )
    }
  }

  fun bucket(key: String, variant: String) =
    edit(
      busyKey = key,
      servedSnackbar = "Bucketed into $variant",
      isServed = { served, _ ->
        served[key]?.let { it.variant == variant && it.isIndividualInclusion } == true
      },
    ) {
      bucketing.bucket(key, variant, it)
    }

  fun unbucket(key: String) =
    edit(busyKey = key, isServed = { served, _ ->
      served[key]?.isIndividualInclusion != true
    }) {
      bucketing.unbucket(key, it)
    }

  fun unbucketAll() =
    edit(
      busyKey = ALL,
      isServed = { served, outcome ->
        served.filterKeys { it in outcome.changedKeys }.values.none { it.isIndividualInclusion }
      },
    ) {
      bucketing.unbucket(key = null, ids = it)
    }

  private fun edit(
    busyKey: String,
    servedSnackbar: String? = null,
    isServed: (Map<String, ServedVariant>, BucketingOutcome) -> Boolean,
    call: suspend (ExperimentIds) -> Result<BucketingOutcome>,
  ) {
    val ids = _state.value.ids ?: return
    // Only one edit runs at a time. A tap while another edit is in flight is dropped, not queued,
    // and load() clears busyKey when it ends.
    if (_state.value.busyKey != null) return
    _state.update { it.copy(busyKey = busyKey, message = null) }
    job = viewModelScope.launch {
      var snackbar: String? = null
      // A gate refusal skips the bucketing call entirely, so nothing is written.
      val notice = gate.refusal()?.let { refusalMessage(it) }
        ?: call(ids).fold(
          onFailure = { it.message ?: "Bucketing failed" },
          onSuccess = { outcome ->
            val confirmation = confirm(ids.userId) { isServed(it, outcome) }
            if (confirmation == Confirmation.Served) snackbar = servedSnackbar
            listOfNotNull(
              confirmation.message,
              outcome.warnings.takeIf { it.isNotEmpty() }?.joinToString("\n"),
            ).joinToString("\n")
          },
        )
      logger.d(TAG, LoggingMetaTags.diagnostics) { "bucketing $busyKey: $notice" }
      load(
        message = notice,
      )
      // Set after load() so the snackbar appears with the refreshed rows. It is set only when the
      // edit was confirmed as served.
      snackbar?.let { message -> _state.update { it.copy(snackbar = message) } }
    }
  }

  /**
   * Refetches up to [CONFIRM_ATTEMPTS] times and reports whether the served variants confirm the edit.
   *
   * Absence only counts as "not served" when a refetch actually succeeded; otherwise the
   * result is [Confirmation.RefetchFailed].
   */
  private suspend fun confirm(
    mpid: String?,
    isServed: (Map<String, ServedVariant>) -> Boolean,
  ): Confirmation {
    var refetched = false
    repeat(CONFIRM_ATTEMPTS) { attempt ->
      if (attempt > 0) delay(confirmDelayMillis)
      // A failed refetch doesn't end the loop. A missing or mismatched variant only counts as "not
      // served" after at least one refetch succeeded.
      if (diagnostics.refetch(mpid)) {
        refetched = true
        if (isServed(diagnostics.servedVariants())) return Confirmation.Served
      }
    }
    return if (refetched) Confirmation.NotServedYet else Confirmation.RefetchFailed
  }

  /**
   * Assembles the page. Degrade modes: no usable ids or bucketing unavailable → served-only rows
   * with the editor disabled; listing fetch failed → served-only rows with the error in
   * [ExperimentsPageUiState.message].
   */
  private suspend fun load(message: String?) {
    _state.update { it.copy(isLoading = true) }

    // A missing userId falls back to the primary user. Ids with neither a user nor a device id
    // become null, which gives served-only rows and disables the editor.
    val derivedIds = diagnostics.evaluatedIds()?.let {
      it.copy(userId = it.userId ?: primaryUserId())
        .takeIf { ids -> ids.userId != null || ids.deviceId != null }
    }
    val served = diagnostics.servedVariants()

    val available = bucketing.isAvailable()
    val lane = bucketing.lane()
    var listingError: String? = null
    val rows = if (!available || derivedIds == null) {
      servedOnlyRows(served)
    } else {
      bucketing.experiments(derivedIds).fold(
        onSuccess = { raw -> raw.map { toRow(it, served) } },
        onFailure = {
          listingError = it.message ?: "Could not list the Amplitude experiments"
          servedOnlyRows(served)
        },
      )
    }

    // Going through relist re-applies the current query and filter to the freshly loaded rows.
    relist {
      // An empty join means there is nothing to report, so notes becomes null.
      val notes = listOfNotNull(message, listingError).joinToString("\n")
      it.copy(
        isLoading = false,
        ids = derivedIds,
        isBucketingAvailable = available && derivedIds != null,
        lane = lane,
        experiments = rows.sortedWith(
          compareByDescending<ExperimentRow> { row -> row.isReadByThisBuild }
            .thenBy { row -> row.name.lowercase(Locale.ROOT) },
        ),
        busyKey = null,
        message = if (notes.isEmpty()) null else notes,
      )
    }
  }

  /**
   * Every refusal other than "LokiNotInstalled" gets the Diagnostics message.
   */
  private fun refusalMessage(refusal: String): String =
    if (refusal == "LokiNotInstalled") {
      "Not changed: bucketing needs the Loki app installed."
    } else {
      "Not changed: bucketing needs Diagnostics enabled in Loki."
    }

  /** Rows known only through the SDK's served-variant snapshot (no management listing). */
  private fun servedOnlyRows(served: Map<String, ServedVariant>): List<ExperimentRow> =
    keysReadByThisBuild.mapNotNull { key ->
      served[key]?.takeIf { it.isExperiment }?.let { variant ->
        ExperimentRow(
          key = key,
          name = key,
          summary = "",
          url = "",
          isEnabled = true,
          isReadByThisBuild = true,
          served = variant,
          includedIn = null,
          variants = emptyList(),
        )
      }
    }

  private fun toRow(e: BucketingExperiment, served: Map<String, ServedVariant>) = ExperimentRow(
    key = e.key,
    name = e.name,
    summary = summaryOf(e.description),
    url = e.url,
    isEnabled = e.enabled,
    isReadByThisBuild = e.key in keysReadByThisBuild,
    served = served[e.key],
    includedIn = e.includedIn,
    variants = e.variants,
  )

  companion object {
    const val ALL = "all"

    private const val TAG = "ExperimentsPage"

    /** Confirmation refetches at most this many times. */
    private const val CONFIRM_ATTEMPTS = 5

    /** Pause between confirmation polls. */
    private const val CONFIRM_DELAY_MILLIS = 2_000L

    /** Debounce before a typed query is applied to the list. */
    private const val SEARCH_DEBOUNCE_MILLIS = 150L

    /** Short summary of a description: the "What it is" line, else the first non-blank line, without bold markers. */
    internal fun summaryOf(description: String): String {
      // Example: "\n  **What it is:** A **new** layout\nMore" gives "A new layout".
      val lines = description.lines().map { it.trim() }.filter { it.isNotEmpty() }
      val summary = lines.firstOrNull { it.startsWith("**What it is:**") }?.removePrefix("**What it is:**")
        ?: lines.firstOrNull()
        ?: ""
      return summary.replace("**", "").trim()
    }
  }
}
