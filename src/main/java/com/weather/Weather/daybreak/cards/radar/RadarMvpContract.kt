package com.weather.Weather.daybreak.cards.radar

import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.airlock.sdk.AirlockManager
import com.weather.dal2.locations.SavedLocation
import java.util.Locale

/**
 * Contract between the radar card presenter, its view and the title and map providers.
 */
interface RadarMvpContract {
    /**
     * Marker interface with no members.
     */
    interface Presenter

    /**
     * The radar card's map settings from its feature's configuration.
     */
    interface CardConfigProvider {
        fun getRadarCardMapConfig(): RadarCardConfig
    }

    /**
     * The map style URL of the radar map for a locale, from the map config.
     */
    interface ConfigProvider {
        fun getStyleFromMapConfig(locale: Locale): String
    }

    interface StringProvider {
        fun provideRadarTitle(airlockManager: AirlockManager): String
    }

    interface MapProvider {
        /**
         * @param location user location or null
         * @return The URL for a radar map. If the passed in location is null, returns an empty URL.
         */
        fun provideMapPath(location: SavedLocation?): String
    }

    /**
     * Implemented by the radar card; all state arrives through render.
     */
    interface View {
        fun setTitle(title: String)
        fun render(viewState: RadarViewState)
        fun adPreload(viewAdConfig: ViewAdConfig)
    }
}
