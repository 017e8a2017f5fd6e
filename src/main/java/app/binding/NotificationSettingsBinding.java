/*
 * Abstract data-binding class for a notification settings screen: a toolbar, a progress bar, and
 * rows of NotificationView items, some framed in RoundedFrameLayout, with text labels. Callers
 * inflate it with no parent, then feed in state through three setters: a preferences model and two
 * Boolean flags. A concrete subclass implements those setters, and the @Bindable fields make the
 * values observable to the layout. Every view field is set once in the protected constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import telvirix.hello.core.model.settings.NotificationPreferencesModel;
import telvirix.hello.core.ui.base.customview.RoundedFrameLayout;
import telvirix.hello.ui.base.customview.TrueToolbarView;
import telvirix.hello.ui.groups.NotificationView;

public abstract class NotificationSettingsBinding extends ViewDataBinding {
  @NonNull
  public final NotificationView messagesNotification;

  @NonNull
  public final RoundedFrameLayout messagesFrame;

  @NonNull
  public final NotificationView mentionsNotification;

  @NonNull
  public final RoundedFrameLayout mentionsFrame;

  @NonNull
  public final NotificationView repliesNotification;

  @NonNull
  public final TextView repliesLabel;

  /**
   * repliesFrame is typed as a NotificationView, not as a RoundedFrameLayout like the other frame
   * fields.
   */
  @NonNull
  public final NotificationView repliesFrame;

  @NonNull
  public final TextView mutedLabel;

  @NonNull
  public final NotificationView mutedNotification;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TrueToolbarView toolbar;

  @Bindable
  protected NotificationPreferencesModel preferences;

  /**
   * Boxed Boolean, so null is a third state besides true and false; the matching setter also
   * accepts null.
   */
  @Bindable
  protected Boolean pushEnabled;

  @Bindable
  protected Boolean notificationsEnabled;

  protected NotificationSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NotificationView messagesNotification, RoundedFrameLayout messagesFrame,
      NotificationView mentionsNotification, RoundedFrameLayout mentionsFrame,
      NotificationView repliesNotification, TextView repliesLabel, NotificationView repliesFrame,
      TextView mutedLabel, NotificationView mutedNotification, ProgressBar progressBar,
      TrueToolbarView toolbar) {
    // _bindingComponent and _localFieldCount go straight to ViewDataBinding; the remaining
    // arguments are stored one per field in declaration order.
    super(_bindingComponent, _root, _localFieldCount);
    this.messagesNotification = messagesNotification;
    this.messagesFrame = messagesFrame;
    this.mentionsNotification = mentionsNotification;
    this.mentionsFrame = mentionsFrame;
    this.repliesNotification = repliesNotification;
    this.repliesLabel = repliesLabel;
    this.repliesFrame = repliesFrame;
    this.mutedLabel = mutedLabel;
    this.mutedNotification = mutedNotification;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  public abstract void setPreferences(@Nullable NotificationPreferencesModel preferences);

  public abstract void setPushEnabled(@Nullable Boolean pushEnabled);

  public abstract void setNotificationsEnabled(@Nullable Boolean notificationsEnabled);

  /**
   * Delegates with the default binding component and no parent.
   */
  @NonNull
  public static NotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // With a null parent and attachToRoot false, the returned root is not attached to any view and
    // gets no layout params from a parent, so the caller must place it, for example as an
    // activity's content view.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.layoutNotificationSettings, null, false, _bindingComponent);
  }
}
