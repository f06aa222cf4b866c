/*
 * Loads the paper list on a background thread and builds a cover-flow browsing screen from it on
 * the UI thread. doInBackground takes four parameters in fixed order: context, target layout,
 * loading view and cover flow. It refreshes data through the network module when online, then
 * reads papers from PaperDao. onPostExecute hides the loading view, creates the ContentDisplyer,
 * fills or refreshes the cover flow's adapter, and adds a paper-name indicator at the bottom. The
 * listener classes in this package read this task's package-private fields, which it fills in
 * along the way.
 */
package com.lz.activity.liangshan.app.entry.epaper.list;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.LauncherApplication;
import com.lz.activity.liangshan.app.entry.adapter.RssImageAdapter;
import com.lz.activity.liangshan.app.entry.storage.PaperDao;
import com.lz.activity.liangshan.app.entry.widget.ContentDisplyer;
import com.lz.activity.liangshan.app.entry.widget.CoverFlow;
import com.lz.activity.liangshan.app.entry.widget.DisplayListener;
import com.lz.activity.liangshan.core.db.bean.Paper;
import com.lz.activity.liangshan.core.service.CacheService;
import com.lz.activity.liangshan.core.service.DataService;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ScreenInfo;
import com.lz.activity.liangshan.core.util.ServiceLocator;
import com.lz.activity.liangshan.framework.module.service.NewsPaperModule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EpaperLoadTask extends AsyncTask {

	Context context;
	ContentDisplyer contentDisplayer;
	private String paperId;
	private RelativeLayout layout;
	TextView paperNameView;
	private CoverFlow coverFlow;
	DataService dataService = (DataService) ServiceLocator.getInstance()
			.findByClass(CacheService.class);
	private View loadingView = null;

	private DisplayListener callback = new PaperContentCallback(this);

	@Override
	protected Object doInBackground(Object... params) {
		this.context = (Context) params[0];
		this.layout = (RelativeLayout) params[1];
		this.loadingView = (View) params[2];
		coverFlow = (CoverFlow) params[3];
		// The map starts empty, so the method still returns a map when the device is offline.
		Map map = new HashMap();
		try {
			if (FileUtils.isNetworkConnected(context)) {
				NewsPaperModule module = (NewsPaperModule) LauncherApplication
						.getModuleManager().getLookup()
						.findModule(NewsPaperModule.class);
				Log.d("hu", "map hahaha");
				// If the module returns null, the put below throws and the exception is caught.
				// Null is then returned, which onPostExecute reports with the same toast as an
				// empty result.
				map = module.fetchNewsPapers(context);
			}
			// Local papers always overwrite any "products" entry from the network. That is all
			// papers when no category id is set, and only that category's papers otherwise.
			if (paperId == null) {
				map.put("products", PaperDao.getInstance().getAllPapers());
			} else {
				map.put("products",
						PaperDao.getInstance().getPapersByCategory(paperId));
			}
			Log.d("hu", "map = " + map);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return map;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);

		// The loading view is hidden first, so it also disappears when the method returns early
		// with a toast.
		loadingView.setVisibility(View.GONE);

		// The displayer and its web view client exist only after a non-null result. The click
		// listener and the close callback read contentDisplayer later.
		if (result != null) {
			contentDisplayer = new ContentDisplyer(context, callback);
			contentDisplayer.getWebView().setWebViewClient(
					new ContentWebViewClient(this));
		}

		Map map = (Map) result;
		List<Paper> papers;
		// A null map, an empty map or one without "products" shows a short toast and leaves the
		// layout untouched.
		if (map == null || map.size() == 0 || map.get("products") == null) {
			Toast.makeText(context, "\u6c92\u6709\u62a5\u520a", Toast.LENGTH_SHORT).show();
			return;
		} else {
			papers = (List<Paper>) map.get("products");

		}
		int len = papers.size();
		if (papers == null || len == 0) {
			Toast.makeText(context, "\u6c92\u6709\u62a5\u520a", Toast.LENGTH_SHORT).show();
			return;
		}
		// Clearing the layout detaches the cover flow before it is added again below, so repeated
		// runs don't stack views.
		if (layout.getChildCount() != 0) {
			layout.removeAllViews();
		}

		// mod is 1 for an odd paper count and 0 for an even one. It chooses the name shown first.
		int mod = len % 2;

		// The adapter is created once per cover flow. Later runs only hand it the new list.
		if (coverFlow.getAdapter() == null) {
			RssImageAdapter adapter = new RssImageAdapter(context, papers,
					coverFlow);
			coverFlow.setAdapter(adapter);
		} else {
			RssImageAdapter adapter = (RssImageAdapter) coverFlow.getAdapter();
			adapter.setItems(papers);
		}

		if(len>1){
			coverFlow.setSelection(1);
		}
		coverFlow.setSpacing(0);
		RelativeLayout.LayoutParams newParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		// The negative top margin pulls the cover flow 20 pixels above the layout's top edge.
		newParams.topMargin = -20;
		coverFlow.setLayoutParams(newParams);
		coverFlow.setCallbackDuringFling(true);

		coverFlow.setOnItemSelectedListener(new PaperSelectedListener(this, papers));

		coverFlow.setOnItemClickListener(new PaperClickListener(this));
		layout.addView(coverFlow);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout indictorLayout = (LinearLayout) inflater.inflate(
				R.layout.epaper_indicator, null);

		paperNameView = (TextView) indictorLayout
				.findViewById(R.id.epaper_paper_name);

		// Initial name: len 1 gives index 0, an even len such as 4 gives index 2, and an odd len
		// above 1 such as 5 gives index 1.
		if (len == 1) {
			paperNameView.setText(papers.get(len / 2).getName());
		} else if (mod == 0) {
			paperNameView.setText(papers.get(len / 2).getName());
		}
		if (len > 1 && mod == 1) {
			paperNameView.setText(papers.get(1).getName());
		}
		// Width is 0.7 of the screen width, and height and bottom margin are each 8% of the screen
		// height. For example, 720 and 1280 give 504 wide, 102 high and 102 margin.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				(int) (ScreenInfo.getInstance().getScreenWidth() * 0.7),
				(int) (ScreenInfo.getInstance().getScreenHeight() * 0.08));
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutParams.setMargins(0, 0, 0,
				(int) (ScreenInfo.getInstance().getScreenHeight() * 0.08));
		indictorLayout.setLayoutParams(layoutParams);
		layout.addView(indictorLayout);
		
		
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
