/*
 * Renders vector tiles by keeping one Mapbox vector source for each list of URL templates,
 * together with the style layers the filler creates for that source, all placed in one LayerGroup.
 * The setters only store the zoom range, bounds and template lists. Sources are built only once a
 * style is known, and the style arrives in a sticky MapboxStatusEvent on the event bus registered
 * by initialize. sourceUrlTemplates holds the wanted template lists, while sourceDataMap caches
 * what has been added to the current style. Bounds and zoom must be set before the templates,
 * since sources read them only when created.
 */
package com.weather.pangea.mapbox.renderer.vector;

import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Projection;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.Source;
import com.weather.pangea.PangeaConfig;
import com.weather.pangea.event.MapboxStatusEvent;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.mapbox.LatLngConverter;
import com.weather.pangea.mapbox.LayerGroup;
import com.weather.pangea.mapbox.LayerGroupFiller;
import com.weather.pangea.mapbox.LayerGroupHolder;
import com.weather.pangea.mapbox.LayerGroupItem;
import com.weather.pangea.mapbox.LayerGroupNode;
import com.weather.pangea.mapbox.MapboxResourceHandler;
import com.weather.pangea.mapbox.internal.SourceFactory;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.render.Renderer;
import com.weather.pangea.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * A specialization of the {@link Renderer} interface that deals with managing and rendering vector
 * tiles.
 */
@MainThread
public class VectorRenderer implements Renderer, LayerGroupHolder {
    /**
     * Upper bound for both level-of-detail setters; larger values are clamped down to it.
     */
    private static final int MAXIMUM_ZOOM = 21;

    private static final String[] EMPTY_TEMPLATE_ARRAY = new String[0];

    private final LayerGroupFiller layerGroupFiller;
    private final MapboxResourceHandler mapboxResourceHandler;
    private final SourceFactory sourceFactory;
    private final VectorLayerSearcher vectorLayerSearcher;

    /**
     * Template lists the renderer should currently show, in the order they were given. An empty
     * list means no sources.
     */
    private final List<List<String>> sourceUrlTemplates = new ArrayList<>();
    /**
     * Keyed by template list and tied to the current style: it is cleared when the style goes away
     * and refilled by updateSources.
     */
    private final Map<List<String>, SourceData> sourceDataMap = new HashMap<>();

    private final LayerGroup layerGroup;

    /**
     * These defaults (zoom 0 to 21, whole world) apply to any source created before the setters
     * are called.
     */
    private int minLevelOfDetail;
    private int maxLevelOfDetail = MAXIMUM_ZOOM;
    private LatLngBounds coverageBounds = LatLngBounds.WORLD;

    /**
     * Both are set by onMapStatus. A null style means no style is loaded, and the query methods
     * then return empty results.
     */
    private MapboxMap map;
    private Style style;
    private EventBus eventBus;

    /**
     * Creates a new instance with the default dependencies.
     *
     * @param layerGroupFiller     the layer group filler used to create the layers for the renderer
     * @param mapboxResourceHandler the Mapbox resource handler for the renderer
     */
    public VectorRenderer(LayerGroupFiller layerGroupFiller, MapboxResourceHandler mapboxResourceHandler) {
        this(layerGroupFiller, mapboxResourceHandler, new SourceFactory(),
            new VectorLayerSearcher(), new LayerGroup());
    }

    @VisibleForTesting
    VectorRenderer(
        LayerGroupFiller layerGroupFiller,
        MapboxResourceHandler mapboxResourceHandler,
        SourceFactory sourceFactory,
        VectorLayerSearcher vectorLayerSearcher,
        LayerGroup layerGroup
    ) {
        this.layerGroupFiller = Preconditions.checkNotNull(
            layerGroupFiller, "layerGroupFiller cannot be null");
        this.mapboxResourceHandler = Preconditions.checkNotNull(
            mapboxResourceHandler, "mapboxResourceHandler cannot be null");
        this.sourceFactory = sourceFactory;
        this.vectorLayerSearcher = vectorLayerSearcher;
        this.layerGroup = layerGroup;
    }

    /**
     * Gathers the layer items of every given source into one list, in the order
     * CollectionUtils.interleave returns them.
     */
    private static List<LayerGroupItem> getAllLayers(Collection<SourceData> sourceData) {
        Collection<List<LayerGroupItem>> layerLists = new ArrayList<>(sourceData.size());
        for (SourceData data : sourceData) {
            layerLists.add(data.layers);
        }
        return CollectionUtils.interleave(layerLists);
    }

    /**
     * Must run before sourceUrlTemplates is replaced, because it compares the old lists against
     * the new ones. For example, going from [A, B] to [B, C] removes only A's source. Without a
     * style there is nothing on the map to remove.
     */
    private void removeOldSources(Collection<List<String>> newTemplates) {
        if (style != null) {
            Collection<List<String>> templatesToRemove = new ArrayList<>(sourceUrlTemplates);
            templatesToRemove.removeAll(newTemplates);
            for (List<String> urlTemplates : templatesToRemove) {
                SourceData data = sourceDataMap.remove(urlTemplates);
                data.removeFromMap(style);
            }
        }
    }

    /**
     * Reuses cached sources and creates the missing ones, so a source is built with the zoom range
     * and bounds in force when it is first added. Changing those later does not affect sources
     * that already exist.
     */
    private void updateSources(Style style) {
        Collection<SourceData> currentSources = new ArrayList<>(sourceUrlTemplates.size());
        for (List<String> currentTemplates : sourceUrlTemplates) {
            SourceData currentSourceData = sourceDataMap.get(currentTemplates);
            if (currentSourceData == null) {
                // A random id keeps each new source id distinct within the style, even when the
                // same templates are added again after a style change.
                String sourceId = UUID.randomUUID().toString();
                String[] urlTemplates = currentTemplates.toArray(EMPTY_TEMPLATE_ARRAY);
                Source vectorSource = sourceFactory.createVectorSource(
                    sourceId, minLevelOfDetail, maxLevelOfDetail, coverageBounds, urlTemplates);
                style.addSource(vectorSource);

                List<Layer> layers = layerGroupFiller.createLayers(
                    vectorSource.getId(), minLevelOfDetail, maxLevelOfDetail);
                currentSourceData = new SourceData(layers, sourceId);
                sourceDataMap.put(currentTemplates, currentSourceData);
            }
            currentSources.add(currentSourceData);
        }
        // Adds the layers of all current sources in the order getAllLayers returns, so the group's
        // order follows sourceUrlTemplates.
        for (LayerGroupItem layer : getAllLayers(currentSources)) {
            layerGroup.add(layer);
        }
    }

    /**
     * Unregisters from the event bus first so no later status event can rebuild sources. Map
     * cleanup happens only while a style is held, and style is then set to null so the query
     * methods return empty results.
     */
    @Override
    public void destroy() {
        if (eventBus != null) {
            eventBus.unregister(this);
        }
        if (style != null) {
            layerGroup.remove();
            mapboxResourceHandler.destroyResources(style);
            for (SourceData sourceData : sourceDataMap.values()) {
                sourceData.removeFromMap(style);
            }
            style = null;
        }
    }

    @Override
    public LayerGroup getLayerGroup() {
        return layerGroup;
    }

    /**
     * Get the top-most vector layer object that was touched at a given bounding box.
     */
    @Nullable
    public Feature getVectorTouchedAt(RectF touchArea) {
        if (style == null) {
            return null;
        }

        // Walk the layer group from its last (top-most) item down to the first.
        List<LayerGroupNode> items = layerGroup.getOrderedItems();
        ListIterator<LayerGroupNode> iter = items.listIterator(items.size());
        while (iter.hasPrevious()) {
            // The cast assumes every node in the group is a LayerGroupItem, which holds for the
            // items this class adds.
            LayerGroupItem item = (LayerGroupItem)iter.previous();
            // Each query covers a single layer, so the first match comes from the top-most layer
            // that has any feature in the area.
            List<Feature> features = vectorLayerSearcher.findVectors(
                map, touchArea, Collections.singletonList(item.getLayer().getId()));
            if (!features.isEmpty()) {
                return features.get(0);
            }
        }

        return null;
    }

    /**
     * Get all the vector objects currently visible in a given bounding box.
     *
     * @param touchArea the screen area to search
     * @return All the vectors visible in the given area.
     */
    public List<Feature> getVectorsAt(RectF touchArea) {
        if (style == null) {
            return Collections.emptyList();
        }
        return vectorLayerSearcher.findVectors(map, touchArea, layerGroup.getIds());
    }

    /**
     * Get all the vector objects currently visible in a given bounding box.
     * Visibility is based on screen space coordinates - the 2D projected form
     * of the given LatLngBounds.
     */
    public List<Feature> getVectorsAt(LatLngBounds box) {
        if (style == null) {
            return Collections.emptyList();
        }

        // The two corners are projected with the map's current camera, so the same box can give a
        // different screen area after the map moves.
        Projection projection = map.getProjection();
        PointF neCorner = projection.toScreenLocation(
            LatLngConverter.convertToMapbox(box.getNorthEast()));
        PointF swCorner = projection.toScreenLocation(
            LatLngConverter.convertToMapbox(box.getSouthWest()));
        // Screen y grows downward, so the north-east corner gives the top edge.
        RectF touchArea = new RectF(swCorner.x, neCorner.y, neCorner.x, swCorner.y);
        return vectorLayerSearcher.findVectors(map, touchArea, layerGroup.getIds());
    }

    @Override
    public void hide() {
        layerGroup.hide();
    }

    @Override
    public void initialize(PangeaConfig config) {
        // Because onMapStatus is a sticky subscriber, registering delivers the last posted status
        // event straight away, which can build sources during this call.
        eventBus = config.getEventBus();
        eventBus.register(this);
    }

    @Override
    public boolean isVisible() {
        return layerGroup.isVisible();
    }

    /**
     * A null style clears the source cache, since those sources belonged to the old style. The
     * next non-null style rebuilds every source from sourceUrlTemplates.
     */
    @Subscribe(sticky = true)
    public void onMapStatus(MapboxStatusEvent mapboxStatusEvent) {
        map = mapboxStatusEvent.getMapboxMap();
        style = mapboxStatusEvent.getStyle();
        if (style == null) {
            mapboxResourceHandler.invalidateResources();
            layerGroup.invalidate();
            sourceDataMap.clear();
        } else {
            mapboxResourceHandler.createResources(style);
            updateSources(style);
        }
    }

    public void setCoverageBounds(LatLngBounds coverageBounds) {
        this.coverageBounds = coverageBounds;
    }

    /**
     * Negative values are rejected through Preconditions.checkArgument and large values are
     * clamped, so 25 becomes 21. Nothing checks that the minimum stays at or below the maximum.
     */
    public void setMaxLevelOfDetail(int maxLevelOfDetail) {
        Preconditions.checkArgument(maxLevelOfDetail >= 0, "maxLevelOfDetail cannot be negative");
        this.maxLevelOfDetail = Math.min(maxLevelOfDetail, MAXIMUM_ZOOM);
    }

    public void setMinLevelOfDetail(int minLevelOfDetail) {
        Preconditions.checkArgument(minLevelOfDetail >= 0, "minLevelOfDetail cannot be negative");
        this.minLevelOfDetail = Math.min(minLevelOfDetail, MAXIMUM_ZOOM);
    }

    /**
     * The equality check returns early only when the new collection equals the held list, for
     * example a List with the same template lists in the same order. The group's children are
     * cleared before the sources are rebuilt so that no layer is added twice. An empty collection
     * removes every source.
     */
    public void setSourceUrlTemplates(Collection<List<String>> newUrlTemplates) {
        if (this.sourceUrlTemplates.equals(newUrlTemplates)) {
            // Nothing to do here, move along.
            return;
        }
        this.layerGroup.clearChildren();
        this.removeOldSources(newUrlTemplates);
        for (List<String> templates : newUrlTemplates) {
            Preconditions.checkArgument(!templates.isEmpty(), "Cannot have a source with no URLs");
        }
        this.sourceUrlTemplates.clear();
        this.sourceUrlTemplates.addAll(newUrlTemplates);
        if (style != null) {
            updateSources(style);
        }
    }

    @Override
    public void show() {
        layerGroup.show();
    }

    @Override
    public void update(LatLngBounds visibleMapBounds, int mapZoomLevel) {
        // no-op
    }

    /**
     * Ties the style source id to the layer items created for it. removeFromMap removes only the
     * source, while the layers are taken off through the layer group.
     */
    private static class SourceData {
        final List<LayerGroupItem> layers;
        final String vectorSourceId;

        SourceData(Collection<Layer> layers, String vectorSourceId) {
            List<LayerGroupItem> items = new ArrayList<>(layers.size());
            for (Layer layer : layers) {
                items.add(new LayerGroupItem(layer));
            }
            // Wrapped as unmodifiable because the same list is read by getAllLayers every time the
            // sources are rebuilt.
            this.layers = Collections.unmodifiableList(items);
            this.vectorSourceId = vectorSourceId;
        }

        void removeFromMap(Style style) {
            style.removeSource(vectorSourceId);
        }
    }
}
