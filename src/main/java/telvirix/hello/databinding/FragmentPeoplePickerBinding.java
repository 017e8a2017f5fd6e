/*
 * Binds the people-picker layout's 16 views to typed fields under a FrameLayout root. inflate
 * builds the tree from the layout resource and hands its root to bind. bind searches for the views
 * in field order and constructs the binding only when every one is present. Apart from these
 * references, the binding offers setTitle, which writes straight to the title text view and keeps
 * no copy of the text.
 */
package telvirix.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import com.google.android.material.appbar.AppBarLayout;
import telvirix.hello.ui.base.customview.SearchView;
import telvirix.hello.ui.base.customview.picker.FriendsPickerTabsView;

/**
 * View binding of the people picker screen ({@link LayoutIds#peoplePickerScreen}): the title row (title, lock icon, pin
 * and settings buttons), the search field, the tab bars, the rows of picked people (one in the app bar, one overlaid
 * once the bar collapses), the pager of the three lists, the back button and the hint bubble.
 */
public final class FragmentPeoplePickerBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The view given to bind; getRoot returns it, so it is the inflated layout root and never the
   * parent passed to inflate.
   */
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final ConstraintLayout constraintLayout;
  @NonNull
  public final TextView titleTextView;
  @NonNull
  public final ImageView titleImageView;
  @NonNull
  public final ImageView pinButton;
  @NonNull
  public final ImageView settingsImageView;
  @NonNull
  public final SearchView searchView;
  @NonNull
  public final FriendsPickerTabsView tabsTop;
  /**
   * Separate from pickedOverlayRecyclerView; the binding only holds both views and sets nothing
   * that links their contents.
   */
  @NonNull
  public final RecyclerView pickedRecyclerView;
  @NonNull
  public final CoordinatorLayout coordinator;
  @NonNull
  public final AppBarLayout appBar;
  @NonNull
  public final FrameLayout pagerContainer;
  /**
   * Looked up as a ViewPager2, so a view of another class under this id throws ClassCastException
   * during bind.
   */
  @NonNull
  public final ViewPager2 pager;
  @NonNull
  public final RecyclerView pickedOverlayRecyclerView;
  @NonNull
  public final FriendsPickerTabsView tabsBottom;
  @NonNull
  public final ImageView backButton;
  @NonNull
  public final TextView countText;

  /**
   * All 17 arguments arrive non-null because bind calls this only after every lookup has
   * succeeded.
   */
  private FragmentPeoplePickerBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout constraintLayout, @NonNull TextView titleTextView, @NonNull ImageView titleImageView, @NonNull ImageView pinButton, @NonNull ImageView settingsImageView, @NonNull SearchView searchView, @NonNull FriendsPickerTabsView tabsTop, @NonNull RecyclerView pickedRecyclerView, @NonNull CoordinatorLayout coordinator, @NonNull AppBarLayout appBar, @NonNull FrameLayout pagerContainer, @NonNull ViewPager2 pager, @NonNull RecyclerView pickedOverlayRecyclerView, @NonNull FriendsPickerTabsView tabsBottom, @NonNull ImageView backButton, @NonNull TextView countText) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.titleTextView = titleTextView;
    this.titleImageView = titleImageView;
    this.pinButton = pinButton;
    this.settingsImageView = settingsImageView;
    this.searchView = searchView;
    this.tabsTop = tabsTop;
    this.pickedRecyclerView = pickedRecyclerView;
    this.coordinator = coordinator;
    this.appBar = appBar;
    this.pagerContainer = pagerContainer;
    this.pager = pager;
    this.pickedOverlayRecyclerView = pickedOverlayRecyclerView;
    this.tabsBottom = tabsBottom;
    this.backButton = backButton;
    this.countText = countText;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /** The screen's title (the thread's title, or the friends list's). */
  public void setTitle(@Nullable String title) {
    // A null title is passed through, and TextView shows null as empty text. The text is not
    // stored here, so reading it back goes through titleTextView.
    titleTextView.setText(title);
  }

  @NonNull
  public static FragmentPeoplePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPeoplePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so that inflate returns the layout root for bind.
    // Attaching is done by hand below, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.peoplePickerScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPeoplePickerBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to that view's id, and a miss breaks straight to the throw.
    // The exception therefore names the first absent view in field order, and the remaining
    // lookups are skipped.
    missingId: {
      id = ResourceIds2.constraintLayout;
      ConstraintLayout constraintLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = ResourceIds2.titleTextView;
      TextView titleTextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = ResourceIds2.titleImageView;
      ImageView titleImageView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleImageView == null) {
        break missingId;
      }

      id = ResourceIds2.pinButton;
      ImageView pinButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pinButton == null) {
        break missingId;
      }

      id = ResourceIds2.settingsImageView;
      ImageView settingsImageView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (settingsImageView == null) {
        break missingId;
      }

      id = ResourceIds2.searchView;
      SearchView searchView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = ResourceIds2.tabsTop;
      // The top and bottom tab bars are both FriendsPickerTabsView but have distinct ids, so each
      // is looked up and checked separately.
      FriendsPickerTabsView tabsTop = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tabsTop == null) {
        break missingId;
      }

      id = ResourceIds2.pickedRecyclerView;
      RecyclerView pickedRecyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pickedRecyclerView == null) {
        break missingId;
      }

      id = ResourceIds2.coordinator;
      CoordinatorLayout coordinator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = ResourceIds2.appBar;
      AppBarLayout appBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ResourceIds2.pagerContainer;
      FrameLayout pagerContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pagerContainer == null) {
        break missingId;
      }

      id = ResourceIds2.pager;
      ViewPager2 pager = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = ResourceIds2.pickedOverlayRecyclerView;
      RecyclerView pickedOverlayRecyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pickedOverlayRecyclerView == null) {
        break missingId;
      }

      id = ResourceIds2.tabsBottom;
      FriendsPickerTabsView tabsBottom = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tabsBottom == null) {
        break missingId;
      }

      id = ResourceIds2.backButton;
      ImageView backButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIds2.countText;
      TextView countText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // Reached only when all 16 children were found. The cast then requires the root itself to be
      // a FrameLayout, or it throws ClassCastException.
      return new FragmentPeoplePickerBinding((FrameLayout) rootView, constraintLayout, titleTextView, titleImageView, pinButton, settingsImageView, searchView, tabsTop, pickedRecyclerView, coordinator, appBar, pagerContainer, pager, pickedOverlayRecyclerView, tabsBottom, backButton, countText);
    }
    // getResourceName turns the failed id into its full resource name for the message; an unknown
    // id makes it throw Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
