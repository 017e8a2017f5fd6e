/*
 * Maps a view to the sequence of its children when it is a ViewGroup, and to null otherwise.
 * PostViewHolder.resetViews applies it to comment views whose id is mediaContainer, so mapNotNull
 * drops leaf views and flattening yields their media children.
 */
package app.feed.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewGroupKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.Sequence;

final class PostViewHolder$ChildGroupMapper extends Lambda implements Function1 {
    public static final PostViewHolder$ChildGroupMapper INSTANCE = new PostViewHolder$ChildGroupMapper();

    PostViewHolder$ChildGroupMapper() {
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
