package postitems;

import app.user.UserItem;
import telvirix.hello.core.model.user.UserModel;

/** A person as a user row (UserItem's static Factory field is out of Kotlin's reach: the nested class of that name hides it). */
final class Users {
    private Users() {
    }

    static UserItem of(UserModel user) {
        return UserItem.Factory.fromUserModel(user);
    }
}
