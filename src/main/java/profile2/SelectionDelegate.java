package profile2;

import user.UserModel;

/**
 * Callback that the selection component is built with, passed in on each create call.
 */
public interface SelectionDelegate {
    boolean isSelectable(long itemId);

    Object loadItem(UserModel userModel, kotlin.coroutines.Continuation continuation);
}
