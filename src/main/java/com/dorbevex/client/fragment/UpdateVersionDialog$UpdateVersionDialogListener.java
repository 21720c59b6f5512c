package com.dorbevex.client.fragment;

/**
 * Callbacks for the three buttons. onCancel receives the dialog's state so both cases can be told
 * apart.
 */
public interface UpdateVersionDialog$UpdateVersionDialogListener {
        void onGoPlay();
        void onDownload();
        void onCancel(int state);
}
