/*
 * Lets one ExtractorsFactory implementation supply the extractor array for any of fifteen
 * container formats. The case number fixed at construction picks which static creator
 * createExtractors calls, and every later call goes to that same creator.
 */
package app.extractors;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;
import com.google.android.exoplayer2.extractor.flv.FlvExtractor;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.extractor.ogg.OggExtractor;
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor;
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor;
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;
import com.google.android.exoplayer2.extractor.ts.PsExtractor;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;

/** Creates the extractors of one container format, chosen by caseIndex. */
public final class DefaultExtractorsFactory2 implements ExtractorsFactory {
    /**
     * 0 through 13 map to named formats; any other value, negatives included, gives the Matroska
     * branch.
     */
    public final int caseIndex;

    public DefaultExtractorsFactory2(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Extractor[] createExtractors() {
        // The choice depends only on caseIndex and never on the data being read, so a factory
        // built for one format never offers another.
        switch (this.caseIndex) {
            case 0:
                return Mp3Extractor.a();
            case 1:
                return FragmentedMp4Extractor.a();
            case 2:
                // This case calls b, while every other extractor class here is reached through a.
                return Mp4Extractor.b();
            case 3:
                return OggExtractor.a();
            case 4:
                return Ac3Extractor.a();
            case 5:
                return Ac4Extractor.a();
            case 6:
                return AdtsExtractor.a();
            case 7:
                return PsExtractor.a();
            case 8:
                return TsExtractor.a();
            case 9:
                return WavExtractor.a();
            case 10:
                // Case 10 calls a static method on the ExtractorsFactory interface itself rather
                // than on an extractor class.
                return ExtractorsFactory.a();
            case 11:
                return AmrExtractor.a();
            case 12:
                return FlacExtractor.a();
            case 13:
                return FlvExtractor.a();
            default:
                return MatroskaExtractor.a();
        }
    }
}
