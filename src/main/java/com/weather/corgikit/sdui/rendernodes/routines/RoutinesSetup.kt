/*
 * Hosts the two-step routine setup flow: an activity picker, then an input form, switched by the
 * setup view model's current screen, with a saving spinner and a snackbar host layered on top. On
 * entry, navigation parameters decide whether an existing routine is loaded for editing or a fresh
 * form is started, optionally with a passed start date. Form callbacks write into
 * RoutinesSetupViewModel, while location and alert choices are made in modals opened through the
 * shared Modal and returned through setter references. After a successful save, an edit simply
 * pops the page. A new routine is first loaded through RoutineDetailViewModel, and the completion
 * actions run with its id only once that detail load succeeds for the same id.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.corgikit.R
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.DynamicContextParam
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.ActionNavigationParams
import com.weather.corgikit.sdui.actions.LocalActionDependencyProvider
import com.weather.corgikit.sdui.actions.withLocalDependencies
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.location.LocationDisplayItem
import com.weather.corgikit.sdui.designlib.location.LocationSelectionModal
import com.weather.corgikit.sdui.designlib.location.LocationSelectionTexts
import com.weather.corgikit.sdui.designlib.location.LocationSelectionViewModel
import com.weather.corgikit.sdui.designlib.location.LocationSelectionViewModelData
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.sdui.utils.StatusBarDarkIcons
import com.weather.corgikit.sdui.utils.StatusBarLightIcons
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalNavigation
import com.weather.corgikit.view.rememberTranslation
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.location.model.LocationType
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * Log tag for the debug messages written on save, on the limit check and on post-save navigation.
 */
private const val TAG = "RoutinesSetup"

/**
 * Drawable table handed to PreviewResourceProvider by the two previews, keyed by resource name.
 */
private val previewActivityDrawables: Map<String, Int> = mapOf(
    "activity_running" to R.drawable.activity_running,
    "activity_walking" to R.drawable.activity_walking,
    "activity_hiking" to R.drawable.activity_hiking,
    "activity_golf" to R.drawable.activity_golf,
    "activity_cycling" to R.drawable.activity_cycling,
    "activity_tennis" to R.drawable.activity_tennis,
    "activity_gardening" to R.drawable.activity_gardening,
    "ic_overflow_menu_horizontal" to R.drawable.ic_overflow_menu_horizontal,
    "ic_back" to R.drawable.ic_back,
    "ic_chevron_right" to R.drawable.ic_chevron_right
)

/**
 * Translation keys mapped to English text for the previews. The keys match the ones the preview
 * items pass as names, title and disclaimer, so LocalizedText resolves them.
 */
private val previewActivityStrings: Map<String, String> = mapOf(
    "ActivityHub:running" to "Running",
    "ActivityHub:walking" to "Walking",
    "ActivityHub:hiking" to "Hiking",
    "ActivityHub:golf" to "Golf",
    "ActivityHub:cycling" to "Cycling",
    "ActivityHub:tennis" to "Tennis",
    "ActivityHub:gardening" to "Gardening",
    "Routine:customActivity" to "Custom Activity",
    "Routine:newActivity" to "New Activity",
    "Routine:routineActivityFooter" to "Select a preset activity or create a custom event"
)

/**
 * Entry composable for routine setup. id keys the setup view model instance; texts supplies the
 * location and repeat labels, and modalTexts supplies everything else. onSaveCompleteAction runs
 * only after a new routine is saved and its detail data has loaded, never after an edit.
 */
@Suppress("LongMethod")
@Composable
fun RoutinesSetup(
    modifier: Modifier = Modifier,
    id: String,
    texts: RoutinesTrackerSetupTexts,
    modalTexts: RoutinesSetupModalTexts = RoutinesSetupModalTexts(),
    onSaveCompleteAction: ImmutableList<Action>? = null,
    logger: Logger = get()
) {
    // Picks the status bar icon contrast from the theme: light icons on dark system UI, dark icons
    // otherwise.
    if (appColors.useDarkSystemUI) {
        StatusBarLightIcons()
    } else {
        StatusBarDarkIcons()
    }

    // The setup view model is keyed by id through sduiViewModel. The detail view model comes
    // straight from Koin and is only used to load the saved routine before the completion actions
    // run.
    val viewModel = sduiViewModel<RoutinesSetupViewModel>(RoutinesSetupViewModelData(id))
    val detailViewModel = koinViewModel<RoutineDetailViewModel>()
    val modal = LocalModal.current
    val navigation = LocalNavigation.current

    // Dependencies are bound here during composition, so the later invocation inside the post-save
    // LaunchedEffect uses what was captured at this point. The list is rebuilt on every
    // recomposition.
    val onSaveCompleteActionWithDeps = onSaveCompleteAction?.map { it.withLocalDependencies() }

    // Route navigation params are observed as state, so a new navigation event with a different
    // routine id or start date recomposes and re-triggers the load effect below.
    val navigationEvent by NavigationParameters.routeNavigationParamFlow().collectAsState()
    // A missing routine id means a new routine. The start date must be an ISO local date
    // (yyyy-MM-dd, as LocalDate.parse expects), and any unparsable value becomes null instead of
    // throwing.
    val editRoutineId = navigationEvent.params[DynamicContextParam.RoutineId] as String?
    val passedStartDate = (navigationEvent.params[DynamicContextParam.ActivityStartDate] as String?)
        ?.let { dateStr ->
            runCatching { LocalDate.parse(dateStr) }.getOrNull()
        }
    // Keyed on both values, so the form is reloaded or reset whenever either one changes. A blank
    // id counts as new: "" takes the reset branch with passedStartDate, which may be null.
    LaunchedEffect(editRoutineId, passedStartDate) {
        if (!editRoutineId.isNullOrBlank()) {
            viewModel.loadRoutineForEditing(editRoutineId)
        } else {
            viewModel.resetForNewRoutine(passedStartDate)
        }
    }

    DisposableEffect(Unit) {
        onDispose { }
    }

    // Each collected flow drives recomposition. formState feeds the input screen, currentScreen
    // picks the page, and saveState drives both the overlay and the post-save effect.
    val formState by viewModel.formState.collectAsState()
    val showTitleError by viewModel.showTitleError.collectAsState()
    val showScheduleError by viewModel.showScheduleError.collectAsState()
    val currentScreen by viewModel.currentScreen.collectAsState()
    val saveStateHolder = viewModel.saveState.collectAsState()
    val saveState by saveStateHolder
    val isLimitReached by viewModel.isLimitReached.collectAsState()
    val hasNotificationPermission by viewModel.hasNotificationPermission.collectAsState()
    val detailState by detailViewModel.state.collectAsState()

    // Uses the first locale of the current configuration and falls back to the JVM default when
    // that list is empty. It goes to onSave.
    val locale = LocalConfiguration.current.locales.takeUnless { it.isEmpty() }?.get(0) ?: Locale.getDefault()

    val snackbarHostState = remember { SnackbarHostState() }
    // showSnackbar suspends until the current snackbar is dismissed, so messages from the flow are
    // shown one after another rather than replacing each other. Keyed on viewModel, so collection
    // restarts only if the instance changes.
    LaunchedEffect(viewModel) {
        viewModel.snackbarMessage.collect { message ->
            snackbarHostState.showSnackbar(message)
        }
    }

    // Routine id that should be opened once its detail data has been loaded after a save
    val pendingNavigation = remember { mutableStateOf<String?>(null) }
    var pendingNavigationRoutineId by pendingNavigation

    // Runs whenever saveState changes. On Success, an edit returns to the previous page at once; a
    // new routine records its id as pending and starts loading its details, leaving navigation to
    // the next effect. The other states (limit reached, error, sign-in required) go to
    // routinesSetupEffect.
    LaunchedEffect(saveState) {
        val state = saveState
        if (state is SaveState.Success) {
            logger.d(TAG, LoggingMetaTags.module) { "Routine saved: ${state.routineId}" }
            if (viewModel.isEditing) {
                navigation.popPage()
            } else {
                pendingNavigationRoutineId = state.routineId
                detailViewModel.loadRoutine(state.routineId)
            }
        } else {
            routinesSetupEffect(viewModel, modal, logger, navigation, locale, saveStateHolder, pendingNavigation, detailViewModel)
        }
    }

    // Waits until both a pending id and a successful detail state exist. The id comparison skips a
    // Success left over for a different routine. Pending is cleared before the actions run, so a
    // later detailState change cannot fire them a second time.
    LaunchedEffect(detailState, pendingNavigationRoutineId) {
        val routineId = pendingNavigationRoutineId ?: return@LaunchedEffect
        val success = detailState as? RoutineDetailViewModel.State.Success ?: return@LaunchedEffect
        if (success.routine.id == routineId) {
            logger.d(TAG, LoggingMetaTags.module) { "Detail data loaded, navigating to routine: $routineId" }
            pendingNavigationRoutineId = null
            // Every completion action gets its own dependency provider carrying the saved id as
            // navigation params; for example, a saved id "r1" reaches each action as RoutineId
            // "r1".
            onSaveCompleteActionWithDeps?.forEach { action ->
                action.invoke(
                    LocalActionDependencyProvider(
                        mapOf(
                            ActionNavigationParams::class.java to ActionNavigationParams(
                                mapOf(DynamicContextParam.RoutineId to routineId)
                            )
                        )
                    )
                )
            }
        }
    }

    val dayTexts = modalTexts.dayTexts
    val notificationsModalTexts = modalTexts.notificationsModalTexts
    val inputScreenTexts = modalTexts.inputScreenTexts
    // Day chips run from Sunday to Saturday, each pairing a DayOfWeek with its abbreviation text.
    // The list is rebuilt on every recomposition.
    val dayChipItems = persistentListOf(
        DayChipItem(DayOfWeek.SUNDAY, dayTexts.sundayAbbrev),
        DayChipItem(DayOfWeek.MONDAY, dayTexts.mondayAbbrev),
        DayChipItem(DayOfWeek.TUESDAY, dayTexts.tuesdayAbbrev),
        DayChipItem(DayOfWeek.WEDNESDAY, dayTexts.wednesdayAbbrev),
        DayChipItem(DayOfWeek.THURSDAY, dayTexts.thursdayAbbrev),
        DayChipItem(DayOfWeek.FRIDAY, dayTexts.fridayAbbrev),
        DayChipItem(DayOfWeek.SATURDAY, dayTexts.saturdayAbbrev)
    )

    // While an existing routine is being loaded for editing, the activity selection must not flash
    val isLoadingEditRoutine = !editRoutineId.isNullOrBlank() &&
        currentScreen == RoutinesSetupScreen.ActivitySelection

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        if (isLoadingEditRoutine) {
            // Nothing to show until the routine is loaded
        } else if (currentScreen == RoutinesSetupScreen.ActivitySelection) {
            // Choosing an activity stores it and moves straight to the input form, with no
            // separate confirm step.
            RoutinesActivitySelectionScreen(
                navigation = navigation,
                activityTexts = modalTexts.activityTexts,
                selectionTexts = modalTexts.activitySelectionTexts,
                onActivitySelected = { activity ->
                    viewModel.setActivity(activity)
                    viewModel.navigateToInputDetails()
                },
                modifier = Modifier.fillMaxSize()
            )
        } else if (currentScreen == RoutinesSetupScreen.InputDetails) {
            // Alert labels are resolved from keys here because the alert formatter and the picker
            // modal take translated strings, not keys.
            val title = rememberTranslation(notificationsModalTexts.title).value
            val saveButton = rememberTranslation(notificationsModalTexts.saveButton).value
            val noAlertTranslation = rememberTranslation(notificationsModalTexts.noAlert).value
            // When the translated no-alert label contains "15 min" in any case, the literal "No
            // alert" is used in its place. Any other translation passes through unchanged.
            val noAlert = if (noAlertTranslation.contains("15 min", ignoreCase = true)) "No alert" else noAlertTranslation
            val fifteenMinutesBefore = rememberTranslation(notificationsModalTexts.fifteenMinutesBefore).value
            val oneHourBefore = rememberTranslation(notificationsModalTexts.oneHourBefore).value
            val threeHoursBefore = rememberTranslation(notificationsModalTexts.threeHoursBefore).value
            val sixHoursBefore = rememberTranslation(notificationsModalTexts.sixHoursBefore).value
            val twelveHoursBefore = rememberTranslation(notificationsModalTexts.twelveHoursBefore).value
            val oneDayBefore = rememberTranslation(notificationsModalTexts.oneDayBefore).value
            // Rebuilt only when one of the nine translated strings changes, so the formatter and
            // the modal receive a stable instance across recompositions.
            val translatedNotificationsTexts = remember(
                title,
                saveButton,
                noAlert,
                fifteenMinutesBefore,
                oneHourBefore,
                threeHoursBefore,
                sixHoursBefore,
                twelveHoursBefore,
                oneDayBefore
            ) {
                RoutinesNotificationsTexts(
                    title,
                    saveButton,
                    noAlert,
                    fifteenMinutesBefore,
                    oneHourBefore,
                    threeHoursBefore,
                    sixHoursBefore,
                    twelveHoursBefore,
                    oneDayBefore
                )
            }
            // Turns the selected alert timings into the single line shown on the alert row, using
            // the translated labels.
            val alertDisplayText = RoutinesAlertFormatUtils.formatTimingsDisplay(
                formState.alertTimings,
                translatedNotificationsTexts
            )
            // The location's IANA zone name, when present and valid, decides which day counts as
            // today. An unknown zone string yields null instead of an exception, and the system
            // zone is used then.
            val locationZoneId = formState.location?.ianaTimeZone?.let { zone ->
                runCatching { ZoneId.of(zone) }.getOrNull()
            }
            val today = LocalDate.now(locationZoneId ?: ZoneId.systemDefault())
            // Flags one-off dates more than fifteen days ahead. Because isAfter is strict, with
            // today as day 0 a date on day 15 passes and day 16 is flagged. Repeating routines are
            // never flagged.
            val isDateBeyondForecast = !formState.repeatEnabled &&
                formState.selectedDate?.isAfter(today.plusDays(15L)) == true
            // Read from an app state snapshot on each recomposition rather than observed. A blank
            // country becomes null.
            val geoIPCountry = get<AppStateRepository>().snapshot().geoIPCountry.takeUnless { it.isBlank() }
            // The name is empty while no activity is set in the form state.
            val activityName = formState.activity?.name ?: ""

            // Form screen. Every change goes through a view model setter, and the view model's
            // flows come back in as formState and the error flags.
            RoutinesInputScreen(
                Modifier.fillMaxSize(),
                activityName,
                formState,
                RoutinesInputScreenTexts(
                    saveButton = inputScreenTexts.saveButton,
                    locationLabel = texts.locationLabel,
                    locationPlaceholder = texts.locationPlaceholder,
                    repeatLabel = texts.repeatsLabel,
                    startLabel = inputScreenTexts.startLabel,
                    endLabel = inputScreenTexts.endLabel,
                    alertLabel = inputScreenTexts.alertLabel,
                    addAlertText = inputScreenTexts.addAlertText,
                    titleRequiredError = rememberTranslation("Routine:titleRequiredError").value
                ),
                dayChipItems,
                alertValue = alertDisplayText,
                showTitleError = showTitleError,
                showScheduleError = showScheduleError,
                zoneId = locationZoneId,
                isDateBeyondForecast = isDateBeyondForecast,
                geoIPCountry = geoIPCountry,
                onBackClick = {
                    if (viewModel.isEditing) {
                        // In edit mode, back leaves the flow entirely. For a new routine it
                        // returns to activity selection within the same view model.
                        navigation.popPage()
                    } else {
                        viewModel.navigateToActivitySelection()
                    }
                },
                onEventNameChange = viewModel::setEventName,
                onLocationClick = {
                    showLocationSelectorModal(modal, modalTexts.locationModalTexts, viewModel::setLocationFromAppState)
                },
                onRepeatToggle = viewModel::setRepeatEnabled,
                onDayToggle = viewModel::toggleRepeatDay,
                onStartDateTimeSelected = { date: LocalDate, hour: Int, minute: Int, isAm: Boolean ->
                    if (date != formState.selectedDate) {
                        // The date is written only when it differs from the form's, so changing
                        // just the time does not call the date setter. The start time is always
                        // written in 24-hour form.
                        viewModel.setSelectedDateFromPicker(date)
                    }
                    viewModel.setStartTime(to24Hour(hour, isAm), minute)
                },
                onEndTimeSelected = { hour: Int, minute: Int, isAm: Boolean ->
                    viewModel.setEndTime(to24Hour(hour, isAm), minute)
                },
                onAlertClick = {
                    if (hasNotificationPermission) {
                        // With permission already granted, the alert picker opens at once, seeded
                        // from the timings in the form state of this composition.
                        showAlertPickerModal(
                            modal,
                            inputScreenTexts.alertLabel,
                            translatedNotificationsTexts,
                            formState.alertTimings,
                            viewModel::setAlertTimings
                        )
                    } else {
                        // Otherwise permission is requested first, and the picker opens from the
                        // callback passed here; when that callback runs is up to the view model.
                        viewModel.requestNotificationPermission {
                            showAlertPickerModal(
                                modal,
                                inputScreenTexts.alertLabel,
                                translatedNotificationsTexts,
                                formState.alertTimings,
                                viewModel::setAlertTimings
                            )
                        }
                    }
                },
                onSaveClick = {
                    if (editRoutineId == null && isLimitReached) {
                        // The limit only blocks creating a routine. A save with a non-null
                        // editRoutineId goes straight to the view model.
                        logger.d(TAG, LoggingMetaTags.module) { "Routine limit reached on Save, showing modal" }
                        // The limit modal's texts are translation keys. Its first callback closes
                        // the modal and leaves the setup page; the second only closes the modal,
                        // so the form stays as it was.
                        modal.show(ModalVariant.Wrap) {
                            RoutineLimitReachedModalContent(
                                RoutineLimitReachedModalTexts(
                                    "Routine:limitReachedModalTitle",
                                    "Routine:limitReachedError",
                                    "Routine:limitReachedModalButton"
                                ),
                                {
                                    modal.dismiss()
                                    navigation.popPage()
                                },
                                { modal.dismiss() }
                            )
                        }
                    } else {
                        // The save itself runs in the view model. Its outcome arrives through
                        // saveState and is handled by the effect above.
                        viewModel.onSave(locale)
                    }
                }
            )
        }

        // Keeps the spinner up through the gap between a successful save and the end of the detail
        // load, while navigation is still pending.
        val isNavigatingAfterSave = pendingNavigationRoutineId != null &&
            detailState is RoutineDetailViewModel.State.Loading
        SavingOverlay(saveState is SaveState.Saving || isNavigatingAfterSave)

        // Anchored to the bottom and lifted above the navigation bar. It is drawn after the
        // overlay, so snackbars sit on top of it.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .navigationBarsPadding(),
            snackbar = { snackbarData -> Snackbar(snackbarData) }
        )
    }
}

/**
 * Full-screen centred spinner that fades in and out with visible. It draws no scrim, so the screen
 * beneath stays visible.
 */
@Composable
private fun SavingOverlay(visible: Boolean) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    }
}

/**
 * Builds the fixed list of seven preset activities plus a custom entry, each with an id, label,
 * icon and colour. A tapped row is turned back into a RoutinesActivity of its id and label. Back
 * pops the whole setup page.
 */
@Composable
private fun RoutinesActivitySelectionScreen(
    navigation: Navigation,
    activityTexts: RoutinesActivityTexts,
    selectionTexts: RoutinesActivitySelectionTexts,
    onActivitySelected: (RoutinesActivity) -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = RoutinesActivityColors
    val activityItems = persistentListOf(
        RoutinesActivityItem("running", activityTexts.running, R.drawable.activity_running, colors.running),
        RoutinesActivityItem("walking", activityTexts.walking, R.drawable.activity_walking, colors.walking),
        RoutinesActivityItem("hiking", activityTexts.hiking, R.drawable.activity_hiking, colors.hiking),
        RoutinesActivityItem("golf", activityTexts.golf, R.drawable.activity_golf, colors.golf),
        RoutinesActivityItem("cycling", activityTexts.cycling, R.drawable.activity_cycling, colors.cycling),
        RoutinesActivityItem("tennis", activityTexts.tennis, R.drawable.activity_tennis, colors.tennis),
        RoutinesActivityItem("gardening", activityTexts.gardening, R.drawable.activity_gardening, colors.gardening),
        RoutinesActivityItem("custom", activityTexts.customActivity, R.drawable.ic_overflow_menu_horizontal, colors.customActivity)
    )
    RoutinesActivitySelectionPage(
        title = selectionTexts.title,
        activityItems = activityItems,
        disclaimerText = selectionTexts.disclaimer,
        backButtonContentDescription = selectionTexts.backButtonContentDescription,
        onActivitySelected = { activity -> onActivitySelected(RoutinesActivity(activity.id, activity.name)) },
        onBack = { navigation.popPage() },
        modifier = modifier
    )
}

/**
 * Stateless page: a header row, then a lazy list of activity rows followed by the disclaimer. The
 * page and row backgrounds switch on useDarkSystemUI between darker and lighter palette entries.
 */
@Suppress("LongMethod")
@Composable
private fun RoutinesActivitySelectionPage(
    title: String,
    activityItems: ImmutableList<RoutinesActivityItem>,
    disclaimerText: String,
    backButtonContentDescription: String,
    onActivitySelected: (RoutinesActivityItem) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    val backgroundColor = if (appColors.useDarkSystemUI) appColors.koala90 else appColors.koala5
    val rowBackgroundColor = if (appColors.useDarkSystemUI) appColors.koala70 else appColors.pureWhite
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Top padding equals the status bar inset, so the header starts below the status bar even
        // though the page fills the screen.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding(),
                    end = 16.dp
                ),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The back button keeps a white circle and the light-palette icon tint in both themes.
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .clip(CircleShape)
                    .background(Color.White)
                    .clickable(onClick = onBack),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_back),
                    contentDescription = backButtonContentDescription,
                    modifier = Modifier.size(16.dp),
                    tint = LightColors.panther
                )
            }
            // weight(1f) lets the title take all remaining width between the two 32 dp boxes.
            LocalizedText(
                text = title,
                modifier = Modifier.weight(1f),
                style = AppTheme.typography.bodyLBold,
                color = appColors.panther,
                textAlign = TextAlign.Center
            )
            // Empty box the same size as the back button, so the centred title sits in the middle
            // of the row.
            Box(modifier = Modifier.size(32.dp))
        }

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The index is ignored. Items have no keys, so rows are identified by position.
            itemsIndexed(activityItems) { _, item ->
                RoutinesActivityRowItem(
                    item = item,
                    onClick = { onActivitySelected(item) },
                    modifier = Modifier
                        .clip(RoundedCornerShape(12.dp))
                        .background(rowBackgroundColor)
                )
            }

            // The disclaimer is the last list item, so it scrolls together with the rows.
            item {
                LocalizedText(
                    text = disclaimerText,
                    modifier = Modifier.padding(top = 12.dp),
                    style = AppTheme.typography.captionMRegular,
                    color = appColors.koala40
                )
            }
        }
    }
}

/**
 * Row made of a coloured icon tile, a label and a chevron. The caller's clip and background come
 * first in the modifier chain, so the click ripple is clipped to the rounded row. Padding follows
 * clickable, so the whole padded area responds to taps.
 */
@Composable
private fun RoutinesActivityRowItem(
    item: RoutinesActivityItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(item.backgroundColor),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(item.iconRes),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = Color.White
            )
        }

        // Starts from the bodyMBold style and overrides its size, weight, letter spacing and line
        // height.
        LocalizedText(
            text = item.name,
            modifier = Modifier.weight(1f),
            style = AppTheme.typography.bodyMBold.copy(
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = (-0.32).sp,
                lineHeight = 22.4.sp
            ),
            color = appColors.panther
        )
        Icon(
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = appColors.panther
        )
    }
}

/**
 * Opens location search in a wrapping modal with a white background. A selection passes on only
 * the AppState.Location and then closes the modal.
 */
private fun showLocationSelectorModal(
    modal: Modal,
    locationTexts: RoutinesLocationModalTexts,
    onLocationSelected: (AppState.Location) -> Unit
) {
    modal.show(ModalVariant.Wrap, LightColors.pureWhite) {
        LocationSelectorModalContent(
            texts = locationTexts,
            onLocationSelected = { locationItem ->
                onLocationSelected(locationItem.location)
                modal.dismiss()
            },
            onClose = { modal.dismiss() }
        )
    }
}

/**
 * This modal's own view model is limited to LocationType.SEARCH_TYPES. The two error entries are
 * fixed translation keys and one text slot is null; the rest come from the routine texts.
 */
@Composable
private fun LocationSelectorModalContent(
    texts: RoutinesLocationModalTexts,
    onLocationSelected: (LocationDisplayItem) -> Unit,
    onClose: () -> Unit
) {
    val viewModel = sduiViewModel<LocationSelectionViewModel>(
        LocationSelectionViewModelData(locationTypes = LocationType.SEARCH_TYPES)
    )
    val uiState by viewModel.uiState.collectAsState()
    LocationSelectionModal(
        LocationSelectionTexts(
            texts.searchPlaceholder,
            texts.myPlacesHeader,
            texts.recentHeader,
            null,
            texts.noResults,
            texts.currentLocationLabel,
            "Locations:networkError",
            "Locations:apiError"
        ),
        uiState,
        viewModel::onSearchQueryChanged,
        viewModel::onClearSearch,
        { item -> onLocationSelected(item) },
        onClose
    )
}

/**
 * The picker is single-choice even though timings are a Set. The first non-None entry in iteration
 * order seeds it, or None when there is none or the set is empty. A saved choice replaces the
 * whole set with just that timing, and the modal title is replaced by the alert label.
 */
private fun showAlertPickerModal(
    modal: Modal,
    title: String,
    notificationsTexts: RoutinesNotificationsTexts,
    currentTimings: Set<NotificationTiming>,
    onTimingsSaved: (Set<NotificationTiming>) -> Unit
) {
    val currentTiming = currentTimings.firstOrNull { it != NotificationTiming.None } ?: NotificationTiming.None
    modal.show(ModalVariant.Wrap(), LightColors.pureWhite) {
        RoutinesSingleAlertPickerModal(
            notificationsTexts.copy(title = title),
            currentTiming,
            { timing ->
                onTimingsSaved(setOf(timing))
                modal.dismiss()
            },
            {},
            true
        )
    }
}

/**
 * Converts 12-hour picker input to 24-hour time: 12 AM gives 0, 12 PM stays 12, 3 PM gives 15 and
 * 9 AM stays 9. Hours outside 1 to 12 are not checked.
 */
private fun to24Hour(hour: Int, isAm: Boolean): Int {
    if (isAm && hour == 12) {
        return 0
    }
    return if (!isAm && hour != 12) hour + 12 else hour
}

/**
 * Preview with preview-only drawables and strings. Names, title and disclaimer are passed as the
 * translation keys found in previewActivityStrings.
 */
@ScreenClasses
@Composable
fun RoutinesActivitySelectionPagePreview() {
    PreviewDependencyProvider(PreviewResourceProvider(drawables = previewActivityDrawables, strings = previewActivityStrings)) {
        RoutinesActivitySelectionPage(
            title = "Routine:newActivity",
            activityItems = persistentListOf(
                RoutinesActivityItem("running", "ActivityHub:running", R.drawable.activity_running, RoutinesActivityColors.running),
                RoutinesActivityItem("walking", "ActivityHub:walking", R.drawable.activity_walking, RoutinesActivityColors.walking),
                RoutinesActivityItem("hiking", "ActivityHub:hiking", R.drawable.activity_hiking, RoutinesActivityColors.hiking),
                RoutinesActivityItem("golf", "ActivityHub:golf", R.drawable.activity_golf, RoutinesActivityColors.golf),
                RoutinesActivityItem("cycling", "ActivityHub:cycling", R.drawable.activity_cycling, RoutinesActivityColors.cycling),
                RoutinesActivityItem("tennis", "ActivityHub:tennis", R.drawable.activity_tennis, RoutinesActivityColors.tennis),
                RoutinesActivityItem("gardening", "ActivityHub:gardening", R.drawable.activity_gardening, RoutinesActivityColors.gardening),
                RoutinesActivityItem("custom", "Routine:customActivity", R.drawable.ic_overflow_menu_horizontal, RoutinesActivityColors.customActivity)
            ),
            disclaimerText = "Routine:routineActivityFooter",
            backButtonContentDescription = "Back",
            onActivitySelected = {},
            onBack = {}
        )
    }
}

/**
 * Same page and items as the light preview. Any dark look comes from the appColors in effect,
 * since the page branches on useDarkSystemUI.
 */
@ScreenClasses
@Composable
fun RoutinesActivitySelectionPageDarkModePreview() {
    PreviewDependencyProvider(PreviewResourceProvider(drawables = previewActivityDrawables, strings = previewActivityStrings)) {
        RoutinesActivitySelectionPage(
            title = "Routine:newActivity",
            activityItems = persistentListOf(
                RoutinesActivityItem("running", "ActivityHub:running", R.drawable.activity_running, RoutinesActivityColors.running),
                RoutinesActivityItem("walking", "ActivityHub:walking", R.drawable.activity_walking, RoutinesActivityColors.walking),
                RoutinesActivityItem("hiking", "ActivityHub:hiking", R.drawable.activity_hiking, RoutinesActivityColors.hiking),
                RoutinesActivityItem("golf", "ActivityHub:golf", R.drawable.activity_golf, RoutinesActivityColors.golf),
                RoutinesActivityItem("cycling", "ActivityHub:cycling", R.drawable.activity_cycling, RoutinesActivityColors.cycling),
                RoutinesActivityItem("tennis", "ActivityHub:tennis", R.drawable.activity_tennis, RoutinesActivityColors.tennis),
                RoutinesActivityItem("gardening", "ActivityHub:gardening", R.drawable.activity_gardening, RoutinesActivityColors.gardening),
                RoutinesActivityItem("custom", "Routine:customActivity", R.drawable.ic_overflow_menu_horizontal, RoutinesActivityColors.customActivity)
            ),
            disclaimerText = "Routine:routineActivityFooter",
            backButtonContentDescription = "Back",
            onActivitySelected = {},
            onBack = {}
        )
    }
}
