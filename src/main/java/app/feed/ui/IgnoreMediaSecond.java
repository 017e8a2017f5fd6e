/*
 * No-op click callback: invoke casts its argument to PendingModel.Media, null-checks it, and
 * returns Unit. localCollage uses INSTANCE as the default onPrimaryActionClick when defaults has
 * bit 0x20.
 */
package app.feed.ui;

import telvirix.hello.core.model.post.PendingModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class IgnoreMediaSecond extends Lambda implements Function1 {
    public static final IgnoreMediaSecond INSTANCE = new IgnoreMediaSecond();

    IgnoreMediaSecond() {
        super(1);
    }

    public final void ignoreMedia(PendingModel.Media media) {
        Intrinsics.checkNotNullParameter(media, "it");
    }

    @Override
    public Object invoke(Object obj) {
        ignoreMedia((PendingModel.Media) obj);
        return Unit.INSTANCE;
    }
}
