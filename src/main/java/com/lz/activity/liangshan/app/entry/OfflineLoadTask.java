/*
 * Opens a downloaded paper issue from local files and drives the viewer of an
 * OfflineDisplayActivity. doInBackground takes a context, a paper folder, a volume id and a start
 * page, and parses <offlineDir>/<folder>/<volume id>.xml into a map with "listVolumel" and
 * "listPlates". onPostExecute fills the issue selector, stores the plates and calls setupViewer,
 * which labels the pages, installs a PlateSeekListener and shows the start page. The
 * package-visible fields are shared: PlateSeekListener reads plates and volumes, and
 * LoadVolumeTask replaces plates and volumeId.
 */
package com.lz.activity.liangshan.app.entry;

import android.content.Context;
import android.content.DialogInterface;

import com.lz.activity.liangshan.R;
import android.os.AsyncTask;
import com.lz.activity.liangshan.core.AppPaths;
import com.lz.activity.liangshan.core.db.bean.DownloadRecord;
import com.lz.activity.liangshan.core.db.bean.Paper;
import com.lz.activity.liangshan.core.db.bean.Plate;
import com.lz.activity.liangshan.core.db.bean.Volume;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.Logger;
import com.lz.activity.liangshan.app.entry.factory.PlateListParser;
import com.lz.activity.liangshan.app.entry.storage.DownloadDao;
import com.lz.activity.liangshan.app.entry.widget.SeekBarCallback;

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

class OfflineLoadTask extends AsyncTask {
	Context context;
	String paperFolder;
	String volumeId;
	List volumes;
	List plates;
	private String startPage;
	/**
	 * Stays "-1" until applyResult finds the volume whose id matches volumeId.
	 */
	private String volumeName = "-1";
	final OfflineDisplayActivity activity;
	
	OfflineLoadTask(OfflineDisplayActivity activity) {
				
		this.activity = activity;
	}
	
	
	private Map loadPaperMap(Context context, String paperFolder, String volumeId) {
		Map result = null;
		String xmlPath = AppPaths.offlineDir+"/"+paperFolder+"/"+volumeId+".xml";
		try {
			InputStream is = new FileInputStream(new File(xmlPath));
			result = PlateListParser.getInstance().parseCategories(is);
			if(is!=null){
				is.close();
			}
			// 卷列表缺失时, 用下载记录补全
			if(result.get("listVolumel")==null){
				Paper paper = null;
				paper = new Paper();
				// paperFolder is parsed here as an integer paper id, and a non-numeric folder
				// throws NumberFormatException, which the catches below do not cover.
				paper.setId(Integer.parseInt(paperFolder));
				List downloadRecords = DownloadDao.getInstance().queryDownloadsByPaper(paper);
				List volumeList = new ArrayList();
				for(DownloadRecord downloadRecord:(List<DownloadRecord>) downloadRecords) {
					Volume volume = new Volume();
					// Only the id and the name are set on these volumes.
					volume.setId(downloadRecord.getVolumelId());
					volume.setName(downloadRecord.getVolumelName());
					volumeList.add(volume);
				}
				result.put("listVolumel", volumeList);
				
			}
			return result;
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Failures return an empty map rather than null, and applyResult answers that with the
		// missing-file dialog.
		return new HashMap();
	}
	
	void showPlate(int position) {
		
		// Only a position equal to the size is pulled back: with 5 plates, position 5 shows plate
		// 4.
		if(position == plates.size()) {
			position = plates.size()-1;
		}
		
		if(activity.contentView != null) {
			// A type of 0 selects .htm and anything else selects .html, read from <folder>/<volume
			// id>/<plate name>/ under offlineDir.
			int fileType = FileUtils.getHtmlFileType(((Plate)plates.get(position)).getPath());
			Plate plate = (Plate)plates.get(position);
			String fileName;
			if(fileType == 0) {
				fileName = plate.getName()+".htm";
			} else {
				fileName = plate.getName()+".html";
			}
			File file = new File(AppPaths.offlineDir+"/"+paperFolder+"/"+this.volumeId+"/"+plate.getName()+"/"+fileName);
			// 判断文件是否存在
			if(!file.exists()) {
				// Inserts ".down" before the first dot, so "A1.htm" becomes "A1.down.htm".
				String prefix = fileName.substring(0,fileName.indexOf("."));
				String suffix = fileName.substring(fileName.indexOf("."));
				fileName = prefix+".down"+suffix;
				file =  new File(AppPaths.offlineDir+"/"+paperFolder+"/"+this.volumeId+"/"+plate.getName()+"/"+fileName);
				
			}
			// Recorded even when neither file exists.
			AppConfig.currentPagePath = file.getPath();
			String url = "";
			if(!file.exists()) {
				url = "file:///android_asset/error.html";
			}else{
				url = "file://"+file.getPath();
			}
			Logger.logDebug("load url :"+url);
			activity.contentView.loadPage(url);
			activity.contentView.setUrl(url);
			activity.contentView.setPlate(plate);
			if(plate.getProductName()!=null&&!plate.getProductName().equals("")){
				activity.contentView.setPaperName(plate.getProductName());
			}
		}
	}
	
	final void setupViewer() {
		
		if(plates != null && plates.size() > 0) {
			List platesNames = new ArrayList();
			List platesIds = new ArrayList();
			for(int i = 0; i < plates.size(); i++) {
				Plate plate = (Plate)plates.get(i);
				// Each label is the plate name and its subject name, joined by a space.
				String plateName = plate.getName() + " " +plate.getSubject().getName();
				platesNames.add(plateName);
				platesIds.add(plate.getId());
			}
			
			activity.contentView.setPaperInfo(paperFolder,platesNames, platesIds);
			activity.contentView.setNameSelection(0);
			
			SeekBarCallback seekListener = new PlateSeekListener(this);
			activity.contentView.setContentDelegate(seekListener);
			// The maximum is size minus one, so the progress is a zero-based plate index, while
			// the total shows the plain count.
			activity.contentView.getSeekBar().setMax(plates.size()-1);
			activity.contentView.getTotalPage().setText(plates.size()+"");
			// startPage must be a numeric string, and it keeps the value passed to execute when
			// LoadVolumeTask calls this again.
			showPlate(Integer.parseInt(startPage));
		} else {
			//设置显示区域的url为error.html
			activity.contentView.loadPage("file:///android_asset/error.html");
		}
	}
	

	protected Map loadInBackground(Object... params) {
		this.context = (Context) params[0];
		this.paperFolder = params[1].toString();
		this.volumeId = params[2].toString();
		this.startPage = params[3].toString();
		return loadPaperMap(this.context, this.paperFolder, this.volumeId);
	}

	protected void applyResult(Map result) {
		super.onPostExecute(result);
		if(result!=null&&result.size()!=0){
			activity.container.bringChildToFront(activity.contentView);
			volumes = (List) result.get("listVolumel");
			if(volumes != null) {
				List names = new ArrayList();
				for(int i = 0; i < volumes.size(); i++) {
					names.add(((Volume)volumes.get(i)).getName());
				}
				activity.contentView.setVolumeNames(names);
				// Defaults to the first issue, and the loop below moves the selection to the
				// volume matching volumeId. If none matches, both the selection and volumeName
				// stay unchanged.
				activity.contentView.setVolumeSelection(0);
				
				// Taken from the first listed volume, not from the matched one.
				AppConfig.currentVolumeDate = ((Volume)this.volumes.get(0)).getPublishDate();
				for(int i = 0; i < volumes.size(); i++) {
					Volume volume = (Volume)volumes.get(i);
					if(volume.getId() == Integer.parseInt(volumeId)) {
						this.volumeName = volume.getName();
						activity.contentView.setVolumeSelection(i);
						break;
					}
				}
			}
			plates = (List) result.get("listPlates");
			setupViewer();
		}else{
			activity.hideProgress();
			// The dialog's only button finishes the activity through ReloadOnClickListener.
			FileUtils.showDialogWithResIds(this.context, R.string.tip, R.string.noneFile, new int[]{R.string.sure}, new DialogInterface.OnClickListener[]{new ReloadOnClickListener(this)});
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		Map result = loadInBackground(params);
		
		return result;
	}
	
	@Override
	protected void onPostExecute(Object result) {
		applyResult((Map) result);
	}
}
