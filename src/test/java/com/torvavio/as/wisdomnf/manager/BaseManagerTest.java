/*
 * Covers the request layer's shared rules: how Response turns an error code into a message, how
 * BaseManager.parseCommonJson reads a reply into a Response, and one full round trip through
 * StorManager to the stub server. The first two tests build and check objects directly. The third
 * waits on a latch because the reply arrives through a callback.
 */
package com.torvavio.as.wisdomnf.manager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torvavio.as.wisdomnf.MyApplication;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.DeptModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine.ERRORCODE;
import com.torvavio.as.wisdomnf.sys.Response;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import backend.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules every request rests on: the reply's parsing, the messages of the result codes, the encrypted exchange. */
@RunWith(RobolectricTestRunner.class)
public class BaseManagerTest {

    @BeforeClass
    public static void backend() {
        StubServer.start();
    }

    @Test
    public void messageMapsFixedCodesToTheirTextsAndOtherCodesToTheServersMessage() {
        MyApplication app = MyApplication.getInstance();
        Response response = new Response();
        // The server text is set before any code, yet the default code still yields the
        // errorCode101 text, so the server's words only show once the code is success or normal.
        response.setMessage("服务器的话");
        assertEquals(app.getString(R.string.errorCode101), response.getMessage());
        // Each pair is a fixed code and the string resource it must map to. Both getMessage
        // overloads are checked, since one takes the context as an argument.
        int[][] fixed = {{ERRORCODE.ESERVERERROR.getCode(), R.string.errorCode103},
                {ERRORCODE.ENETWORKERROR.getCode(), R.string.errorCode104},
                {ERRORCODE.ELATLNGERROR.getCode(), R.string.errorCode105}};
        for (int[] pair : fixed) {
            response.setErrorCode(pair[0]);
            assertEquals(app.getString(pair[1]), response.getMessage());
            assertEquals(app.getString(pair[1]), response.getMessage(app));
        }
        // Success and normal codes both pass the server's own message through unchanged.
        response.setErrorCode(ERRORCODE.EOPERATIONSUCCESS.getCode());
        assertEquals("服务器的话", response.getMessage(app));
        response.setErrorCode(ERRORCODE.ENORMAL.getCode());
        assertEquals("服务器的话", response.getMessage());
    }

    @Test
    public void parseCommonJsonReadsSuccessMessageRowsAndExtra() {
        BaseManager manager = new BaseManager();
        // A reply with no success key counts as success. An extra array yields its first object
        // (pic = a), and with no model class info stays null.
        Response noKey = manager.parseCommonJson("{\"message\":\"好\",\"extra\":[{\"pic\":\"a\"}]}", null);
        assertEquals(ERRORCODE.EOPERATIONSUCCESS.getCode(), noKey.errorCode);
        assertEquals("好", noKey.getMessage());
        assertEquals("a", ((JSONObject) noKey.extra).getString("pic"));
        assertNull(noKey.info);

        // success false maps to ENORMAL rather than to an error code, and an extra object is kept
        // as it came.
        Response refused = manager.parseCommonJson("{\"success\":false,\"message\":\"不行\",\"extra\":{\"n\":1}}", null);
        assertEquals(ERRORCODE.ENORMAL.getCode(), refused.errorCode);
        assertEquals("不行", refused.getMessage());
        assertEquals(1, ((JSONObject) refused.extra).getIntValue("n"));

        String rows = "{\"success\":true,\"rows\":[{\"id\":7,\"dName\":\"店\"}]}";
        // With a model class the rows become a list of that model. With JSONObject.class they stay
        // a raw JSONArray.
        List<?> models = (List<?>) manager.parseCommonJson(rows, DeptModel.class).info;
        assertEquals("店", ((DeptModel) models.get(0)).getdName());
        assertTrue(manager.parseCommonJson(rows, JSONObject.class).info instanceof JSONArray);

        // Text that is not JSON, and rows that are not an array, both give ESERVERERROR instead of
        // throwing.
        assertEquals(ERRORCODE.ESERVERERROR.getCode(), manager.parseCommonJson("<html>", DeptModel.class).errorCode);
        assertEquals(ERRORCODE.ESERVERERROR.getCode(), manager.parseCommonJson("{\"rows\":5}", DeptModel.class).errorCode);
    }

    @Test
    public void aRequestTravelsEncryptedToTheStandInAndItsReplyIsDecrypted() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        Response[] out = new Response[1];
        // Asks for the stores whose orgId is 11. A success code with two decoded models shows both
        // the outgoing request and the reply got through.
        StorManager.findStorListById(null, 11, response -> {
            out[0] = response;
            done.countDown();
        });
        // await returns false on timeout, so a lost callback fails here instead of later on a null
        // out[0].
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(ERRORCODE.EOPERATIONSUCCESS.getCode(), out[0].errorCode);
        List<?> stores = (List<?>) out[0].info;
        assertEquals(2, stores.size());
        for (Object store : stores)
            assertEquals(Integer.valueOf(11), ((DeptModel) store).getOrgId());
    }
}
