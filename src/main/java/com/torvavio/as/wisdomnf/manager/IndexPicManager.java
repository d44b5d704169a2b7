/*
 * Fetches the index picture data with a parameterless GET to findIndexPic.do on the NFSERVERIP
 * server, decoding the reply as IndexPicModel and handing it to the caller's callback.
 */
package com.torvavio.as.wisdomnf.manager;

import android.content.Context;

import com.torvavio.as.wisdomnf.model.IndexPicModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.util.Function;

public class IndexPicManager extends BaseManager {

    public static void getPic(Context context, final Function<Response> httpResult) {
        getInstance().get(new Param.ParamBuilder()
                .setContext(context)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "findIndexPic.do")
                .setClazz(IndexPicModel.class)
                .setHttpResult(httpResult).build());
    }
}
