/*
 * Carries one load event's info and media data so that every listener receives the same pair.
 * accept() takes a MediaSourceEventListener and passes it, with the captured dispatcher, info and
 * data, to one of two static dispatcher methods picked by kind. All captured fields are final, so
 * each listener sees identical values.
 */
package events;

import io.bidmachine.media3.common.util.Consumer;
import io.bidmachine.media3.exoplayer.source.LoadEventInfo;
import io.bidmachine.media3.exoplayer.source.MediaLoadData;
import io.bidmachine.media3.exoplayer.source.MediaSourceEventListener;

public final class LoadEventConsumer implements Consumer {
    // Selects which dispatcher call accept() forwards to.
    public final int kind;
    public final MediaSourceEventListener.EventDispatcher dispatcher;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;

    public LoadEventConsumer(MediaSourceEventListener.EventDispatcher eventDispatcher, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int i) {
        this.kind = i;
        this.dispatcher = eventDispatcher;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                LoadEventInfo loadEventInfo = this.loadEventInfo;
                MediaLoadData mediaLoadData = this.mediaLoadData;
                MediaSourceEventListener.EventDispatcher.d(this.dispatcher, loadEventInfo, mediaLoadData, (MediaSourceEventListener) obj);
                return;
            // Any kind other than 0 takes this branch.
            default:
                LoadEventInfo loadEventInfo2 = this.loadEventInfo;
                MediaLoadData mediaLoadData2 = this.mediaLoadData;
                MediaSourceEventListener.EventDispatcher.a(this.dispatcher, loadEventInfo2, mediaLoadData2, (MediaSourceEventListener) obj);
                return;
        }
    }
}
