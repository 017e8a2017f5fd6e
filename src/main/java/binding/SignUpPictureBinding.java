package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Data binding of layout fragment_sign_up_picture (nothing bound). */
public class SignUpPictureBinding extends PlainLayoutBinding {
    public SignUpPictureBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
