/*
 * Builds a settings row with an icon, a title, a subtitle and a switch, fills them from XML
 * attributes, and reports switch changes to one stored two-argument callback. Tapping anywhere on
 * the row toggles the switch and then calls the callback with the switch and its new state.
 * onCheckedChanged forwards to the same callback. Checked state can be set with or without the
 * switch animation, and the companion sets it directly.
 */
package telvirix.hello.ui.groups;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.SwitchRowBinding;

import app.resources.LayoutIds;
import app.resources.ReactionStyleableAttrs;
import app.resources.ResourceIds;

import app.loading.DebouncedClickListener;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NotificationView extends ConstraintLayout implements CompoundButton.OnCheckedChangeListener {
   public static final NotificationView.Companion Companion = new NotificationView.Companion((DefaultConstructorMarker)null);
   public static final int HIDDEN_VISIBILITY = 8;
   private final SwitchRowBinding binding;
   /**
    * Callback that receives the switch and its checked state. It is null until
    * setOnCheckedChangeListener is called, and every caller checks for null first.
    */
   private Function2 checkedChangeListener;

   public NotificationView(Context context, AttributeSet attrs) {
      this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
   }

   public NotificationView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      // Inflation must come before bind, which looks up the row's child views inside this layout.
      View.inflate(context, LayoutIds.notificationView, this);
      this.binding = SwitchRowBinding.bind(this);
      // Default style attribute and default style resource are both 0, so only the XML attributes
      // and the theme supply values.
      TypedArray array = context.getTheme().obtainStyledAttributes(attrs, ReactionStyleableAttrs.notificationAttrs, 0, 0);
      this.binding.iconView.setImageResource(array.getResourceId(ReactionStyleableAttrs.iconAttr, ResourceIds.defaultNotificationIcon));
      this.binding.subtitleView.setText(array.getString(ReactionStyleableAttrs.subtitleAttr));
      this.binding.titleView.setText(array.getString(ReactionStyleableAttrs.titleAttr));
      // Mask 2 forces animated to false, so the initial state from XML appears without animation.
      // A missing attribute means unchecked.
      setCheckedAnimated$default(this, array.getBoolean(ReactionStyleableAttrs.checkedAttr, false), false, 2, (Object)null);
      // Recycled only after every attribute has been read, since a recycled TypedArray can no
      // longer be used.
      array.recycle();
      // The toggle runs before the callback, so the callback gets the new state: a switch that was
      // false is turned on, and true is passed.
      this.setOnClickListener(new DebouncedClickListener(300L, new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            binding.switchButton.toggle();
            if (checkedChangeListener != null) {
               Function2 listener = checkedChangeListener;
               if (listener != null) {
                  SwitchCompat switchButton = binding.switchButton;
                  listener.invoke(switchButton, binding.switchButton.isChecked());
               }
            }

         }
      }));
   }

   public NotificationView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      // Bit 2 of mask replaces attrs with null and bit 4 replaces defStyleAttr with 0. The
      // two-argument constructor passes 4, so it keeps attrs and uses 0.
      this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   public static final void setChecked(NotificationView view, boolean checked) {
      Companion.setChecked(view, checked);
   }

   public final void setCheckedAnimated(boolean checked, boolean animated) {
      this.binding.switchButton.setChecked(checked);
      // Without the jump, the switch thumb animates to its new position. With it, the switch shows
      // its final look at once.
      if (!animated) {
         this.binding.switchButton.jumpDrawablesToCurrentState();
      }
   }

   @Override
   public void onCheckedChanged(CompoundButton button, boolean isChecked) {
      Function2 listener = this.checkedChangeListener;
      if (listener != null) {
         listener.invoke(button, isChecked);
      }

   }

   public final void setOnCheckedChangeListener(Function2 listener) {
      this.checkedChangeListener = listener;
   }

   public static void setCheckedAnimated$default(NotificationView view, boolean checked, boolean animated, int mask, Object unused) {
      view.setCheckedAnimated(checked, (mask & 2) != 0 ? false : animated);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Does not jump drawables, so the change animates as setCheckedAnimated(checked, true)
       * would.
       */
      public final void setChecked(NotificationView view, boolean checked) {
         view.binding.switchButton.setChecked(checked);
      }
   }
}
