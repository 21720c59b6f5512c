/*
 * Wraps one MoPubInterstitial in the BaseInterstitial contract. The constructor registers a
 * listener that forwards each MoPub event to the matching inherited hook and sets the dismissed or
 * failed flag read by isProcessed. Readiness and showing are delegated to the MoPub object.
 */
package com.dorbevex.client.ads.interstitial.mopub;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.dorbevex.client.ads.Constants;
import com.dorbevex.client.ads.interstitial.AdsEvent;
import com.dorbevex.client.ads.interstitial.BaseInterstitial;
import com.dorbevex.client.ads.interstitial.OnInterstitialListener;

public class HMoPubInterstitial extends BaseInterstitial implements Constants
{
	MoPubInterstitial interstitialAd;
	
	//helper variables to check if user has closed ad or it failed to load
	boolean dismissed, failed;

	public HMoPubInterstitial(MoPubInterstitial interstitialAd, AdsEvent event, OnInterstitialListener listener)
	{
		super("mopub", event, listener);

		this.interstitialAd = interstitialAd;

		this.interstitialAd.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener()
		{
			@Override
			public void onInterstitialLoaded(MoPubInterstitial interstitial)
			{
				onLoaded();
			}

			@Override
			public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode)
			{
				// Here the hook runs before the flag is set, so isProcessed still returns false
				// while onFailed runs; the dismissed callback below keeps the same order.
				onFailed();
				failed = true;
			}

			@Override
			public void onInterstitialShown(MoPubInterstitial interstitial)
			{
				onOpened();
			}

			@Override
			public void onInterstitialClicked(MoPubInterstitial interstitial)
			{
				onClick();
			}

			@Override
			public void onInterstitialDismissed(MoPubInterstitial interstitial)
			{
				onClosed();
				dismissed = true;
			}
		});

	}

	@Override
	public boolean isLoaded()
	{
		return interstitialAd.isReady();
	}

	@Override
	public boolean isProcessed()
	{
		// Failure and dismissal both count as finished; an ad that is loaded, or shown and still
		// on screen, gives false.
		return dismissed || failed;
	}

	@Override
	public void show()
	{
		// Calling show before MoPub reports the ad ready does nothing and raises no hook.
		if (interstitialAd.isReady())
		{
			interstitialAd.show();
		}
	}
}
