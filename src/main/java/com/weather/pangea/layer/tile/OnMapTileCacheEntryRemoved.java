/*
 * Listens for tile cache removals and undoes each removed tile everywhere. It tells the renderer,
 * then removes the tile from the data manager under the lock it shares with the tile manager, and
 * finally destroys the tile. The data manager is supplied after construction and must be set
 * before any removal arrives.
 */
package com.weather.pangea.layer.tile;

import com.weather.pangea.dal.TileTimeKey;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.tile.cache.OnCacheEntryRemovedListener;
import com.weather.pangea.render.tile.DataTile;
import com.weather.pangea.render.tile.TileRenderer;

import java.util.concurrent.locks.Lock;

public class OnMapTileCacheEntryRemoved implements OnCacheEntryRemovedListener<DataTile> {

	final TileRenderer renderer;

	private final Lock lock;
	/**
	 * Set through setTileDataManager, not the constructor, because the data manager is created
	 * after this listener.
	 */
	private TileDataManager tileDataManager;

	public OnMapTileCacheEntryRemoved(Lock dataManagerLock, TileRenderer render) {
		Preconditions.checkNotNull(dataManagerLock, "dataManagerLock cannot be null");
		this.lock = dataManagerLock;
		Preconditions.checkNotNull(render, "render cannot be null");
		this.renderer = render;
	}

	public void setTileDataManager(TileDataManager tileDataManager) {
		lock.lock();
		try {
			Preconditions.checkNotNull(tileDataManager, "tileDataManager cannot be null");
			this.tileDataManager = tileDataManager;
		} finally {
			lock.unlock();
		}
	}

	@Override
	public void entryRemoved(boolean evicted, TileTimeKey key, DataTile oldValue, DataTile newValue) {
		// The renderer is told before the lock is taken; only the data-manager update runs under
		// the lock.
		renderer.onTileRemoved(oldValue);
		lock.lock();
		try {
			this.tileDataManager.removeTile(oldValue);
		} finally {
			lock.unlock();
		}
		// The tile is destroyed last, after the renderer and the data manager have both dropped
		// it.
		oldValue.destroy();
	}
}
