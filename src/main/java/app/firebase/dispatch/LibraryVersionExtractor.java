/*
 * Supplies a version string for a Context by picking one of three static FirebaseCommonRegistrar
 * lookups, using the kind fixed at construction.
 */
package app.firebase.dispatch;

import android.content.Context;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;

public final class LibraryVersionExtractor implements LibraryVersionComponent.VersionExtractor {
    public final int kind;

    public LibraryVersionExtractor(int kind) {
        this.kind = kind;
    }

    @Override
    public final String extract(Object context) {
        // Kind 0 calls b, 1 calls d, and any other value, including negatives, falls to a; the
        // argument must be a Context or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                return FirebaseCommonRegistrar.b((Context) context);
            case 1:
                return FirebaseCommonRegistrar.d((Context) context);
            default:
                return FirebaseCommonRegistrar.a((Context) context);
        }
    }
}
