package app.shell;

import dm.a0_2;

import qm.q_2;

/**
 * Stateless shared instance, used as the positive action when defaultsMask has bit 32 set.
 */
final class NoOpAction extends q_2 implements pm.a_2 {
  public static final NoOpAction instance = new NoOpAction();

  public final void doNothing() {
  }

  @Override
  public Object invoke() {
    doNothing();
    return a0_2.a;
  }

  NoOpAction() {
    super(0);
  }
}
