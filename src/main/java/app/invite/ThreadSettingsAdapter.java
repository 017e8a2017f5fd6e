/*
 * Builds a RecyclerView adapter whose item lists are diffed by AsyncListDiffer with DIFF_CALLBACK
 * and drawn by the delegates registered in the constructor. A DispatchedItemsDecoration is made
 * lazily through ItemsFactory on first access. It is registered as a data observer while the
 * adapter is attached to a RecyclerView and unregistered on detach. The static FIXED_ITEMS list of
 * thumbnail and spacer rows is what initialItems, empty and Companion.getItems return. getItemId
 * uses an item's id when it has one and falls back to its hashCode.
 */
package app.invite;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.list.ItemStateAdapter;
import app.chat.list.UndoTipAdapter;
import app.feed.adapters2.CardAdapterDelegate;
import app.feed.adapters2.SpacerItem;
import app.ui.decoration.DispatchedItemsDecoration;
import app.user.ProfileItem;
import app.user.UserItem;
import app.component.InviteComponent;
import kotlin.jvm.internal.Intrinsics;
import sections.ListItem;
import thumbnails.ServiceModule;
import thumbnails.ThumbnailItem;
import ui.InvitationAdapter;
import app.feed.adapters.PlaceholderDelegate;

import com.bumptech.glide.RequestManager;

import java.util.List;

public final class ThreadSettingsAdapter extends com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter {
    public static final Companion Companion = new Companion(null);
    public static final int spanCount;
    /**
     * Shared by every instance: it matches items by id, compares contents with equals, and yields
     * a processing-state payload for partial rebinds.
     */
    private static final androidx.recyclerview.widget.DiffUtil.ItemCallback DIFF_CALLBACK;
    /**
     * Built once in the static block; initialItems, empty and Companion.getItems all hand out this
     * same list instance.
     */
    private static final List FIXED_ITEMS;
    /**
     * kotlin.LazyKt.lazy with one argument is synchronized, so the decoration is created once even
     * if getPayloadAdapter is reached from several threads.
     */
    private final kotlin.Lazy payloadAdapter;

    public ThreadSettingsAdapter(
            InviteComponent thirdAppInviteComponent,
            InviteTab tab,
            RequestManager glide,
            kotlinx.coroutines.CoroutineScope scope,
            kotlinx.coroutines.flow.MutableSharedFlow viewActions,
            kotlin.jvm.functions.Function0 itemsDispatchedListener,
            kotlin.jvm.functions.Function1 animUndoTipShowListener,
            InvitationAdapter invitationAdapter
    ) {
        // DIFF_CALLBACK is already assigned here because the static block finishes before any
        // constructor can run.
        super(DIFF_CALLBACK);

        // invitationAdapter is the only argument not passed to Intrinsics.checkNotNullParameter, because the other
        // constructor can pass null for it.
        Intrinsics.checkNotNullParameter(thirdAppInviteComponent, "thirdAppInviteComponent");
        Intrinsics.checkNotNullParameter(tab, "tab");
        Intrinsics.checkNotNullParameter(glide, "glide");
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(viewActions, "viewActions");
        Intrinsics.checkNotNullParameter(itemsDispatchedListener, "itemsDispatchedListener");
        Intrinsics.checkNotNullParameter(animUndoTipShowListener, "animUndoTipShowListener");



        // Only the ItemsFactory is created now; the decoration itself is built on the first
        // getPayloadAdapter call, which happens in onAttachedToRecyclerView.
        this.payloadAdapter = kotlin.LazyKt.lazy(new ItemsFactory(itemsDispatchedListener));

        // Order matters: AdapterDelegatesManager gives each added delegate the next view type and,
        // for an item, uses the first delegate whose isForViewType accepts it, so reordering these
        // lines can change which delegate draws an item.
        this.delegatesManager.addDelegate(new InviteRows.InviteAcceptAdapter(glide, viewActions));
        this.delegatesManager.addDelegate(new InviteRows.StateAdapter(glide, viewActions));
        this.delegatesManager.addDelegate(new ItemStateAdapter(glide, viewActions, animUndoTipShowListener));
        this.delegatesManager.addDelegate(new UndoTipAdapter(glide, viewActions, animUndoTipShowListener));
        this.delegatesManager.addDelegate(new PlaceholderDelegate());
        this.delegatesManager.addDelegate(new ServiceModule());

        this.delegatesManager.addDelegate(new CardAdapterDelegate());
        this.delegatesManager.addDelegate(new InviteRows.ComponentAdapter(thirdAppInviteComponent, scope));
        this.delegatesManager.addDelegate(new InviteRows.ContactTabAdapter(tab, viewActions));
        this.delegatesManager.addDelegate(new InviteRows.SectionHeaderAdapter());
        // Gets invitationAdapter unchanged, which is null when the seven-argument or the mask
        // constructor supplies null.
        this.delegatesManager.addDelegate(new InviteRows.PendingInviteAdapter(invitationAdapter));
        // The page rows the delegates above do not draw (section titles, sent requests, messages, divider, permission).
        this.delegatesManager.addDelegate(new app.people.PeopleRowDelegates.SectionDelegate());
        this.delegatesManager.addDelegate(new app.people.PeopleRowDelegates.SentRequestDelegate());
        this.delegatesManager.addDelegate(new app.people.PeopleRowDelegates.MessageDelegate());
        this.delegatesManager.addDelegate(new app.people.PeopleRowDelegates.DividerDelegate());
        this.delegatesManager.addDelegate(new app.people.PeopleRowDelegates.PermissionDelegate(viewActions));
    }

    /** Without pending-invitation callbacks: the invitation rows' buttons do nothing. */
    public ThreadSettingsAdapter(InviteComponent thirdAppInviteComponent, InviteTab tab, RequestManager glide, kotlinx.coroutines.CoroutineScope scope, kotlinx.coroutines.flow.MutableSharedFlow viewActions, kotlin.jvm.functions.Function0 itemsDispatchedListener, kotlin.jvm.functions.Function1 animUndoTipShowListener) {
        this(thirdAppInviteComponent, tab, glide, scope, viewActions, itemsDispatchedListener, animUndoTipShowListener, null);
    }

    public ThreadSettingsAdapter(
            InviteComponent inviteComponent, InviteTab inviteTab, RequestManager glide,
            kotlinx.coroutines.CoroutineScope scope, kotlinx.coroutines.flow.MutableSharedFlow eventFlow, kotlin.jvm.functions.Function0 itemsDispatchedListener, kotlin.jvm.functions.Function1 animUndoTipShowListener,
            InvitationAdapter invitationAdapter, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Kotlin default-argument bridge: bit 0x80 of mask marks the eighth parameter,
        // invitationAdapter, as omitted, so null replaces it; other bits are ignored. Example:
        // mask 0x80 gives null, mask 0 keeps the passed adapter.
        this(inviteComponent, inviteTab, glide, scope, eventFlow, itemsDispatchedListener, animUndoTipShowListener, (mask & 0x80) != 0 ? null : invitationAdapter);
    }

    /** The rows shown before the people load (getItems in the decompiled form, which clashed with the adapter's own). */
    @SuppressWarnings("unchecked")
    public static final List<ListItem> initialItems() {
        // Unchecked cast of the raw static list; every element built in the static block is a
        // ListItem.
        return (List<ListItem>) FIXED_ITEMS;
    }

    @SuppressWarnings("unchecked")
    public static final List<ListItem> empty() {
        // Returns the same instance as initialItems, the five placeholder rows.
        return (List<ListItem>) FIXED_ITEMS;
    }

    private final DispatchedItemsDecoration getPayloadAdapter() {
        // The first call runs ItemsFactory and caches the result; later calls return that same
        // object, which the unregister call on detach needs in order to match the registered
        // observer.
        return (DispatchedItemsDecoration) this.payloadAdapter.getValue();
    }

    @Override
    public long getItemId(int i) {
        // super.getItems() is the differ's current list; a present id is unboxed to long.
        Long id = ((ListItem) super.getItems().get(i)).getId();
        // An item with no id falls back to its hashCode widened to long, so its stable id follows
        // whatever its hashCode is computed from.
        return id != null ? id.longValue() : super.getItems().get(i).hashCode();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Only an IllegalStateException from registerAdapterDataObserver is ignored; any other exception still propagates.
        try {
            // Registers the single cached decoration, so it receives this adapter's insert, remove
            // and change notifications while attached; a repeat registration of the same observer
            // is what raises IllegalStateException.
            registerAdapterDataObserver(getPayloadAdapter());
        } catch (IllegalStateException e) {
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Removes the observer added on attach; the decoration stays cached in payloadAdapter for
        // the next attach.
        unregisterAdapterDataObserver(getPayloadAdapter());
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Companion route to initialItems, returning the same list instance.
         */
        public final List getItems() {
            return ThreadSettingsAdapter.initialItems();
        }
    }

    static {

        spanCount = 8;
        DIFF_CALLBACK = new androidx.recyclerview.widget.DiffUtil.ItemCallback() {

            // areContentsTheSame compares whole items with equals, while areItemsTheSame compares only their getId values through
            // Intrinsics.areEqual.
            @Override
            public boolean areContentsTheSame(Object oldItem, Object newItem) {
                return equalsItems((ListItem) oldItem, (ListItem) newItem);
            }

            @Override
            public boolean areItemsTheSame(Object oldItem, Object newItem) {
                return sameIds((ListItem) oldItem, (ListItem) newItem);
            }

            @Override
            public Object getChangePayload(Object oldItem, Object newItem) {
                // DiffUtil asks for a payload only for pairs with equal ids but unequal contents;
                // a non-null string reaches the delegate's bind as a payload, while null means an
                // ordinary rebind.
                return payloadFor((ListItem) oldItem, (ListItem) newItem);
            }

            public boolean equalsItems(ListItem oldItem, ListItem newItem) {
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                return oldItem.equals(newItem);
            }

            public boolean sameIds(ListItem oldItem, ListItem newItem) {
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                // Intrinsics.areEqual treats two null ids as equal, so any two id-less items count
                // as the same item and are then compared with equals.
                return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
            }

            public Object payloadFor(ListItem oldItem, ListItem newItem) {
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                // ProfileItem pairs are tested first; a mixed pair such as ProfileItem against
                // UserItem matches neither test and yields null.
                if ((oldItem instanceof ProfileItem) && (newItem instanceof ProfileItem)
                        && !Intrinsics.areEqual(((ProfileItem) oldItem).getProcessingState(), ((ProfileItem) newItem).getProcessingState())) {
                    return "payload_member_processing_state";
                }
                // An unchanged processing state falls through to null even when other fields
                // differ, and the row gets a full rebind.
                if ((oldItem instanceof UserItem) && (newItem instanceof UserItem)
                        && !Intrinsics.areEqual(((UserItem) oldItem).getProcessingState(), ((UserItem) newItem).getProcessingState())) {
                    return "payload_user_processing_state";
                }
                return null;
            }
        };

        // Five rows in order: two 56-unit thumbnails, a 56 spacer, then two more thumbnails.
        FIXED_ITEMS = kotlin.collections.CollectionsKt.listOf(new ListItem[]{
                new ThumbnailItem(56.0F),
                new ThumbnailItem(56.0F),
                new SpacerItem(56),
                new ThumbnailItem(56.0F),
                new ThumbnailItem(56.0F)
        });
    }

}
