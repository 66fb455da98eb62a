package com.weather.pangea.util.internal;

import android.util.Pair;

import androidx.annotation.RestrictTo;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class WeakLoadingCache <KeyT, ValueT> {

  /**
   * Holds the key weakly and the value strongly, so the value can still be disposed after the key
   * is collected.
   */
  static class DisposingReference<KeyT, ValueT> extends WeakReference<KeyT> {
    final ValueT value;
    /**
     * Stops a value being disposed twice, e.g. by purge and then destroy.
     */
    boolean disposed;

    DisposingReference(KeyT key, ValueT value, ReferenceQueue<KeyT> refQueue) {
      super(key, refQueue);
      this.value = value;
    }

  }

  /**
   * Entries reference their keys only weakly, so the map never keeps a key alive by itself.
   */
  private final Map<KeyT, DisposingReference<KeyT, ValueT>> map = new WeakHashMap<>();
  /**
   * References to collected keys are queued here, and purge disposes their values.
   */
  private final ReferenceQueue<KeyT> queue = new ReferenceQueue<>();

  /**
   * Drops queued references without disposing their values; only reset uses this.
   */
  private void clearQueue() {
    while (queue.poll() != null) {
      // drain the queue
    }
  }

  private void dispose(DisposingReference<KeyT, ValueT> ref) {
    if (!ref.disposed) {
      dispose(ref.value);
      ref.disposed = true;
    }
  }

  @SuppressWarnings("unchecked")
  private void purge() {
    while (true) {
      DisposingReference<KeyT, ValueT> ref
          = (DisposingReference<KeyT, ValueT>) this.queue.poll();
      if (ref != null) {
        dispose(ref);
      } else {
        break;
      }
    }
  }

  /** This should be called prior to the cache being emptied. */
  public void destroy() {
    // Disposes from a strong copy so the weak map cannot drop entries while values are being
    // disposed.
    Map<KeyT, DisposingReference<KeyT, ValueT>> map =
        new HashMap<KeyT, DisposingReference<KeyT, ValueT>>(this.map);
    purge();
    for (DisposingReference<KeyT, ValueT> ref : map.values()) {
      dispose(ref);
    }
    this.map.clear();
  }

  /** Does no locking. **/
  protected abstract void dispose(ValueT value);

  /** Returns a map of keys and values, which were valid at the time of the call. **/
  public Map<KeyT, ValueT> getMap() {
    Map<KeyT, ValueT> result = new HashMap<KeyT, ValueT>(this.map.size());
    for (DisposingReference<KeyT, ValueT> ref : this.map.values()) {
      // Entries whose key was already collected are left out.
      KeyT key = ref.get();
      if (key != null) {
        result.put(key, ref.value);
      }
    }
    return result;
  }

  /**
   * Every call to getOrLoad(KeyT) must retain the returned key until the value has been used.
   *
   * <p>The key must be used to ensure the entry doesn't get removed from the map prematurely.
   */
  public Pair<KeyT, ValueT> getOrLoad(KeyT key) {
    // Disposes the values of collected keys before anything new is loaded.
    purge();
    DisposingReference<KeyT, ValueT> ref = this.map.get(key);
    // The entry can outlive its collected key; that counts as a miss.
    KeyT resultKey = ref == null ? null : ref.get();
    ValueT result = ref == null ? null : ref.value;
    // A hit depends only on the key, so a cached null value is returned without reloading.
    if (resultKey == null) {
      result = loadData(key);
      this.map.put(key, new DisposingReference<KeyT, ValueT>(key, result, queue));
      resultKey = key;
    }
    // Returning the stored key lets the caller hold it strongly, which keeps the entry alive while
    // the value is used.
    return new Pair<KeyT, ValueT>(resultKey, result);
  }

  /** Loads the value for the given key. **/
  protected abstract ValueT loadData(KeyT key);

  /** This should be called after the cache has been disposed. */
  public void reset() {
    for (DisposingReference<KeyT, ValueT> ref : this.map.values()) {
      // Marked disposed without calling dispose, so queued references to these keys dispose
      // nothing later.
      ref.disposed = true;
    }
    this.map.clear();
    clearQueue();
  }

}
