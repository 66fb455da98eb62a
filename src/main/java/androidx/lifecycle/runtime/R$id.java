/*
 * Exposes a generated Android resource id as a static int field.
 */
package androidx.lifecycle.runtime;

public abstract class R$id {

    public static int view_tree_lifecycle_owner = 2131362723;
}
