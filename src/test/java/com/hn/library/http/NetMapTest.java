/*
 * Runs NetMap on status-and-body pairs and checks the model, the thrown NetException, or the
 * EventBus notices it posts. The test object subscribes itself before each test and unsubscribes
 * after, collecting every EventBusBean. The default subscriber mode delivers on the posting
 * thread, so events are already in the list when map returns.
 */
package com.hn.library.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.util.Pair;

import com.hn.library.HnBaseApplication;
import com.hn.library.base.EventBusBean;
import com.hn.library.model.CommonBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** NetMap turns an HTTP answer into the model, or into the error the app expects. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HnBaseApplication.class)
public class NetMapTest {

    public final List<EventBusBean> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventBusBean event) {
        events.add(event);
    }

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    private static CommResponModel map(int httpCode, String body) throws Exception {
        return new NetMap<>(CommResponModel.class).apply(new Pair<>(httpCode, body));
    }

    /**
     * Returns the NetException that map throws. Any other exception, or none at all, fails the
     * test, so the final return is never reached.
     */
    private static NetException failure(int httpCode, String body) {
        try {
            map(httpCode, body);
        } catch (NetException e) {
            return e;
        } catch (Exception e) {
            fail("expected NetException, got " + e);
        }
        fail("expected NetException");
        return null;
    }

    @Test
    public void successParsesTheModel() throws Exception {
        CommResponModel model = map(200, "{\"c\":0,\"m\":\"ok\",\"d\":{\"pk_id\":\"p9\",\"code\":0}}");
        assertEquals(0, model.getC());
        assertEquals("p9", model.getD().getPk_id());
        assertTrue(events.isEmpty());
    }

    @Test
    public void serverErrorsBecomeNetExceptions() {
        NetException e201 = failure(200, "{\"c\":201,\"m\":\"余额不足\"}");
        assertEquals(201, e201.getCode());
        assertEquals("余额不足", e201.getMessage());

        NetException e403 = failure(200, "{\"c\":403,\"m\":\"请登录\"}");
        // Code 403 is not passed through; it becomes -1 with a fixed login message in place of the
        // server's text.
        assertEquals(-1, e403.getCode());
        assertEquals("没有登录！", e403.getMessage());

        NetException garbage = failure(200, "<html>502 Bad Gateway</html>");
        // A body that is not JSON becomes code 5 with a fixed message.
        assertEquals(5, garbage.getCode());
        assertEquals("开发人员紧急维护中", garbage.getMessage());

        try {
            // A non-200 status fails with some exception other than NetException, even though the
            // body says c is 0.
            new NetMap<>(CommonBean.class).apply(new Pair<>(500, "{\"c\":0}"));
            fail("a non-200 answer must fail");
        } catch (Exception expected) {
            assertTrue(!(expected instanceof NetException));
        }
    }

    @Test
    public void expiredTokenAndBannedUserAreAnnouncedOnTheBusButStillReturned() throws Exception {
        // Codes 10001 and 10077 do not throw; the model comes back and an event is posted.
        // LoginFailure comes first and carries the model itself, then UserUnRegister carries the
        // server's message.
        CommResponModel expired = map(200, "{\"c\":10001,\"m\":\"token过期\"}");
        CommResponModel banned = map(200, "{\"c\":10077,\"m\":\"账号已被封禁\"}");

        assertEquals(2, events.size());
        assertEquals("LoginFailure", events.get(0).getType());
        assertSame(expired, events.get(0).getObj());
        assertEquals("UserUnRegister", events.get(1).getType());
        assertEquals("账号已被封禁", events.get(1).getObj());
        assertNotNull(banned);
        assertEquals(10077, banned.getC());
    }
}
