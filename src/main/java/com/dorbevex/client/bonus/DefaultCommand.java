/*
 * Fallback handler that claims the bonus from the server immediately, with toasts turned on.
 */
package com.dorbevex.client.bonus;

import android.content.Context;

import com.obrovex.vpn.api.model.Bonus;

public class DefaultCommand extends Command {
    public DefaultCommand(Context context, BonusListener listener) {
        super(context, listener);
    }

    @Override
    public void obtain(Bonus bonus) {
        sendServer(bonus, true);
    }
}
