/*
 * Wraps one of five FileManager static helpers as a no-argument function bound to a fixed
 * FileManager instance, with the index choosing which helper runs on each invoke.
 */
package app.storage.factories;

import com.moengage.core.internal.storage.FileManager;

import kotlin.jvm.functions.Function0;

public final class FileManagerGetter implements Function0 {

    public final int index;
    public final FileManager manager;

    public FileManagerGetter(FileManager fileManager, int index) {
        this.index = index;
        this.manager = fileManager;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return FileManager.c(this.manager);
            case 1:
                return FileManager.a(this.manager);
            case 2:
                return FileManager.f(this.manager);
            case 3:
                return FileManager.e(this.manager);
            // Index 4 and any index outside 0 to 3 end up calling FileManager.b.
            default:
                return FileManager.b(this.manager);
        }
    }
}
