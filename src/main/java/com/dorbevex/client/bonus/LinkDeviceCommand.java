/*
 * Only shows an informational dialog with an OK button. It never calls sendServer or the listener,
 * so this bonus is not claimed from here.
 */
package com.dorbevex.client.bonus;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obrovex.vpn.api.model.Bonus;
import com.dorbevex.client.R;

public class LinkDeviceCommand extends Command {
    public LinkDeviceCommand(Context context, BonusListener listener) {
        super(context, listener);
    }

    @Override
    public void obtain(final Bonus bonus) {
        new MaterialDialog.Builder(context)
                .content(context.getString(R.string.bonus_link_device_info))
                .positiveText(android.R.string.ok)
                .show();
    }


}
