package app.camera

import androidx.viewbinding.ViewBinding

/** The media screens' base: the shared fragment base with the screen's binding kept by [bind]. */
abstract class BaseFragment<VB : ViewBinding> : app.viewmodel.BaseFragment() {
    fun bind(binding: VB) = setViewBinding(binding)
}
