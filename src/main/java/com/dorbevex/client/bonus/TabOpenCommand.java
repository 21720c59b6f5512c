/*
 * For the registration bonus, switches to the sign-up tab through TabListener. Nothing is claimed
 * from the server here, and any other type does nothing.
 */
package com.dorbevex.client.bonus;

import android.content.Context;

import com.obrovex.vpn.api.model.Bonus;
import com.dorbevex.client.Tabs;
import com.dorbevex.client.listeners.TabListener;

public class TabOpenCommand extends Command {
    private TabListener tabListener;

    public TabOpenCommand(Context context, BonusListener listener, TabListener tabListener) {
        super(context, listener);
        this.tabListener = tabListener;
    }

    @Override
    public void obtain(Bonus bonus) {
        switch (bonus.type) {
            case Bonus.TYPE_GENERAL_REGISTRATION:
                tabListener.onTabSelected(Tabs.SIGN_UP);
                break;
        }
    }
}
