/*
 * Connects to Google Play Billing and drives in-app purchases for the script side. initSetup must
 * run first: it builds the BillingClient, sets status to READY when the connection succeeds, and
 * optionally fetches prices for a comma-separated id list. buy finds or fetches the SkuDetails,
 * caching fetched ones in itemList, then _actualBuy either re-reports owned unconsumed purchases
 * or launches the purchase flow. Results arrive in purchasesUpdatedListener and reach script as
 * success, cancel or fail calls; script later passes the purchase token to cost to consume it.
 */
package Selrevia;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;

public class GoogleFeeMgr {
    /**
     * Holds googleFeeMgrStatus.READY or NOT_READY; before initSetup it is 0, which is neither, so
     * buy fails with STATUS_NOT_READY.
     */
    public static int status;
    /**
     * Created in initSetup; cost, buy and _actualBuy use it directly.
     */
    private static BillingClient billingClient = null;
    /**
     * Filled only by buy's lookup path; initSetup's price query does not add to it. Lookups here
     * supply the type string reported to script.
     */
    private static List<SkuDetails> itemList = null;

    /**
     * Before buying, owned INAPP purchases are queried; if any exist, each PURCHASED one is
     * reported through _success and skuDetail is not bought in this call, so an unconsumed earlier
     * purchase is delivered again until script consumes it with cost.
     */
    private static void _actualBuy(SkuDetails skuDetail) {
        // 先查询是否有已购买但未消耗的商品
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                int responseCode = billingResult.getResponseCode();
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    // The flow is launched only when the owned list is empty, so an owned purchase
                    // of any product takes the reporting branch.
                    if (list.size() != 0) {
                        for (Purchase purchase : list) {
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                // 找出已经购买但是没有消耗的部分

                                // 获取产品ID
                                List<String> skus = purchase.getSkus();
                                // Only the first product id of the purchase is used for the type
                                // lookup.
                                String skuId = skus.get(0);
                                // Stays null when the product is not in itemList; String.format
                                // then writes it as 'null' in the script call.
                                String type = null;
                                for(SkuDetails skuDetails : itemList) {
                                    if(skuDetails.getSku().equals(skuId)) {
                                        type = skuDetails.getType();
                                        break;
                                    }
                                }

                                // 取出正确回调并处理
                                _success(purchase.getPurchaseToken(), type);
                            }
                        }
                    } else {
                        // 启动购买事件
                        Activity activity = Cocos2dxHelper.getActivity();
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetail).build();
                        // The result only says whether the purchase screen opened; the purchase
                        // outcome comes later through purchasesUpdatedListener.
                        BillingResult buyResponse = billingClient.launchBillingFlow(activity, flowParams);
                        responseCode = buyResponse.getResponseCode();

                        // OK means the screen opened, so nothing is reported yet.
                        if (responseCode == BillingClient.BillingResponseCode.OK) return;
                        _fail(responseCode, "google error");
                    }
                } else {
                    _fail(responseCode, "fail to query purchase response");
                }
            }
        });
    }

    private static void _cancel() {
        CallJSMgr.callJS("onGoogleFeeMgrCancel()");
    }

    private static void _fail(int code, String message) {
        // Both values go into the script text, the message inside single quotes; for example code
        // -1 with "status not ready" becomes onGoogleFeeMgrFail(-1, 'status not ready').
        CallJSMgr.callJS(String.format("onGoogleFeeMgrFail(%d, '%s')", code, message));
    }

    /**
     * Restarts the connection with a listener whose disconnect handler calls this method again;
     * unlike initSetup it sends no price query, and it does nothing before initSetup has created
     * the client.
     */
    private static void _reconnect() {
        if (billingClient == null) return;

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int code = billingResult.getResponseCode();
                if(code == BillingClient.BillingResponseCode.OK) {
                    // Any other code leaves status NOT_READY, so buy keeps failing until a later
                    // connection succeeds.
                    status = googleFeeMgrStatus.READY;
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                status = googleFeeMgrStatus.NOT_READY;
                _reconnect();
            }
        });
    }

    private static void _success(String purchaseToken, String type) {
        // Token and type are each wrapped in single quotes in the script call.
        CallJSMgr.callJS(String.format("onGoogleFeeMgrSuccess('%s', '%s')", purchaseToken, type));
    }

    /**
     * The type argument matters only when skuId is not cached: TYPE_SUBSCRIPTION queries it as
     * SUBS, any other value as INAPP; for example buy("gem", 0) with an empty cache queries "gem"
     * as INAPP.
     */
    public static void buy(String skuId, int type) {
        if(status != googleFeeMgrStatus.READY) {
            // 不可读取，回调失败
            _fail(googleFeeCode.STATUS_NOT_READY, "status not ready");
            return;
        }

        SkuDetails details = null;
        if(itemList != null) {
            for(SkuDetails item : itemList) {
                if(item.getSku().equals(skuId)) {
                    details = item;
                    break;
                }
            }
        }

        if(details != null) {
            _actualBuy(details);
        } else {
            // 商品对象没有在缓存中，则使用skuId来查询
            List<String> skuList = new ArrayList<>();
            skuList.add(skuId);

            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            String googleType = (type == googleFeeCode.TYPE_SUBSCRIPTION) ?
                    BillingClient.SkuType.SUBS : BillingClient.SkuType.INAPP;
            params.setSkusList(skuList).setType(googleType);

            billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                    if(list != null) {
                        SkuDetails skuDetails = null;
                        // Only one id was queried, so only the first result is used.
                        if(list.size() > 0) skuDetails = list.get(0);
                        if(skuDetails == null) {
                            // 该商品在google端未被收录
                            _fail(googleFeeCode.FAIL_TO_SEARCH_DETAILS, "fail to search details");
                            return;
                        }

                        // 临时缓存该商品详情
                        if(itemList == null) itemList = new ArrayList<>();
                        itemList.add(skuDetails);
                        _actualBuy(skuDetails);
                    } else {
                        // 该商品在google端未被收录
                        _fail(googleFeeCode.FAIL_TO_SEARCH_DETAILS, "fail to search details");
                    }
                }
            });
        }
    }

    /**
     * Consuming removes the purchase from later queryPurchasesAsync results so _actualBuy stops
     * re-reporting it and the product can be bought again; a failure is only logged and script is
     * not told.
     */
    public static void cost(String purchaseToken) {
        ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
        ConsumeResponseListener costListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String token) {
                int code = billingResult.getResponseCode();
                if (code != BillingClient.BillingResponseCode.OK) {
                    Log.d("GoogleFeeMgr", "fail to consume");
                }
            }
        };

        billingClient.consumeAsync(params, costListener);
    }

    /**
     * Resets status to NOT_READY and builds a new client; skus is a comma-separated list, for
     * example "a,b" queries a and b as INAPP once the connection is ready.
     */
    public static void initSetup(final String skus) {
        status = googleFeeMgrStatus.NOT_READY;
        billingClient = BillingClient.newBuilder(Cocos2dxHelper.getActivity())
                .setListener(purchasesUpdatedListener).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int code = billingResult.getResponseCode();
                if (code == BillingClient.BillingResponseCode.OK) {
                    status = googleFeeMgrStatus.READY;

                    if(skus != null) {
                        // The split does not trim, so "a, b" queries " b" with its leading space.
                        String[] skuIds = skus.split(",");
                        if (skuIds.length > 0) {
                            final List<FeeProductInfo> infos = new ArrayList<>();
                            List<String> skuList = new ArrayList<>();
                            skuList.addAll(Arrays.asList(skuIds));

                            final SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                            params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

                            billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                                    // A null or empty result sends nothing to script.
                                    if(list != null && list.size() > 0) {
                                        for(int i = 0; i < list.size(); i++) {
                                            SkuDetails d = list.get(i);
                                            FeeProductInfo info = new FeeProductInfo();
                                            info.productId = d.getSku();
                                            info.price = d.getPrice();
                                            infos.add(info);
                                        }
                                        // Script receives a JSON array of objects with price and
                                        // productId fields, inside single quotes.
                                        CallJSMgr.callJS(String.format("onGoogleFeeMgrGetInfoSuccess('%s')", JSON.toJSONString(infos)));
                                    }
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // 未链接会无法及收到回调等后续功能
                status = googleFeeMgrStatus.NOT_READY;
                // Reconnecting keeps purchase updates arriving after the service drops.
                _reconnect();
            }
        });
    }

    /**
     * Receives the outcome of each launched purchase flow: OK with a list reports each PURCHASED
     * item through _success, USER_CANCELED calls _cancel, and any other case, including OK with a
     * null list, calls _fail with the code.
     */
    private static final PurchasesUpdatedListener
            purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

            int code = billingResult.getResponseCode();
            if(code == BillingClient.BillingResponseCode.OK && list != null) {
                for (Purchase purchase : list) {
                    // Purchases in any other state, such as pending ones, are not reported here.
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        List<String> skuList = purchase.getSkus();
                        String sku = skuList.get(0);
                        String type = null;
                        for(SkuDetails details : itemList) {
                            if(details.getSku().equals(sku)) {
                                type = details.getType();
                                break;
                            }
                        }

                        _success(purchase.getPurchaseToken(), type);
                    }
                }
            } else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                _cancel();
            } else {
                _fail(billingResult.getResponseCode(), "google error");
            }
        }
    };
}
