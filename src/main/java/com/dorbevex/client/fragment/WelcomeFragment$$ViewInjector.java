/*
 * Implements ButterKnife's Injector for WelcomeFragment. inject looks up five views under the
 * source by numeric id and stores them in the fragment's package-visible fields. reset sets the
 * same five fields back to null. ButterKnife.inject in WelcomeFragment.onCreateView leads here, so
 * the binding is redone for each view hierarchy that is created.
 */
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
     * Binds each field to the view found in source by id and casts it to the field's type.
     * findRequiredView fails, naming the field, when the view is absent.
     */
    public void inject(Finder finder, WelcomeFragment fragment, Object source)
    {
        fragment.viewPager = (ViewPager)finder.findRequiredView(source, 0x7f100105, "field 'viewPager'");
        fragment.indicator = (CircleIndicator)finder.findRequiredView(source, 0x7f100113, "field 'indicator'");
        fragment.titleView = (TextView)finder.findRequiredView(source, 0x7f100108, "field 'titleView'");
        // bottomLayout is kept as a plain View, so this is the only lookup without a cast.
        fragment.bottomLayout = finder.findRequiredView(source, 0x7f100114, "field 'bottomLayout'");
        fragment.welcomePurchaseButtonsView = (WelcomePurchaseButtonsView)finder.findRequiredView(source, 0x7f100109, "field 'welcomePurchaseButtonsView'");
    }

    /**
     * Drops every view reference so that the fragment keeps nothing from a torn-down hierarchy; a
     * later inject fills the fields again.
     */
    public void reset(WelcomeFragment fragment)
    {
        fragment.viewPager = null;
        fragment.indicator = null;
        fragment.titleView = null;
        fragment.bottomLayout = null;
        fragment.welcomePurchaseButtonsView = null;
    }
}
