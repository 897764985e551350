/*
 * One test drives GsonJsonHttpResponseHandler, with true as its first argument, and a
 * BaseHttpResponse that records each callback in a list. Three requests go out one by one, each
 * awaited before the next, so the order of the list is fixed.
 */
package com.talritec.android;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.talritec.android.api.ApiHttpClient;
import com.talritec.android.api.BaseHttpResponse;
import com.talritec.android.api.GsonJsonHttpResponseHandler;
import com.talritec.android.api.remote.UrlAPi;
import com.loopj.android.http.RequestParams;
import com.talritec.android.pojo.Base;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** GsonJsonHttpResponseHandler's UI-parse mode, which hands parsed answers on. */
public class ResponseHandlerTest extends AppTest {

    @Test // A success is parsed and handed on, unreadable JSON is error -1, a refused request only an error.
    public void uiParseModeHandsOnSuccessesOnly() throws Exception {
        List<String> got = new ArrayList<>();
        BaseHttpResponse<Base> response = new BaseHttpResponse<Base>() {
            @Override
            public void onParseOnUIThreadResponse(Base base) {
                got.add("parsed " + base.getErr());
            }

            @Override
            public void onErrorResponse(int code, Throwable error, String raw, Base base) {
                got.add("error " + code);
            }
        };
        Context app = RuntimeEnvironment.getApplication();
        // A normal city-list answer must arrive parsed, with err 0.
        UrlAPi.getCityList(new GsonJsonHttpResponseHandler<>(true, Base.class, response), app);
        waitFor("the city list", () -> got.size() == 1);
        try (HeldServer held = new HeldServer()) {
            UrlAPi.getCityList(new GsonJsonHttpResponseHandler<>(true, Base.class, response), app);
            held.take();
            // The held request is answered with "{", which no JSON parser accepts; it must come
            // back as error -1.
            held.answer("{");
            waitFor("the unreadable answer", () -> got.size() == 2);
        }
        // An unknown path must give only error 404. Waiting for at least three entries lets an
        // extra callback fail the final check.
        ApiHttpClient.get("city/none", new RequestParams(), new GsonJsonHttpResponseHandler<>(true, Base.class, response), app);
        waitFor("the refusal", () -> got.size() >= 3);
        assertEquals(Arrays.asList("parsed 0", "error -1", "error 404"), got);
    }
}
