/*
 * Binds RegisterFormView's email field, password field and sign-up button from the source, and
 * sends button clicks to onRegisterClick through a DebouncingOnClickListener. reset clears the
 * three fields.
 */
package com.dorbevex.client.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorbevex.client.R;

public class RegisterFormView$$ViewInjector implements ButterKnife.Injector<com.dorbevex.client.view.RegisterFormView>
{
	public void inject(ButterKnife.Finder finder, final com.dorbevex.client.view.RegisterFormView target, Object source)
	{
		target.emailText = (EditText) finder.findRequiredView(source, R.id.email, "field 'emailText'");
		target.passwordText = (EditText) finder.findRequiredView(source, R.id.account_signup_password_field, "field 'passwordText'");
		View view;
		// The description names both the field and the click method, because a missing button
		// breaks both bindings.
		view = finder.findRequiredView(source, R.id.account_signup_button, "field 'signUpButton' and method 'onRegisterClick'");
		target.signUpButton = (Button) view;
		// DebouncingOnClickListener suppresses rapid repeat taps before calling doClick, so a
		// quick double tap leads to a single onRegisterClick.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clicked)
			{
				target.onRegisterClick(clicked);
			}
		});
	}

	public void reset(com.dorbevex.client.view.RegisterFormView target)
	{
		target.emailText = null;
		target.passwordText = null;
		target.signUpButton = null;
	}
}
