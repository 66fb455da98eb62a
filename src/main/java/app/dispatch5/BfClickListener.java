/*
 * Sends each click, with the clicked view, to bf.a when the selector is 0 and to bf.b for any
 * other value.
 */
package app.dispatch5;

import com.inmobi.media.bf;

public final class BfClickListener implements android.view.View.OnClickListener {
    public final int selector;
    public final bf target;

    public BfClickListener(bf target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
                switch (selector) {
            case 0: bf.a(this.target, view); return;
            default: bf.b(this.target, view); return;
}
    }
}
