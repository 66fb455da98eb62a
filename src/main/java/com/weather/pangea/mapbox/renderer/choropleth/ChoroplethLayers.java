/*
 * Draws choropleth boundaries on a Mapbox style and answers hit tests against them. Construction
 * adds three vector tile sources, one per administration level, plus an invisible fill layer over
 * each source for point queries; destroy removes the sources again. setBoundaryRules turns each
 * BoundaryRule into an AdminLevel that owns a background pattern layer, a data fill layer and a
 * stroke layer over the matching source. addToLayerGroup hands the query layers and then those
 * layers to a LayerGroup. styleLayers then rewrites each AdminLevel's filters and paint properties
 * from the region data, using MatchBuilder to build Mapbox match expressions keyed by feature id.
 */
package com.weather.pangea.mapbox.renderer.choropleth;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.MainThread;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.MultiPolygon;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.TransitionOptions;
import com.mapbox.mapboxsdk.style.sources.Source;
import com.weather.pangea.geom.AdjustedLatLngBoundsBuilder;
import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.BoundsBuilder;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.choropleth.AdministrationLevel;
import com.weather.pangea.layer.choropleth.BoundaryRule;
import com.weather.pangea.layer.choropleth.BoundaryStyle;
import com.weather.pangea.layer.choropleth.ChoroplethRegion;
import com.weather.pangea.layer.choropleth.ChoroplethRegionBounds;
import com.weather.pangea.mapbox.LatLngConverter;
import com.weather.pangea.mapbox.LayerGroup;
import com.weather.pangea.mapbox.LayerGroupItem;
import com.weather.pangea.mapbox.renderer.internal.SymbolCache;
import com.weather.pangea.model.overlay.Icon;
import com.weather.pangea.model.overlay.StrokeStyle;
import com.weather.pangea.render.Palette;
import com.weather.pangea.util.CollectionUtils;
import com.weather.pangea.util.measurements.Pixel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Annotated for main-thread use, and the fields, including the replaceable adminLevels list, are
 * read and written without any synchronization.
 */
@MainThread
class ChoroplethLayers {
    /**
     * Gives the layer name inside each level's vector tiles. Both the query layers and every
     * AdminLevel's three layers read their source layer from here.
     */
    private static final Map<AdministrationLevel, String> ADMIN_SOURCE_LAYER_MAP = new EnumMap<>(AdministrationLevel.class);

    static {
        ADMIN_SOURCE_LAYER_MAP.put(AdministrationLevel.LEVEL_0, "boundaries_adm0");
        ADMIN_SOURCE_LAYER_MAP.put(AdministrationLevel.LEVEL_1, "boundaries_adm1");
        ADMIN_SOURCE_LAYER_MAP.put(AdministrationLevel.LEVEL_2, "boundaries_adm2");
    }

    /**
     * Each vector source is created and added to the style in the constructor and removed in
     * destroy; AdminLevel picks one by its rule's level.
     */
    private final Source admin0, admin1, admin2;
    private final Style style;
    private final MapboxMap mapboxMap;
    private final Context context;
    private final SymbolCache symbolCache;
    private final MapboxFactory mapboxFactory;
    /**
     * These invisible per-level layers serve only getRegionsAt, so point queries work at every
     * level whether or not a boundary rule styles that level.
     */
    private final Map<AdministrationLevel, FillLayer> queryLayers = new EnumMap<>(AdministrationLevel.class);
    /**
     * Stays empty until setBoundaryRules runs, so getRegionsTouchedAt returns nothing and
     * styleLayers changes nothing before then.
     */
    private List<AdminLevel> adminLevels = Collections.emptyList();

    /**
     * Every argument is null-checked. The boundary key is only appended to each tile URL template,
     * and the vector source fills the {z}/{x}/{y} placeholders per tile.
     */
    ChoroplethLayers(MapboxMap mapboxMap, Style style, Context context, SymbolCache symbolCache,
            MapboxFactory mapboxFactory, String boundaryApiKey) {
        this.mapboxMap = Preconditions.checkNotNull(mapboxMap, "mapboxMap cannot be null");
        this.style = Preconditions.checkNotNull(style, "style cannot be null");
        this.context = Preconditions.checkNotNull(context, "context cannot be null");
        this.symbolCache = Preconditions.checkNotNull(symbolCache, "symbolCache cannot be null");
        this.mapboxFactory = Preconditions.checkNotNull(mapboxFactory, "mapboxFactory cannot be null");

        Preconditions.checkNotNull(boundaryApiKey, "boundaryApiKey cannot be null");

        admin0 = mapboxFactory.createVectorSource("https://boundaries.example/v2/boundaries/admins/adm0-v1/{z}/{x}/{y}.pbf?apiKey=" + boundaryApiKey);
        admin1 = mapboxFactory.createVectorSource("https://boundaries.example/v2/boundaries/admins/adm1-v1/{z}/{x}/{y}.pbf?apiKey=" + boundaryApiKey);
        admin2 = mapboxFactory.createVectorSource("https://boundaries.example/v2/boundaries/admins/adm2-v1/{z}/{x}/{y}.pbf?apiKey=" + boundaryApiKey);
        style.addSource(admin0);
        style.addSource(admin1);
        style.addSource(admin2);

        // Fill opacity 0 keeps the query layers invisible while leaving them as rendered layers
        // that queryRenderedFeatures can still hit.
        queryLayers.put(AdministrationLevel.LEVEL_0, mapboxFactory.createFillLayer(admin0.getId()));
        queryLayers.put(AdministrationLevel.LEVEL_1, mapboxFactory.createFillLayer(admin1.getId()));
        queryLayers.put(AdministrationLevel.LEVEL_2, mapboxFactory.createFillLayer(admin2.getId()));
        for (Map.Entry<AdministrationLevel, FillLayer> queryLayerEntry : queryLayers.entrySet()) {
            FillLayer queryLayer = queryLayerEntry.getValue();
            queryLayer.setSourceLayer(ADMIN_SOURCE_LAYER_MAP.get(queryLayerEntry.getKey()));
            queryLayer.setProperties(PropertyFactory.fillOpacity(0F));
        }
    }

    /**
     * Adds the three query layers first, then each rule's background, fill and stroke layers in
     * rule order. Calling it before setBoundaryRules adds only the query layers.
     */
    void addToLayerGroup(LayerGroup layerGroup) {
        for (Layer queryLayer : queryLayers.values()) {
            layerGroup.add(new LayerGroupItem(queryLayer));
        }
        for (AdminLevel adminLevel : adminLevels) {
            adminLevel.addToLayerGroup(layerGroup);
        }
    }

    /**
     * Removes only the three sources; the layers built on them are not touched here.
     */
    void destroy() {
        style.removeSource(admin0);
        style.removeSource(admin1);
        style.removeSource(admin2);
    }

    /**
     * Replaces the level list with one AdminLevel per rule, in the collection's iteration order.
     * Each AdminLevel creates fresh layers, which join a group only through a later
     * addToLayerGroup call.
     */
    void setBoundaryRules(Collection<BoundaryRule> boundaryRules) {
        adminLevels = CollectionUtils.mapList(boundaryRules, boundaryRule -> new AdminLevel(boundaryRule, mapboxFactory));
    }

    /**
     * Region collections go to AdminLevels by level. Several rules at the same level all receive
     * that level's regions, and any level other than 0 or 1 takes the admin2 collection.
     */
    void styleLayers(Collection<ChoroplethRegion> admin0Regions, Collection<ChoroplethRegion> admin1Regions,
            Collection<ChoroplethRegion> admin2Regions, float groupOpacity, Map<String, BoundaryStyle> boundaryStyles, String worldviewFilter) {
        // When no level has regions, every AdminLevel is hidden outright instead of being styled
        // with empty data, even if boundaryStyles holds entries.
        if (admin0Regions.isEmpty() && admin1Regions.isEmpty() && admin2Regions.isEmpty()) {
            for (AdminLevel adminLevel : adminLevels) {
                adminLevel.filter();
            }
        } else {
            for (AdminLevel adminLevel : adminLevels) {
                Collection<ChoroplethRegion> adminRegions;
                switch (adminLevel.level) {
                    case LEVEL_0:
                        adminRegions = admin0Regions;
                        break;
                    case LEVEL_1:
                        adminRegions = admin1Regions;
                        break;
                    case LEVEL_2:
                    default:
                        adminRegions = admin2Regions;
                        break;
                }
                adminLevel.style(adminRegions, groupOpacity, boundaryStyles, worldviewFilter);
            }
        }
    }

    /**
     * Hit-tests the rectangle against each rule's data fill layer rather than the query layers, so
     * only regions a rule currently draws and whose features pass its filters are found. Ids come
     * back in the order Mapbox reports the features, and repeats are not removed.
     */
    List<String> getRegionsTouchedAt(RectF boundingBox) {
        if (adminLevels.isEmpty()) {
            return Collections.emptyList();
        }

        String[] fillIds = new String[adminLevels.size()];
        for (int index = 0; index < fillIds.length; index++) {
            fillIds[index] = adminLevels.get(index).adminFillLayer.getId();
        }

        return convertFeaturesToId(mapboxMap.queryRenderedFeatures(boundingBox, fillIds));
    }

    /**
     * Features lacking an id are dropped, so the result can be shorter than the input; an empty
     * input gives an empty list.
     */
    private List<String> convertFeaturesToId(Collection<Feature> features) {
        List<String> regionIds = new ArrayList<>(features.size());
        for (Feature feature : features) {
            String regionId = feature.id();
            if (regionId != null) {
                regionIds.add(regionId);
            }
        }
        return regionIds;
    }

    /**
     * Projects the coordinate to a screen point and queries that level's invisible layer, so only
     * features in rendered tiles under that point can be found.
     */
    List<ChoroplethRegionBounds> getRegionsAt(LatLng latLng, AdministrationLevel administrationLevel) {
        FillLayer fillLayer = queryLayers.get(administrationLevel);
        PointF screenLocation = mapboxMap.getProjection().toScreenLocation(LatLngConverter.convertToMapbox(latLng));
        return convertFeaturesToRegionBounds(mapboxMap.queryRenderedFeatures(screenLocation, fillLayer.getId()));
    }

    /**
     * Pairs each feature id with bounds computed from its tile geometry; features without an id
     * are skipped.
     */
    private List<ChoroplethRegionBounds> convertFeaturesToRegionBounds(Collection<Feature> features) {
        List<ChoroplethRegionBounds> choroplethRegionBounds = new ArrayList<>(features.size());
        for (Feature feature : features) {
            String featureId = feature.id();
            if (featureId != null) {
                choroplethRegionBounds.add(new ChoroplethRegionBounds(featureId, getFeatureBounds(feature)));
            }
        }
        return choroplethRegionBounds;
    }

    private LatLngBounds getFeatureBounds(Feature feature) {
        // Bounds cover every ring of a polygon geometry; anything without points falls back to the whole world
        Geometry geometry = feature.geometry();
        int count = 0;
        Collection<List<List<Point>>> geometryPointList;
        // A single polygon is wrapped in a one-element list so both geometry types are walked the
        // same way, as polygons made of rings of points.
        if (geometry instanceof Polygon) {
            geometryPointList = Collections.singletonList((((Polygon) geometry).coordinates()));
        } else if (geometry instanceof MultiPolygon) {
            geometryPointList = ((MultiPolygon) geometry).coordinates();
        } else {
            geometryPointList = Collections.emptyList();
        }

        BoundsBuilder boundsBuilder = new AdjustedLatLngBoundsBuilder();
        for (List<List<Point>> geometryPoints : geometryPointList) {
            for (List<Point> points : geometryPoints) {
                for (Point point : points) {
                    // Each point goes in with its normalized longitude and also with the longitude
                    // exactly as read, which the adjusted builder receives as the third argument.
                    boundsBuilder.include(new LatLng(point.latitude(), LatLng.normalizeLongitude(point.longitude()), point.longitude()));
                    count++;
                }
            }
        }

        return count > 0 ? boundsBuilder.build() : LatLngBounds.WORLD;
    }

    /**
     * Collects id-to-value pairs for one Mapbox match expression. Keys live in a HashMap, so
     * adding the same key twice keeps only the last value, and pair order in the built expression
     * follows hash order.
     */
    private static class MatchBuilder {

        private final Map<String, Expression> matches;
        private Expression defaultValue;
        private Expression matchExpression;

        MatchBuilder(int expectedMatches) {
            matches = new HashMap<>(expectedMatches);
        }

        void setMatchExpression(Expression matchExpression) {
            this.matchExpression = matchExpression;
        }

        void addMatch(String key, Expression match) {
            matches.put(key, match);
        }

        void setDefaultValue(Expression defaultValue) {
            this.defaultValue = defaultValue;
        }

        /**
         * With no pairs the default is returned alone, because a match expression needs at least
         * one label/output pair. Otherwise the array holds the input, then the pairs, then the
         * default: three matches give 3*2+2 = 8 slots, with the input at 0, the pairs at 1 through
         * 6 and the default at 7.
         */
        Expression build() {
            if (matches.isEmpty()) {
                return defaultValue;
            }

            Expression[] matchArgs = new Expression[matches.size() * 2 + 2];
            matchArgs[0] = matchExpression;
            matchArgs[matchArgs.length - 1] = defaultValue;
            int index = 1;
            for (Map.Entry<String, Expression> match : matches.entrySet()) {
                matchArgs[index++] = Expression.literal(match.getKey());
                matchArgs[index++] = match.getValue();
            }
            return Expression.match(matchArgs);
        }
    }

    /**
     * Draws one boundary rule with three layers over its level's source. adminBgLayer shows the
     * rule's fill pattern on regions without data, adminFillLayer colors regions from palettes and
     * counts, and adminStrokeLayer outlines them.
     */
    private class AdminLevel {
        private final BoundaryStyle boundaryStyle;
        private final BoundaryRule boundaryRule;
        final AdministrationLevel level;
        private final String fillPattern;
        private final FillLayer adminBgLayer;
        private final FillLayer adminFillLayer;
        private final LineLayer adminStrokeLayer;

        AdminLevel(BoundaryRule rule, MapboxFactory mapboxFactory) {
            boundaryStyle = rule.getBoundaryStyle();
            level = rule.getAdministrationLevel();
            boundaryRule = rule;

            Icon fillPatternIcon = boundaryStyle.getFillPattern();
            // Null when the style has no pattern icon, otherwise the image name from the symbol
            // cache. styleFill uses it both to set the pattern and to decide whether the
            // background layer shows at all.
            fillPattern = fillPatternIcon == null ? null : symbolCache.getImage(fillPatternIcon, style);

            Source source;
            switch (level) {
                case LEVEL_0:
                    source = admin0;
                    break;
                case LEVEL_1:
                    source = admin1;
                    break;
                case LEVEL_2:
                default:
                    source = admin2;
                    break;
            }

            final String sourceLayer = ADMIN_SOURCE_LAYER_MAP.get(rule.getAdministrationLevel());

            adminBgLayer = mapboxFactory.createFillLayer(source.getId());
            // Zero duration and zero delay make pattern changes appear at once instead of fading
            // in.
            adminBgLayer.setFillPatternTransition(new TransitionOptions(0, 0, false));
            adminFillLayer = mapboxFactory.createFillLayer(source.getId());
            adminStrokeLayer = mapboxFactory.createLineLayer(source.getId());

            adminBgLayer.setSourceLayer(sourceLayer);
            adminFillLayer.setSourceLayer(sourceLayer);
            adminStrokeLayer.setSourceLayer(sourceLayer);

            // Rule zoom limits are shifted down by one and clamped at 0. A rule minimum of 5
            // becomes 4, and a maximum of 0 stays 0 rather than becoming -1.
            float minZoom = Math.max(0, ((float) rule.getMinZoom()) - 1);
            adminBgLayer.setMinZoom(minZoom);
            adminFillLayer.setMinZoom(minZoom);
            adminStrokeLayer.setMinZoom(minZoom);

            float maxZoom = Math.max(0, ((float) rule.getMaxZoom()) - 1);
            adminBgLayer.setMaxZoom(maxZoom);
            adminFillLayer.setMaxZoom(maxZoom);
            adminStrokeLayer.setMaxZoom(maxZoom);
        }

        void addToLayerGroup(LayerGroup layerGroup) {
            layerGroup.add(new LayerGroupItem(adminBgLayer));
            layerGroup.add(new LayerGroupItem(adminFillLayer));
            layerGroup.add(new LayerGroupItem(adminStrokeLayer));
        }

        /**
         * A constant false filter hides every feature on all three layers and leaves their paint
         * properties unchanged.
         */
        void filter() {
            Expression hideAll = Expression.literal(false);
            adminBgLayer.setFilter(hideAll);
            adminFillLayer.setFilter(hideAll);
            adminStrokeLayer.setFilter(hideAll);
        }

        /**
         * The order of steps matters. styleStroke and styleFill first reset each layer's filter,
         * and the code below reads the background and fill filters back to add the worldview test,
         * so repeated calls do not keep nesting earlier filters.
         */
        void style(Collection<ChoroplethRegion> regions, float groupOpacity, Map<String, BoundaryStyle> boundaryStyles,
                String worldviewFilter) {
            styleStroke(groupOpacity, boundaryStyles);
            styleFill(regions, groupOpacity, boundaryStyles);

            // A feature passes when its worldview property is the literal all or contains the
            // requested worldview.
            Expression worldviewExpr = Expression.get("worldview");
            Expression worldviewFilterExpr = Expression.any(
                    Expression.eq(Expression.literal("all"), worldviewExpr),
                    Expression.in(worldviewFilter, worldviewExpr));
            // With excludeWithChildren set, only regions whose children list is empty stay
            // visible. The match defaults to false, so when no region qualifies MatchBuilder
            // returns that bare false and the level shows nothing.
            if (boundaryRule.isExcludeWithChildren()) {
                MatchBuilder matchBuilder = new MatchBuilder(0);
                matchBuilder.setMatchExpression(Expression.toString(Expression.id()));
                matchBuilder.setDefaultValue(Expression.literal(false));
                for (ChoroplethRegion region : regions) {
                    if (region.getChildrenFeatures().isEmpty()) {
                        matchBuilder.addMatch(region.getRegionFeatureId(), Expression.literal(true));
                    }
                }

                Expression withoutChildrenRegionFilter = matchBuilder.build();
                adminBgLayer.setFilter(Expression.all(withoutChildrenRegionFilter, adminBgLayer.getFilter(),
                        worldviewFilterExpr));
                adminFillLayer.setFilter(Expression.all(withoutChildrenRegionFilter, adminFillLayer.getFilter(),
                        worldviewFilterExpr));
                // The stroke filter is rebuilt without being read back, because styleStroke only
                // reset it to true.
                adminStrokeLayer.setFilter(Expression.all(withoutChildrenRegionFilter, worldviewFilterExpr));
            } else {
                adminBgLayer.setFilter(Expression.all(adminBgLayer.getFilter(), worldviewFilterExpr));
                adminFillLayer.setFilter(Expression.all(adminFillLayer.getFilter(), worldviewFilterExpr));
                adminStrokeLayer.setFilter(worldviewFilterExpr);
            }
        }

        /**
         * Without per-region styles, the rule's stroke is applied as constants. Otherwise color,
         * width and opacity each become a match on feature id whose default is the rule's stroke.
         * Width is converted from pixels to density-independent units, and every opacity is scaled
         * by groupOpacity, so a stroke opacity of 0.5 in a 0.6 group gives 0.3.
         */
        private void styleStroke(float groupOpacity, Map<String, BoundaryStyle> boundaryStyles) {
            StrokeStyle baseStrokeStyle = boundaryStyle.getStrokeStyle();
            // Resetting the filter to true here lets style() assign a fresh stroke filter on each
            // call.
            adminStrokeLayer.setFilter(Expression.literal(true));
            if (boundaryStyles.isEmpty()) {
                adminStrokeLayer.setProperties(
                        PropertyFactory.lineColor(baseStrokeStyle.getColor()),
                        PropertyFactory.lineWidth(Pixel.toDp(baseStrokeStyle.getWidth(), context)),
                        PropertyFactory.lineOpacity(baseStrokeStyle.getOpacity() * groupOpacity));
            } else {
                Expression featureId = Expression.toString(Expression.id());
                MatchBuilder colorMatchBuilder = new MatchBuilder(boundaryStyles.size());
                colorMatchBuilder.setMatchExpression(featureId);
                colorMatchBuilder.setDefaultValue(Expression.color(baseStrokeStyle.getColor()));

                MatchBuilder widthMatchBuilder = new MatchBuilder(boundaryStyles.size());
                widthMatchBuilder.setMatchExpression(featureId);
                widthMatchBuilder.setDefaultValue(Expression
                        .literal(Pixel.toDp(baseStrokeStyle.getWidth(), context)));

                MatchBuilder opacityMatchBuilder = new MatchBuilder(boundaryStyles.size());
                opacityMatchBuilder.setMatchExpression(featureId);
                opacityMatchBuilder.setDefaultValue(Expression
                        .literal(baseStrokeStyle.getOpacity() * groupOpacity));

                for (Map.Entry<String, BoundaryStyle> entry : boundaryStyles.entrySet()) {
                    StrokeStyle regionStrokeStyle = entry.getValue().getStrokeStyle();
                    colorMatchBuilder.addMatch(entry.getKey(), Expression.color(regionStrokeStyle.getColor()));
                    widthMatchBuilder.addMatch(entry.getKey(), Expression.literal(
                            Pixel.toDp(regionStrokeStyle.getWidth(), context)));
                    opacityMatchBuilder.addMatch(entry.getKey(), Expression
                            .literal(regionStrokeStyle.getOpacity() * groupOpacity));
                }

                adminStrokeLayer.setProperties(PropertyFactory.lineColor(colorMatchBuilder.build()),
                        PropertyFactory.lineWidth(widthMatchBuilder.build()),
                        PropertyFactory.lineOpacity(opacityMatchBuilder.build()));
            }
        }

        private void styleFill(Collection<ChoroplethRegion> regions, float groupOpacity, Map<String, BoundaryStyle> boundaryStyles) {
            // Group opacity scales the rule's fill opacity, so 0.8 in a 0.5 group gives 0.4. The
            // same value serves as the default opacity of the data layer.
            float baseFillOpacity = boundaryStyle.getFillOpacity() * groupOpacity;
            adminBgLayer.setProperties(PropertyFactory.fillOpacity(baseFillOpacity));
            final boolean isFillPatternEnabled = fillPattern != null;
            if (isFillPatternEnabled) {
                adminBgLayer.setProperties(PropertyFactory.fillPattern(fillPattern));
            }

            // The data layer is shown only when some region or per-region style exists; style()
            // later combines this filter with the worldview test.
            adminFillLayer.setFilter(Expression.literal(!regions.isEmpty() || !boundaryStyles.isEmpty()));

            Expression trueExpr = Expression.literal(true);
            Expression falseExpr = Expression.literal(false);
            Palette basePalette = boundaryStyle.getFillPalette();

            Expression featureId = Expression.toString(Expression.id());
            MatchBuilder colorMatchBuilder = new MatchBuilder(regions.size());
            colorMatchBuilder.setMatchExpression(featureId);
            colorMatchBuilder.setDefaultValue(Expression.color(Color.TRANSPARENT));

            // The background filter defaults to true and is set to false for every id that gets
            // its own fill, so the pattern shows only where no data or override color is drawn.
            MatchBuilder filterMatchBuilder = new MatchBuilder(regions.size());
            filterMatchBuilder.setMatchExpression(featureId);
            filterMatchBuilder.setDefaultValue(trueExpr);

            MatchBuilder opacityMatchBuilder = new MatchBuilder(boundaryStyles.size());
            opacityMatchBuilder.setMatchExpression(featureId);
            opacityMatchBuilder.setDefaultValue(Expression.literal(baseFillOpacity));

            // The loop variable hides the field of the same name and here holds the per-region
            // override. Overridden regions get their palette's first color and their own opacity
            // even when they have no count.
            for (Map.Entry<String, BoundaryStyle> entry : boundaryStyles.entrySet()) {
                BoundaryStyle boundaryStyle = entry.getValue();
                colorMatchBuilder.addMatch(entry.getKey(), Expression
                        .color(boundaryStyle.getFillPalette().getColor(0)));
                opacityMatchBuilder.addMatch(entry.getKey(), Expression
                        .literal(boundaryStyle.getFillOpacity() * groupOpacity));
                filterMatchBuilder.addMatch(entry.getKey(), falseExpr);
            }

            // Counted regions are added after the overrides, so for the same id the count-based
            // color replaces color 0. It comes from the override's palette when one exists and
            // from the rule's palette otherwise. Regions with an invalid count keep the override
            // color, or transparent when there is none.
            for (ChoroplethRegion region : regions) {
                if (region.isCountValid()) {
                    String regionFeatureId = region.getRegionFeatureId();
                    BoundaryStyle regionStyle = boundaryStyles.get(regionFeatureId);
                    Palette palette = regionStyle == null ? basePalette : regionStyle.getFillPalette();
                    colorMatchBuilder.addMatch(regionFeatureId, Expression.color(palette.getColor(region.getCount())));
                    filterMatchBuilder.addMatch(regionFeatureId, falseExpr);
                }
            }
            adminFillLayer.setProperties(PropertyFactory.fillColor(colorMatchBuilder.build()),
                    PropertyFactory.fillOpacity(opacityMatchBuilder.build()));
            // Without a pattern image the background layer is hidden entirely.
            adminBgLayer.setFilter(isFillPatternEnabled ? filterMatchBuilder.build() : falseExpr);
        }
    }
}
