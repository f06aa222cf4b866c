/*
 * Fetches one advertisement by id from the bianmin server and returns the map produced by
 * AdItemParser. The URL joins core ServerConfig.bianminServer, a slash and ApiPaths.adverByIdPath,
 * and the whole string goes with args through FileUtils.fillHashPlaceholders. The provider comes
 * from ServiceLocator, and the factory singleton is registered when it is missing.
 */
package com.lz.activity.liangshan.app.service.loader;

import android.content.Context;

import com.lz.activity.liangshan.core.ApiPaths;
import com.lz.activity.liangshan.core.ServerConfig;
import com.lz.activity.liangshan.core.xml.AdItemParser;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ServiceLocator;
import com.lz.activity.liangshan.network.ConnectionProvider;
import com.lz.activity.liangshan.network.ConnectionProviderFactory;
import com.lz.activity.liangshan.network.HttpFetcher;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SiteApi {

    private static SiteApi instance = new SiteApi();

    private SiteApi(){}

    public static SiteApi getInstance(){
        return instance;
    }

    public Object querySite(Context context, List args ){
        Object result = null;
        ConnectionProvider provider = (ConnectionProvider) ServiceLocator.getInstance().findByClass(ConnectionProviderFactory.class);

        if (provider == null) {
            provider = ConnectionProviderFactory.getInstance();
            ServiceLocator.getInstance().register(provider);
        }

        HttpFetcher client = provider.getClient();
        String connectUrl = ApiPaths.adverByIdPath;
        Map ads = new HashMap();
        try {
            // The stream is local to the try and is closed only after parsing returns.
            InputStream stream = client.getStream(FileUtils.fillHashPlaceholders(ServerConfig.bianminServer + "/" + connectUrl, args));
            ads = AdItemParser.getInstance().parse(stream);
            if(stream!=null){
                stream.close();
            }
        }catch (Exception e) {
            // A failure replaces the prepared empty map with null, so callers receive null rather
            // than an empty map.
            e.printStackTrace();
            ads = null;
        }
        result = ads;
        return result;
    }
}
