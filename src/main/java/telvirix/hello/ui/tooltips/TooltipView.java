/*
 * Full-screen tooltip overlay. show fills a bubble from a TooltipConfig, paints a radial shade
 * behind it, fades the overlay in and then the bubble, and posts an ArrowPositionRunnable to place
 * the bubble once it is measured. A tap or the auto-hide task starts animateHide. When that fade
 * ends, the view is gone and the config's listener learns whether the user caused it. dismiss
 * stops everything at once. These paths share the show and hide AnimatorSets, the posted hideTask
 * and the current config, and a running animation blocks a new hide.
 */
package telvirix.hello.ui.tooltips;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.binding.ThreadHeaderBinding3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import app.loading.DebouncedClickListener;
import app.loading.ViewExtensionsKt;

import app.resources.ResourceIds;

import app.viewmodel.SingleLiveEvent;

public final class TooltipView extends FrameLayout {
   public static final TooltipView.Companion Companion = new TooltipView.Companion();
   private final ThreadHeaderBinding3 binding;
   private AnimatorSet hideAnimator;
   /**
    * One Runnable is reused for every auto-hide, so removeCallbacks can cancel the one posted by
    * show; it hides with byUser false.
    */
   private Runnable hideTask;
   private View item;
   private AnimatorSet showAnimator;
   /**
    * Receives the left, centre or right touch strings from ResourceTouchListener.
    */
   private final SingleLiveEvent threadTouchEventData;
   /**
    * Config from the latest show; the end of a fade-out reads its listener.
    */
   private TooltipConfig tooltip;

   public TooltipView(Context context, AttributeSet attrs) {
      super(context, attrs);
      ThreadHeaderBinding3 inflated = ThreadHeaderBinding3.inflate(LayoutInflater.from(context), this, true);
      this.binding = inflated;
      this.threadTouchEventData = new SingleLiveEvent();
      this.hideTask = new Runnable() {
         public final void run() {
            TooltipView.this.animateHide(false);
         }
      };
      this.setClickable(true);
      this.setFocusable(true);
      // Starts transparent and gone (8); show makes it visible before fading it in.
      this.setAlpha(0.0F);
      this.setVisibility(8);
      this.setOnClickListener(new DebouncedClickListener(300L, new View.OnClickListener() {
         public final void onClick(View it) {
            // Taps during a running fade-out are ignored; any other tap hides with byUser true.
            if(TooltipView.this.hideAnimator != null) {
               AnimatorSet animator = TooltipView.this.hideAnimator;
               if(!animator.isRunning()) {
                  TooltipView.this.animateHide(true);
               }
            } else {
               TooltipView.this.animateHide(true);
            }
         }
      }));
   }

   private final void applyTooltip(final TooltipConfig config) {
      final ThreadHeaderBinding3 binding = this.binding;
      // Background and vertical padding come from the placement. The padding is in dp and is
      // converted here; for example, BOTTOM_CENTER gives 12 dp top and 34 dp bottom.
      binding.getRoot().setBackgroundResource(config.getPlacement().getBackground());
      LinearLayout root = binding.getRoot();
      ViewExtensionsKt.updatePadding(root, null, (int)ViewExtensionsKt.dpToPx(this, config.getPlacement().getPaddingTop()), null, (int)ViewExtensionsKt.dpToPx(this, config.getPlacement().getPaddingBottom()));
      binding.titleImageView.setImageDrawable(this.getContext().getResources().getDrawable(config.getBackgroundColor(), this.getContext().getTheme()));
      // The id used for the image also decides its visibility: transparent hides the image, and
      // only a visible image gets the touch listener.
      if(config.getBackgroundColor() != android.R.color.transparent) {
         binding.titleImageView.setVisibility(0);
      } else {
         binding.titleImageView.setVisibility(8);
      }

      if(binding.titleImageView.getVisibility() == 0) {
         binding.titleImageView.setOnTouchListener(new ResourceTouchListener(binding, this));
      }

      View avatarsView = binding.threadMembersAvatarsView;
      String[] avatarUrls = config.getAvatarUrls();
      boolean hasAvatars;
      // Avatars show only for a non-null, non-empty array; an empty array is still passed to
      // setAvatars, but the view is hidden.
      if(avatarUrls != null) {
         binding.threadMembersAvatarsView.setAvatars(avatarUrls, avatarUrls.length);
         hasAvatars = avatarUrls.length != 0;
      } else {
         hasAvatars = false;
      }

      avatarsView.setVisibility(hasAvatars ? 0 : 8);

      // Each of the three texts uses the config's text if set, else the string resource whose id
      // the config supplies. Its view is hidden when the result is empty.
      CharSequence title = config.getTitle();
      if(title == null) {
         title = this.getContext().getResources().getString(config.getTextColor());
      }

      binding.titleTextView.setText(title);
      binding.titleTextView.setVisibility(title.length() > 0 ? 0 : 8);

      CharSequence tip = config.getDescription();
      if(tip == null) {
         tip = this.getContext().getResources().getString(config.getTitleColor());
      }

      binding.tipTextView.setText(tip);
      binding.tipTextView.setVisibility(tip.length() > 0 ? 0 : 8);

      CharSequence description = config.getLink();
      if(description == null) {
         description = this.getContext().getResources().getString(config.getDescriptionColor());
      }

      binding.descriptionTextView.setText(description);
      binding.descriptionTextView.setVisibility(description.length() > 0 ? 0 : 8);

      // Radial shade centred on the configured screen point (in dp).
      GradientDrawable item = new GradientDrawable();
      // Gradient type 1 is radial.
      item.setGradientType(1);
      item.setColors(new int[]{0, Color.parseColor("#14FFFFFF"), Color.parseColor("#3D140F26"), Color.parseColor("#B3140F26")});
      DisplayMetrics displayMetrics = this.getContext().getResources().getDisplayMetrics();
      Context rootContext = binding.getRoot().getContext();
      Point screenSize = ViewExtensionsKt.getRealScreenSize(rootContext);
      // The centre is a fraction of the screen. On a 1080 px wide screen at density 3 the width is
      // 360 dp, so an x of 180 dp gives 0.5.
      item.setGradientCenter(((Number)config.getGradientPosition().getFirst()).floatValue() / ((float)screenSize.x / displayMetrics.density), ((Number)config.getGradientPosition().getSecond()).floatValue() / ((float)screenSize.y / displayMetrics.density));
      item.setGradientRadius(ViewExtensionsKt.dpToPx(this, config.getGradientAngle()));
      this.setBackground(item);
   }

   /**
    * Hides immediately with no fade-out. Both sets are cancelled first so neither changes alpha or
    * visibility afterward, and the pending auto-hide is dropped.
    */
   public final void dismiss() {
      AnimatorSet animator = this.showAnimator;
      if(animator != null) {
         animator.cancel();
      }

      animator = this.hideAnimator;
      if(animator != null) {
         animator.cancel();
      }

      this.removeCallbacks(this.hideTask);
      this.setVisibility(8);
   }

   /**
    * Does nothing while the show or hide set runs. The show set lasts 1100 ms, so a tap or an
    * auto-hide that fires in that window is dropped, and the auto-hide is not posted again.
    */
   public final void animateHide(final boolean byUser) {
      AnimatorSet runningShow = this.showAnimator;
      boolean showRunning = runningShow != null && runningShow.isRunning();
      if(!showRunning) {
         AnimatorSet runningHide = this.hideAnimator;
         boolean hideRunning = runningHide != null && runningHide.isRunning();
         if(!hideRunning) {
            AnimatorSet previous = this.hideAnimator;
            if(previous != null) {
               previous.cancel();
            }

            AnimatorSet set = new AnimatorSet();
            Animator[] animators = new Animator[2];
            ObjectAnimator rootFade = ObjectAnimator.ofFloat(this.binding.getRoot(), View.ALPHA, new float[]{1.0F, 0.0F});
            ObjectAnimator viewFade = ObjectAnimator.ofFloat(this, View.ALPHA, new float[]{1.0F, 0.0F});
            viewFade.addListener(new Animator.AnimatorListener() {
               public void onAnimationCancel(Animator animator) {
               }

               // A completed fade, or one that show cancels, reaches here. It hides the view,
               // drops any pending auto-hide, then reports byUser.
               public void onAnimationEnd(Animator animator) {
                  TooltipView.this.setVisibility(8);
                  TooltipView.this.removeCallbacks(TooltipView.this.hideTask);
                  TooltipConfig config = TooltipView.this.tooltip;
                  if(config != null) {
                     Function1 listener = config.getListener();
                     if(listener != null) {
                        listener.invoke(byUser);
                     }
                  }
               }

               public void onAnimationRepeat(Animator animator) {
               }

               public void onAnimationStart(Animator animator) {
               }
            });
            animators[0] = rootFade;
            animators[1] = viewFade;
            set.playTogether(animators);
            // Overlay and bubble fade together from full alpha to zero over 800 ms.
            set.setDuration(800L);
            set.start();
            // Stored so that a later animateHide, tap or show sees it running or cancels it.
            this.hideAnimator = set;
         }
      }
   }

   public final ThreadHeaderBinding3 getBinding() {
      return this.binding;
   }

   public final View getItem() {
      return this.item;
   }

   public final SingleLiveEvent getThreadTouchEventData() {
      return this.threadTouchEventData;
   }

   public final void setItem(View item) {
      this.item = item;
   }

   // The same calls under the names the hosts use.
   public final void pause() {
      this.dismiss();
   }

   public final void dismissAll(boolean byUser) {
      this.animateHide(byUser);
   }

   public final void showTooltip(TooltipConfig tooltip) {
      this.show(tooltip);
   }

   public final void show(TooltipConfig tooltip) {
      // Cancelling a running hide runs its end callback, which sets the view gone, drops hideTask
      // and tells the old config's listener. That is why the cancel comes before the new config is
      // stored, the auto-hide is posted and the view is made visible.
      AnimatorSet runningHide = this.hideAnimator;
      if(runningHide != null) {
         runningHide.cancel();
      }

      this.removeCallbacks(this.hideTask);
      this.tooltip = tooltip;
      if(tooltip.isAutoHide()) {
         // getDisplayDuration is taken in milliseconds by postDelayed.
         this.postDelayed(this.hideTask, tooltip.getDisplayDuration());
      }

      this.applyTooltip(tooltip);
      ThreadHeaderBinding3 binding = this.binding;
      Ref.FloatRef offset = new Ref.FloatRef();
      // The offset starts at 10 dp and is shared with the runnable, which may negate it.
      offset.element = ViewExtensionsKt.dpToPx(this, 10.0F);
      // Posted rather than run now, since the placement reads the bubble's measured size.
      binding.getRoot().post(new ArrowPositionRunnable(tooltip, binding, this, offset));
      AnimatorSet set = this.showAnimator;
      if(set != null) {
         set.cancel();
      }

      set = new AnimatorSet();
      this.setVisibility(0);
      Animator[] animators = new Animator[2];
      // The overlay fades in over 400 ms, while the bubble waits 700 ms and then fades over 400
      // ms, so the whole set ends at 1100 ms.
      ObjectAnimator animator = ObjectAnimator.ofFloat(this, View.ALPHA, new float[]{0.0F, 1.0F});
      animator.setDuration(400L);
      animators[0] = animator;
      animator = ObjectAnimator.ofFloat(binding.getRoot(), View.ALPHA, new float[]{0.0F, 1.0F});
      animator.setStartDelay(700L);
      animator.setDuration(400L);
      animators[1] = animator;
      set.playTogether(animators);
      set.start();
      this.showAnimator = set;
   }

   public static final class Companion {
      private Companion() {
      }
   }

   /**
    * Gives each placement a bubble background and vertical padding in dp; ArrowPositionRunnable
    * also switches on it to place the bubble.
    */
   public enum Placement {
      TOP_LEFT(ResourceIds.tooltip_bg_top_left, 20.0F, 12.0F),
      TOP_LEFT_VERTICAL(ResourceIds.tooltip_bg_top_left_vertical, 20.0F, 12.0F),
      BOTTOM_CENTER(ResourceIds.tooltip_bg_bottom_center, 12.0F, 34.0F),
      BOTTOM_RIGHT(ResourceIds.tooltip_bg_bottom_right, 0.0F, 34.0F);

      private final int background;
      private final float paddingTop;
      private final float paddingBottom;

      Placement(int background, float paddingTop, float paddingBottom) {
         this.background = background;
         this.paddingTop = paddingTop;
         this.paddingBottom = paddingBottom;
      }

      public final int getBackground() {
         return this.background;
      }

      public final float getPaddingBottom() {
         return this.paddingBottom;
      }

      public final float getPaddingTop() {
         return this.paddingTop;
      }
   }
}
