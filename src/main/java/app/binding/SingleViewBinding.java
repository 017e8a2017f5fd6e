/*
 * Wraps a layout whose root is the only bound view. bind makes contentView the root itself, so
 * both fields refer to one object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.LayoutIds;

  public final class SingleViewBinding implements androidx.viewbinding.ViewBinding {
      @NonNull
      private final View rootView;

      @NonNull
      public final View contentView;

      private SingleViewBinding(@NonNull View rootView, @NonNull View contentView) {
        this.rootView = rootView;
        this.contentView = contentView;
      }

      @NonNull
      public View getRoot() {
        return rootView;
      }

      @NonNull
      public static SingleViewBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only contributes layout parameters here. Attaching, when asked for, is done
        // by addView and needs a non-null parent.
        View root = inflater.inflate(LayoutIds.singleView, parent, false);
        if (attachToParent) {
          parent.addView(root);
        }
        return bind(root);
      }

      @NonNull
      public static SingleViewBinding bind(@NonNull View rootView) {
        // A null root is rejected with a NullPointerException naming rootView, since no child
        // lookup would otherwise touch it.
        if (rootView == null) {
          throw new NullPointerException("rootView");
        }

        View contentView = rootView;

        return new SingleViewBinding(rootView, contentView);
      }
    }
