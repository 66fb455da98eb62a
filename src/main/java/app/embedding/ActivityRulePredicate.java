/*
 * Predicate over a single ActivityRule that EmbeddingAdapter evaluates against an Activity for id
 * 0, or against an Intent for any other id.
 */
package app.embedding;

import android.app.Activity;
import android.content.Intent;

import androidx.window.embedding.ActivityRule;
import androidx.window.embedding.EmbeddingAdapter;
import androidx.window.reflection.Predicate2;

public final class ActivityRulePredicate implements Predicate2 {
    public final int id;
    public final ActivityRule rule;

    public ActivityRulePredicate(ActivityRule activityRule, int id) {
        this.id = id;
        this.rule = activityRule;
    }

    @Override
    public final boolean test(java.lang.Object obj) {
        // The argument is cast to the type the case expects, so passing an Intent to an id-0
        // instance throws ClassCastException instead of returning false.
        switch (id) {
            case 0: return EmbeddingAdapter.b(this.rule, (Activity) obj);
            default: return EmbeddingAdapter.a(this.rule, (Intent) obj);
        }
    }
}
