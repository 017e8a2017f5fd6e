package state

import android.app.Application

/** NavigationStateStore over the application's state (TrueApplication.getStateStore()). */
class NavigationStateStoreImpl(private val app: Application) : NavigationStateStore
