package com.weather.pangea.mapbox;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;

import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.CustomLayer;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.GraphicsLayer;
import com.weather.pangea.layer.Layer;
import com.weather.pangea.map.PangeaMap;
import com.weather.pangea.mapbox.custom.CustomLayerListener;
import com.weather.pangea.mapbox.custom.MapboxGraphicsRenderContext;
import com.weather.pangea.render.Renderer;
import com.weather.pangea.render.graphics.GraphicsRenderContext;
import com.weather.pangea.render.graphics.GraphicsRenderer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The MapboxLayersManager is responsible for adding/removing/reordering Pangea Layers on the map.
 */
@MainThread
class MapboxLayersManager {


  private final Queue<MapboxGraphicsRenderContext> pendingRendererDeletes =
      new ConcurrentLinkedQueue<>();
  private final PangeaMap pangeaMap;
  private final LayerGroup layerGroup = new LayerGroup();

  /**
   * Volatile because isEditAllowed may be called from any thread, while writes happen on the main
   * thread.
   */
  private volatile boolean editable;

  MapboxLayersManager(final PangeaMap pangeaMap) {
    this.pangeaMap = Preconditions.checkNotNull(pangeaMap, "pangeaMap cannot be null");
  }

  /**
   * Adds all layers of the Pangea map to the {@link LayerGroup}, in the map's order.
   *
   * @param ignoreLayer Optional layer to ignore for now.
   */
  private void addAllLayers(final Layer ignoreLayer) {
    final List<Layer> list = pangeaMap.getLayers();
    // Walks the map's list backwards and inserts each node at index 0, so the group ends up in
    // list order. For example, [A, B, C] inserts C, then B before it, then A, giving [A, B, C].
    for (int x = list.size() - 1; x >= 0; x--) {
      final Layer layer = list.get(x);
      // With a null ignoreLayer, equals returns false, so every layer is added. Layers that have
      // no node are skipped.
      if (!layer.equals(ignoreLayer)) {
        final LayerGroupNode node = getNodeForLayer(layer, true);
        if (node != null) {
          layerGroup.add(node, 0);
        }
      }
    }
  }

  private void addToPendingDeletes(final Layer layer) {
    // Only graphics renderers whose context is a MapboxGraphicsRenderContext are queued; anything
    // else is ignored. Cleanup waits until cleanupPending runs.
    if (layer.getRenderer() instanceof GraphicsRenderer) {
      final GraphicsRenderContext context = ((GraphicsRenderer) layer.getRenderer()).getContext();
      if (context instanceof MapboxGraphicsRenderContext) {
        pendingRendererDeletes.offer((MapboxGraphicsRenderContext) context);
      }
    }
  }

  /**
   * Attempts to remove the given layer from the {@link LayerGroup}.
   * <p>
   * The layer's render context is always queued for cleanup. If the layer has a node in the
   * group, that node is removed as well.
   * </p>
   *
   * @param layer The Pangea wrapper around the layer to be removed from the map.
   */
  private void attemptToRemovePangeaLayer(final Layer layer) {
    // The context is queued even when the layer has no node in the group.
    addToPendingDeletes(layer);

    final LayerGroupNode layerNode = getNodeForLayer(layer, false);
    if (layerNode != null) {
      layerGroup.removeChild(layerNode);
    }
  }

  /**
   * Completes the cleanup of every render context queued for deletion.
   */
  @AnyThread
  private void cleanupPending() {
    // Each poll removes a context atomically, so two concurrent drains never complete the same
    // context twice. Contexts added during the drain are picked up too.
    MapboxGraphicsRenderContext poll = pendingRendererDeletes.poll();
    while (poll != null) {
      poll.completeCleanup();
      poll = pendingRendererDeletes.poll();
    }
  }

  private LayerGroupNode createGraphicsNode(final String layerId,
                                            final Layer layer,
                                            final GraphicsRenderer graphicsRenderer) {
    MapboxGraphicsRenderContext context =
        (MapboxGraphicsRenderContext) graphicsRenderer.getContext();
    // A context is created only once per renderer and stored on it. Later calls reuse it and only
    // add another custom layer.
    if (context == null) {
      context = MapboxGraphicsRenderContext.create(graphicsRenderer.getRenderer(),
          graphicsRenderer.getCamera(),
          new CustomLayerListener() {
            @Override
            public void onDeinit(long context) {
              // Any custom layer's deinit completes all pending deletes. The long argument is not
              // used.
              cleanupPending();
            }

            @Override
            public void onInit(long context) {
              // Any custom layer's init also completes all pending deletes.
              cleanupPending();
            }

            @Override
            public void onReset(long context) {
              // The renderer is told on the callback's thread, but the layer is told later on the
              // main thread.
              graphicsRenderer.onContextReplaced();

              // Let the layer itself recover from the replaced context on the main thread.
              if (layer instanceof GraphicsLayer) {
                AndroidSchedulers.mainThread().scheduleDirect(
                    new Runnable() {
                      @Override
                      public void run() {
                        ((GraphicsLayer) layer).onContextReplaced();
                      }
                    }
                );
              }
            }
          }
      );
      // Display density lets the context scale its drawing to screen pixels.
      context.setPixelDensity(pangeaMap.getConfig()
          .getApplicationContext()
          .getResources()
          .getDisplayMetrics()
          .density);

      graphicsRenderer.setContext(context);
    }

    // Every call adds a new CustomLayer with this id, even when the context is reused.
    CustomLayer customLayer = context.createLayer(layerId);
    return new LayerGroupItem(customLayer);
  }

  private int getInsertionIndex(final int pangeaIndex) {
    int resultIndex;
    LayerGroupNode node;
    final List<Layer> layers = pangeaMap.getLayers();
    // Scans the entries after pangeaIndex and inserts before the first one already in the group.
    // Layers with no node, or not yet in the group, are skipped. If none is found, the node is
    // appended at the end.
    for (int layerPos = pangeaIndex + 1; layerPos < layers.size(); ++layerPos) {
      final Layer layer = layers.get(layerPos);
      node = getNodeForLayer(layer, false);
      if (node == null) {
        continue;
      }

      resultIndex = layerGroup.indexOf(node);
      if (resultIndex == -1) {
        continue;
      }

      return resultIndex;
    }

    // Insert at the top
    return layerGroup.getChildNodes().size();
  }

  private LayerGroupNode getNodeForLayer(final Layer layer,
                                         final boolean createIfMissing) {
    if (layer instanceof LayerGroupNode) {
      return (LayerGroupNode) layer;
    }

    // If this is a graphics layer, we should find its node or create the custom layer
    // from the renderer's context.
    LayerGroupNode node;
    final Renderer renderer = layer.getRenderer();
    if (renderer instanceof GraphicsRenderer) {
      // Graphics nodes are found by layer id, so ids must be unique within the group.
      node = layerGroup.findChild(layer.getId());

      // If we're creating the node, then make sure the context is initialized
      if (node == null && createIfMissing) {
        node = createGraphicsNode(layer.getId(), layer, (GraphicsRenderer) renderer);
      }

    } else {
      // Non-graphics layers get their node from LayerUtil, which may return null. createIfMissing
      // is ignored here.
      node = LayerUtil.getLayerGroup(layer);
    }

    return node;
  }

  private void removeAllLayers() {
    layerGroup.clearChildren();
  }

  /**
   * Reorder layers based on index.
   */
  private void reorderAllLayers(final Layer ignoreLayer) {
    // Full rebuild: clear first, then re-add in the map's order.
    removeAllLayers();
    addAllLayers(ignoreLayer);
  }

  /**
   * Adds a layer to the map.
   *
   * @param layer      The layer to add.
   * @param layerIndex The list index of the layer.
   */
  void addLayer(final Layer layer,
                final int layerIndex) {

    Preconditions.checkState(layerGroup.getStyle() != null, "Cannot manipulate layers without map");

    // A MapboxLayer was added or removed (not Pangea API), reorder everything
    if (layer instanceof MapboxLayer) {
      // Mapbox layers are never inserted one by one. The whole group is rebuilt, so layerIndex is
      // unused here.
      reorderAllLayers(null);

    } else { // This is a pangea managed layer, add the individual layer
      final LayerGroupNode node = getNodeForLayer(layer, true);
      if (node != null) {
        layerGroup.add(node, getInsertionIndex(layerIndex));
      }
    }
  }

  /**
   * Sets the position of a layer in the map.
   *
   * @param layer      The layer to move
   * @param layerIndex The list index of the layer. It is enough to find the next layer that is
   *                   a real Mapbox layer. 'next' here also means lower in the list, as the UI list
   *                   is top-down, and the Mapbox list is bottom-up.
   */
  void arrangeLayer(final Layer layer,
                    final int layerIndex) {

    Preconditions.checkState(layerGroup.getStyle() != null, "Cannot manipulate layers without map");

    // A MapboxLayer was added or removed (not Pangea API), reorder everything
    if (layer instanceof MapboxLayer) {
      reorderAllLayers(null);

    } else { // This is a pangea managed layer, move the individual layer
      // Moves only a node that already exists. A missing node is not created, so the call does
      // nothing.
      final LayerGroupNode node = getNodeForLayer(layer, false);

      if (node != null) {
        layerGroup.removeChild(node);
        layerGroup.add(node, getInsertionIndex(layerIndex));
      }
    }
  }

  /**
   * Clears the layer list and removes everything from the map.
   */
  void clearMap() {
    // Editing is turned off before the group is invalidated; only setStyle turns it back on.
    editable = false;
    layerGroup.invalidate();
  }

  void destroy() {
    cleanupPending();
  }

  @AnyThread
  boolean isEditAllowed() {
    return editable;
  }

  /**
   * Removing a layer from the map.
   *
   * @param layer The layer to remove
   */
  void removeLayer(final Layer layer) {

    Preconditions.checkState(layerGroup.getStyle() != null, "Cannot manipulate layers without map");

    // A MapboxLayer was added or removed (not Pangea API), reorder everything (but we ignore the removed layer)
    if (layer instanceof MapboxLayer) {
      // Passed as ignoreLayer so the rebuild skips it even if the map's list still holds it.
      reorderAllLayers(layer);

    } else { // This is a pangea managed layer, remove the individual layer
      attemptToRemovePangeaLayer(layer);
    }
  }

  /**
   * Queues the layer's render context for later cleanup while the map has no style.
   *
   * @param layer the layer whose resources should be scheduled for deletion.
   */
  void removeLayerWhenPossible(final Layer layer) {
    // Only allowed while there is no style. Once a style is set, removeLayer must be used.
    Preconditions.checkState(layerGroup.getStyle() == null, "Cannot delay layer removal with map ready");
    addToPendingDeletes(layer);
  }

  /**
   * Resets the layer list, to the same ordering and layers as {@link #pangeaMap} is set.
   */
  void resetLayerList() {
    Preconditions.checkState(layerGroup.getStyle() != null, "Cannot manipulate layers without map");
    reorderAllLayers(null);
  }

  void setStyle(final Style mapboxStyle) {
    Preconditions.checkNotNull(mapboxStyle, "mapboxStyle cannot be null");
    // Editing is enabled, then the group is attached to the new style and rebuilt in the map's
    // order.
    editable = true;
    layerGroup.addToMap(mapboxStyle, null);
    reorderAllLayers(null);
  }
}
