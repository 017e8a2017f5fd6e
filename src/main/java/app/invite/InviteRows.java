package app.invite;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.view.MarginLayoutParamsCompat;
import androidx.recyclerview.widget.RecyclerView;

import kotlinx.coroutines.CoroutineScope;
import app.actions.AcceptInvite;
import app.actions.ContactStateClicked;
import app.actions.DeleteInvite;
import app.actions.OpenThread;
import app.binding.GroupHeaderBinding;
import app.binding.PendingInviteBinding;
import app.binding.BaseAvatarBinding;
import app.component.InviteComponent;
import app.invite.grid.GridInviteView;
import app.loading.DebouncedClickListener;
import app.loading.ItemBoundAction;
import app.loading.ViewExtensionsKt;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResources;
import kotlinx.coroutines.flow.MutableSharedFlow;
import app.user.AvatarModel;
import app.user.ComponentModel;
import app.user.ContactModel;
import app.user.InviteAcceptModel;
import app.user.PendingInviteModel;
import app.user.SectionHeaderModel;
import app.user.TabClickedEvent;
import app.user.TabModel;
import kotlin.NotImplementedError;
import kotlin.jvm.functions.Function1;
import sections.ListItem;
import ui.InvitationAdapter;

import java.util.List;

/**
 * Holds the row adapters for the invite list; each adapter claims rows by model type, and the
 * shared instance exists so adapters can call fitTitleWidth.
 */
public final class InviteRows {

    public static final InviteRows instance = new InviteRows();

    private InviteRows() {
    }

    /**
     * Row for SectionHeaderModel items; the layout is static, so binding does nothing.
     */
    public static final class SectionHeaderAdapter extends com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate {
        protected void bindItem(SectionHeaderModel item, SectionHeaderHolder holder, List payloads) {
            // Static row; nothing to bind.
        }

        protected boolean matchesItem(ListItem item, List items, int i) {
            return item instanceof SectionHeaderModel;
        }

        @Override
        public boolean isForViewType(Object item, List items, int i) {
            // Dispatch depends only on the item's type, so two adapters must never accept the same
            // model class.
            return matchesItem((ListItem) item, items, i);
        }

        @Override
        public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
            // The cast relies on h having accepted this item first.
            bindItem((SectionHeaderModel) item, (SectionHeaderHolder) holder, payloads);
        }

        @Override
        protected SectionHeaderHolder onCreateViewHolder(ViewGroup parent) {
            return new SectionHeaderHolder(ViewExtensionsKt.inflate(parent, LayoutIds.sectionHeader));
        }

        public static final class SectionHeaderHolder extends RecyclerView.ViewHolder {
            public SectionHeaderHolder(View itemView) {
                super(itemView);
            }
        }
    }

    public static final class PhotoItemAdapter extends com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate {
        /**
         * Image loader passed in by the owner, so every photo row uses the same instance.
         */
        private final com.bumptech.glide.RequestManager glide;

        public PhotoItemAdapter(com.bumptech.glide.RequestManager glide) {
            this.glide = glide;
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            ((PhotoItemHolder) holder).getBinding().avatar.clear();
            super.onViewRecycled(holder);
        }

        protected void bindItem(AvatarModel item, PhotoItemHolder holder, List payloads) {
            BaseAvatarBinding binding = holder.getBinding();
            binding.setModel(item);
            View pendingImageView = binding.pendingImageView;
            // 0 is View.VISIBLE and 8 is View.GONE, so the pending badge shows only for
            // AvatarModel.Pending and takes no space otherwise.
            pendingImageView.setVisibility(item instanceof AvatarModel.Pending ? 0 : 8);
            this.glide.u(item.getUrl()).z0(binding.avatar);
            // Applies the model and visibility changes now rather than on the next frame.
            binding.executePendingBindings();
        }

        protected boolean matchesItem(ListItem item, List items, int i) {
            return item instanceof AvatarModel;
        }

        @Override
        public boolean isForViewType(Object item, List items, int i) {
            return matchesItem((ListItem) item, items, i);
        }

        @Override
        public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
            bindItem((AvatarModel) item, (PhotoItemHolder) holder, payloads);
        }

        @Override
        protected PhotoItemHolder onCreateViewHolder(ViewGroup parent) {
            BaseAvatarBinding inflate = BaseAvatarBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
            return new PhotoItemHolder(inflate);
        }

        public static final class PhotoItemHolder extends RecyclerView.ViewHolder {
            private final BaseAvatarBinding binding;

            public PhotoItemHolder(BaseAvatarBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            public final BaseAvatarBinding getBinding() {
                return this.binding;
            }
        }
    }

    public static final class PendingInviteAdapter extends com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate {
        /**
         * May be null; every click handler then does nothing.
         */
        private final InvitationAdapter callbacks;

        public static final class PendingInviteHolder extends RecyclerView.ViewHolder {
            private final PendingInviteBinding binding;

            public PendingInviteHolder(PendingInviteBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            public final PendingInviteBinding getBinding() {
                return this.binding;
            }
        }

        public PendingInviteAdapter(InvitationAdapter invitationAdapter) {
            this.callbacks = invitationAdapter;
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            ((PendingInviteHolder) holder).getBinding().avatarView.clear();
            super.onViewRecycled(holder);
        }

        /**
         * Listeners are replaced on every bind, so a click always reports the item last bound to
         * this holder.
         */
        protected void bindItem(final PendingInviteModel item, PendingInviteHolder holder, List payloads) {
            PendingInviteBinding binding = holder.getBinding();
            binding.titleTextView.setText(item.getName());
            binding.titleTextView.setIconEnabled(item.isIconEnabled());
            binding.subtitleView.setText(item.getSubtitle());
            binding.avatarView.setAvatar(item.getAvatar());
            binding.acceptButton.setText(StringResources.ACCEPT);
            binding.deleteButton.setText(StringResources.DELETE);
            View acceptButton = binding.acceptButton;
            // Each button is wrapped in DebouncedClickListener with the same 300L value as every
            // other row here.
            acceptButton.setOnClickListener(new DebouncedClickListener(300L, new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    InvitationAdapter invitationAdapter;
                    Function1 function1;
                    invitationAdapter = InviteRows.PendingInviteAdapter.this.callbacks;
                    // A null adapter or a null onAccept callback makes the click a no-op.
                    if (invitationAdapter == null || (function1 = invitationAdapter.getOnAccept()) == null) {
                        return;
                    }
                    function1.invoke(item);
                }
            }));
            View deleteButton = binding.deleteButton;
            deleteButton.setOnClickListener(new DebouncedClickListener(300L, new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    InvitationAdapter invitationAdapter;
                    Function1 function1;
                    invitationAdapter = InviteRows.PendingInviteAdapter.this.callbacks;
                    // Same null rule as accept, using onDelete.
                    if (invitationAdapter == null || (function1 = invitationAdapter.getOnDelete()) == null) {
                        return;
                    }
                    function1.invoke(item);
                }
            }));
            View avatarView = binding.avatarView;
            avatarView.setOnClickListener(new DebouncedClickListener(300L, new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    InvitationAdapter invitationAdapter;
                    Function1 function1;
                    invitationAdapter = InviteRows.PendingInviteAdapter.this.callbacks;
                    // Same null rule, using onAvatarClick.
                    if (invitationAdapter == null || (function1 = invitationAdapter.getOnAvatarClick()) == null) {
                        return;
                    }
                    function1.invoke(item);
                }
            }));
        }

        protected boolean matchesItem(ListItem item, List items, int i) {
            return item instanceof PendingInviteModel;
        }

        @Override
        public boolean isForViewType(Object item, List items, int i) {
            return matchesItem((ListItem) item, items, i);
        }

        @Override
        public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
            bindItem((PendingInviteModel) item, (PendingInviteHolder) holder, payloads);
        }

        @Override
        protected PendingInviteHolder onCreateViewHolder(ViewGroup parent) {
            PendingInviteBinding inflate = PendingInviteBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
            Context context = parent.getContext();
            // The title width is computed once, when the holder is created, not on each bind.
            InviteRows.instance.fitTitleWidth(inflate, context);
            return new PendingInviteHolder(inflate);
        }
    }

    // Narrows the title so it fits between the avatar and the accept button on screen.
    public final void fitTitleWidth(PendingInviteBinding pendingInviteBinding, Context context) {
        // The title width is computed from the full real screen width, not the parent's width, so
        // it assumes the row spans the screen.
        View root = pendingInviteBinding.getRoot();
        root.measure(0, 0);
        int i = ViewExtensionsKt.getRealScreenSize(context).x;
        View avatarView = pendingInviteBinding.avatarView;
        ViewGroup.LayoutParams layoutParams = avatarView.getLayoutParams();
        // Each margin term counts only when the view's params are MarginLayoutParams; otherwise 0
        // is subtracted.
        int withoutAvatarMargin = i - (layoutParams instanceof ViewGroup.MarginLayoutParams ? MarginLayoutParamsCompat.getMarginStart((ViewGroup.MarginLayoutParams) layoutParams) : 0);
        // Assumes the avatar has a fixed pixel width in the layout; -1 (MATCH_PARENT) or -2
        // (WRAP_CONTENT) would be subtracted as that number.
        int width = pendingInviteBinding.avatarView.getLayoutParams().width;
        View titleView = pendingInviteBinding.titleTextView;
        ViewGroup.LayoutParams layoutParams2 = titleView.getLayoutParams();
        int withoutTitleMargin = (withoutAvatarMargin - width) - (layoutParams2 instanceof ViewGroup.MarginLayoutParams ? MarginLayoutParamsCompat.getMarginStart((ViewGroup.MarginLayoutParams) layoutParams2) : 0);
        View acceptButton = pendingInviteBinding.acceptButton;
        ViewGroup.LayoutParams layoutParams3 = acceptButton.getLayoutParams();
        // Example: 1080 screen, avatar margin 32 and width 120, title margin 24, button margin 16
        // and width 200, 16dp at density 3 = 48 gives 1080-32-120-24-16-200-48 = 640.
        int width2 = ((withoutTitleMargin - (layoutParams3 instanceof ViewGroup.MarginLayoutParams ? MarginLayoutParamsCompat.getMarginStart((ViewGroup.MarginLayoutParams) layoutParams3) : 0)) - pendingInviteBinding.acceptButton.getLayoutParams().width) - ViewExtensionsKt.dpToPx(context, 16.0f);
        ViewGroup.LayoutParams layoutParams4 = pendingInviteBinding.titleTextView.getLayoutParams();
        layoutParams4.width = width2;
        // Setting the params again makes the new width take effect.
        pendingInviteBinding.titleTextView.setLayoutParams(layoutParams4);
    }

    /**
     * Reuses PendingInviteBinding, but sends actions to viewActions instead of calling callbacks,
     * and loads the avatar through the image loader.
     */
    public static final class InviteAcceptAdapter extends com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate {
        private final com.bumptech.glide.RequestManager glide;
        private final MutableSharedFlow viewActions;

        public static final class InviteAcceptHolder extends RecyclerView.ViewHolder {
            private final PendingInviteBinding binding;

            public InviteAcceptHolder(PendingInviteBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            public final PendingInviteBinding getBinding() {
                return this.binding;
            }
        }

        public InviteAcceptAdapter(com.bumptech.glide.RequestManager glide, MutableSharedFlow viewActions) {
            this.glide = glide;
            this.viewActions = viewActions;
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            ((InviteAcceptHolder) holder).getBinding().avatarView.clear();
            super.onViewRecycled(holder);
        }

        protected void bindItem(final InviteAcceptModel item, InviteAcceptHolder holder, List payloads) {
            PendingInviteBinding binding = holder.getBinding();
            binding.titleTextView.setText(item.getName());
            binding.titleTextView.setIconEnabled(item.isIconEnabled());
            binding.subtitleView.setText(item.getSubtitle());
            this.glide.u(item.getAvatar()).z0(binding.avatarView);
            View acceptButton = binding.acceptButton;
            acceptButton.setOnClickListener(new DebouncedClickListener(300L, new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // Captured item is the one from this bind; listeners are replaced on each
                    // bind.
                    InviteRows.InviteAcceptAdapter.this.viewActions.tryEmit(new AcceptInvite(item));
                }
            }));
            View deleteButton = binding.deleteButton;
            deleteButton.setOnClickListener(new DebouncedClickListener(300L, new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    InviteRows.InviteAcceptAdapter.this.viewActions.tryEmit(new DeleteInvite(item));
                }
            }));
            View overlay = binding.overlay;
            // The overlay is forced visible on every bind, so it is always present to catch row
            // clicks for these rows.
            overlay.setVisibility(0);
            View overlay2 = binding.overlay;
            overlay2.setOnClickListener(new DebouncedClickListener(300L, new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // Opens the thread by the item's id rather than passing the whole model.
                    InviteRows.InviteAcceptAdapter.this.viewActions.tryEmit(new OpenThread(item.getId()));
                }
            }));
            // Runs after every bind, so one ItemPositionEvent is emitted per bind with holder.m().
            this.viewActions.tryEmit(new ItemBoundAction(holder.getBindingAdapterPosition()));
        }

        protected boolean matchesItem(ListItem item, List items, int i) {
            return item instanceof InviteAcceptModel;
        }

        @Override
        public boolean isForViewType(Object item, List items, int i) {
            return matchesItem((ListItem) item, items, i);
        }

        @Override
        public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
            bindItem((InviteAcceptModel) item, (InviteAcceptHolder) holder, payloads);
        }

        @Override
        protected InviteAcceptHolder onCreateViewHolder(ViewGroup parent) {
            PendingInviteBinding inflate = PendingInviteBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
            Context context = parent.getContext();
            InviteRows.instance.fitTitleWidth(inflate, context);
            return new InviteAcceptHolder(inflate);
        }
    }

    public static final class StateAdapter extends com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate {
        private final com.bumptech.glide.RequestManager glide;
        private final MutableSharedFlow viewActions;

        public static final class StateHolder extends RecyclerView.ViewHolder {
            private final GroupHeaderBinding binding;

            public StateHolder(GroupHeaderBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            public final GroupHeaderBinding getBinding() {
                return this.binding;
            }
        }

        public StateAdapter(com.bumptech.glide.RequestManager glide, MutableSharedFlow viewActions) {
            this.glide = glide;
            this.viewActions = viewActions;
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            ((StateHolder) holder).getBinding().avatar.clear();
            super.onViewRecycled(holder);
        }

        /**
         * Row for ContactModel items, with a state button and a clickable overlay.
         */
        protected void bindItem(final ContactModel item, StateHolder holder, List payloads) {
            GroupHeaderBinding binding = holder.getBinding();
            binding.setModel(item);
            binding.titleView.setIconEnabled(item.isIconEnabled());
            this.glide.u(item.getAvatarUrl()).z0(binding.avatar);
            View stateButton = binding.stateButton;
            stateButton.setOnClickListener(new DebouncedClickListener(300L, new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    InviteRows.StateAdapter.this.viewActions.tryEmit(new ContactStateClicked(item));
                }
            }));
            View overlay = binding.overlay;
            overlay.setOnClickListener(new DebouncedClickListener(300L, new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // Clickability is read from the item captured at bind time; a non-clickable
                    // contact swallows the click.
                    if (item.isClickable()) {
                        InviteRows.StateAdapter.this.viewActions.tryEmit(new OpenThread(item.getId()));
                    }
                }
            }));
            // Flushes pending bindings before reporting the position, so the view is up to date
            // when the event is emitted.
            binding.executePendingBindings();
            this.viewActions.tryEmit(new ItemBoundAction(holder.getBindingAdapterPosition()));
        }

        protected boolean matchesItem(ListItem item, List items, int i) {
            return item instanceof ContactModel;
        }

        @Override
        public boolean isForViewType(Object item, List items, int i) {
            return matchesItem((ListItem) item, items, i);
        }

        @Override
        public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
            bindItem((ContactModel) item, (StateHolder) holder, payloads);
        }

        @Override
        protected StateHolder onCreateViewHolder(ViewGroup parent) {
            GroupHeaderBinding inflate = GroupHeaderBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
            return new StateHolder(inflate);
        }
    }

    public static final class ContactTabAdapter extends com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate {
        /**
         * Fixed per adapter; every button row created by this adapter reports this tab.
         */
        private final InviteTab tab;
        private final MutableSharedFlow viewActions;

        /**
         * findViewById runs on every bind; the button is not cached in the holder.
         */
        protected void bindItem(TabModel item, TabButtonHolder holder, List payloads) {
            Button button = (Button) holder.itemView.findViewById(ResourceIds.tabActionButton);
            // A selected tab shows INVITE_LABEL and any other shows INVITED_LABEL.
            button.setText(item.isSelected() ? StringResources.INVITE_LABEL : StringResources.INVITED_LABEL);
        }

        protected boolean matchesItem(ListItem item, List items, int i) {
            return item instanceof TabModel;
        }

        @Override
        public boolean isForViewType(Object item, List items, int i) {
            return matchesItem((ListItem) item, items, i);
        }

        @Override
        public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
            bindItem((TabModel) item, (TabButtonHolder) holder, payloads);
        }

        /**
         * Inner, not static, so the click handler can read the adapter's tab and viewActions.
         */
        public final class TabButtonHolder extends RecyclerView.ViewHolder {
            public TabButtonHolder(View itemView) {
                super(itemView);
                // Set once in the constructor rather than per bind, because the event depends only
                // on the adapter's tab, not on the bound item.
                itemView.findViewById(ResourceIds.tabActionButton).setOnClickListener(new DebouncedClickListener(300L, new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        InviteRows.ContactTabAdapter.this.viewActions.tryEmit(new TabClickedEvent(InviteRows.ContactTabAdapter.this.tab));
                    }
                }));
            }
        }

        public ContactTabAdapter(InviteTab tab, MutableSharedFlow viewActions) {
            this.tab = tab;
            this.viewActions = viewActions;
        }

        @Override
        protected TabButtonHolder onCreateViewHolder(ViewGroup parent) {
            InviteTab inviteTab = this.tab;
            // Only the contacts tab has a button row.
            if (inviteTab == InviteTab.CONTACTS) {
                return new TabButtonHolder(ViewExtensionsKt.inflate(parent, LayoutIds.tabButton));
            }
            // Creating a holder for any tab other than CONTACTS throws NotImplementedError.
            throw new NotImplementedError();
        }
    }

    public static final class ComponentAdapter extends com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate {
        /**
         * Shared by every holder this adapter creates.
         */
        private final InviteComponent component;
        private final CoroutineScope scope;

        public static final class ComponentHolder extends RecyclerView.ViewHolder {
            public ComponentHolder(View itemView) {
                super(itemView);
            }
        }

        public ComponentAdapter(InviteComponent component, CoroutineScope scope) {
            this.component = component;
            this.scope = scope;
        }

        protected void bindItem(ComponentModel item, ComponentHolder holder, List payloads) {
            // The view renders itself from the component; nothing to bind.
        }

        protected boolean matchesItem(ListItem item, List items, int i) {
            return item instanceof ComponentModel;
        }

        @Override
        public boolean isForViewType(Object item, List items, int i) {
            return matchesItem((ListItem) item, items, i);
        }

        @Override
        public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
            bindItem((ComponentModel) item, (ComponentHolder) holder, payloads);
        }

        @Override
        protected ComponentHolder onCreateViewHolder(ViewGroup parent) {
            GridInviteView.GridInviteViewFactory companion = GridInviteView.GridInviteViewFactory;
            Context context = parent.getContext();
            GridInviteView create = companion.create(context, this.component);
            // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height.
            create.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            // Mask 10 leaves the second and fourth padding at their defaults.
            ViewExtensionsKt.setPaddings(create, (int) ViewExtensionsKt.dpToPx(create, 8.0f), null, (int) ViewExtensionsKt.dpToPx(create, 8.0f), null);
            // All grid views created here receive the same scope.
            create.setScope(this.scope);
            return new ComponentHolder(create);
        }
    }
}
