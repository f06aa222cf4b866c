/*
 * Builds the product list URL by filling ApiPaths.PRODUCT_LIST from params and prefixing the
 * server URL, fetches it through the shared HttpFetcher, and parses the response with
 * RegionParser. Any exception, checked or runtime, is logged and the method returns null, so
 * callers must treat null as failure.
 */
package com.lz.activity.liangshan.app.service.loader;

import android.content.Context;

import com.lz.activity.liangshan.core.ApiPaths;
import com.lz.activity.liangshan.core.xml.RegionParser;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ServiceLocator;
import com.lz.activity.liangshan.network.ServerConfig;
import com.lz.activity.liangshan.network.ConnectionProvider;
import com.lz.activity.liangshan.network.ConnectionProviderFactory;
import com.lz.activity.liangshan.network.HttpException;
import com.lz.activity.liangshan.network.HttpFetcher;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * 首页板块信息列表
 *
 */
public class ProductListLoader {

    private static ProductListLoader instance = new ProductListLoader();

    /**
     * Prohibit other classes invoke this instance literal.
     */
    private ProductListLoader() {
    }

    public static ProductListLoader getInstance() {
        return instance;
    }

    public Object load(Context context, List params) {
        // Looks up the provider registered under the factory class and, on first use, registers
        // the factory singleton so later loaders reuse it.
        ConnectionProvider cp = (ConnectionProvider) ServiceLocator.getInstance().findByClass(ConnectionProviderFactory.class);
        if (cp == null) {
            cp = ConnectionProviderFactory.getInstance();
            ServiceLocator.getInstance().register(cp);
        }
        HttpFetcher httpFetcher = cp.getClient();
        Map results = null;
        try {
        	String url = ServerConfig.getServerUrl()+FileUtils.fillHashPlaceholders(ApiPaths.PRODUCT_LIST, params);
            // getStream may throw HttpException, which is caught below; results then stays null.
            InputStream in = httpFetcher.getStream(url);
            RegionParser plp = RegionParser.getInstance();
            results = plp.parse(in);
            if (in != null) {
                in.close();
            }
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }
}
