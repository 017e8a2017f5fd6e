/*
 * Declares an empty abstract class with no members or behavior.
 */
package telvirix.hello.ui.messenger.conversation;

public abstract class ConversationBase
{
}
