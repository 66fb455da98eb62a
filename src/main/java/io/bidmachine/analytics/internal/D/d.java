/*
 * Builds an OS log batch from stored text: the request must be one specific subtype, whose key
 * opens an input stream from the log store, each line is parsed, and the parsable lines become
 * OSLog records serialized into a BytesValue. A missing stream and a stream with no parsable lines
 * both end in FileNotFoundException.
 */
package io.bidmachine.analytics.internal.D;

import com.explorestack.protobuf.BytesValue;

import io.bidmachine.protobuf.sdk.OSLog;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;

public final class d implements io.bidmachine.analytics.internal.C.a_2.a_3 {

    private final io.bidmachine.analytics.internal.t.e_2 a;
    /**
     * A line parser is created per instance; lines it cannot parse come back as null and are
     * skipped.
     */
    private final io.bidmachine.analytics.internal.t.a_2 b;

    public d(io.bidmachine.analytics.internal.t.e_2 logStore) {
        this.a = logStore;
        this.b = new io.bidmachine.analytics.internal.t.a_2();
    }

    @Override
    public BytesValue a(io.bidmachine.analytics.internal.g.e_2.a_2 batchRequest) throws FileNotFoundException, ParseException {
        // Any other request subtype, null included, fails fast with IllegalStateException before
        // the store is touched.
        if (!(batchRequest instanceof io.bidmachine.analytics.internal.g.e_2.a_2.a_3)) {
            throw new IllegalStateException("Check failed.");
        }

        ArrayList records = new ArrayList();

        InputStream inputStream = a.a(((io.bidmachine.analytics.internal.g.e_2.a_2.a_3) batchRequest).a());
        // A null stream is not an error here; it leaves records empty, and the check below turns
        // that into FileNotFoundException.
        if (inputStream != null) {

            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, Charsets.UTF_8);
            // Text is decoded as UTF-8 through an 8192-character buffer, and lineSequence reads
            // lines lazily, so the whole file is never held in memory at once.
            BufferedReader reader = new BufferedReader(inputStreamReader, 8192);
            try {
                Iterator it = TextStreamsKt.lineSequence(reader).iterator();
                while (it.hasNext()) {
                    io.bidmachine.analytics.internal.t.a_2.b parsedLine = b.a((String) it.next());
                    if (parsedLine != null) {
                        // The parsed timestamp is converted before being set, and every record
                        // gets an empty source string.
                        records.add(OSLog.Record.newBuilder()
                                .setTimestamp(io.bidmachine.analytics.internal.I.d.a(parsedLine.d()))
                                .setTag(parsedLine.c())
                                .setLevel(parsedLine.a())
                                .setMessage(parsedLine.b())
                                .setSource("")
                                .build());
                    }
                }
                Unit unit = Unit.INSTANCE;

            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    // closeFinally closes the reader while keeping the original error primary,
                    // adding any close failure as suppressed.
                    CloseableKt.closeFinally(reader, th);
                }
            }
            // On the normal path the reader is closed here with no pending error.
            CloseableKt.closeFinally(reader, (Throwable) null);
        }

        if (records.isEmpty()) {
            throw new FileNotFoundException("No records found");
        }

        // All records go into one OSLog message, whose protobuf bytes become the returned value.
        return BytesValue.newBuilder().setValue(OSLog.newBuilder().addAllRecords(records).build().toByteString()).build();
    }
}
