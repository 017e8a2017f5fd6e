/*
 * Default editable listener for TextOverlayView, which is called with false when the text loses
 * focus; it unboxes the Boolean, ignores it and returns Unit.
 */
package app.crop;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

final class NoOpTextEditableCallback extends Lambda implements Function1 {
  public final void onResult(boolean value) {
  }

  public static final NoOpTextEditableCallback INSTANCE = new NoOpTextEditableCallback();

  NoOpTextEditableCallback() {
    super(1);
  }

  @Override
  public Object invoke(Object p1) {
    this.onResult(((Boolean) p1).booleanValue());
    return Unit.INSTANCE;
  }
}
