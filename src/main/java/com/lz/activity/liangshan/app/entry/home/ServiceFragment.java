/*
 * Builds the service screen and wires its controls. It inflates the layout, sizes the top bar,
 * looks up the grid, two buttons and three selector text views, and attaches a listener object to
 * each. Every listener receives this fragment so it can reach the package-visible fields. The
 * district picker dialog reports choices to DistrictSelectListener. buildView always starts
 * LoadServicesTask, while onShow starts it only when the cached "servicesDatas" map is missing or
 * has no "advers" entries.
 */
package com.lz.activity.liangshan.app.entry.home;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.AppConfig;
import com.lz.activity.liangshan.app.entry.adapter.ClassificationAdsAdapter;
import com.lz.activity.liangshan.app.entry.view.ServiceGridView;
import com.lz.activity.liangshan.app.entry.widget.AreaPickerDialog;
import com.lz.activity.liangshan.core.service.CacheService;
import com.lz.activity.liangshan.core.service.DataService;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ScreenInfo;
import com.lz.activity.liangshan.core.util.ServiceLocator;

import java.util.List;
import java.util.Map;

public class ServiceFragment extends CachedViewSection {

	/**
	 * Looked up at construction. buildView stores the root view in this cache, and onShow reads
	 * the loaded service data from it.
	 */
	DataService dataStore = (DataService) ServiceLocator.getInstance()
			.findByClass(CacheService.class);

	List serviceList;
	List adverList;
	List shopList;
	List productList;
	int currentPage = 1;
	private TextView tipView;
	private RelativeLayout topLayout;
	private View rootView;
	private FrameLayout parentLayout;
	private Drawable[] drawables = null;
	private Button firstButton;
	private Button secondButton;
	private static ServiceFragment instance;

	/**
	 * Created on the first call, and the null check has no locking.
	 */
	public static ServiceFragment getInstance() {
		if (instance == null) {
			instance = new ServiceFragment();
		}
		return instance;
	}

	private int screenWidth = 0;
	private int screenHeight = 0;

	@Override
	protected void onShow() {
		super.onShow();

		// Whether the "advers" list in this cached map has entries is the test for data already
		// being loaded.
		Map datas = (Map) dataStore.getCache().get("servicesDatas");
		if (datas != null) {
			List advers = (List) datas.get("advers");
			// An empty list counts as not loaded, so a load that returned no ads is retried each
			// time the section is shown.
			if (advers == null || advers.size() == 0) {
				new LoadServicesTask(this).execute();
			}
		} else {
			new LoadServicesTask(this).execute();
		}

	}

	TextView circleSelectView;
	TextView districtSelectView;
	TextView productSelectView;
	ClassificationAdsAdapter adsAdapter;
	AreaPickerDialog districtPicker;
	ServiceGridView serviceGrid;

	@Override
	public void buildView() {
		FileUtils.ensureDirectories();
		rootView = View.inflate(context, R.layout.convenient_service, null);
		screenWidth = ScreenInfo.getInstance().getScreenWidth();
		screenHeight = ScreenInfo.getInstance().getScreenHeight();

		parentLayout = (FrameLayout) rootView.findViewById(R.id.serviceParent);
		// Cached under "bianmingFuwu" and added to the container before its child views are looked
		// up and wired.
		dataStore.getCache().put("bianmingFuwu", rootView);
		container.addView(rootView, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		RelativeLayout serviceTopLayout = (RelativeLayout) rootView
				.findViewById(R.id.serviceTop);
		// Height is the screen width times AppConfig.topBarRatio, truncated to an int.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (ScreenInfo.getInstance().getScreenWidth() * AppConfig.topBarRatio));
		serviceTopLayout.setLayoutParams(lp);

		serviceGrid = (ServiceGridView) rootView
				.findViewById(R.id.service_gridview);
		firstButton = (Button) rootView.findViewById(R.id.button1);

		topLayout = (RelativeLayout) rootView.findViewById(R.id.palm_top);

		secondButton = (Button) rootView.findViewById(R.id.button2);

		circleSelectView = (TextView) rootView
				.findViewById(R.id.bussinessCicleSelect);

		productSelectView = (TextView) rootView
				.findViewById(R.id.select_by_anshangpin);
		districtSelectView = (TextView) rootView
				.findViewById(R.id.select_by_andianpu);

		tipView = (TextView) rootView.findViewById(R.id.tip);
		// A new picker is created on each build and gets its listener before any click can open
		// it.
		districtPicker = new AreaPickerDialog(context);
		DistrictSelectListener listener = new DistrictSelectListener(this);
		districtPicker.setAreaSelectListener(listener);

		// Each of the three selectors, both buttons and the grid gets its own listener object, and
		// each holds this fragment as its owner.
		circleSelectView
				.setOnClickListener(new NetworkDialogClickListener(this));
		districtSelectView
				.setOnClickListener(new SwitchToPlatesClickListener(this));
		productSelectView.setOnClickListener(new SwitchToAdsClickListener(this));

		firstButton.setOnClickListener(new FirstButtonClickListener(this));

		secondButton.setOnClickListener(new MoreWonderfulClickListener(this));

		serviceGrid.setOnItemClickListener(new ClassificationItemClickListener(
				this));

		// Runs on every build without checking the cache, unlike onShow.
		new LoadServicesTask(this).execute();
	}

	static int counter = 0;
}
