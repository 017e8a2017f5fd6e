package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Data binding of layout item_picked_user_pp (nothing bound). */
public class PickedUserPpBinding extends PlainLayoutBinding {
    public PickedUserPpBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
