package selection

/** A thread's invite-share graph under the name the people picker uses. */
typealias InviteComponent = app.component.InviteComponent
