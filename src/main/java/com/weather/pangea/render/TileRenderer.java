package com.weather.pangea.render;

import com.weather.pangea.geom.Tile;
import com.weather.pangea.graphics.MapTile;
import com.weather.pangea.model.ProductInfo;

/**
 * A {@link Renderer} for tiled data products.
 * <p>
 * Instances of this class function as a factory for {@link MapTile} objects.  Callers must obtain
 * map tiles, as instances of the {@link MapTile} subclass returned by whichever renderer
 * is in use, before they can be added to the renderer with {@link #addTile(MapTile)} or
 * {@link #addTileWithPlaceholder(MapTile, MapTile)}
 * @see AbstractTileRenderer
 */
public interface TileRenderer extends Renderer {

	/**
	 * Creates an empty map tile suitable for this renderer.
	 * @param productInfo The product info.  Cannot be null.
	 * @param tile The {@link Tile} object that describes where the tile is on the map.  Cannot be null.
	 * @param currentTimeOfTile The current time of the tile, in milliseconds since epoch, that
	 * the tile displays.
	 * @return An empty {@link MapTile}, possibly of a subtype specific to the renderer.
	 * Will not be null.
	 */
	MapTile createTile( ProductInfo productInfo, Tile tile, long currentTimeOfTile );

	/**
	 * Gets the level of detail that this layer is currently displaying.
	 * @return The level of detail that this layer is currently displaying.
	 */
	int getLevelOfDetail();

	/**
	 * Sets the level of detail to display.
	 * @param levelOfDetail The level of detail to display.
	 */
	void setLevelOfDetail( int levelOfDetail );

	/**
	 * Adds a tile to the renderer.  This overload may not trigger placeholders to be added.  If
	 * this behavior is required, use {@link #addTileWithPlaceholder(MapTile, MapTile)} instead.
	 * @param mapTile The tile to add.  Cannot be null.
	 */
	void addTile( MapTile mapTile );

	/**
	 * Adds a tile to the renderer, using {@code replacesTile} as a placeholder.
	 * @param mapTile The tile to add, cannot be null
	 * @param replacesTile The tile used as a placeholder, cannot be null.
	 */
	void addTileWithPlaceholder( MapTile mapTile, MapTile replacesTile );

	/**
	 * Notifies the renderer that the specified tile has been removed from the cache.
	 * This can be used for clean-up. The {@code tile} object should not be modified
	 * by implementing methods.
	 * @param tile The {@link MapTile} that has been removed from the cache. Will not be null.
	 */
	void onTileRemoved( MapTile tile );

	/**
	 * Applies all pending batched updates, such as time changes and tiles added with placeholders.
	 */
	void applyBatchUpdates();
}
