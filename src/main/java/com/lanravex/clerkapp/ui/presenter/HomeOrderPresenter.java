package com.lanravex.clerkapp.ui.presenter;

import com.lanravex.clerkapp.base.RxPresenter;
import com.lanravex.clerkapp.entity.Dishes;
import com.lanravex.clerkapp.exception.ApiHttpException;
import com.lanravex.clerkapp.http.HttpRequest;
import com.lanravex.clerkapp.other.HttpSubscriber;
import com.lanravex.clerkapp.ui.contract.HomeOrderContract;
import com.lanravex.clerkapp.util.RxUtil;
import com.lanravex.clerkapp.util.ToastUtil;

/**
 * Presenter for the dish list on the home ordering screen.
 */
public class HomeOrderPresenter extends RxPresenter<HomeOrderContract.IHomeOrderView> implements HomeOrderContract.IHomeOrderPresenter {

    public HomeOrderPresenter(HomeOrderContract.IHomeOrderView view) {
        super(view);
    }

    @Override
    public void loadDataFromServer() {

    }

    @Override
    public void getProduces(String shop_id) {
        // showView(3) is called both before the request and on success; on error nothing changes
        // the view, only a toast is shown.
        view.showView(3);
           HttpSubscriber<Dishes> httpSubscriber=new HttpSubscriber<Dishes>() {
               @Override
               protected void onError(ApiHttpException exception) {
                   // Errors never reach the view here, only a short toast with the message.
                   ToastUtil.toastS(exception.getMessage());
               }

               @Override
               public void onNext(Dishes dishes) {
                   // 5555: login expired
                   if (dishes.ret_code == 5555) {
                       onError(new ApiHttpException("登录过期，请重新登录！", dishes.ret_code));
                   } else if (dishes.ret_code != 0) {
                       onError(new ApiHttpException(dishes.ret_msg, dishes.ret_code));
                   } else {
                       view.showView(3);
                       view.getProducesSuccess(dishes);
                   }
               }
           };
        HttpRequest.getInstance().getProducs(shop_id)
                .compose(RxUtil.<Dishes>rxSchedulerHelper(200L))
                .subscribe(httpSubscriber);

        addSubscribe(httpSubscriber);
    }
}
