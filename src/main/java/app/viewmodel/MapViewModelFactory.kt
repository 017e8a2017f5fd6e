/*
 * Builds a ViewModel by looking up the requested class in an injected map of providers and
 * returning that provider's instance.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider as DependencyProvider

class MapViewModelFactory(
    private val viewModels: Map<Class<*>, @JvmSuppressWildcards DependencyProvider<*>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Lookup is by exact class, so an unregistered class throws.
        val provider = viewModels[modelClass]
            ?: throw IllegalArgumentException("model class $modelClass not found")
        return provider.get() as T
    }
}
