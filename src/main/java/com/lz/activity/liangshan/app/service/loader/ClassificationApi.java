/*
 * Queries the store list for a classification from the bianmin server and returns the map produced
 * by StoreItemsParser. The URL is core ServerConfig.bianminServer, a slash and
 * ApiPaths.storeListPath, with args passed to FileUtils.fillHashPlaceholders on the whole string.
 * The connection provider comes from ServiceLocator, and the factory singleton is registered there
 * when it is absent.
 */
package com.lz.activity.liangshan.app.service.loader;

import android.content.Context;

import com.lz.activity.liangshan.core.ApiPaths;
import com.lz.activity.liangshan.core.ServerConfig;
import com.lz.activity.liangshan.core.xml.StoreItemsParser;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.Logger;
import com.lz.activity.liangshan.core.util.ServiceLocator;
import com.lz.activity.liangshan.network.ConnectionProvider;
import com.lz.activity.liangshan.network.ConnectionProviderFactory;
import com.lz.activity.liangshan.network.HttpFetcher;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassificationApi {

    private static ClassificationApi instance = new ClassificationApi();

    private ClassificationApi(){}

    public static ClassificationApi getInstance(){
        return instance;
    }

    public Object queryClassification(Context context, List args ){
        Object result = null;
        ConnectionProvider provider = (ConnectionProvider) ServiceLocator.getInstance().findByClass(ConnectionProviderFactory.class);

        if (provider == null) {
            provider = ConnectionProviderFactory.getInstance();
            ServiceLocator.getInstance().register(provider);
        }

        HttpFetcher client = provider.getClient();
        String connectUrl = ApiPaths.storeListPath;
        Map stores = new HashMap();
        try {
            // Unlike the loaders that use network ServerConfig, this one builds on the
            // bianminServer field of com.lz.activity.liangshan.core.ServerConfig.
            String url = FileUtils.fillHashPlaceholders(ServerConfig.bianminServer + "/" + connectUrl, args);
            // The final URL is logged as a warning before the request.
            Logger.logWarn("ClassificationStoreLogic:url=="+url);
            InputStream stream = client.getStream(url);
            stores = StoreItemsParser.getInstance().parse(stream);
            if(stream!=null){
                stream.close();
            }
        }catch (Exception e) {
            // Any failure returns null instead of the empty map set up before the try, so callers
            // have to tell null apart from an empty result.
            e.printStackTrace();
            stores = null;
        }
        result = stores;
        return result;
    }
}
