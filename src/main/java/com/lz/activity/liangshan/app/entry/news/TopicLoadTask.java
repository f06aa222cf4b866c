/*
 * Builds the topic screen and fills it with search results for one topic. onPreExecute inflates
 * the layout into the constructor's container. doInBackground calls fetchTopic, which reads the
 * topic name, context and container from the execute arguments and queries up to 20 results.
 * onPostExecute hands them to showResult, which adds a SearchResultView wired to
 * TopicItemClickListener. query is also the PlateQuery entry point that turns server result maps
 * into SearchItem objects.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.network.ServerConfig;
import com.lz.activity.liangshan.app.entry.AppConfig;
import com.lz.activity.liangshan.app.entry.LauncherApplication;
import com.lz.activity.liangshan.app.entry.widget.SearchResultView;
import com.lz.activity.liangshan.app.service.loader.SearchLoader;
import com.lz.activity.liangshan.core.service.CacheService;
import com.lz.activity.liangshan.core.service.DataService;
import com.lz.activity.liangshan.core.db.bean.SearchItem;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ScreenInfo;
import com.lz.activity.liangshan.core.util.ServiceLocator;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 专题页面加载任务
 * 
 */
public class TopicLoadTask extends AsyncTask implements PlateQuery {
	
	// 专题名称
	String topicName;

	/**
	 * Assigned only in fetchTopic, so it is null until the background step runs; the listeners and
	 * handlers read it later.
	 */
	Context context;

	private ScrollView scrollView;
	private View topicView;

	protected DataService cache = ((DataService) ServiceLocator.getInstance()
			.findByClass(CacheService.class));

	ViewGroup container;

	public TopicLoadTask(ViewGroup container) {
		this.container = container;
	}

	@Override
	public List query(String type, String offset, String pageSize) {
		List<SearchItem> items = null;

		List<String> params6 = new ArrayList<String>();
		params6.add(type);
		// The one-argument URLEncoder.encode uses the platform default charset.
		params6.add(URLEncoder.encode(topicName));
		params6.add(offset);
		params6.add(pageSize);

		// The four values fill group, key, start and length in that order. For example, group 5,
		// offset 0 and size 20 ask for the first 20 results.
		String url = FileUtils
				.fillHashPlaceholders(ServerConfig.getServerUrl()
						+ "/wendao/nav/toSearch.action?group=#&key=#&start=#&length=#",
						params6);
		List<String> params5 = new ArrayList<String>();
		params5.add(url);
		Map data = (Map) SearchLoader.getInstance().load(context,
				params5);
		if (data != null && data.get("result") != null) {
			items = new ArrayList<SearchItem>();
			List<Map> dataMapList = (List<Map>) data.get("result");

			for (Map map : dataMapList) {
				SearchItem item = new SearchItem();
				// Type "0" is a paper article. It keeps the ids and url that the paper path reads
				// later, with line breaks removed from abstract and title.
				if (((String) map.get("type")).equals("0")) {
					item.setAbstract(((String) map.get("Abstract"))
							.replace("\n", ""));
					item.setArticleId((String) map.get("ArticleId"));
					item.setDate((String) map.get("Date"));
					item.setPlateId((String) map.get("PlateId"));
					item.setProductId((String) map.get("ProductId"));
					item.setProductName((String) map.get("ProductName"));
					item.setTitle(((String) map.get("Title")).replace(
							"\n", ""));
					item.setTopic((String) map.get("Topic"));
					item.setVolumeId((String) map.get("VolumeId"));
					item.setUrl((String) map.get("url"));
					item.setType("0");
					items.add(item);
				} else if (((String) map.get("type")).equals("1")) {
					item.setTitle(((String) map.get("Title")).replace(
							"\n", ""));
					item.setDate((String) map.get("Date"));
					item.setType("1");
					item.setProductId((String) map.get("ProductId"));
					item.setProductName((String) map.get("ProductName"));
					item.setNewsFlashId((String) map.get("NewsFlashId"));
					item.setContent((String) map.get("Content"));
					item.setImage((String) map.get("Image"));
					items.add(item);
				} else if (((String) map.get("type")).equals("2")) {
					item.setTitle(((String) map.get("Title")).replace(
							"\n", ""));
					item.setDate((String) map.get("Date"));
					item.setType("2");
					item.setContent((String) map.get("Abstract"));
					item.setUrl((String) map.get("url"));
					items.add(item);
				}
			}
		}
		return items;
	}

	protected List fetchTopic(Object... params) {
		topicName = (String) params[0];
		context = (Context) params[1];
		// Replaces the constructor's container, but onPreExecute has already added the topic view
		// to that earlier one.
		container = (ViewGroup) params[2];
		String group = "";
		// 新华网为 4，其他为 5
		if (topicName.equals("新华网"))
			group = "4";
		else
			group = "5";
		String offset = "0";
		// Always the first page: offset 0 and at most 20 results.
		List results = this.query(group, offset, String.valueOf(20));
		return results;
	}

	protected void showResult(List data) {
		super.onPostExecute(data);
		// A failed query (null) and an empty result show the same not-found toast.
		if (data == null || data.size() == 0) {
			Toast.makeText(context, "未找到相关专题内容", Toast.LENGTH_SHORT).show();
		} else {
			SearchResultView searchResultList = new SearchResultView(context,
					null, data);
			searchResultList.setTask(this);
			searchResultList.resultCount = 1;
			searchResultList
					.setSearchListener(new TopicItemClickListener(this,
							searchResultList));
			((TextView) topicView.findViewById(R.id.topic_name))
					.setText(topicName);
			// The scroll view comes from the layout inflated in onPreExecute, which AsyncTask runs
			// before this.
			scrollView.addView(searchResultList);
		}
	}

	@Override
	protected Object doInBackground(Object[] params6) {
		return this.fetchTopic(params6);
	}

	@Override
	protected void onPostExecute(Object result) {
		this.showResult((List) result);
	}

	/**
	 * Runs on the UI thread before doInBackground, while context is still unset, so the layout is
	 * inflated with the application instance.
	 */
	@Override
	protected void onPreExecute() {
		// 创建视图
		topicView = View.inflate(LauncherApplication.instance,
				R.layout.xiangyang_topicmain, null);
		RelativeLayout topicTopPalett = (RelativeLayout) topicView
				.findViewById(R.id.topicDetail_top);
		// 对专题顶部高度进行设置
		LinearLayout.LayoutParams titleLayoutParam = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenInfo.getInstance()
						.getScreenHeight() * AppConfig.TITLE_BAR_RATIO));
		topicTopPalett.setLayoutParams(titleLayoutParam);
		scrollView = (ScrollView) topicView.findViewById(R.id.scroll_view);
		Button oButton = (Button) topicView.findViewById(R.id.tpoicmain_backBtn);

		oButton.setOnClickListener(new TopicBackClickListener(this));
		container.addView(topicView);
		super.onPreExecute();
	}

	

}
