/*
 * Picks the Command that handles a bonus by the bonus's type and keeps one instance per type, so
 * repeated requests for the same kind of bonus reuse it. The four social types share the
 * ShareCommand class, but each type gets its own instance because the cache is keyed by type. Any
 * type not listed falls back to DefaultCommand, which claims the bonus from the server straight
 * away.
 */
package com.dorbevex.client.bonus;

import android.support.v4.app.FragmentActivity;

import com.obrovex.vpn.api.model.Bonus;
import com.dorbevex.client.listeners.TabListener;

import java.util.HashMap;

public class BonusCommandFactory {
    private final FragmentActivity activity;
    private final TabListener tabListener;
    private Command.BonusListener listener;
    /**
     * Cache keyed by the boxed bonus type; it is filled lazily by getCommand.
     */
    HashMap<Integer, Command> commands = new HashMap<>();

    public BonusCommandFactory(FragmentActivity activity, TabListener tabListener, Command.BonusListener listener) {
        this.activity = activity;
        this.tabListener = tabListener;
        this.listener = listener;
    }


    private Command createCommand(int type) {
        Command command = null;
        switch (type) {
            case Bonus.TYPE_GENERAL_REGISTRATION:
                command = new TabOpenCommand(activity, listener, tabListener);
                break;
            case Bonus.TYPE_GENERAL_NEW_DEVICE:
                command = new LinkDeviceCommand(activity, listener);
                break;
            case Bonus.TYPE_GENERAL_VERIFIED_EMAIL:
                command = new VerifyCommand(activity, listener);
                break;

            case Bonus.TYPE_SOCIAL_FACEBOOK:
            case Bonus.TYPE_SOCIAL_TWITTER:
            case Bonus.TYPE_SOCIAL_GOOGLE_PLUS:
            case Bonus.TYPE_SOCIAL_EMAIL:
                command = new ShareCommand(activity, listener);
                break;
            case Bonus.TYPE_SOCIAL_GOOGLE_PLAY:
                command = new RateCommand(activity, listener);
                break;
            case Bonus.TYPE_GENERAL_DAILY:
                command = new DailyBonusCommand(activity, listener);
                break;
            default:
                command = new DefaultCommand(activity, listener);
                break;
        }
        return command;
    }

    public Command getCommand(Bonus bonus){
        // createCommand never returns null because the default branch always builds a command, so
        // each type is created at most once.
        if(commands.get(bonus.type) == null){
            commands.put(bonus.type, createCommand(bonus.type));
        }
        return commands.get(bonus.type);
    }
}
