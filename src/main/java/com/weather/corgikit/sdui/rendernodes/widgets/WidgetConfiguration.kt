/*
 * Builds the Compose screen shown while a home-screen app widget is being set up. It reads the
 * widget id from the hosting activity's intent and shows a preview of that widget. A read-only
 * search field opens the places modal for picking a location, followed by explanatory text.
 * Location and settings values come from app state as holders, and tapping the nav bar's done text
 * passes them to configureWidget in a coroutine, together with the widget id, activity, navigation
 * and loggers. The location permission level is collected as state, so a prompt for always-on
 * access can appear when the viewed location is the current one.
 */
package com.weather.corgikit.sdui.rendernodes.widgets

import android.appwidget.AppWidgetManager
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.State
import com.weather.Weather.widgets.WeatherWidgetProvider
import com.weather.Weather.widgets.WidgetsAutoRefreshManager
import com.weather.corgikit.analytics.marketing.MarketingEvent
import com.weather.corgikit.analytics.util.AppWidgetWrapper
import com.weather.corgikit.context.AppState
import com.weather.corgikit.navigation.Navigation
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.weather.Weather.widgets.model.WidgetModel
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.marketing.MarketingAnalyticsLogger
import com.weather.corgikit.analytics.util.AnalyticsAppWidgetsHandler
import com.weather.corgikit.context.rememberAppStateValue
import com.weather.corgikit.context.usecases.location.BackgroundLocationUseCase
import com.weather.corgikit.di.KoinNamed
import com.weather.corgikit.location.getFormattedLocation
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.designlib.messaging.elements.DefaultMessage
import com.weather.corgikit.sdui.designlib.messaging.elements.MessageProperties
import com.weather.corgikit.sdui.designlib.navigation.elements.ColorScheme
import com.weather.corgikit.sdui.designlib.navigation.elements.NavBar
import com.weather.corgikit.sdui.designlib.uicontrols.elements.SearchContext
import com.weather.corgikit.sdui.designlib.uicontrols.elements.SearchField
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalNavigation
import com.weather.corgikit.view.LocalPageLayoutInfo
import com.weather.corgikit.view.ModalStatus
import com.weather.corgikit.view.SafeActivityProvider
import com.weather.permissions.PermissionLevelReader
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.getAppColors
import com.weather.util.ui.clickableIgnoreRipple
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/**
 * Every collaborator defaults to a Koin injection, so the page can be called with no arguments or
 * be given its own instances.
 */
@Composable
fun WidgetConfigurationPage(
    activityProvider: SafeActivityProvider = koinInject(),
    analyticsLogger: MarketingAnalyticsLogger = koinInject(),
    appAnalyticsLogger: AnalyticsLogger = koinInject(),
    appWidgetsHandler: AnalyticsAppWidgetsHandler = koinInject(),
    backgroundLocationUseCase: BackgroundLocationUseCase = koinInject(),
) {
    val context = LocalContext.current

    // With no activity the composable returns before remembering any state and emits nothing,
    // because the widget id can only come from the activity's intent.
    val activity = activityProvider.activity ?: return

    val coroutineScope = rememberCoroutineScope()
    // A missing extras bundle and a missing key both fall back to INVALID_APPWIDGET_ID, so later
    // code needs a single comparison to tell that no widget is being configured.
    val appWidgetId = activity.intent.extras?.getInt(
        AppWidgetManager.EXTRA_APPWIDGET_ID,
        AppWidgetManager.INVALID_APPWIDGET_ID
    ) ?: AppWidgetManager.INVALID_APPWIDGET_ID

    val modal = LocalModal.current
    val focusManager = LocalFocusManager.current

    // The state holders themselves, not snapshots of their values, are handed to configureWidget
    // when done is tapped.
    val viewedLocation = rememberAppStateValue { viewedLocation }
    // A blank geo-IP country becomes null, so location formatting and configureWidget receive null
    // rather than an empty code.
    val geoIpCountryOrNull = rememberAppStateValue { geoIPCountry.ifBlank { null } }
    val isGpsSensorSduiCoordinateOverrideEnabled =
        rememberAppStateValue { isGpsSensorOverrideForSduiCoordinatesEnabled }
    val is3DecimalsAllowedForSduiData = rememberAppStateValue { is3decimalsAllowedForSduiData }

    val nav = LocalNavigation.current

    // The location reader is picked by its Koin name, and its stream is collected with lifecycle
    // awareness, so collection stops while the screen is below the started state.
    val permissionLevelReader: PermissionLevelReader = koinInject(KoinNamed.PermissionLevelReader.location)
    val locationPermission by permissionLevelReader.stream.collectAsStateWithLifecycle()

    Column(
        Modifier
            .fillMaxSize()
            .background(getAppColors().dove)
            .padding(top = LocalPageLayoutInfo.current.statusBarHeight, bottom = LocalPageLayoutInfo.current.bottom),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NavBar(
            Modifier,
            false,
            {},
            {},
            { modifier ->
                LocalizedText(
                    text = "Common:done",
                    modifier = modifier.clickableIgnoreRipple {
                        // The done action runs in the composition's coroutine scope, so it is
                        // cancelled if this page leaves composition before configureWidget
                        // finishes.
                        coroutineScope.launch {
                            configureWidget(
                                context,
                                appWidgetId,
                                activity,
                                appAnalyticsLogger,
                                appWidgetsHandler,
                                analyticsLogger,
                                nav,
                                viewedLocation,
                                geoIpCountryOrNull,
                                isGpsSensorSduiCoordinateOverrideEnabled,
                                is3DecimalsAllowedForSduiData
                            )
                        }
                    },
                    style = AppTheme.typography.bodyMRegular,
                    color = getAppColors().panther
                )
            },
            colorScheme = ColorScheme.OnDark
        )

        Row(
            Modifier
                .align(Alignment.CenterHorizontally)
                .height(178.dp)
                .fillMaxWidth()
                .background(getAppColors().whale4),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The preview is drawn only for a valid id whose widget info and provider class name
            // are known. That class name builds the WidgetModel that supplies the drawable. In any
            // other case the row is left as an empty coloured strip 178 dp high.
            if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                val widgetManager = AppWidgetManager.getInstance(context)
                val widgetInfo = widgetManager.getAppWidgetInfo(appWidgetId)
                widgetInfo?.provider?.className?.let {
                    val widgetModel = WidgetModel(it)
                    Image(
                        painter = painterResource(widgetModel.previewImageId),
                        contentDescription = null, // decorative element
                        modifier = Modifier
                            .fillMaxSize()
                            .align(Alignment.CenterVertically)
                            .padding(16.dp),
                        contentScale = ContentScale.Fit
                    )
                    widgetModel.previewImageId
                }
            }
        }

        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The search field below is disabled for typing, so this clickable modifier is what
            // responds to a tap, and it shows the Places Page as a modal.
            val searchModifier: Modifier =
                Modifier.clickableIgnoreRipple {
                    coroutineScope.launch {
                        modal.show(
                            backgroundColor = LightColors.dove,
                            pageKey = PageKey("Places Page"),
                            modalStatus = ModalStatus("Places Page", true)
                        )
                    }
                }
            // The label is chosen in order. A current location shows the current-location key. Any
            // other location shows its name, formatted with the geo-IP country, or the placeholder
            // key when that name is null. No location at all also shows the placeholder key.
            val searchText = if (viewedLocation.value != null && viewedLocation.value?.isCurrent == true) {
                "Locations:currentLocation"
            } else if (viewedLocation.value != null) {
                viewedLocation.value?.getFormattedLocation(geoIpCountryOrNull.value)?.name
                    ?: "Locations:searchPlaceholder"
            } else {
                "Locations:searchPlaceholder"
            }
            // The query callback does nothing because the text is driven only by the viewed
            // location, and clearing the field merely drops focus.
            SearchField(
                modifier = searchModifier,
                onValueChange = {},
                searchText = searchText,
                enabled = false,
                onClear = { focusManager.clearFocus() },
                context = SearchContext.UNKNOWN
            )
            // The message needs both conditions. A current location with "all the time" access
            // shows nothing, and a saved place never shows it, whatever the permission level.
            if (viewedLocation.value?.isCurrent == true && !locationPermission.isAllowAllTheTime()) {
                DefaultMessage(
                    messageProperties = MessageProperties(
                        mainText = "Widgets:widgetPermissionRequirementsInfo",
                        actionText = "Widgets:widgetPermissionRequirementsActionText",
                        action = {
                            coroutineScope.launch {
                                // The request runs in a coroutine. If the stream then reports
                                // all-the-time access, the condition above turns false and the
                                // message is no longer composed.
                                backgroundLocationUseCase(explicitBackgroundLocationRequest = true)
                            }
                        }
                    ),
                )
            }
            // Visible overflow lets the explanation draw past its bounds instead of being clipped.
            LocalizedText(
                text = "Widgets:radarMapExplanation",
                style = AppTheme.typography.bodyMRegular,
                color = getAppColors().panther,
                overflow = TextOverflow.Visible
            )
        }
    }
}

/**
 * Ends the configuration of widget [appWidgetId] for the viewed location: asks for the widget's
 * first refresh with that place (the refresh worker stores it as the widget's data), reports the
 * placed widget sizes and the added widget, hands the widget id back to the launcher as a success
 * and closes the page. The coordinates are the location's own unless the GPS sensor override for
 * SDUI coordinates is on, which takes the original ones (to 3 decimals where SDUI data allows it).
 * Without a viewed location or a known widget only the page closes, and the launcher gets no
 * success, so it drops the widget.
 */
private suspend fun configureWidget(
    context: Context,
    appWidgetId: Int,
    activity: Activity,
    appAnalyticsLogger: AnalyticsLogger,
    appWidgetsHandler: AnalyticsAppWidgetsHandler,
    analyticsLogger: MarketingAnalyticsLogger,
    nav: Navigation,
    viewedLocation: State<AppState.Location?>,
    geoIpCountryOrNull: State<String?>,
    isGpsSensorSduiCoordinateOverrideEnabled: State<Boolean>,
    is3DecimalsAllowedForSduiData: State<Boolean>,
) {
    val appWidgetManager = AppWidgetManager.getInstance(context)
    val location = viewedLocation.value
    val widgetInfo = appWidgetManager.getAppWidgetInfo(appWidgetId)
    if (location != null && widgetInfo != null) {
        val useOriginal = isGpsSensorSduiCoordinateOverrideEnabled.value
        val latLng = when {
            !useOriginal -> location.latLng
            is3DecimalsAllowedForSduiData.value -> location.originalLatLng3precision
            else -> location.originalLatLng
        }
        WidgetsAutoRefreshManager().triggerWidgetRefresh(
            context = context,
            appWidgetId = appWidgetId,
            widgetLayoutId = widgetInfo.initialLayout,
            latLng = latLng,
            lat = if (useOriginal) location.originalLat else location.lat,
            lng = if (useOriginal) location.originalLng else location.lng,
            placeId = location.placeId,
            cityName = location.getFormattedLocation(geoIpCountryOrNull.value)?.name,
            isCurrent = location.isCurrent,
        )
        // The placed sizes, as the periodic widget refresh reports them.
        val placedSizes = WeatherWidgetProvider.WIDGET_CLASSES
            .filter { appWidgetManager.getAppWidgetIds(ComponentName(context, it)).isNotEmpty() }
            .map { WidgetModel(it.name).analyticsWidgetSize.value ?: "unknown" }
            .distinct()
        appWidgetsHandler.updateAppWidgetsFlow(AppWidgetWrapper(placedSizes.ifEmpty { null }))
        analyticsLogger.logMarketingEvent(MarketingEvent.WidgetAdded(widgetInfo.provider.className))
        activity.setResult(
            Activity.RESULT_OK,
            Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        )
    }
    nav.popPage()
    activity.finish()
}
