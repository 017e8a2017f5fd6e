/*
 * Lets a ViewPager swipe between pages only while the router's current screen is the main feed, or
 * while there is no current screen. Otherwise it refuses touch handling and horizontal scrolling,
 * while setCurrent still changes pages from code.
 */
package telvirix.hello.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import telvirix.hello.core.ui.navigation.AppRouter;
import telvirix.hello.core.ui.navigation.navigation.PagerNavigation;
import telvirix.hello.ui.feed.newfeed.MainFeedFragment;

public final class NonSwipeableViewPager extends ViewPager implements PagerNavigation.Pager {
   public NonSwipeableViewPager(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   public boolean onTouchEvent(MotionEvent ev) {
      if (this.isActive()) {
         return super.onTouchEvent(ev);
      } else {
         // Returning false consumes nothing, so pages cannot be dragged.
         return false;
      }
   }

   @Override
   public boolean onInterceptTouchEvent(MotionEvent ev) {
      if (this.isActive()) {
         return super.onInterceptTouchEvent(ev);
      } else {
         return false;
      }
   }

   @Override
   public int getCurrent() {
      return this.getCurrentItem();
   }

   @Override
   public void setCurrent(int position) {
      this.setCurrentItem(position);
   }

   @Override
   public boolean isActive() {
      boolean active;
      // Example: a non-feed screen on top gives false. A null screen gives true, so swiping works
      // before any screen is registered.
      if (!(AppRouter.INSTANCE.currentScreen() instanceof MainFeedFragment) && AppRouter.INSTANCE.currentScreen() != null) {
         active = false;
      } else {
         active = true;
      }

      return active;
   }

   @Override
   public boolean canScrollHorizontally(int direction) {
      return this.isActive() ? super.canScrollHorizontally(direction) : false;
   }
}
