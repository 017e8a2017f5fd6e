package app.loading;

import app.shell.LongPressLinkMovementMethod;

/** The one shared movement method of the feed's caption and comment texts: links open on a tap, not after a long press. */
public final class LinkMovementHolder {
    public static final LongPressLinkMovementMethod INSTANCE = new LongPressLinkMovementMethod();

    private LinkMovementHolder() {
    }
}
