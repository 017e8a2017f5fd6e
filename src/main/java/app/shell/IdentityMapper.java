package app.shell;

import qm.p_2;
import qm.q_2;

final class IdentityMapper extends q_2 implements pm.l_2 {
  public static final IdentityMapper instance = new IdentityMapper();

  IdentityMapper() {
    super(1);
  }

  public final CharSequence toCharSequence(String it) {
    p_2.g(it, "it");
    return it;
  }

  /**
   * Returns each name unchanged. A non-String element fails the cast with ClassCastException.
   */
  @Override
  public Object invoke(Object obj) {
    return toCharSequence((String) obj);
  }
}
