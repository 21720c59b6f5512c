/*
 * Builds and refreshes the navigation drawer and its compact account header from a Profile,
 * choosing content by two codes: registration status 0 gives guest headers and menus, 1 gives
 * headers showing the profile email, each split by paid status 0, 1 or 2. createAccount builds the
 * header that createDrawer attaches to an empty drawer made by createDummyDrawer, after which
 * updateDrawer fills in the menu. After a profile change, updateDrawer and updateAccount can be
 * called again on the same drawer and header to swap the menu and the single header profile in
 * place. Menu items carry Tabs ids for click handling, and getTableByTitle maps a displayed title
 * back to a Tabs value.
 */
package com.dorbevex.client.helpers;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.accountswitcher.AccountHeader;
import com.mikepenz.materialdrawer.accountswitcher.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.obrovex.vpn.api.model.Profile;
import com.dorbevex.client.DorbevexApplication;
import com.dorbevex.client.R;
import com.dorbevex.client.Tabs;

import java.util.ArrayList;
import java.util.Collections;

public class DrawerFactory {
    public static Drawer createDrawer(Activity activity, Toolbar toolbar, AccountHeader accountHeader, Profile profile) {
        // The drawer is built empty first because updateDrawer needs an existing drawer to read
        // its click listener and switch its content.
        Drawer result = createDummyDrawer(activity, toolbar, accountHeader);
        updateDrawer(result, activity, profile);
        return result;
    }

    public static AccountHeader createAccount(Activity activity, AccountHeader.OnAccountHeaderSelectionViewClickListener listener, Profile profile) {

        // Each supported pair returns from inside its switch; any other pair, such as registration
        // 2 or paid 3, reaches the default guest header below. Example: registration 1 and paid 2
        // go through createPremiumAccount to createBasicAccount and show the paid item with the
        // profile email.
        if (profile.getRegistrationStatus() == 0) {
            switch (profile.getPaidStatus()) {
                case 0:
                    return createFreeGuestAccount(activity, listener);
                case 1:
                    return createBasicGuestAccount(activity, listener);
                case 2:
                    return createPremiumGuestAccount(activity, listener);
            }
        } else if (profile.getRegistrationStatus() == 1) {
            switch (profile.getPaidStatus()) {
                case 0:
                    return createFreeAccount(activity, listener, profile.getEmail());
                case 1:
                    return createBasicAccount(activity, listener, profile.getEmail());
                case 2:
                    return createPremiumAccount(activity, listener, profile.getEmail());
            }

        }
        return createDefaultAccount(activity, listener);
    }


    /**
     * Premium and basic registered users share the same header, the paid item with their email.
     */
    private static AccountHeader createPremiumAccount(Activity activity, AccountHeader.OnAccountHeaderSelectionViewClickListener listener, String email) {
        return createBasicAccount(activity, listener, email);
    }

    private static AccountHeader createBasicAccount(Activity activity, AccountHeader.OnAccountHeaderSelectionViewClickListener listener, String email) {
        return buildAccountHeader(activity, listener, createPaidProfileItem(activity, email));
    }

    private static AccountHeader createFreeAccount(Activity activity, AccountHeader.OnAccountHeaderSelectionViewClickListener listener, String email) {
        return buildAccountHeader(activity, listener, createFreeProfileItem(activity, email));

    }

    /**
     * Paid guests share one header: the paid item with the dummy_email string in place of an
     * email.
     */
    private static AccountHeader createPremiumGuestAccount(Activity activity, AccountHeader.OnAccountHeaderSelectionViewClickListener listener) {
        return createBasicGuestAccount(activity, listener);
    }

    private static AccountHeader createBasicGuestAccount(Activity activity, AccountHeader.OnAccountHeaderSelectionViewClickListener listener) {
        return buildAccountHeader(activity, listener, createPaidProfileItem(activity, activity.getString(R.string.dummy_email)));
    }

    private static AccountHeader createFreeGuestAccount(Activity activity, AccountHeader.OnAccountHeaderSelectionViewClickListener listener) {
        return buildAccountHeader(activity, listener, createGuestProfileItem(activity));
    }

    public static void updateDrawer(Drawer drawer, Activity activity, Profile profile) {
        // The listener is captured before resetDrawerContent and handed to switchDrawerContent, so
        // the replacement items keep the drawer's click handling.
        Drawer.OnDrawerItemClickListener listener = drawer.getOnDrawerItemClickListener();
        drawer.resetDrawerContent();
        // Guest with paid 0 gets the full guest menu and paid 1 or 2 the reduced guest menu, as
        // they share the header. Registered with paid 0 gets the premium list, 1 the basic list
        // and 2 the paid list. Unknown combinations get no switchDrawerContent call.
        if (profile.getRegistrationStatus() == 0) {
            switch (profile.getPaidStatus()) {
                case 0:
                    // Each call builds fresh item objects, and -1 is passed as the selection,
                    // matching createDummyDrawer's setSelection(-1, false).
                    drawer.switchDrawerContent(listener, createGuestMenuList(activity), -1);
                    break;
                case 1:
                case 2:
                    drawer.switchDrawerContent(listener, toItemList(createGuestMenuItemsForDrawer(activity)), -1);
                    break;
            }
        } else if (profile.getRegistrationStatus() == 1) {
            switch (profile.getPaidStatus()) {
                case 0:
                    drawer.switchDrawerContent(listener, createPremiumMenuList(activity), -1);
                    break;
                case 1:
                    drawer.switchDrawerContent(listener, createBasicMenuList(activity), -1);
                    break;
                case 2:
                    drawer.switchDrawerContent(listener, toItemList(createPaidMenuItems(activity)), -1);
                    break;
            }
        }
    }

    private static AccountHeader createDefaultAccount(Activity activity, AccountHeader.OnAccountHeaderSelectionViewClickListener listener) {
        // Same header as a free guest, used when createAccount meets a status pair it does not
        // handle.
        return buildAccountHeader(activity, listener, createGuestProfileItem(activity));
    }

    private static AccountHeader buildAccountHeader(Activity activity, AccountHeader.OnAccountHeaderSelectionViewClickListener listener,
                                                    ProfileDrawerItem profileDrawerItem) {
        // Each header holds exactly one profile, which updateAccount later replaces at index 0;
        // the selection list is disabled, and taps on the selection view go to the given listener.
        return new AccountHeaderBuilder()
                .withActivity(activity)
                .withSelectionListEnabled(false)
                .withAccountHeader(R.layout.drawer_header_compact)
                .withOnAccountHeaderSelectionViewClickListener(listener)
                .withHeaderBackground(R.drawable.drawer_header_background)
                .addProfiles(profileDrawerItem)
                .build();
    }


    private static ProfileDrawerItem createGuestProfileItem(Activity activity) {
        // The email slot carries the not_register_user text because a guest has no email.
        return new ProfileDrawerItem()
                .setEnabled(true)
                .withName(activity.getString(R.string.guest_user))
                .withEmail(activity.getString(R.string.not_register_user))
                .withIcon(activity.getResources().getDrawable(R.drawable.ic_default_avatar));
    }

    public static Drawer createDummyDrawer(Activity activity, Toolbar toolbar,
                                           AccountHeader accountHeader) {
        Drawer drawer = new DrawerBuilder()
                .withActivity(activity)
                .withToolbar(toolbar)
                .withTranslucentNavigationBar( false)
                .withTranslucentStatusBar(false)
                .withAccountHeader(accountHeader)
                .build();
        // The builder receives no items; content is added later by updateDrawer.
        drawer.getListView().setVerticalScrollBarEnabled(false);
        // The second argument is the library's fireOnClick flag, so this call does not trigger the
        // click listener.
        drawer.setSelection(-1, false);
        return drawer;
    }

    private static IDrawerItem[] createGuestMenuItems(Activity activity) {
        // Full guest menu: sign-in and sign-up shown in capitals, a divider, then profile,
        // premium, bonus, location, settings, support and about, nine clickable items.
        return new IDrawerItem[]{
                new PrimaryDrawerItem().withName(activity.getString(R.string.sign_in).toUpperCase()).withIdentifier(Tabs.SIGN_IN.id).withIcon(activity.getResources().getDrawable(R.drawable.ic_pwd)),
                new PrimaryDrawerItem().withName(activity.getString(R.string.sign_up).toUpperCase()).withIdentifier(Tabs.SIGN_UP.id).withIcon(activity.getResources().getDrawable(R.drawable.ic_user_purple)),
                new DividerDrawerItem(),
                new PrimaryDrawerItem().withName(R.string.my_profile).withIdentifier(Tabs.PROFILE.id).withIcon(activity.getResources().getDrawable(R.drawable.ic_profile)),
                new PrimaryDrawerItem().withName(R.string.premium_mode).withIdentifier(Tabs.PREMIUM.id).withIcon(activity.getResources().getDrawable(R.drawable.ic_premium)),
                new PrimaryDrawerItem().withName(R.string.bonus).withIdentifier(Tabs.BONUS.id).withIcon(activity.getResources().getDrawable(R.drawable.ic_bonus)),
                new PrimaryDrawerItem().withName(R.string.select_location).withIdentifier(Tabs.LOCATION.id).withIcon(activity.getResources().getDrawable(R.drawable.ic_location)),
                new PrimaryDrawerItem().withName(R.string.settings).withIdentifier(Tabs.SETTINGS.id).withIcon(activity.getResources().getDrawable(R.drawable.ic_settings)),
                new PrimaryDrawerItem().withName(R.string.support).withIdentifier(Tabs.SUPPORT.id).withIcon(activity.getResources().getDrawable(R.drawable.ic_heart)),
                new PrimaryDrawerItem().withName(R.string.about).withIdentifier(Tabs.ABOUT.id).withIcon(activity.getResources().getDrawable(R.drawable.ic_about)),
        };
    }

    private static ArrayList<IDrawerItem> createGuestMenuList(Activity activity) {
        // Equivalent to toItemList(createGuestMenuItems(activity)).
        ArrayList<IDrawerItem> list = new ArrayList<>();
        Collections.addAll(list, createGuestMenuItems(activity));
        return list;
    }


    private static ProfileDrawerItem createFreeProfileItem(Activity activity, String email) {
        // Free registered users: the free_plan name above their email.
        return new ProfileDrawerItem()
                .setEnabled(true)
                .withName(activity.getString(R.string.free_plan))
                .withEmail(email)
                .withIcon(activity.getResources().getDrawable(R.drawable.ic_default_avatar));
    }

    private static IDrawerItem[] createPremiumMenuItems(Activity activity) {
        // Registered free users, paid 0: premium and bonus first, then a divider and the common
        // items, with no sign-in or sign-up.
        return new IDrawerItem[]{
                new PrimaryDrawerItem().withName(R.string.premium_mode).withIdentifier(Tabs.PREMIUM.id).withIcon(activity.getResources().getDrawable(R.drawable.ic_premium)),
                new PrimaryDrawerItem().withName(R.string.bonus).withIdentifier(Tabs.BONUS.id).withIcon(activity.getResources().getDrawable(R.drawable.ic_bonus)),
                new DividerDrawerItem(),
                new PrimaryDrawerItem().withName(R.string.my_profile).withIdentifier(Tabs.PROFILE.id).withIcon(activity.getResources().getDrawable(R.drawable.ic_profile)),
                new PrimaryDrawerItem().withName(R.string.select_location).withIdentifier(Tabs.LOCATION.id).withIcon(activity.getResources().getDrawable(R.drawable.ic_location)),
                new PrimaryDrawerItem().withName(R.string.settings).withIdentifier(Tabs.SETTINGS.id).withIcon(activity.getResources().getDrawable(R.drawable.ic_settings)),
                new PrimaryDrawerItem().withName(R.string.support).withIdentifier(Tabs.SUPPORT.id).withIcon(activity.getResources().getDrawable(R.drawable.ic_heart)),
                new PrimaryDrawerItem().withName(R.string.about).withIdentifier(Tabs.ABOUT.id).withIcon(activity.getResources().getDrawable(R.drawable.ic_about)),
        };
    }

    private static ArrayList<IDrawerItem> createPremiumMenuList(Activity activity) {
        ArrayList<IDrawerItem> list = new ArrayList<>();
        Collections.addAll(list, createPremiumMenuItems(activity));
        return list;
    }

    private static ProfileDrawerItem createPaidProfileItem(Activity activity, String email) {
        // Shared by registered and guest users with paid status 1 or 2; guests pass the
        // dummy_email string.
        return new ProfileDrawerItem()
                .setEnabled(true)
                .withName(activity.getString(R.string.paid_plan))
                .withEmail(email)
                .withIcon(activity.getResources().getDrawable(R.drawable.ic_default_avatar));
    }

    private static IDrawerItem[] createBasicMenuItems(Activity activity) {
        // Registered basic users, paid 1: profile, divider, then location, settings, support and
        // about, with neither premium nor bonus.
        return new IDrawerItem[]{

                new PrimaryDrawerItem().withName(R.string.my_profile).withIdentifier(Tabs.PROFILE.id).withIcon(activity.getResources().getDrawable(R.drawable.ic_profile)),
                new DividerDrawerItem(),
                new PrimaryDrawerItem().withName(R.string.select_location).withIdentifier(Tabs.LOCATION.id).withIcon(activity.getResources().getDrawable(R.drawable.ic_location)),
                new PrimaryDrawerItem().withName(R.string.settings).withIdentifier(Tabs.SETTINGS.id).withIcon(activity.getResources().getDrawable(R.drawable.ic_settings)),
                 new PrimaryDrawerItem().withName(R.string.support).withIdentifier(Tabs.SUPPORT.id).withIcon(activity.getResources().getDrawable(R.drawable.ic_heart)),
                new PrimaryDrawerItem().withName(R.string.about).withIdentifier(Tabs.ABOUT.id).withIcon(activity.getResources().getDrawable(R.drawable.ic_about)),
        };
    }

    private static IDrawerItem[] createPaidMenuItems(Activity activity) {
        // Registered paid users, paid 2: the basic list with premium inserted after profile, above
        // the divider.
        return new IDrawerItem[]{
                new PrimaryDrawerItem().withName(R.string.my_profile).withIdentifier(Tabs.PROFILE.id).withIcon(activity.getResources().getDrawable(R.drawable.ic_profile)),
                new PrimaryDrawerItem().withName(R.string.premium_mode).withIdentifier(Tabs.PREMIUM.id).withIcon(activity.getResources().getDrawable(R.drawable.ic_premium)),
                new DividerDrawerItem(),
                new PrimaryDrawerItem().withName(R.string.select_location).withIdentifier(Tabs.LOCATION.id).withIcon(activity.getResources().getDrawable(R.drawable.ic_location)),
                new PrimaryDrawerItem().withName(R.string.settings).withIdentifier(Tabs.SETTINGS.id).withIcon(activity.getResources().getDrawable(R.drawable.ic_settings)),
                new PrimaryDrawerItem().withName(R.string.support).withIdentifier(Tabs.SUPPORT.id).withIcon(activity.getResources().getDrawable(R.drawable.ic_heart)),
                new PrimaryDrawerItem().withName(R.string.about).withIdentifier(Tabs.ABOUT.id).withIcon(activity.getResources().getDrawable(R.drawable.ic_about)),
        };
    }

    private static IDrawerItem[] createGuestMenuItemsForDrawer(Activity activity) {
        // Reduced guest menu for paid guests: the full guest menu without premium and bonus.
        return new IDrawerItem[]{
                new PrimaryDrawerItem().withName(activity.getString(R.string.sign_in).toUpperCase()).withIdentifier(Tabs.SIGN_IN.id).withIcon(activity.getResources().getDrawable(R.drawable.ic_pwd)),
                new PrimaryDrawerItem().withName(activity.getString(R.string.sign_up).toUpperCase()).withIdentifier(Tabs.SIGN_UP.id).withIcon(activity.getResources().getDrawable(R.drawable.ic_user_purple)),
                new DividerDrawerItem(),
                new PrimaryDrawerItem().withName(R.string.my_profile).withIdentifier(Tabs.PROFILE.id).withIcon(activity.getResources().getDrawable(R.drawable.ic_profile)),
                new PrimaryDrawerItem().withName(R.string.select_location).withIdentifier(Tabs.LOCATION.id).withIcon(activity.getResources().getDrawable(R.drawable.ic_location)),
                new PrimaryDrawerItem().withName(R.string.settings).withIdentifier(Tabs.SETTINGS.id).withIcon(activity.getResources().getDrawable(R.drawable.ic_settings)),
                 new PrimaryDrawerItem().withName(R.string.support).withIdentifier(Tabs.SUPPORT.id).withIcon(activity.getResources().getDrawable(R.drawable.ic_heart)),
                new PrimaryDrawerItem().withName(R.string.about).withIdentifier(Tabs.ABOUT.id).withIcon(activity.getResources().getDrawable(R.drawable.ic_about)),
        };
    }

    private static ArrayList<IDrawerItem> toItemList(IDrawerItem[] items) {
        // Copies the array into an ArrayList, the form switchDrawerContent receives here.
        ArrayList<IDrawerItem> list = new ArrayList<>();
        Collections.addAll(list, items);
        return list;
    }

    private static ArrayList<IDrawerItem> createBasicMenuList(Activity activity) {
        ArrayList<IDrawerItem> list = new ArrayList<>();
        Collections.addAll(list, createBasicMenuItems(activity));
        return list;
    }

    public static void updateAccount(AccountHeader header, Activity activity, Profile profile) {
        // Requires a header with at least one profile, as buildAccountHeader creates, since get(0)
        // throws on an empty list. Unlike createAccount, an unhandled status pair leaves the
        // header unchanged instead of falling back to the guest item.
        if (profile.getRegistrationStatus() == 0) {
            switch (profile.getPaidStatus()) {
                case 0:
                    // The old item is removed before the new one is inserted at index 0, so the
                    // header keeps its single profile.
                    header.removeProfile(header.getProfiles().get(0));
                    header.addProfile(createGuestProfileItem(activity), 0);
                    break;
                case 1:
                case 2:
                    header.removeProfile(header.getProfiles().get(0));
                    header.addProfile(createPaidProfileItem(activity, activity.getString(R.string.dummy_email)), 0);
                    break;

            }
        } else if (profile.getRegistrationStatus() == 1) {
            switch (profile.getPaidStatus()) {
                case 0:
                    header.removeProfile(header.getProfiles().get(0));
                    header.addProfile(createFreeProfileItem(activity, profile.getEmail()), 0);

                    break;
                case 1:
                case 2:
                    header.removeProfile(header.getProfiles().get(0));
                    header.addProfile(createPaidProfileItem(activity, profile.getEmail()), 0);
                    break;

            }

        }
    }

    /**
     * The tab whose drawer item shows this title (sign-in and sign-up show theirs in capitals), or
     * UNKNOWN.
     */
    public static Tabs getTableByTitle(String title) {
        // titles and tabs are parallel arrays: titles[i] belongs to tabs[i], so both must keep the
        // same length and order.
        int[] titles = {R.string.sign_in, R.string.sign_up, R.string.my_profile, R.string.premium_mode,
                R.string.bonus, R.string.select_location, R.string.settings, R.string.support, R.string.about};
        Tabs[] tabs = {Tabs.SIGN_IN, Tabs.SIGN_UP, Tabs.PROFILE, Tabs.PREMIUM,
                Tabs.BONUS, Tabs.LOCATION, Tabs.SETTINGS, Tabs.SUPPORT, Tabs.ABOUT};
        for (int i = 0; i < titles.length; i++) {
            // equalsIgnoreCase lets the capitalised sign-in and sign-up drawer names match their
            // resource strings, and it returns false for a null title, which therefore ends in
            // UNKNOWN. The first matching entry wins.
            if (DorbevexApplication.getInstance().getString(titles[i]).equalsIgnoreCase(title)) {
                return tabs[i];
            }
        }
        return Tabs.UNKNOWN;
    }
}
