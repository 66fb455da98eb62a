package com.weather.pangea.render;

import android.os.Handler;

import com.weather.pangea.PangeaCoordProvider;
import com.weather.pangea.TileFinder;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.graphics.MapGraphics;
import com.weather.pangea.graphics.MapRect;
import com.weather.pangea.graphics.MapTile;
import com.weather.pangea.graphics.MapTileLayer;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Collection;

/**
 * An abstract {@link TileRenderer} implementation that manages a single {@link MapTileLayer} and
 * translation of tiles from the data model into a graphics-based set. Subclasses are responsible for
 * creating the layer required for their particular rendering case, but generic classes of renderers
 * (e.g. raster, vector) may implement {@link TileRenderer} independently of this class.
 * <p>
 * This class is thread-safe.
 */
public abstract class AbstractTileRenderer implements TileRenderer {

	/**
	 * Single lock for all mutable state. Java monitors are reentrant, so helpers called while it
	 * is held (checkGraphicsInitialized, getProjectedScreenBounds, batch entries) can take it
	 * again without deadlock.
	 */
	private final Object lock = new Object();

	private PangeaCoordProvider pangeaCoordProvider;

	private volatile LatLngBounds screenBounds;

	private MapGraphics mapGraphics;
	private MapTileLayer renderLayer;

	private int zOrder;
	/**
	 * These cached settings outlive any one layer. Each new layer in initializeGraphics gets them;
	 * -1 marks a value not yet set.
	 */
	private int levelOfDetail = -1;
	private long currentTime = -1L;
	private long exactTime = -1L;
	private float opacity = 1.0f;

	/**
	 * Pending deferred changes, kept in the order they were queued. Nothing here reaches the layer
	 * until applyBatchUpdates.
	 */
	private final Collection<BatchEntry> batchChanges = new ArrayList<BatchEntry>();

	@Override
	public void initializeGraphics( MapGraphics graphics, PangeaCoordProvider coordProvider, Handler pangeaHandler ) {
		Preconditions.checkNotNull( graphics, "graphics cannot be null" );
		Preconditions.checkNotNull( coordProvider, "coordProvider cannot be null" );
		synchronized( lock ) {
			// Re-initializing removes any previous layer first. destroy is overridable, so
			// subclass resources are released here too.
			destroy();
			this.mapGraphics = graphics;
			pangeaCoordProvider = coordProvider;
			// mapGraphics is assigned before this call, so createLayer implementations may call
			// getMapGraphics without tripping the state check.
			renderLayer = createLayer();
			// Replays the cached settings so values set before initialization, or before a
			// re-initialization, apply to the new layer.
			renderLayer.setLodToRender( levelOfDetail );
			renderLayer.setCurrentTime( currentTime, exactTime );
			renderLayer.setOpacity( opacity );
			mapGraphics.addLayer( renderLayer, zOrder );
		}
	}

	/**
	 * Creates and returns a new {@link MapTileLayer}.
	 * @return A new {@link MapTileLayer}.
	 */
	protected abstract MapTileLayer createLayer();

	@Override
	public void destroy() {
		synchronized( lock ) {
			if( renderLayer != null ) {
				mapGraphics.removeLayer( renderLayer );
				renderLayer = null;
			}
			mapGraphics = null;
		}
	}

	@Override
	public long getCurrentTime() {
		synchronized( lock ) {
			return currentTime;
		}
	}

	@Override
	public void setCurrentTime( long time, long exactTime ) {
		synchronized( lock ) {
			this.currentTime = time;
			this.exactTime = exactTime;
			// The cached fields change at once, so getCurrentTime and later re-initialization see
			// the new time. The live layer only changes on applyBatchUpdates.
			batchChanges.add( new TimeSetter( time, exactTime ) );
		}
	}

	@Override
	public void setOpacity( float opacity ) {
		synchronized( lock ) {
			this.opacity = opacity;
			if( renderLayer != null ) {
				renderLayer.setOpacity( opacity );
			}
		}
	}

	@Override
	public void setZOrder( int zOrder ) {
		synchronized( lock ) {
			this.zOrder = zOrder;
			if( renderLayer != null ) {
				mapGraphics.updateLayerPosition( renderLayer, zOrder );
			}
		}
	}

	@Override
	public void addTile( MapTile mapTile ) {
		Preconditions.checkNotNull( mapTile, "mapTile cannot be null" );
		synchronized( lock ) {
			checkGraphicsInitialized();
			// Applied immediately, unlike addTileWithPlaceholder, which waits for
			// applyBatchUpdates.
			renderLayer.addMapTile( mapTile );
		}
	}

	@Override
	public void addTileWithPlaceholder( MapTile mapTile, MapTile parentMapTile ) {
		Preconditions.checkNotNull( mapTile, "cannot add null MapTile" );
		Preconditions.checkNotNull( parentMapTile, "cannot add tile with null parent tile" );
		synchronized( lock ) {
			checkGraphicsInitialized();
			// Deferred. If the layer is gone by the time the batch is applied, the tile is
			// dropped.
			batchChanges.add( new PlaceholdAdder( mapTile, parentMapTile ) );
		}
	}

	@Override
	public void applyBatchUpdates() {
		synchronized( lock ) {
			// Entries run in queue order, so time changes and placeholder adds keep their relative
			// order. The queue is emptied afterwards, even for entries that did nothing.
			for( BatchEntry batchEntry : batchChanges ) {
				batchEntry.update();
			}
			batchChanges.clear();
		}
	}

	@Override
	public void setTileFinder( TileFinder tileFinder ) {}

	@Override
	public void onTileRemoved( MapTile tile ) {}

	@Override
	public int getLevelOfDetail() {
		synchronized( lock ) {
			return levelOfDetail;
		}
	}

	@Override
	public void setLevelOfDetail( int levelOfDetail ) {
		synchronized( lock ) {
			// Setting the same value again does not touch the layer.
			if( this.levelOfDetail != levelOfDetail ) {
				this.levelOfDetail = levelOfDetail;
				if( renderLayer != null ) {
					renderLayer.setLodToRender( levelOfDetail );
				}
			}
		}
	}

	/**
	 * Returns the area of the map's projection that is currently within the viewable screen area.
	 * If no screen bounds are known, the empty rect (0,0,0,0) is returned.
	 * @return The projected screen bounds, or the empty rect (0,0,0,0) if no screen bounds are known.
	 */
	protected MapRect getProjectedScreenBounds() {
		synchronized( lock ) {
			// screenBounds is volatile. It is read once so the null check and the projection use
			// the same value.
			final LatLngBounds sb = screenBounds;
			return sb == null ? new MapRect( 0.0f, 0.0f, 0.0f, 0.0f )
					: pangeaCoordProvider.getProjectedRectForLatLngBounds( sb );
		}
	}

	/**
	 * Projects the specified WGS84-based {@link LatLngBounds} using the current projection.
	 * @param bounds The bounds to project.  Cannot be null.
	 * @return A {@link MapRect} equivalent to the specified bounds projected using the current
	 * projection.
	 */
	protected MapRect projectBounds( LatLngBounds bounds ) {
		Preconditions.checkNotNull( bounds, "bounds cannot be null" );
		synchronized( lock ) {
			return pangeaCoordProvider.getProjectedRectForLatLngBounds( bounds );
		}
	}

	/**
	 * Returns the {@link MapGraphics} object that the renderer is rendering to. Throws
	 * {@link IllegalStateException} if this renderer is not currently attached to a {@link MapGraphics}
	 * @return The {@link MapGraphics} object that this renderer is rendering to. Never null.
	 */
	protected MapGraphics getMapGraphics() {
		synchronized( lock ) {
			checkGraphicsInitialized();
			return mapGraphics;
		}
	}

	private void checkGraphicsInitialized() {
		synchronized( lock ) {
			Preconditions.checkState( mapGraphics != null, "cannot modify layer "
					+ "before initializing graphics or after destroying the graphics" );
		}
	}

	private interface BatchEntry {
		void update();
	}

	private class PlaceholdAdder implements BatchEntry {

		private final MapTile mapTile, parentMapTile;

		PlaceholdAdder( MapTile mapTile, MapTile parentMapTile ) {
			this.mapTile = mapTile;
			this.parentMapTile = parentMapTile;
		}

		@Override
		public void update() {
			synchronized( lock ) {
				// The layer may have been destroyed after this entry was queued. In that case the
				// entry does nothing.
				if( renderLayer != null ) {
					renderLayer.addMapTileWithPlaceholder( mapTile, parentMapTile, getProjectedScreenBounds() );
				}
			}
		}
	}

	private class TimeSetter implements BatchEntry {

		private final long tileTime, exactTime;

		TimeSetter( long tileTime, long exactTime ) {
			this.tileTime = tileTime;
			this.exactTime = exactTime;
		}

		@Override
		public void update() {
			synchronized( lock ) {
				if( renderLayer != null ) {
					renderLayer.setCurrentTime( tileTime, exactTime );
				}
			}
		}
	}
}
