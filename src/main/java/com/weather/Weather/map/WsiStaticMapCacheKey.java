/*
 * Identifies one WSI map tile by tile x, y, zoom, cipher and valid date, plus the language in
 * effect when the key is built. Each getter reads its field by position from SimpleKey, so the
 * constructor's argument order and the getters' indexes must stay in step. Because the language is
 * included, the same tile yields a different key after a language change.
 */
package com.weather.Weather.map;

import com.weather.dal2.cache.SimpleKey;
import com.weather.util.device.LocaleUtil;

public class WsiStaticMapCacheKey extends SimpleKey {

    public WsiStaticMapCacheKey(int x, int y, int zoom,
            String cipher, String validDate) {
        // The language is read once here, at construction, not when the key is used.
        super(x, y, zoom, cipher, validDate, LocaleUtil.getLanguage());
    }
    
    public Integer getX() {
        return (Integer)get(0);
    }
    
    public Integer getY() {
        return (Integer)get(1);
    }
    
    public int getZoom() {
        return (Integer)get(2);
    }
    
    public String getCipher() {
        return (String)get(3);
    }
    
    public String getValidDate() {
        return (String)get(4);
    }
    
    public String getLanguage() {
        return (String)get(5);
    }

    @Override
    public synchronized String toString() {
        // x, y, zoom, valid date and language; the cipher is left out
        return getX() + "," + getY() + "," + getZoom() + "," + getValidDate() + ',' + getLanguage();
    }
}
