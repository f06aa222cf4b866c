/*
 * Gathers image files for an article's associated content and shows them in a RegionImageDialog.
 * doInBackground walks "listAssociateContent". When online it downloads each missing image into
 * AppPaths.imageDir and keeps only files that decode. When offline it takes the same file name
 * under AppPaths.paperDir without checking it. onPostExecute logs the view, hides the load
 * progress and opens the dialog over imagePaths, which the background pass fills.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.FrameLayout;

import com.lz.activity.liangshan.network.ConnectionProvider;
import com.lz.activity.liangshan.network.ConnectionProviderFactory;
import com.lz.activity.liangshan.network.HttpException;
import com.lz.activity.liangshan.network.HttpFetcher;
import com.lz.activity.liangshan.network.ReadStatusManager;
import com.lz.activity.liangshan.network.ReadStatus;
import com.lz.activity.liangshan.app.entry.AppConfig;
import com.lz.activity.liangshan.app.entry.storage.ActionLogger;
import com.lz.activity.liangshan.core.AppPaths;
import com.lz.activity.liangshan.core.service.CacheService;
import com.lz.activity.liangshan.core.service.DataService;
import com.lz.activity.liangshan.core.db.bean.ActionLog;
import com.lz.activity.liangshan.core.db.bean.AssociateContent;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ServiceLocator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AssociateImageTask extends AsyncTask{
	Context context;
	private Map params;
	private float width;
	private float height;
	private List imagePaths = new ArrayList();
	private RegionImageDialog regionDialog;
	private String title;
	/**
	 * Params are a context, a map with "listAssociateContent" and "mapRegion", width, height and
	 * title. Width and height pass through parseFloat, so a non-numeric value throws before any
	 * image is read.
	 */
	@Override
	protected Object doInBackground(Object... params) {
		context = (Context)params[0];
		this.params = (Map)params[1];
		this.width = Float.parseFloat(params[2].toString());
		this.height = Float.parseFloat(params[3].toString());
		this.title = params[4].toString();
		
		// The provider comes from the service locator; if none is registered there, the factory
		// singleton is fetched and registered.
		ConnectionProvider connectionProvider = (ConnectionProvider) ServiceLocator.getInstance().findByClass(ConnectionProviderFactory.class);
        if (connectionProvider == null) {
            connectionProvider = ConnectionProviderFactory.getInstance();
            ServiceLocator.getInstance().register(connectionProvider);
        }
        HttpFetcher fetchConnection = connectionProvider.getClient();
		List list = (List) (this.params.get("listAssociateContent"));
		for (int i = 0; i < list.size(); i++) {
			final AssociateContent content = (AssociateContent) list.get(i);
			// A 16 KB decode buffer and inSampleSize 8 keep the check decode small, e.g. an
			// 800x600 image decodes to 100x75. The bitmap is recycled right after, so only whether
			// it decodes matters.
			byte[] temp = new byte[1024 * 16];
			BitmapFactory.Options op = new BitmapFactory.Options();
			op.inTempStorage = temp;
			op.inSampleSize = 8;
			File f;
			try {
				// The file name is the text after the last slash, e.g. "img/2/a.jpg" gives
				// "a.jpg". With no slash, lastIndexOf returns -1 and the whole path is used.
				String fileName = content.getPath().substring(
						content.getPath().lastIndexOf("/") + 1);
				if (ReadStatusManager.getInstance().getStatus() == ReadStatus.online) {
					f = new File(AppPaths.imageDir, fileName);
					if (!f.exists()) {
						InputStream in = fetchConnection.getStream(content.getPath());
						if (!f.exists()) {
							FileUtils.writeStreamToFile(in, f.getPath());
						}
						if (in != null) {
							in.close();
						}
					}
					InputStream inputStream = new FileInputStream(f);
					SoftReference sf = new SoftReference(BitmapFactory
							.decodeStream(inputStream, null, op));
					if (inputStream != null) {
						inputStream.close();
					}
					// A file that does not decode is deleted and left out, so a failed or partial
					// download is fetched again on a later run. A readable one keeps only its
					// path.
					if (sf.get() == null) {
						f.delete();
					} else {
						if (sf.get() != null
								&& !((Bitmap) sf.get()).isRecycled()) {
							((Bitmap) sf.get()).recycle();
						}
						imagePaths.add(f.getPath());
					}
				}else{
					f = new File(AppPaths.paperDir,fileName);
					imagePaths.add(f.getPath());
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				break;
			} catch (HttpException he) {
				he.printStackTrace();
				break;
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}


		return null;
	}


	/**
	 * Logs action 1005 with target "image", the same id UrlClickListener logs with a URL as
	 * target, then hides the load progress.
	 */
	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		ActionLog log = new ActionLog();
		log.setActionId("1005");
		
		log.setProductId(""+AppConfig.paperId);
		log.setProduct(AppConfig.paperName);
		log.setArticle(this.title);
		log.setTarget("image");
		log.setPlate(AppConfig.plateName);
		log.setIndex(""+AppConfig.pageIndex);
		log.setTypeId(""+AppConfig.typeId);
		log.setChannel(AppConfig.channel);
		ActionLogger.getInstance().logAction(log);
		FileUtils.hideLoadProgress();
		// The dialog opens only when the cache store holds a "container" entry; "mapRegion" must
		// then carry "region_title" for the dialog title.
		FrameLayout container = (FrameLayout) ((DataService) ServiceLocator
				.getInstance().findByClass(CacheService.class)).getStore().get(
				"container");
		if (container != null) {
			Map map = (Map) this.params.get("mapRegion");
			regionDialog = new RegionImageDialog(this,context,map.get("region_title").toString(),imagePaths);
			regionDialog.show();
		}	
	}

	
	

}
