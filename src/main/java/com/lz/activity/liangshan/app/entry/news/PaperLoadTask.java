/*
 * Opens a paper in the reader. In the background, loadData records the paper and type ids in
 * AppConfig, fetches the channel map, refreshes the stored region source hash and looks up the
 * paper. On the main thread, showResult attaches the ContentDisplyer to the shared container,
 * slides it in with PaperContentDelegate and fills the volume and plate lists. showPlate then
 * serves each plate: it checks reading permission, loads the plate by task or by URL, and logs
 * action 1003. The plates set by showResult must be in place before showPlate or fillPlates run.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.base.task.BaseLoadTask;
import com.lz.activity.liangshan.app.entry.AppConfig;
import com.lz.activity.liangshan.app.entry.factory.CacheCleaner;
import com.lz.activity.liangshan.app.entry.factory.ChannelTitleLoader;
import com.lz.activity.liangshan.app.entry.manager.ReadModeManager;
import com.lz.activity.liangshan.app.entry.storage.ActionLogger;
import com.lz.activity.liangshan.app.entry.storage.PaperDao;
import com.lz.activity.liangshan.app.entry.widget.ContentDisplyer;
import com.lz.activity.liangshan.core.permission.LoginPermission;
import com.lz.activity.liangshan.core.db.bean.ActionLog;
import com.lz.activity.liangshan.core.db.bean.Paper;
import com.lz.activity.liangshan.core.db.bean.Plate;
import com.lz.activity.liangshan.core.db.bean.Volume;
import com.lz.activity.liangshan.core.util.TaskCallback;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.Logger;
import com.lz.activity.liangshan.core.util.ServiceLocator;
import com.lz.activity.liangshan.core.util.ToastUtil;
import com.lz.activity.liangshan.core.service.CacheService;
import com.lz.activity.liangshan.core.service.DataService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PaperLoadTask extends BaseLoadTask{
	Context context;
	String paperId;
	ContentDisplyer displayer;
	private DataService manager = (DataService) ServiceLocator.getInstance()
			.findByClass(CacheService.class);
	// 1: the plate is loaded by a task, otherwise its page url is opened directly
	private int readMode = 1;
	String currentVolume = "-1";
	Paper paper;
	List volumes;
	List<Plate> plates;
	private String typeId;

	/**
	 * Only an index equal to the plate count is clamped, e.g. with 5 plates index 5 becomes 4;
	 * other indexes are used as given.
	 */
	void showPlate(int index) {
		if (index == plates.size())
			index = plates.size() - 1;
		ContentDisplyer currentDisplayer = displayer;
		if (currentDisplayer != null) {
			// Plate 0, a null paper and non-type-1 papers keep loginHasPermission. A type-1 paper
			// with this exact trimmed name uses queryStatus from plate 1 on, and any other type-1
			// paper uses queryPaperStatus for plates after 0.
			LoginPermission permission = LoginPermission.loginHasPermission;
			if (this.paper != null && paper.getType() == 1
					&& paper.getName().trim().equals("示例晨刊") && index >= 1) {
				permission = CacheCleaner.getInstance().queryStatus(context);
			} else if(this.paper != null && index > 0 && paper.getType()==1) {
				permission = CacheCleaner.getInstance().queryPaperStatus(context,paper);
			}
			// Each of the three refusals shows its own toast, hides the progress and resets the
			// seek bar and name selection to plate 0. Any other value loads the plate.
			if (permission == LoginPermission.loginNoPermission) {
				Toast.makeText(context, "您需要在付费后阅读！", 500).show();
				FileUtils.hideLoadProgress();
				currentDisplayer.getSeekBar().setProgress(0);
				currentDisplayer.setNameSelection(0);
			} else if (permission == LoginPermission.none) {
				Toast.makeText(context, "请在登录后阅读!", 500).show();
				FileUtils.hideLoadProgress();
				currentDisplayer.getSeekBar().setProgress(0);
				currentDisplayer.setNameSelection(0);
			} else if (permission == LoginPermission.verifying) {
				Toast.makeText(context, "正在验证阅读权限!", 500).show();
				FileUtils.hideLoadProgress();
				currentDisplayer.getSeekBar().setProgress(0);
				currentDisplayer.setNameSelection(0);
			} else {
				Plate plate = (Plate) plates.get(index);
				
				if (readMode == 1) {
					new LoadPaperHtmlTask(this).execute(plate);
				} else {
					String urlString;
					if (FileUtils.getHtmlFileType(((Plate) plates.get(index))
							.getPath()) == 0) {
						urlString = ((Plate) plates.get(index))
								.getPath().substring(
										0,
										((Plate) plates.get(index))
												.getPath().lastIndexOf("/"))
								+ "/" + plate.getName()
								+ ".htm";									
						
					} else {
						urlString = ((Plate) plates.get(index))
								.getPath().substring(
										0,
										((Plate) plates.get(index))
												.getPath().lastIndexOf("/"))
								+ "/" + plate.getName()
								+ ".html";									
					}
					
					currentDisplayer.loadPage(urlString);
					currentDisplayer.setUrl(urlString);
					currentDisplayer.setPlate(plate);
					
					if (plate.getProductName() != null
							&& !plate.getProductName().equals("")) {
						currentDisplayer.setPaperName(plate
								.getProductName());
						}
				}
				// Logged only for a permitted plate, after its load has started; index and plate
				// both carry the plate name.
				ActionLog log = new ActionLog();
				log.setActionId("1003");
				log.setProductId(paperId);
				log.setProduct(plate.getProductName());
				log.setTypeId(typeId);
				log.setChannel(AppConfig.channel);
				log.setIndex(""+plate.getName());
				log.setPlate(plate.getName());
				ActionLogger.getInstance().logAction(log);
			}
		}

	}

	/**
	 * Labels read "name subject". The seek bar max is the count minus one, so the bar has exactly
	 * one position per plate, e.g. 12 plates give max 11 and a total of "12".
	 */
	final void fillPlates() {
		if (plates != null && plates.size() > 0) {
			List plateNames = new ArrayList();
			List activePlates = new ArrayList();
			for (int i = 0; i < plates.size(); i++) {
				Plate plate = (Plate) plates.get(i);
				plateNames.add(plate.getName() + " "
						+ plate.getSubject().getName());
				activePlates.add(plate.getId());
			}
			displayer.setPaperInfo(paperId, plateNames, activePlates);
			displayer.setNameSelection(0);
			ReaderSeekListener callback = new ReaderSeekListener(this);
			displayer.setContentDelegate(callback);
			displayer.getSeekBar().setMax(plates.size() - 1);
			displayer.getTotalPage().setText(plates.size() + "");
		} else {
			// With no plates the reader shows the bundled error page instead.
			displayer.loadPage("file:///android_asset/error.html");
		}
	}
	/**
	 * Params are a context, the paper id, the ContentDisplyer and the type id; both ids must parse
	 * as integers or parseInt throws.
	 */
	protected Map loadData(Object[] params) {
		Logger.logDebug("load default plate datas.");
		this.context = (Context)params[0];
		this.paperId = params[1].toString();
		Log.d("PaperLoadTask", "id = "+this.paperId);
		this.displayer = (ContentDisplyer)params[2];
		this.typeId = params[3].toString();
		AppConfig.paperId = Integer.parseInt(this.paperId);
		AppConfig.typeId = Integer.parseInt(typeId);
		Map map = ChannelTitleLoader.getInstance().queryByKey(context, paperId, typeId);
		if (map != null && map.size() > 0) {
			// The preference file name comes from the cache_preference system property. The stored
			// value is an MD5 of the last region source for which queryCount returned 1.
			SharedPreferences cacheSettings = context
					.getSharedPreferences(
							System.getProperty("cache_preference"),
							Context.MODE_PRIVATE);
			String regionSrc = cacheSettings.getString("regionSrc", "");
			if (regionSrc.equals("")
					|| !regionSrc.equals(FileUtils.md5(map.get("regionSrc")
							.toString()))) {
				// A flag other than 1 keeps the old hash, so the next load tries the region source
				// again.
				int flag = ChannelTitleLoader.getInstance().queryCount(context,
						map.get("regionSrc").toString());
				if (flag == 1) {
					cacheSettings
							.edit()
							.putString(
									"regionSrc",
									FileUtils.md5(map.get("regionSrc")
											.toString())).commit();
				} else {
					Logger.logWarn("download region src file failure.");
				}
			}
		}
		paper = new Paper();
		paper.setId(Integer.parseInt(paperId));
		paper = PaperDao.getInstance().findPaper(paper);
		
		AppConfig.paperName = paper.getName();
		try {
			ActionLog log = new ActionLog();
			log.setActionId("1002");
			log.setProductId(""+AppConfig.paperId);
			log.setProduct(AppConfig.paperName);
			ActionLogger.getInstance().logAction(log);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}
	
	protected void showResult(Map map) {
		super.onPostExecute(map);
		FileUtils.hideLoadProgress();
		// An empty result leaves the displayer untouched and only explains why: no data when
		// online, no network otherwise.
		if (map == null || map.size() == 0) {
			if (FileUtils.isNetworkAvailable(context)) {
				ToastUtil.showToast(context, R.string.noDatasError);
			} else {
				ToastUtil.showToast(context, R.string.nonet);
			}
			return;
		}
		displayer.reset();
		FrameLayout container = (FrameLayout) manager.getStore()
				.get("container");
		// A view can have only one parent, so a displayer still inside another group is removed
		// before being added to the container.
		if (displayer.getParent() == null) {
			container.addView(displayer);
		} else if(displayer.getParent() != container){
			((ViewGroup) displayer.getParent()).removeView(displayer);
			container.addView(displayer);
		}
		container.bringChildToFront(displayer);
		// PaperContentDelegate focuses the displayer and shows plate 0 when slideViews reports its
		// start.
		TaskCallback callback = new PaperContentDelegate(this);
		FileUtils.slideViews(context, container.getChildAt(0), displayer,
				callback);
		readMode = ReadModeManager.getInstance().getReadMode();
		// The first volume becomes current, and its id goes into AppConfig.volumeId.
		volumes = (List) map.get("listVolumel");
		if (volumes != null) {
			List temp = new ArrayList();
			for (int i = 0; i < volumes.size(); i++) {
				temp.add(((Volume) volumes.get(i)).getName());
			}
			displayer.setVolumeNames(temp);
			displayer.setVolumeSelection(0);
			currentVolume = ((Volume) volumes.get(0)).getName();
			AppConfig.volumeId = ((Volume)volumes.get(0)).getId();
		}
		plates = (List) map.get("listPlates");
		fillPlates();
	}
	@Override
	protected Object doInBackground(Object[] params) {
		return this.loadData(params);
	}
	@Override
	protected void onPostExecute(Object result) {
		this.showResult((Map)result);
	}

	

}
