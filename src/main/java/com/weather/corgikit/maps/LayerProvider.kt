/*
 * Builds a map layer from a layer configuration, choosing the layer class, its data source and its
 * styling by the configuration's subtype. createLayer gets most sources from sourceProvider, which
 * receives the caller's API key and product ids. The location and route line layers instead use a
 * static overlay source, and the lightning radius layer does too. Windstream combines separate
 * speed and direction grid sources into one particle source. mapContext only affects the two
 * lightning branches. A configuration that also implements LayerLifecycleObserver gets lifecycle
 * callbacks tied to the new layer.
 */
package com.weather.corgikit.maps

import android.app.Application
import androidx.compose.ui.graphics.toArgb
import com.weather.corgikit.maps.config.FluRiskLayerConfiguration
import com.weather.corgikit.maps.config.LayerConfiguration
import com.weather.corgikit.maps.config.LightningConfiguration
import com.weather.corgikit.maps.config.LightningRadiusConfiguration
import com.weather.corgikit.maps.config.LocationLayerConfiguration
import com.weather.corgikit.maps.config.RasterLayerConfiguration
import com.weather.corgikit.maps.config.RouteLineConfiguration
import com.weather.corgikit.maps.config.SevereAlertsConfiguration
import com.weather.corgikit.maps.config.SevereOutlookConfiguration
import com.weather.corgikit.maps.config.StormCellConfiguration
import com.weather.corgikit.maps.config.TropicalTrackConfiguration
import com.weather.corgikit.maps.config.WildfiresConfiguration
import com.weather.corgikit.maps.config.WindstreamConfiguration
import com.weather.corgikit.maps.feature.DistanceFilterer
import com.weather.corgikit.maps.feature.FluRiskStyler
import com.weather.corgikit.maps.feature.LightningStyler
import com.weather.corgikit.maps.feature.premiumLightningOverlays
import com.weather.corgikit.maps.feature.basicLightningOverlays
import com.weather.corgikit.maps.feature.SevereOutlookFilter
import com.weather.corgikit.maps.feature.SevereOutlookStyler
import com.weather.corgikit.maps.feature.stormcell.StormCellFeatureStyler
import com.weather.pangea.data.Validity
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.feature.FeatureLayer
import com.weather.pangea.layer.overlay.OverlayLayer
import com.weather.pangea.layer.particle.ParticleLayer
import com.weather.pangea.layer.particle.SpeedDirectionMovement
import com.weather.pangea.layer.raster.RasterLayer
import com.weather.pangea.layer.vector.VectorLayer
import com.weather.pangea.map.MapViewport
import com.weather.pangea.source.overlay.StaticOverlaySource
import com.weather.pangea.source.particle.SpeedDirectionParticleSource
import com.weather.pangea.time.TimeSpan
import com.weather.pangea.visual.ParticleLineStyle
import com.weather.resources.LightColors
import com.weather.util.ui.StringProvider

/**
 * Dependencies are split by branch: sourceProvider serves every remote data source, stringProvider
 * is used only for the lightning radius overlays, radarLayersMockConfig is read only for tropical
 * tracks, and the Application context is handed only to LayerLifecycle.
 */
class LayerProvider(
    private val sourceProvider: SourceProvider,
    private val stringProvider: StringProvider,
    private val radarLayersMockConfig: RadarLayerMockConfig,
    private val context: Application
) {
    /**
     * The API key is supplied on every call, so one provider can build layers for different keys.
     * mapContext defaults to MapContext.DEFAULT and supplies location, units and the premium flag;
     * viewport supplies the lightning styler's animator and is also given to LayerLifecycle.
     */
    fun createLayer(
        sunApiKey: String,
        configuration: LayerConfiguration,
        viewport: MapViewport,
        mapContext: MapContext = MapContext.DEFAULT,
    ): Layer {

        // This when is used as an expression without else, so each new configuration subtype needs
        // a branch here. Tropical tracks use the mock product id when radarLayersMockConfig
        // supplies one. Lightning data is valid for LightningStyler.FADE_DURATION into the past
        // and zero into the future. Flu risk is the only feature layer that passes isAnimate =
        // true (lightning takes the default, true: its styler fades strikes by the animator time).
        val layer = when(configuration){
            is RasterLayerConfiguration -> RasterLayer(
                source = sourceProvider.createRasterSource(
                        sunApiKey,
                        configuration.productId,
                        configuration.productSet,
                        configuration.stencil),
                id = configuration.id)

            is SevereAlertsConfiguration -> VectorLayer(
                source = sourceProvider.createVectorSource(sunApiKey,configuration.productId),
                id = configuration.id)

            is SevereOutlookConfiguration -> FeatureLayer(
                source = sourceProvider.featureSource(sunApiKey, configuration.productId),
                featureFilterer = SevereOutlookFilter(),
                featureStyler = SevereOutlookStyler,
                isAnimate = false,
                id = configuration.id
            )

            is TropicalTrackConfiguration ->
                    FeatureLayer(
                        source = sourceProvider.featureSource(
                            sunApiKey,
                            radarLayersMockConfig.mockLayers.value.mockTropicalTracks ?: configuration.productId
                        ),
                        featureStyler = configuration.styler,
                        isAnimate = false,
                        id = configuration.id
                    )


            is LightningConfiguration -> FeatureLayer(
                source = sourceProvider.featureSource(
                    sunApiKey,
                    configuration.productId,
                    Validity(TimeSpan(LightningStyler.FADE_DURATION), TimeSpan.ZERO)
                ),
                featureFilterer = DistanceFilterer(
                    mapContext.location,
                    if (mapContext.isPremiumLightning)
                        LightningStyler.PREMIUM_RADIUS
                    else
                        LightningStyler.NORMAL_RADIUS
                ),
                featureStyler = LightningStyler(viewport.animator),
                id = configuration.id
            )

            is LightningRadiusConfiguration -> {
                // The same isPremiumLightning flag chooses PREMIUM_RADIUS or NORMAL_RADIUS in the
                // lightning branch, so a strike layer and a radius layer built from one mapContext
                // use matching premium or basic settings.
                val config = if (mapContext.isPremiumLightning){
                    // The premium set is built from the map location and units, with labels from
                    // stringProvider.
                    premiumLightningOverlays(
                        mapContext.location,
                        mapContext.units,
                        stringProvider
                    )
                }else{
                    // The basic set takes the same inputs as the premium one; only the function
                    // called differs.
                    basicLightningOverlays(
                        mapContext.location,
                        mapContext.units,
                        stringProvider
                    )
                }
                // The overlays are added to the static source once, here, from the mapContext
                // passed to this call.
                OverlayLayer(
                    source = StaticOverlaySource().apply { add(config) },
                    id = configuration.id)
            }

            is WindstreamConfiguration -> ParticleLayer(
                source = SpeedDirectionParticleSource(
                    sourceProvider.createGridSource(sunApiKey, configuration.speedProduct),
                    sourceProvider.createGridSource(sunApiKey, configuration.directionProduct)),
                movement = SpeedDirectionMovement.DEFAULT,
                style = ParticleLineStyle.windstream(LightColors.peacock40.toArgb()),
                id = configuration.id
            )

            is WildfiresConfiguration -> FeatureLayer(
                source = sourceProvider.featureSource(sunApiKey, configuration.productId),
                featureStyler = configuration.styler,
                isAnimate = false,
                id = configuration.id
            )

            is LocationLayerConfiguration -> OverlayLayer(
                source = StaticOverlaySource(),
                id = configuration.id
            )

            is RouteLineConfiguration -> OverlayLayer(
                source = StaticOverlaySource().apply { add(configuration.toOverlays()) },
                id = configuration.id
            )

            is FluRiskLayerConfiguration -> FeatureLayer(
                source = sourceProvider.featureSource(sunApiKey, configuration.productId),
                featureStyler = FluRiskStyler,
                isAnimate = true,
                id = configuration.id
            )

            is StormCellConfiguration -> FeatureLayer(
                source = sourceProvider.stormCellFeatureSource(sunApiKey, configuration.productId),
                featureStyler = StormCellFeatureStyler(),
                isAnimate = false,
                id = configuration.id
            )
        }

        // The check is on the configuration object itself, so a configuration opts into lifecycle
        // callbacks by implementing the interface. Configurations that don't implement it get a
        // layer with no observer attached.
        if(configuration is LayerLifecycleObserver) {
            // The configuration is passed as the only observer in the list, together with the
            // layer, viewport and application context. The LayerLifecycle object is not assigned
            // to anything in this method.
            LayerLifecycle(layer, viewport,this.context, listOf(configuration))
        }

        // The same layer object is returned whether or not an observer was attached.
        return layer
    }
}
