/*
 * Declares the typed view fields and bound variables for the friends picker data binding: three
 * picker views, each paired with a text label, plus nullable count and selected values. The static
 * inflate methods delegate to ViewDataBinding.inflateInternal, which inflates the layout and
 * returns its concrete binding, cast here to this type. Subclasses implement the two setters,
 * which store the values and schedule a rebind of the views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import telvirix.hello.ui.base.customview.picker.FriendsPickerView;
import app.resources.LayoutIds;

/**
 * Abstract data binding for {@link LayoutIds#friendsPicker}.
 */
public abstract class FriendsPickerBinding extends ViewDataBinding {

    @NonNull
    public final FriendsPickerView primaryPicker;
    @NonNull
    public final TextView primaryLabel;
    @NonNull
    public final FriendsPickerView secondaryPicker;
    @NonNull
    public final TextView secondaryLabel;
    @NonNull
    public final FriendsPickerView tertiaryPicker;
    @NonNull
    public final TextView tertiaryLabel;

    /**
     * Last value given to setCount and read back by getCount; null until set.
     */
    @Nullable
    protected Integer count;

    /**
     * Last value given to setSelected; null until set.
     */
    @Nullable
    protected Boolean selected;

    /**
     * localFieldCount is forwarded to ViewDataBinding and gives the number of observable fields
     * the binding tracks.
     */
    protected FriendsPickerBinding(@Nullable Object bindingComponent,
                                   @NonNull View root,
                                   int localFieldCount,
                                   @NonNull FriendsPickerView primaryPicker,
                                   @NonNull TextView primaryLabel,
                                   @NonNull FriendsPickerView secondaryPicker,
                                   @NonNull TextView secondaryLabel,
                                   @NonNull FriendsPickerView tertiaryPicker,
                                   @NonNull TextView tertiaryLabel) {
        super(bindingComponent, root, localFieldCount);
        this.primaryPicker = primaryPicker;
        this.primaryLabel = primaryLabel;
        this.secondaryPicker = secondaryPicker;
        this.secondaryLabel = secondaryLabel;
        this.tertiaryPicker = tertiaryPicker;
        this.tertiaryLabel = tertiaryLabel;
    }

    @NonNull
    public static FriendsPickerBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Uses the default binding component registered with DataBindingUtil, which is null when
        // none has been set.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FriendsPickerBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent,
                                               @Nullable Object bindingComponent) {
        // The cast assumes the layout's generated binding is a subclass of this class;
        // inflateInternal itself handles attaching to parent when attachToParent is true.
        return (FriendsPickerBinding) ViewDataBinding.inflateInternal(
            inflater,
            LayoutIds.friendsPicker,
            parent,
            attachToParent,
            bindingComponent
        );
    }

    @Nullable
    public Integer getCount() {
        return count;
    }

    public abstract void setSelected(@Nullable Boolean selected);

    public abstract void setCount(@Nullable Integer count);
}
