/*
 * Stateless Function0 singleton that does nothing and returns Unit; AlertDialogs uses it as the
 * default positive action.
 */
package app.shell;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

final class NoOpAction extends Lambda implements kotlin.jvm.functions.Function0 {
  public static final NoOpAction instance = new NoOpAction();

  public final void doNothing() {
  }

  @Override
  public Object invoke() {
    doNothing();
    return Unit.INSTANCE;
  }

  NoOpAction() {
    super(0);
  }
}
