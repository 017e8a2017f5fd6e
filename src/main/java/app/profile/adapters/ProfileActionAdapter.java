/*
 * Draws the profile header row for a ProfileActionItem: full name with the official icon toggle,
 * formatted nickname, optional city, and the state-driven action icon and messenger button. A full
 * bind happens when no payloads arrive. Otherwise each string payload updates only its part: a
 * name change touches the title, and a blocked or relation change reruns bindProfileState.
 * bindProfileState chooses the icon's visibility and image from the shown profile's relation,
 * blocked and official flags, plus whether the viewer in currentProfile is official. Taps on the
 * action icon and on the messenger button both go to the no-argument actionClickListener.
 */
package app.profile.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ToolbarBinding;

import delegates.AdapterDelegate;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.functions.Function0;

import telvirix.hello.core.model.user.PersonRelationStatus;
import telvirix.hello.core.model.user.ProfileModel;

import hiddenposts.ProfileActionItem;

import kotlin.jvm.internal.Intrinsics;

import app.loading.DebouncedClickListener;
import app.loading.ViewExtensionsKt;

import app.profile.ProfileLiveModel;

import resources.R;

import sections.ListItem;

import java.util.Iterator;
import java.util.List;

public final class ProfileActionAdapter extends AdapterDelegate<ProfileActionItem, ListItem, ProfileActionAdapter.ProfileActionHolder> {
    private final Function0 actionClickListener;
    /**
     * The viewer's own profile, consulted only to hide the action icon when the viewer is
     * official.
     */
    private final ProfileLiveModel currentProfile;

    public ProfileActionAdapter(ProfileLiveModel currentProfile, Function0 actionClickListener) {
        Intrinsics.checkNotNullParameter(currentProfile, "currentProfile");
        Intrinsics.checkNotNullParameter(actionClickListener, "actionClickListener");
        this.currentProfile = currentProfile;
        this.actionClickListener = actionClickListener;
    }

    @Override
    protected boolean isItemType(ListItem item, List items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return item instanceof ProfileActionItem;
    }

    @Override
    protected void bindItem(ProfileActionItem item, ProfileActionHolder holder, List payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ToolbarBinding binding = holder.getBinding();
        // An empty payload list means a fresh or full rebind, so every field is set; the partial
        // updates below touch only what changed.
        if (payloads.isEmpty()) {
            binding.titleView.setText(item.getProfile().getFullName());
            binding.titleView.setIconEnabled(item.getProfile().isOfficial());
            binding.subtitle.setText(binding.getRoot().getResources().getString(R.string.nickname_format, item.getProfile().getNickname()));
            binding.cityTextView.setText(item.getProfile().getCity());
            View cityTextView = binding.cityTextView;
            Intrinsics.checkNotNullExpressionValue(cityTextView, "cityTextView");
            // The city is GONE (8) when null and VISIBLE (0) otherwise, so rows without a city
            // take no space.
            cityTextView.setVisibility(item.getProfile().getCity() != null ? 0 : 8);
            bindProfileState(holder, item.getProfile());
            return;
        }
        Iterator it = payloads.iterator();
        // Payload strings other than the three recognised keys are ignored. A list carrying both
        // blocked and relation runs bindProfileState twice, which gives the same result.
        while (it.hasNext()) {
            Object payload = it.next();
            if (Intrinsics.areEqual(payload, "payload_name")) {
                binding.titleView.setText(item.getProfile().getFullName());
            } else if (Intrinsics.areEqual(payload, "payload_blocked") || Intrinsics.areEqual(payload, "payload_relation")) {
                bindProfileState(holder, item.getProfile());
            }
        }
    }

    @Override
    protected ProfileActionHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ToolbarBinding binding = ToolbarBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ProfileActionHolder(binding);
    }

    /**
     * Sets the visibility of both buttons first, then picks the action image. The full bind and
     * the blocked and relation payloads all use it, so every path gives the same state.
     */
    private final void bindProfileState(ProfileActionHolder holder, ProfileModel profile) {
        boolean canMessage;
        ToolbarBinding binding = holder.getBinding();
        View actionImageView = binding.actionImageView;
        Intrinsics.checkNotNullExpressionValue(actionImageView, "actionImageView");
        // No action icon for friends, official profiles, an official viewer or profiles that can't be friended
        boolean showAction = true;
        // The user's own profile always keeps the icon visible, whatever its other flags are.
        if (profile.getRelationStatus() != PersonRelationStatus.MYSELF) {
            // Example: a NOT_FRIEND profile that is friendable, with neither side official, stays
            // visible and later gets the chat bubble icon unless it is blocked. The same profile
            // with friendable false is hidden.
            if (profile.getRelationStatus() == PersonRelationStatus.FRIEND || profile.isOfficial() || this.currentProfile.isOfficial() || !profile.getManageOptions().getFriendable()) {
                showAction = false;
            }
        }
        actionImageView.setVisibility(showAction ? 0 : 8);
        View messengerButton = binding.messengerButton;
        Intrinsics.checkNotNullExpressionValue(messengerButton, "messengerButton");
        // Messaging is offered only to friends who are not official; for example, an official
        // FRIEND gets no messenger button.
        if (profile.getRelationStatus() != PersonRelationStatus.FRIEND || profile.isOfficial()) {
            canMessage = false;
        } else {
            canMessage = true;
        }
        messengerButton.setVisibility(canMessage ? 0 : 8);
        // Blocked takes priority over relation status: a blocked profile shows the unlock image
        // whatever its relation, and the switch is skipped.
        if (profile.isBlocked()) {
            binding.actionImageView.setImageResource(R.drawable.ic_unlock);
            return;
        }
        PersonRelationStatus relationStatus = profile.getRelationStatus();
        switch (relationStatus) {
            case WAITING:
                binding.actionImageView.setImageResource(R.drawable.ic_update);
                return;
            case MYSELF:
                binding.actionImageView.setImageResource(R.drawable.ic_settings);
                return;
            case NOT_FRIEND:
                binding.actionImageView.setImageResource(R.drawable.ic_chat_bubble_outline_3dp);
                return;
            case REQUIRED:
                binding.actionImageView.setImageResource(R.drawable.ic_outline_person_add);
                return;
            // FRIEND sets no image. The icon is already hidden for friends, so whatever image the
            // view held before stays unseen.
            case FRIEND:
                return;
            default:
                // Any relation status not listed above ends in NoWhenBranchMatchedException rather
                // than leaving the icon unchanged.
                throw new NoWhenBranchMatchedException();
        }
    }

    public final class ProfileActionHolder extends RecyclerView.ViewHolder {
        private final ToolbarBinding binding;

        public ProfileActionHolder(ToolbarBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            View actionImageView = binding.actionImageView;
            Intrinsics.checkNotNullExpressionValue(actionImageView, "actionImageView");
            // Listeners are attached once per holder because the callback takes no item; both are
            // wrapped in a DebouncedClickListener with 300L.
            actionImageView.setOnClickListener(new DebouncedClickListener(300L, new ActionImageClickListener(ProfileActionAdapter.this)));
            View messengerButton = binding.messengerButton;
            Intrinsics.checkNotNullExpressionValue(messengerButton, "messengerButton");
            messengerButton.setOnClickListener(new DebouncedClickListener(300L, new MessengerClickListener(ProfileActionAdapter.this)));
        }

        public final ToolbarBinding getBinding() {
            return this.binding;
        }
    }

    public static final class ActionImageClickListener implements View.OnClickListener {
        final ProfileActionAdapter adapter;

        public ActionImageClickListener(ProfileActionAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public final void onClick(View v) {
            this.adapter.actionClickListener.invoke();
        }
    }

    public static final class MessengerClickListener implements View.OnClickListener {
        final ProfileActionAdapter adapter;

        public MessengerClickListener(ProfileActionAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public final void onClick(View v) {
            this.adapter.actionClickListener.invoke();
        }
    }
}
