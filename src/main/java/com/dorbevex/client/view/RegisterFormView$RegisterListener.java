package com.dorbevex.client.view;

/**
 * Receives the form's outcome; onError gets a message ready to show.
 */
public interface RegisterFormView$RegisterListener
{
	void onSuccess();

	void onError(String message);
}
