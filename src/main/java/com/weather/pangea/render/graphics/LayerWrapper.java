package com.weather.pangea.render.graphics;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;
import androidx.annotation.WorkerThread;

import com.weather.pangea.geom.Tile;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.data.managed.LayerTile;
import com.weather.pangea.layer.data.managed.OnScreenLayerTiles;
import com.weather.pangea.renderer.v2.Camera;
import com.weather.pangea.renderer.v2.Layer;
import com.weather.pangea.renderer.v2.Renderer;
import com.weather.pangea.renderer.v2.RendererCommandQueue;
import com.weather.pangea.renderer.v2.TileFilter;
import com.weather.pangea.util.CollectionUtils;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * Wraps one renderer layer. Callers use it on the main thread, while all work on the layer runs as
 * jobs on the single worker, in the order they were scheduled.
 */
@MainThread
abstract class LayerWrapper<DataT, LayerT extends Layer> {
    private final Camera camera;
    private final CommandQueueProvider commandQueueProvider;

    /**
     * A lock used to prevent race conditions when destroying the {@link #wrappedLayer}.
     */
    private final Object layerLock = new Object();

    /**
     * Volatile so that the main thread and the worker both see destroy() at once. It is set before
     * destroy() takes the lock, so queued jobs and a running tile loop can stop early.
     */
    private volatile boolean destroyed;
    private final Renderer renderer;
    private volatile GraphicsRenderContext renderContext;

    private final Scheduler.Worker worker;

    /**
     * Synchronize on {@link #layerLock} to read or modify its state.
     */
    private volatile LayerT wrappedLayer;

    LayerWrapper(Renderer renderer, Scheduler.Worker worker, Camera camera,
            CommandQueueProvider commandQueueProvider) {
        this.renderer = Preconditions.checkNotNull(renderer, "renderer cannot be null");
        this.worker = Preconditions.checkNotNull(worker, "worker cannot be null");
        this.camera = Preconditions.checkNotNull(camera, "camera cannot be null");
        this.commandQueueProvider =
                Preconditions.checkNotNull(commandQueueProvider, "commandQueueProvider cannot be null");
    }

    /**
     * Returns true if at least one tile was added, and false for an empty list. A tile with null
     * data becomes an empty tile at its coordinate.
     */
    @WorkerThread
    private boolean addTiles(LayerT layer, RendererCommandQueue queue,
            Iterable<LayerTile<DataT>> tiles) {
        boolean changed = false;

        for (LayerTile<DataT> tile : tiles) {

            // destroy() waits for layerLock, which this job holds, so checking here shortens that
            // wait. Tiles added before the break still count as changed.
            if (destroyed) {
                break;
            }

            DataT data = tile.getData();

            if (data == null) {
                final Tile coord = tile.getCoordinate();
                layer.addEmptyTile(queue, coord.getX(), coord.getY(), coord.getZoom());
            } else {
                addTile(queue, layer, data, tile.getCoordinate());
            }

            tile.markAdded();
            changed = true;
        }

        return changed;
    }
    @WorkerThread
    protected abstract void addTile(RendererCommandQueue queue, LayerT layer, DataT data,
            Tile coord);

    /**
     * Runs on the calling thread. It marks the original tile as added and gives the worker a
     * separate copy with the same coordinate and download unit. Null data stays null.
     */
    private LayerTile<DataT> copyTile(LayerTile<DataT> tile) {
        tile.markAdded();
        LayerTile<DataT> tileCopy = new LayerTile<>(tile.getCoordinate(), tile.getDownloadUnit());

        DataT data = tile.getData();
        if (data != null) {
            tileCopy.setData(makeDataThreadSafe(data));
        }
        return tileCopy;
    }

    /**
     * Builds a new queue for every draw. The queue is handed to the render context rather than
     * destroyed here.
     */
    @WorkerThread
    private void draw(GraphicsRenderContext renderContext, LayerT wrappedLayer) {
        RendererCommandQueue drawCommandQueue = commandQueueProvider.createQueue();
        wrappedLayer.draw(drawCommandQueue, camera);
        renderContext.setDrawCommandQueue(drawCommandQueue);
    }

    /**
     * Schedules a job on {@link #worker} thread if {@link #destroyed} is false.
     * Synchronizes on {@link #layerLock} when running the job.
     */
    private void scheduleIfNotDestroyed(Runnable job) {
        // destroyed is checked again inside the lock because destroy() may run after scheduling.
        // Holding the lock keeps destroy() from tearing down the layer in the middle of a job.
        worker.schedule(() -> {
            synchronized (layerLock) {
                if (destroyed) {
                    return;
                }
                job.run();
            }
        });
    }

    /**
     * Adds tiles to this LayerWrapper. These tiles get added to the internal layer on the worker
     * thread.
     *
     * @param onScreenLayerTiles tiles which are on screen, and are to be added to the layer
     */
    void addTiles(OnScreenLayerTiles<DataT> onScreenLayerTiles) {
        // Copies are made now, before scheduling, so later changes to the caller's tiles do not
        // reach the worker. Placeholders are added before targets.
        List<LayerTile<DataT>> placeholderTiles = CollectionUtils
                .mapList(onScreenLayerTiles.getPlaceholderTiles(), this::copyTile);

        List<LayerTile<DataT>> targetTiles = CollectionUtils
                .mapList(onScreenLayerTiles.getTargetTiles(), this::copyTile);

        // Use bitwise OR operator to ensure both calls are made
        updateLayer((layer, queue) ->
            addTiles(layer, queue, placeholderTiles)
                | addTiles(layer, queue, targetTiles));
    }

    /**
     * Creates the internal layer, initializes it with the given {@link LayerInitializer} and
     * adds it to the renderer.
     */
    void create(LayerInitializer<? super LayerT> layerInitializer) {
        // If destroyed before this job runs, no layer is created. Later jobs find the layer
        // because the worker runs jobs in order.
        scheduleIfNotDestroyed(() -> {
            final RendererCommandQueue layerCommandQueue = commandQueueProvider.createQueue();
            wrappedLayer = createLayer();
            layerInitializer.initialize(wrappedLayer, layerCommandQueue);

            renderer.enqueue(layerCommandQueue);
            // The queue is destroyed right after it is enqueued.
            layerCommandQueue.destroy();

            GraphicsRenderContext context = renderContext;
            if (context != null) {
                context.markDirty();
            }
        });
    }

    @WorkerThread
    protected abstract LayerT createLayer();

    /**
     * A {@link LayerWrapper} is no longer usable after it has been destroyed, e.g., after the
     * wrapped Layer has been destroyed.
     */
    void destroy() {
        // Set before locking so that pending jobs skip. If a job is running, this blocks until it
        // finishes.
        destroyed = true;
        synchronized (layerLock) {
            if (wrappedLayer != null) {
                wrappedLayer.destroy();
                wrappedLayer = null;
            }
        }
    }

    /**
     * Read without the lock, so this is null before create's job has run and after destroy.
     */
    LayerT getLayer() {
        return wrappedLayer;
    }

    Maybe<LayerT> getLayerAsync() {
        // Read on the worker so it comes after any earlier create(). It completes empty when there
        // is no layer, and the result is dropped if destroy happened before delivery.
        return Maybe.<LayerT>create(emitter -> emitter.setDisposable(worker.schedule(() -> {
                    LayerT layer = wrappedLayer;
                    if (layer == null) {
                        emitter.onComplete();
                    } else {
                        emitter.onSuccess(layer);
                    }
                })))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(ignore -> !destroyed);
    }

    @AnyThread
    protected Renderer getRenderer() {
        return renderer;
    }

    void hide() {
        scheduleIfNotDestroyed(() -> {
            GraphicsRenderContext context = renderContext;
            if (context != null) {
                context.setDrawCommandQueue(null);
            }
        });
    }

    /**
     * Called on the main thread for non-null tile data. By default it returns the same object.
     */
    @MainThread
    protected DataT makeDataThreadSafe(DataT inputData) {
        return inputData;
    }

    void setOpacity(float opacity) {
        updateLayer((layer, queue) -> {
            layer.setOpacity(queue, opacity);
            return true;
        });
    }

    void setRenderContext(GraphicsRenderContext renderContext) {
        this.renderContext = renderContext;
    }

    void setTileFilter(TileFilter tileFilter) {
        updateLayer((layer, queue) -> {
            layer.setTileFilter(queue, tileFilter);
            return true;
        });
    }

    void show() {
        scheduleIfNotDestroyed(() -> {
            GraphicsRenderContext context = renderContext;
            // Does nothing until create's job has made the layer.
            if (context != null && wrappedLayer != null) {
                draw(context, wrappedLayer);
            }
        });
    }

    /**
     * Updates the layer on the worker thread.
     *
     * In order to commit any updates made to the layer, the {@link LayerUpdater} should return true.
     *
     * @param layerUpdater - updates the layer and returns true if the updates should be committed.
     */
    protected void updateLayer(LayerUpdater<LayerT> layerUpdater) {
        scheduleIfNotDestroyed(() -> {

            if (wrappedLayer == null) {
                // Layer hasn't been created yet, can't update it -- fail early
                return;
            }

            // The queue is always destroyed, and it is enqueued and marked dirty only when the
            // updater returns true.
            final RendererCommandQueue commandQueue = commandQueueProvider.createQueue();
            final boolean shouldCommitUpdates = layerUpdater.updateLayer(wrappedLayer, commandQueue);
            if (shouldCommitUpdates) {
                renderer.enqueue(commandQueue);
            }
            commandQueue.destroy();

            if (shouldCommitUpdates) {
                GraphicsRenderContext context = renderContext;
                if (context != null) {
                    context.markDirty();
                }
            }
        });
    }

    /**
     * Updates the layer to reflect property changes
     */
    @FunctionalInterface
    protected interface LayerUpdater<LayerT extends Layer> {

        /**
         * Updates the layer to reflect property changes and returns whether or not the updates
         * should be committed to a {@link RendererCommandQueue}.
         *
         * @return true if updates should be published to the {@link RendererCommandQueue}.
         */
        @WorkerThread
        boolean updateLayer(LayerT layer, RendererCommandQueue commandQueue);
    }
}
