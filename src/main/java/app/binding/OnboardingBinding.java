/*
 * Declares an abstract data binding for LayoutIds.onboardingLayout. It holds nine views passed in
 * through the constructor and one bindable value, continueEnabled. Inflation goes through
 * ViewDataBinding.inflateInternal, which returns an instance of the concrete binding class for
 * that layout. The setter is abstract, so the concrete class decides how the value reaches the
 * views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

import telvirix.hello.ui.base.customview.AvatarView;
import telvirix.hello.ui.onboarding.OnboardingButton;

/**
 * Data binding base class for the onboarding layout.
 */
public abstract class OnboardingBinding extends ViewDataBinding {

	public final AvatarView avatar;
	public final ImageView logoImage;
	public final TextView titleText;
	public final Space spacer;
	public final OnboardingButton continueButton;
	public final ProgressBar progressBar;
	public final Button skipButton;
	public final TextView subtitleText;
	public final TextView footerText;
	/**
	 * The Boolean is boxed, so it can hold null as well as true or false. It is protected, so
	 * subclasses can reach it directly.
	 */
	protected Boolean continueEnabled;

	protected OnboardingBinding(Object bindingComponent, View root, int localFieldCount,
			AvatarView avatar,
			ImageView logoImage, TextView titleText, Space spacer, OnboardingButton continueButton,
			ProgressBar progressBar, Button skipButton, TextView subtitleText, TextView footerText) {
		super(bindingComponent, root, localFieldCount);
		this.avatar = avatar;
		this.logoImage = logoImage;
		this.titleText = titleText;
		this.spacer = spacer;
		this.continueButton = continueButton;
		this.progressBar = progressBar;
		this.skipButton = skipButton;
		this.subtitleText = subtitleText;
		this.footerText = footerText;
	}

	@NonNull
	public static OnboardingBinding inflate(@NonNull LayoutInflater inflater) {
		// Uses the default binding component from DataBindingUtil.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static OnboardingBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object bindingComponent) {
		// With a null parent and attachToParent false, the returned hierarchy is detached and the
		// caller must add its root itself.
		return ViewDataBinding.inflateInternal(inflater, LayoutIds.onboardingLayout, null, false, bindingComponent);
	}

	public abstract void setContinueEnabled(@Nullable Boolean value);
}
