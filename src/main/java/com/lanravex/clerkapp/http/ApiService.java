/*
 * Declares the server endpoints as a Retrofit interface. Each method is bound to a relative path
 * constant. GET methods send their arguments as query parameters, and @FormUrlEncoded POST methods
 * send them as form fields. Every method returns an RxJava 1 Observable parsed into an entity
 * type. Retrofit's RxJava adapter makes these Observables cold, so a request is sent only when one
 * is subscribed, and again on each new subscription.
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

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 接口抽象类
 */
public interface ApiService {
    /**
     * Paths have no leading slash, so Retrofit resolves them against the base URL of the instance
     * that created this service. The annotations below reference these constants, so each path is
     * defined in one place. LOGIN posts mobile and pwd as form fields.
     */
    String LOGIN="login/login";
    String LOGINOUT="login/loginOut";
    String GETSHOPLIST="shop/getShopInfos";
    String GETSHOPINFO="shop/getInfo";
    String GETPRODUCTS="product/getProducs";
    /**
     * product_ids goes out as a single query string, so several ids must already be joined into
     * one value by the caller.
     */
    String GETPROTAKEAWAY="product/getProductOfTakeAway";
    String GETORDERDETAIL="order/getOrderDetail";
    /**
     * GETHISORDERS serves two overloads. One sends only shop_id and user_id; the other also always
     * sends an int status parameter.
     */
    String GETHISORDERS="order/getOrders";
    /**
     * CHARGEBACK and RETREATFOOD both post memo and back_amount as strings. RETREATFOOD also takes
     * detail_ids as one string rather than a list.
     */
    String CHARGEBACK="order/chargeback";
    String ORDER="order/order";
    /**
     * SAVEPAY creates a payment type by shop_id, user_id and pay_name. DELETEPAY removes one by
     * pay_type_id and sends user_id alongside it.
     */
    String SAVEPAY="paytype/save";
    String GETPAYINFOS="paytype/getInfos";
    String DELETEPAY="paytype/delete";
    String GETTABLES="table/getTables";
    String RETREATFOOD="order/retreatFood";
    /**
     * Both check-code requests are GETs keyed only by shop_id.
     */
    String GETNOTECHECKCODE="login/getNoteCheckCode";
    String GETVOICECHECKCODE="login/getVoiceCheckCode";
    /**
     * RESETPWD posts only new_pwd and check_code as form fields.
     */
    String RESETPWD="login/resetPwd";
    String CHECKORDERSTATUS="order/checkOrderStatus";
    String GETREPORTFORM="order/getReportForm";

    //登陆
    @FormUrlEncoded
    @POST(LOGIN)
    public Observable<LoginResult> login(@Field("mobile") String mobile, @Field("pwd") String pwd);
    //退出
    @GET(LOGINOUT)
    public Observable<Response> loginOut();
    //获得商户列表信息
    @GET(GETSHOPLIST)
    public Observable<ShopList> getShopInfos();
    //获得门店详细信息
    @GET(GETSHOPINFO)
    public Observable<ShopDetails> getShopDetails(@Query("shop_id") String shop_id);
    //商品列表
    @GET(GETPRODUCTS)
    public Observable<Dishes> getProducs(@Query("shop_id") String shop_id);
    //获取预结方式外卖信息
    @GET(GETPROTAKEAWAY)
    public Observable<PackPro> getProductOfTakeAway(@Query("shop_id") String shop_id,@Query("product_ids") String product_ids);
    //订单详细
    @GET(GETORDERDETAIL)
    public Observable<OrderDetails> getOrderDetail(@Query("order_id") String order_id);
    //订单列表(不分页)
    @GET(GETHISORDERS)
    public Observable<HisOrders> getHisOrders(@Query("shop_id") String shop_id,@Query("user_id") String user_id);
    //订单列表(分页)
    @GET(GETHISORDERS)
    public Observable<HisOrders> getHisOrders(@Query("shop_id") String shop_id, @Query("user_id") String user_id, @Query("status") int status);
    //退单
    @FormUrlEncoded
    @POST(CHARGEBACK)
    public Observable<Response> chargeBack(@Field("order_id") String order_id, @Field("user_id") String user_id,@Field("memo") String memo,@Field("back_amount") String back_amount);
    //下单/预结单
    @FormUrlEncoded
    @POST(ORDER)
    public Observable<OrderSuccess> order(@FieldMap Map<String, Object> orderInfo);
    //保存支付方式
    @FormUrlEncoded
    @POST(SAVEPAY)
    public Observable<Response> savePay(@Field("shop_id") String shop_id, @Field("user_id") String user_id,@Field("pay_name") String pay_name);
    //获取支付方式
    @GET(GETPAYINFOS)
    public Observable<PayInfo> getPayInfos(@Query("shop_id") String shop_id);
    //删除支付方式
    @FormUrlEncoded
    @POST(DELETEPAY)
    public Observable<Response> deletePay(@Field("pay_type_id") String pay_type_id,@Field("user_id") String user_id);
    //获得餐桌列表
    @GET(GETTABLES)
    public Observable<DeskTables> getTables(@Query("shop_id") String shop_id);
    //已点商品退菜
    @FormUrlEncoded
    @POST(RETREATFOOD)
    public Observable<BackPro> retreatFood(@Field("order_id") String order_id, @Field("detail_ids") String detail_ids,@Field("memo") String memo,@Field("back_amount") String back_amount);
    //获取短信验证码
    @GET(GETNOTECHECKCODE)
    public Observable<Response> getNoteCheckCode(@Query("shop_id") String shop_id);
    //获取语音验证码
    @GET(GETVOICECHECKCODE)
    public Observable<Response> getVoiceCheckCode(@Query("shop_id") String shop_id);
    //修改密码
    @FormUrlEncoded
    @POST(RESETPWD)
    public Observable<Response> resetPwd(@Field("new_pwd") String new_pwd, @Field("check_code") String check_code);
    //查询订单状态
    @GET(CHECKORDERSTATUS)
    public Observable<Response> checkOrderStatus(@Query("order_id") String order_id);
    //营业数据
    @GET(GETREPORTFORM)
    public Observable<BusinessSum> getReportForm(@Query("shop_id") String shop_id);
}
