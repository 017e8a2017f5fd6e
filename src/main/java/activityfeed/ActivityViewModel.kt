/*
 * Holds the activity feed state for ActivityFragment. The state is republished from the provider's
 * getActivities flow and starts as Loading. User actions and matching push events call the
 * provider's loadMore, refresh and markAsRead, and their results reach the UI only through that
 * same flow. Clicks also route the item as a push notification and log analytics.
 */
package activityfeed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.activity.ActivityListProvider
import app.component2.PeoplePickerArgs
import app.notification.NotificationHandler
import app.notification.PushNotificationHandler
import app.viewmodel.BaseViewModel
import activity.ActivityItem
import analytics2.ActivityAnalytics
import telvirix.hello.core.model.notification.PushNotificationModel
import telvirix.hello.core.ui.navigation.AppRouter
import telvirix.hello.ui.peoplepicker.PeoplePickerFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActivityViewModel(
    private val interactor: ActivityListProvider,
    private val appRouter: AppRouter,
    private val notificationAppRouter: PushNotificationHandler,
    private val activityAnalytics: ActivityAnalytics,
    private val notificationsRepository: NotificationHandler
) : BaseViewModel() {

    /**
     * Starts as Loading so the first observer shows the loading bar before any data arrives.
     */
    private val _state = MutableLiveData<ContentState>(ContentState.Loading.instance)
    val state: LiveData<ContentState> = _state

    init {
        // Runs on Main because LiveData.value may only be set on the main thread.
        viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
            interactor.getActivities().collect {
                _state.value = it
            }
        }

        // Refreshes only for push events whose type is savedInActivity, and other events are
        // dropped.
        viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
            notificationsRepository.eventSharedFlow.collect { model ->
                if (model.type.savedInActivity) {
                    refresh()
                }
            }
        }
    }

    fun loadMore() {
        // Failures go to exceptionHandler, and the job is cancelled when the view model is
        // cleared.
        viewModelScope.launch(exceptionHandler) {
            interactor.loadMore()
        }
    }

    fun onActivityItemClick(item: ActivityItem) {
        val model = item.model

        // Runs in the background, so routing and analytics below proceed without waiting for the
        // read mark.
        viewModelScope.launch(exceptionHandler) {
            interactor.markAsRead(model.id)
        }
        notificationAppRouter.handlePushNotification(PushNotificationModel.from(model), true, "Activity_screen")
        activityAnalytics.logItemClick(model.notificationType.value, "Activity_item")
    }

    fun onInviteFriendsClick() {
        appRouter.openPersistentBottomSheet(
            PeoplePickerFragment.newInstance(PeoplePickerArgs.ComponentCreator.create()),
            false
        )
    }

    fun refresh() {
        // Returns nothing, and the reloaded list comes back through the getActivities collector in
        // init.
        viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
            interactor.refresh()
        }
    }
}
