/*
 * Shows three subscription offers, each with a description and a price button, and reports
 * purchase clicks. The constructor inflates the layout, binds the children and shows either an
 * error panel when offline or a spinner. When the inventory model reports it has initialized,
 * onInventoryInitializes pairs each pack purchase from the user profile with its store SKU
 * details, and populateButtons fills the three slots and reveals them. A click sends an analytics
 * event under the category from setCategory and then forwards the purchase's inapp_id to the
 * OnBuyListener, so setCategory must be called before any button is pressed.
 */
package com.dorbevex.client.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.obrovex.vpn.api.model.PurchaseInfo;
import com.dorbevex.client.R;
import com.dorbevex.client.DorbevexApplication;
import com.dorbevex.client.adapter.model.PurchaseSkuInfo;
import com.dorbevex.client.helpers.Utils;
import com.dorbevex.client.listeners.OnBuyListener;
import com.dorbevex.client.model.InventoryModel;
import com.dorbevex.client.util.Inventory;
import com.dorbevex.client.util.SkuDetails;

import java.util.ArrayList;
import java.util.List;

public class WelcomePurchaseButtonsView extends FrameLayout implements InventoryModel.Observer {
    private PurchaseInfo.PurchaseList purchases;
    /**
     * Read at click time, so calling onlyBestDial after the buttons are filled still changes the
     * first button's tracking label.
     */
    boolean bestDialOnly = false;
    /**
     * May be null; a click then only sends the analytics event.
     */
    OnBuyListener buyListener;

    /**
     * Analytics category for click events; trackButtonClick throws while it is null or empty.
     */
    private String category;

    @InjectView(R.id.purchases_container) RelativeLayout purchaseContainer;
    @InjectView(R.id.error_view) TextView errorView;
    @InjectView(R.id.progress_bar) ProgressBarCircularIndeterminate progressBar;
    @InjectView(R.id.text_view_description_1) TextView textViewDescription1;
    @InjectView(R.id.text_view_description_2) TextView textViewDescription2;
    @InjectView(R.id.text_view_description_3) TextView textViewDescription3;
    @InjectView(R.id.button_description_1) Button buttonDescription1;
    @InjectView(R.id.button_description_2) Button buttonDescription2;
    @InjectView(R.id.button_description_3) Button buttonDescription3;
    @InjectView(R.id.text_view_feature_1) TextView textViewFeature1;
    @InjectView(R.id.linear_1) LinearLayout linear1;
    @InjectView(R.id.linear_2) LinearLayout linear2;

    public WelcomePurchaseButtonsView(Context context) {
        this(context, null);
    }

    public WelcomePurchaseButtonsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WelcomePurchaseButtonsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.welcome_main_subscription_product_buttons_group, this, true);

        ButterKnife.inject(this);

        // The error panel is chosen only here; a later inventory callback switches to loading and,
        // with enough offers, to the purchase panel.
        if (!Utils.isOnline(context)) {
            showErrorState();
        } else {
            showLoadingState();
        }
    }

    @Override
    public void onInventoryInitializes(Inventory inventory) {
        // Shows the spinner first; if fewer than three offers are built, populateButtons leaves it
        // showing.
        showLoadingState();
        purchases = DorbevexApplication.api().dataManager().getProfile().getPurchases();

        List<PurchaseSkuInfo> skuInfos = buildSkuInfos(purchases, inventory);

        populateButtons(skuInfos);
    }

    private void showPurchaseState() {
        purchaseContainer.setVisibility(VISIBLE);
        progressBar.setVisibility(INVISIBLE);
        errorView.setVisibility(INVISIBLE);
    }

    private void showErrorState() {
        purchaseContainer.setVisibility(INVISIBLE);
        progressBar.setVisibility(INVISIBLE);
        errorView.setVisibility(VISIBLE);
    }

    private void showLoadingState() {
        purchaseContainer.setVisibility(INVISIBLE);
        progressBar.setVisibility(VISIBLE);
        errorView.setVisibility(INVISIBLE);
    }

    private void populateButtons(List<PurchaseSkuInfo> skuInfos) {
        // Fewer than three entries leave the buttons unfilled and the view in its current state,
        // and entries past the third are ignored. The list order decides which offer lands in
        // which slot.
        if (skuInfos.size() >= 3) {
            final PurchaseSkuInfo firstInfo = skuInfos.get(0);
            textViewDescription1.setText(Html.fromHtml(firstInfo.getDescription()));
            buttonDescription1.setText(Html.fromHtml(firstInfo.getPrice()));
            buttonDescription1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first button's label depends on whether only this offer is displayed.
                    if (bestDialOnly) {
                        trackButtonClick("buy_bnt_best_dial_last_screen");
                    } else {
                        trackButtonClick("buy_bnt_best_dial");
                    }
                    // trackButtonClick runs first, so an empty category throws before onBuy is
                    // reached.
                    if (buyListener != null) {
                        buyListener.onBuy(firstInfo.purchaseInfo.inapp_id);
                    }
                }
            });
            textViewFeature1.setText(firstInfo.getFeaturedText());

            final PurchaseSkuInfo secondInfo = skuInfos.get(1);
            textViewDescription2.setText(Html.fromHtml(secondInfo.getDescription()));
            buttonDescription2.setText(Html.fromHtml(secondInfo.getPrice()));
            buttonDescription2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    trackButtonClick("buy_bnt_best_year");
                    if (buyListener != null) {
                        buyListener.onBuy(secondInfo.purchaseInfo.inapp_id);
                    }
                }
            });

            final PurchaseSkuInfo thirdInfo = skuInfos.get(2);
            textViewDescription3.setText(Html.fromHtml(thirdInfo.getDescription()));
            buttonDescription3.setText(Html.fromHtml(thirdInfo.getPrice()));
            buttonDescription3.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    trackButtonClick("buy_bnt_best_month");
                    if (buyListener != null) {
                        buyListener.onBuy(thirdInfo.purchaseInfo.inapp_id);
                    }
                }
            });

            // Reached only after all three slots have their text and listeners.
            showPurchaseState();
        }
    }

    private List<PurchaseSkuInfo> buildSkuInfos(PurchaseInfo.PurchaseList purchases, Inventory inventory) {
        List<PurchaseSkuInfo> result = new ArrayList<>();

        // One PurchaseSkuInfo per pack purchase, in the order the profile returns them, with the
        // SKU details looked up by inapp_id in the store inventory.
        List<PurchaseInfo> list = purchases.getPackPurchases();

        for (PurchaseInfo purchaseInfo : list) {
            SkuDetails details = inventory.getSkuDetails(purchaseInfo.inapp_id);
            result.add(new PurchaseSkuInfo(purchaseInfo, details));
        }

        return result;
    }

    public void onlyBestDial(boolean flag) {
        // GONE also removes the second and third options from the layout, leaving only the first.
        int visibility = VISIBLE;

        if (flag) visibility = GONE;

        bestDialOnly = flag;

        // The first description and button are not touched here, so the first offer stays visible
        // whichever flag is passed.
        linear1.setVisibility(visibility);
        linear2.setVisibility(visibility);
        textViewDescription2.setVisibility(visibility);
        textViewDescription3.setVisibility(visibility);
        buttonDescription2.setVisibility(visibility);
        buttonDescription3.setVisibility(visibility);
    }

    public void setOnBuyListener(OnBuyListener listener) {
        buyListener = listener;
    }

    protected void sendEvent(String category, String action, String label) {
        // Fetches the shared tracker on every call and sends one event hit built from the three
        // strings.
        Tracker tracker = DorbevexApplication.getTracker();
        // Build and send an Event.
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());
    }

    private void trackButtonClick(String labelOfClick) {
        if (TextUtils.isEmpty(category)) {
            throw new IllegalStateException("ga_category not must be empty");
        }
        // Every click uses the action btn_click; only the label varies per button.
        sendEvent(category,
                "btn_click",
                labelOfClick);
    }


    public void setCategory(String category) {
        this.category = category;
    }
}
