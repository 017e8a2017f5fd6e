package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Data binding of layout item_thread_picker_member (nothing bound). */
public class ThreadPickerMemberBinding extends PlainLayoutBinding {
    public ThreadPickerMemberBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
