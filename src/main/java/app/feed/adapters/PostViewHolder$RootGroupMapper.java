/*
 * Turns a view into the sequence of its children if it is a ViewGroup, and into null otherwise.
 * resetViews runs it through mapNotNull over the direct children of the comments layout and
 * flattens the result, giving the views one level below each comment row.
 */
package app.feed.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewGroupKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.Sequence;

final class PostViewHolder$RootGroupMapper extends Lambda implements Function1 {
    public static final PostViewHolder$RootGroupMapper INSTANCE = new PostViewHolder$RootGroupMapper();

    PostViewHolder$RootGroupMapper() {
        super(1);
    }

    public final Sequence toViewGroup(View it) {
        ViewGroup group = it instanceof ViewGroup ? (ViewGroup) it : null;

        return group != null ? ViewGroupKt.getChildren(group) : null;
    }

    @Override
    public Object invoke(Object p1) {
        return toViewGroup((View) p1);
    }
}
