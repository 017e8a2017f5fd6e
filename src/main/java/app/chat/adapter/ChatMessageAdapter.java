package app.chat.adapter;

import com.bumptech.glide.l_2;

import je.e_2;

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

/**
 * Adapter built from fourteen delegate instances created in the constructor. Every delegate that
 * takes a click callback or the image loader receives the same instance passed in here, so they
 * all share one loader and one of each callback.
 */
public final class ChatMessageAdapter extends e_2 {
    public ChatMessageAdapter(kotlin.jvm.functions.Function1 messageLongClick, kotlin.jvm.functions.Function1 messageMediaClick, l_2 imageLoader) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messageLongClick, "messageLongClick");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messageMediaClick, "messageMediaClick");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageLoader, "imageLoader");

        // Each adapter creates its own delegates; no delegate instance is shared between adapters.
        d.b(new ImageDelegate(imageLoader));
        d.b(new SeparatorDelegate());
        d.b(new AvatarDelegate(imageLoader));
        d.b(new TextLongClickDelegate(messageLongClick));
        d.b(new MediaLongClickDelegate(messageLongClick, imageLoader));
        d.b(new TextMediaClickDelegate(messageMediaClick));
        d.b(new VideoMediaDelegate(messageMediaClick, imageLoader));
        d.b(new DateDelegate());
        d.b(new LinkPreviewDelegate(imageLoader));
        d.b(new StickerDelegate(messageMediaClick));
        d.b(new PhotoDelegate(messageMediaClick, imageLoader));
        d.b(new TypingDelegate());
        d.b(new UnknownDelegate());
        d.b(new ServiceModule());
    }
}
