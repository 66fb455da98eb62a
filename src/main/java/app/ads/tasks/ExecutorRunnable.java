/*
 * Wraps a j_2 value in a Runnable that calls one of four static methods on it, picked by the
 * selector the caller supplies at construction.
 */
package app.ads.tasks;

import com.vungle.ads.internal.AnalyticsClient;
import com.vungle.ads.internal.executor.j_2;

public final class ExecutorRunnable
  implements Runnable
{
  // Chooses which captured call run() performs.
  public final int selector;
  public final j_2 staticTask;

  public ExecutorRunnable(j_2 staticTask, int selector)
  {
    this.selector = selector;
    this.staticTask = staticTask;
  }

  @Override
  public final void run() {
    switch (this.selector)
    {
    case 0:
      AnalyticsClient.a(this.staticTask);
      return;
    case 1:
      j_2.c(this.staticTask);
      return;
    case 2:
      j_2.a(this.staticTask);
      return;
    }
    // Every selector other than 0, 1 and 2, negatives included, ends here.
    j_2.b(this.staticTask);
  }
}
