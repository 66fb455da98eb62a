/*
 * Zero-argument callback bound to one File. Index 0 passes it to openFileStream, and any other
 * index passes it to deleteFile.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.entry.scan;

import java.io.File;

import kotlin.jvm.functions.Function0;

/** Shared lambda over a {@link File}; {@code index} selects which body runs. */
public final class FileTaskAdapter implements Function0 {
    public final int index;
    /**
     * The same File reaches both branches; nothing here checks that it exists or is non-null.
     */
    public final File file;

    public FileTaskAdapter(File file, int i) {
        this.index = i;
        this.file = file;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return BoardingPassImageCaptureKt.openFileStream(this.file);
            default:
                return BoardingPassImageCaptureKt.deleteFile(this.file);
        }
    }
}
