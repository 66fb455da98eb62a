/*
 * Lets two owner types share one pre-draw listener class: the selector decides whether owner is
 * cast to b1 or to CreativeVisibilityTracker, and that type's static handler supplies onPreDraw's
 * result.
 */
package app.ads.tasks;

import android.view.ViewTreeObserver;

import com.vungle.ads.internal.b1;

import org.prebid.mobile.rendering.models.CreativeVisibilityTracker;

public final class PreDrawDispatcher
  implements ViewTreeObserver.OnPreDrawListener
{
  // Chooses which owner type handles the pre-draw callback.
  public final int selector;
  public final Object owner;

  public PreDrawDispatcher(Object owner, int selector)
  {
    this.selector = selector;
    this.owner = owner;
  }

  @Override
  public final boolean onPreDraw()
  {
    switch (selector)
    {
    case 0:
      return b1.a((b1)owner);
    }
    // Any selector but 0 expects a CreativeVisibilityTracker owner; any other owner type throws
    // ClassCastException here.
    return CreativeVisibilityTracker.c((CreativeVisibilityTracker)owner);
  }
}
