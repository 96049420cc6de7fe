/*
 * Wraps the Google Play Billing client to connect, query one subscription, launch its purchase
 * flow and acknowledge finished purchases. initBillingClient must run first, because every other
 * method uses the billingClient it builds. After that, connectToPlayBillingService keeps the
 * connection alive, and getSkuList starts an asynchronous query whose callback calls
 * launchBillingFlow. Purchase results come back through onPurchasesUpdateds, which hands each
 * purchase to handlePurchase to acknowledge it. On success it logs a Branch trial event. The
 * isConnect and isOk flags record the last connection and purchase outcome, and the Activity is
 * held in a static field shared by every instance.
 */
package com.sydalin.video.Pay;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import io.branch.referral.util.BRANCH_STANDARD_EVENT;
import io.branch.referral.util.BranchEvent;
import io.branch.referral.util.CurrencyType;

import java.util.ArrayList;
import java.util.List;

public class GooglePayHelper {
    private BillingClient billingClient;
    /**
     * Static, so each new instance overwrites the Activity that every other instance and
     * getInstance use.
     */
    private static Activity getActivity;
    private List<String> skuList = new ArrayList<>();
    private SkuDetails skuDetail;
    /**
     * Lazily created by getInstance; the public constructor can still create further instances.
     */
    public static GooglePayHelper mInstance;
    /**
     * Starts true, so launchBillingFlow goes ahead even before the first setup result arrives;
     * setup failure or cancellation sets it false.
     */
    public boolean isConnect = true;
    /**
     * Set true when an acknowledgment succeeds and false when the user cancels.
     */
    public boolean isOk = false;

    public GooglePayHelper(Activity mContext) {
        // Only stores the Activity; no billing work happens until initBillingClient.
        getActivity = mContext ;
    }

    /**
     * 获取单例
     */
    public static GooglePayHelper getInstance() {
        // Uses whichever Activity was last passed to a constructor, which is null if none has been
        // created yet.
        if (mInstance == null) {
            mInstance = new GooglePayHelper(getActivity);
        }
        return mInstance;
    }

    /**
     * 初始化BillingClient
     */

    public void initBillingClient() {
        // enablePendingPurchases is required by the billing library before build; the listener
        // receives every purchase update from this client.
        billingClient = BillingClient.newBuilder(getActivity)
                .enablePendingPurchases()
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> list) {
                        // Forwards to onPurchasesUpdateds so the callback and the handling logic
                        // stay separate.
                        onPurchasesUpdateds(billingResult,list);
                    }
                })
                .build();
        // Connects immediately, so a query made soon after construction may reach a client that is
        // not ready yet.
        connectToPlayBillingService();
    }


    /**
     * 连接谷歌play 计费服务
     */

    public void connectToPlayBillingService() {
        // Skips a new connection attempt while the client is already ready, so repeated calls do
        // not stack connections.
        if (!billingClient.isReady()) {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    // Any code other than OK, including USER_CANCELED, clears isConnect and blocks
                    // later billing flows.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        isConnect = true;
                        Log.i("qx", "连接成功");
                    } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                        Log.i("qx", "用户取消了" + billingResult.getResponseCode());
                        isConnect = false;
                    } else {
                        Log.i("qx", "连接失败" + billingResult.getResponseCode());
                        isConnect = false;
                    }
                }

                /**
                 * Called when the connection to the Google Play Billing service is lost;
                 * tries to connect again.
                 */
                @Override
                public void onBillingServiceDisconnected() {
                    Log.i("qx", "重新连接");
                    // Reconnects at once with no delay or retry limit, so a lasting outage causes
                    // repeated attempts.
                    connectToPlayBillingService();
                }
            });
        }
    }
    /**
     * 用商品id展示可供购买的商品
     */

    public SkuDetails getSkuList(String skuId) {
        Log.i("qx", "展示可供购买的商品");
        //查找特定的商品ID
        skuList.clear();
        // The shared list is cleared first, so each query asks for exactly the one given id.
        skuList.add(skuId);

        SkuDetailsParams.Builder builder =
                SkuDetailsParams.newBuilder();
        // The query is for the subscription type; an id that is not a subscription returns an
        // empty list.
        builder.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
        // The answer arrives later on a callback. A successful, non-empty answer stores the first
        // SkuDetails and immediately opens the purchase screen on the stored Activity.
        billingClient.querySkuDetailsAsync(builder.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {
                        Log.i("qx", "billingResult.getResponseCode()" + billingResult.getResponseCode() + "skuDetailsList" + skuDetailsList);

                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                && skuDetailsList != null) {
                            Log.i("qx", "skuDetailsList.size()" + skuDetailsList.size());
                            if (skuDetailsList.size() > 0) {
                                // Only the first result is used; with one requested id at most one
                                // is expected.
                                skuDetail = skuDetailsList.get(0);
                                launchBillingFlow(getActivity,skuDetail);
                            }
                        }
                    }
                }
        );
        // Returns the field as it stands now: the result of an earlier answered query, or null if
        // none has answered yet.
        return skuDetail;
    }
    /**
     * 调起谷歌支付
     */

    public void launchBillingFlow(Activity context,SkuDetails skuDetails) {
        // Guarded only by isConnect, which may still be true from initialisation rather than from
        // a finished setup.
        if (isConnect) {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
            // A non-OK code here only means the flow could not open; the purchase outcome arrives
            // later through onPurchasesUpdateds.
            int responseCode = billingClient.launchBillingFlow(context, billingFlowParams).getResponseCode();
            Log.i("qx", "调起谷歌支付");
            if (responseCode != BillingClient.BillingResponseCode.OK) {
                Log.i("qx", "吊起谷歌支付失败" + responseCode);
            }
        }
        else {
            Log.i("qx","当前区域不支持Google付款");
        }
    }
    /**
     * 购买回调
     */
    public void onPurchasesUpdateds(BillingResult billingResult, @Nullable List<Purchase> list) {
        Log.i("qx","购买回调debugMessage"+billingResult.getDebugMessage());
        // A non-empty list is only processed when the code is OK; a non-empty list with any other
        // code is ignored.
        if (list != null && list.size() > 0) {
            //处理购买的商品
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                Log.i("qx", "购买成功开始消耗商品");
                // Each purchase is acknowledged separately, so a batch update handles every item
                // in the list.
                for (Purchase purchase : list) {
                    handlePurchase(purchase);
                }

            }

        } else {
            // With no purchases, only three codes are handled: disconnection reconnects,
            // cancellation clears isOk and an already owned item is logged. All other codes are
            // ignored.
            switch (billingResult.getResponseCode()) {
                case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                    /**
                     * 这个回调为 -1 表示连接断开 可以尝试重新连接
                     */
                    connectToPlayBillingService();
                    break;
                case BillingClient.BillingResponseCode.USER_CANCELED:
                    /**
                     * 这个回调为 用户取消支付 更新最后一次支付状态
                     */
                     isOk = false;
                     Log.i("qx","用户取消了支付");
                    break;
                case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                    Log.i("qx", "未能消耗掉,该物品已经被拥有");
                    break;

            }
        }


    }
    /**
     *  确认购买
     */
    private void handlePurchase(Purchase purchase) {
        Log.i("qx", "handlePurchase===" + purchase.isAcknowledged());
        // Only completed purchases are acknowledged; pending ones are skipped and must come back
        // in a later update.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            //如果交易没有被处理:
            if (!purchase.isAcknowledged()) {
                // The purchase token identifies the transaction to acknowledge; already
                // acknowledged purchases skip this block, so a repeat update does not acknowledge
                // twice.
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                // Play Billing requires this acknowledgment or the purchase is refunded; the
                // result arrives asynchronously.
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                        // purchase is captured from the enclosing method, which works because the
                        // parameter is never reassigned.
                        long time = purchase.getPurchaseTime();
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            // isOk is set true only after Play confirms the acknowledgment, not
                            // when the purchase flow returns.
                            isOk = true ;
                            Log.i("qx","购买时间purchaseTime" + time + "返回码" +billingResult.getResponseCode());

                            /**
                             * 模拟开始试用事件 购买成功
                             **/

                            new BranchEvent(BRANCH_STANDARD_EVENT.START_TRIAL)
                                    // 用于购买产品的内部事务ID
                                    .setTransactionID("icon.free.buy6m")
                                    // 购买产品的货币
                                    .setCurrency(CurrencyType.USD)
                                    // 产品购买的总值
                                    .setRevenue(189.99)
                                    // 自定义属性：购买事件类型
                                    .addCustomDataProperty("Event", "buy_success")
                                    // 自定义属性
                                    .addCustomDataProperty("price", "189.99 USD")
                                    // 注册事件
                                    .logEvent(getActivity);



                        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {

                            // Any result other than OK or USER_CANCELED leaves isOk unchanged and
                            // sends no event.
                            isOk = false ;
                            Log.i("qx","用户取消支付（处理购买交易）");

                        }
                    }
                });
            }

        }
    }


}
