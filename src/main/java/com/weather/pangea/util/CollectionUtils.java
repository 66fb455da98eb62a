package com.weather.pangea.util;

import com.weather.pangea.internal.Preconditions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * Generic static utility methods for Collections.
 */
public final class CollectionUtils {
	private CollectionUtils() { }

	/**
	 * Add some ints to a collection via autoboxing.
	 * @param values the ints to add
	 */
	public static void addIntsToList(final Collection<? super Integer> coll, final int... values) {
		for (final int nextInt : values) {
			coll.add(nextInt);
		}
	}
	
	/**
	 * Returns a shuffled copy of the passed list.  Keeps subsequent elements far apart.
	 * @return a copy of the input list which has interleaved values (i.e. not in ascending order)
	 */
	public static <ValueT> List<ValueT> binaryShuffle(final List<ValueT> input) {
		// Takes the middle element of each range, then splits around it, one layer at a time. For
		// example, [0,1,2,3,4,5,6] gives [3,5,1,6,2,4,0].
		final Queue<List<ValueT>> queue = new LinkedList<List<ValueT>>();
		queue.offer(input);
		final List<ValueT> retVal = new ArrayList<ValueT>(input.size());
		while (!queue.isEmpty()) {
			// Within a layer, all upper halves are queued before all lower halves. This decides
			// the output order.
			final List<List<ValueT>> smallerSetsQueue = new ArrayList<List<ValueT>>(queue.size()/2 + 1);
			final List<List<ValueT>> largerSetsQueue = new ArrayList<List<ValueT>>(queue.size()/2 + 1);
			while (!queue.isEmpty()) {
				final List<ValueT> thisLayer = queue.poll();
				// Empty halves are dropped, so the loop ends once every remaining range is empty.
				// An empty input returns an empty list.
				if (thisLayer.isEmpty()) {
					continue;
				}
				
				final int middleIndex = thisLayer.size()/2; 
				final ValueT middleValue = thisLayer.get(middleIndex);
				retVal.add(middleValue);
				
				// subList returns views into the input, so no elements are copied while splitting.
				largerSetsQueue.add(thisLayer.subList(middleIndex + 1, thisLayer.size()));
				smallerSetsQueue.add(thisLayer.subList(0, middleIndex));
			}
			queue.addAll(largerSetsQueue);
			queue.addAll(smallerSetsQueue);
		}
		return retVal;
	}
	
	/**
	 * Determines whether the passed in collection 'c1' contains the same values as passed in collection 'c2'
	 * in the same order.
	 * @return true if the values of both collections are equal (null-safe)
	 */
	public static boolean containsSame(final Collection<?> c1, final Collection<?> c2) {
		// Order matters: elements are compared pairwise in iteration order. A null collection
		// throws.
		if (c1.size() != c2.size()) {
			return false;
		}
		
		final Iterator<?> i1 = c1.iterator();
		final Iterator<?> i2 = c2.iterator();
		
		while (i1.hasNext()) {
			// The size check above ensures that i2 has as many elements as i1
			final Object o1 = i1.next();
			final Object o2 = i2.next();
			
			if (!ObjectUtils.equalsWithNull(o1, o2)) {
				return false;
			}
		}
		
		return true;
	}

	/**
	 * Find the first object in the collection matching our predicate and return it.
	 * @param <Type> the type of object in the collection
	 * @param coll to be searched
	 * @param predicate to be satisfied
	 * @return first object that satisfies our predicate, else null
	 */
	public static <Type> Type firstOrNull(final Iterable<? extends Type> coll, 
	final Predicate<? super Type> predicate) {
		// null is returned both when nothing matches and when the matching element is itself null.
		for (final Type retVal : coll) {
			if (predicate.test(retVal)) {
				return retVal;
			}
		}
		
		return null;
	}
	
	/**
	 * Perform a binary search on the given sorted {@link List} to find the smallest element greater than or equal
	 * to the passed in objectToFind. Neither the list nor objectToFind may be null.
	 *
	 * @param objectToFind the value we should compare to
	 * @param list of elements sorted in ascending order
	 * @return The smallest element in the list that is greater than or equal to objectToFind, or null if there is
	 * none
	 */
	public static <SearchT, FindT extends Comparable<SearchT>> FindT getElementGreaterThanOrEqual(
		final List<FindT> list, final SearchT objectToFind) {
		Preconditions.checkNotNull(list, "objects cannot be null");
		Preconditions.checkNotNull(objectToFind, "objectToFind cannot be null");
		if (list.isEmpty()) {
			return null;
		}

		final int index = Collections.binarySearch(list, objectToFind);
		// With duplicates, binarySearch may land on any of the equal elements. The list must be
		// sorted ascending or the result is undefined.
		if (index >= 0) {
			// if the index is >= 0, then we found an exact match
			return list.get(index);
		}

		// When binary search cannot find an item, it returns (-(insertion point) - 1)
		// Thus we can easily compute the index that satisfies our greater
		// than requirement
		final int uncomparableIndex = -(index + 1);

		// For example, in [10,20,30], searching 25 gives -3, so the insertion point is 2 and 30 is
		// returned. Searching 35 gives insertion point 3, which equals the size, so null is
		// returned.
		if (uncomparableIndex >= list.size()) {
			// our insertion point is after the last element, so we cannot find a greater than
			// or equal index
			return null;
		}

		return list.get(uncomparableIndex);
	}
	
	/**
	 * Perform a binary search on the given sorted {@link List} to find the largest element less than or equal
	 * to the passed in objectToFind. Neither the list nor objectToFind may be null.
	 * 
	 * @param objectToFind the value we should compare to
	 * @param list of elements sorted in ascending order
	 * @return The largest element in the list that is less than or equal to objectToFind, or null if there is none
	 */
	public static <SearchT, FindT extends Comparable<SearchT>> FindT getElementLessThanOrEqual(
		final List<FindT> list, final SearchT objectToFind) {
		Preconditions.checkNotNull(list, "objects cannot be null");
		Preconditions.checkNotNull(objectToFind, "objectToFind cannot be null");
		if (list.isEmpty()) {
			return null;
		}
		
		final int index = Collections.binarySearch(list, objectToFind);
		if (index >= 0) {
			// if the index is >= 0, then we found an exact match
			return list.get(index);
		}
		
		// When binary search cannot find an item, it returns (-(insertion point) - 1)
		// enough information to compute the previous location
		final int inverseInsertionPoint = -(index + 1);
		// For example, in [10,20,30], searching 25 gives insertion point 2, so 20 is returned.
		// Searching 5 gives 0, so null is returned.
		if (inverseInsertionPoint == 0) {
			// every element in the list is greater than objectToFind
			return null;
		}

		// anything before the insertion point is less than objectToFind
		return list.get(inverseInsertionPoint - 1);
	}

	/**
	 * @param objects which to group
	 * @param keyFunct function that returns the key to use for grouping
	 * @return map whose values are lists of the objects that match the key, and whose keys are the result of keyFunct
	 */
	public static <KeyT, ValueT> Map<KeyT, List<ValueT>> groupBy(final Iterable<ValueT> objects,
		final Function<? super ValueT, ? extends KeyT> keyFunct) {
		// HashMap keeps no key order and accepts a null key. Each list keeps the input order of
		// its objects.
		final Map<KeyT, List<ValueT>> retVal = new HashMap<>();
		for (final ValueT object : objects) {
			final KeyT key = keyFunct.apply(object);
			List<ValueT> cur = retVal.get(key);
			if (cur == null) {
				// this key does not exist for mapping, so create the list and put the object in
				cur = new ArrayList<ValueT>();
				retVal.put(key, cur);
			}
			cur.add(object);
		}
		return retVal;
	}
	
	/**
	 * Interleave several lists together to create a mix of values. Keeps the original ordering for each of the 
	 * lists, but alternates the values at the same index of each list in the output.
	 * 
	 * For example, interleave([a,b,c],[1,2,3],[A,B]) yields [a,1,A,b,2,B,c,3]
	 * 
	 * @param <Type> type value of the lists
	 * @param manyLists which to interlace
	 * @return a list that contains all of the lists passed in and the elements from the same index are adjacent to 
	 * each other
	 */
	public static <Type> List<Type> interleave(final Iterable<? extends List<? extends Type>> manyLists) {
		final List<Type> retval = new ArrayList<Type>();
		int iteration = 0;
		// manyLists is iterated once per round, so it must be re-iterable. A one-shot iterable
		// would stop after the first round. Empty input gives an empty list.
		while(true) {
			boolean addedValue = false;
			for (final List<? extends Type> list : manyLists) {
				if (list.size() > iteration) {
					final Type value = list.get(iteration);
					retval.add(value);
					addedValue = true;
				}
			}
			if (!addedValue) {
				break;
			}
			iteration++;
		}
		return retval;
	}
	
	/**
	 * Create a lazy filtered collection of the input collection 'unfiltered' that wraps the iterator of the unfiltered
	 * collection
	 * @param <Type> type of object returned
	 * @param unfiltered to filter
	 * @param predicate to filter elements from 'unfiltered'
	 * @return Collection that lazily filters the input collection 'unfiltered'
	 */
	public static <Type> Iterable<Type> lazyFilter(final Iterable<? extends Type> unfiltered,
		final Predicate<? super Type> predicate) {
		return new FilteredIterable<Type>(unfiltered, predicate);
	}
	
	/**
	 * Lazily map an iterable to another iterable using a function.  The function is applied when the next
	 * method is called on the resulting iterable.
	 * @param iterable input
	 * @param transformer function to apply to each object in the input list
	 * @return iterable of objects
	 */
	public static <InputT, OutputT> Iterable<OutputT> lazyMap(final Iterable<? extends InputT> iterable, 
	final NullableFunction<? super InputT, ? extends OutputT> transformer) {
		// Each iterator() call starts a new pass over the input, and transformer runs again on
		// every next.
		return new Iterable<OutputT>() {
			@Override
			public Iterator<OutputT> iterator() {
				return new Iterator<OutputT>() {
					/** 
					 * delegate iterator to use
					 */
					private final Iterator<? extends InputT> mInputIterator = iterable.iterator();
					
					@Override
					public boolean hasNext() {
						return mInputIterator.hasNext();
					}
					
					@Override
					public OutputT next() {
						return transformer.apply(mInputIterator.next());
					}
					
					@Override
					public void remove() {
						throw new UnsupportedOperationException("Unable to remove from lazy collection");
					}
				};
			}
		};
	}
	
	/**
	 * Apply a transform function to each object in a collection and create a new List with the new objects
	 * @param objectsToTransform - Objects to apply a function on
	 * @param transformer - function interface
	 * @return new List of the transformed objects
	 */
	public static <InputT, OutputT> List<OutputT> mapList(final Collection<? extends InputT> objectsToTransform,
		final NullableFunction<? super InputT, ? extends OutputT> transformer) {
		final List<OutputT> retval = new ArrayList<>(objectsToTransform.size());
		for (final InputT objectToTransform :  objectsToTransform) {
			retval.add(transformer.apply(objectToTransform));
		}
		return retval;
	}

	/**
	 * @return an int array from collection of Numbers. Make sure data contained by collection doesn't overflow.
	 */
	public static int[] toIntArray(final Collection<? extends Number> numbers) {
		final int[] result = new int[numbers.size()];
		int i = 0;
		
		final Iterator<? extends Number> iterator = numbers.iterator();
		while (iterator.hasNext()) {
			// intValue narrows without checks. For example, 3000000000L becomes -1294967296 and
			// 2.9 becomes 2.
			result[i] = iterator.next().intValue();
			i++;
		}
		
		return result;
	}
}
