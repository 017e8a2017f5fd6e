package sheets

import app.composer.ComposerFragment
import app.viewmodel.MapViewModelFactory

/** The GIF picker sheet (ComposerFragment) under the name the comments screen opens it by. */
object MoreActionsSheet {
    /** Where the picked GIF goes. */
    object TargetType {
        @JvmField val POST = ComposerFragment.TargetType.POST
        @JvmField val MESSENGER = ComposerFragment.TargetType.MESSENGER
        @JvmField val COMMENTS = ComposerFragment.TargetType.COMMENTS
    }

    @JvmStatic
    fun newInstance(viewModelFactory: MapViewModelFactory, type: ComposerFragment.TargetType): ComposerFragment =
        ComposerFragment.create(viewModelFactory, type)
}
