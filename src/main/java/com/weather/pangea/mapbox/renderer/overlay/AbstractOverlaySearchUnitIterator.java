/*
 * Wraps a one-at-a-time supplier as a standard Iterator. Subclasses return units from getNext and
 * return null once they run out. One fetched unit is buffered, so hasNext can be called any number
 * of times without consuming anything.
 */
package com.weather.pangea.mapbox.renderer.overlay;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.NoSuchElementException;

abstract class AbstractOverlaySearchUnitIterator implements Iterator<OverlaySearchUnit> {

    private OverlaySearchUnit nextSearchUnit;

    @Nullable
    protected abstract OverlaySearchUnit getNext();

    @Override
    public boolean hasNext() {
        // Fetching only when the buffer is empty keeps repeated hasNext calls from skipping units.
        if (nextSearchUnit == null) {
            nextSearchUnit = getNext();
        }

        return nextSearchUnit != null;
    }

    @Override
    @NonNull
    public OverlaySearchUnit next() {
        // The buffered unit is taken and cleared first, so the same unit is never returned twice.
        OverlaySearchUnit nextSearchUnit = this.nextSearchUnit;
        this.nextSearchUnit = null;

        // This covers next being called without a preceding hasNext.
        if (nextSearchUnit == null) {
            nextSearchUnit = getNext();
        }

        if (nextSearchUnit == null) {
            throw new NoSuchElementException("No more overlays to search");
        }

        return nextSearchUnit;
    }
}
