/*
 * Turns a boolean static helper into a Function1 over a single element, with the collection fixed
 * at construction. The result is boxed as a Boolean to fit Function1's Object return type.
 */
package ui.collections.persistent;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.AbstractPersistentList;
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.PersistentVectorBuilder;

import java.util.Collection;

import kotlin.jvm.functions.Function1;

/**
 * Function1 that passes the captured collection and the given element to
 * AbstractPersistentList.b() or PersistentVectorBuilder.a() and returns the
 * boxed boolean result.
 */
public final class PersistentCollectionContainsFunction implements Function1 {
    /**
     * Passed unchanged as the first argument to both helpers, alongside the element given to
     * invoke.
     */
    public final Collection collection;

    public final int selector;

    public PersistentCollectionContainsFunction(Collection collection, int selector) {
        this.selector = selector;
        this.collection = collection;
    }

    @Override
    public Object invoke(Object obj) {
        // Selector 0 uses AbstractPersistentList.b and every other value uses
        // PersistentVectorBuilder.a. obj is never cast here, so any element type, null included,
        // reaches the helper as it is.
        switch(this.selector) {
            case 0: 
                return Boolean.valueOf(AbstractPersistentList.b(this.collection, obj));
            default:
                return Boolean.valueOf(PersistentVectorBuilder.a(this.collection, obj));                  
        }
    }
}
