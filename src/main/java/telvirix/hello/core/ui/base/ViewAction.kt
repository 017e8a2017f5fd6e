package telvirix.hello.core.ui.base

/** What a list row asks its screen to do (open a profile, send a request ...): screens collect them from a flow. */
interface ViewAction
