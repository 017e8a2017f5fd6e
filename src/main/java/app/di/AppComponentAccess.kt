package app.di

import app.di3.AppContainer
import app.resources.CoreComponent

/** The root graph, as Kotlin callers import it (app.di.appComponent). */
val appComponent: CoreComponent get() = AppContainer.appComponent
