/*
 * Returns the current time from the app component's clock on each call.
 */
package telvirix.hello.ui.feed.newfeed.comments

import app.di3.AppContainer

internal object DefaultLongProvider : () -> Long {
    override fun invoke(): Long {
        return AppContainer.appComponent
            .clock()
            .now()
    }
}
