/*
 * Fetches the reply from ApiPaths.userRegisterPath and returns ResultParser's map unchanged. query
 * looks up or creates the shared connection provider via ServiceLocator, builds the URL from the
 * server address, the path and args, reads the stream through HttpFetcher and always closes it.
 */
package com.lz.activity.liangshan.app.service.loader;

import android.content.Context;

import com.lz.activity.liangshan.core.ApiPaths;
import com.lz.activity.liangshan.core.xml.ResultParser;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ServiceLocator;
import com.lz.activity.liangshan.network.ConnectionProvider;
import com.lz.activity.liangshan.network.ConnectionProviderFactory;
import com.lz.activity.liangshan.network.HttpFetcher;
import com.lz.activity.liangshan.network.ServerConfig;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimpleQueryApi {

    private static SimpleQueryApi instance = new SimpleQueryApi();

    private SimpleQueryApi(){}

    public static SimpleQueryApi getInstance(){
        return instance;
    }

    public Object query(Context context, List args ){
        Object result = null;
        // This empty map is never returned. It is replaced by the parser's result or, on any
        // exception, by null, so callers must check for null.
        Map adItems = new HashMap();
        InputStream stream = null;
        ConnectionProvider provider = (ConnectionProvider) ServiceLocator
                .getInstance().findByClass(ConnectionProviderFactory.class);

        if (provider == null) {
            provider = ConnectionProviderFactory.getInstance();
            ServiceLocator.getInstance().register(provider);
        }

        HttpFetcher client = provider.getClient();
        try {

            String url = FileUtils.fillHashPlaceholders(ServerConfig.getServerUrl() + ApiPaths.userRegisterPath, args);
            stream = client.getStream(url);
            adItems = ResultParser.getInstance().parse(stream);

        } catch (Exception e) {
            e.printStackTrace();
            adItems = null;
        } finally {
            // A failing close is only printed and does not change the returned map.
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        result = adItems;
        return result;
    }
}
