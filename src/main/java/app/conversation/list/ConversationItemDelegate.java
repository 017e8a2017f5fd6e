/*
 * Renders ConversationListItem rows in a RecyclerView: isForItem claims only that item type,
 * onCreateViewHolder inflates a ConversationItemBinding for each holder, and onBindViewHolder
 * hands each item to the holder's bind. The click listener and image loader are passed in once and
 * shared by every holder this delegate creates. Each holder remembers the last item it was bound
 * to, so its click handler reports that item's conversation.
 */
package app.conversation.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ConversationItemBinding;

import app.feed.ui.FeedItemHelper;

import app.loading.DebouncedClickListener;

import app.resources.ResourceIds;
import app.resources.ResourceIdsC;
import app.resources.StringResources;

import kotlin.collections.CollectionsKt;

import time.PostTimestamp;

import kotlin.jvm.functions.Function1;

import telvirix.hello.core.model.content.BaseContentModel;
import telvirix.hello.core.model.content.BlankContentModel;
import telvirix.hello.core.model.content.EmojiContentModel;
import telvirix.hello.core.model.content.GifContentModel;
import telvirix.hello.core.model.content.PhotoContentModel;
import telvirix.hello.core.model.messenger.MessageModel;
import telvirix.hello.core.model.user.UserModel;
import telvirix.hello.core.ui.base.customview.OfficialTitleView;
import telvirix.hello.ui.base.customview.AvatarView;

import app.shell.TextFormatter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import dates.RelativeDateFormatter;

import sections.ListItem;

/**
 * Adapter delegate for rendering conversation items in the list.
 * Displays avatar, title, preview text, timestamp, and status indicators.
 */
public final class ConversationItemDelegate extends com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate {
    /**
     * Receives the ConversationModel of the clicked row; invoked from each holder's click handler.
     */
    private final Function1 conversationClickListener;
    private final com.bumptech.glide.RequestManager imageLoader;

    public ConversationItemDelegate(Function1 conversationClickListener, com.bumptech.glide.RequestManager imageLoader) {
        super();
        Intrinsics.checkNotNullParameter(conversationClickListener, "conversationClickListener");
        Intrinsics.checkNotNullParameter(imageLoader, "imageLoader");
        this.conversationClickListener = conversationClickListener;
        this.imageLoader = imageLoader;
    }

    /**
     * Bridges the untyped adapter-delegate callbacks to the typed methods below by casting; the
     * library routes an item to onBindViewHolder only after isForViewType has returned true for
     * it.
     */
    @Override
    public boolean isForViewType(Object item, List items, int position) {
        return isForItem((ListItem) item, items, position);
    }

    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        bindItem((ConversationListItem) item, (ConversationViewHolder) holder, payloads);
    }

    protected boolean isForItem(ListItem item, List items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return item instanceof ConversationListItem;
    }

    protected void bindItem(ConversationListItem item, ConversationViewHolder holder, List payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        holder.bind(item);
    }

    @Override
    protected ConversationViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because the RecyclerView attaches holder views itself.
        ConversationItemBinding binding = ConversationItemBinding.inflateInto(
                LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ConversationViewHolder(binding);

    }

    public final class ConversationViewHolder extends RecyclerView.ViewHolder {
        private final ConversationItemBinding binding;
        /**
         * Set on every bind and read when a click happens, so a click targets the row's current
         * item rather than the item the holder first showed.
         */
        private ConversationListItem listItem;

        public ConversationViewHolder(ConversationItemBinding viewBinding) {
            super(viewBinding.getRoot());
            Intrinsics.checkNotNullParameter(viewBinding, "binding");
            binding = viewBinding;

            // Clicks are taken on the overlay view and wrapped in a DebouncedClickListener with a
            // 300L interval argument.
            viewBinding.overlayView.setOnClickListener(new DebouncedClickListener(300L, new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    conversationClickListener.invoke(listItem.getConversation());
                }
            }));

            // The avatar view gets the shared Glide RequestManager once here, before any bind
            // calls loadUrls on it.
            viewBinding.avatarView.setImageLoader(imageLoader);
        }

        public final void bind(ConversationListItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            listItem = item;
            ConversationItemBinding binding = this.binding;

            // The title text is the participants' names, joined with the current user ID passed
            // along.
            binding.title.setText(TextFormatter.Companion.joinParticipantNames(item.getConversation(), item.getCurrentUserId()));

            OfficialTitleView title = binding.title;
            Iterable participants = item.getConversation().getParticipants();

            // The official badge follows the first participant who is not the current user
            Object otherParticipant;
            // Scans participants in order, skipping any whose ID equals the current user's, and
            // keeps the first other one. If the iterator runs out first, for example in a
            // conversation whose only participant is the current user, otherParticipant is null
            // and the badge icon is turned off.
            Iterator participantIterator = participants.iterator();

            while(true) {
                if (participantIterator.hasNext()) {
                    Object candidate = participantIterator.next();
                    UserModel participant = (UserModel)candidate;
                    if (participant.getId() == item.getCurrentUserId()) {
                        continue;
                    }

                    otherParticipant = candidate;
                    break;
                }

                otherParticipant = null;
                break;
            }

            UserModel otherUser = (UserModel)otherParticipant;
            title.setIconEnabled(otherUser != null ? otherUser.isOfficial() : false);


            // The preview depends on who wrote the last message and on its content type. The
            // user's own messages get the own-variant strings, and an unrecognised content type
            // falls back to previewUnsupported in both branches.
            MessageModel lastMessage = item.getConversation().getLastMessage();
            if (lastMessage != null) {
                if (lastMessage.getAuthor().getId() == item.getCurrentUserId()) {
                    BaseContentModel content = lastMessage.getContent();
                    if (content instanceof BlankContentModel) {
                        TextView textView = binding.preview;
                        // For the user's own text message, the caption built from the message
                        // chunks is inserted into the previewOwnText format string; for other
                        // authors it is shown bare.
                        textView.setText(textView.getContext().getString(StringResources.previewOwnText,
                                FeedItemHelper.buildCaption$default(FeedItemHelper.INSTANCE, lastMessage.getContent().getCaptionChunks(), null, null, 3, null)));

                    } else if (content instanceof PhotoContentModel) {
                        binding.preview.setText(StringResources.previewOwnPhoto);
                    } else if (content instanceof EmojiContentModel) {
                        binding.preview.setText(StringResources.previewOwnEmoji);
                    } else if (content instanceof GifContentModel) {
                        binding.preview.setText(StringResources.previewOwnGif);
                    } else {
                        binding.preview.setText(StringResources.previewUnsupported);
                    }
                } else {
                    BaseContentModel content = lastMessage.getContent();
                    if (content instanceof BlankContentModel) {
                        binding.preview.setText(FeedItemHelper.buildCaption$default(FeedItemHelper.INSTANCE, lastMessage.getContent().getCaptionChunks(), null, null, 3, null));
                    } else if (content instanceof PhotoContentModel) {
                        binding.preview.setText(StringResources.previewPhoto);
                    } else if (content instanceof EmojiContentModel) {
                        binding.preview.setText(StringResources.previewEmoji);
                    } else if (content instanceof GifContentModel) {
                        binding.preview.setText(StringResources.previewGif);
                    } else {
                        binding.preview.setText(StringResources.previewUnsupported);
                    }
                }
            }

            // timestampText stays null, which clears the field, when there is no last message or
            // the message has no creation time; otherwise RelativeDateFormatter renders it using
            // the holder's context.
            TextView timestamp = binding.timestamp;
            String timestampText = null;
            if (lastMessage != null) {
                PostTimestamp createdAt = lastMessage.getCreatedAt();
                if (createdAt != null) {
                    Context context = itemView.getContext();
                    timestampText = RelativeDateFormatter.INSTANCE.format(createdAt, context);
                }
            }
            timestamp.setText(timestampText);

            AvatarView avatarView = binding.avatarView;
            Iterable allParticipants = item.getConversation().getParticipants();
            // Avatars show every participant except the current user, in participant order; with
            // three participants including the user, two thumbnail URLs are passed on.
            List otherParticipants = new ArrayList();

            for (Object element : allParticipants) {
                UserModel participant = (UserModel) element;
                if (participant.getId() != item.getCurrentUserId()) {
                    otherParticipants.add(element);
                }
            }

            // Presizes the list to the filtered list's size; the default of 10 applies only to
            // iterables that are not collections.
            List thumbnailUrls = new ArrayList(CollectionsKt.collectionSizeOrDefault(otherParticipants, 10));

            for (Object element : otherParticipants) {
                UserModel participant = (UserModel) element;
                thumbnailUrls.add(participant.getPicture().getThumbnailUrl());
            }

            // avatarPlaceholder is passed along with the URLs; the list is empty when there is no
            // other participant.
            avatarView.loadUrls(thumbnailUrls,
                    ResourceIdsC.avatarPlaceholder);
            // Resource 0 clears the indicator image when the conversation is not online.
            binding.onlineIndicator.setImageResource(item.getConversation().isOnline() ? ResourceIds.onlineIndicator : 0);
            // INVISIBLE, not GONE, keeps the indicators' space in the layout, so the row does not
            // shift as the mute or read state changes.
            binding.mutedIndicator.setVisibility(item.getConversation().isMuted() ? View.VISIBLE : View.INVISIBLE);
            binding.unreadIndicator.setVisibility(item.getConversation().isRead() ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
