package app.mapping

import com.ellania.core.controller.NotificationController

/** The activity list's server side (the notifications); the graph passes it through. */
class ActivityApi(private val controller: NotificationController)
