/*
 * Fetches the navigation list for a video and returns the map built by NavListParser.
 * ApiPaths.videoByIdPath is filled from args with FileUtils.fillHashPlaceholders, appended to
 * network ServerConfig.getBaseUrl(), and the response is parsed straight from the stream. The
 * provider is looked up in ServiceLocator and, when the lookup returns null, the factory singleton
 * is registered there.
 */
package com.lz.activity.liangshan.app.service.loader;

import android.content.Context;

import com.lz.activity.liangshan.core.ApiPaths;
import com.lz.activity.liangshan.core.xml.NavListParser;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ServiceLocator;
import com.lz.activity.liangshan.network.ConnectionProvider;
import com.lz.activity.liangshan.network.ConnectionProviderFactory;
import com.lz.activity.liangshan.network.HttpFetcher;
import com.lz.activity.liangshan.network.ServerConfig;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class VideoDetailService {

    private static VideoDetailService instance = new VideoDetailService();

    private VideoDetailService(){}

    public static VideoDetailService getInstance(){
        return instance;
    }

    public Object queryNavList(Context context, List args ){
        Object result = null;
        Map adItems = null;
        InputStream stream = null;
        ConnectionProvider provider = (ConnectionProvider) ServiceLocator
                .getInstance().findByClass(ConnectionProviderFactory.class);

        if (provider == null) {
            provider = ConnectionProviderFactory.getInstance();
            ServiceLocator.getInstance().register(provider);
        }

        HttpFetcher client = provider.getClient();
        try {

            // Only the path template gets the args. The base URL is prepended after the fill.
            String url = FileUtils.fillHashPlaceholders(ApiPaths.videoByIdPath, args);
            stream = client.getStream(ServerConfig.getBaseUrl() + url);
            adItems = NavListParser.getInstance().parse(stream);
            if (stream != null) {
                stream.close();
            }

        }catch (RuntimeException ex){
            ex.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        result = adItems;
        return result;
    }
}
