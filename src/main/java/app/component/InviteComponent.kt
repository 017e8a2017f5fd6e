package app.component

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di3.AppContainer
import app.invite.ThirdPartyInviteRepository
import invite.ThirdAppInviteInteractor
import thread.share.ShareViewModel

/**
 * One thread's invite-share graph: the share grid (its view model, ShareViewModel) of the people picker's invite page
 * and of the thread screens. The component keeps its own view-model store, so the grid's view model lives as long as
 * the component.
 */
class InviteComponent private constructor(val threadId: Long) {

    private val store = ViewModelStore()

    private val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            require(modelClass == ShareViewModel::class.java) { "InviteComponent makes no ${modelClass.name}" }
            val core = AppContainer.appComponent
            return ShareViewModel(
                threadId,
                core.application(),
                core.resourceProvider(),
                core.appRouter(),
                ThirdAppInviteInteractor(threadId, ThirdPartyInviteRepository(core.threadApi())),
                core.pickerAnalytics(),
                core.clipboardProvider(),
                AppContainer.getDatabaseApi().threadDao(),
            ) as T
        }
    }

    fun viewModelProvider(): ViewModelProvider = ViewModelProvider(store, factory)

    companion object {
        @JvmStatic
        fun create(threadId: Long): InviteComponent = InviteComponent(threadId)
    }
}
