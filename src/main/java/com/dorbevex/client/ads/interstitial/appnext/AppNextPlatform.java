/*
 * Builds Appnext interstitial wrappers for the app's ad events. getInterstitialAds maps each of
 * five known events to an app ID read from string resources, createInterstitial asks getAppnext
 * for a fresh Appnext object configured with that ID, and wraps it with the shared listener. Any
 * event outside the switch, or a failed allocation, yields null, so callers must check the result.
 */
package com.dorbevex.client.ads.interstitial.appnext;

import android.content.Context;

import com.appnext.appnextsdk.Appnext;
import com.crashlytics.android.Crashlytics;
import com.dorbevex.client.R;
import com.dorbevex.client.ads.interstitial.AdsEvent;
import com.dorbevex.client.ads.interstitial.BaseInterstitial;
import com.dorbevex.client.ads.interstitial.IAdsPlatform;
import com.dorbevex.client.ads.interstitial.OnInterstitialListener;

public class AppNextPlatform implements IAdsPlatform
{
	private Context context;
	private OnInterstitialListener listener;


	public AppNextPlatform(Context context, OnInterstitialListener listener)
	{
		this.context = context;
		this.listener = listener;
	}

	/**
	 * The latest request's. Each request gets its own, so a later one changes neither the app ID
	 * nor the callbacks of a wrapper created earlier.
	 */
	private Appnext appnext;

	@Override
	public BaseInterstitial getInterstitialAds(AdsEvent event)
	{
		BaseInterstitial interstitial;

		// Each case passes its own event on, so the wrapper reports the same event it was
		// requested for; any other event falls to the default and gets null.
		switch (event)
		{
			case START:
				interstitial = createInterstitial(context.getString(R.string.appnext_start), AdsEvent.START);
				break;
			case STOP:
				interstitial = createInterstitial(context.getString(R.string.appnext_stop), AdsEvent.STOP);
				break;
			case BACK:
				interstitial = createInterstitial(context.getString(R.string.appnext_back), AdsEvent.BACK);
				break;
			case CONNECT:
				interstitial = createInterstitial(context.getString(R.string.appnext_connect), AdsEvent.CONNECT);
				break;
			case DISCONNECT:
				interstitial = createInterstitial(context.getString(R.string.appnext_disconnect), AdsEvent.DISCONNECT);
				break;
			default:
				interstitial = null;
		}

		return interstitial;
	}

	private BaseInterstitial createInterstitial(String appID, AdsEvent event)
	{
		Appnext appnext = getAppnext(appID);
		return appnext != null ? AppNextInterstitial.newInstance(appnext, event, listener) : null;
	}

	/**
	 * Creates a new Appnext object on every call and records it in the field before returning it.
	 * Running out of memory while building it is logged to Crashlytics and turned into a null
	 * return instead of propagating, and createInterstitial then returns null as well.
	 */
	private Appnext getAppnext(String appID)
	{
		Appnext appnext;

		try
		{
			this.appnext = new Appnext(context);

			this.appnext.setAppID(appID);
			appnext = this.appnext;
		}
		catch (OutOfMemoryError memoryError)
		{
			Crashlytics.logException(memoryError);
			appnext = null;
		}

		return appnext;
	}
}
