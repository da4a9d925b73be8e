package io.refiner.ui;

import android.content.Intent;
import android.net.Uri;

import com.valsafen.android.internal.ir0.m0;

import io.refiner.Refiner;

import kotlin.Unit;

public final class RefinerActionHandler extends m0 implements com.valsafen.android.internal.hr0.l {
    public final RefinerSurveyFragment fragment;

    public RefinerActionHandler(RefinerSurveyFragment refinerSurveyFragment) {
        super(1);
        this.fragment = refinerSurveyFragment;
    }

    // Index 0 of the request holds the action name, index 1 the form uuid, later indices its payloads.
    @Override
    public final Object invoke(Object o) {
        com.valsafen.android.internal.yv0.c requestInfo = (com.valsafen.android.internal.yv0.c) o;
        // The uuid is read before the action and passed to every branch. A null or unknown action
        // does nothing and returns Unit.
        String formUuid = com.valsafen.android.internal.yv0.n.w(requestInfo.get(1)).a();
        String action = com.valsafen.android.internal.yv0.n.m(com.valsafen.android.internal.yv0.n.w(requestInfo.get(0)));
        if (action != null) {
            switch (action) {
                // The host's show callback fires before the view model records the form as shown.
                case "triggerMarkFormAsShown": {
                    com.valsafen.android.internal.hr0.l<String, Unit> onShowCallback = Refiner.INSTANCE.getOnShowCallback$android_release();
                    if (onShowCallback != null) {
                        onShowCallback.invoke(formUuid);
                    }
                    this.fragment.getViewModel().markFormAsShown(formUuid);
                    break;
                }
                // Partial submits skip the host callbacks entirely and go only to the view model.
                case "triggerPartialSubmitForm": {
                    com.valsafen.android.internal.yv0.z payload = com.valsafen.android.internal.yv0.n.v(requestInfo.get(2));
                    com.valsafen.android.internal.yv0.z partialAnalyticsPayload = com.valsafen.android.internal.yv0.n.v(requestInfo.get(3));
                    this.fragment.getViewModel().partialSubmitForm(payload, partialAnalyticsPayload, formUuid);
                    break;
                }
                // The host sees the completed payload before the view model submits it. The
                // analytics at index 3 go only to the view model.
                case "triggerSubmitForm": {
                    com.valsafen.android.internal.yv0.z payload = com.valsafen.android.internal.yv0.n.v(requestInfo.get(2));
                    com.valsafen.android.internal.yv0.z analyticsFromFormResponse = com.valsafen.android.internal.yv0.n.v(requestInfo.get(3));
                    com.valsafen.android.internal.hr0.p<String, Object, Unit> onCompleteCallback = Refiner.INSTANCE.getOnCompleteCallback$android_release();
                    if (onCompleteCallback != null) {
                        onCompleteCallback.invoke(formUuid, payload);
                    }
                    this.fragment.getViewModel().submitForm(payload, analyticsFromFormResponse, formUuid);
                    break;
                }
                // The host dismiss callback runs first, then the view model's dismissForm. The
                // fragment itself is not dismissed here.
                case "triggerDismissForm": {
                    com.valsafen.android.internal.hr0.l<String, Unit> onDismissCallback = Refiner.INSTANCE.getOnDismissCallback$android_release();
                    if (onDismissCallback != null) {
                        onDismissCallback.invoke(formUuid);
                    }
                    this.fragment.getViewModel().dismissForm(formUuid);
                    break;
                }
                // Expects five entries. The payload at index 2 supplies only the url, and indices
                // 3 and 4 go to partialSubmitForm.
                case "triggerPartialSubmitFormAndRedirect": {
                    com.valsafen.android.internal.yv0.z redirectPayload = com.valsafen.android.internal.yv0.n.v(requestInfo.get(2));
                    com.valsafen.android.internal.yv0.z partialAnalyticsPayload = com.valsafen.android.internal.yv0.n.v(requestInfo.get(3));
                    com.valsafen.android.internal.yv0.z analyticsFromFormResponse = com.valsafen.android.internal.yv0.n.v(requestInfo.get(4));
                    this.fragment.getViewModel().partialSubmitForm(partialAnalyticsPayload, analyticsFromFormResponse, formUuid);
                    com.valsafen.android.internal.yv0.l urlElement = (com.valsafen.android.internal.yv0.l) redirectPayload.get("url");
                    com.valsafen.android.internal.yv0.c0 urlPrimitive;
                    String str;
                    if (urlElement != null && (urlPrimitive = com.valsafen.android.internal.yv0.n.w(urlElement)) != null) {
                        str = urlPrimitive.a();
                    } else {
                        str = null;
                    }
                    // Clearing the component and selector leaves the intent to be resolved by the
                    // VIEW action and BROWSABLE category alone.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    this.fragment.startActivity(intent);
                    break;
                }
                default:
                    break;
            }
        }
        return Unit.INSTANCE;
    }
}
