/*
 * Renders feed posts in a RecyclerView as one delegate of a delegating list adapter. It accepts an
 * item only when it is a PostItem with an available author, and routes each bind by its payloads
 * to the narrowest rebind that covers the change. Every view holder owns a PostViewHolder built
 * from the adapter's shared image loader, request options, outline provider, profile model, player
 * source, options and listener suppliers, and forwards all binding and resetting to it. Holders
 * also react to scrolling by invalidating the shared reusable player once the reported offset
 * exceeds 50.
 */
package app.feed.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.FeedItemBinding;
import app.feed2.FeedOptions;
import app.loading.ViewExtensionsKt;
import app.player.Player;
import app.player.PlayerViewModel;
import app.profile.ProfileLiveModel;
import app.textfield.PathOutlineProvider;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import delegates.ListItemDelegate;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import postitems.PostAuthor;
import postitems.PostItem;
import sections.ItemPayload;
import sections.ListItem;

import java.util.ArrayList;
import java.util.List;

public final class FeedItemAdapter extends ListItemDelegate {

   private final ProfileLiveModel profileLiveModel;
   private final FeedOptions feedOptions;
   private final RequestManager requestManager;
   private final RequestOptions avatarRequestOptions;
   private final RequestOptions mediaRequestOptions;
   private final PlayerViewModel videoPlayerFactory;
   private final Function0 postActionListeners;
   private final Function0 reactionsListeners;
   private final PathOutlineProvider outlineProvider;

   public FeedItemAdapter(ProfileLiveModel profileLiveModel, FeedOptions feedOptions, RequestManager requestManager, RequestOptions avatarRequestOptions, RequestOptions mediaRequestOptions, PlayerViewModel videoPlayerFactory, Function0 postActionListeners, Function0 reactionsListeners) {
      this.profileLiveModel = profileLiveModel;
      this.feedOptions = feedOptions;
      this.requestManager = requestManager;
      this.avatarRequestOptions = avatarRequestOptions;
      this.mediaRequestOptions = mediaRequestOptions;
      this.videoPlayerFactory = videoPlayerFactory;
      this.postActionListeners = postActionListeners;
      this.reactionsListeners = reactionsListeners;
      // One outline provider instance is shared by the delegates of every holder this adapter
      // creates.
      this.outlineProvider = new PathOutlineProvider(0, 1, null);
   }

   @Override
   protected void recycleViewHolder(RecyclerView.ViewHolder holder) {
      ((FeedItemViewHolder) holder).resetViews();
      // Views are reset through the delegate before the superclass recycling step runs.
      super.recycleViewHolder(holder);
   }

   @Override
   public boolean isForViewType(Object item, List items, int position) {
      return this.matchesItem((ListItem) item, items, position);
   }

   @Override
   public void bindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
      this.bindItem((PostItem) item, (FeedItemViewHolder) holder, payloads);
   }

   /**
    * Null authors and authors that report unavailable are both rejected, so such posts are left to
    * other delegates.
    */
   protected boolean matchesItem(ListItem item, List items, int position) {
      boolean matches = false;
      if (item instanceof PostItem) {
         PostAuthor author = ((PostItem) item).getAuthor();
         if (author != null && author.isAvailable()) {
            matches = true;
         }
      }

      return matches;
   }

   /**
    * Payloads are checked in a fixed priority and the first match wins: ignore, post reaction,
    * comment, comment reaction, avatar, then a full bind. For example, payloads [comment,
    * my_reaction] take the reaction path only, and an empty payload list falls through to
    * bindDefault.
    */
   protected void bindItem(PostItem item, FeedItemViewHolder holder, List payloads) {
      boolean ignore = false;
      for (Object payload : payloads) {
         if (payload instanceof ItemPayload && "payload_ignore".equals(((ItemPayload) payload).getType())) {
            ignore = true;
            break;
         }
      }

      // An ignore payload anywhere in the list skips binding entirely and leaves the holder's
      // views as they were.
      if (ignore) {
         return;
      }

      List<ItemPayload> itemPayloads = new ArrayList<>();
      for (Object payload : payloads) {
         if (payload instanceof ItemPayload) {
            itemPayloads.add((ItemPayload) payload);
         }
      }

      ItemPayload reactionPayload = null;
      for (ItemPayload payload : itemPayloads) {
         // Only the first payload whose type is one of these three reaction types is passed on,
         // and any later ones are dropped.
         if (CollectionsKt.listOf(new String[]{"payload_my_reaction", "payload_someone_reaction", "payload_notification_reaction"}).contains(payload.getType())) {
            reactionPayload = payload;
            break;
         }
      }

      if (reactionPayload != null) {
         holder.bindPayload(item, reactionPayload);
         return;
      }

      boolean commentChanged = false;
      for (Object payload : payloads) {
         if (payload instanceof ItemPayload && "payload_comment".equals(((ItemPayload) payload).getType())) {
            commentChanged = true;
            break;
         }
      }

      if (commentChanged) {
         holder.bindComment(item);
         return;
      }

      List<ItemPayload> commentPayloads = new ArrayList<>();
      for (Object payload : payloads) {
         if (payload instanceof ItemPayload) {
            commentPayloads.add((ItemPayload) payload);
         }
      }

      ItemPayload commentReactionPayload = null;
      for (ItemPayload payload : commentPayloads) {
         // Comment reactions are only reached when no post reaction or comment payload is present,
         // and again only the first match is used.
         if (CollectionsKt.listOf(new String[]{"payload_my_reaction_to_comment", "payload_someone_reaction_to_comment"}).contains(payload.getType())) {
            commentReactionPayload = payload;
            break;
         }
      }

      if (commentReactionPayload != null) {
         holder.bindReaction(item, commentReactionPayload);
         return;
      }

      boolean avatarChanged = false;
      for (Object payload : payloads) {
         if (payload instanceof ItemPayload && "payload_profile_avatar".equals(((ItemPayload) payload).getType())) {
            avatarChanged = true;
            break;
         }
      }

      // An avatar change rebinds the header and the comments, but not the rest of the post.
      if (avatarChanged) {
         holder.bindAvatar(item);
         holder.bindComment(item);
         return;
      }

      holder.bindDefault(item);
   }

   @Override
   protected FeedItemViewHolder createViewHolder(ViewGroup parent) {
      FeedItemBinding binding = FeedItemBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
      return new FeedItemViewHolder(binding);
   }

   /**
    * Each bind method maps to one PostViewHolder method, so the payload routing above decides how
    * much of the post is redrawn.
    */
   public final class FeedItemViewHolder extends RecyclerView.ViewHolder implements ScrollAware {
      private final FeedItemBinding binding;
      private final PostViewHolder delegate;

      public FeedItemViewHolder(FeedItemBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
         View itemView = this.itemView;
         // NoOpPayloadListener fills the delegate's post-and-int callback slot, so those callbacks
         // do nothing for this adapter.
         this.delegate = new PostViewHolder(itemView, FeedItemAdapter.this.requestManager, FeedItemAdapter.this.avatarRequestOptions, FeedItemAdapter.this.mediaRequestOptions, FeedItemAdapter.this.outlineProvider, FeedItemAdapter.this.profileLiveModel, FeedItemAdapter.this.videoPlayerFactory, FeedItemAdapter.this.feedOptions, NoOpPayloadListener.INSTANCE, FeedItemAdapter.this.postActionListeners, FeedItemAdapter.this.reactionsListeners);
      }

      public final void bindDefault(PostItem item) {
         this.delegate.bind(item);
      }

      public final void resetViews() {
         this.delegate.resetViews();
      }

      public final void bindComment(PostItem item) {
         this.delegate.bindComments(item);
      }

      public final void bindAvatar(PostItem item) {
         this.delegate.bindHeader(item);
      }

      public final void bindReaction(PostItem item, ItemPayload payload) {
         this.delegate.bindReactionPayload(item, payload);
      }

      public final void bindPayload(PostItem item, Object payload) {
         this.delegate.bindReactionPanel(item, payload);
      }

      @Override
      public View getAnchorView() {
         View itemView = this.itemView;
         return itemView;
      }

      /**
       * Offsets up to and including 50 are ignored. Above that, the player registered under the
       * reusable tag, if any, is invalidated through Player.PlayerDefaults.
       */
      @Override
      public void onScrolled(int offset) {
         if (offset > 50) {
            Player player = FeedItemAdapter.this.videoPlayerFactory.getPlayer("TAG_REUSABLE_PLAYER");
            if (player != null) {
               Player.PlayerDefaults.invalidate(player, 0L, 1, null);
            }
         }

      }
   }
}
