/*
 * Shared one-argument function that ThreadHeaderView uses as its default creator-click callback.
 * invoke casts its argument to UserModel, rejects null through the parameter check, and returns
 * Unit without any other effect.
 */
package app.feed.ui;

import telvirix.hello.core.model.user.UserModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DefaultUserClickHandler extends Lambda implements Function1 {

    public static final DefaultUserClickHandler INSTANCE = new DefaultUserClickHandler();

    DefaultUserClickHandler() {
        super(1);
    }

    public final void defaultUserClickHandler(UserModel it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public Object invoke(Object userModel) {
        defaultUserClickHandler((UserModel) userModel);
        return Unit.INSTANCE;
    }
}
