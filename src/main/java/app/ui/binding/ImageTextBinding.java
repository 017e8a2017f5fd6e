/*
 * View binding for a layout holding an image view and a MixColoredTextView. inflate() adds the
 * layout to a required parent, and bind() then finds both views by id under the given root. bind()
 * throws a NullPointerException naming the first view it cannot find, so a returned binding never
 * has a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import telvirix.hello.core.ui.base.customview.MixColoredTextView;

import app.loading.LayoutIds;
import app.loading.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a layout holding an {@link ImageView} and a {@link MixColoredTextView}.
 */
public final class ImageTextBinding implements ViewBinding {

	private final View rootView;

  @Override
  public View getRoot() {
    return rootView;
  }

	public final ImageView imageView;

	public final MixColoredTextView textView;

	private ImageTextBinding(View rootView, ImageView imageView,
			MixColoredTextView textView) {
		this.rootView = rootView;
		this.imageView = imageView;
		this.textView = textView;
	}

	public static ImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
		// The parent is required, because the layout is inflated into it and the parent itself
		// becomes the binding's root.
		if (parent == null) {
			throw new NullPointerException("parent");
		}
		// Attaches the inflated views to the parent; the result of inflate() is not used.
		inflater.inflate(LayoutIds.imageText, parent);
		return bind(parent);
	}

	public static ImageTextBinding bind(View rootView) {
		int id;
		// Each lookup stores its id before searching, so after a break the id names the view that
		// was not found.
		missingId: {
			id = ViewIds.image;
			ImageView imageView = ViewBindings.findChildViewById(rootView, id);
			if (imageView == null) {
				break missingId;
			}

			id = ViewIds.text;
			MixColoredTextView textView = ViewBindings.findChildViewById(rootView, id);
			if (textView == null) {
				break missingId;
			}

			return new ImageTextBinding(rootView, imageView, textView);
		}
		// getResourceName turns the numeric id into its full resource name for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
