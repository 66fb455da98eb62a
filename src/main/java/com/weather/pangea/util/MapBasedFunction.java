package com.weather.pangea.util;

import com.weather.pangea.internal.Preconditions;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A function that maps an arbitrary set of values to a set of return values.
 */
public class MapBasedFunction<KeyT, OutputT, InputT> implements Function<InputT, OutputT> {
    /**
     * apply scans entries linearly instead of calling get, so subclasses can override matches with
     * non-equality rules. Lookup cost grows with map size.
     */
    private final Map<KeyT, OutputT> mappingMap;

    /** 
     * the default value returned when the get function does not find the key in the map. Cannot be null.
     */
    private final OutputT defaultValue;
    
	/**
     * @param mappingMap to map key to a value. Cannot be null
     * @param defaultOutput to return when key does not match anything. Cannot be null
	 */
	public MapBasedFunction(final Map<KeyT, OutputT> mappingMap, final OutputT defaultOutput) {
        // The map is copied, so later changes to the caller's map have no effect.
        Preconditions.checkNotNull(mappingMap, "mappingMap cannot be null");
		// Defensive copy
		this.mappingMap = Collections.unmodifiableMap(new HashMap<KeyT, OutputT>(mappingMap)); 
		this.defaultValue = Preconditions.checkNotNull(defaultOutput, "defaultValue cannot be null");
	}
	
	/**
	 * Maps a value if it is found in the mapping Map. If the 'input' is not found,
	 * the default is returned.
	 * @param input to transform
	 * @return OutputT object
	 */
    @Override
	public OutputT apply(final InputT input) {
		// HashMap iteration order is unspecified, so if matches accepts several keys, which value
		// wins is unspecified.
		for (final Map.Entry<KeyT, OutputT> entry : mappingMap.entrySet()) {
			if (matches(entry.getKey(), input)) {
				return entry.getValue();
			}
		}
		return defaultValue;
	}
	
	/**
	 * Determines whether the object 'key' maps to 'input'
	 * @return true if 'key' maps to 'input'
	 */
	protected boolean matches(final KeyT key, final InputT input) {
		// A null key in the map throws NullPointerException once the scan reaches it.
		return key.equals(input);
	}
	
	
}
