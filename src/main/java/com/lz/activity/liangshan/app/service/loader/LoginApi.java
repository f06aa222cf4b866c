/*
 * Sends a user name and password to the server and returns the status map parsed by
 * ResponseStatusParser. load reads the credentials from args, hashes the password, fills both into
 * the preview action URL and parses the response. The provider is found in ServiceLocator, or the
 * factory singleton is registered there.
 */
package com.lz.activity.liangshan.app.service.loader;

import android.content.Context;

import com.lz.activity.liangshan.core.xml.ResponseStatusParser;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ServiceLocator;
import com.lz.activity.liangshan.network.ConnectionProvider;
import com.lz.activity.liangshan.network.ConnectionProviderFactory;
import com.lz.activity.liangshan.network.HttpException;
import com.lz.activity.liangshan.network.HttpFetcher;
import com.lz.activity.liangshan.network.ServerConfig;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LoginApi extends BaseLoader {

    private static LoginApi instance = new LoginApi();

    private LoginApi(){}

    public static LoginApi getInstance(){
        return instance;
    }

    @Override
    public Object load(Context context, List args) {
        Map result = null;
        // args must hold the user name at index 0 and the plain password at index 1. A shorter
        // list or a null element throws here, before the try, so that exception reaches the
        // caller.
        String userName = args.get(0).toString();
        // the server expects the password as its MD5 hash
        String password = FileUtils.md5(args.get(1).toString());
        // The list keeps the user name before the password, in the same order the URL template
        // names them.
        List<Object> obj = new ArrayList<Object>();
        obj.add(userName);
        obj.add(password);

        ConnectionProvider provider = (ConnectionProvider) ServiceLocator.getInstance().findByClass(
                ConnectionProviderFactory.class);

        if (provider == null) {
            provider = ConnectionProviderFactory.getInstance();
            ServiceLocator.getInstance().register(provider);
        }

        HttpFetcher client = provider.getClient();
        InputStream stream = null;
        try {
            String connectUrl = "/wendao/nav/previewAction.action?userName=#&password=#";
            stream = client.getStream(ServerConfig.getServerUrl() + FileUtils.fillHashPlaceholders(connectUrl, obj));
            result = ResponseStatusParser.getInstance().parse(stream);
            if (stream != null) {
                stream.close();
            }
        } catch (HttpException e) {
            e.printStackTrace();
        }catch (RuntimeException ex){
            ex.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
