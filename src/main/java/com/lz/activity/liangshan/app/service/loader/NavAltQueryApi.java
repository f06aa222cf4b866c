/*
 * Fetches the journal list and returns the map built by JournalListParser.
 * ApiPaths.journalListPath is filled from args through FileUtils.fillHashPlaceholders and appended
 * to network ServerConfig.getBaseUrl(). That base differs from the getServerUrl() used by the
 * login and category loaders. The connection provider is resolved through ServiceLocator, and the
 * factory singleton is registered when none is present.
 */
package com.lz.activity.liangshan.app.service.loader;

import android.content.Context;

import com.lz.activity.liangshan.core.ApiPaths;
import com.lz.activity.liangshan.core.xml.JournalListParser;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ServiceLocator;
import com.lz.activity.liangshan.network.ConnectionProvider;
import com.lz.activity.liangshan.network.ConnectionProviderFactory;
import com.lz.activity.liangshan.network.HttpFetcher;
import com.lz.activity.liangshan.network.ServerConfig;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class NavAltQueryApi {

    private static NavAltQueryApi instance = new NavAltQueryApi();

    private NavAltQueryApi(){}

    public static NavAltQueryApi getInstance(){
        return instance;
    }

    public Object queryNavAlt(Context context, List args ){
        Object result = null;
        Map adItems = null;
        InputStream stream = null;
        ConnectionProvider provider = (ConnectionProvider) ServiceLocator.getInstance().findByClass(ConnectionProviderFactory.class);

        if (provider == null) {
            provider = ConnectionProviderFactory.getInstance();
            ServiceLocator.getInstance().register(provider);
        }

        HttpFetcher client = provider.getClient();
        try {

            String url = FileUtils.fillHashPlaceholders(ApiPaths.journalListPath, args);
            // Only the path was filled, so the base URL itself never passes through the
            // placeholder fill.
            stream = client.getStream(ServerConfig.getBaseUrl() + url);
            adItems = JournalListParser.getInstance().parse(stream);
            if (stream != null) {
                stream.close();
            }

        }catch (RuntimeException ex){
            ex.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }
        result = adItems;
        return result;
    }
}
