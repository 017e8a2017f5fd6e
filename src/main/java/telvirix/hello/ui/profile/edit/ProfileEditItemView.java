/*
 * Builds a profile-edit row by inflating its layout into itself and filling icon, title, value and
 * hint from the view's styled XML attributes. The binding is lazy and is first read right after
 * the inflate, so it finds the inflated children. The static setTitle sets the title text on any
 * instance through an id lookup.
 */
package telvirix.hello.ui.profile.edit;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ProfileEditItemViewBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import app.resources.LayoutIds;
import app.resources.ReactionStyleableAttrs;
import app.resources.ResourceIds2;

public final class ProfileEditItemView extends ConstraintLayout {
   public static final ProfileEditItemView.Companion Companion = new ProfileEditItemView.Companion();
   private final Lazy bindingLazy;

   public ProfileEditItemView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.bindingLazy = LazyKt.lazy(new Function0<ProfileEditItemViewBinding>() {
         public final ProfileEditItemViewBinding invoke() {
            return ProfileEditItemViewBinding.bind(ProfileEditItemView.this);
         }
      });
      View.inflate(context, LayoutIds.profile_edit_item_view, this);
      ProfileEditItemViewBinding binding = this.getBinding();
      // Attributes missing from the XML come back as null strings or resource id 0, and the
      // setters below receive them as they are.
      final TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, ReactionStyleableAttrs.ProfileEditItemView, 0, 0);
      binding.icon.setImageResource(attributes.getResourceId(ReactionStyleableAttrs.ProfileEditItemView_icon, 0));
      binding.title.setText(attributes.getString(ReactionStyleableAttrs.ProfileEditItemView_title));
      binding.value.setText(attributes.getString(ReactionStyleableAttrs.ProfileEditItemView_value));
      binding.value.setHint(attributes.getString(ReactionStyleableAttrs.ProfileEditItemView_hint));
      // Single line defaults to true. Only then is the value cut to one line with an ellipsis at
      // the end; false keeps the layout's own line settings.
      if(attributes.getBoolean(ReactionStyleableAttrs.ProfileEditItemView_singleLine, true)) {
         binding.value.setLines(1);
         binding.value.setEllipsize(TextUtils.TruncateAt.END);
      }

      // Recycled only after every read, since a TypedArray must not be used once recycled.
      attributes.recycle();
   }

   public static final void setTitle(ProfileEditItemView view, String title) {
      Companion.applyTitle(view, title);
   }

   private final ProfileEditItemViewBinding getBinding() {
      Object value = this.bindingLazy.getValue();
      return (ProfileEditItemViewBinding)value;
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * Uses findViewById rather than the private binding, so the static path works on any
       * instance.
       */
      public final void applyTitle(ProfileEditItemView view, String title) {
         ((TextView)view.findViewById(ResourceIds2.title)).setText(title);
      }
   }
}
