/*
 * Fills the top-news gallery from a list of NewsChannelNews. The background step only stores the
 * context, gallery, list and ListView; all view work happens in onPostExecute. The first run
 * installs a NewsChannelTopNewsAdapter, sets the indicator count and tries to show the channel
 * name as a title. Later runs swap the items into the existing adapter. Each run then attaches new
 * select and click listeners that read this task's context and gallery.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;
import android.widget.ListView;

import com.lz.activity.liangshan.app.entry.adapter.NewsChannelTopNewsAdapter;
import com.lz.activity.liangshan.app.entry.fragment.MyGalleryParent;
import com.lz.activity.liangshan.app.entry.fragment.TopicListActivity;
import com.lz.activity.liangshan.app.service.NewsChannelNews;
import com.lz.activity.liangshan.core.service.CacheService;
import com.lz.activity.liangshan.core.service.DataService;
import com.lz.activity.liangshan.core.util.ServiceLocator;

import java.util.ArrayList;

public class TopNewsLoadTask extends AsyncTask {
    Context context;
    protected DataService dataService = (DataService) ServiceLocator.getInstance().findByClass(CacheService.class);
    MyGalleryParent gallery;
    private ArrayList newsList;
    private ListView listView=null;
    @Override
	protected Object doInBackground(Object... params) {
    	context=(Context)params[0];
    	gallery =(MyGalleryParent)params[1];
    	newsList=(ArrayList)params[2];
    	listView=(ListView)params[3];
		// The return value is not used for display; onPostExecute works from the newsList field
		// instead.
		if(newsList==null||newsList.size()==0) return null;
		return newsList;
	}
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		//图片列表加载
		if(newsList==null) newsList=new ArrayList();
		// An empty list removes all gallery views, and a non-empty list initialises the gallery
		// only when it has no children yet.
		if(newsList.size()==0){
		    gallery.removeAllViews();
		}else{
    		if(gallery.getChildCount()==0){
    			gallery.init(context);
    		}
		}
		  gallery.setFocusableInTouchMode(false);
		gallery.getGallery().setSpacing(0);
		gallery.setHorizontalFadingEdgeEnabled(false);
        // A missing adapter marks the first load for this gallery, so the adapter and indicator
        // parameters are set up only once.
        if(gallery.getGallery().getAdapter()==null){
		//设置Gallery
        gallery.getGallery().setAdapter(new NewsChannelTopNewsAdapter(context,newsList,gallery));
        //设置指示栏所需的参数
        gallery.setAdsParams(context);
        int imgCount=newsList.size();
        gallery.getAds().setCount(imgCount);
        if (imgCount > 0) {
            Message msg = new Message();
            msg.obj = ((NewsChannelNews) newsList.get(0)).channelName;
            // The title is shown only when the context is a TopicListActivity; in any other
            // context the cast exception is caught and ignored.
            try{
                ((TopicListActivity)context).showTopTitle(((NewsChannelNews) newsList.get(0)).channelName);
            }catch(Exception e){
                // 上下文不是TopicListActivity时忽略
            }
        }
        }else{
        	((NewsChannelTopNewsAdapter)gallery.getGallery().getAdapter()).setItems(newsList);//刷新新数据
            // The indicator count is reset to match the new list size, so an empty list sets it to
            // zero.
            gallery.getAds().setCount(newsList.size());
        }
	  //设置Gallery的选中与点击监听
        gallery.getGallery().setOnItemSelectedListener(new TopNewsSelectListener(this));
        // New listeners replace any previous ones on every run and are bound to this task, so they
        // use its context and gallery.
        gallery.getGallery().setOnItemClickListener(new TopNewsClickListener(this));
	}
}
