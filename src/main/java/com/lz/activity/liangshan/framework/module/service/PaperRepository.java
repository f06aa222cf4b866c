/*
 * Fetches the product list for a product code: builds the query URL, opens it through the
 * httpSource that ApiClientBase resolves, and parses the XML with PaperXmlParser. The singleton is
 * created at class load, which is also when httpSource is resolved.
 */
package com.lz.activity.liangshan.framework.module.service;

import android.content.Context;

import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.network.ServerConfig;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用于和服务器通信，依据产品编码到服务器获取报纸
 */
public class PaperRepository extends ApiClientBase {
    private static PaperRepository instance = new PaperRepository();

    private PaperRepository() {

    }

    public static PaperRepository getInstance() {
        return instance;
    }

    public Object fetchPaperByCode(Context context, List params) {
        Map mRes = null;
        try {
            List args = new ArrayList();
            // Only the first element of params is used, as the value filled into the URL's '#'.
            args.add(params.get(0).toString());
            InputStream ins = httpSource.openStream(FileUtils.fillHashPlaceholders(
            		ServerConfig.getServerUrl() + "/wendao/custombuilt/queryProductByProductCodeAction.action?productCode=#", args));
            if (ins != null) {
                mRes = PaperXmlParser.getInstance().parsePapers(ins);
                ins.close();
            }
        } catch (Exception e) {
            // Any failure, including an empty params list, HttpException and parse errors, yields
            // an empty map, whereas a non-200 response yields null.
            mRes = new HashMap();
            e.printStackTrace();
        }
        return mRes;
    }
}
