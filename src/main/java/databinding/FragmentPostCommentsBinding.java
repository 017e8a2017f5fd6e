/*
 * Holds typed references to the views of the post comments layout, so callers do not have to look
 * each view up themselves. inflate builds the layout's view tree and passes it to bind, which
 * finds the ten child views by id. bind constructs the binding only once every lookup has
 * succeeded, and getRoot hands back the top of the tree. Apart from these final references the
 * binding keeps no state, so each inflated tree gets one binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import telvirix.hello.ui.feed.newfeed.comments.CommentsToolbar;
import telvirix.hello.ui.feed.newfeed.comments.GifPreviewPanel;
import telvirix.hello.ui.messenger.conversation.MessageInputView;

/** View binding of the layout {@link LayoutIds#fragmentPostComments}: a post's comments screen. */
public final class FragmentPostCommentsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, the ViewBinding accessor the hosting screen
   * attaches or returns.
   */
  @NonNull private final View rootView;
  @NonNull public final CommentsToolbar toolbar;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final RecyclerView mentionsRecyclerView;
  @NonNull public final View replyTipPanel;
  @NonNull public final TextView replyTipTextView;
  @NonNull public final ImageView replyCancelButton;
  @NonNull public final GifPreviewPanel gifPreviewPanel;
  @NonNull public final View inputShadow;
  @NonNull public final MessageInputView inputPanel;
  @NonNull public final View bottomSpace;

  /**
   * Private, so bind is its only caller, and bind calls it only after every lookup has found its
   * view; none of the public fields can therefore be null.
   */
  private FragmentPostCommentsBinding(View rootView, CommentsToolbar toolbar, RecyclerView recyclerView,
      RecyclerView mentionsRecyclerView, View replyTipPanel, TextView replyTipTextView, ImageView replyCancelButton,
      GifPreviewPanel gifPreviewPanel, View inputShadow, MessageInputView inputPanel, View bottomSpace) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.mentionsRecyclerView = mentionsRecyclerView;
    this.replyTipPanel = replyTipPanel;
    this.replyTipTextView = replyTipTextView;
    this.replyCancelButton = replyCancelButton;
    this.gifPreviewPanel = gifPreviewPanel;
    this.inputShadow = inputShadow;
    this.inputPanel = inputPanel;
    this.bottomSpace = bottomSpace;
  }

  @NonNull @Override public View getRoot() { return rootView; }

  /**
   * With no parent, the inflater has no container to build the root's layout parameters for, and
   * nothing is attached.
   */
  @NonNull public static FragmentPostCommentsBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static FragmentPostCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters generated for that container.
    // Attaching is left false because inflate with attach true returns the parent rather than the
    // layout's own root.
    View root = inflater.inflate(LayoutIds.fragmentPostComments, parent, false);
    // A true attachToParent needs a non-null parent; with a null parent this line throws a
    // NullPointerException.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /** Looks every view up in order; the first one missing is named in the NullPointerException. */
  @NonNull public static FragmentPostCommentsBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this block and skips the return, falling through to the throw below with id
    // still set to the lookup that failed.
    missingId: {
      // The id is stored before each lookup so the error can name it. For example, if only
      // replyTipTextView is absent, the first five lookups succeed, id then holds
      // ResourceIds2.replyTipTextView, and the message names that resource.
      id = ResourceIds2.commentsToolbar;
      CommentsToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) break missingId;
      id = ResourceIds2.commentsRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) break missingId;
      id = ResourceIds2.commentsMentionsRecyclerView;
      RecyclerView mentionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mentionsRecyclerView == null) break missingId;
      id = ResourceIds2.replyTipPanel;
      View replyTipPanel = ViewBindings.findChildViewById(rootView, id);
      if (replyTipPanel == null) break missingId;
      id = ResourceIds2.replyTipTextView;
      TextView replyTipTextView = ViewBindings.findChildViewById(rootView, id);
      if (replyTipTextView == null) break missingId;
      id = ResourceIds2.replyCancelButton;
      ImageView replyCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (replyCancelButton == null) break missingId;
      id = ResourceIds2.gifPreviewPanel;
      GifPreviewPanel gifPreviewPanel = ViewBindings.findChildViewById(rootView, id);
      if (gifPreviewPanel == null) break missingId;
      id = ResourceIds2.inputShadow;
      View inputShadow = ViewBindings.findChildViewById(rootView, id);
      if (inputShadow == null) break missingId;
      id = ResourceIds2.commentsInputPanel;
      MessageInputView inputPanel = ViewBindings.findChildViewById(rootView, id);
      if (inputPanel == null) break missingId;
      id = ResourceIds2.commentsBottomSpace;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) break missingId;
      return new FragmentPostCommentsBinding(rootView, toolbar, recyclerView, mentionsRecyclerView, replyTipPanel,
          replyTipTextView, replyCancelButton, gifPreviewPanel, inputShadow, inputPanel, bottomSpace);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
