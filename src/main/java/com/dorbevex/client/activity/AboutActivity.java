package com.dorbevex.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbevex.client.R;
import com.dorbevex.client.helpers.Utils;

/**
 * The app's name, its version and a line about it, under the toolbar.
 */
public class AboutActivity extends NoScrollActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.about);
        getLayoutInflater().inflate(R.layout.activity_about, (ViewGroup) findViewById(R.id.container));
        ((TextView) findViewById(R.id.version)).setText(getString(R.string.about_version, Utils.getVersion(this)));
    }
}
