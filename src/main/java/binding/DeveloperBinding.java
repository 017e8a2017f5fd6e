package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Data binding of layout fragment_developer (nothing bound). */
public class DeveloperBinding extends PlainLayoutBinding {
    public DeveloperBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
