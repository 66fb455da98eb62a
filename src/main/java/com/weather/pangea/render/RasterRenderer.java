package com.weather.pangea.render;

import com.weather.pangea.geom.Tile;
import com.weather.pangea.graphics.MapGraphics;
import com.weather.pangea.graphics.MapRect;
import com.weather.pangea.graphics.MapTileLayer;
import com.weather.pangea.graphics.RasterShader;
import com.weather.pangea.graphics.RasterTile;
import com.weather.pangea.graphics.RasterTileLayer;
import com.google.common.base.Preconditions;
import com.weather.pangea.model.ProductInfo;
import com.weather.pangea.model.ProductMetaData;

/**
 * A {@link TileRenderer} that renders tiles as raster images in a {@link RasterTileLayer}.
 * The vertex and fragment shaders to use for the {@link RasterShader} must be provided in the
 * constructor.
 * <p>
 * This class is thread-safe.
 */
public class RasterRenderer extends AbstractTileRenderer {

	/**
	 * Guards shader only and is separate from the superclass lock. In createLayer it is taken
	 * while initializeGraphics already holds the superclass lock.
	 */
	private final Object lock = new Object();

	private String vertexShaderSource, fragmentShaderSource;
	private RasterShader shader;

	/**
	 * Constructs this renderer.  The specified vertex and fragment shaders will be the ones used
	 * for {@link RasterTile} objects that are created by this renderer.
	 * @param vertexShaderSource The source code of the GL vertex shader.  Cannot be null.
	 * @param fragmentShaderSource The source code of the GL fragment shader.  Cannot be null.
	 */
	public RasterRenderer( String vertexShaderSource, String fragmentShaderSource ) {
		// Sources are kept so that each initialization can compile a fresh shader.
		this.vertexShaderSource = Preconditions.checkNotNull( vertexShaderSource, "vertexShaderSource cannot be null" );
		this.fragmentShaderSource = Preconditions.checkNotNull( fragmentShaderSource,
				"fragmentShaderSource cannot be null" );
	}

	@Override
	public RasterTile createTile( ProductInfo productInfo, Tile tile, long currentTimeOfTile ) {
		Preconditions.checkNotNull( productInfo, "productInfo cannot be null" );
		Preconditions.checkNotNull( tile, "tile cannot be null" );
		final ProductMetaData metaData = productInfo.getMetaData();
		// Tile bounds are projected, and screen bounds captured, at creation time. The product
		// metadata supplies the tile pixel size.
		return createTile( projectBounds( tile.getBounds() ), metaData.getTileWidth(), metaData.getTileHeight(),
				getProjectedScreenBounds(), tile.getX(), tile.getY(), tile.getZoom(), currentTimeOfTile );
	}

	@Override
	protected MapTileLayer createLayer() {
		synchronized( lock ) {
			// Throws IllegalStateException unless graphics are set. initializeGraphics sets them
			// before calling createLayer.
			final MapGraphics mg = getMapGraphics();
			// A new shader is made on every initialization. The previous one was already released
			// by the destroy call at the start of initializeGraphics.
			shader = createShader();
			mg.addShader( shader );
			shader.compile( vertexShaderSource, fragmentShaderSource );

			final MapTileLayer layer = createRasterLayer( shader );
			return layer;
		}
	}

	/**
	 * Returns a new {@link RasterTileLayer} using the specified shader.
	 * Subclasses may override this method.
	 * @param shader The shader to use in the layer.
	 * @return A new {@link RasterTileLayer}. Never null.
	 */
	protected RasterTileLayer createRasterLayer( RasterShader shader ) {
		return new RasterTileLayer( shader );
	}

	/**
	 * Returns a new, not yet compiled {@link RasterShader}.
	 * @return A new {@link RasterShader}. Never null.
	 */
	protected RasterShader createShader() {
		return new RasterShader();
	}

	/**
	 * Creates a new {@link RasterTile} with the specified parameters.  Intended to be overridden
	 * by subclasses as necessary.
	 * @param bounds The projected bounds of the created tile.
	 * @param tileWidth The nominal width of the tile
	 * @param tileHeight The nominal height of the tile
	 * @param screenBounds The projected screen bounds (used for bounds checking)
	 * @param x The X coordinate of this tile.
	 * @param y The Y coordinate of this tile.
	 * @param z The zoom (level of detail) of this tile.
	 * @param currentTimeOfTile The number of milliseconds since epoch of this tile.
	 * @return A new RasterTile object.  Never null.
	 */
	protected RasterTile createTile( MapRect bounds, int tileWidth, int tileHeight, MapRect screenBounds,
			int x, int y, int z, long currentTimeOfTile ) {
		return new RasterTile( bounds, tileWidth, tileHeight, screenBounds, x, y, z, currentTimeOfTile );
	}

	@Override
	public void destroy() {
		// The layer is detached before its shader is destroyed.
		super.destroy();
		synchronized( lock ) {
			if( shader != null ) {
				shader.destroy();
				shader = null;
			}
		}
	}
}
