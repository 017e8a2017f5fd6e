/*
 * Empty abstract base class with no members, adding no state or behaviour.
 */
package telvirix.hello.ui.messenger.conversation;

public abstract class ConversationStateBase {
}
