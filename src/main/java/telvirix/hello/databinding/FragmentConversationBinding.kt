package telvirix.hello.databinding

/** The conversation screen's binding (app.binding.ConversationBinding) under the name the screen imports. */
typealias FragmentConversationBinding = app.binding.ConversationBinding
