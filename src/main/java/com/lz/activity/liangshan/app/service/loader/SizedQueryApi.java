/*
 * Picks one of two login queries by the number of arguments and returns the map built by the
 * matching parser. queryByArgs obtains the connection provider through ServiceLocator, registering
 * one from ConnectionProviderFactory if none is found. It then fetches the reply stream, parses it
 * and closes it.
 */
package com.lz.activity.liangshan.app.service.loader;

import android.content.Context;

import com.lz.activity.liangshan.core.ApiPaths;
import com.lz.activity.liangshan.core.xml.UserPurchaseParser;
import com.lz.activity.liangshan.core.xml.WendaoUserParser;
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

public class SizedQueryApi {

    private static SizedQueryApi instance = new SizedQueryApi();

    private SizedQueryApi(){}

    public static SizedQueryApi getInstance(){
        return instance;
    }

    public Object queryByArgs(Context context, List args ){
        Object result = null;
        Map adItems = new HashMap();
        ConnectionProvider provider = (ConnectionProvider) ServiceLocator
                .getInstance().findByClass(ConnectionProviderFactory.class);

        if (provider == null) {
            provider = ConnectionProviderFactory.getInstance();
            ServiceLocator.getInstance().register(provider);
        }

        HttpFetcher client = provider.getClient();
        InputStream stream = null;
        try {
            // two arguments select the member query, any other count the user query
            if(args.size()==2){
                // Here placeholders are filled in the bare path first and the server URL is
                // prefixed afterwards, so args are applied only to the path. The reply goes to
                // WendaoUserParser.
                String url = FileUtils.fillHashPlaceholders(ApiPaths.memberLoginPath, args);
                stream = client.getStream(ServerConfig.getServerUrl() + url);
                adItems = WendaoUserParser.getInstance().parse(stream);
            }else{
                // Zero, one, three or more arguments all land here, using userLoginPath and
                // UserPurchaseParser. A null args list throws at args.size() and ends in the catch
                // below.
                String url = FileUtils.fillHashPlaceholders(ApiPaths.userLoginPath, args);
                stream = client.getStream(ServerConfig.getServerUrl() + url);
                adItems = UserPurchaseParser.getInstance().parse(stream);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a network or parse error, makes the method return null rather
            // than the initial empty map.
            adItems = null;
        } finally {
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
