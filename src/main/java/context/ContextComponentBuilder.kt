package context

import app.resources.CoreComponent
import preferences.ServiceModule

/** Builds a ContextComponent from the root graph and the app's stores (AppContainer.createComponent). */
class ContextComponentBuilder private constructor() {
    private var coreComponent: CoreComponent? = null
    private var serviceModule: ServiceModule? = null

    fun coreComponent(coreComponent: CoreComponent) = apply { this.coreComponent = coreComponent }

    fun serviceModule(serviceModule: ServiceModule) = apply { this.serviceModule = serviceModule }

    fun build() = ContextComponent(checkNotNull(coreComponent) { "coreComponent" }, checkNotNull(serviceModule) { "serviceModule" })

    companion object {
        @JvmStatic
        fun builder() = ContextComponentBuilder()
    }
}

class ContextComponent(val coreComponent: CoreComponent, val serviceModule: ServiceModule)
