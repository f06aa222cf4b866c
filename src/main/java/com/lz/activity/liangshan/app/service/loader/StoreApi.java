/*
 * Fetches a store's advertisements by id from the bianmin server and returns the map built by
 * StoreAdsParser. The request URL is core ServerConfig.bianminServer, a slash and
 * ApiPaths.storeByIdPath, with args applied to the whole string by FileUtils.fillHashPlaceholders.
 * The provider is taken from ServiceLocator, or the factory singleton is registered there when it
 * is absent.
 */
package com.lz.activity.liangshan.app.service.loader;

import android.content.Context;

import com.lz.activity.liangshan.core.ApiPaths;
import com.lz.activity.liangshan.core.ServerConfig;
import com.lz.activity.liangshan.core.xml.StoreAdsParser;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ServiceLocator;
import com.lz.activity.liangshan.network.ConnectionProvider;
import com.lz.activity.liangshan.network.ConnectionProviderFactory;
import com.lz.activity.liangshan.network.HttpFetcher;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreApi {

    private static StoreApi instance = new StoreApi();

    private StoreApi(){}

    public static StoreApi getInstance(){
        return instance;
    }

    public Object queryStore(Context context, List args ){
        Object result = null;
        ConnectionProvider provider = (ConnectionProvider) ServiceLocator.getInstance().findByClass(ConnectionProviderFactory.class);

        if (provider == null) {
            provider = ConnectionProviderFactory.getInstance();
            ServiceLocator.getInstance().register(provider);
        }

        HttpFetcher client = provider.getClient();
        String connectUrl = ApiPaths.storeByIdPath;
        Map storeAds = new HashMap();
        try {
            // Placeholders are filled after the server part is joined, so the fill sees the full
            // URL, as in ClassificationApi, ListApi and SiteApi.
            InputStream stream = client.getStream(FileUtils.fillHashPlaceholders(ServerConfig.bianminServer + "/" + connectUrl, args));
            storeAds = StoreAdsParser.getInstance().parse(stream);
            if(stream!=null){
                stream.close();
            }
        }catch (Exception e) {
            // Any exception turns the result into null.
            e.printStackTrace();
            storeAds = null;
        }
        result = storeAds;
        return result;
    }
}
