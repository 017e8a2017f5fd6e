package telvirix.hello.ui.messenger.conversation

import app.binding.ConversationBinding

// The conversation binding's views under the names the conversation screen uses.
internal val ConversationBinding.trueToolbarView get() = toolbar
internal val ConversationBinding.avatarView get() = avatar
internal val ConversationBinding.participantTextView get() = titleView
internal val ConversationBinding.bottomSpace get() = spacer
