package com.dorbevex.client.view;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

class SubmitOnEnterListener implements View.OnKeyListener
{
	final com.dorbevex.client.view.RegisterFormView view;

	SubmitOnEnterListener(com.dorbevex.client.view.RegisterFormView view)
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
