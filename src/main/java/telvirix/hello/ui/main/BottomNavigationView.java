/*
 * Drives a bottom bar with tab buttons, a friends button, a camera button and per-tab badges.
 * Selection is kept exclusive by hand: whenever a tab is selected, by code or by a click, the
 * other direct ImageView children lose their selection, except one excluded icon. Each tab click
 * callback gets whether its tab was already selected before the click. The friends and camera
 * buttons just run their actions through debounced listeners.
 */
package telvirix.hello.ui.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewGroupKt;

import app.binding.BottomNavigationBinding;

import app.resources.ResourceIds;
import resources.ViewIds;

import app.loading.DebouncedClickListener;
import app.loading.ViewExtensionsKt;

import telvirix.hello.core.ui.navigation.NavigationTab;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.Iterator;
import java.util.Objects;

import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class BottomNavigationView extends ConstraintLayout {
   private final BottomNavigationBinding binding;

   public BottomNavigationView(Context context, AttributeSet attrs) {
      super(context, attrs);
      BottomNavigationBinding inflated = BottomNavigationBinding.inflate(LayoutInflater.from(context), this);
      this.binding = inflated;
      // Being clickable, the bar handles taps on its own background rather than letting them pass
      // to views behind it.
      this.setBackgroundResource(ResourceIds.navigationBackground);
      this.setClickable(true);
   }

   /**
    * Only direct children are checked, so ImageViews nested inside other groups keep their state.
    * Non-image children are skipped, and the excluded icon is never deselected.
    */
   private final void deselectOthers(View selected) {
      for (Iterator iterator = ViewGroupKt.getChildren(this).iterator(); iterator.hasNext();) {
         View child = (View)iterator.next();
         if (child instanceof ImageView) {
            ImageView imageView = (ImageView)child;
            if (imageView.getId() != ViewIds.excludedIcon && !Objects.equals(child, selected)) {
               imageView.setSelected(false);
            }
         }
      }
   }

   public final void setSelectedTab(NavigationTab tab) {
      BottomNavigationBinding navigation = this.binding;
      // tab must not be null, since a switch on a null enum throws NullPointerException. FRIENDS
      // and any other value change nothing.
      switch (tab) {
         case FEED: {
            navigation.feedButton.setSelected(true);
            ImageView feedButton = navigation.feedButton;
            this.deselectOthers(feedButton);
            break;
         }
         case ACTIVITY: {
            navigation.activityButton.setSelected(true);
            ImageView activityButton = navigation.activityButton;
            this.deselectOthers(activityButton);
            break;
         }
         case PROFILE: {
            navigation.profileButton.setSelected(true);
            ImageView profileButton = navigation.profileButton;
            this.deselectOthers(profileButton);
            break;
         }
         default:
            break;
      }

   }

   public final void setTabClickListeners(final Function1<? super Boolean, Unit> feedClickListener, Function0<Unit> friendsClickListener, Function0<Unit> cameraClickListener, final Function1<? super Boolean, Unit> activityClickListener, final Function1<? super Boolean, Unit> profileClickListener) {
      final BottomNavigationBinding navigation = this.binding;
      View friendsButton = navigation.friendsButton;
      friendsButton.setOnClickListener(new DebouncedClickListener(300L, new FriendsClickListener(friendsClickListener)));
      View cameraButton = navigation.cameraButton;
      // The camera button's debounce is given 1000 instead of the 300 used for every other button.
      cameraButton.setOnClickListener(new DebouncedClickListener(1000L, new CameraClickListener(cameraClickListener)));

      final class FeedTabClick extends Lambda implements Function0 {
         FeedTabClick() {
            super(0);
         }

         @Override
         public Object invoke() {
            onTabClick();
            return Unit.INSTANCE;
         }

         public final void onTabClick() {
            View feedButton = navigation.feedButton;
            // isSelected is read before setSelected(true). A tap on the already selected feed tab
            // passes true, and a tap coming from another tab passes false.
            feedClickListener.invoke(feedButton.isSelected());
            feedButton.setSelected(true);
            BottomNavigationView.this.deselectOthers(feedButton);
         }
      }

      final class ActivityTabClick extends Lambda implements Function0 {
         ActivityTabClick() {
            super(0);
         }

         @Override
         public Object invoke() {
            onTabClick();
            return Unit.INSTANCE;
         }

         public final void onTabClick() {
            View activityButton = navigation.activityButton;
            // Same order as the feed tab: the listener learns the earlier state before the button
            // becomes selected.
            activityClickListener.invoke(activityButton.isSelected());
            activityButton.setSelected(true);
            BottomNavigationView.this.deselectOthers(activityButton);
         }
      }

      final class ProfileTabClick extends Lambda implements Function0 {
         ProfileTabClick() {
            super(0);
         }

         @Override
         public Object invoke() {
            onTabClick();
            return Unit.INSTANCE;
         }

         public final void onTabClick() {
            View profileButton = navigation.profileButton;
            profileClickListener.invoke(profileButton.isSelected());
            profileButton.setSelected(true);
            BottomNavigationView.this.deselectOthers(profileButton);
         }
      }

      // Binds the three tab objects to their buttons as pairs that share one debounce value of
      // 300.
      ViewExtensionsKt.setDebouncedClickListeners(300L, (kotlin.Pair) TuplesKt.to(navigation.feedButton, new FeedTabClick()), (kotlin.Pair) TuplesKt.to(navigation.activityButton, new ActivityTabClick()), (kotlin.Pair) TuplesKt.to(navigation.profileButton, new ProfileTabClick()));
   }

   public final void setBadgeVisible(NavigationTab tab, boolean visible) {
      BottomNavigationBinding navigation = this.binding;
      View badge;
      // As in setSelectedTab, tab must not be null. Unlike that method, this switch also covers
      // FRIENDS.
      switch (tab) {
         case FEED:
            badge = navigation.feedBadge;
            // 8 is GONE, so a hidden badge takes no space, and 0 makes it VISIBLE.
            badge.setVisibility(!visible ? 8 : 0);
            break;
         case ACTIVITY:
            badge = navigation.activityBadge;
            badge.setVisibility(!visible ? 8 : 0);
            break;
         case PROFILE:
            badge = navigation.profileBadge;
            badge.setVisibility(!visible ? 8 : 0);
            break;
         case FRIENDS:
            badge = navigation.friendsBadge;
            badge.setVisibility(!visible ? 8 : 0);
            break;
         default:
            break;
      }

   }
}
