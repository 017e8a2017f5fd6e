package app.di

import app.di3.AppContainer
import app.resources.CoreComponent

/** The root graph, as Kotlin callers import it (app.di.appComponent). In its own folder: it joins the build with AppContainer, app/di before it. */
val appComponent: CoreComponent get() = AppContainer.appComponent
