package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Data binding of layout item_thread_picker_user (nothing bound). */
public class ThreadPickerUserBinding extends PlainLayoutBinding {
    public ThreadPickerUserBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
