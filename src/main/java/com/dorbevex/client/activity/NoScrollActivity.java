package com.dorbevex.client.activity;

import android.os.Bundle;
import android.view.MenuItem;

import com.dorbevex.client.R;

/**
 * A toolbar screen whose content fills the container as it is, with no scrolling around it, and
 * whose up arrow closes it.
 */
public class NoScrollActivity extends ToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
