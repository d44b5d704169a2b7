package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/** File uploads: each file is kept and served back under files/. */
final class UploadRoutes {

    static void register(StubServer s) {
        s.on("upload/resource.do", req -> {
            JSONObject pics = new JSONObject(true);
            int i = 0;
            for (Map.Entry<String, byte[]> file : req.files.entrySet()) {
                String url = s.base() + "files/" + s.db.saveFile(file.getKey().substring(file.getKey().indexOf(':') + 1), file.getValue());
                pics.put(req.files.size() == 1 ? "pic" : "pic" + ++i, url);
            }
            return pics.isEmpty() ? StubServer.fail("没有上传文件") : StubServer.ok(null, pics);
        });
    }
}
