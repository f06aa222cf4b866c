/*
 * Returns hot-region data for the region id in params[0], keeping a per-region XML file in the
 * cache directory. The first step downloads the server response into that file unless it already
 * exists. The second step always parses the file with PlateListParser.parseNews. Download failures
 * and parse failures delete the file so the next call fetches it again. When no usable file
 * exists, the result is an empty HashMap.
 */
package com.lz.activity.liangshan.app.service.loader;

import android.content.Context;

import com.lz.activity.liangshan.app.entry.factory.PlateListParser;
import com.lz.activity.liangshan.core.AppPaths;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ServiceLocator;
import com.lz.activity.liangshan.network.ServerConfig;
import com.lz.activity.liangshan.network.ConnectionProvider;
import com.lz.activity.liangshan.network.ConnectionProviderFactory;
import com.lz.activity.liangshan.network.HttpException;
import com.lz.activity.liangshan.network.HttpFetcher;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 根据地区ID获取热点地区信息，本地已有缓存文件时直接读取
 *
 */
public class HotRegionLoader extends BaseLoader {

    private static HotRegionLoader instance = new HotRegionLoader();

    /**
     * Prohibit other classes invoke this instance literal.
     */
    private HotRegionLoader() {
    }

    public static HotRegionLoader getInstance() {
        return instance;
    }

    @Override
    public Object load(Context context, List params) {
        String regionId = params.get(0).toString();
        ConnectionProvider cp = (ConnectionProvider) ServiceLocator.getInstance().findByClass(ConnectionProviderFactory.class);
        if (cp == null) {
            cp = ConnectionProviderFactory.getInstance();
            ServiceLocator.getInstance().register(cp);
        }
        HttpFetcher httpFetcher = cp.getClient();
        InputStream in = null;
        // For region id 12 this is CACHE_DIR/hot_region_12.xml; the download, the parse and every
        // cleanup below all use this same path.
        String filePath = AppPaths.CACHE_DIR + "/hot_region_" + regionId + ".xml";
        try {
        	File file = new File(filePath);
        	// 缓存文件已存在时跳过下载
        	if(file.exists()){
        		// Throwing here jumps straight to the RuntimeException handler, which skips the
        		// download and does not delete the file, so the existing copy is parsed below.
        		throw new RuntimeException();
        	}
        	
            List regionIds = new ArrayList();
            regionIds.add(regionId);
			String path = FileUtils.fillHashPlaceholders(ServerConfig.getServerUrl()+"/wendao/nav/searchRegionAction.action?regionId=#", regionIds);
            in = httpFetcher.getStream(path);
            // The response is written to the per-region cache file; later calls for the same
            // region id reuse it unless it failed to download or parse and was removed.
            FileUtils.writeStreamToFile(in, filePath);
            if (in != null) {
                in.close();
            }
        } catch (HttpException e) {
            e.printStackTrace();
            new File(filePath).delete();
        } catch (RuntimeException e) {
        	// Any RuntimeException lands here and leaves whatever file exists in place, including
        	// one raised while building the URL or writing the file.
        	e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            new File(filePath).delete();
        } catch(Exception e){
        	e.printStackTrace();
        	new File(filePath).delete();
        }
        Map results;
        try {
            in = new FileInputStream(new File(filePath));
            PlateListParser plp = PlateListParser.getInstance();
            results = plp.parseNews(in);
            if (in != null) {
                in.close();
            }
            return results;
        } catch (FileNotFoundException e) {
            // Reached when there is no cache file, for example when the download failed and its
            // file was deleted; the empty map below is then returned.
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            // Removing a file that cannot be parsed forces a fresh download on the next call for
            // this region.
            new File(filePath).delete();
        } catch (IOException e) {
            e.printStackTrace();
            new File(filePath).delete();
        }
        results = new HashMap();
        return results;
    }

}
