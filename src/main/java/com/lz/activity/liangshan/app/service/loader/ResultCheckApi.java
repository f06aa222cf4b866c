/*
 * Calls the server at ApiPaths.userRegisterPath and reduces the parsed reply to a true or false
 * answer. checkResult finds or creates a connection provider through ServiceLocator, gets a stream
 * from its HttpFetcher, hands the stream to ResultParser and closes it afterwards. The single
 * shared instance holds no state of its own.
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

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public class ResultCheckApi {

    private static ResultCheckApi instance = new ResultCheckApi();

    private ResultCheckApi(){}

    public static ResultCheckApi getInstance(){
        return instance;
    }

    public Object checkResult(Context context, List args ){
        Object result = false;
        Map ret = null;
        ConnectionProvider provider = (ConnectionProvider) ServiceLocator.getInstance().findByClass(
                ConnectionProviderFactory.class);

        // When the locator returns no provider, one is taken from
        // ConnectionProviderFactory.getInstance() and registered with the locator before use.
        if (provider == null) {
            provider = ConnectionProviderFactory.getInstance();
            ServiceLocator.getInstance().register(provider);
        }

        HttpFetcher client = provider.getClient();
        InputStream stream = null;
        try {
            // Placeholders are filled over the whole URL, server prefix included, using args. Any
            // failure while building the URL, fetching or parsing is printed and leaves ret null.
            String url = FileUtils.fillHashPlaceholders(ServerConfig.getServerUrl() + ApiPaths.userRegisterPath, args);
            stream = client.getStream(url);
            ret = ResultParser.getInstance().parse(stream);

        }catch (RuntimeException ex){
            ex.printStackTrace();
        }catch(XmlPullParserException ex){
            ex.printStackTrace();
        }catch (IOException ex){
            ex.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Only a reply map whose "result" entry prints exactly as "success" gives true.
        // {result=success} yields true, while {result=SUCCESS}, a missing entry or a failed call
        // keeps the initial false.
        if(ret!= null && ret.get("result")!=null && ret.get("result").toString().equals("success")){
            result = true;
        }
        return result;
    }
}
