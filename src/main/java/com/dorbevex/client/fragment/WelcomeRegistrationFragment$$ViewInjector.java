/*
 * Binds WelcomeRegistrationFragment's RegisterFormView by numeric id. It also wires a clicked view
 * to onContinue through ButterKnife's DebouncingOnClickListener, which ignores clicks that follow
 * one another too closely. reset clears only the form field; the click listener stays on the view.
 */
package com.dorbevex.client.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.dorbevex.client.view.RegisterFormView;

public class WelcomeRegistrationFragment$$ViewInjector implements Injector<WelcomeRegistrationFragment>
{

    public WelcomeRegistrationFragment$$ViewInjector()
    {
    }

    public void inject(Finder finder, final WelcomeRegistrationFragment fragment, Object source)
    {
        fragment.registerFormView = (RegisterFormView)finder.findRequiredView(source, 0x7f100106, "field 'registerFormView'");
        // findRequiredView throws, naming method 'onContinue', when the layout lacks this view.
        View view = finder.findRequiredView(source, 0x7f100107, "method 'onContinue'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View view)
            {
                fragment.onContinue(view);
            }
        });
    }

    public void reset(WelcomeRegistrationFragment fragment)
    {
        fragment.registerFormView = null;
    }

}
