/*
 * Shows the available VPN locations in a list and reacts to taps on them. onCreateView inflates
 * the layout, injects listView, fills a CountryAdapter from the data manager's current config and
 * registers the fragment as an observer of the data manager. Later Config notifications replace
 * the adapter's list. A tap on a free location, or on any location when the app is pro, makes that
 * location current and tells the hosting activity through LocationListener, unless it is already
 * current. Any other tap asks the activity to show the store.
 */
package com.dorbevex.client.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obrovex.vpn.api.model.Config;
import com.obrovex.vpn.api.model.Location;
import com.dorbevex.client.R;
import com.dorbevex.client.DorbevexApplication;
import com.dorbevex.client.adapter.CountryAdapter;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class LocationsFragment extends BaseFragment implements Observer {

	public static Fragment newInstance() {
		return new LocationsFragment();
	}

	@InjectView(R.id.list)
	
	protected ListView listView;
	
	protected CountryAdapter adapter;
	
	/**
	 * Set in onAttach and cleared in onDetach, so item clicks depend on the fragment being
	 * attached.
	 */
	LocationListener listener;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_list, null);
		ButterKnife.inject(this, view);
		initList(inflater);

		DorbevexApplication.api().dataManager().addObserver(this);
		
		return view;
	}

	@Override
	public void onDestroyView() {
		// Removed before the superclass call to match the registration in onCreateView, so no
		// Config update reaches a fragment whose view is gone.
		DorbevexApplication.api().dataManager().deleteObserver(this);
		
		super.onDestroyView();
	}

	private void initList(LayoutInflater inflater) {
		adapter = new CountryAdapter(inflater.getContext());
		// Must run after the adapter is created, because setLocations writes into it.
		setLocations(DorbevexApplication.api().dataManager().getConfig().getLocations());
		listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				Location location = adapter.getItem(i);
				if (location.isFree() || DorbevexApplication.isPro()) {
					if (!DorbevexApplication.getInstance().getCurrentLocation().equals(location)) {
						DorbevexApplication.getInstance().setCurrentLocation(location);
						listener.changeLocation();
					}
				} else {
					listener.showStore();
				}
			}
		});
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		if (!(activity instanceof LocationListener)) {
			throw new IllegalStateException(activity + " must implements LocationListener");
		}

		listener = (LocationListener) activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	private void setLocations(List<Location> locations) {
		adapter.setCounties(locations);
		updateUi();
	}

	public void updateUi() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void update(Observable observable, Object arg) {
		// Any other notification payload is ignored; only a Config replaces the shown locations.
		if (arg instanceof Config) {
			setLocations(((Config) arg).getLocations());
		}

	}

	public interface LocationListener {

		public void showStore();

		public void changeLocation();

	}

}
