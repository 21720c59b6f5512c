/*
 * Creates MoPub interstitial wrappers on demand for the app's ad events, one new MoPubInterstitial
 * per request. Each request maps the event to an ad unit ID, starts loading the ad and then wraps
 * it with the shared listener; unmapped events return null. This platform holds an Activity
 * because the MoPub constructor takes one.
 */
package com.dorbevex.client.ads.interstitial.mopub;

import android.app.Activity;

import com.mopub.mobileads.MoPubInterstitial;
import com.dorbevex.client.ads.interstitial.AdsEvent;
import com.dorbevex.client.ads.interstitial.BaseInterstitial;
import com.dorbevex.client.ads.interstitial.IAdsPlatform;
import com.dorbevex.client.ads.interstitial.OnInterstitialListener;

public class MoPubPlatform implements IAdsPlatform
{
	private Activity activity;
	private OnInterstitialListener listener;

	public MoPubPlatform(Activity activity, OnInterstitialListener listener)
	{
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public BaseInterstitial getInterstitialAds(AdsEvent event)
	{
		return createInterstitial(event);
	}

	private BaseInterstitial createInterstitial(AdsEvent event)
	{
		MoPubInterstitial interstitial = createMoPubInterstitial(event);
		HMoPubInterstitial hMoPubInterstitial;
		if (interstitial != null)
		{
			// Loading starts here, before the wrapper exists, so the listener is attached by the
			// HMoPubInterstitial constructor only after load has been requested.
			interstitial.load();
			hMoPubInterstitial = new HMoPubInterstitial(interstitial, event, listener);
		}
		else
			hMoPubInterstitial = null;

		return hMoPubInterstitial;
	}

	private MoPubInterstitial createMoPubInterstitial(AdsEvent event)
	{
		MoPubInterstitial interstitial;

		// The default case returns null, which createInterstitial turns into a null wrapper
		// without calling load.
		switch (event)
		{
			case START:
				interstitial = new MoPubInterstitial(activity, "YOUR_MOPUB_START_AD_UNIT_ID");
				break;
			case STOP:
				interstitial = new MoPubInterstitial(activity, "YOUR_MOPUB_STOP_AD_UNIT_ID");
				break;
			case BACK:
				interstitial = new MoPubInterstitial(activity, "YOUR_MOPUB_BACK_AD_UNIT_ID");
				break;
			case CONNECT:
				interstitial = new MoPubInterstitial(activity, "YOUR_MOPUB_CONNECT_AD_UNIT_ID");
				break;
			case DISCONNECT:
				interstitial = new MoPubInterstitial(activity, "YOUR_MOPUB_DISCONNECT_AD_UNIT_ID");
				break;
			default:
				interstitial = null;
		}

		return interstitial;
	}
}
