/*
 * Builds request bodies for goods, order, payment and member calls as fastjson objects and hands
 * each one to the shared BaseManager instance. Each URL is the NFSERVERIPZHWK base value with the
 * endpoint name appended directly. Lookups use get and always set a model class (Goods, GoodsType
 * or User) on the Param. saveOrder and continuePay use post, carry a viewRemark and set no class.
 * No state is kept between calls, and each outcome reaches the caller only through the supplied
 * Function<Response>.
 */
package com.torvavio.as.wisdomnf.manager.zhwk;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torvavio.as.wisdomnf.manager.BaseManager;
import com.torvavio.as.wisdomnf.model.zhwk.Goods;
import com.torvavio.as.wisdomnf.model.zhwk.GoodsType;
import com.torvavio.as.wisdomnf.model.zhwk.User;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.util.Function;

import java.util.List;

public class GoodsManager extends BaseManager {

    //查询商品列表
    public static void queryGoodsList(Context context,Integer storeId,Integer type,Function<Response> result){
        JSONObject jsonObject = new JSONObject();
        // The storeId argument is sent under the key storeNo.
        jsonObject.put("storeNo",storeId);
        jsonObject.put("type",type);
        // In this class, only this lookup and saveOrder set showLoading to true.
        getInstance().get(new Param.ParamBuilder().setContext(context).setUrl(PublicDefine.IP.NFSERVERIPZHWK.getValue() + "query_goods_list.do").setJsonObject(jsonObject).setHttpResult(result).setClazz(Goods.class).setShowLoading(true).build());
    }

    //查询商品属性
    public static void queryAttributeList(Context context,Integer storeId,Integer goodsId,Function<Response> result){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("storeNo",storeId);
        jsonObject.put("goodsId",goodsId);
        getInstance().get(new Param.ParamBuilder().setContext(context).setUrl(PublicDefine.IP.NFSERVERIPZHWK.getValue() + "query_attribute_list.do").setJsonObject(jsonObject).setHttpResult(result).setClazz(GoodsType.class).build());
    }

    //创建订单
    public static void saveOrder(Context context,Integer userId,Integer storeId,Integer storeNo,String cardId,String name,Integer payType,List<Goods> list,String remark,String seatNo,Function<Response> result, String viewRemark,String authCode,String memName){
        // storeId and storeNo go out as two separate keys, and neither is derived from the other
        // here, so callers must supply both.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId",userId);
        jsonObject.put("storeId",storeId);
        jsonObject.put("storeNo",storeNo);
        jsonObject.put("cardId",cardId);
        jsonObject.put("name",name);
        jsonObject.put("payType",payType);
        jsonObject.put("remark",remark);
        jsonObject.put("seatNo",seatNo);
        jsonObject.put("authCode",authCode);
        jsonObject.put("memName",memName);


        // Each item is copied into a fresh Goods that holds only amount, goodsId and attribute, so
        // any other fields on the caller's objects stay out of the goods array. A two-item list
        // gives two trimmed objects in list order. An empty list sends an empty array, and a null
        // list throws NullPointerException at the loop.
        JSONArray jsonArray = new JSONArray();
        for (Goods goods:list){
            Goods goods_t = new Goods();
            goods_t.setAmount(goods.getAmount());
            goods_t.setGoodsId(goods.getGoodsId());
            goods_t.setAttribute(goods.getAttribute());
            jsonArray.add(goods_t);
        }
        jsonObject.put("goods",jsonArray);

        // viewRemark is passed to the builder rather than placed in the JSON body.
        getInstance().post(new Param.ParamBuilder().setContext(context).setUrl(PublicDefine.IP.NFSERVERIPZHWK.getValue() + "save_order_mem.do").setJsonObject(jsonObject).setHttpResult(result).setViewRemark(viewRemark).setShowLoading(true).build());
    }

    //继续支付
    public static void continuePay(Context context, Integer orderId, String code, Function<Response> result, String viewRemark){
        JSONObject jsonObject = new JSONObject();
        // Only the order id and the code form the body, and no reply class is set.
        jsonObject.put("orderId",orderId);
        jsonObject.put("code",code);
        getInstance().post(new Param.ParamBuilder().setContext(context).setUrl(PublicDefine.IP.NFSERVERIPZHWK.getValue() + "continue_pay.do").setJsonObject(jsonObject).setHttpResult(result).setViewRemark(viewRemark).build());
    }

    //查询会员信息
    public static void queryMemberInfo(Context context,String storeNo,String seatNo,Function<Response> result){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("storeNo",storeNo);
        jsonObject.put("seatNo",seatNo);
        getInstance().get(new Param.ParamBuilder().setContext(context).setUrl(PublicDefine.IP.NFSERVERIPZHWK.getValue() + "query_member_info.do").setJsonObject(jsonObject).setHttpResult(result).setClazz(User.class).build());
    }
}
