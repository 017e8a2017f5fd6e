package telvirix.hello.core.ui.navigation.navigation

/** Pages switched by navigation. */
interface PagerNavigation {
    /** A pager whose page navigation sets; [isActive] tells whether it takes touches now. */
    interface Pager {
        fun getCurrent(): Int
        fun setCurrent(position: Int)
        fun isActive(): Boolean
    }
}
