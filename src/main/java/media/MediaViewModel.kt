package media

import androidx.lifecycle.ViewModel
import app.component2.AppComponent
import app.people.PeopleService
import app.profile.ProfileLiveModel
import telvirix.hello.core.ui.navigation.AppRouter

/**
 * The people component's (app.component2) view model of a thread's media, built with the thread id, the router, the
 * people service, the user's profile and the component; no screen asks the component for it yet, so it has no members.
 */
class MediaViewModel(
    private val threadId: Long,
    private val appRouter: AppRouter,
    private val peopleService: PeopleService,
    private val profile: ProfileLiveModel,
    private val component: AppComponent,
) : ViewModel()
