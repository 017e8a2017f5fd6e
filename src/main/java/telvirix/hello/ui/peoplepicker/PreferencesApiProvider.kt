/*
 * Fetches the preferences API from the shared AppContainer instance on each invocation.
 */
package telvirix.hello.ui.peoplepicker

import app.di3.AppContainer

internal object PreferencesApiProvider {
    operator fun invoke() = AppContainer.instance.preferencesApi.get()
}
