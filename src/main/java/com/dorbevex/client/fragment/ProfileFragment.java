/*
 * Shows the user's account screen from the profile held by the application's data manager, and
 * routes its buttons to other tabs, external sites, a rate dialog and a verify step. onCreateView
 * injects the views first, because showProfile writes to those fields, and then shows the profile.
 * It also registers the fragment as an Observer of the data manager, which onDestroyView undoes.
 * Tab changes go through the TabListener that onAttach takes from the host activity and onDetach
 * clears, so the button handlers rely on running between those two calls.
 */
package com.dorbevex.client.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.obrovex.vpn.api.model.Bonus;
import com.obrovex.vpn.api.model.Device;
import com.obrovex.vpn.api.model.Profile;
import com.dorbevex.client.R;
import com.dorbevex.client.Tabs;
import com.dorbevex.client.DorbevexApplication;
import com.dorbevex.client.bonus.VerifyCommand;
import com.dorbevex.client.helpers.Utils;
import com.dorbevex.client.listeners.TabListener;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ProfileFragment extends BaseFragment implements Observer {


    @InjectView(R.id.logout_layout) LinearLayout logoutLayout;

    @InjectView(R.id.unreg_layout) LinearLayout unreg_layout;
    @InjectView(R.id.reg_layout) LinearLayout reg_layout;

    @InjectView(R.id.premium_layout) LinearLayout premium_layout;
    @InjectView(R.id.devices_layout) LinearLayout devices_layout;

    @InjectView(R.id.email) TextView emailView;

    /**
     * Set from the host activity in onAttach and nulled in onDetach. logout, signUp and getPremium
     * dereference it without a check.
     */
    private TabListener tabListener;

    public static ProfileFragment newInstance() {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    public ProfileFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_profile_new, container, false);
        ButterKnife.inject(this, rootView);
        DorbevexApplication.api().dataManager().addObserver(this);

        showProfile(DorbevexApplication.api().dataManager().getProfile());
        return rootView;
    }

    /**
     * Only hides views and never sets any back to VISIBLE, so it relies on a freshly inflated view
     * tree such as onCreateView provides. A paid status of 1 hides the premium offer, and any
     * other value leaves it shown. A registered user gets the email filled in and the device rows
     * added, with unreg_layout hidden; otherwise reg_layout, the device list and the logout row
     * are hidden.
     */
    private void showProfile(Profile profile){
        if(profile.getPaidStatus() == 1){
            premium_layout.setVisibility(View.GONE);
        }
        if(profile.isRegisterUser()){
            unreg_layout.setVisibility(View.GONE);
            emailView.setText(profile.getEmail());
            addDevices(profile.getDevices());
        }else {
            reg_layout.setVisibility(View.GONE);
            devices_layout.setVisibility(View.GONE);
            logoutLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Appends one row per device without clearing devices_layout first, so a second call on the
     * same view would add duplicate rows. An empty list adds nothing.
     */
    private void addDevices(List<Device> devices){
        for(Device dev: devices){
            View devView = createDeviceView(getActivity(), dev);
            devices_layout.addView(devView);
        }
    }

    @Override public void onResume() {
        super.onResume();
        refresh();
    }

    private void refresh(){
    }


    @Override
    protected String screenName() {
        // The same label is used as the event category in logout.
        return "My_account_Screen";
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement TabListener fails here at attach time, with its own
        // description in the message, rather than on a later click.
        try {
            tabListener = (TabListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement TabListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        tabListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops data manager notifications once the views are gone. The next onCreateView
        // registers the fragment again.
        DorbevexApplication.api().dataManager().deleteObserver(this);
    }

    @OnClick(R.id.logout_btn)
    protected void logout(View view){
        // The API logout runs before the switch to the PROTECT tab, and the analytics event is
        // sent last.
        DorbevexApplication.api().logout();
        tabListener.onTabSelected(Tabs.PROTECT);
        sendEvent("My_account_Screen", "Btn_click","Logout");
    }

    private View createDeviceView(Context context, Device device){
        View deviceView = LayoutInflater.from(context).inflate(R.layout.device_view_item,null);
        ((TextView)deviceView.findViewById(R.id.device_name)).setText(device.getName());
        // A tap on a device row only shows the cannot_remove_message toast.
        deviceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast();
            }
        });
        return deviceView;
    }

    final void showToast(){
        Toast.makeText(getActivity(), R.string.cannot_remove_message, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.rate)
    protected void rate(View view){
        // A new dialog is created on every tap and shown under the tag rate_dialog.
        RateDialogFragment dialog = new RateDialogFragment();
        dialog.show(getFragmentManager(), "rate_dialog");
    }

    @OnClick(R.id.facebook)
    protected void goFacebook(View view){
        // Opens the page through Utils.openSite with the current activity; the three handlers
        // below do the same for their own sites.
        Utils.openSite(getActivity(),"https://www.facebook.com/ExampleVPN");
    }

    @OnClick(R.id.twitter)
    protected void goTwitter(View view){
        Utils.openSite(getActivity(),"https://twitter.com/examplevpn");
    }

    @OnClick(R.id.google_plus)
    protected void goGooglePlus(View view){
        Utils.openSite(getActivity(),"https://plus.google.com/+ExampleVPN");
    }

    @OnClick(R.id.vk)
    protected void goVk(View view){
        Utils.openSite(getActivity(), "https://vk.com/examplevpn");
    }

    @OnClick(R.id.confirm_btn)
    protected void confirm(final View view){
        VerifyCommand verifyCommand = new VerifyCommand(getActivity(),null);
        // Starts verification with a newly constructed Bonus.
        verifyCommand.obtain(new Bonus());

    }

    @OnClick(R.id.register_btn)
    protected void signUp(View view){
        tabListener.onTabSelected(Tabs.SIGN_UP);
    }

    @OnClick(R.id.premium_layout)
    protected void getPremium(View view){
        tabListener.onTabSelected(Tabs.PREMIUM);
    }

    //======observer========
    @Override
    public void update(Observable observable, Object data) {
       // Only Profile payloads trigger refresh; notifications carrying any other data are ignored.
       if(data instanceof Profile){
           refresh();
       }
    }
}
