/*
 * Binds WelcomeLastFragment's purchase-buttons view by numeric id. It also wires a clicked view to
 * goRegisterScreen through ButterKnife's DebouncingOnClickListener, which ignores clicks that
 * follow one another too closely. reset clears only the field; the click listener stays on the
 * view.
 */
package com.dorbevex.client.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.dorbevex.client.view.WelcomePurchaseButtonsView;

public class WelcomeLastFragment$$ViewInjector implements Injector<WelcomeLastFragment>
{

    public WelcomeLastFragment$$ViewInjector()
    {
    }

    public void inject(Finder finder, final WelcomeLastFragment fragment, Object source)
    {
        fragment.welcomePurchaseButtonsView = (WelcomePurchaseButtonsView)finder.findRequiredView(source, 0x7f100109, "field 'welcomePurchaseButtonsView'");
        // The button is held only in a local variable, so reset has no field to clear for it.
        View view = finder.findRequiredView(source, 0x7f100107, "method 'goRegisterScreen'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View view)
            {
                fragment.goRegisterScreen(view);
            }
        });
    }

    public void reset(WelcomeLastFragment fragment)
    {
        fragment.welcomePurchaseButtonsView = null;
    }

}
