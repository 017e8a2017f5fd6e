package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Data binding of layout item_post_upload (nothing bound). */
public class PostUploadBinding extends PlainLayoutBinding {
    public PostUploadBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
