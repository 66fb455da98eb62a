package com.weather.sdui.kit

import android.util.LruCache

// Bounded LRU cache (100 entries) for parsed view data objects.
internal class ParsedObjectCache : LruCache<CachedSduiKit.ParsedViewDataKey, Any>(100)
