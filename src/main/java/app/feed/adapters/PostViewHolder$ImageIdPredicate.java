/*
 * Predicate that is true only for views whose id is R.id.commentAvatarView. resetViews uses it to
 * collect the avatar views inside comment rows so their image requests are cleared.
 */
package app.feed.adapters;

import android.view.View;

import app.resources.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PostViewHolder$ImageIdPredicate extends Lambda implements Function1 {
    public static final PostViewHolder$ImageIdPredicate INSTANCE = new PostViewHolder$ImageIdPredicate();

    PostViewHolder$ImageIdPredicate() {
        super(1);
    }

    public final Boolean matches(View it) {
        return it.getId() == R.id.commentAvatarView;
    }

    @Override
    public Object invoke(Object p1) {
        return matches((View) p1);
    }
}
