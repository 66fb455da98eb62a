/*
 * Packs a Map and a t value into a Runnable that later hands both to one of two ConfigManager.a
 * overloads; the constructor used fixes the selector, and so the argument order run() uses.
 */
package app.ads.tasks;

import com.vungle.ads.internal.ConfigManager;
import com.vungle.ads.internal.downloader.t;

import java.util.Map;

public final class ConfigRunnable
  implements Runnable
{
  // Chooses which captured call run() performs.
  public final int selector;
  public final t downloader;
  public final Map params;

  public ConfigRunnable(t downloader, Map params)
  {
    selector = 0;
    this.downloader = downloader;
    this.params = params;
  }

  @Override
  public final void run()
  {
    switch (selector)
    {
    case 0:
      ConfigManager.a(downloader, params);
      return;
    }
    // Only the (Map, t) constructor sets selector 1, the one value that reaches this line.
    ConfigManager.a(params, downloader);
  }

  public ConfigRunnable(Map params, t downloader)
  {
    selector = 1;
    this.params = params;
    this.downloader = downloader;
  }
}
