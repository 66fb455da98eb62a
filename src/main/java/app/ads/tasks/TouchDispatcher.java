/*
 * Lets two owner types share one touch listener class: the selector decides whether owner is cast
 * to n1_2 or to j_2, and that type's static handler gets the view and the event and returns
 * whether the touch is consumed.
 */
package app.ads.tasks;

import android.view.MotionEvent;
import android.view.View;

import com.vungle.ads.internal.n1_2;
import com.vungle.ads.internal.ui.view.j_2;

public final class TouchDispatcher
  implements View.OnTouchListener
{
  // Chooses which owner type handles the touch event.
  public final int selector;
  public final Object owner;

  public TouchDispatcher(Object owner, int selector)
  {
    this.selector = selector;
    this.owner = owner;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    switch (selector)
    {
    case 0:
      return n1_2.a((n1_2)owner, view, event);
    }
    return j_2.a((j_2)owner, view, event);
  }
}
