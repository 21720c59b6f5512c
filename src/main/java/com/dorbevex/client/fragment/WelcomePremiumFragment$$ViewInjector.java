/*
 * Binds WelcomePremiumFragment's purchase-buttons view by numeric id. It also wires a clicked view
 * to goWelcomeRegister through ButterKnife's DebouncingOnClickListener, which ignores clicks that
 * follow one another too closely. reset clears only the field; the click listener stays on the
 * view.
 */
package com.dorbevex.client.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.dorbevex.client.view.WelcomePurchaseButtonsView;

public class WelcomePremiumFragment$$ViewInjector implements Injector<WelcomePremiumFragment>
{

    public WelcomePremiumFragment$$ViewInjector()
    {
    }

    public void inject(Finder finder, final WelcomePremiumFragment fragment, Object source)
    {
        fragment.welcomePurchaseButtonsView = (WelcomePurchaseButtonsView)finder.findRequiredView(source, 0x7f100109, "field 'welcomePurchaseButtonsView'");
        // findRequiredView throws, naming method 'goWelcomeRegister', when the layout lacks this
        // view.
        View view = finder.findRequiredView(source, 0x7f100117, "method 'goWelcomeRegister'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View view)
            {
                fragment.goWelcomeRegister(view);
            }
        });
    }

    public void reset(WelcomePremiumFragment fragment)
    {
        fragment.welcomePurchaseButtonsView = null;
    }

}
