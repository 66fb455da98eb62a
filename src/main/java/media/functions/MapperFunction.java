/*
 * Acts as a Guava Function whose apply() forwards its input to a method on a target chosen at
 * construction. That method is modifyTrack on one of three FragmentedMp4Extractor classes, or
 * escape on an Escaper. The selector must match the target's real type, because each branch casts
 * the target without checking it.
 */
package media.functions;

import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Track;
import com.google.common.base.Function;
import com.google.common.escape.Escaper;

public final class MapperFunction implements Function {
    // Picks which call apply() makes on the target.
    public final int selector;
    public final Object target;

    public MapperFunction(Object object, int selector) {
        this.selector = selector;
        this.target = object;
    }

    @Override
    public final Object apply(Object object) {
        // Selectors 0 to 2 return inside the switch. Any other value, such as 3 or 9, falls
        // through to the androidx.media3 extractor, so a target of another type fails that cast.
        switch (this.selector) {
            case 0: {
                return ((FragmentedMp4Extractor) this.target).modifyTrack((Track) object);
            }
            case 1: {
                return ((Escaper) this.target).escape((String) object);
            }
            case 2: {
                return ((io.bidmachine.media3.extractor.mp4.FragmentedMp4Extractor) this.target)
                        .modifyTrack((io.bidmachine.media3.extractor.mp4.Track) object);
            }
        }
        return ((androidx.media3.extractor.mp4.FragmentedMp4Extractor) this.target)
                .modifyTrack((androidx.media3.extractor.mp4.Track) object);
    }

}
