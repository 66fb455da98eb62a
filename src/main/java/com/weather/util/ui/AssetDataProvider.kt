/*
 * Declares a lookup that returns an asset file's text or null.
 */
package com.weather.util.ui

public interface AssetDataProvider {
    public fun assetString(fileName: String): String?
}
