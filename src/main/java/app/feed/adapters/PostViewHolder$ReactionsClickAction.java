/*
 * Opens the reaction list for the post. It builds a ReactionTarget from the post id, the reaction
 * key, the post subject and a total count, then passes it to onShowReactions of the weakly held
 * ReactionListeners. Nothing happens if the listeners are gone or the callback is unset.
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
import java.util.Map;

final class PostViewHolder$ReactionsClickAction extends Lambda implements Function0 {
    final PostItem item;
    final PostViewHolder holder;

    @Override
    public Object invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }

    public final void invokeAction() {
        int count = this.item.getReactionSummary().getCount();
        Map<String, Integer> mine = this.item.getReactionSummary().getMine();
        // The user's own reactions add one to the summary count. For example, count 4 with a
        // non-empty mine gives 5, while an empty or null mine leaves 4.
        int total = count + ((mine == null || mine.isEmpty()) ? 0 : 1);
        ReactionTarget reaction = new ReactionTarget(this.item.getId(), this.item.getReactionKey(),
                ReactionTarget.Subject.Post.INSTANCE, total, this.item.getReactionSummary().getMine());
        ReactionListeners listeners = (ReactionListeners) ((WeakReference) PostViewHolder.getReactionsListeners(this.holder).invoke()).get();
        if (listeners != null) {
            Function1 function = listeners.getOnShowReactions();
            if (function != null) {
                function.invoke(reaction);
            }
        }
    }

    PostViewHolder$ReactionsClickAction(PostItem item, PostViewHolder holder) {
        super(0);
        this.item = item;
        this.holder = holder;
    }
}
