/*
 * Default drag listener for StickerOverlayView: one shared one-argument function that unboxes the
 * Boolean drag flag, ignores it and returns Unit.
 */
package app.crop;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

final class NoOpStickerDragCallback extends Lambda implements Function1 {
  public final void onResult(boolean value) {
  }

  public static final NoOpStickerDragCallback INSTANCE = new NoOpStickerDragCallback();

  NoOpStickerDragCallback() {
    super(1);
  }

  @Override
  public Object invoke(Object p1) {
    this.onResult(((Boolean) p1).booleanValue());
    return Unit.INSTANCE;
  }
}
