/*
 * Keeps a snapshotter's renderer list in step with a map's layers by listening on the config's
 * event bus. Layer add, remove and arrange events rebuild the list, while a redraw event forces a
 * new snapshot without rebuilding it. Every handler runs on the main thread.
 */
package com.weather.pangea.aux.map.canvas;

import com.google.common.collect.ImmutableList;
import com.weather.pangea.PangeaConfig;
import com.weather.pangea.event.LayerAddedEvent;
import com.weather.pangea.event.LayerArrangedEvent;
import com.weather.pangea.event.LayerRemovedEvent;
import com.weather.pangea.layer.Layer;
import com.weather.pangea.map.PangeaMap;
import com.weather.pangea.render.Renderer;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hub to hook together a {@link PangeaMap} and a {@link PangeaSnapshotter} so that map drawings are
 * updated when data in the map changes
 */
class StaticLayerManager {
    private final PangeaConfig pangeaConfig;
    private final PangeaSnapshotter snapshotter;

    private PangeaMap pangeaMap;

    StaticLayerManager(final PangeaConfig pangeaConfig, final PangeaSnapshotter snapshotter) {
        this.pangeaConfig = pangeaConfig;
        this.snapshotter = snapshotter;
    }

    public void setPangeaMap(PangeaMap pangeaMap) {
        this.pangeaMap = pangeaMap;
    }

    /**
     * setPangeaMap must be called first, because updateLayers reads the map's layers at once to
     * load the starting renderer list.
     */
    void register() {
        pangeaConfig.getEventBus().register(this);
        updateLayers();
    }

    void unregister() {
        pangeaConfig.getEventBus().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeedRedraw(MapNeedsRedrawEvent event) {
        snapshotter.forceUpdate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLayerAdded(LayerAddedEvent event) {
        updateLayers();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLayerRemoved(LayerRemovedEvent event) {
        updateLayers();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLayerArranged(LayerArrangedEvent event) {
        updateLayers();
    }

    private void updateLayers() {
        final List<Layer> layers = pangeaMap.getLayers();
        // Keeps only layers whose renderer also implements CanvasRenderer, in the map's layer
        // order, which becomes the drawing order.
        ImmutableList.Builder<CanvasRenderer> builder = ImmutableList.builderWithExpectedSize(layers.size());
        for (Layer layer : layers) {
            Renderer renderer = layer.getRenderer();
            if (renderer instanceof CanvasRenderer) {
                builder.add((CanvasRenderer) renderer);
            }
        }
        // setRenderers ignores an equal list, so events that leave the renderers unchanged start
        // no new snapshot.
        snapshotter.setRenderers(builder.build());
    }
}
