/*
 * Tells the data-binding runtime which generated binding class to build for each of seventeen
 * layouts in this module. getDataBinder first turns an R.layout id into a local index from 1 to 17
 * through layoutIdMap. It then checks that the root view's tag is the expected "layout/<name>_0"
 * string and constructs the matching binding. getLayoutId works the other way, from a root tag
 * back to the R.layout id through tagToLayoutId. The View[] overload serves only the two layouts
 * whose bindings take an array of root views, and collectDependencies adds the library's base
 * adapters mapper alongside this one.
 */
package telvirix.hello;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import app.binding.GridProgressBinding2;
import app.binding.ProfileEditBinding2;
import binding.PostUploadBinding;
import app.binding.CommentItemBinding;
import app.binding.MediaEditorBinding;
import binding.SignUpPictureBinding;
import app.binding.NotificationSettingsBinding2;
import app.binding.ProfileHeaderBinding2;
import app.binding.FriendsPickerBindingImpl;
import app.binding.NotificationPanelBinding;
import binding.ThreadPickerMemberBinding;
import app.binding.SearchBinding;
import app.binding.AvatarRowBinding2;
import binding.ThreadPickerUserBinding;
import binding.DeveloperBinding;
import app.binding.ThreadHeaderBinding;
import binding.PickedUserPpBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder treats 0 as a layout this mapper does not handle. A new layout needs a new
   * unused index, an entry in both maps and a case in the switch.
   */
  private static final int LAYOUT_FRAGMENTABOUT = 1;

  private static final int LAYOUT_FRAGMENTDEVELOPER = 2;

  private static final int LAYOUT_FRAGMENTDIALOGTHREADLEAVE = 3;

  private static final int LAYOUT_FRAGMENTMEDIAEDIT = 4;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONS = 5;

  private static final int LAYOUT_FRAGMENTPEOPLEPICKER = 6;

  private static final int LAYOUT_FRAGMENTPROFILEEDIT = 7;

  private static final int LAYOUT_FRAGMENTSIGNUPPICTURE = 8;

  private static final int LAYOUT_FRAGMENTTHREADNOTIFICATIONSETTINGS = 9;

  private static final int LAYOUT_ITEMPICKEDUSER = 10;

  private static final int LAYOUT_ITEMPICKEDUSERPP = 11;

  private static final int LAYOUT_ITEMPOSTUPLOAD = 12;

  private static final int LAYOUT_ITEMSENTREQUEST = 13;

  private static final int LAYOUT_ITEMTHREADPICKERMEMBER = 14;

  private static final int LAYOUT_ITEMTHREADPICKERUSER = 15;

  private static final int LAYOUT_VIEWFRIENDSPICKERTABS = 16;

  private static final int LAYOUT_VIEWTHIRDAPPINVITE = 17;

  /**
   * Maps each R.layout id to its local index, sized for the seventeen entries put in the block
   * below.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(17);

  static {
    // Runs once at class load, and each local index from 1 to 17 appears exactly once, so every
    // switch case is reachable from one layout.
    layoutIdMap.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    layoutIdMap.put(R.layout.fragment_developer, LAYOUT_FRAGMENTDEVELOPER);
    layoutIdMap.put(R.layout.fragment_dialog_thread_leave_, LAYOUT_FRAGMENTDIALOGTHREADLEAVE);
    layoutIdMap.put(R.layout.fragment_media_edit, LAYOUT_FRAGMENTMEDIAEDIT);
    layoutIdMap.put(R.layout.fragment_notifications, LAYOUT_FRAGMENTNOTIFICATIONS);
    layoutIdMap.put(R.layout.fragment_people_picker, LAYOUT_FRAGMENTPEOPLEPICKER);
    layoutIdMap.put(R.layout.fragment_profile_edit, LAYOUT_FRAGMENTPROFILEEDIT);
    layoutIdMap.put(R.layout.fragment_sign_up_picture, LAYOUT_FRAGMENTSIGNUPPICTURE);
    layoutIdMap.put(R.layout.fragment_thread_notification_settings, LAYOUT_FRAGMENTTHREADNOTIFICATIONSETTINGS);
    layoutIdMap.put(R.layout.item_picked_user, LAYOUT_ITEMPICKEDUSER);
    layoutIdMap.put(R.layout.item_picked_user_pp, LAYOUT_ITEMPICKEDUSERPP);
    layoutIdMap.put(R.layout.item_post_upload, LAYOUT_ITEMPOSTUPLOAD);
    layoutIdMap.put(R.layout.item_sent_request, LAYOUT_ITEMSENTREQUEST);
    layoutIdMap.put(R.layout.item_thread_picker_member, LAYOUT_ITEMTHREADPICKERMEMBER);
    layoutIdMap.put(R.layout.item_thread_picker_user, LAYOUT_ITEMTHREADPICKERUSER);
    layoutIdMap.put(R.layout.view_friends_picker_tabs, LAYOUT_VIEWFRIENDSPICKERTABS);
    layoutIdMap.put(R.layout.view_third_app_invite, LAYOUT_VIEWTHIRDAPPINVITE);
  }

  /**
   * Root tag "layout/<name>_0" of each layout above back to its id (DataBindingUtil.bind of an unknown view).
   */
  private static final java.util.HashMap<String, Integer> tagToLayoutId = new java.util.HashMap<String, Integer>(17);

  static {
    // Each key is "layout/" plus the layout name plus "_0", the same strings getDataBinder
    // compares against. A name that ends in an underscore gives a double one, as in
    // "layout/fragment_dialog_thread_leave__0".
    tagToLayoutId.put("layout/fragment_about_0", R.layout.fragment_about);
    tagToLayoutId.put("layout/fragment_developer_0", R.layout.fragment_developer);
    tagToLayoutId.put("layout/fragment_dialog_thread_leave__0", R.layout.fragment_dialog_thread_leave_);
    tagToLayoutId.put("layout/fragment_media_edit_0", R.layout.fragment_media_edit);
    tagToLayoutId.put("layout/fragment_notifications_0", R.layout.fragment_notifications);
    tagToLayoutId.put("layout/fragment_people_picker_0", R.layout.fragment_people_picker);
    tagToLayoutId.put("layout/fragment_profile_edit_0", R.layout.fragment_profile_edit);
    tagToLayoutId.put("layout/fragment_sign_up_picture_0", R.layout.fragment_sign_up_picture);
    tagToLayoutId.put("layout/fragment_thread_notification_settings_0", R.layout.fragment_thread_notification_settings);
    tagToLayoutId.put("layout/item_picked_user_0", R.layout.item_picked_user);
    tagToLayoutId.put("layout/item_picked_user_pp_0", R.layout.item_picked_user_pp);
    tagToLayoutId.put("layout/item_post_upload_0", R.layout.item_post_upload);
    tagToLayoutId.put("layout/item_sent_request_0", R.layout.item_sent_request);
    tagToLayoutId.put("layout/item_thread_picker_member_0", R.layout.item_thread_picker_member);
    tagToLayoutId.put("layout/item_thread_picker_user_0", R.layout.item_thread_picker_user);
    tagToLayoutId.put("layout/view_friends_picker_tabs_0", R.layout.view_friends_picker_tabs);
    tagToLayoutId.put("layout/view_third_app_invite_0", R.layout.view_third_app_invite);
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag, or one not in the map, returns 0. For example, "layout/item_sent_request_0"
    // gives R.layout.item_sent_request, while "layout/other_0" gives 0.
    Integer id = tag == null ? null : tagToLayoutId.get(tag);
    return id == null ? 0 : id;
  }

  /**
   * The bindings name their variables by number (the tree holds no BR class, and one number stands for
   * different variables in different bindings), so only id 0, "_all", has a name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds exactly one mapper, the library's base adapters mapper, which is why the
    // capacity is 1.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that was not put in layoutIdMap reads as 0 and skips the whole block, so a layout from
    // elsewhere gives null at the end instead of an exception.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag check comes before the switch, so any known layout inflated without a tag throws
      // RuntimeException whatever its index.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Binding classes are chosen by this switch, not by matching names: fragment_about builds
      // CommentItemBinding and item_sent_request builds ProfileHeaderBinding2. Renaming a layout
      // or a binding therefore means editing its case here.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTABOUT: {
          // The tag must equal the string exactly. A different tag on a known layout, such as
          // "layout/fragment_about_1", throws IllegalArgumentException quoting the tag that was
          // received.
          if ("layout/fragment_about_0".equals(tag)) {
            return new CommentItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVELOPER: {
          if ("layout/fragment_developer_0".equals(tag)) {
            return new DeveloperBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_developer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGTHREADLEAVE: {
          if ("layout/fragment_dialog_thread_leave__0".equals(tag)) {
            return new ThreadHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_thread_leave_ is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEDIAEDIT: {
          if ("layout/fragment_media_edit_0".equals(tag)) {
            return new MediaEditorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_media_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONS: {
          if ("layout/fragment_notifications_0".equals(tag)) {
            return new NotificationSettingsBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notifications is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPEOPLEPICKER: {
          if ("layout/fragment_people_picker_0".equals(tag)) {
            return new SearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_people_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILEEDIT: {
          if ("layout/fragment_profile_edit_0".equals(tag)) {
            return new ProfileEditBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUPPICTURE: {
          if ("layout/fragment_sign_up_picture_0".equals(tag)) {
            return new SignUpPictureBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_up_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTHREADNOTIFICATIONSETTINGS: {
          if ("layout/fragment_thread_notification_settings_0".equals(tag)) {
            return new NotificationPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_thread_notification_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPICKEDUSER: {
          if ("layout/item_picked_user_0".equals(tag)) {
            // item_picked_user and item_picked_user_pp are separate cases with separate bindings,
            // and because equals needs the whole tag, one tag never matches the other.
            return new AvatarRowBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_picked_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPICKEDUSERPP: {
          if ("layout/item_picked_user_pp_0".equals(tag)) {
            return new PickedUserPpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_picked_user_pp is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOSTUPLOAD: {
          if ("layout/item_post_upload_0".equals(tag)) {
            return new PostUploadBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_post_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSENTREQUEST: {
          if ("layout/item_sent_request_0".equals(tag)) {
            return new ProfileHeaderBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sent_request is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTHREADPICKERMEMBER: {
          if ("layout/item_thread_picker_member_0".equals(tag)) {
            return new ThreadPickerMemberBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_thread_picker_member is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTHREADPICKERUSER: {
          if ("layout/item_thread_picker_user_0".equals(tag)) {
            return new ThreadPickerUserBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_thread_picker_user is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFRIENDSPICKERTABS: {
          if ("layout/view_friends_picker_tabs_0".equals(tag)) {
            // This binding's constructor takes an array of root views, so the single view is
            // wrapped in a one-element array. The View[] overload builds the same class from all
            // the given views.
            return new FriendsPickerBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_friends_picker_tabs is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTHIRDAPPINVITE: {
          if ("layout/view_third_app_invite_0".equals(tag)) {
            // view_third_app_invite builds GridProgressBinding2 the same way, so both array-based
            // bindings can come from either overload.
            return new GridProgressBinding2(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_third_app_invite is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layout id absent from layoutIdMap, because every known index either
    // returns or throws inside its case.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which keeps views[0] below in range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same 1 to 17 lookup as the single-view overload, so an unknown id falls through to
    // null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and the other root views are passed on unchecked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only the two array-based layouts have cases here. Any other known layout, such as
      // fragment_about, passes the null-tag check, falls out of the switch and returns null.
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWFRIENDSPICKERTABS: {
          if ("layout/view_friends_picker_tabs_0".equals(tag)) {
            return new FriendsPickerBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_friends_picker_tabs is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTHIRDAPPINVITE: {
          if ("layout/view_third_app_invite_0".equals(tag)) {
            // Receives all the views, not only the first.
            return new GridProgressBinding2(component, views);
          }
          throw new IllegalArgumentException("The tag for view_third_app_invite is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }
}
