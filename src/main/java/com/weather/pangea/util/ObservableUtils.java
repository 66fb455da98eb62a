/*
 * Builds an RxJava Observable that emits integers counting down from a start value. The public
 * method rejects negative counts and uses the library's empty and single-item observables for
 * counts of zero and one. For negative starts it checks in long arithmetic that the countdown will
 * not pass the int minimum. It then hands off to a private helper that emits the values in a loop.
 */
package com.weather.pangea.util;

import com.weather.pangea.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ObservableUtils {

  private ObservableUtils() {
    // utility class
  }

  private static Observable<Integer> createDecreasingRangeObserver(
      final int start, final int count) {
    return Observable.create(
        new ObservableOnSubscribe<Integer>() {
          @Override
          public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
            // The bound start - count is exclusive, so start 5 with count 3 emits 5, 4, 3.
            for (int i = start; i > start - count; --i) {
              // Values are only sent while the subscriber has not disposed.
              if (!emitter.isDisposed()) {
                emitter.onNext(i);
              }
            }
            emitter.onComplete();
          }
        });
  }

  /**
   * Creates an observable which will send decreasing integers into the subscriber.
   *
   * @param start the starting value
   * @param count the number of integers to send
   */
  public static Observable<Integer> decreasingRange(final int start, final int count) {
    Preconditions.checkArgument(count >= 0, "count >= 0 required but it was " + count);
    if (count == 0) {
      return Observable.empty();
    } else if (count == 1) {
      return Observable.just(start);
    } else {
      // A non-negative start cannot underflow, since count is at most Integer.MAX_VALUE.
      if (start >= 0) {
        return createDecreasingRangeObserver(start, count);
      }
      // Widened to long so the subtraction itself cannot wrap; start -10 with count 5 gives -15.
      long valueAtEnd = ((long) start) - count;
      if (valueAtEnd < Integer.MIN_VALUE) {
        throw new IllegalArgumentException("Integer overflow");
      } else {
        return createDecreasingRangeObserver(start, count);
      }
    }
  }

}
