/*
 * Renders a chat conversation as a list by registering one adapter delegate per row kind with the
 * delegates manager inherited from ListDelegationAdapter. The constructor hands the long-click
 * callback, the media-click callback and the Glide RequestManager only to the delegates that take
 * them. setMessages swaps the backing list and redraws every row.
 */
package app.chat.adapter;

import com.bumptech.glide.RequestManager;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;

import thumbnails.ServiceModule;

import delegates.ImageDelegate;
import delegates.SeparatorDelegate;
import delegates.AvatarDelegate;
import delegates.TextLongClickDelegate;
import delegates.MediaLongClickDelegate;
import delegates.TextMediaClickDelegate;
import delegates.VideoMediaDelegate;
import delegates.DateDelegate;
import delegates.LinkPreviewDelegate;
import delegates.StickerDelegate;
import delegates.PhotoDelegate;
import delegates.TypingDelegate;
import delegates.UnknownDelegate;

public final class ChatMessageAdapter extends ListDelegationAdapter {
    public ChatMessageAdapter(kotlin.jvm.functions.Function1 messageLongClick, kotlin.jvm.functions.Function1 messageMediaClick, RequestManager imageLoader) {
        super();
        // Each of these three checks throws at once, naming the parameter, so a null callback or
        // loader fails here rather than later inside a delegate when a row is bound.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messageLongClick, "messageLongClick");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messageMediaClick, "messageMediaClick");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageLoader, "imageLoader");

        // The manager gives each delegate the next view type number as it is added and asks them
        // in that order which one handles a row, so the order here decides which delegate wins
        // when two accept the same item.
        delegatesManager.addDelegate(new ImageDelegate(imageLoader));
        delegatesManager.addDelegate(new SeparatorDelegate());
        delegatesManager.addDelegate(new AvatarDelegate(imageLoader));
        delegatesManager.addDelegate(new TextLongClickDelegate(messageLongClick));
        delegatesManager.addDelegate(new MediaLongClickDelegate(messageLongClick, imageLoader));
        delegatesManager.addDelegate(new TextMediaClickDelegate(messageMediaClick));
        delegatesManager.addDelegate(new VideoMediaDelegate(messageMediaClick, imageLoader));
        delegatesManager.addDelegate(new DateDelegate());
        delegatesManager.addDelegate(new LinkPreviewDelegate(imageLoader));
        delegatesManager.addDelegate(new StickerDelegate(messageMediaClick));
        delegatesManager.addDelegate(new PhotoDelegate(messageMediaClick, imageLoader));
        delegatesManager.addDelegate(new TypingDelegate());
        delegatesManager.addDelegate(new UnknownDelegate());
        delegatesManager.addDelegate(new ServiceModule());
    }

    /** Shows the conversation's rows. */
    public final void setMessages(java.util.List messages) {
        // ListDelegationAdapter.setItems only stores the list and does not notify, so the
        // notifyDataSetChanged call is what makes the view redraw; it rebinds every visible row
        // with no diffing, and an empty list leaves no rows.
        setItems(messages);
        notifyDataSetChanged();
    }
}
