/*
 * Renders a home-screen widget showing one temperature and one weather icon for a single widget
 * instance, and opens the app when it is tapped. provideGlance pulls the numeric widget id out of
 * the GlanceId's string form and asks the widget database for a Flow of WidgetData for that id.
 * Inside provideContent that Flow is collected as state, so each new emission recomposes the
 * widget. The size the host picks selects the font and icon sizes passed to WeatherWidgetContent,
 * which fills in placeholders for missing data and lays the two values out as a column or a row.
 * Failures while finding the id or the Flow fall back to a Flow of a single null, which shows the
 * placeholders.
 */
package com.weather.Weather.widgets

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.ColorFilter
import androidx.glance.LocalSize
import androidx.glance.background
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.provideContent
import androidx.glance.color.DynamicThemeColorProviders
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.weather.Weather.widgets.repository.WidgetData
import com.weather.Weather.widgets.repository.WidgetDatabase
import com.weather.corgikit.R
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.MainDeepLinkConverter.DeeplinkParams
import com.weather.corgikit.navigation.MainDeepLinkConverter.DeeplinkParams.ActionType
import com.weather.corgikit.resources.WeatherIconResourceProvider
import com.weather.corgikit.view.CorgiActivity
import com.weather.util.logging.Logger
import com.weather.util.logging.logWarning
import com.weather.util.logging.logDebug
import com.weather.util.logging.logError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class WeatherWidget1x1 : GlanceAppWidget(), KoinComponent {

    /**
     * These three are resolved lazily through Koin, so each is looked up the first time
     * provideGlance or the content composable touches it.
     */
    private val widgetDB: WidgetDatabase by inject()
    private val weatherIconResourceProvider: WeatherIconResourceProvider by inject()
    private val logger: Logger by inject()

    /**
     * In responsive mode the content is composed once per listed size, and LocalSize.current
     * equals one of these exact values, so the size checks below only need to match these three
     * constants.
     */
    override val sizeMode: SizeMode.Responsive = SizeMode.Responsive(
        setOf(
            SMALL,
            MEDIUM,
            LARGE,
        ),
    )

    /**
     * Turns possibly null data into display values, builds the tap intent and picks the layout
     * from size; fontSize and imageSize come from the caller's per-size table.
     */
    @Composable
    private fun WeatherWidgetContent(
        context: Context,
        appWidgetId: Int?,
        fontSize: TextUnit,
        imageSize: Dp,
        data: WidgetData?,
        size: DpSize
    ) {
        // Only the degree sign is appended, so a stored temp of "21" shows as "21°", and missing
        // data or a missing temp shows "--°".
        val tempWithDegree = data?.temp?.plus("°") ?: "--°"
        logger.logDebug(TAG, LoggingMetaTags.widget) { "Using temperature from data: $tempWithDegree" }
        
        // The icon has three outcomes: the provider's dark-style drawable for the code, the
        // no_data drawable if the lookup throws, or no_data when there is no data or no icon code.
        val iconResource = data?.iconCode?.let { iconCode ->
            logger.logDebug(TAG, LoggingMetaTags.widget) { "Getting icon resource for iconCode: $iconCode" }
            try {
                val resource = weatherIconResourceProvider.drawable(iconCode, WeatherIconResourceProvider.Style.DARK)
                logger.logDebug(TAG, LoggingMetaTags.widget) { "Icon resource ID: $resource" }
                resource
            } catch (e: Exception) {
                logger.logError(TAG, LoggingMetaTags.widget, e) { "Error getting icon resource" }
                R.drawable.no_data
            }
        } ?: run {
            logger.logDebug(TAG, LoggingMetaTags.widget) { "No icon code, using default icon" }
            R.drawable.no_data
        }
        
        logger.logDebug(TAG, LoggingMetaTags.widget) {
            "Final display values - temp: $tempWithDegree, iconRes: $iconResource"
        }

        val openAppIntent = Intent(context, CorgiActivity::class.java).apply {
            // Action string built from the current time and the widget id
            val timestamp = System.currentTimeMillis()
            // A distinct action per widget keeps launch intents from different widgets from
            // matching each other, since Intent.filterEquals compares the action but not the
            // extras; for example a time of 1000 and widget 7 give "1000_7", and an unknown id
            // gives "1000_0".
            this.action = "${timestamp}_${appWidgetId ?: 0}"

            // The extras ask the app to push the landing page for this widget's place; placeId and
            // the widget id are stored as null when unknown, and the launch source is recorded as
            // "widget".
            val bundle = Bundle().apply {
                putString(
                    DeeplinkParams.Action.key,
                    ActionType.Push.key,
                )
                putString(
                    DeeplinkParams.PageKey.key,
                    "Landing Page",
                )
                putString(DeeplinkParams.PlaceId.key, data?.placeId)
                putString(DeeplinkParams.WidgetId.key, appWidgetId?.toString())
                putString(DeeplinkParams.AnalyticsLaunchSource.key, "widget")
            }
            putExtras(bundle)
        }
        logger.logDebug(TAG, LoggingMetaTags.widget) { 
            "Created launch intent for placeId: ${data?.placeId}, widgetId: $appWidgetId" 
        }

        // Both layouts share this modifier, so the circular background, its theme tint and the tap
        // action are the same at every size.
        val baseModifier = GlanceModifier
            .fillMaxSize()
            .padding(8.dp)
            .background(
                imageProvider = ImageProvider(R.drawable.widget_background_circle),
                colorFilter = ColorFilter.tint(
                    colorProvider = DynamicThemeColorProviders.primaryContainer,
                ),
            )
            .clickable(
                actionStartActivity(openAppIntent),
            )

        // The two smaller sizes stack the temperature above the icon, and the largest puts the
        // icon left of the temperature; a size matching none of the three would render nothing
        // here.
        if (size == SMALL || size == MEDIUM) {
            Column(
                verticalAlignment = Alignment.CenterVertically,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = baseModifier,
            ) {
                // Temperature text
                Text(
                    text = tempWithDegree,
                    style = TextStyle(
                        color = DynamicThemeColorProviders.onPrimaryContainer,
                        fontSize = fontSize,
                    ),
                )

                Image(
                    provider = ImageProvider(iconResource),
                    contentDescription = "Weather Icon",
                    modifier = GlanceModifier.size(imageSize),
                    colorFilter = ColorFilter.tint(
                        colorProvider = DynamicThemeColorProviders.onPrimaryContainer,
                    ),
                )
            }
        } else if (size == LARGE) {
            Row(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalAlignment = Alignment.CenterVertically,
                modifier = baseModifier,
            ) {
                // Weather icon
                Image(
                    provider = ImageProvider(iconResource),
                    contentDescription = "Weather Icon",
                    modifier = GlanceModifier.size(imageSize),
                    colorFilter = ColorFilter.tint(
                        colorProvider = DynamicThemeColorProviders.onPrimaryContainer,
                    ),
                )

                // Temperature text
                Text(
                    modifier = GlanceModifier.padding(start = 16.dp),
                    text = tempWithDegree,
                    style = TextStyle(
                        color = DynamicThemeColorProviders.onPrimaryContainer,
                        fontSize = fontSize,
                    ),
                )
            }
        }
    }

    /**
     * Runs when the host requests the widget; the Flow is obtained once, before provideContent,
     * and then observed for as long as the session keeps the content alive.
     */
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        logger.logDebug(TAG, LoggingMetaTags.widget) { "provideGlance: Starting widget update for GlanceId: $id" }
        
        // Extract appWidgetId from GlanceId
        val appWidgetId = try {
            val glanceIdString = id.toString()
            logger.logDebug(TAG, LoggingMetaTags.widget) { "GlanceId string representation: $glanceIdString" }
            // For a string like "AppWidgetId(appWidgetId=42)" this yields "42)", then "42", then
            // 42; if the marker is absent, substringAfter returns the whole string, and the text
            // before its first ")" must parse as an Int or the result is null.
            val extractedId = glanceIdString
                .substringAfter("appWidgetId=")
                .substringBefore(")")
                .toIntOrNull()
            logger.logDebug(TAG, LoggingMetaTags.widget) { "provideGlance: Extracted appWidgetId: $extractedId" }
            extractedId
        } catch (e: Exception) {
            logger.logError(TAG, LoggingMetaTags.widget, e) {
                "Error extracting appWidgetId from GlanceId"
            }
            null
        }

        // Get the Flow for automatic observation
        val widgetDataFlow = if (appWidgetId != null) {
            logger.logDebug(TAG, LoggingMetaTags.widget) { "Setting up Flow observer for appWidgetId: $appWidgetId" }
            try {
                widgetDB.widgetDao().getWidgetDataFlow(appWidgetId)
            } catch (e: Exception) {
                logger.logError(TAG, LoggingMetaTags.widget, e) { "Error setting up Flow observer" }
                flowOf(null) // Flow with a single null value on error
            }
        } else {
            logger.logWarning(TAG, LoggingMetaTags.widget) { "Unable to extract appWidgetId, using empty Flow" }
            flowOf(null) // Flow with a single null value when appWidgetId is unknown
        }

        logger.logDebug(TAG, LoggingMetaTags.widget) { "Providing content with Flow-based data observation" }
        provideContent {
            // This will automatically re-run when the Flow emits new data!
            val widgetData = widgetDataFlow.collectAsState(initial = null).value
            
            logger.logDebug(TAG, LoggingMetaTags.widget) {
                "Flow emitted data - temp=${widgetData?.temp}, iconCode=${widgetData?.iconCode}"
            }

            val size = LocalSize.current
            logger.logDebug(TAG, LoggingMetaTags.widget) { "Rendering widget with size: $size" }

            // Font and icon sizes grow with the widget: 24sp and 36dp at 100dp, 48sp and 60dp at
            // 150dp, 64sp and 62dp at 200dp.
            when (size) {
                SMALL -> WeatherWidgetContent(
                    context,
                    appWidgetId,
                    fontSize = 24.sp,
                    imageSize = 36.dp,
                    data = widgetData,
                    size = SMALL,
                )

                MEDIUM -> WeatherWidgetContent(
                    context,
                    appWidgetId,
                    fontSize = 48.sp,
                    imageSize = 60.dp,
                    data = widgetData,
                    size = MEDIUM,
                )

                LARGE -> WeatherWidgetContent(
                    context,
                    appWidgetId,
                    fontSize = 64.sp,
                    imageSize = 62.dp,
                    data = widgetData,
                    size = LARGE,
                )
            }
        }
    }

    companion object {
        private const val TAG = "WeatherWidget1x1"

        /**
         * These three square sizes are both the sizes declared to the host and the only keys the
         * layout code compares against.
         */
        private val SMALL = DpSize(100.dp, 100.dp)
        private val MEDIUM = DpSize(150.dp, 150.dp)
        private val LARGE = DpSize(200.dp, 200.dp)
    }
}
