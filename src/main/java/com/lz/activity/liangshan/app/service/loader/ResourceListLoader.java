/*
 * Fetches the resource list for the homepage headline section. ApiPaths.RESOURCE_LIST is filled
 * from params, appended to the server URL, requested through the shared HttpFetcher and parsed by
 * ResourceParser. The method returns the parsed map, or null when any exception is thrown along
 * the way.
 */
package com.lz.activity.liangshan.app.service.loader;

import android.content.Context;

import com.lz.activity.liangshan.core.ApiPaths;
import com.lz.activity.liangshan.core.xml.ResourceParser;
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
 * 首页头条版块资源信息列表
 *
 */
public class ResourceListLoader {

    /**
     * Created when the class loads; getInstance always returns this same object.
     */
    private static ResourceListLoader instance = new ResourceListLoader();

    /**
     * Prohibit other classes invoke this instance literal.
     */
    private ResourceListLoader() {
    }

    public static ResourceListLoader getInstance() {
        return instance;
    }

    @SuppressWarnings("rawtypes")
    public Object load(Context context, List params) {
        // Reuses the provider registered in ServiceLocator, registering the factory singleton the
        // first time.
        ConnectionProvider cp = (ConnectionProvider) ServiceLocator.getInstance().findByClass(ConnectionProviderFactory.class);
        if (cp == null) {
            cp = ConnectionProviderFactory.getInstance();
            ServiceLocator.getInstance().register(cp);
        }
        HttpFetcher httpFetcher = cp.getClient();
        Map results = null;
        try {
            // Placeholders are filled in the path template alone, and the server URL is prepended
            // afterwards.
            InputStream in = httpFetcher.getStream(ServerConfig.getServerUrl() + FileUtils.fillHashPlaceholders(ApiPaths.RESOURCE_LIST, params));
            ResourceParser plp = ResourceParser.getInstance();
            results = plp.parse(in);
            if (in != null) {
                in.close();
            }
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            // All three handlers only log, so any failure leaves results null for the caller.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }
}
