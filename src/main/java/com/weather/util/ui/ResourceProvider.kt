/*
 * Combines string, drawable, color, raw file and asset data lookups into one provider interface.
 */
package com.weather.util.ui

interface ResourceProvider : StringProvider, DrawableProvider, ColorProvider, RawProvider, AssetDataProvider
