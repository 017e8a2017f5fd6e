/*
 * Backs a reactions screen by streaming reaction pages from a ReactionsSource into LiveData and
 * turning taps into navigation. Collection runs on the IO dispatcher and posts each page to
 * result, which the UI observes. A second coroutine listens on the event bus and pushes relation
 * changes back into the source so the list stays current. User actions each launch a coroutine on
 * IO and switch to Main for routing or analytics. When the ViewModel is cleared, the source is
 * cleared too.
 */
package reactions2

import analytics2.ReactionAnalytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dialog.FriendSheetFragment
import app.dialog.FriendSheetRequest
import app.friendsheet.FriendSheetComponent
import app.key.PersonRelation
import app.mapping.toProfileModelFromReaction
import app.options.OptionsDialogFragment
import app.options.ProfileFeedItem
import app.reactions.ReactionsSource
import optionscreen.ScreenComponent
import app.viewmodel.BaseViewModel
import events.EventBus
import telvirix.hello.core.model.user.PersonRelationStatus
import telvirix.hello.core.model.user.ReactionProfileModel
import telvirix.hello.core.ui.navigation.AppRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import options.OptionsRepository
import profile2.ProfileFragment2
import reactionlist.Reaction

class ReactionsViewModel(
    private val reactionsAnalytics: ReactionAnalytics,
    private val reactionsInteractor: ReactionsSource,
    private val optionsRepository: OptionsRepository,
) : BaseViewModel() {

    /**
     * Written only through postValue, because every writer runs on an IO coroutine.
     */
    private val mutableResult = MutableLiveData<ActivityPage<Any>>()
    val result: LiveData<ActivityPage<Any>> = mutableResult

    init {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Each emitted page replaces the previous value; postValue may coalesce rapid
                // emissions so that only the latest reaches observers.
                reactionsInteractor.observeReactions().collect(mutableResult::postValue)
            } catch (e: Exception) {
                // Leave the screen when the reactions can't be loaded
                withContext(Dispatchers.Main) {
                    AppRouter.back()
                }
            }
        }

        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            EventBus.events()
                .filterIsInstance<PersonRelation>()
                .collect {
                    // Only NOT_FRIEND events are applied, for example after an unfriend elsewhere;
                    // every other status from the bus is ignored here.
                    if (it.relationStatus == PersonRelationStatus.NOT_FRIEND) {
                        reactionsInteractor.updateRelationStatus(
                            userId = it.personId,
                            relationStatus = it.relationStatus,
                        )
                    }
                }
        }
    }

    override fun onCleared() {
        // Releases the source's resources before the base class cleans up.
        reactionsInteractor.clear()
        super.onCleared()
    }

    fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            reactionsInteractor.refresh()
        }
    }

    fun onItemSelected(item: Reaction) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Analytics and the bottom sheet run on Main; any failure is logged rather than
                // propagated.
                withContext(Dispatchers.Main) {
                    reactionsAnalytics.trackUserOptionsModalOpen("Reactors_screen")
                    AppRouter.openModalBottomSheet(
                        OptionsDialogFragment.newInstance(
                            ScreenComponent.create(
                                ProfileFeedItem.FourDotsProfileItem(item.profile.toProfileModelFromReaction()),
                            ),
                        ),
                    )
                }
            } catch (e: Exception) {
                Logger.logError(e)
            }
        }
    }

    fun toggleFriendRequest(dto: ReactionProfileModel) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // Any status other than NOT_FRIEND, for example WAITING, opens the friend sheet
            // instead of sending another request.
            if (dto.relationStatus != PersonRelationStatus.NOT_FRIEND) {
                showReactionSheet(FriendSheetRequest.Profile(dto.toProfileModelFromReaction()))
            } else {
                // The request is sent before the local status changes, so if sending throws, the
                // list keeps NOT_FRIEND and exceptionHandler receives the error.
                optionsRepository.sendFriendRequest(dto.id)
                reactionsInteractor.updateRelationStatus(dto.id, PersonRelationStatus.WAITING)
            }
        }
    }

    fun openProfile(dto: ReactionProfileModel) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                withContext(Dispatchers.Main) {
                    AppRouter.openNext(ProfileFragment2.newInstance(dto.id))
                }
            } catch (e: Exception) {
                Logger.logError(e)
            }
        }
    }

    /**
     * Callers run on IO, so this switches to Main before opening the sheet.
     */
    private suspend fun showReactionSheet(request: FriendSheetRequest) {
        withContext(Dispatchers.Main) {
            AppRouter.openModalBottomSheet(FriendSheetFragment.newInstance(FriendSheetComponent.create(request)))
        }
    }
}
