package com.weather.pangea.dal;

/**
 * The groupings that the incoming TileDownloadParameters fall into.
 */
public enum DownloadGroup {
    /**
     * Tiles that are being currently displayed at the OK LOD.
     */
    VISIBLE_OK_TILES,
    /**
     * Tiles that are currently off-screen at the OK LOD.
     */
    OFFSCREEN_OK_TILES,
    /**
     * Tiles that are being currently displayed at the Target LOD.
     */
    VISIBLE_TARGET_TILES,
    /**
     * Tiles that are off-screen at the Target LOD.
     */
    OFFSCREEN_TARGET_TILES
}
