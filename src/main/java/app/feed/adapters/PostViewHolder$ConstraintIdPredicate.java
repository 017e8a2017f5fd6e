/*
 * Predicate that is true only for a view whose id is R.id.mediaContainer. resetViews filters the
 * views inside comment rows with it, then expands each match into its children.
 */
package app.feed.adapters;

import android.view.View;

import app.resources.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PostViewHolder$ConstraintIdPredicate extends Lambda implements Function1 {
    public static final PostViewHolder$ConstraintIdPredicate INSTANCE = new PostViewHolder$ConstraintIdPredicate();

    PostViewHolder$ConstraintIdPredicate() {
        super(1);
    }

    public final Boolean matches(View it) {
        return it.getId() == R.id.mediaContainer;
    }

    @Override
    public Object invoke(Object p1) {
        return matches((View) p1);
    }
}
