/*
 * A sign-up form that passes an email and password to a SignInModel and reports the outcome to a
 * RegisterListener, either as success or as an error message. A button click or an Enter or Done
 * key in the password field both reach onRegisterClick, which checks connectivity first. The view
 * observes the model only while it is attached to a window. The model's callbacks disable the
 * button while a request runs and enable it again on every outcome.
 */
package com.dorbevex.client.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.obrovex.vpn.api.response.ResponseError;
import com.dorbevex.client.R;
import com.dorbevex.client.DorbevexApplication;
import com.dorbevex.client.helpers.Utils;
import com.dorbevex.client.model.SignInModel;

import retrofit.RetrofitError;

public class RegisterFormView extends FrameLayout implements SignInModel.Observer
{
	@InjectView(R.id.email)
	EditText emailText;
	@InjectView(R.id.account_signup_password_field)
	EditText passwordText;
	@InjectView(R.id.account_signup_button)
	Button signUpButton;
	SignInModel model;
	/**
	 * This is optional: every callback checks it for null, so with no listener set an event only
	 * updates the button.
	 */
	RegisterListener listener;

	public RegisterFormView(final Context context)
	{
		this(context, null);
	}

	public RegisterFormView(final Context context, final AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public RegisterFormView(final Context context, final AttributeSet attrs, final int defStyle)
	{
		super(context, attrs, defStyle);

		LayoutInflater.from(context).inflate(R.layout.view_register, this, true);
		ButterKnife.inject(this);

		model = new SignInModel();

		passwordText.setOnKeyListener(new SubmitOnEnterListener(this));
		passwordText.setTypeface(Typeface.DEFAULT);
		passwordText.setSingleLine();
		passwordText.setInputType(208);
		passwordText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		passwordText.setImeOptions(EditorInfo.IME_ACTION_DONE);

		// The email is prefilled from Utils.getGoogleEmail, and focus moves to the password field
		// so the user can type straight away.
		emailText.setText(Utils.getGoogleEmail(getContext()));
		passwordText.requestFocus();
	}

	public void setRegisterListener(RegisterListener listener)
	{
		this.listener = listener;
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		// Registration is tied to attachment, so a detached form gets no more callbacks from its
		// model; onAttachedToWindow adds it back.
		model.unregisterObserver(this);
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		model.registerObserver(this);
	}

	@OnClick(R.id.account_signup_button)
	protected void onRegisterClick(View view)
	{
		// When offline, no request is made, and the listener, if set, gets the network-unavailable
		// message.
		if (!Utils.isOnline(getContext())) {
			if (listener != null) {
				listener.onError(getContext().getString(R.string.dorbevex_network_unavaiable));
			}
		} else {
			DorbevexApplication.getInstance().sendEvent("sign up", "btn_click", "register_button");
			// The email is trimmed of surrounding spaces, but the password is passed exactly as
			// typed.
			String email = emailText.getText().toString().trim();
			String password = passwordText.getText().toString();
			model.signIn(email, password);
		}
	}

	@Override
	public void onSignInStarted(SignInModel model)
	{
		// The button stays disabled until one of the three outcome callbacks runs, which blocks
		// taps during a request. The Enter path does not check the button.
		signUpButton.setEnabled(false);
	}

	@Override
	public void onSignInSucceeded(SignInModel model)
	{
		signUpButton.setEnabled(true);
		if (listener != null) {
			listener.onSuccess();
		}
	}

	@Override
	public void onSignInFailed(SignInModel model, RetrofitError error)
	{
		// ResponseError.from turns the Retrofit failure into the app's error type, which
		// Utils.getErrorMessage maps to text for the listener.
		ResponseError responseError = ResponseError.from(error);
		signUpButton.setEnabled(true);
		if (listener != null) {
			listener.onError(Utils.getErrorMessage(getContext(), responseError));
		}
	}

	@Override
	public void onSignInInternalError(SignInModel model, int internalError)
	{
		signUpButton.setEnabled(true);
		if (listener != null) {
			// internalError is used as a string resource id here, so it has to name a string
			// resource.
			listener.onError(getContext().getString(internalError));
		}
	}

	public interface RegisterListener
	{
		void onSuccess();

		void onError(String message);
	}

	/**
	 * Holds the form so the password field's key handler can submit it. It calls onRegisterClick
	 * directly, not through the debounced button listener.
	 */
	static class SubmitOnEnterListener implements View.OnKeyListener
	{
		final RegisterFormView view;

		SubmitOnEnterListener(RegisterFormView view)
		{
			this.view = view;
		}

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event)
		{
			// Submits once per Enter press (its down event, not also its up event), or when keyCode
			// equals the Done action. Returning false lets the field still handle the key.
			if ((event != null && event.getAction() == KeyEvent.ACTION_DOWN && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (keyCode == EditorInfo.IME_ACTION_DONE)) {
				view.onRegisterClick(v);
			}
			return false;
		}
	}
}
