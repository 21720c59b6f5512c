package com.dorbevex.client.fragment;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.dorbevex.client.view.WelcomePurchaseButtonsView;

import me.relex.circleindicator.CircleIndicator;

public class WelcomeFragment$$ViewInjector implements Injector<WelcomeFragment>
{

    public WelcomeFragment$$ViewInjector()
    {
    }

    /**
     * Binds each field to the view found in obj by id and casts it to the field's type.
     * findRequiredView fails, naming the field, when the view is absent.
     */
    public void inject(Finder finder, WelcomeFragment welcomefragment, Object obj)
    {
        welcomefragment.viewPager = (ViewPager)finder.findRequiredView(obj, 0x7f100105, "field 'viewPager'");
        welcomefragment.indicator = (CircleIndicator)finder.findRequiredView(obj, 0x7f100113, "field 'indicator'");
        welcomefragment.titleView = (TextView)finder.findRequiredView(obj, 0x7f100108, "field 'titleView'");
        welcomefragment.bottomLayout = finder.findRequiredView(obj, 0x7f100114, "field 'bottomLayout'");
        welcomefragment.welcomePurchaseButtonsView = (WelcomePurchaseButtonsView)finder.findRequiredView(obj, 0x7f100109, "field 'welcomePurchaseButtonsView'");
    }

    /**
     * Clears every bound view so the fragment keeps no references to a destroyed layout.
     */
    public void reset(WelcomeFragment welcomefragment)
    {
        welcomefragment.viewPager = null;
        welcomefragment.indicator = null;
        welcomefragment.titleView = null;
        welcomefragment.bottomLayout = null;
        welcomefragment.welcomePurchaseButtonsView = null;
    }
}
