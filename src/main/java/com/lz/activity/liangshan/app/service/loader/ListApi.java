/*
 * Loads the advertisement list from the bianmin server and returns the map produced by
 * AdItemsParser. The request URL joins core ServerConfig.bianminServer, a slash and
 * ApiPaths.adverListPath, and the whole string is passed with args to
 * FileUtils.fillHashPlaceholders. The provider comes from ServiceLocator, and the factory
 * singleton is registered when the lookup finds none.
 */
package com.lz.activity.liangshan.app.service.loader;

import android.content.Context;

import com.lz.activity.liangshan.core.ApiPaths;
import com.lz.activity.liangshan.core.ServerConfig;
import com.lz.activity.liangshan.core.xml.AdItemsParser;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ServiceLocator;
import com.lz.activity.liangshan.network.ConnectionProvider;
import com.lz.activity.liangshan.network.ConnectionProviderFactory;
import com.lz.activity.liangshan.network.HttpFetcher;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListApi {

    private static ListApi instance = new ListApi();

    private ListApi(){}

    public static ListApi getInstance(){
        return instance;
    }

    public Object queryList(Context context, List args ){
        Object result = null;
        ConnectionProvider provider = (ConnectionProvider) ServiceLocator.getInstance().findByClass(ConnectionProviderFactory.class);

        if (provider == null) {
            provider = ConnectionProviderFactory.getInstance();
            ServiceLocator.getInstance().register(provider);
        }

        HttpFetcher client = provider.getClient();
        String connectUrl = ApiPaths.adverListPath;
        Map adItems = new HashMap();
        try {
            InputStream stream = client.getStream(FileUtils.fillHashPlaceholders(ServerConfig.bianminServer + "/" + connectUrl, args));
            // The parser receives the stream even when getStream returns null. Only the close is
            // guarded.
            adItems = AdItemsParser.getInstance().parse(stream);
            if(stream!=null){
                stream.close();
            }
        }catch (Exception e) {
            // On any exception the empty map created above is replaced by null, which is what the
            // caller receives.
            e.printStackTrace();
            adItems = null;
        }
        result = adItems;
        return result;
    }
}
