/*
 * Dispatches action messages, each a JSON array, to the survey fragment's view model and to the
 * host callbacks registered on Refiner. The action name chooses a branch, and the form uuid plus
 * the positional JsonObject payloads after it go to markFormAsShown, partialSubmitForm, submitForm
 * or dismissForm. In every branch that has a host callback, that callback runs before the view
 * model call. The redirect action also opens a URL, taken from its first payload, with a browsable
 * VIEW intent.
 */
package io.refiner.ui;

import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import io.refiner.Refiner;

import kotlin.Unit;

public final class RefinerActionHandler extends Lambda implements Function1 {
    public final RefinerSurveyFragment fragment;

    public RefinerActionHandler(RefinerSurveyFragment refinerSurveyFragment) {
        super(1);
        this.fragment = refinerSurveyFragment;
    }

    // Index 0 of the request holds the action name, index 1 the form uuid, later indices its payloads.
    @Override
    public final Object invoke(Object o) {
        JsonArray requestInfo = (JsonArray) o;
        // The uuid is read before the action name. An array with fewer than two elements therefore
        // throws IndexOutOfBoundsException even for unknown actions, and a non-primitive element
        // at index 1 throws IllegalArgumentException.
        String formUuid = JsonElementKt.getJsonPrimitive(requestInfo.get(1)).getContent();
        // A JSON null name gives null and skips the switch, and an unrecognised name falls to
        // default, so both end silently with Unit.
        String action = JsonElementKt.getContentOrNull(JsonElementKt.getJsonPrimitive(requestInfo.get(0)));
        if (action != null) {
            switch (action) {
                case "triggerMarkFormAsShown": {
                    // The host's show callback learns of the form before the view model records it
                    // as shown.
                    Function1<String, Unit> onShowCallback = Refiner.INSTANCE.getOnShowCallback$android_release();
                    if (onShowCallback != null) {
                        onShowCallback.invoke(formUuid);
                    }
                    this.fragment.getViewModel().markFormAsShown(formUuid);
                    break;
                }
                case "triggerPartialSubmitForm": {
                    // Indices 2 and 3 must both be JSON objects; a missing index or an element
                    // that is not an object throws before the view model is called.
                    JsonObject payload = JsonElementKt.getJsonObject(requestInfo.get(2));
                    JsonObject partialAnalyticsPayload = JsonElementKt.getJsonObject(requestInfo.get(3));
                    this.fragment.getViewModel().partialSubmitForm(payload, partialAnalyticsPayload, formUuid);
                    break;
                }
                case "triggerSubmitForm": {
                    JsonObject payload = JsonElementKt.getJsonObject(requestInfo.get(2));
                    JsonObject analyticsFromFormResponse = JsonElementKt.getJsonObject(requestInfo.get(3));
                    // Only the form payload reaches the completion callback, and the analytics
                    // object goes only to submitForm, which runs after the callback.
                    Function2<String, Object, Unit> onCompleteCallback = Refiner.INSTANCE.getOnCompleteCallback$android_release();
                    if (onCompleteCallback != null) {
                        onCompleteCallback.invoke(formUuid, payload);
                    }
                    this.fragment.getViewModel().submitForm(payload, analyticsFromFormResponse, formUuid);
                    break;
                }
                case "triggerDismissForm": {
                    // The host hears of the dismissal first; the view model's dismissForm call
                    // follows whether or not a callback is registered.
                    Function1<String, Unit> onDismissCallback = Refiner.INSTANCE.getOnDismissCallback$android_release();
                    if (onDismissCallback != null) {
                        onDismissCallback.invoke(formUuid);
                    }
                    this.fragment.getViewModel().dismissForm(formUuid);
                    break;
                }
                case "triggerPartialSubmitFormAndRedirect": {
                    JsonObject redirectPayload = JsonElementKt.getJsonObject(requestInfo.get(2));
                    JsonObject partialAnalyticsPayload = JsonElementKt.getJsonObject(requestInfo.get(3));
                    JsonObject analyticsFromFormResponse = JsonElementKt.getJsonObject(requestInfo.get(4));
                    // This branch passes the index 3 and index 4 objects to partialSubmitForm and
                    // uses the index 2 object only for its url, whereas triggerPartialSubmitForm
                    // passes indices 2 and 3.
                    this.fragment.getViewModel().partialSubmitForm(partialAnalyticsPayload, analyticsFromFormResponse, formUuid);
                    JsonElement urlElement = (JsonElement) redirectPayload.get("url");
                    JsonPrimitive urlPrimitive;
                    String str;
                    // A missing "url" key or a JSON null url ends the branch with no redirect,
                    // after the partial submit has already been issued. A url given as an object
                    // or array makes getJsonPrimitive throw instead.
                    if (urlElement != null && (urlPrimitive = JsonElementKt.getJsonPrimitive(urlElement)) != null) {
                        str = JsonElementKt.getContentOrNull(urlPrimitive);
                    } else {
                        str = null;
                    }
                    if (str == null) {
                        break;
                    }
                    // With the component and selector cleared and CATEGORY_BROWSABLE added, the
                    // system resolves the intent only by action, data and category, so only
                    // activities that declare they can be opened from a browser link can receive
                    // it.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    // Fragment.startActivity throws if the fragment is not attached to a host, and
                    // ActivityNotFoundException is thrown when no activity handles the URI.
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
