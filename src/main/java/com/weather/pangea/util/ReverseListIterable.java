/*
 * Lets a for-each loop walk a list from its last element to its first. It does this by opening a
 * ListIterator at the end of the list and stepping backwards.
 */
package com.weather.pangea.util;

import com.weather.pangea.internal.Preconditions;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * An iterable for a list which iterates in reverse order.
 *
 * @param <Type> the object type
 */
public class ReverseListIterable<Type> implements Iterable<Type> {

  private static class ReverseIterator<Type> implements Iterator<Type> {

    private final ListIterator<? extends Type> iterator;

    ReverseIterator(ListIterator<? extends Type> iterator) {
      this.iterator = iterator;
    }

    @Override
    public boolean hasNext() {
      // Forward iteration maps onto hasPrevious and previous of the underlying iterator.
      return iterator.hasPrevious();
    }

    @Override
    public Type next() {
      return iterator.previous();
    }

    @Override
    public void remove() {
      // Removes the element last returned from the wrapped list itself.
      iterator.remove();
    }
  }

  private final List<? extends Type> list;

  public ReverseListIterable(List<? extends Type> list) {
    this.list = Preconditions.checkNotNull(list, "list cannot be null");
  }

  @Override
  public Iterator<Type> iterator() {
    // Index size puts the cursor after the last element; an empty list gives an iterator with
    // nothing to return.
    return new ReverseIterator<>(list.listIterator(list.size()));
  }

}
