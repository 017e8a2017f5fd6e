/*
 * Stateless Function1 that returns its String argument unchanged as a CharSequence; a null
 * argument fails the check and a non-String fails the cast.
 */
package app.shell;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class IdentityMapper extends Lambda implements kotlin.jvm.functions.Function1 {
  public static final IdentityMapper instance = new IdentityMapper();

  IdentityMapper() {
    super(1);
  }

  public final CharSequence toCharSequence(String it) {
    Intrinsics.checkNotNullParameter(it, "it");
    return it;
  }

  @Override
  public Object invoke(Object obj) {
    return toCharSequence((String) obj);
  }
}
