package app.loading

/** The list rows' action type under the package some view models import it from. */
typealias ViewAction = telvirix.hello.core.ui.base.ViewAction
