package com.weather.pangea.util;

import com.weather.pangea.internal.Preconditions;

import java.util.Iterator;
import java.util.NavigableSet;
import java.util.NoSuchElementException;

/**
 * This is an iterator created from a {@link NavigableSet} that iterates of the values of the {@link NavigableSet}
 * in either an increasing or decreasing direction.
 */
public abstract class NavigableSetIterator<ValueT> implements Iterator<ValueT> {
	/** backing set for this iterator */
	protected final NavigableSet<ValueT> set;
	/** The value to start iterating at, which may or may not be an actual element in the backing set */
	private final ValueT startingValue;
	/** The current value of this iterator, used for determining the next item. Null until the first call to
	 * next */
	private ValueT currentValue;
	
	/**
	 * The constructor is private, so only the two factory methods can create instances.
	 */
	private NavigableSetIterator(final NavigableSet<ValueT> set, final ValueT startingValue) {
		this.set = Preconditions.checkNotNull(set, "Set cannot be null");
		this.startingValue = Preconditions.checkNotNull(startingValue, "startingValue cannot be null");
	}
	
	/** 
	 * This iterator will iterate from startingValue to the higher values in the set, including startingValue if
	 * it is in the set
	 * @param <ValueT> type parameter for backing set and this iterator
	 * @param set backing set this iterator will use
	 * @param startingValue starting value to iterate from.  This value may or may not be in the backing set. Cannot be 
	 * null.
	 * @return iterator for the backing set
	 */
	public static <ValueT> Iterator<ValueT> forHigherValues(final NavigableSet<ValueT> set,
	final ValueT startingValue) {
		// For example, with {1,3,5} starting at 2, the iterator yields 3 then 5. Starting at 3, it
		// yields 3 then 5.
		return new NavigableSetIterator<ValueT>(set, startingValue) {
			@Override
			protected ValueT increment(ValueT value) {
				return set.higher(value);
			}
		};
	}
	
	/**
	 * This iterator will iterate from startingValue to the lower values in the set, including startingValue if
	 * it is in the set
	 * @param <ValueT> type parameter for backing set and this iterator
	 * @param set backing set this iterator will use
	 * @param startingValue starting value to iterate from.  This value may or may not be in the backing set. 
	 * Cannot be null
	 * @return iterator for the backing set
	 */
	public static <ValueT> Iterator<ValueT> forLowerValues(final NavigableSet<ValueT> set,
	final ValueT startingValue) {
		// For example, with {1,3,5} starting at 4, the iterator yields 3 then 1.
		return new NavigableSetIterator<ValueT>(set, startingValue) {
			@Override
			protected ValueT increment(ValueT value) {
				return set.lower(value);
			}
		};
	}
	
	/**
	 * Gives you the next value in the set, which may or may not be null. 
	 */
	private ValueT getNextValue() {
		// Before the first next, the start itself is returned if it is in the set, otherwise its
		// neighbour.
		if (currentValue == null) {
			return set.contains(startingValue) ? startingValue : increment(startingValue);
		}
		return increment(currentValue);
	}

	@Override
	public boolean hasNext() {
		// The next value is recomputed from the set on every call. Repeated hasNext calls never
		// advance, and set changes between calls are seen.
		return getNextValue() != null;
	}
	
	/**
	 * increments the current value of this iterator in the increasing sense via NavigableSet's higher method or
	 * decreasing sense via the NavigableSet's lower method.  Subclasses must implement this method
	 * @param value to increment
	 * @return the incremented value or null if the value cannot be incremented
	 */
	protected abstract ValueT increment(final ValueT value);

	@Override
	public ValueT next() {
		final ValueT value = getNextValue();
		if (value == null) {
			throw new NoSuchElementException("There is no more lower values in the set");
		}
		
		// Later steps go from the last returned value, and higher/lower work even if that value
		// was removed from the set.
		currentValue = value;
		return value;
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException("This iterator does not support removal");
	}
}
