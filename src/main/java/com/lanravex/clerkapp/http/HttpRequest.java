/*
 * Process-wide singleton that wraps ApiService. The private constructor obtains the Retrofit
 * service once from RetrofitConfig. Each public method passes its arguments unchanged to the
 * matching ApiService method and returns that Observable without subscribing, so no request is
 * made until the caller subscribes. getInstance creates the instance lazily with double-checked
 * locking, and reSet discards it so the next getInstance builds a new service.
 */
package com.lanravex.clerkapp.http;

import com.lanravex.clerkapp.entity.BackPro;
import com.lanravex.clerkapp.entity.BusinessSum;
import com.lanravex.clerkapp.entity.DeskTables;
import com.lanravex.clerkapp.entity.Dishes;
import com.lanravex.clerkapp.entity.HisOrders;
import com.lanravex.clerkapp.entity.LoginResult;
import com.lanravex.clerkapp.entity.OrderDetails;
import com.lanravex.clerkapp.entity.OrderSuccess;
import com.lanravex.clerkapp.entity.PackPro;
import com.lanravex.clerkapp.entity.PayInfo;
import com.lanravex.clerkapp.entity.Response;
import com.lanravex.clerkapp.entity.ShopDetails;
import com.lanravex.clerkapp.entity.ShopList;

import java.util.Map;

import rx.Observable;

/**
 * 包含所有接口处理的HTTP请求
 */
public class HttpRequest {

    /**
     * Null before the first getInstance call and again after reSet.
     */
    private static HttpRequest mHttpRequest;
    /**
     * Set once in the constructor, so a given instance keeps the same service for its whole life;
     * only reSet followed by getInstance yields a different one.
     */
    private final ApiService mApiService;

    private HttpRequest() {
        // If this throws, the exception propagates out of getInstance and mHttpRequest stays null,
        // so the next call tries again.
        mApiService = new RetrofitConfig().getApiService();
    }

    public static HttpRequest getInstance() {
        // The outer check skips locking once the instance exists. The inner check under the lock
        // stops two threads that both saw null from each creating an instance.
        if (mHttpRequest == null) {
            synchronized (HttpRequest.class) {
                if (mHttpRequest == null) {
                    mHttpRequest = new HttpRequest();
                }
            }
        }
        return mHttpRequest;
    }

    /**
     * 重置网络管理类单例
     */
    public static void reSet() {
        // Only clears the static reference. Callers that already hold the old instance keep using
        // its service, and Observables already created are unaffected.
        mHttpRequest = null;
    }

    /**
     * 登陆
     *
     * @param mobile
     * @param pwd
     * @return
     */
    public Observable<LoginResult> login(String mobile, String pwd) {
        return mApiService.login(mobile,pwd);
    }
    /**
     * 退出登录
     *
     * @return
     */
    public Observable<Response> loginOut() {
        return mApiService.loginOut();
    }
    /**
     * 获得商户列表信息
     *
     * @return
     */
    public Observable<ShopList> getShopInfos() {
        return mApiService.getShopInfos();
    }
    /**
     * 获得门店详细信息
     * @return
     */
    public Observable<ShopDetails> getShopDetails(String shop_id) {
        return mApiService.getShopDetails(shop_id);
    }
    //商品列表
    public Observable<Dishes> getProducs(String shop_id){
        return mApiService.getProducs(shop_id);
    }
    /**
     * 订单详细
     * @return
     */
    public Observable<OrderDetails> getOrderDetail(String order_id) {
        return mApiService.getOrderDetail(order_id);
    }
    /**
     * 订单列表(不分页)
     * @return
     */
    public Observable<HisOrders> getHisOrders(String shop_id,String user_id) {
        // Sends no status parameter at all, unlike the overload below, which always includes one.
        return mApiService.getHisOrders(shop_id, user_id);
    }
    /**
     * 订单列表(分页)
     * @return
     */
    public Observable<HisOrders> getHisOrders(String shop_id,String user_id,int status) {
        return mApiService.getHisOrders(shop_id, user_id,status);
    }
    /**
     * 退单
     * @return
     */
    public Observable<Response> chargeBack(String order_id, String user_id,String memo,String back_amount) {
        return mApiService.chargeBack(order_id, user_id,memo,back_amount);
    }
    /**
     * 下单/预结单
     * @return
     */
    public Observable<OrderSuccess> order(Map<String, Object> orderInfo) {
        // orderInfo is forwarded unchanged, so its keys must already be the server's form field
        // names, with no null keys or values.
        return mApiService.order(orderInfo);
    }
    /**
     * 保存支付方式
     * @return
     */
    public Observable<Response> savePay(String shop_id, String user_id,String pay_name) {
        return mApiService.savePay(shop_id, user_id,pay_name);
    }
    /**
     * 获取支付方式
     * @return
     */
    public Observable<PayInfo> getPayInfos(String shop_id) {
        return mApiService.getPayInfos(shop_id);
    }
    /**
     * 删除支付方式
     * @return
     */
    public Observable<Response> deletePay(String pay_type_id,String user_id) {
        return mApiService.deletePay(pay_type_id,user_id);
    }

    /**
     * 获得餐桌列表
     * @return
     */
    public Observable<DeskTables> getTables(String shop_id) {
        return mApiService.getTables(shop_id);
    }

    /**
     * 已点商品退菜
     * @return
     */
    public Observable<BackPro> retreatFood(String order_id,String detail_ids,String memo,String back_amount) {
        // detail_ids, memo and back_amount pass through as plain strings, so any formatting of
        // amounts or id lists happens in the caller.
        return mApiService.retreatFood(order_id,detail_ids,memo,back_amount);
    }

    /**
     * 预结单外卖
     * @return
     */
    public Observable<PackPro> getProductOfTakeAway(String shop_id,String product_ids) {
        return mApiService.getProductOfTakeAway(shop_id, product_ids);
    }

    /**
     * 获取短信验证码
     * @return
     */
    public Observable<Response> getNoteCheckCode(String shop_id) {
        return mApiService.getNoteCheckCode(shop_id);
    }
    /**
     * 获取语音验证码
     * @return
     */
    public Observable<Response> getVoiceCheckCode(String shop_id) {
        return mApiService.getVoiceCheckCode(shop_id);
    }
    /**
     * 修改密码
     * @return
     */
    public Observable<Response> resetPwd(String new_pwd,String check_code) {
        // Forwards only the new password and check code; no shop or user id is sent by this call.
        return mApiService.resetPwd(new_pwd, check_code);
    }
    /**
     * 查询订单状态
     * @return
     */
    public Observable<Response> checkOrderStatus(String order_id) {
        return mApiService.checkOrderStatus(order_id);
    }
    /**
     * 营业数据
     * @return
     */
    public Observable<BusinessSum> getReportForm(String shop_id) {
        return mApiService.getReportForm(shop_id);
    }
}
