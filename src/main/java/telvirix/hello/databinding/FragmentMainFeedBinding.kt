package telvirix.hello.databinding

/** The home feed screen's binding (the thread strip's scroll listener reads it as ThreadBinding). */
typealias FragmentMainFeedBinding = app.binding.ThreadBinding
