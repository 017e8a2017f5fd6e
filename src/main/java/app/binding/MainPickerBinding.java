/*
 * Abstract data-binding base for the friends-picker screen. It covers an app bar, a coordinator,
 * two tab views, two recycler lists, a pager, a search view and a back button, along with avatar
 * and logo images, an empty-state view with its text, a count text and a divider. A subclass
 * passes every view into the constructor and implements setTitle, with mTitle available to hold
 * the title. The static inflate methods create the layout with no parent through the data-binding
 * mapper, using either the default binding component or one the caller gives.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import telvirix.hello.ui.base.customview.SearchView;
import telvirix.hello.ui.base.customview.picker.FriendsPickerTabsView;
import telvirix.hello.ui.base.customview.picker.UpdatableRecyclerView;
import app.resources.LayoutIds;

abstract public class MainPickerBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinator;
    public final UpdatableRecyclerView listPrimary;
    public final ConstraintLayout rootLayout;
    public final ImageView avatarImage;
    public final SearchView searchView;
    public final ImageView logoImage;
    public final FriendsPickerTabsView tabsBottom;

    public final TextView emptyText;
    public final View emptyView;
    public final TextView countText;
    public final View divider;
    public final ViewPager2 pager;
    public final UpdatableRecyclerView listSecondary;

    public final LinearLayout contentLayout;
    public final AppBarLayout appBar;

    public final AppCompatImageButton backButton;

    protected String mTitle;

    public final FriendsPickerTabsView tabsTop;

    /**
     * The parameter order differs from the field order above, so a subclass must pass views in
     * this order, not in declaration order. Both lists share one type, as do both tab views, so
     * swapped arguments would not fail a cast.
     */
    protected MainPickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , ConstraintLayout rootLayout
        , CoordinatorLayout coordinator
        , FriendsPickerTabsView tabsTop
        , FriendsPickerTabsView tabsBottom
        , ImageView logoImage
        , LinearLayout contentLayout
        , UpdatableRecyclerView listPrimary
        , UpdatableRecyclerView listSecondary
        , AppCompatImageButton backButton
        , SearchView searchView
        , ImageView avatarImage
        , TextView emptyText
        , View emptyView
        , TextView countText
        , View divider
        , ViewPager2 pager
        ) {
            super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.rootLayout = rootLayout;
        this.coordinator = coordinator;
        this.tabsTop = tabsTop;
        this.tabsBottom = tabsBottom;
        this.logoImage = logoImage;
        this.contentLayout = contentLayout;
        this.listPrimary = listPrimary;
        this.listSecondary = listSecondary;
        this.backButton = backButton;
        this.searchView = searchView;
        this.avatarImage = avatarImage;
        this.emptyText = emptyText;
        this.emptyView = emptyView;
        this.countText = countText;
        this.divider = divider;
        this.pager = pager;
    }
    public abstract void setTitle(String title);

    /**
     * Inflates with no parent and the default binding component.
     */
    public static MainPickerBinding inflate(LayoutInflater _inflater) {
        // Delegates to the two-argument form with the app-wide default component, which may be
        // null if none was set.
        return inflate(_inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MainPickerBinding inflate(LayoutInflater _inflater, Object _bindingComponent) {
        // The root is inflated with no parent and never attached, so the caller must add getRoot()
        // to a hierarchy itself. inflateInternal casts the mapper's result to this type.
        return ViewDataBinding.inflateInternal(_inflater, LayoutIds.mainPicker, null, false, _bindingComponent);
    }
}
