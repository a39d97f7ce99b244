package com.example.user.alatiffy;

import com.example.user.alatiffy.bean.GetUrlBE;
import com.example.user.alatiffy.bean.SendingSubscriptionDetailBean;
import com.example.user.alatiffy.web_services.GetUrlBL;

/**
 * Online payment of a subscription: as AlacarteWebView, with the subscription from the "obj"
 * extra.
 */
public class AlatiffyWebView extends AlacarteWebView {

    @Override
    protected String paymentUrl() {
        // Runs on the worker thread. The "obj" extra must hold a SendingSubscriptionDetailBean, or
        // the cast throws.
        return new GetUrlBL().getUrl((SendingSubscriptionDetailBean) getIntent().getSerializableExtra("obj"), new GetUrlBE());
    }
}
