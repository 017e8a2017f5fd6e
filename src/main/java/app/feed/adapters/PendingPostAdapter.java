/*
 * Renders posts that are still uploading as one delegate of a delegating list adapter, and accepts
 * every PendingPostItem. A full bind wires the cancel and retry buttons, caption, avatars and a
 * media grid whose tiles start dimmed, then applies the upload state. A bind carrying an
 * upload-progress payload only reapplies that state, with animation. The upload-state step reads
 * the media tile pairs that the last full bind stored on the holder and fades a tile to full
 * opacity once its media has a guid, so a full bind must come before progress-only binds for tiles
 * to update. Controller callbacks are reached through a supplier of weak references and are looked
 * up when they are used.
 */
package app.feed.adapters;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewGroupKt;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.PendingPostItemBinding;
import app.feed.ui.FeedItemHelper;
import app.feed.ui.FeedMediaHelper;
import app.feed.ui.MediaLayoutResult;
import app.feed2.FeedOptions;
import app.loading.DebouncedClickListener;
import app.loading.ViewExtensionsKt;
import app.player.Player;
import app.player.PlayerViewModel;
import app.profile.ProfileLiveModel;
import app.resources.ResourceIdsB;
import app.resources.StringResources;
import app.textfield.PathOutlineProvider;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import delegates.ListItemDelegate;
import app.comments.FeedController;
import telvirix.hello.core.model.content.caption.BaseCaptionChunk;
import telvirix.hello.core.model.post.PendingModel;
import telvirix.hello.core.model.post.PendingPostModel;
import telvirix.hello.ui.base.customview.UploadProgressView;
import images.ViewRecycler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.SpreadBuilder;
import kotlin.sequences.SequencesKt;
import postitems.PendingPostItem;
import postitems.ThreadInfo;
import sections.ItemPayload;
import sections.ListItem;

public final class PendingPostAdapter extends ListItemDelegate {

   private final ProfileLiveModel profileLiveModel;
   private final FeedOptions feedOptions;
   private final RequestOptions avatarRequestOptions;
   private final RequestOptions mediaRequestOptions;
   private final RequestManager requestManager;
   private final PlayerViewModel videoPlayerFactory;
   /**
    * The supplier is invoked on each use rather than once, and the returned reference may be
    * cleared, so every caller checks for a null controller.
    */
   private final Function0<WeakReference<FeedController>> postActionListeners;
   private final PathOutlineProvider outlineProvider;

   public PendingPostAdapter(ProfileLiveModel profileLiveModel, FeedOptions feedOptions, RequestOptions avatarRequestOptions, RequestOptions mediaRequestOptions, RequestManager requestManager, PlayerViewModel videoPlayerFactory, Function0<WeakReference<FeedController>> postActionListeners) {
      this.profileLiveModel = profileLiveModel;
      this.feedOptions = feedOptions;
      this.avatarRequestOptions = avatarRequestOptions;
      this.mediaRequestOptions = mediaRequestOptions;
      this.requestManager = requestManager;
      this.videoPlayerFactory = videoPlayerFactory;
      this.postActionListeners = postActionListeners;
      this.outlineProvider = new PathOutlineProvider(0, 1, null);
   }

   /**
    * Applies the upload state to the bound views: status text, retry and cancel state, thread
    * name, progress bar and the opacity of dimmed media tiles. With animate false, the progress
    * and any fades are applied with zero duration.
    */
   private final void updateUploadState(PendingPostViewHolder holder, PendingPostItem item, boolean animate) {
      PendingPostItemBinding binding = holder.getBinding();
      TextView statusText = binding.statusText;
      PendingPostModel.State state = item.getPost().getState();
      PendingPostModel.State processing = PendingPostModel.State.REMOTE_PROCESSING;
      // The status takes the first match: REMOTE_PROCESSING gives processing, FAILED gives failed,
      // then progress above 50 gives finishing, else uploading. For example, an uploading post at
      // 70 shows finishing and one at 50 shows uploading.
      statusText.setText(state == processing ? StringResources.statusProcessing
            : item.getPost().getState() == PendingPostModel.State.FAILED ? StringResources.statusFailed
            : item.getPost().getProgressPercent() > 50 ? StringResources.statusFinishing : StringResources.statusUploading);
      View retryButton = binding.retryButton;
      // 0 and 8 are View.VISIBLE and View.GONE, so retry shows only for a failed upload.
      retryButton.setVisibility(item.getPost().getState() == PendingPostModel.State.FAILED ? 0 : 8);
      // Cancel is disabled and tinted with the disabled icon colour only while the server is
      // processing.
      binding.cancelButton.setEnabled(item.getPost().getState() != processing);
      ImageView cancelButton = binding.cancelButton;
      cancelButton.setColorFilter(cancelButton.getContext().getColor(item.getPost().getState() == processing ? ResourceIdsB.iconDisabled : ResourceIdsB.iconEnabled));
      binding.threadNameText.setText(item.getPost().getThreadName());
      binding.uploadProgressView.setProgressWithAnimation(item.getPost().getProgressPercent(), animate);
      // This list is null when the last full bind had no media, and then no tiles are touched.
      List mediaViews = holder.getMediaViews();
      if (mediaViews != null) {
         int index = 0;

         for (Object element : mediaViews) {
            Pair pair = (Pair) element;
            View mediaView = (View) pair.component1();
            ImageView overlayView = (ImageView) pair.component2();
            // Tiles already at full opacity are skipped.
            if (mediaView.getAlpha() != 1.0F) {
               // Entries that are not PendingModel.Media are dropped before indexing, so tile
               // indexes are compared against media entries only.
               List<PendingModel.Media> media = new ArrayList<>();
               for (PendingModel model : item.getPost().getMedia()) {
                  if (model instanceof PendingModel.Media) {
                     media.add((PendingModel.Media) model);
                  }
               }

               // Tiles from the fifth on only match a media item when exactly five are shown; a
               // link preview's tile matches none
               boolean tileUploaded = (index < 4 || media.size() == 5) && index < media.size() && media.get(index).getGuid() != null;
               // With six media, tile index 4 fails the first check because 4 < 4 and 6 == 5 are
               // both false, so it brightens only through this all-uploaded check. An empty media
               // list counts as all uploaded.
               boolean allUploaded = true;
               for (PendingModel.Media mediaItem : media) {
                  if (mediaItem.getGuid() == null) {
                     allUploaded = false;
                     break;
                  }
               }

               if (tileUploaded || allUploaded) {
                  ViewPropertyAnimator animator = mediaView.animate().alpha(1.0F);
                  // The fade lasts 300 ms when animating and 0 otherwise, so the change is
                  // immediate. The overlay, when present, uses the same duration.
                  long duration = 300L;
                  animator.setDuration(animate ? 300L : 0L);
                  if (overlayView != null) {
                     ViewPropertyAnimator overlayAnimator = overlayView.animate().alpha(1.0F);
                     if (!animate) {
                        duration = 0L;
                     }

                     overlayAnimator.setDuration(duration);
                  }
               }
            }

            // The index advances for every pair, skipped tiles included, so it stays aligned with
            // the tile's position.
            index++;
         }
      }

   }

   /**
    * Hands the avatar, every child of the media area and the toolbar avatar to ViewRecycler in one
    * array, then clears the media area background.
    */
   @Override
   protected void recycleViewHolder(RecyclerView.ViewHolder holder) {
      PendingPostItemBinding binding = ((PendingPostViewHolder) holder).getBinding();
      // Sized for its three arguments: the avatar, the spread of media children and the toolbar
      // avatar.
      SpreadBuilder spreadBuilder = new SpreadBuilder(3);
      spreadBuilder.add(binding.avatarView);
      ConstraintLayout mediaSpace = binding.mediaSpace;
      spreadBuilder.addSpread(SequencesKt.toList(ViewGroupKt.getChildren(mediaSpace)).toArray(new View[0]));
      spreadBuilder.add(binding.avatarToolbar);
      ViewRecycler.recycle((View[]) spreadBuilder.toArray(new View[spreadBuilder.size()]));
      binding.mediaSpace.setBackground(null);
   }

   @Override
   public boolean isForViewType(Object item, List items, int position) {
      return this.matchesItem((ListItem) item, items, position);
   }

   @Override
   public void bindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
      this.bindItem((PendingPostItem) item, (PendingPostViewHolder) holder, payloads);
   }

   protected boolean matchesItem(ListItem item, List items, int position) {
      // Every PendingPostItem is accepted, with no check on its fields.
      return item instanceof PendingPostItem;
   }

   protected void bindItem(PendingPostItem item, PendingPostViewHolder holder, List payloads) {
      // The item is stored before payload handling, so the holder also tracks items delivered in
      // progress-only binds.
      holder.setItem(item);
      boolean progressOnly = false;
      for (Object payload : payloads) {
         if (payload instanceof ItemPayload && "payload_upload_progress".equals(((ItemPayload) payload).getType())) {
            progressOnly = true;
            break;
         }
      }

      // A progress payload anywhere in the list skips the full rebind and animates the state
      // change on views from the previous full bind.
      if (progressOnly) {
         this.updateUploadState(holder, item, true);
      } else {
         PendingPostItemBinding binding = holder.getBinding();
         binding.setHideThread(this.feedOptions.getHideThread());
         View cancelButton = binding.cancelButton;
         // The handler captures this bind's item, so cancel sends the internal id of the post
         // bound at that time. It does nothing when the controller is gone or has no cancel
         // callback.
         cancelButton.setOnClickListener(new DebouncedClickListener(300L, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               FeedController controller = (FeedController) ((WeakReference) PendingPostAdapter.this.postActionListeners.invoke()).get();
               if (controller != null) {
                  Function1 onCancel = controller.getOnCancelClick();
                  if (onCancel != null) {
                     onCancel.invoke(item.getPost().getInternalId());
                  }
               }

            }
         }));
         View retryButton = binding.retryButton;
         // Retry uses the same lookup as cancel and calls the controller's retry callback with the
         // post's internal id.
         retryButton.setOnClickListener(new DebouncedClickListener(300L, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               FeedController controller = (FeedController) ((WeakReference) PendingPostAdapter.this.postActionListeners.invoke()).get();
               if (controller != null) {
                  Function1 onRetry = controller.getOnRetryClick();
                  if (onRetry != null) {
                     onRetry.invoke(item.getPost().getInternalId());
                  }
               }

            }
         }));
         // A failed upload shows the error style regardless of the thread lock. Otherwise an
         // unlocked thread gives FRIENDS and a locked one gives PRIVATE.
         binding.uploadProgressView.setType(item.getPost().getState() == PendingPostModel.State.FAILED ? UploadProgressView.ProgressType.ERROR : (!item.getPost().getThreadLocked() ? UploadProgressView.ProgressType.FRIENDS : UploadProgressView.ProgressType.PRIVATE));
         // Both avatars show the thumbnail from the profile model, not from the post.
         this.requestManager.load(this.profileLiveModel.getThumbnail()).apply(this.avatarRequestOptions).into(binding.avatarView);
         View contentTextView = binding.contentTextView;
         Collection captionChunks = item.getPost().getCaptionChunks();
         // The caption view is hidden for a null or empty chunk list.
         contentTextView.setVisibility(captionChunks != null && !captionChunks.isEmpty() ? 0 : 8);
         TextView captionView = binding.contentTextView;
         List<BaseCaptionChunk> chunks = item.getPost().getCaptionChunks();
         // Each handler comes from a fresh controller lookup and is passed as null when the
         // controller is gone.
         FeedController clickController = (FeedController) ((WeakReference) this.postActionListeners.invoke()).get();
         Function1 clickHandler = clickController != null ? clickController.getCaptionClickHandler() : null;
         FeedController linkController = (FeedController) ((WeakReference) this.postActionListeners.invoke()).get();
         captionView.setText(FeedItemHelper.INSTANCE.buildCaption(chunks, clickHandler, linkController != null ? linkController.getCaptionLinkHandler() : null));
         // LinkMovementMethod lets clickable spans in the caption receive touches.
         binding.contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
         binding.contentTextView.setEnabled(false);
         List<PendingModel> media = item.getPost().getMedia();
         if (!media.isEmpty()) {
            ConstraintLayout mediaSpace = binding.mediaSpace;
            mediaSpace.setVisibility(0);
            ConstraintLayout constraintLayout = binding.constraintLayout;
            ThreadInfo thread = item.getThread();
            // Lays out the media in the media area and returns tile pairs, hidden slots and an
            // optional overflow view, each handled below.
            MediaLayoutResult result = FeedMediaHelper.INSTANCE.layoutMedia(constraintLayout, mediaSpace, thread, media, this.requestManager, this.mediaRequestOptions, (int) ViewExtensionsKt.dpToPx(binding.mediaSpace, 1.0F), false, 0.0F, 8.0F);
            List mediaViews = result.getMediaViews();

            // Media stays dimmed until its upload finishes
            for (Object element : mediaViews) {
               Pair pair = (Pair) element;
               ((ImageView) pair.getFirst()).setAlpha(0.5F);
               ImageView overlayView = (ImageView) pair.getSecond();
               if (overlayView != null) {
                  overlayView.setAlpha(0.5F);
               }
            }

            // These pairs are stored so updateUploadState can brighten the same tiles on later
            // progress binds.
            holder.setMediaViews(mediaViews);

            // Each hidden slot is a Triple whose first element is the view to hide.
            for (Object slot : result.getHiddenSlots()) {
               ((View) ((Triple) slot).getFirst()).setVisibility(8);
            }

            View overflowView = result.getOverflowView();
            if (overflowView != null) {
               // The overflow view is dimmed like the tiles and made non-clickable while the post
               // is pending.
               overflowView.setAlpha(0.5F);
               overflowView.setClickable(false);
            }
         } else {
            // Clearing the list keeps updateUploadState from touching tiles left over from an
            // earlier post in this holder.
            holder.setMediaViews(null);
            ConstraintLayout mediaSpace = binding.mediaSpace;
            mediaSpace.setVisibility(8);
         }

         // This runs after the tiles are dimmed and stored, so tiles whose media already has a
         // guid return to full opacity at once.
         this.updateUploadState(holder, item, false);
         // The actions view is reset and the post container is made non-clickable while the post
         // is pending.
         binding.actionsView.reset();
         binding.postContainer.setClickable(false);
         this.requestManager.load(this.profileLiveModel.getThumbnail()).apply(this.avatarRequestOptions).into(binding.avatarToolbar);
      }
   }

   @Override
   protected PendingPostViewHolder createViewHolder(ViewGroup parent) {
      PendingPostItemBinding binding = PendingPostItemBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
      return new PendingPostViewHolder(binding);
   }

   /**
    * Holds the binding, the current item and the media tile pairs from the last full bind. The
    * adapter reads and writes these between binds.
    */
   public final class PendingPostViewHolder extends RecyclerView.ViewHolder implements ScrollAware {
      private final PendingPostItemBinding binding;
      public PendingPostItem item;
      private List mediaViews;

      public PendingPostViewHolder(PendingPostItemBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
         // Both avatar views share the adapter's single outline provider.
         binding.avatarView.setOutlineProvider(PendingPostAdapter.this.outlineProvider);
         binding.avatarToolbar.setOutlineProvider(PendingPostAdapter.this.outlineProvider);
         // The read-more postfix is set only when full text is off. With full text on it is null.
         binding.contentTextView.setPostfix(PendingPostAdapter.this.feedOptions.getFullText() ? null : binding.getRoot().getContext().getString(StringResources.readMore));
      }

      public final PendingPostItemBinding getBinding() {
         return this.binding;
      }

      public final List getMediaViews() {
         return this.mediaViews;
      }

      public final void setItem(PendingPostItem item) {
         this.item = item;
      }

      public final void setMediaViews(List mediaViews) {
         this.mediaViews = mediaViews;
      }

      /**
       * The media area, not the whole row, is returned as the anchor, unlike the feed post holder,
       * which returns its full item view.
       */
      @Override
      public View getAnchorView() {
         ConstraintLayout mediaSpace = this.binding.mediaSpace;
         return mediaSpace;
      }

      /**
       * Same rule as the feed holder: offsets above 50 invalidate the reusable player if one is
       * registered.
       */
      @Override
      public void onScrolled(int offset) {
         if (offset > 50) {
            Player player = PendingPostAdapter.this.videoPlayerFactory.getPlayer("TAG_REUSABLE_PLAYER");
            if (player != null) {
               Player.PlayerDefaults.invalidate(player, 0L, 1, null);
            }
         }

      }
   }
}
