/*
 * Base screen that inflates the shared toolbar layout, binds the toolbar and installs it as the
 * support action bar with the app's title colour, so subclasses can call getSupportActionBar after
 * super.onCreate.
 */
package com.dorbevex.client.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorbevex.client.R;

public class ToolBarActivity extends AppCompatActivity {
    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tollbar);
        // Injection must come after setContentView, because the views are looked up in the
        // inflated layout.
        ButterKnife.inject(this);
        toolbar.setTitleTextColor(getResources().getColor(R.color.toolbarTextColor));
        setSupportActionBar(toolbar);
    }
}
