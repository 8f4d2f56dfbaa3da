package com.pritedor.teacher.stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the object store that OSSUtil uploads to (an outside service): Oss/upload keeps
 * every file part and answers their addresses (GET /upload/NAME), in the order of the parts.
 */
final class OssApi {

    private OssApi() {
    }

    static void register(Map<String, StubServer.Handler> routes) {
        // OSSUtil.uploadOssRecord: parts file0, file1, ... -> List<String> of URLs.
        routes.put("Oss/upload", req -> {
            if (req.files.isEmpty()) {
                throw Reply.fail("没有文件");
            }
            List<String> urls = new ArrayList<>();
            for (Request.Upload upload : req.files.values()) {
                urls.add(req.store.keepFile(upload));
            }
            return urls;
        });
    }
}
