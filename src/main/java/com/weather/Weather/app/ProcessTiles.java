/*
 * Decides which plus-three tiles fit on the home screen by trimming a caller-supplied list in
 * place. The fallback path first moves a video tile to the end; both paths then run the same
 * fitting pass. On extra-large tablets that pass removes duplicate video and radar tiles, or a
 * leading extra-large tile in landscape. It then keeps tiles in order while their summed heights
 * fit and no more than three are kept, dropping everything from the first misfit onward. The
 * height budget is the smaller of a layout-based maximum and the screen height left below the area
 * above plus three.
 */
package com.weather.Weather.app;

import android.content.Context;
import android.content.res.Configuration;

import com.ibm.airlock.common.data.Feature;
import com.weather.Weather.util.OrientationUtils;
import com.weather.util.app.AbstractTwcApplication;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;
import com.weather.util.ui.UIUtil;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class processes the tiles that determine how the plus 3 section looks.
 */
class ProcessTiles {
    private static final String TAG = "ProcessTiles";
    private Feature threeTileSupportFeature;
    /**
     * Running sum of the heights of tiles accepted so far in the current pass; it is reset at the
     * start of populateTilesIfSpaceIsAvailable and read by isScreenSpaceAvailable.
     */
    private double plusThreeHeightUsed;
    /**
     * Evaluated once, when the class loads, from the root context.
     */
    private static final double HEIGHT_ABOVE_PLUS_THREE = UIUtil.isTablet(AbstractTwcApplication.getRootContext()) ? 323 : 236;
    /**
     * Budget for one table tile plus one data-point tile and one padding; the three-tile budget
     * adds a second data-point tile and a second padding.
     */
    private static final double MAX_TWO_TILE_SPACE = PlusThreeTile.TABLE_TILE_HEIGHT + PlusThreeTile.DATA_POINT_TILE_HEIGHT + PlusThreeTile.TILE_PADDING;
    private static final double MAX_THREE_TILE_SPACE = PlusThreeTile.TABLE_TILE_HEIGHT + PlusThreeTile.DATA_POINT_TILE_HEIGHT * 2 + PlusThreeTile.TILE_PADDING * 2;
    private static final double MAX_TABLET_THREE_TILE_SPACE_WITH_XLARGE_TILE =
            PlusThreeTile.TABLET_XLARGE_TILE_HEIGHT + PlusThreeTile.TABLE_TILE_HEIGHT + PlusThreeTile.DATA_POINT_TILE_HEIGHT + PlusThreeTile.TILE_PADDING * 2;

    /**
     * Returns the vertical space left for plus three. deviceSize is read at index 0 in landscape
     * and at index 1 otherwise. Example on a phone whose selected size is 800: 800 - (236 + 200) =
     * 364.
     */
    double getScreenSizeAvailable() {
        double[] deviceSize = UIUtil.getDeviceSize();
        final int height;
        if (OrientationUtils.getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            height = 0;
        } else {
            height = 1;
        }
        double availableScreenSpace;
        if (UIUtil.isExtraLargeTablet(FlagshipApplication.getInstance().getApplicationContext())) {
            // XL tablets reserve a fixed extra space below plus three.
            availableScreenSpace = deviceSize[height] - (HEIGHT_ABOVE_PLUS_THREE + 95);
        } else {
            // Only 75% of the screen height is usable for plus three.
            availableScreenSpace = deviceSize[height] - (HEIGHT_ABOVE_PLUS_THREE + (deviceSize[height] * .25));
        }
        // The result can be negative on a short screen, in which case no tile with a positive
        // height fits.
        return availableScreenSpace;
    }

    /**
     * A tile fits when the height already used plus its own height stays within the smaller limit.
     * Example: with a limit of 364 and 200 used, a 150 tile fits (350) but a 170 tile does not
     * (370).
     */
    private boolean isScreenSpaceAvailable(Context context, PlusThreeTile tile) {

        final double maxTileSpace = getMaxTileSpace(context);
        double totalPlusThreeHeightAvailable = Math.min(maxTileSpace, getScreenSizeAvailable());
        return plusThreeHeightUsed + tile.getTileHeight() <= totalPlusThreeHeightAvailable;
    }

    /**
     * On extra-large tablets, landscape gets the two-tile budget unless UIUtil.isChromebook is
     * true, which gives three tiles, and portrait gets the budget that includes an extra-large
     * tile. Other devices get three tiles only when the feature configuration enables it.
     */
    private double getMaxTileSpace(Context context) {
        // Evaluated before the device checks, so the feature configuration is read even when an
        // extra-large branch returns.
        boolean hasThreeTileSupport = doesHaveThreeTileSupport();
        if (UIUtil.isExtraLargeTablet(context)) {
            if (UIUtil.isInLandscape(context)) {
                if (UIUtil.isChromebook()) {
                    return MAX_THREE_TILE_SPACE;
                }
                return MAX_TWO_TILE_SPACE;
            }
            return MAX_TABLET_THREE_TILE_SPACE_WITH_XLARGE_TILE;
        } else if (!hasThreeTileSupport) {
            return MAX_TWO_TILE_SPACE;
        }
        return MAX_THREE_TILE_SPACE;
    }

    /**
     * Method that processes and decides whether or not to display the given tiles.
     * @param tiles The tiles that need to be processed
     */
    void processTilesAirlock(List<PlusThreeTile> tiles) {
        Context context = FlagshipApplication.getInstance().getApplicationContext();
        populateTilesIfSpaceIsAvailable(context, tiles);
    }

    /**
     * Expects a non-empty list, since index 0 is read first. In landscape, an extra-large tile at
     * index 0 is dropped and no duplicate scan runs. Otherwise the first video tile and first
     * radar tile are kept and later ones removed. A "Radar Small" tile counts as a duplicate radar
     * only after a RADAR-typed tile, because it does not set the radar flag itself. Example:
     * [VIDEO, RADAR, Radar Small, VIDEO] keeps the first two. Null tiles are skipped.
     */
    private void removeVideoOrRadarTileIfAlreadyExists(Context context, List<PlusThreeTile> tiles) {
        if (UIUtil.isInLandscape(context) && tiles.get(0).getTileSize() == PlusThreeTile.TileSize.XLARGE) {
            tiles.remove(0);
        } else {
            boolean alreadyHasVideoTile = false;
            boolean alreadyHasRadarTile = false;
            for (Iterator<PlusThreeTile> iterator = tiles.iterator(); iterator.hasNext();) {
                PlusThreeTile tile = iterator.next();
                if (tile != null) {
                    if (tile.getTileType() == PlusThreeTile.TileType.VIDEO || tile.getTileType() == PlusThreeTile.TileType.RADAR
                            || "Radar Small".equals(tile.getTileLocalyticsName())) {
                        if (alreadyHasVideoTile && tile.getTileType() == PlusThreeTile.TileType.VIDEO
                                || alreadyHasRadarTile && (tile.getTileType() == PlusThreeTile.TileType.RADAR || "Radar Small".equals(tile.getTileLocalyticsName()))) {
                            // Removing through the iterator lets the list shrink during traversal
                            // without a ConcurrentModificationException.
                            iterator.remove();
                        }
                        // The flags are set after the duplicate test, so the first occurrence of
                        // each type survives.
                        if (tile.getTileType() == PlusThreeTile.TileType.VIDEO) {
                            alreadyHasVideoTile = true;
                        } else if (tile.getTileType() == PlusThreeTile.TileType.RADAR) {
                            alreadyHasRadarTile = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * Depending on if there is space available on the screen, we add all the tiles that can be added until there is no
     * physical space.
     * @param context Application context
     * @param tiles The tiles to process
     */
    private void populateTilesIfSpaceIsAvailable(Context context, List<PlusThreeTile> tiles) {
        if (UIUtil.isExtraLargeTablet(context)) {
            // Remove duplicate video or radar tiles on XL screens.
            removeVideoOrRadarTileIfAlreadyExists(context, tiles);
        }
        // Reset so that each pass measures from an empty column.
        plusThreeHeightUsed = 0;
        for (int i = 0; i < tiles.size(); i++) {
            PlusThreeTile tile = tiles.get(i);
            // The first null tile, misfit or fourth tile ends the pass. That tile and every tile
            // after it are removed from the back so the lower indices stay valid. Example: heights
            // 150, 150, 150 against a 364 limit keep two tiles and drop the third, since 450
            // exceeds 364.
            if (tile == null || !isScreenSpaceAvailable(context, tile) || i >= 3) {
                for (int j = tiles.size() - 1; j >= i; j--) {
                    tiles.remove(j);
                }
                break;
            }
            // Only accepted tiles add to the total.
            plusThreeHeightUsed += tile.getTileHeight();
        }
    }

    /**
     * Moves the first video-bearing tile that is not already last to the end of the list. Example:
     * [video, A, B] becomes [A, B, video].
     */
    void anchorVideoTileToBottom(List<PlusThreeTile> tiles) {
        int size = tiles.size();

        for (int i = 0; i < size; i++) {
            final PlusThreeTile tile = tiles.get(i);
            if (tile != null) {
                if (tile.getVideo() != null && i != size - 1) {
                    // Move the video tile to the end of the list.
                    tiles.remove(tile);
                    tiles.add(tile);
                    // Stops after the first move, so no more than one tile is relocated.
                    break;
                }
            }
        }
    }

    /**
     * Anchoring the video tile before fitting puts it last, so it is the first tile dropped
     * whenever trimming removes anything.
     */
    void processTilesFallback(List<PlusThreeTile> tiles) {
        Context context = FlagshipApplication.getInstance().getApplicationContext();
        anchorVideoTileToBottom(tiles);
        populateTilesIfSpaceIsAvailable(context, tiles);
    }

    /**
     * Reads the isThreeTiles flag from the heads-up feature's configuration. A null configuration,
     * or a JSONException such as a missing key, yields false; the exception is logged.
     */
    private boolean doesHaveThreeTileSupport() {
        Feature headsup;
        boolean hasThreeTileSupport = false;
        if (null == threeTileSupportFeature) {
            headsup = HomeScreen.getHeadsUpAirlockFeature();
        } else {
            headsup = threeTileSupportFeature;
        }
        try {
            JSONObject headsupConfig = headsup.getConfiguration();
            if (null != headsupConfig) {
                hasThreeTileSupport = headsupConfig.getBoolean("isThreeTiles");
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, LoggingMetaTags.TWC_GENERAL, "Failed to read %s's config.",
                      headsup.getName(), e);
        }
        return hasThreeTileSupport;
    }
}
