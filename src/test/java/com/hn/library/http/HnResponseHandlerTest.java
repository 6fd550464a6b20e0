/*
 * Feeds raw bodies and a network failure straight into a handler subclass that only records which
 * callback ran and with what. The tests then check the routing and the parsed model that the
 * handler keeps in its model field.
 */
package com.hn.library.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.hn.library.HnBaseApplication;
import com.hn.library.model.HnAliPayModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** HnResponseHandler: c == 0 goes to hnSuccess with the parsed model, everything else to hnErr. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HnBaseApplication.class)
public class HnResponseHandlerTest {

    static class Recorder extends HnResponseHandler<HnAliPayModel> {
        String success;
        Integer errCode;
        String errMsg;

        Recorder() {
            super(HnAliPayModel.class);
        }

        @Override
        public void hnSuccess(String response) {
            success = response;
        }

        @Override
        public void hnErr(int code, String msg) {
            errCode = code;
            errMsg = msg;
        }
    }

    @Test
    public void successGivesTheParsedModel() {
        Recorder r = new Recorder();
        String body = "{\"c\":0,\"m\":\"\",\"d\":{\"order_id\":\"o1\",\"data\":\"alipay-order\"}}";
        // The second argument is a tag. hnSuccess receives the whole raw body, not just the d
        // part.
        r.onSuccess(body, "/user/recharge/zfb");
        assertEquals(body, r.success);
        assertNull(r.errCode);
        assertEquals("o1", r.model.getD().getOrder_id());
        assertEquals("alipay-order", r.model.getD().getData());
    }

    @Test
    public void errorsGiveCodeAndMessage() {
        Recorder business = new Recorder();
        business.onSuccess("{\"c\":10004,\"m\":\"认证中\"}", "t");
        assertNull(business.success);
        assertEquals(Integer.valueOf(10004), business.errCode);
        assertEquals("认证中", business.errMsg);
        // The model is parsed even on a business error, so callers can still read c from it.
        assertEquals(10004, business.model.getC());

        Recorder garbage = new Recorder();
        garbage.onSuccess("not json", "t");
        // A body that is not JSON gives ERR_PARSE rather than throwing.
        assertEquals(Integer.valueOf(HnResponseHandler.ERR_PARSE), garbage.errCode);

        Recorder network = new Recorder();
        network.onFailure(new java.io.IOException("refused"));
        // onFailure reports ERR_NET with a fixed text, whatever message the exception carried.
        assertEquals(Integer.valueOf(HnResponseHandler.ERR_NET), network.errCode);
        assertEquals("网络请求失败，请稍后重试", network.errMsg);
    }
}
