/*
 * Handles the subscription screen's clicks by action code. 0 closes the screen, 1 and 2 open
 * signup and login, and any other code starts a purchase of the monthly subscription. A purchase
 * first needs a stored login token and loaded product details, each failure shown as a toast. It
 * then takes the product from the billing helper's details map and chooses an offer. Next it
 * assembles product and flow parameters and launches the billing flow. Later failures go to
 * logFailure instead of the user.
 */
package app.dictionary.callbacks;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dalmedor.a_common.LoginActivity;
import com.dalmedor.a_common.SignupActivity;
import com.dalmedor.a_common.SubscriptionActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import billing.BillingFlowParams;
import billing.BillingResult;
import billing.ImmutableList;
import billing.PricingPhase;
import billing.ProductDetailsParams;
import billing.ProductDetailsParamsBuilder;
import billing.SubscriptionOfferDetails;
import billing.SubscriptionUpdateParams;

public final class SubscriptionClickListener implements View.OnClickListener {
    public final SubscriptionActivity activity;
    public final int action;

    public SubscriptionClickListener(SubscriptionActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        SubscriptionActivity activity = this.activity;
        switch (this.action) {
            case 0: {
                activity.finish();
                break;
            }
            case 1: {
                activity.startActivity(new Intent(activity, SignupActivity.class));
                break;
            }
            case 2: {
                activity.startActivity(new Intent(activity, LoginActivity.class));
                break;
            }
            default: {
                // A missing TOKEN entry defaults to the empty string, so it is treated the same as
                // being logged out.
                String token = activity.getSharedPreferences("INFO_STORE", 0).getString("TOKEN", "");
                if(token.isEmpty()) {
                    Toast.makeText(activity, "먼저 로그인 해주세요.", Toast.LENGTH_LONG).show();
                } else if(activity.productDetails == null) {
                    Toast.makeText(activity, "상품 정보를 불러오는 중입니다.", Toast.LENGTH_SHORT).show();
                } else {
                    callbacks.BillingHelper billingManager = activity.baseHelper;
                    // A missing map entry is logged, and break leaves the switch, ending the click
                    // with nothing shown to the user.
                    billing.ProductInfo details = (billing.ProductInfo) ((HashMap) billingManager.productDetailsMap).get("com.example.en_ko.pro.monthly");
                    if (details == null) {
                        billingManager.logFailure("startPurchase", "ProductDetails null: com.example.en_ko.pro.monthly");
                        break;
                    }
                    List offers = details.subscriptionOfferDetails;
                    SubscriptionOfferDetails selectedOffer;
                    // Chooses the offer whose last pricing phase is cheapest, with the first offer
                    // as the starting choice. For example, offers whose last phases cost 9,900,000
                    // and 4,900,000 micros select the second. Offers with no phases are skipped.
                    // Ties keep the earlier offer because the comparison is strict.
                    if (offers != null && !offers.isEmpty()) {
                        selectedOffer = (SubscriptionOfferDetails) offers.get(0);
                        // Pick the offer whose last pricing phase is cheapest.
                        long lowestPrice = Long.MAX_VALUE;
                        for (SubscriptionOfferDetails offer : (List<SubscriptionOfferDetails>) offers) {
                            ArrayList phases = offer.pricingPhases.pricingPhaseList;
                            if (phases.isEmpty()) {
                                continue;
                            }
                            long price = ((PricingPhase) phases.get(phases.size() - 1)).priceAmountMicros;
                            if (price < lowestPrice) {
                                selectedOffer = offer;
                                lowestPrice = price;
                            }
                        }
                    } else {
                        selectedOffer = null;
                    }
                    if (selectedOffer == null) {
                        billingManager.logFailure("startPurchase", "No offer for com.example.en_ko.pro.monthly");
                        break;
                    }
                    ProductDetailsParamsBuilder paramsBuilder = new ProductDetailsParamsBuilder(4);
                    paramsBuilder.productDetails = details;
                    // Any one-time offer token set here is always replaced at the next assignment
                    // by the selected offer's token.
                    if (details.getOneTimePurchaseOfferDetails() != null) {
                        String oneTimeOfferToken = details.getOneTimePurchaseOfferDetails().offerToken;
                        if (oneTimeOfferToken != null) {
                            paramsBuilder.offerToken = oneTimeOfferToken;
                        }
                    }
                    String offerToken = selectedOffer.offerToken;
                    // This exception is not caught, so an empty token ends onClick with an
                    // exception rather than a logged failure.
                    if (TextUtils.isEmpty(offerToken)) {
                        throw new IllegalArgumentException("offerToken can not be empty");
                    }
                    paramsBuilder.offerToken = offerToken;
                    if (paramsBuilder.productDetails == null) {
                        throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                    }
                    List paramsList = Collections.singletonList(new ProductDetailsParams(paramsBuilder));
                    ArrayList productParams = new ArrayList<>(paramsList);
                    boolean hasProducts = !productParams.isEmpty();
                    if (!hasProducts) {
                        throw new IllegalArgumentException("Details of the products must be provided.");
                    }
                    for (ProductDetailsParams params : (ArrayList<ProductDetailsParams>) productParams) {
                        if (params == null) {
                            throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                        }
                    }
                    BillingFlowParams flowParams = new BillingFlowParams();
                    // True when the product reports at least one subscription offer through
                    // getSubscriptionOfferDetails.
                    flowParams.firstProductHasOffers = hasProducts && !((ProductDetailsParams) productParams.get(0)).productDetails.getSubscriptionOfferDetails().isEmpty();
                    flowParams.obfuscatedAccountId = null;
                    flowParams.obfuscatedProfileId = null;
                    int hasOldPurchase = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
                    boolean hasExternalTransaction = !TextUtils.isEmpty(null);
                    if (hasOldPurchase != 0 && hasExternalTransaction) {
                        throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                    }
                    // Carries no old purchase token and no external transaction id, with
                    // replacementMode 0.
                    SubscriptionUpdateParams updateParams = new SubscriptionUpdateParams(1);
                    updateParams.oldPurchaseToken = null;
                    updateParams.replacementMode = 0;
                    updateParams.originalExternalTransactionId = null;
                    flowParams.subscriptionUpdateParams = updateParams;
                    flowParams.skuDetailsList = new ArrayList<>();
                    flowParams.isOfferPersonalized = false;
                    flowParams.productDetailsParamsList = ImmutableList.copyOf(productParams);
                    // The billing client is cast to PlayBillingClient before launching. A response
                    // code of 0 means the launch succeeded; any other code is only logged, with
                    // the prefix rc=.
                    BillingResult result = ((billing.PlayBillingClient) billingManager.billingClient).launchBillingFlow(activity, flowParams);
                    if (result.responseCode != 0) {
                        billingManager.logFailure("launchBillingFlow", "rc=" + result.responseCode);
                    }
                }
            }
        }
    }
}
