/*
 * Provides a lazy filtered view of another Iterable: each iterator pulls from a fresh iterator of
 * the wrapped iterable and yields only elements the predicate accepts, testing them on demand
 * rather than copying. The filtered iterator holds the next accepted element ahead of time,
 * computed when it is created and after every next, and null in that slot marks the end.
 */
package com.weather.pangea.util;

import com.weather.pangea.internal.Preconditions;

import java.util.Iterator;
import java.util.NoSuchElementException;

class FilteredIterable<ValueT> implements Iterable<ValueT> {
    private final Predicate<? super ValueT> predicate;
    private final Iterable<? extends ValueT> wrappedIterable;

    FilteredIterable(final Iterable<? extends ValueT> wrappedIterable,
        final Predicate<? super ValueT> predicate) {
        this.wrappedIterable = Preconditions.checkNotNull(wrappedIterable, "wrappedIterable cannot be null");
        this.predicate = Preconditions.checkNotNull(predicate, "predicate cannot be null");
    }
    
    @Override
    public Iterator<ValueT> iterator() {
        return new FilteredIterator<ValueT>(wrappedIterable.iterator(), predicate);
    }
    
    private static class FilteredIterator<ValueT> implements Iterator<ValueT> {
        private final Iterator<? extends ValueT> iterator;
        private final Predicate<? super ValueT> predicate;
        private ValueT nextValue;
        
        FilteredIterator(final Iterator<? extends ValueT> iterator, final Predicate<? super ValueT> predicate) {
            this.iterator = iterator;
            this.predicate = predicate;
            // Looks ahead immediately, so creating the iterator already consumes the wrapped
            // iterator up to the first accepted element and runs the predicate on those elements.
            nextValue = computeNext();
        }
        
        /**
         * @return next element that satisfies predicate or null if no such element exists
         */
        private ValueT computeNext() {
            while (iterator.hasNext()) {
                final ValueT next = iterator.next();
                if (predicate.test(next)) {
                    return next;
                }
            }
            // Null signals exhaustion, so an accepted element that is itself null also ends
            // iteration.
            return null;
        }

        @Override
        public boolean hasNext() {
            return nextValue != null;
        }

        @Override
        public ValueT next() {
            final ValueT value = nextValue;
            if (value == null) {
                throw new NoSuchElementException("Iterator is at end");
            }
            
            // Advances to the following match before returning, keeping nextValue one accepted
            // element ahead.
            nextValue = computeNext();
            return value;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("Deletion from filtered iterator not supported");
        }
        
    }
}
