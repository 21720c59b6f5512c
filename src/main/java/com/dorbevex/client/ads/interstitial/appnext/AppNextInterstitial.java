/*
 * Adapts one Appnext ad object to the BaseInterstitial contract used by the app's interstitial
 * code. The constructor passes the label, event and listener to the base class, then registers
 * five Appnext callbacks, each forwarding to the matching inherited hook for loaded, failed,
 * opened, clicked and closed. Two of those callbacks also set the flags that isProcessed reads, so
 * a wrapper counts as finished once its popup closed or Appnext reported no ads. Readiness and
 * showing are delegated to the Appnext object itself.
 */
package com.dorbevex.client.ads.interstitial.appnext;

import com.appnext.appnextsdk.Appnext;
import com.appnext.appnextsdk.NoAdsInterface;
import com.appnext.appnextsdk.OnAdLoadInterface;
import com.appnext.appnextsdk.PopupClickedInterface;
import com.appnext.appnextsdk.PopupClosedInterface;
import com.appnext.appnextsdk.PopupOpenedInterface;
import com.dorbevex.client.ads.Constants;
import com.dorbevex.client.ads.interstitial.AdsEvent;
import com.dorbevex.client.ads.interstitial.BaseInterstitial;
import com.dorbevex.client.ads.interstitial.OnInterstitialListener;

public class AppNextInterstitial extends BaseInterstitial implements Constants
{
	//helper variables to check if user has closed ad
	boolean closed,
			//check if any ad was received
			noAds;

	public AppNextInterstitial(Appnext appnext, AdsEvent event, OnInterstitialListener listener)
	{
		super("appnext", event, listener);
		// The platform hands each wrapper its own Appnext object, which takes this wrapper's
		// callbacks.
		setListeners(appnext);
	}

	private Appnext appnext;

	/**
	 * Stores the object before registering callbacks because isLoaded and show read the field;
	 * each callback is an inner class bound to this wrapper's own flags and hooks.
	 */
	private void setListeners(Appnext appnext)
	{
		this.appnext = appnext;

		this.appnext.setNoAdsInterface(new NoAdsInterface()
		{
			@Override
			public void noAds()
			{
				// The flag is set before onFailed is called, so isProcessed already returns true
				// while that hook runs.
				noAds = true;
				onFailed();
			}
		});

		this.appnext.setAdLoadInterface(new OnAdLoadInterface()
		{
			@Override
			public void adLoaded()
			{
				onLoaded();
			}
		});

		this.appnext.setPopupOpenedInterface(new PopupOpenedInterface()
		{
			@Override
			public void popupOpened()
			{
				onOpened();
			}
		});

		this.appnext.setPopupClickedCallback(new PopupClickedInterface()
		{
			@Override
			public void popupClicked()
			{
				onClick();
			}
		});

		this.appnext.setPopupClosedCallback(new PopupClosedInterface()
		{
			@Override
			public void popupClosed()
			{
				closed = true;
				onClosed();
			}
		});
	}

	@Override
	public boolean isLoaded()
	{
		return appnext.isReady();
	}

	@Override
	public boolean isProcessed()
	{
		// A loaded ad that was never shown gives false here, since neither flag is set until a
		// close or no-ads callback arrives.
		return closed || noAds;
	}

	@Override
	public void show()
	{
		// Calling show before the ad is ready does nothing and raises no hook.
		if (isLoaded())
		{
			appnext.showBubble();
		}
	}

	public static BaseInterstitial newInstance(Appnext appnext, AdsEvent event, OnInterstitialListener listener)
	{
		return new AppNextInterstitial(appnext, event, listener);
	}
}
