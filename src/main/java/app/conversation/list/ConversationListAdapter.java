/*
 * Adapter whose delegate manager holds only a ConversationItemDelegate, so it renders conversation
 * rows and passes the click listener and Glide loader given here to that delegate.
 */
package app.conversation.list;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import sections.AdapterDelegate;

public final class ConversationListAdapter extends AdapterDelegate {
    public ConversationListAdapter(Function1 conversationClickListener, com.bumptech.glide.RequestManager imageLoader) {
        super();
        Intrinsics.checkNotNullParameter(conversationClickListener, "conversationClickListener");
        Intrinsics.checkNotNullParameter(imageLoader, "imageLoader");
        delegatesManager.addDelegate(new ConversationItemDelegate(conversationClickListener, imageLoader));
    }
}
