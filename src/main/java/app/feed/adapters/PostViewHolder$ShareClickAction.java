/*
 * Requests adding a reaction to the post. It builds a ReactionTarget with the post id, the
 * reaction key, the post subject, a count of 0 and the user's current reactions, then hands it to
 * onAddReaction of the ReactionListeners taken from the holder's weak reference. Nothing happens
 * if the listeners have been collected or the callback is unset. bindReactionPanel shares one
 * instance between the like action, as its fallback, and the emoji menu action.
 */
package app.feed.adapters;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import listeners.ReactionListeners;
import postitems.PostItem;
import reactions.ReactionTarget;

import java.lang.ref.WeakReference;

final class PostViewHolder$ShareClickAction extends Lambda implements Function0 {
    final PostItem item;
    final PostViewHolder holder;

    @Override
    public Object invoke()
    {
        invokeAction();
        return Unit.INSTANCE;
    }

    public final void invokeAction() {
        ReactionTarget reaction;
        reaction = new ReactionTarget(this.item.getId(), this.item.getReactionKey(),
                ReactionTarget.Subject.Post.INSTANCE, 0, this.item.getReactionSummary().getMine(), 8, null);
        ReactionListeners listeners = (ReactionListeners) ((WeakReference) PostViewHolder.getReactionsListeners(this.holder).invoke()).get();
        if (listeners != null) {
            Function1 function = listeners.getOnAddReaction();
            if (function != null) {
                function.invoke(reaction);
            }
        }
    }

    PostViewHolder$ShareClickAction(PostItem item, PostViewHolder postHolder) {
        super(0);
        this.item = item;
        this.holder = postHolder;
    }
}
