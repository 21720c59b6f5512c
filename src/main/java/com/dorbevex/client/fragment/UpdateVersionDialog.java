/*
 * A dialog that either offers an update (state 0) or reports that the version is no longer
 * supported (state 1). newInstance checks and stores the state, onCreate restores it, and
 * onCreateView fills the title and message for it. Each button tells the optional listener and
 * then dismisses. When the view is torn down, the checkbox is saved inverted as the auto_update
 * preference.
 */
package com.dorbevex.client.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorbevex.client.R;

public class UpdateVersionDialog extends DialogFragment {

    public static final int STATE_UPDATE        = 0;
    public static final int STATE_NOT_SUPPORT   = 1;

    private int state;

    @InjectView(R.id.message) TextView messageView;
    @InjectView(R.id.checkBox) CheckBox checkBox;

    private UpdateVersionDialogListener listener;


    /**
     * A state above STATE_NOT_SUPPORT, such as 2, throws before any dialog is created.
     */
    public static UpdateVersionDialog newInstance(int state) {
        if (state > STATE_NOT_SUPPORT)
            throw new IllegalStateException("Unknown state");

        UpdateVersionDialog dialog = new UpdateVersionDialog();
        Bundle arguments = new Bundle();
        arguments.putInt("state_art", state);
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            state = getArguments().getInt("state_art");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_update_version, null);

        ButterKnife.inject(this, view);

        updateContentForState(state);

        return view;
    }

    /**
     * Runs after injection because it uses the bound views. Any other state value leaves the
     * layout as it was inflated.
     */
    private void updateContentForState(int state) {
        if (state == STATE_UPDATE) {
            getDialog().setTitle(R.string.update_dialog_title);
            messageView.setText(R.string.update_dialog_message);
        }
        else if (state == STATE_NOT_SUPPORT) {
            getDialog().setTitle(R.string.msg_old_version_title);
            messageView.setText(R.string.msg_old_version_message);
            checkBox.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btnUpdate)
    protected void onUpdateClick(View view) {
        if (listener != null)
            listener.onGoPlay();
        dismiss();
    }

    @OnClick(R.id.btnDownload)
    protected void onDownloadClick(View view) {
        if (listener != null)
            listener.onDownload();
        dismiss();
    }

    @OnClick(R.id.btnCancel)
    protected void onCancelClick(View view) {
        // Cancel is the only callback that receives the state, so the listener learns which case
        // was dismissed.
        if (listener != null)
            listener.onCancel(state);
        dismiss();
    }

    public void setListener(UpdateVersionDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A checked box writes auto_update as false, and an unchecked one writes true. This also
        // runs in the unsupported state, where the hidden box keeps whatever state the layout gave
        // it.
        boolean checked = checkBox.isChecked();
        PreferenceManager.getDefaultSharedPreferences(getActivity())
                .edit().putBoolean("auto_update", !checked).apply();
    }

    /**
     * Callbacks for the three buttons. Each fires just before the dialog dismisses itself.
     */
    public interface UpdateVersionDialogListener {
        void onGoPlay();
        void onDownload();
        void onCancel(int state);
    }
}
