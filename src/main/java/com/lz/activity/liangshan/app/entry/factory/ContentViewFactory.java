/*
 * Switches the main content area between sections by index. A single instance, created when the
 * class loads, looks up the CacheService through ServiceLocator. switchContent empties the
 * container, then asks the matching section singleton to show itself there under its own key.
 * Index 6 is the exception: it starts SettingCenterActivity instead.
 */
package com.lz.activity.liangshan.app.entry.factory;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;

import com.lz.activity.liangshan.app.entry.SettingCenterActivity;
import com.lz.activity.liangshan.app.entry.home.EpaperSection;
import com.lz.activity.liangshan.app.entry.home.MicroPaperFragment;
import com.lz.activity.liangshan.app.entry.home.MicroPaperSection;
import com.lz.activity.liangshan.app.entry.home.MoreFragment;
import com.lz.activity.liangshan.app.entry.home.SearchFragment;
import com.lz.activity.liangshan.app.entry.home.ServiceFragment;
import com.lz.activity.liangshan.app.entry.home.WeatherFragment;
import com.lz.activity.liangshan.core.service.CacheService;
import com.lz.activity.liangshan.core.service.DataService;
import com.lz.activity.liangshan.core.util.ServiceLocator;

public class ContentViewFactory {

	private static ContentViewFactory instance = new ContentViewFactory() ;
	private DataService service= null ;
	
	private ContentViewFactory() {
		service = (DataService) ServiceLocator.getInstance().findByClass(CacheService.class);
	}

	public static ContentViewFactory getInstance() {
		return instance ;
	}
	
	public void switchContent(Context context, ViewGroup container, int index) {
		// A null container skips the clearing but is still passed on to the chosen section; an
		// empty one needs no clearing.
		if(container!=null&&container.getChildCount()>0){
			container.removeAllViews() ;
		}
		Log.i("ViewFactory", "Start change content view at : "+ index) ;
		
		switch (index) {
		case 0:
			WeatherFragment.getInstance().show(context, container, "flash") ;
			break;
		case 1:
			EpaperSection.getInstance().show(context, container, "epaper_service") ;
			break;
		case 2:
			ServiceFragment.getInstance().show(context, container, "bianmingFuwu") ;
			break;
		case 3:
			MicroPaperSection.getInstance().show(context, container, "zuixiangyang") ;
			break;
		case 4:
			SearchFragment.getInstance().show(context, container, "search") ;
			break;
		case 5:
			MicroPaperFragment.getInstance().show(context, container, "weibo") ;
			break;
		case 6:
			// The container was already emptied above, and this case puts no section view back
			// into it.
			context.startActivity(new Intent(context, SettingCenterActivity.class)) ;
			break;
		case 7:
			MoreFragment.getInstance().show(context, container, "more") ;
		break;
		// An index outside 0 to 7 leaves the container empty.
		default:
			break;
		}
		
		
	}
}
