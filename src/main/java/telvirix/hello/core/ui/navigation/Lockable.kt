package telvirix.hello.core.ui.navigation

/** Marks a screen that stays in place while it is shown (a sheet that is not dragged away). */
interface Lockable
