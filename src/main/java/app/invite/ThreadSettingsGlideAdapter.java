/*
 * List adapter that draws photo rows through a single InviteRows.PhotoItemAdapter delegate, which
 * receives the given Glide RequestManager.
 */
package app.invite;

import com.bumptech.glide.RequestManager;

import kotlin.jvm.internal.Intrinsics;

import sections.ListItemAdapter;

public final class ThreadSettingsGlideAdapter extends ListItemAdapter {
    public ThreadSettingsGlideAdapter(RequestManager glide) {
        super();
        Intrinsics.checkNotNullParameter(glide, "glide");
        this.delegatesManager.addDelegate(new InviteRows.PhotoItemAdapter(glide));
    }
}
