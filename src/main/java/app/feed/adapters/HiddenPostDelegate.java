/*
 * Renders the placeholder row for a hidden post, which offers four tappable actions: cancel,
 * report user, report post and hide posts everywhere. isForViewType claims any HiddenPostItem,
 * onCreateViewHolder inflates a GroupedRowsBinding, and bindItem hides the two report groups for
 * the user's own post. bindItem also installs one click listener per action. Each listener looks
 * up the HiddenPostActions behind the WeakReference at tap time and invokes the matching callback
 * with the bound item, so the delegate holds no strong reference to that object.
 */
package app.feed.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import adapter.AdapterDelegate;
import app.binding.GroupedRowsBinding;
import app.comments.HiddenPostActions;
import app.loading.DebouncedClickListener;
import app.loading.ViewExtensionsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import postitems.HiddenPostItem;

import sections.ListItem;

import java.lang.ref.WeakReference;
import java.util.List;

public final class HiddenPostDelegate extends AdapterDelegate {
    /**
     * Held weakly so the delegate does not keep the HiddenPostActions alive; once it has been
     * collected, taps are silently dropped.
     */
    private final WeakReference hiddenPostActionListeners;

    public final class HiddenPostViewHolder extends RecyclerView.ViewHolder {
        private final GroupedRowsBinding binding;

        public HiddenPostViewHolder(GroupedRowsBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /**
         * All four listeners are replaced on every bind, so a reused holder always reports the
         * item from its latest bind rather than an earlier one.
         */
        public final void bindItem(final HiddenPostItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            GroupedRowsBinding groupedRowsBinding = this.binding;
            View reportUserGroup = groupedRowsBinding.reportUserGroup;
            Intrinsics.checkNotNullExpressionValue(reportUserGroup, "reportUserGroup");
            // Own posts hide both report rows (8 is View.GONE), while other users' posts show them
            // (0 is View.VISIBLE). The own-post flag is read from the same post for each group.
            reportUserGroup.setVisibility(item.getPost().isOwnPost() ? 8 : 0);
            View reportPostGroup = groupedRowsBinding.reportPostGroup;
            Intrinsics.checkNotNullExpressionValue(reportPostGroup, "reportPostGroup");
            reportPostGroup.setVisibility(item.getPost().isOwnPost() ? 8 : 0);
            View cancelButton = groupedRowsBinding.postIsHiddenCancelButton;
            Intrinsics.checkNotNullExpressionValue(cancelButton, "postIsHiddenCancelButton");
            cancelButton.setOnClickListener(new DebouncedClickListener(300L, new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Resolved at tap time rather than bind time, so a listener object that is
                    // collected after binding is respected. A null reference or a null onCancel
                    // makes the tap do nothing.
                    HiddenPostActions hiddenPostActions = (HiddenPostActions) hiddenPostActionListeners.get();
                    if (hiddenPostActions != null) {
                        Function1 onCancel = hiddenPostActions.getOnCancel();
                        if (onCancel != null) {
                            onCancel.invoke(item);
                        }
                    }
                }
            }));
            View reportUserTapView = groupedRowsBinding.reportUserTapView;
            Intrinsics.checkNotNullExpressionValue(reportUserTapView, "reportUserTapView");
            reportUserTapView.setOnClickListener(new DebouncedClickListener(300L, new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Same lookup as the cancel action, forwarding to onReportUser.
                    HiddenPostActions hiddenPostActions = (HiddenPostActions) hiddenPostActionListeners.get();
                    if (hiddenPostActions != null) {
                        Function1 onReportUser = hiddenPostActions.getOnReportUser();
                        if (onReportUser != null) {
                            onReportUser.invoke(item);
                        }
                    }
                }
            }));
            View reportPostTapView = groupedRowsBinding.reportPostTapView;
            Intrinsics.checkNotNullExpressionValue(reportPostTapView, "reportPostTapView");
            reportPostTapView.setOnClickListener(new DebouncedClickListener(300L, new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Same lookup, forwarding to onReportPost.
                    HiddenPostActions hiddenPostActions = (HiddenPostActions) hiddenPostActionListeners.get();
                    if (hiddenPostActions != null) {
                        Function1 onReportPost = hiddenPostActions.getOnReportPost();
                        if (onReportPost != null) {
                            onReportPost.invoke(item);
                        }
                    }
                }
            }));
            View hidePostsEverywhereTapView = groupedRowsBinding.hidePostsEverywhereTapView;
            Intrinsics.checkNotNullExpressionValue(hidePostsEverywhereTapView, "hidePostsEverywhereTapView");
            hidePostsEverywhereTapView.setOnClickListener(new DebouncedClickListener(300L, new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Same lookup, forwarding to onHidePostsEverywhere; this row is not hidden for
                    // own posts.
                    HiddenPostActions hiddenPostActions = (HiddenPostActions) hiddenPostActionListeners.get();
                    if (hiddenPostActions != null) {
                        Function1 onHidePostsEverywhere = hiddenPostActions.getOnHidePostsEverywhere();
                        if (onHidePostsEverywhere != null) {
                            onHidePostsEverywhere.invoke(item);
                        }
                    }
                }
            }));
        }
    }

    public HiddenPostDelegate(WeakReference hiddenPostActionListeners) {
        super();
        Intrinsics.checkNotNullParameter(hiddenPostActionListeners, "hiddenPostActionListeners");
        this.hiddenPostActionListeners = hiddenPostActionListeners;
    }

    /**
     * Static accessor for the weak reference; the holder itself reads the field directly.
     */
    public static final WeakReference getHiddenPostActionListeners(HiddenPostDelegate delegate) {
        return delegate.hiddenPostActionListeners;
    }

    @Override
    public boolean isForViewType(Object item, List items, int position) {
        return matchesHiddenPostItem((ListItem) item, items, position);
    }

    @Override
    public void onBindViewHolder(Object hiddenPostItem, RecyclerView.ViewHolder hiddenPostViewHolder, List list) {
        bindHiddenPostItem((HiddenPostItem) hiddenPostItem, (HiddenPostViewHolder) hiddenPostViewHolder, list);
    }

    /**
     * Matches on type alone; the list and position are only null-checked.
     */
    protected boolean matchesHiddenPostItem(ListItem listItem, List list, int i) {
        Intrinsics.checkNotNullParameter(listItem, "item");
        Intrinsics.checkNotNullParameter(list, "items");
        return listItem instanceof HiddenPostItem;
    }

    /**
     * Payloads are ignored, so any change rebinds the visibility and all four listeners.
     */
    protected void bindHiddenPostItem(HiddenPostItem item, HiddenPostViewHolder holder, List payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        holder.bindItem(item);
    }

    @Override
    protected HiddenPostViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself.
        GroupedRowsBinding inflate = GroupedRowsBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new HiddenPostViewHolder(inflate);
    }
}
