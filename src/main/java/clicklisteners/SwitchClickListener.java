/*
 * Routes a view click to a static handler picked by kind, passing it the captured target and the
 * clicked view, so one listener class serves many unrelated views. The target is cast only when a
 * click arrives, so it must already have the type its kind expects, or the click fails with a
 * ClassCastException.
 */
package clicklisteners;

import android.view.View;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.inmobi.media.Ao;
import com.inmobi.media.Bo;
import com.inmobi.media.Z3;
import com.inmobi.media.l4_2;
import com.mapbox.maps.plugin.compass.CompassViewImpl;
import com.moloco.sdk.internal.w;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.q_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.u_2;
import com.taboola.android.explore_more.ExploreMoreBottomSheetDialogFragment;
import com.vungle.ads.NativeAd;
import com.vungle.ads.internal.n1;
import com.vungle.ads.internal.ui.view.k_2;
import com.vungle.ads.internal.ui.view.m_2;

import io.bidmachine.media3.ui.PlayerControlView;
import io.bidmachine.nativead.view.VideoPlayerActivity;
import io.bidmachine.rendering.internal.view.privacy.b;

// Forwards a click to one of several handlers, chosen by kind.
public final class SwitchClickListener implements View.OnClickListener {
    /**
     * Values 0 to 15 have their own branch, and 16 or any other value reaches the
     * VideoPlayerActivity handler in the default branch.
     */
    public final int kind;
    public final Object target;

    public SwitchClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                b.c((b) this.target, view);
                break;
            case 1:
                MaterialDatePicker.b((MaterialDatePicker) this.target, view);
                break;
            case 2:
                w.a((w) this.target, view);
                break;
            case 3:
                // Written with its full package name because the simple name b already refers to
                // the imported privacy class used in case 0.
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.b.a((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.b) this.target, view);
                break;
            case 4:
                q_2.a((q_2) this.target, view);
                break;
            case 5:
                u_2.a((u_2) this.target, view);
                break;
            case 6:
                ExploreMoreBottomSheetDialogFragment.c((ExploreMoreBottomSheetDialogFragment) this.target, view);
                break;
            case 7:
                NativeAd.a((NativeAd) this.target, view);
                break;
            case 8:
                // The target is cast to Bo, yet the handler is the static method on Ao. Case 12
                // splits the same way: an n1 target goes to k_2.a.
                Ao.a((Bo) this.target, view);
                break;
            case 9:
                Z3.a((Z3) this.target, view);
                break;
            case 10:
                l4_2.a((l4_2) this.target, view);
                break;
            case 11:
                // StyledPlayerControlView here and PlayerControlView in case 15 are distinct
                // classes, so a target built for one kind cannot be reused with the other.
                StyledPlayerControlView.b((StyledPlayerControlView) this.target, view);
                break;
            case 12:
                k_2.a((n1) this.target, view);
                break;
            case 13:
                m_2.a((m_2) this.target, view);
                break;
            case 14:
                CompassViewImpl.a((CompassViewImpl) this.target, view);
                break;
            case 15:
                PlayerControlView.b((PlayerControlView) this.target, view);
                break;
            default:
                VideoPlayerActivity.c((VideoPlayerActivity) this.target, view);
                break;
        }
    }
}
