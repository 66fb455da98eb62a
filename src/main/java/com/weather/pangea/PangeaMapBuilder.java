/*
 * Self-typed base builder for PangeaMap: getThis returns the subclass, so chained setters keep the
 * subclass type up to build. The coordinate provider, view, graphics and config start unset and
 * are checked when PangeaMap is constructed. Clock, Handler and PangeaThread get defaults when the
 * builder is created and can be replaced only from inside the package.
 */
package com.weather.pangea;

import android.os.Handler;

import com.weather.pangea.graphics.MapGraphics;
import com.google.common.base.Preconditions;
import com.weather.pangea.util.PangeaClock;

public abstract class PangeaMapBuilder<T extends PangeaMapBuilder<T>>
{
   private PangeaCoordProvider coordProvider;
   private PangeaMapView mapView;
   private MapGraphics graphics;
   private PangeaConfig config;
   private PangeaClock clock = new PangeaClock();
   /**
    * The no-argument Handler binds to the Looper of the thread that creates the builder.
    */
   private Handler handler = new Handler();
   /**
    * The thread is only constructed here; PangeaMap starts it.
    */
   private PangeaThread pangeaThread = new PangeaThread();

   protected PangeaCoordProvider getCoordProvider() {
      return coordProvider;
   }

   protected PangeaMapView getMapView() {
      return mapView;
   }

   protected MapGraphics getGraphics() {
      return graphics;
   }

   protected PangeaConfig getConfig() {
      return config;
   }

   PangeaClock getClock()
   {
      return clock;
   }

   Handler getHandler()
   {
      return handler;
   }

   PangeaThread getPangeaThread()
   {
      return pangeaThread;
   }

   /**
    * The public setters reject null at once, while the package-private ones below accept any
    * value.
    */
   public T setCoordProvider(PangeaCoordProvider coordProvider)
   {
      this.coordProvider = Preconditions.checkNotNull(coordProvider, "coordProvider cannot be null");
      return getThis();
   }

   public T setMapView(PangeaMapView mapView)
   {
      this.mapView = Preconditions.checkNotNull(mapView, "mapView cannot be null");
      return getThis();
   }

   public T setGraphics(MapGraphics graphics)
   {
      this.graphics = Preconditions.checkNotNull(graphics, "graphics cannot be null");
      return getThis();
   }

   public T setConfig(PangeaConfig config)
   {
      this.config = Preconditions.checkNotNull(config, "config cannot be null");
      return getThis();
   }

   T setClock(PangeaClock clock)
   {
      this.clock = clock;
      return getThis();
   }

   T setHandler(Handler handler)
   {
      this.handler = handler;
      return getThis();
   }

   T setPangeaThread(PangeaThread pangeaThread)
   {
      this.pangeaThread = pangeaThread;
      return getThis();
   }

   public abstract PangeaMap build();

   /**
    * Subclasses return this, typed as T, so each setter can return the concrete builder.
    */
   protected abstract T getThis();
}
