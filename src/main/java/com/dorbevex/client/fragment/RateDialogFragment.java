/*
 * Shows a rate prompt whose positive button opens the store through Utils.goOnGooglePlay and then
 * calls the optional RateListener; the negative button just closes the dialog.
 */
package com.dorbevex.client.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.dorbevex.client.R;
import com.dorbevex.client.helpers.Utils;

/**
 * Asks the user to rate the app and, if they agree, opens its store page.
 */
public class RateDialogFragment extends DialogFragment {

    /**
     * Told when the user goes to the store to rate.
     */
    public interface RateListener {
        void onStartPlay();
    }

    /**
     * Set by the caller and not saved with the fragment, so a dialog rebuilt by the system has
     * none and onStartPlay is skipped.
     */
    private RateListener listener;

    public void setListener(RateListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The store opens first; the listener is told only after, and only if one
                        // is set.
                        Utils.goOnGooglePlay(getActivity());
                        if (listener != null) {
                            listener.onStartPlay();
                        }
                    }
                })
                .setNegativeButton(R.string.rate_later, null)
                .create();
    }
}
