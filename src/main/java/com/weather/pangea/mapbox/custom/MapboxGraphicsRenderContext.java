/*
 * Wraps a native rendering context, held by a long handle, that draws Pangea renderer commands
 * inside a Mapbox custom layer. Producers set a pending command queue with setDrawCommandQueue,
 * and applyDrawQueueChanges later gives it to native code and destroys the queue it replaces, so
 * at most two queues are owned at once. Both steps, destroy and pixel density updates share one
 * lock, while the dirty and draw-queue-changing flags are atomic booleans read and set without it.
 */
package com.weather.pangea.mapbox.custom;

import androidx.annotation.Keep;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

import com.mapbox.mapboxsdk.style.layers.CustomLayer;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.render.graphics.GraphicsRenderContext;
import com.weather.pangea.renderer.v2.Camera;
import com.weather.pangea.renderer.v2.Renderer;
import com.weather.pangea.renderer.v2.RendererCommandQueue;
import com.weather.pangea.util.ObjectUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Mapbox specific implementation of GraphicsRenderContext.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class MapboxGraphicsRenderContext implements GraphicsRenderContext {

   static {
      // Loads the native library when the class initializes, before any native method here can be
      // called.
      MapboxLibraryLoader.loadLibrary();
   }

   /**
    * Native context address returned by createContext and passed to every later native call.
    */
   private final long handle;

   /**
    * Synchronization object guarding the draw command queues and native calls
    */
   private final Object lock = new Object();

   /**
    * Keeps track of the commands currently in use for rendering
    */
   private RendererCommandQueue drawingCommands;
   /**
    * Keeps track of the commands pending to be set to be used for rendering
    */
   private RendererCommandQueue pendingDrawingCommands;

   /**
    * Keeps track of whether this graphics layer has any changes that
    * require the map view to render itself.
    */
   private final AtomicBoolean isDirty = new AtomicBoolean(false);
   /**
    * Set by markDrawQueueChanging and cleared by clearDrawQueueChanging or at the end of each
    * setDrawCommandQueue call.
    */
   private final AtomicBoolean drawQueueChanging = new AtomicBoolean(false);

   private final Renderer renderer;

   /**
    * Use #create
    */
   private MapboxGraphicsRenderContext(Renderer renderer, Camera camera, CustomLayerListener listener) {
      this.renderer = Preconditions.checkNotNull(renderer, "renderer cannot be null");
      // The renderer is checked first, so the native context is only created once all three
      // arguments pass their null checks.
      handle = createContext(renderer, Preconditions.checkNotNull(camera, "camera cannot be null"),
          Preconditions.checkNotNull(listener, "listener cannot be null"));
   }

   public static MapboxGraphicsRenderContext create(Renderer renderer, Camera camera, CustomLayerListener listener) {
      return new MapboxGraphicsRenderContext(renderer, camera, listener);
   }

   @Keep @VisibleForTesting
   native static long createContext(Renderer renderer, Camera camera, CustomLayerListener listener);

   @Keep @VisibleForTesting
   native static long createMapboxContext(long address);

   @Keep @VisibleForTesting
   native static void destroyContext(long address);

   @Keep @VisibleForTesting
   native static void removeContext(long address);

   @Keep @VisibleForTesting
   native static void setDrawCommands(long address, RendererCommandQueue commandQueue);

   @Keep @VisibleForTesting
   native static void setPixelDensity(long address, double scale);

   @Override
   public void applyDrawQueueChanges() {
      synchronized (lock) {
         // Nothing happens when the pending queue matches the current one, so repeated calls don't
         // destroy the queue in use; native code gets the new queue before the old one is
         // destroyed.
         if (!ObjectUtils.equalsWithNull(drawingCommands, pendingDrawingCommands)) {
            setDrawCommands(handle, pendingDrawingCommands);
            if (drawingCommands != null) {
               drawingCommands.destroy();
            }
            this.drawingCommands = pendingDrawingCommands;
         }
      }
   }

   @Override
   public void clearDrawQueueChanging() {
      drawQueueChanging.set(false);
   }

   /**
    * Removes the native context and destroys the renderer, which destroy leaves alone.
    */
   public void completeCleanup() {
      removeContext(handle);
      renderer.destroy();
   }

   /**
    * Each call builds a new native Mapbox context from the handle and wraps it in a CustomLayer
    * with the given id.
    */
   public CustomLayer createLayer(String id) {
      return new CustomLayer(id, createMapboxContext(handle));
   }

   @Override
   public void destroy() {
      synchronized (lock) {
         destroyContext(handle);
         if (drawingCommands != null) {
            drawingCommands.destroy();
         }
         // The pending queue is destroyed only when it is not also the current queue, so a queue
         // held by both fields is destroyed once.
         if (pendingDrawingCommands != null && !pendingDrawingCommands.equals(drawingCommands)) {
            pendingDrawingCommands.destroy();
         }
      }
   }

   @Override
   public boolean isDrawQueueChanging() {
      return drawQueueChanging.get();
   }

   @Override
   public boolean isRenderNeeded() {
      return isDirty.get();
   }

   @Override
   public void markClean() {
      isDirty.set(false);
   }

   @Override
   public void markDirty() {
      isDirty.set(true);
   }

   @Override
   public void markDrawQueueChanging() {
      drawQueueChanging.set(true);
   }

   @Override
   public void setDrawCommandQueue(RendererCommandQueue queue) {
      synchronized (lock) {
         if (!ObjectUtils.equalsWithNull(pendingDrawingCommands, queue)) {
            // A replaced pending queue is destroyed unless it is the current drawing queue: set A,
            // apply, set B keeps A alive, then set C destroys B.
            if (pendingDrawingCommands != null && !pendingDrawingCommands.equals(drawingCommands)) {
               pendingDrawingCommands.destroy();
            }
            this.pendingDrawingCommands = queue;
            markDirty();
         }
      }
      // Cleared after every call, even when the queue was unchanged.
      drawQueueChanging.set(false);
   }

   public void setPixelDensity(double scale) {
      synchronized (lock) {
         // Taken under the lock so the density change can't interleave with queue swaps or
         // destroy.
         MapboxGraphicsRenderContext.setPixelDensity(handle, scale);
      }
   }
}
