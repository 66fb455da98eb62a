/*
 * Packs one captured object and an integer selector into a single Function0, so many different
 * no-argument callbacks can share one class. invoke() switches on kind, casts target to the type
 * that branch expects, passes it to one static method and returns that method's result. Both
 * fields are set once in the constructor and never change, so a given instance always takes the
 * same branch on every call.
 */
package app.ui;

import androidx.compose.animation.core.AnimationState;
import androidx.compose.animation.core.SuspendAnimationKt;
import androidx.compose.animation.core.Transition;
import androidx.compose.foundation.AbstractClickableNode;
import androidx.compose.material3.SliderState;
import androidx.room.coroutines.AndroidSQLiteDriverConnectionPool;

import com.inmobi.media.C0;
import com.inmobi.media.Ee;
import com.inmobi.media.Fa;
import com.inmobi.media.H1;
import com.inmobi.media.Id;
import com.inmobi.media.J3;
import com.inmobi.media.N0;
import com.inmobi.media.Ol;
import com.inmobi.media.V2;
import com.inmobi.media.bc_2;
import com.inmobi.media.fe_2;
import com.inmobi.media.gq;
import com.inmobi.media.ib_2;
import com.inmobi.media.kp;
import com.inmobi.media.s3;
import com.inmobi.media.t2_2;
import com.inmobi.media.w6;
import com.inmobi.media.wi_2;
import com.inmobi.media.xi_2;
import com.moengage.cards.core.MoECardHelper;
import com.moengage.cards.core.listener.CardAvailableListener;
import com.moengage.cards.core.listener.SyncCompleteListener;
import com.moengage.core.internal.model.data.ReportPayload;
import com.moengage.core.internal.repository.CoreRepository;
import com.moengage.geofence.internal.repository.GeofenceRepository;
import com.moengage.inapp.internal.widgets.ratingbar.MoECustomRatingBar;
import com.moengage.platform.internal.network.RestClient;
import com.moengage.sdk.debugger.internal.viewmodel.DebuggerViewModelFactory;
import com.moengage.trigger.evaluator.internal.ModuleCacheManager;

import io.bidmachine.iab.mraid.MraidActivity;

import kotlin.jvm.functions.Function0;

public final class TaggedFunction0 implements Function0 {
    /**
     * Selects the branch in invoke(). Values 0 to 28 map to listed cases. Any other value,
     * including a negative one, falls to the default branch, which treats target as a RestClient.
     */
    public final int kind;
    /**
     * The captured argument handed to the selected static method. Its runtime type must match the
     * cast for kind, or invoke() throws ClassCastException. A null target passes the cast and
     * reaches the called method as null.
     */
    public final Object target;

    public TaggedFunction0(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // The pairing of kind and target type is kept only by whoever constructs the instance;
        // nothing here checks it before casting.
        switch (kind) {
            case 0:
                return SliderState.a((SliderState) target);
            case 1:
                return AndroidSQLiteDriverConnectionPool.a((AndroidSQLiteDriverConnectionPool) target);
            case 2:
                return MoECustomRatingBar.a((MoECustomRatingBar) target);
            case 3:
                return C0.b((C0) target);
            case 4:
                return Ee.a((Ee) target);
            case 5:
                return H1.a((H1) target);
            case 6:
                return Id.a((Id) target);
            case 7:
                // The cast type differs from the class of the called method here: target must be
                // an s3, which is handed to J3.b.
                return J3.b((s3) target);
            case 8:
                return N0.a((N0) target);
            case 9:
                // Likewise, target is cast to Fa and passed to Ol.a.
                return Ol.a((Fa) target);
            case 10:
                return V2.a((V2) target);
            case 11:
                return bc_2.a((bc_2) target);
            case 12:
                return fe_2.a((fe_2) target);
            case 13:
                return gq.a((gq) target);
            case 14:
                return ib_2.d((ib_2) target);
            case 15:
                return kp.a((kp) target);
            case 16:
                return t2_2.e((t2_2) target);
            case 17:
                return w6.a((w6) target);
            case 18:
                // Target is cast to wi_2 but the static method lives on xi_2.
                return xi_2.b((wi_2) target);
            case 19:
                return DebuggerViewModelFactory.a((DebuggerViewModelFactory) target);
            case 20:
                return ModuleCacheManager.l((ModuleCacheManager) target);
            case 21:
                // Target is cast to Exception here, so for this kind the captured value is an
                // exception rather than an owning object.
                return MraidActivity.d((Exception) target);
            case 22:
                return SuspendAnimationKt.i((AnimationState) target);
            case 23:
                return Transition.c((Transition) target);
            case 24:
                return MoECardHelper.a((CardAvailableListener) target);
            case 25:
                return MoECardHelper.b((SyncCompleteListener) target);
            case 26:
                return GeofenceRepository.a((GeofenceRepository) target);
            case 27:
                return AbstractClickableNode.a((AbstractClickableNode) target);
            case 28:
                // Target must be a ReportPayload, which is passed to a static method of
                // CoreRepository.
                return CoreRepository.k((ReportPayload) target);
            // Reached by every kind outside 0 to 28. For example, both 29 and -1 end up calling
            // RestClient.a.
            default:
                return RestClient.a((RestClient) target);
        }
    }
}
