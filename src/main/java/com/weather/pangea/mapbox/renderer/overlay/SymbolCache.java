/*
 * Maps each Icon to the name of a bitmap registered in a Mapbox Style. It renders and adds the
 * image the first time an icon is requested, and removes the image from the style when the cache
 * disposes an entry.
 */
package com.weather.pangea.mapbox.renderer.overlay;

import android.graphics.Bitmap;

import com.mapbox.mapboxsdk.maps.Style;
import com.weather.pangea.model.overlay.Icon;
import com.weather.pangea.util.internal.WeakLoadingCache;

import java.util.UUID;

class SymbolCache {

    private final WeakLoadingCache<Icon, String> cache = new WeakLoadingCache<Icon, String>() {
        @Override
        protected String loadData(Icon data) {
            Bitmap bitmap = data.render();
            // A random UUID gives each added image its own name, so icons cannot replace each
            // other's images in the style.
            String imageName = UUID.randomUUID() + "_image";
            mapboxStyle.addImage(imageName, bitmap);
            return imageName;
        }

        @Override
        protected void dispose(String imageName) {
            mapboxStyle.removeImage(imageName);
        }
    };

    private Style mapboxStyle;

    String getImage(Icon icon, Style mapboxStyle) {
        // The style is stored before getOrLoad because loadData and dispose both read this field.
        this.mapboxStyle = mapboxStyle;
        return cache.getOrLoad(icon).second;
    }

    void destroy() {
        cache.destroy();
    }

    void reset() {
        mapboxStyle = null;
        cache.reset();
    }
}
