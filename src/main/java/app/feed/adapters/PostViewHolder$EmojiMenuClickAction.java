/*
 * Zero-argument callback that only runs the wrapped action. bindReactionPanel passes a
 * ShareClickAction, so an emoji-menu click requests adding a reaction to the post.
 */
package app.feed.adapters;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PostViewHolder$EmojiMenuClickAction extends Lambda implements Function0 {
    final Function0 shareAction;

    @Override
    public Object invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }

    public final void invokeAction() {
        this.shareAction.invoke();
    }

    PostViewHolder$EmojiMenuClickAction(Function0 shareAction) {
        super(0);
        this.shareAction = shareAction;
    }
}
