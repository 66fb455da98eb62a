/*
 * Resolves a key pair against a view-data map to the daily forecast data it points at. It logs a
 * warning to the provider's logger when a level of the map is missing.
 */
package unnamed

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.DailyForecastViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey

internal class SkinHealthDailyLookup(private val provider: ViewDataProvider) {
    suspend operator fun invoke(
        dataMap: Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>,
        viewDataKey: Pair<ViewDataInstanceKey, ViewDataKey>?
    ): DailyForecastViewData? {
        // A null key pair yields null with no log. Otherwise the pair is split into the instance
        // key and the view-data key.
        return viewDataKey?.let { (key, vdKey) ->
            val models = dataMap[key]
            // This return leaves invoke itself, not just the let block, because let is inlined.
            // The inner lookup is then skipped.
            if (models == null) {
                provider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) { "no ViewData for type=$key" }
                return null
            }
            val data = models[vdKey]
            // A missing entry is only logged here. The cast below then turns the null into the
            // result.
            if (data == null) {
                provider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) {
                    "no ViewData instance of type=$key for key=$vdKey "
                }
            }
            // Data present but of another ViewData type also becomes null, and no warning is
            // logged for it.
            data as? DailyForecastViewData
        }
    }
}
