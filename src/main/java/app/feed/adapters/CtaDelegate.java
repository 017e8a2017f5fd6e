/*
 * Renders call-to-action rows in a RecyclerView list. isForViewType claims any CtaItem,
 * onCreateViewHolder inflates an ActionBarBinding, and onBindViewHolder hands the item to
 * CtaViewHolder.bindCta. bindCta picks an icon for the CtaType and either hides the action button
 * or shows it with a label. A shown button's click handler passes the type to the onClick function
 * given to the constructor. The holder also reacts to fast scrolls by invalidating the player that
 * the PlayerViewModel returns for the tag TAG_REUSABLE_PLAYER.
 */
package app.feed.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import adapter.AdapterDelegate;
import app.binding.ActionBarBinding;
import app.loading.DebouncedClickListener;
import app.loading.ViewExtensionsKt;
import app.player.Player;
import app.player.PlayerViewModel;
import app.resources.ResourceIds;
import app.resources.StringResources;

import telvirix.hello.core.model.feed.CtaType;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import postitems.CtaItem;

import sections.ListItem;

import java.util.List;

public final class CtaDelegate extends AdapterDelegate {
    /**
     * Receives the CtaType of a tapped button, and is shared by every holder this delegate
     * creates.
     */
    private final Function1 onClick;

    private final PlayerViewModel videoPlayerFactory;

    /**
     * Holds one inflated ActionBarBinding and is rebound as RecyclerView reuses it, so each bind
     * must reset both the icon and the button.
     */
    public final class CtaViewHolder extends RecyclerView.ViewHolder implements ScrollAware {
        private final ActionBarBinding binding;

        public CtaViewHolder(ActionBarBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /**
         * The listener captures type, so a later tap reports the type from the bind that installed
         * it. label is a string resource id, as setText(int) expects, and visibility 0 is
         * View.VISIBLE.
         */
        private final void showButton(int label, CtaType type) {
            Button button = this.binding.buttonAction;
            button.setText(label);
            button.setOnClickListener(new DebouncedClickListener(300L, new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CtaDelegate.getOnClick(CtaDelegate.this).invoke(type);
                }
            }));
            button.setVisibility(0);
        }

        /**
         * On a reused holder, this replaces any listener left by an earlier showButton with one
         * that does nothing, so a hidden button no longer forwards a stale type. 8 is View.GONE.
         */
        private final void hideButton() {
            View button = this.binding.buttonAction;
            View.OnClickListener listener = new DebouncedClickListener(300L, new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                }
            });
            button.setOnClickListener(listener);
            button.setVisibility(8);
        }

        public final void bindCta(CtaItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            ActionBarBinding actionBarBinding = this.binding;
            CtaType type = item.getType();
            // Switching on a null type throws NullPointerException. BECOME_FRIENDS and
            // SHOW_PERSON_POSTS get an icon and no button, START_SURVEY gets an icon and the
            // survey label, and every other type gets no icon and the default label.
            switch (type) {
                case BECOME_FRIENDS:
                    actionBarBinding.imageIcon.setImageResource(ResourceIds.becomeFriendsIcon);
                    hideButton();
                    break;
                case SHOW_PERSON_POSTS:
                    actionBarBinding.imageIcon.setImageResource(ResourceIds.showPersonPostsIcon);
                    hideButton();
                    break;
                case START_SURVEY:
                    actionBarBinding.imageIcon.setImageResource(ResourceIds.startSurveyIcon);
                    showButton(StringResources.startSurveyLabel, item.getType());
                    break;
                default:
                    // Clears the icon so that a drawable from a previous bind does not stay on the
                    // reused view.
                    actionBarBinding.imageIcon.setImageDrawable(null);
                    showButton(StringResources.defaultLabel, item.getType());
                    break;
            }
        }

        @Override
        public View getAnchorView() {
            View itemView = this.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            return itemView;
        }

        @Override
        public void onScrolled(int velocity) {
            Player player;
            // Only speeds above 50 count: 51 invalidates the reusable player, while 50 or less
            // does nothing. A null player from getPlayer also does nothing.
            if (velocity > 50 && (player = CtaDelegate.getVideoPlayerFactory(CtaDelegate.this).getPlayer("TAG_REUSABLE_PLAYER")) != null) {
                // Calls invalidate with its default argument
                Player.PlayerDefaults.invalidate(player, 0L, 1, null);
            }
        }
    }

    public CtaDelegate(PlayerViewModel videoPlayerFactory, Function1 onClick) {
        super();
        Intrinsics.checkNotNullParameter(videoPlayerFactory, "videoPlayerFactory");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.videoPlayerFactory = videoPlayerFactory;
        this.onClick = onClick;
    }

    /**
     * These static accessors let the inner holder read the delegate's private fields.
     */
    public static final Function1 getOnClick(CtaDelegate delegate) {
        return delegate.onClick;
    }

    public static final PlayerViewModel getVideoPlayerFactory(CtaDelegate delegate) {
        return delegate.videoPlayerFactory;
    }

    @Override
    public boolean isForViewType(Object item, List items, int pos) {
        return matchesCtaItem((ListItem) item, items, pos);
    }

    @Override
    public void onBindViewHolder(Object ctaItem, RecyclerView.ViewHolder ctaViewHolder, List list) {
        bindCtaItem((CtaItem) ctaItem, (CtaViewHolder) ctaViewHolder, list);
    }

    /**
     * Only the item's type matters; items and position are checked for null but otherwise ignored.
     */
    protected boolean matchesCtaItem(ListItem item, List items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return item instanceof CtaItem;
    }

    /**
     * Payloads are ignored, so every bind is a full bindCta.
     */
    protected void bindCtaItem(CtaItem item, CtaViewHolder holder, List payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        holder.bindCta(item);
    }

    @Override
    protected CtaViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        ActionBarBinding inflate = ActionBarBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new CtaViewHolder(inflate);
    }
}
