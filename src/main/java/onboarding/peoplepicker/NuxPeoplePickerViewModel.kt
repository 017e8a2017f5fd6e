/*
 * Drives an onboarding people-picker screen. It merges contact match results, per-user processing
 * states, selections, dismissed requests and search visibility into one sectioned list, and keeps
 * a row strip of the current user plus selected avatars padded with placeholders. The init block
 * starts these pipelines on IO coroutines and mirrors screenStateFlow into the screenState
 * LiveData. UI callbacks forward toggles, dismissals, queries and step changes to the interactors,
 * and an experiment gate switches on title entry and switches off the pending section and profile
 * navigation. Continuing or finishing saves onboarding state, packs selection and invitation
 * details into an Intent, opens TrueActivity and marks the profile authorized.
 */
package onboarding.peoplepicker

import activity.StringItem
import analytics2.OnboardingAnalytics
import analytics2.PickerAnalytics
import android.content.Intent
import app.composer2.RequestInteractor
import app.di3.AppContainer
import app.experiment.ExperimentGate
import app.invite.InviteTab
import app.mapping.InvitationApi
import app.onboarding.presenter.OnboardingRepository
import app.people.ProcessingState
import app.profile.ProfileLiveModel
import app.resources.StringResources
import app.search.SearchViewModel
import app.thread.sync.DeepLinkStore
import app.user.AvatarModel
import app.user.NoContacts
import app.user.PermissionRequest
import app.user.SearchEmpty
import app.user.UserMapper
import app.user.UserModel
import app.viewmodel.BaseViewModel
import app.viewmodel.SingleLiveEvent
import app.viewmodel.requireValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import feed.state.KeyboardHelper
import telvirix.hello.core.model.auth.AuthorizedInvitationModel
import telvirix.hello.core.model.auth.OnboardingStepModel
import telvirix.hello.core.model.contacts.NuxContactsMatchResult
import telvirix.hello.core.onboarding.OnboardingType
import telvirix.hello.core.ui.navigation.AppRouter
import telvirix.hello.core.ui.navigation.transition.SlideTransitionProvider
import telvirix.hello.ui.main.TrueActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import picker.PickerItem
import picker.PlaceholderItem
import picker.ProcessingItem
import preferences.PeoplePickerPreferences
import profile2.ProfileFragment
import profile2.SelectionComponent
import providers.ResourceProvider
import sections.ListItem
import java.util.Locale

class NuxPeoplePickerViewModel(
    private val resources: ResourceProvider,
    private val selectionInteractor: RequestInteractor<AvatarModel>,
    private val deletedRequestsInteractor: RequestInteractor<PickerItem>,
    private val peoplePickerPreferences: PeoplePickerPreferences,
    private val nuxPeoplePickerInteractor: OnboardingRepository,
    private val pickerAnalytics: PickerAnalytics,
    private val searchInteractor: SearchViewModel,
    private val onboardingAnalytics: OnboardingAnalytics,
    private val invitationApi: InvitationApi,
    private val profileLiveModel: ProfileLiveModel,
    private val configManager: ExperimentGate,
) : BaseViewModel() {

    private companion object {
        /**
         * Slots after the current user in the row strip. With two selected avatars, 4 - 2 = 2
         * placeholders are appended; with five selected the count is -1 and repeat adds nothing.
         */
        private const val ROW_LIMIT = 4
    }

    /**
     * Title-entry state: Empty for a blank trimmed title, Editing while typing, TitleEntered once
     * confirmed. Only TitleEntered exposes its title, which onContinueClicked and finishOnboarding
     * read when the gate is enabled.
     */
    sealed class ScreenState {
        object Empty : ScreenState()
        data class Editing(private val title: String) : ScreenState()
        data class TitleEntered(val title: String) : ScreenState()
    }

    /**
     * Built once from the session at construction. It heads every row strip and is the one model
     * SectionHeaderPredicate matches.
     */
    private val currentUserItem = AvatarModel.CurrentUser(
        userId = AppContainer.appComponent.userSession.userId,
        name = resources.string(StringResources.youLabel).capitalize(Locale.getDefault()),
        phone = AppContainer.appComponent.userSession.phone
    )

    /**
     * Whole sectioned list, replaced on each collectItems emission; toggleSearchVisibility reads
     * it back with requireValue.
     */
    private val mutableItems = MutableLiveData<List<ListItem>>()
    val items: MutableLiveData<List<ListItem>> = mutableItems

    /**
     * Set true by loadContacts and back to false only once an emission reports contacts as loaded.
     */
    private val mutableLoading = MutableLiveData<Boolean>(false)
    val loading: LiveData<Boolean> = mutableLoading

    /**
     * One-shot tooltip event carrying the item whose state change was held back in
     * onUserStateChanged.
     */
    private val mutableEvents = SingleLiveEvent<ProcessingItem>()
    val events: LiveData<ProcessingItem> = mutableEvents

    /**
     * Posted only from the row combine: false while the gate is enabled and no title is entered,
     * true otherwise. It starts false.
     */
    private val mutableHasPermission = MutableLiveData<Boolean>(false)
    val hasPermission: LiveData<Boolean> = mutableHasPermission

    /**
     * Initial strip of the current user plus four placeholders, the same shape the row combine
     * builds for an empty selection.
     */
    private val mutableRows = MutableLiveData<List<ListItem>>(
        listOf(
            currentUserItem,
            PlaceholderItem,
            PlaceholderItem,
            PlaceholderItem,
            PlaceholderItem
        )
    )
    val rows = mutableRows

    /**
     * Fed into collectItems, where it becomes the argument of the PermissionRequest item.
     */
    private val mutableSearchVisible = MutableStateFlow(true)
    /**
     * Source of truth for the title state; screenState below is its LiveData copy, posted from an
     * IO collector.
     */
    private val screenStateFlow = MutableStateFlow<ScreenState>(ScreenState.Empty)
    val screenState = MutableLiveData<ScreenState>(ScreenState.Empty)

    /**
     * Filled asynchronously in init from the deep-link token. It stays null without a token or
     * until the fetch returns, so the sender name and the invited flag in finishOnboarding depend
     * on that timing.
     */
    private var invitationModel: AuthorizedInvitationModel? = null

    val invitation: AuthorizedInvitationModel? get() = invitationModel

    /**
     * Guards logNuxContactLoaded so it fires on the first loaded emission only.
     */
    private var contactsLoaded: Boolean = false
    /**
     * Taken from the first emission with a non-empty pending list. While it stays 0, later
     * emissions may still set it. It is reported in logNuxFriendsResult.
     */
    private var matchedCount: Int = 0

    init {
        onboardingAnalytics.logNuxFriendsScreenOpen()

        viewModelScope.launch(Dispatchers.IO) {
            screenStateFlow.collect {
                screenState.postValue(it)
            }
        }

        // With the contacts permission, loadContacts resets the repository and shows loading.
        // Without it, a permission request is shown at once and collectItems runs without reset or
        // loading flag.
        if (AppContainer.appComponent.permissionChecker.hasPermission(android.Manifest.permission.READ_CONTACTS)) {
            loadContacts()
        } else {
            items.postValue(listOf(PermissionRequest(true)))
            viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
                collectItems()
            }
        }

        viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
            // Rebuilds the row strip whenever the selection, the dismissed list or the title state
            // changes.
            combine(
                selectionInteractor.observe(),
                deletedRequestsInteractor.observe(),
                screenStateFlow
            ) { selected, deleted, title ->
                val list = selected.toMutableList()
                // When both lists are empty, nothing is posted and the strip keeps its last value.
                // Example: one selected avatar gives current user, that avatar and 3 placeholders.
                if (selected.isNotEmpty() || deleted.isNotEmpty()) {
                    mutableHasPermission.postValue(!(configManager.isEnabled() && title !is ScreenState.TitleEntered))
                    // Remaining slots after the selected rows are filled with placeholders
                    val count = ROW_LIMIT - list.size
                    val result = ArrayList<ListItem>()
                    result.add(currentUserItem)
                    result.addAll(list)
                    repeat(count) { result.add(PlaceholderItem) }
                    mutableRows.postValue(result)
                }
            }.collect { }
        }

        viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
            // Fetches the invitation only when a deep-link token is stored.
            DeepLinkStore.token?.let { token ->
                invitationModel = invitationApi.fetchInvitation(token)
            }
        }
    }

    /**
     * Uses the vararg form of combine because there are six flows, so each argument is cast back
     * by position. The order in args must match the order of the flows passed. The call suspends
     * for as long as the combined flow runs, so callers launch it in its own coroutine.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun collectItems() {
        combine(
            nuxPeoplePickerInteractor.markCompleted(),
            nuxPeoplePickerInteractor.observeSteps(OnboardingRepository.UserScope.GLOBAL_USER),
            nuxPeoplePickerInteractor.observeSteps(OnboardingRepository.UserScope.USER),
            selectionInteractor.observe(),
            deletedRequestsInteractor.observe(),
            mutableSearchVisible
        ) { args ->
            // args: contacts, global user states, user states, selected, deleted, search visible
            val contacts = args[0] as NuxContactsMatchResult
            val globalStates = args[1] as Map<Long, ProcessingState>
            val states = args[2] as Map<Long, ProcessingState>
            val selected = args[3] as List<AvatarModel>
            val deleted = args[4] as List<PickerItem>
            val searchVisible = args[5] as Boolean

            if (matchedCount == 0) {
                matchedCount = contacts.pending.size
            }

            val nuxItems = ArrayList<ListItem>()

            // Ids of selected and dismissed items, used to hide those people from the invitation
            // and pending sections.
            val selectedIds = selected.map { model -> model.id }.toSet()
            val deletedIds = deleted.map { model -> model.id }.toSet()

            val invites = contacts.invitations.filter {
                !selectedIds.contains(it.id) && !deletedIds.contains(it.id)
            }.map { UserMapper.invitation.map(it) }
            if (invites.isNotEmpty()) {
                nuxItems.add(StringItem(resources.string(StringResources.invitationsHeader)))
                nuxItems.addAll(invites)
            }

            // The pending section is shown only when the gate is disabled.
            if (!configManager.isEnabled()) {
                val pending = contacts.pending.filter {
                    !selectedIds.contains(it.id) && !deletedIds.contains(it.id)
                }.map { PickerItem.mapper.map(it) }
                if (pending.isNotEmpty()) {
                    nuxItems.add(StringItem(resources.string(StringResources.pendingHeader)))
                    nuxItems.addAll(pending)
                }
            }

            // Matched users are not filtered by selection. Each takes its state from the
            // global-user map and defaults to Send.
            val matched = contacts.matched
            if (matched.isNotEmpty()) {
                nuxItems.add(StringItem(resources.string(StringResources.matchedHeader)))
                nuxItems.addAll(matched.map {
                    val state = globalStates[it.id] ?: ProcessingState.Send
                    ProcessingItem.fromUser(it, state)
                })
            }

            val other = contacts.other

            // The other-contacts section, empty-state items, loading reset and load analytics are
            // produced only after the contact result reports it is loaded.
            if (contacts.isLoaded) {
                if (other.isNotEmpty()) {
                    nuxItems.add(StringItem(resources.string(StringResources.otherContactsHeader)))

                    // A letter header precedes each group of contacts with the same first letter
                    var letter: Char? = null
                    // Headers follow consecutive runs of the first character, so each letter gets
                    // one header only if other arrives ordered. The comparison is case-sensitive:
                    // "Ann", "Bob", "alex" gives headers A, B, a.
                    for (contact in other) {
                        val firstLetter = contact.name[0]
                        if (letter == null || firstLetter != letter) {
                            letter = contact.name[0]
                            nuxItems.add(StringItem(letter.toString()))
                        }
                        // User-scope states are keyed by Long, so the contact id is converted
                        // before lookup; missing entries default to Send.
                        val state = states[contact.id.toLong()] ?: ProcessingState.Send
                        nuxItems.add(ProcessingItem.fromContact(contact, state))
                    }
                }

                // Checks the unfiltered matched and other lists. A non-empty search query gives
                // SearchEmpty, otherwise NoContacts.
                if (contacts.matched.isEmpty() && other.isEmpty()) {
                    if (searchInteractor.text.isNotEmpty()) {
                        nuxItems.add(SearchEmpty)
                    }  else {
                        nuxItems.add(NoContacts)
                    }
                }

                mutableLoading.postValue(false)

                if (!contactsLoaded) {
                    contactsLoaded = true
                    onboardingAnalytics.logNuxContactLoaded(matched.size)
                }

            } else {
                // Before loading finishes, a permission request is added only if the permission is
                // still missing.
                if (!AppContainer.appComponent.permissionChecker.hasPermission(android.Manifest.permission.READ_CONTACTS)) {
                    nuxItems.add(PermissionRequest(searchVisible))
                }
            }

            nuxItems
        }.collect {
            mutableItems.postValue(it)
        }
    }

    /**
     * Resets the repository before collecting. Each call launches another collector, and no
     * earlier one is cancelled here.
     */
    fun loadContacts() {
        viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
            mutableLoading.postValue(true)
            nuxPeoplePickerInteractor.reset()
            collectItems()
        }
    }

    fun onItemSelected(item: PickerItem) {
        // SectionHeaderPredicate is passed so the interactor can recognise the current-user model
        // during the toggle.
        selectionInteractor.toggle(AvatarModel.fromPicker(item), SectionHeaderPredicate)
    }

    fun onInviteClicked(userId: Long, entityType: OnboardingRepository.UserScope) {
        // Maps the scope to the action label sent with logNuxFriendsCancel before the step is
        // skipped.
        val action = when (entityType) {
            OnboardingRepository.UserScope.GLOBAL_USER -> "Add"
            OnboardingRepository.UserScope.USER -> "Invite"
        }

        onboardingAnalytics.logNuxFriendsCancel(action)

        viewModelScope.launch {
            nuxPeoplePickerInteractor.skipStep(userId, entityType)
        }
    }

    fun onRequestDismissed(item: PickerItem) {
        deletedRequestsInteractor.dismiss(item)
    }

    /**
     * Matches only AvatarModel.CurrentUser.
     */
    private object SectionHeaderPredicate : (AvatarModel) -> Boolean {
        override fun invoke(model: AvatarModel): Boolean {
            return model is AvatarModel.CurrentUser
        }
    }

    fun toggleSearchVisibility() {
        // Acts only when the list holds a PermissionRequest. If it is granted, search is hidden;
        // if not, search is shown and the keyboard hidden. StateFlow drops an emission equal to
        // the current value.
        val request = items.requireValue().filterIsInstance<PermissionRequest>().firstOrNull()

        if (request != null) {
            if (request.isGranted()) {
                viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
                    mutableSearchVisible.emit(false)
                }
            } else {
                viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
                    mutableSearchVisible.emit(true)
                }

                KeyboardHelper.hide()
            }
        }
    }

    fun onSearchTextChanged(text: String) {
        // collectItems reads searchInteractor.text on its next emission to choose SearchEmpty over
        // NoContacts.
        searchInteractor.setQuery(InviteTab.CONTACTS, text)
    }

    fun onContinueClicked(onboardingType: OnboardingType) {
        onboardingAnalytics.skipNuxFriends()
        viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
            // Saves the add-friends step before any navigation.
            nuxPeoplePickerInteractor.saveStep(OnboardingStepModel.ADD_FRIENDS)

            var entityId: Long? = null

            // With the gate enabled, the title state is expected to be TitleEntered; its title is
            // stored as the token and its length logged before the entity id is fetched.
            if (configManager.isEnabled()) {
                val title = (screenStateFlow.value as ScreenState.TitleEntered).title
                nuxPeoplePickerInteractor.setToken(title)

                pickerAnalytics.logTitleLength(title.length)
                entityId = nuxPeoplePickerInteractor.checkCompleted()
            }

            withContext(Dispatchers.Main) {
                val intent = Intent()

                // Invited flows get sender name, invitation id and both pending and matching flags
                // set to false. Other flows get an empty user-id array instead.
                if (onboardingType is OnboardingType.Invited) {
                    intent.putExtra(TrueActivity.extras.senderNameKey(), invitation?.sender?.shortFirstName())
                        .putExtra(TrueActivity.extras.invitationIdKey(), onboardingType.invitationId)
                        .putExtra(TrueActivity.extras.hasPendingKey(), false)
                        .putExtra(TrueActivity.extras.hasMatchingContactKey(), false)
                } else {
                    intent.putExtra(TrueActivity.extras.userIdsKey(), emptyArray<String>())
                }

                if (entityId != null) {
                    intent.putExtra(TrueActivity.extras.entityIdKey(), entityId)
                }

                intent.putExtra(TrueActivity.extras.isInvitedKey(), onboardingType is OnboardingType.Invited)
                    .putExtra(TrueActivity.extras.isDefaultKey(), onboardingType is OnboardingType.Default)

                // Clears the deep link before leaving, so a later screen does not reuse its token.
                DeepLinkStore.clear()
                AppRouter.openFlow(TrueActivity::class, clearStack = false, finishPrevious = true, options = intent)
                profileLiveModel.setAuthState(ProfileLiveModel.AuthorizationState.AUTHORIZED)
            }
        }
    }

    /**
     * Ignored when the gate is disabled; a whitespace-only title resets the state to Empty.
     * onTitleEntered below is not gated.
     */
    fun onTitleEdited(title: String) {
        if (configManager.isEnabled()) {
            if (title.trim().isNotEmpty()) {
                screenStateFlow.value = ScreenState.Editing(title)
            } else {
                screenStateFlow.value = ScreenState.Empty
            }
        }
    }

    fun onTitleEntered(title: String) {
        screenStateFlow.value = ScreenState.TitleEntered(title)
    }

    fun onUserStateChanged(userId: Long, entityType: OnboardingRepository.UserScope, userItem: ProcessingItem, state: ProcessingState) {
        // An idle user-scope change logs visibility as "private" with the gate on, or "friends"
        // with it off.
        if (state == ProcessingState.Idle && entityType == OnboardingRepository.UserScope.USER) {
            val visibility = if (configManager.isEnabled()) "private" else "friends"
            pickerAnalytics.logVisibility(visibility)
        }

        // With the tooltip enabled, an idle user-scope change posts the tooltip event instead of
        // calling submitStep here. Every other change is submitted.
        if (peoplePickerPreferences.isTooltipEnabled() && state == ProcessingState.Idle && entityType == OnboardingRepository.UserScope.USER) {
            mutableEvents.postValue(userItem)
        } else {
            viewModelScope.launch {
                nuxPeoplePickerInteractor.submitStep(userId, entityType, userItem, state)
            }
        }
    }

    fun openUserProfile(userModel: UserModel) {
        // Profiles open only when the gate is disabled; the profile is created with this
        // repository as its selection component.
        if (configManager.isEnabled()) return
        onboardingAnalytics.logNuxUserProfileScreenOpen()
        AppRouter.openNext(
            ProfileFragment.newInstance(
                SelectionComponent.FACTORY.create(
                    userModel,
                    AppContainer.appComponent,
                    nuxPeoplePickerInteractor
                )
            ),
            clearStack = true,
            transition = SlideTransitionProvider()
        )
    }

    fun finishOnboarding() {
        // Gathers selection, pending, dismissal and invitation data into the Intent, logs the
        // result counts, then opens TrueActivity on Main.
        viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
            if (configManager.isEnabled()) {
                val title = (screenStateFlow.value as ScreenState.TitleEntered).title
                nuxPeoplePickerInteractor.setToken(title)
            }

            val entityId = nuxPeoplePickerInteractor.fetchStatus()

            val selected = selectionInteractor.current()
            // Only Selected models contribute remote ids; Pending ones are handled separately
            // below.
            val userIds = selected.filterIsInstance<AvatarModel.Selected>().map { it.remoteId }

            val intent = Intent().putExtra(TrueActivity.extras.userIdsKey(), userIds.toTypedArray())
                .putExtra(TrueActivity.extras.senderNameKey(), invitation?.sender?.shortFirstName())

            val pending = selected.filterIsInstance<AvatarModel.Pending>()
            if (pending.isNotEmpty()) {
                // Only the first pending selection is passed on.
                val p = pending.first()
                intent.putExtra(TrueActivity.extras.hasPendingKey(), true)
                    .putExtra(TrueActivity.extras.pendingNameKey(), p.name)
                    .putExtra(TrueActivity.extras.pendingIdKey(), p.remoteId)
            }

            val deleted = deletedRequestsInteractor.current()
            // Compares dismissed names to the invitation thread title, ignoring case; with no
            // invitation, nothing matches.
            val hasMatchingContact = deleted.any { it.name.equals(invitation?.threadTitle, true) }

            intent.putExtra(TrueActivity.extras.entityIdKey(), entityId)
                .putExtra(TrueActivity.extras.isInvitedKey(), invitation != null)
                .putExtra(TrueActivity.extras.isDefaultKey(), invitation == null)
                .putExtra(TrueActivity.extras.hasMatchingContactKey(), hasMatchingContact)

            // Example: a selected friend, a selected non-friend and one pending model give friends
            // 1, out of contact 1, pending 1. Skipped comes from the interactor's total, not from
            // the current list.
            val countFriends = selected.count { it.isFriend && it is AvatarModel.Selected }
            val countOutOfContact = selected.count { it is AvatarModel.Selected && !it.isFriend }
            val countSkipped = deletedRequestsInteractor.total()
            val countPending = selected.count { it is AvatarModel.Pending }

            onboardingAnalytics.logNuxFriendsResult(countFriends, countOutOfContact, countSkipped, countPending, matchedCount)

            withContext(Dispatchers.Main) {
                AppRouter.openFlow(TrueActivity::class, clearStack = false, finishPrevious = true, options = intent)
            }

            // Unlike onContinueClicked, this sets the auth state after leaving the Main context.
            profileLiveModel.setAuthState(ProfileLiveModel.AuthorizationState.AUTHORIZED)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Clears the onboarding repository when the view model is destroyed.
        nuxPeoplePickerInteractor.clear()
    }

}
