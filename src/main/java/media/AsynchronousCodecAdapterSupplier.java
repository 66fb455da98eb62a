/*
 * Supplies an object from AsynchronousMediaCodecAdapter.Factory on each get. Kind 0 routes the
 * stored int to Factory.b and every other kind routes it to Factory.a, so repeated calls repeat
 * the same static call with the same int.
 */
package media;

import androidx.media3.exoplayer.mediacodec.AsynchronousMediaCodecAdapter;

import com.google.common.base.Supplier;

public final class AsynchronousCodecAdapterSupplier implements Supplier  {
    

    public AsynchronousCodecAdapterSupplier(int placeholder, int kind) {
        this.kind = kind;
        this.placeholder = placeholder;
    }

    @Override
    public Object get() {
        switch (kind){
            case 0:
                return AsynchronousMediaCodecAdapter.Factory.b(placeholder);
            default:
                return AsynchronousMediaCodecAdapter.Factory.a(placeholder);
        }
    }
    
    public final int kind;
    public final int placeholder;
    
}
