/*
 * Collects subtitle cue results into a shared Guava list builder, acting as a consumer for two
 * media libraries' cue types with the constructor's integer deciding which one is expected.
 */
package cues;

import com.google.common.collect.ImmutableList;

import io.bidmachine.media3.common.util.Consumer;
import io.bidmachine.media3.extractor.text.CuesWithTiming;

public final class CuesCollector implements Consumer, androidx.media3.common.util.Consumer {
    public final int kind;
    public final ImmutableList.Builder builder;

    public CuesCollector(ImmutableList.Builder builder, int i) {
        this.kind = i;
        this.builder = builder;
    }

    @Override
    public final void accept(Object cues) {
        // Kind 0 casts to the io.bidmachine CuesWithTiming; any other kind casts to the androidx
        // type, so an object of the other type throws ClassCastException.
        switch (this.kind) {
            case 0:
                this.builder.add((CuesWithTiming) cues);
                return;
            default:
                this.builder.add((androidx.media3.extractor.text.CuesWithTiming) cues);
                return;
        }
    }
}
