package app.di3

import app.resources.AppComponents
import app.resources.CoreComponent
import app.component3.ComponentProvider
import context.ContextComponentBuilder
import context.ContextComponentFactory
import database.DatabaseApi
import database.DatabaseApiFactory
import telvirix.hello.AppModule
import telvirix.hello.TrueApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import preferences.ServiceModule
import preferences.ThreadFeedInteractor

object AppContainer {

    @JvmStatic
    lateinit var appComponent: CoreComponent
        private set

    lateinit var databaseApi: DatabaseApi

    lateinit var preferencesApi: ServiceModule

    fun init(app: TrueApplication) {
        // Built first because both helpers below read appComponent.context().
        appComponent = AppComponents.builder()
            .appModule(AppModule(app))
            .build()

        // Must run before startDatabase, which reads preferencesApi; reversing the two calls
        // throws on the unset lateinit property.
        initPreferences()

        startDatabase()
    }

    private fun startDatabase() {
        databaseApi = DatabaseApiFactory.create(
            appComponent.context(),
            preferencesApi.preferences(),
        )

        // Touch the database on the application scope, off the main thread
        TrueApplication.applicationScope()
            .launch(Dispatchers.IO) { databaseApi.database().initialize() }

    }

    private fun initPreferences() {
        preferencesApi = ThreadFeedInteractor.create(
            appComponent.context()
        )
    }

    /**
     * Valid only after init; each call builds a new context component rather than reusing one.
     */
    fun createComponent(): ComponentProvider {
        val contextComponent = ContextComponentBuilder.builder()
            .coreComponent(appComponent)
            .serviceModule(preferencesApi)
            .build()

        return ContextComponentFactory.create(contextComponent)
    }

}
