/*
 * Adapts a single Iterator for use where an Iterable is needed, such as a for-each loop.
 */
package com.weather.pangea.util;

import com.weather.pangea.internal.Preconditions;

import java.util.Iterator;

public class IteratorIterable<ValueT> implements Iterable<ValueT> {
	private final Iterator<ValueT> iterator;
	
	public IteratorIterable(final Iterator<ValueT> iterator) {
		this.iterator = Preconditions.checkNotNull(iterator, "iterator cannot be null");
	}
	
	/**
	 * returns the iterator passed in for each call 
	 */
	@Override
	public Iterator<ValueT> iterator() {
		// The same iterator object is returned every time, so the elements can be walked only once
		// and later loops resume where it stopped.
		return iterator;
	}
}
