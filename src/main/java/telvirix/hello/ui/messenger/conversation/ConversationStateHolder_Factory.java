/*
 * Supplies ConversationStateHolder objects for dependency injection through one lazily created
 * factory.
 */
package telvirix.hello.ui.messenger.conversation;

import dagger.internal.Factory;

public final class ConversationStateHolder_Factory
  implements Factory
{
  @Override
  public ConversationStateHolder get() {
    return newInstance();
  }

  public static ConversationStateHolder_Factory create() {
    return Holder.getInstance();
  }

  public static ConversationStateHolder newInstance() {
      return new ConversationStateHolder();
  }

  /**
   * Holder idiom: INSTANCE is created the first time create() runs, yet get() still returns a new
   * ConversationStateHolder on each call.
   */
  private static abstract class Holder {
    private static final ConversationStateHolder_Factory INSTANCE = new ConversationStateHolder_Factory();
    static ConversationStateHolder_Factory getInstance() {
        return INSTANCE;
    }
  }
}
