package app.invite;

import com.bumptech.glide.l_2;

import kotlin.jvm.internal.Intrinsics;

import sections.ListItemAdapter;

public final class ThreadSettingsGlideAdapter extends ListItemAdapter {
    public ThreadSettingsGlideAdapter(l_2 glide) {
        super();
        Intrinsics.checkNotNullParameter(glide, "glide");
        // Only PhotoItemAdapter is registered, and it receives the same glide.
        this.d.b(new InviteRows.PhotoItemAdapter(glide));
    }
}
