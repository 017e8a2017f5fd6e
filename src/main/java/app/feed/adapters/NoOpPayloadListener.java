/*
 * Provides one shared two-argument callback that takes a post and an int, does nothing and returns
 * Unit, for places that require a listener whose events are not wanted.
 */
package app.feed.adapters;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import postitems.PostItem;

final class NoOpPayloadListener extends Lambda implements Function2 {
   public static final NoOpPayloadListener INSTANCE = new NoOpPayloadListener();

   NoOpPayloadListener() {
      super(2);
   }

   public final void invoke(PostItem item, int startId) {
      // Callback intentionally ignored
   }

   @Override
   public Object invoke(Object item, Object startId) {
      this.invoke((PostItem) item, ((Number) startId).intValue());
      return Unit.INSTANCE;
   }
}
