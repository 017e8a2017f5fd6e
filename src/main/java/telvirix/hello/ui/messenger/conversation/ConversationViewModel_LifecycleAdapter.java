/*
 * Routes lifecycle events to a ConversationViewModel: ON_START calls onShow and ON_STOP calls
 * onHide, while other events and the onAny pass do nothing.
 */
package telvirix.hello.ui.messenger.conversation;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ConversationViewModel_LifecycleAdapter implements GeneratedAdapter {
  final ConversationViewModel mReceiver;

  ConversationViewModel_LifecycleAdapter(ConversationViewModel receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // When a logger is given, the call runs only if approveCall permits "onShow" under mask 1;
      // without a logger it always runs.
      if (!hasLogger || logger.approveCall("onShow", 1)) {
        mReceiver.onShow();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("onHide", 1)) {
        mReceiver.onHide();
      }
      return;
    }
  }
}
