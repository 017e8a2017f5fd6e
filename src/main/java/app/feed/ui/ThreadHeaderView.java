/*
 * Custom ConstraintLayout that shows a thread's header from a ThreadHeaderItem. bind sets the
 * name, the lock icon and the visibility of the member, copy-link, invite and post controls, then
 * sets Compose content that reads the item from a snapshot state. The two click callbacks start as
 * shared no-op functions. They can be replaced through setters at any time, because the name click
 * and each composition read them through the getters when they run. Compact items override some of
 * the earlier visibility choices, so the order of steps in bind matters.
 */
package app.feed.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ThreadHeaderBinding2;

import app.loading.DebouncedClickListener;
import app.loading.ViewExtensionsKt;

import app.resources.ResourceIds;
import app.resources.StringResources;

import app.textfield.PathOutlineProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import postitems.ThreadHeaderItem;

public final class ThreadHeaderView extends ConstraintLayout {

    /**
     * Created once in the constructor; every bind updates the same views.
     */
    private final ThreadHeaderBinding2 binding;
    /**
     * Holds the last bound item for the Compose content. It is null until bind runs, and the
     * content draws nothing while it is null.
     */
    private MutableState itemState;
    private Function1 onCreatorClick;
    private Function0 onThreadClick;

    /**
     * When bit 2 of i is set, attributeSet is replaced with null before delegating to the
     * two-argument constructor.
     */
    public ThreadHeaderView(Context context, AttributeSet attributeSet, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i & 2) != 0 ? (AttributeSet) null : attributeSet);
    }

    public ThreadHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        ThreadHeaderBinding2 c = ThreadHeaderBinding2.inflate(LayoutInflater.from(context), this);
        Intrinsics.checkNotNullExpressionValue(c, "inflate(...)");
        this.binding = c;
        // Structural equality means setting an item equal to the current one does not trigger a
        // recomposition.
        this.itemState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        this.onCreatorClick = DefaultUserClickHandler.INSTANCE;
        this.onThreadClick = NoOpClickHandler.INSTANCE;
        // All three link and invite buttons get the same outline provider, which shapes their
        // outlines.
        c.inviteButton.setOutlineProvider(new PathOutlineProvider(0, 1, null));
        c.copyLinkButton.setOutlineProvider(new PathOutlineProvider(0, 1, null));
        c.topCopyLinkButton.setOutlineProvider(new PathOutlineProvider(0, 1, null));
        c.getRoot().setBackgroundResource(ResourceIds.threadHeaderBackground);
    }

    /**
     * Visibility uses 0 for VISIBLE and 8 for GONE. Every flag is applied on each call, so
     * rebinding with a different item fully resets the controls.
     */
    public final void bind(ThreadHeaderItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        this.itemState.setValue(item);
        final ThreadHeaderBinding2 threadHeaderBinding = this.binding;
        // Top padding is changed only when the name is shown; otherwise the padding from earlier
        // is left as it was.
        if (item.isThreadNameVisible()) {
            View root = threadHeaderBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            ViewExtensionsKt.setTopPadding(root, (int) ViewExtensionsKt.dpToPx(this, item.getTopPadding()));
        }
        threadHeaderBinding.threadNameTextView.setText(item.getThreadName());
        TextView textView = threadHeaderBinding.threadNameTextView;
        Intrinsics.checkNotNullExpressionValue(textView, "threadNameTextView");
        // The callback is looked up on each click, so a later setOnThreadClick takes effect
        // without rebinding.
        textView.setOnClickListener(new DebouncedClickListener(300L, new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                getOnThreadClick().invoke();
            } }));
        ImageView imageView = threadHeaderBinding.lockedThreadImageView;
        Intrinsics.checkNotNullExpressionValue(imageView, "lockedThreadImageView");
        imageView.setVisibility(item.isThreadNameVisible() ? 0 : 8);
        // The icon is chosen by membership even when the lock image is hidden.
        threadHeaderBinding.lockedThreadImageView.setImageResource(item.isMember() ? ResourceIds.lockedThreadIconActive : ResourceIds.lockedThreadIcon);
        TextView textView2 = threadHeaderBinding.threadNameTextView;
        Intrinsics.checkNotNullExpressionValue(textView2, "threadNameTextView");
        textView2.setVisibility(item.isThreadNameVisible() ? 0 : 8);
        threadHeaderBinding.membersView.bind(item);
        boolean z = false;
        View textView3 = threadHeaderBinding.copyLinkButton;
        Intrinsics.checkNotNullExpressionValue(textView3, "copyLinkButton");
        // Copy link is shown to owners and to non-members; a member who does not own the thread
        // does not see it.
        if (item.isOwner() || !item.isMember()) {
            z = true;
        }
        textView3.setVisibility(z ? 0 : 8);
        View textView4 = threadHeaderBinding.inviteButton;
        Intrinsics.checkNotNullExpressionValue(textView4, "inviteButton");
        // Invite is shown when the thread id equals -2, the viewer owns the thread, or the viewer
        // is not a member. The compact branch below can still hide it.
        textView4.setVisibility(item.getThreadId() == -2L | item.isOwner() | !item.isMember() ? 0 : 8);
        // The post row is hidden only when posting is restricted and the viewer is not the owner.
        // For example, restricted plus owner shows it, and restricted plus plain member hides it.
        z = !(item.isPostingRestricted() && !item.isOwner());
        TextView textView5 = threadHeaderBinding.postTextView;
        Intrinsics.checkNotNullExpressionValue(textView5, "postTextView");
        textView5.setVisibility(z ? 0 : 8);
        Button button = threadHeaderBinding.postButton;
        Intrinsics.checkNotNullExpressionValue(button, "postButton");
        button.setVisibility(z ? 0 : 8);
        View view = threadHeaderBinding.postOverlay;
        Intrinsics.checkNotNullExpressionValue(view, "postOverlay");
        view.setVisibility(z ? 0 : 8);
        view = threadHeaderBinding.divider2;
        Intrinsics.checkNotNullExpressionValue(view, "divider2");
        view.setVisibility(z ? 0 : 8);
        // The prompt text and button style are set only while the post row is visible.
        if (z) {
            threadHeaderBinding.postTextView.setText(getResources().getString(StringResources.postInThreadPrompt, new Object[]{item.getThreadName()}));
            ButtonStyler buttonStyler = ButtonStyler.INSTANCE;
            Button button2 = threadHeaderBinding.postButton;
            Intrinsics.checkNotNullExpressionValue(button2, "postButton");
            buttonStyler.applyButtonStyle(button2, item.isMember());
        }
        // Clears the compose view's children before setContent installs fresh content on each
        // bind.
        threadHeaderBinding.composeView.removeAllViews();
        // The content reads the item from itemState instead of capturing the item, so later state
        // changes recompose it with the newest value.
        threadHeaderBinding.composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-1856467887, true, new Function2<Composer, Integer, Unit>() {
            @Override
            public Unit invoke(Composer composer, Integer changed) {
                int i = changed.intValue();
                // When the changed mask reports no change and the composer allows skipping, the
                // previous output is kept.
                if ((i & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1856467887, i, -1, "telvirix.hello.ui.feed.newfeed.common.PriteNexHeaderView.bind.<anonymous>.<anonymous> (PriteNexHeaderView.kt:93)");
                    }
                    ThreadHeaderItem threadHeaderItem = (ThreadHeaderItem) itemState.getValue();
                    if (threadHeaderItem != null) {
                        // Both callbacks are read at composition time, so a setter change reaches
                        // this content on its next recomposition.
                        PriteNexHeaderContent.content(threadHeaderItem, getOnThreadClick(), getOnCreatorClick(), composer, 8);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            } }));
        // Must run after the earlier visibility settings. Compact mode hides invite, the lower
        // copy link and the member list, and shows the top copy link instead, even though
        // membersView was already bound above.
        if (item.isCompact()) {
            View button3 = threadHeaderBinding.inviteButton;
            Intrinsics.checkNotNullExpressionValue(button3, "inviteButton");
            button3.setVisibility(8);
            View copyLinkButton = threadHeaderBinding.copyLinkButton;
            Intrinsics.checkNotNullExpressionValue(copyLinkButton, "copyLinkButton");
            copyLinkButton.setVisibility(8);
            View textView6 = threadHeaderBinding.topCopyLinkButton;
            Intrinsics.checkNotNullExpressionValue(textView6, "topCopyLinkButton");
            textView6.setVisibility(0);
            View view2 = threadHeaderBinding.membersView;
            Intrinsics.checkNotNullExpressionValue(view2, "membersView");
            view2.setVisibility(8);
            return;
        }
        // Non-compact items always show the member list and hide the top copy link, undoing any
        // earlier compact bind.
        View textView6 = threadHeaderBinding.topCopyLinkButton;
        Intrinsics.checkNotNullExpressionValue(textView6, "topCopyLinkButton");
        textView6.setVisibility(8);
        View view2 = threadHeaderBinding.membersView;
        Intrinsics.checkNotNullExpressionValue(view2, "membersView");
        view2.setVisibility(0);
    }

    public final ThreadHeaderBinding2 getBinding() {
        return this.binding;
    }

    public final Function1 getOnCreatorClick() {
        return this.onCreatorClick;
    }

    public final Function0 getOnThreadClick() {
        return this.onThreadClick;
    }

    public final void setOnCreatorClick(Function1 bVar) {
        Intrinsics.checkNotNullParameter(bVar, "<set-?>");
        this.onCreatorClick = bVar;
    }

    public final void setOnThreadClick(Function0 bVar) {
        Intrinsics.checkNotNullParameter(bVar, "<set-?>");
        this.onThreadClick = bVar;
    }
}
