/*
 * Supplies one touch listener class whose case id picks which static touch handler gets the view
 * and event. The handler's boolean result is returned unchanged, so it decides whether Android
 * treats the touch as consumed.
 */
package com.weather.helios.web;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.lj;
import com.inmobi.media.wd_2;

public final class WebAdTouchListener implements View.OnTouchListener {
    public final int caseId;

    public WebAdTouchListener(int caseId) {
        this.caseId = caseId;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        // Only id 0 and id 1 are matched; any other id uses the default handler.
        switch (this.caseId) {
            case 0:
                return WebAdDeferredRenderKt.interceptTouch(view, event);
            case 1:
                return lj.a(view, event);
            default:
                return wd_2.a(view, event);
        }
    }
}
