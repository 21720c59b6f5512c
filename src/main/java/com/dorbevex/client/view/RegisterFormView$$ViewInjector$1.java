package com.dorbevex.client.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes sign-up button clicks to onRegisterClick. The base class debounces rapid repeated clicks.
 */
final class RegisterFormView$$ViewInjector$1 extends DebouncingOnClickListener
{
	final com.dorbevex.client.view.RegisterFormView view;

	RegisterFormView$$ViewInjector$1(com.dorbevex.client.view.RegisterFormView view)
	{
		this.view = view;
	}

	@Override
	public void doClick(View clicked)
	{
		view.onRegisterClick(clicked);
	}
}
