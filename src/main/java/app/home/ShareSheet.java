/*
 * Shows a modal bottom sheet through the app router that presents the current profile's avatar and
 * name with a description chosen by two flags. showShareSheet inflates the binding and passes its
 * root with a ShareSheetSetup to the router. The setup, once invoked with the BottomSheetDialog,
 * reads ProfileLiveModel from the app component, fills the views and makes the start-sharing
 * button dismiss the sheet through a DebouncedClickListener.
 */
package app.home;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.binding.ShareSheetBinding;
import app.di3.AppContainer;
import app.loading.DebouncedClickListener;
import app.profile.ProfileLiveModel;
import app.resources.StringResources;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.functions.Function1;

import telvirix.hello.core.ui.navigation.AppRouter;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class ShareSheet {
    private final LayoutInflater inflater;

    public ShareSheet(LayoutInflater i){
        this.inflater=i;
    }

    /**
     * p is kept as withPhoto and l as withLink; together they pick the description text.
     */
    public final void showShareSheet(boolean p, boolean l){
        ShareSheetBinding sht = ShareSheetBinding.inflate(this.inflater);
        AppRouter router = AppContainer.getAppComponent().getRouter();
        LinearLayout lin=sht.getRoot();

        router.openModalBottomSheet(lin, new ShareSheetSetup(sht, p, l));
    }

    static final class ShareSheetSetup extends Lambda implements Function1 {
        final ShareSheetBinding binding;
        final boolean withPhoto;
        final boolean withLink;

        ShareSheetSetup(ShareSheetBinding sht, boolean p, boolean l){
            super(1);
            this.binding=sht;
            this.withPhoto=p;
            this.withLink=l;
        }

        public final void setup(BottomSheetDialog dialog){
            // Profile values are read once during setup, so the avatar and name show what
            // ProfileLiveModel holds when the sheet opens.
            ProfileLiveModel profile=AppContainer.getAppComponent().getProfileLive();
            this.binding.avatar.loadUrl(profile.getImage());
            this.binding.name.setText(profile.getFullName());

            // Picks the text by how many flags are set: both true gives shareDescriptionBoth,
            // exactly one (photo only or link only) gives shareDescriptionSingle, and neither
            // gives shareDescriptionNone.
            if(withPhoto){
                if(withLink){
                    binding.description.setText(StringResources.shareDescriptionBoth);
                } else {
                    binding.description.setText(StringResources.shareDescriptionSingle);
                }
            } else {
                if(withLink){
                    binding.description.setText(StringResources.shareDescriptionSingle);
                } else {
                    binding.description.setText(StringResources.shareDescriptionNone);
                }
            }

            View shareView=binding.startSharingButton;
            DebouncedClickListener listener=new DebouncedClickListener(300L, new ShareClickListener(dialog));
            shareView.setOnClickListener(listener);

        }

        @Override
        public Object invoke(Object p1) {
            this.setup((BottomSheetDialog)p1);
            return Unit.INSTANCE;
        }

        final class ShareClickListener implements android.view.View.OnClickListener {
            final BottomSheetDialog dialog;

            public ShareClickListener(BottomSheetDialog dialog){
                this.dialog=dialog;
            }

            @Override
            public final void onClick(View it) {
                this.dialog.dismiss();
            }
        }
    }
}
