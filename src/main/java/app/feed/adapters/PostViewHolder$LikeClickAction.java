/*
 * Handles a tap on the post's like control in one of two ways, depending on the current user's own
 * reactions to the post. If the user has reactions, it builds a ReactionTarget for the post and
 * passes it to onToggleReaction of the ReactionListeners reached through the holder's weak
 * reference. If the user has none, it runs the supplied action, which bindReactionPanel sets to a
 * ShareClickAction that requests adding a reaction.
 */
package app.feed.adapters;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import listeners.ReactionListeners;
import postitems.PostItem;
import reactions.ReactionTarget;

import java.lang.ref.WeakReference;
import java.util.Map;

final class PostViewHolder$LikeClickAction extends Lambda implements Function0 {
    final PostItem item;
    final PostViewHolder holder;
    final Function0 shareAction;

    @Override
    public Object invoke()
    {
        invokeAction();
        return Unit.INSTANCE;
    }

    public final void invokeAction() {
        // An empty mine map means the user has not reacted yet, so that case takes the else branch
        // instead of toggling.
        if (!this.item.getReactionSummary().getMine().isEmpty()) {
            ReactionTarget reaction = new ReactionTarget(this.item.getId(), this.item.getReactionKey(),
                    ReactionTarget.Subject.Post.INSTANCE, 0, this.item.getReactionSummary().getMine(), 8, null);
            // The listeners are held weakly; a null referent means they are gone and the tap is
            // dropped.
            ReactionListeners listeners = (ReactionListeners) ((WeakReference) PostViewHolder.getReactionsListeners(this.holder).invoke()).get();
            if (listeners != null) {
                Function2 function = listeners.getOnToggleReaction();
                if (function != null) {
                    Map<String, Integer> mine = this.item.getReactionSummary().getMine();
                    // The flag is recomputed from mine at tap time, and in this branch mine is
                    // non-empty, so the flag is true.
                    function.invoke(reaction, !(mine == null || mine.isEmpty()));
                }
            }
        }
        else {
            this.shareAction.invoke();
        }
    }

    PostViewHolder$LikeClickAction(PostItem item, PostViewHolder postHolder, Function0 shareAction) {
        super(0);
        this.item = item;
        this.holder = postHolder;
        this.shareAction = shareAction;
    }
}
