/*
 * Shows hidden posts as list rows. Each HiddenPostItem becomes a ProfileFormBinding row with the
 * author's avatar and name, the thread title tagged by its locked state, a relative timestamp and
 * an unhide button. Avatars load through the RequestManager and RequestOptions passed to the
 * constructor, and onViewRecycled clears the avatar request on iconView. Tapping unhide hands the
 * bound item to onUnhideClickListener through UnhideClickListener, which holds both the adapter
 * and that item.
 */
package app.profile.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import app.binding.ProfileFormBinding;

import dates.RelativeDateFormatter;

import delegates.AdapterDelegate;

import app.feed.ui.ButtonStyler;

import kotlin.jvm.functions.Function1;

import telvirix.hello.core.model.thread.SimpleThreadModel;

import hiddenposts.HiddenPostItem;

import imageloading.ImageRequests;

import kotlin.jvm.internal.Intrinsics;

import app.loading.DebouncedClickListener;
import app.loading.ViewExtensionsKt;

import sections.ListItem;

import app.textfield.PathOutlineProvider;

import time.PostTimestamp;

import java.util.List;

public final class HiddenThreadAdapter extends AdapterDelegate<HiddenPostItem, ListItem, HiddenThreadAdapter.HiddenThreadHolder> {
    private final RequestOptions avatarRequestOptions;
    private final Function1 onUnhideClickListener;
    /**
     * One outline provider is created per adapter and shared by every holder's iconView.
     */
    private final PathOutlineProvider outlineProvider;
    private final RequestManager requestManager;

    public HiddenThreadAdapter(RequestManager requestManager, RequestOptions avatarRequestOptions, Function1 onUnhideClickListener) {
        Intrinsics.checkNotNullParameter(requestManager, "requestManager");
        Intrinsics.checkNotNullParameter(avatarRequestOptions, "avatarRequestOptions");
        Intrinsics.checkNotNullParameter(onUnhideClickListener, "onUnhideClickListener");
        this.requestManager = requestManager;
        this.avatarRequestOptions = avatarRequestOptions;
        this.onUnhideClickListener = onUnhideClickListener;
        this.outlineProvider = new PathOutlineProvider(0, 1, null);
    }

    @Override
    protected void onViewRecycled(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The cast assumes every holder this delegate receives is one it created in
        // onCreateViewHolder.
        HiddenThreadHolder hiddenThreadHolder = (HiddenThreadHolder) holder;
        // Clears the avatar image request tied to iconView as the holder is recycled, before it is
        // bound to another item.
        ImageRequests.clear(hiddenThreadHolder.getBinding().iconView);
    }

    @Override
    protected boolean isItemType(ListItem item, List items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return item instanceof HiddenPostItem;
    }

    @Override
    protected void bindItem(HiddenPostItem item, HiddenThreadHolder holder, List payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // Payloads are ignored, so any partial update rebinds the whole row through the holder.
        holder.bindHiddenThread(item);
    }

    @Override
    protected HiddenThreadHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ProfileFormBinding binding = ProfileFormBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new HiddenThreadHolder(binding);
    }

    public final class HiddenThreadHolder extends RecyclerView.ViewHolder {
        private final ProfileFormBinding binding;

        public HiddenThreadHolder(ProfileFormBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ProfileFormBinding getBinding() {
            return this.binding;
        }

        public final void bindHiddenThread(HiddenPostItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            ProfileFormBinding binding = this.binding;
            HiddenThreadAdapter hiddenThreadAdapter = HiddenThreadAdapter.this;
            hiddenThreadAdapter.requestManager.load(item.getUser().getAvatarUrl()).apply(hiddenThreadAdapter.avatarRequestOptions).into(binding.iconView);
            binding.iconView.setOutlineProvider(hiddenThreadAdapter.outlineProvider);
            binding.titleView.setText(item.getUser().getName());
            ProfileFormBinding profileFormBinding = this.binding;
            SimpleThreadModel model = item.getThread();
            // A post with no thread gets null title text, and its tag background is then styled as
            // unlocked because the locked flag falls back to false.
            profileFormBinding.threadTextView.setText(model != null ? model.getTitle() : null);
            ButtonStyler buttonStyler = ButtonStyler.INSTANCE;
            TextView threadTextView = binding.threadTextView;
            Intrinsics.checkNotNullExpressionValue(threadTextView, "threadTextView");
            SimpleThreadModel model2 = item.getThread();
            buttonStyler.applyTagBackground(threadTextView, model2 != null ? model2.getLocked() : false);
            TextView textView = binding.subtitleView;
            PostTimestamp timestamp = item.getTimestamp();
            Context context = this.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            // The timestamp text is produced by RelativeDateFormatter with this row's context at
            // bind time and is not refreshed until the row is bound again.
            textView.setText(RelativeDateFormatter.format(timestamp, context));
            View unhideButton = binding.unhideButton;
            Intrinsics.checkNotNullExpressionValue(unhideButton, "unhideButton");
            // A new listener is built on each bind because it captures the current item. Setting
            // it replaces the previous item's listener, so a recycled row unhides the post it now
            // shows.
            unhideButton.setOnClickListener(new DebouncedClickListener(300L, new UnhideClickListener(hiddenThreadAdapter, item)));
        }
    }

    public static final class UnhideClickListener implements View.OnClickListener {
        final HiddenThreadAdapter adapter;
        final HiddenPostItem item;

        public UnhideClickListener(HiddenThreadAdapter adapter, HiddenPostItem item) {
            this.adapter = adapter;
            this.item = item;
        }

        @Override
        public final void onClick(View v) {
            // Passes the item captured at bind time to the adapter's callback, leaving the caller
            // to decide how to unhide it.
            this.adapter.onUnhideClickListener.invoke(this.item);
        }
    }
}
