/*
 * Lists the names passed in the "listname" extra and opens a chosen entry in an external viewer.
 * Item clicks go to AllHotRegionItemClickListener. startDownload shows a progress indicator and
 * runs OpenLocalContentThread. openFile builds a URI from either the online url or the downloaded
 * copy and fires ACTION_VIEW. onCreate never sets urls or mimeInfo, so both must be filled before
 * openFile runs.
 */
package com.lz.activity.liangshan.app.entry;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.network.ReadStatusManager;
import com.lz.activity.liangshan.network.ReadStatus;
import com.lz.activity.liangshan.core.AppPaths;
import com.lz.activity.liangshan.core.util.FileUtils;

import java.io.File;

public class AllHotRegionListActivity extends Activity {
	private Button backButton;
	private Button addButton;
	private ListView listView;
	private TextView titleView=null;
	Context context;
	Intent intent=null;
	String[] mimeInfo=null;
	String[] listNames = null;
	String[] urls = null;
	String hotStyle=null;
	private Handler handler = new AllHotRegionHandler(
			AllHotRegionListActivity.this);
	ProgressDialog progressDialog;
	void startDownload(int i){
		FileUtils.showLoadProgress();
		new OpenLocalContentThread(this, i).start();
	}

	 
	void openFile(int i) {// 打开文件
		
		// Takes the text after the last slash, so "x/y/b.mp4" gives "b.mp4". With no slash,
		// lastIndexOf returns -1 and the whole string is kept.
		String str=urls[i].toString().substring(
				urls[i].toString().lastIndexOf("/") + 1);
		String filePath ="";
		// In online mode the url is opened directly. Otherwise the file is expected under
		// DOWNLOAD_DIR with that name.
		if(ReadStatusManager.getInstance().getStatus()==ReadStatus.online){
			filePath= urls[i].toString();
		}else{
			filePath=Uri.fromFile(new File(AppPaths.DOWNLOAD_DIR,str)).toString();
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Uri uri = Uri.parse(filePath);

		// mimeInfo[1] holds the media category. "movies" is rewritten to "video", and the change
		// stays in the array for later calls.
		if(mimeInfo[1].equals("movies")){//视频播放类型修改
			mimeInfo[1]="video";
		}
		intent.setDataAndType(uri, mimeInfo[1] + "/*");
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this. setContentView(R.layout.download_center);
		context = AllHotRegionListActivity.this;
		intent = this.getIntent();
		hotStyle= intent.getStringExtra("hotstyle");
		RelativeLayout rl=(RelativeLayout) this.findViewById(R.id.dcTopLayout);
		listNames = intent.getStringArrayExtra("listname");
		titleView=(TextView)rl.findViewById(R.id.serviceName);
		titleView .setText("\u8bf7\u9009\u62e9");
		// The header is 9.3% of screen height, so 1280 px gives 119 px.
		LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(
		        android.view.ViewGroup.LayoutParams.FILL_PARENT,
		        (int)((com.lz.activity.liangshan.core.util.ScreenInfo.getInstance().getScreenHeight())*0.093) );
		rl.setLayoutParams(layoutParams);
		backButton = (Button)rl. findViewById(R.id.dcBackbtn);
		backButton.setVisibility(View .VISIBLE);
		backButton.setOnClickListener (new AllHotRegionBackListener(this));
		addButton = (Button)rl. findViewById(R.id.dcAddBtn);
		addButton.setVisibility(View .GONE);
		listView = (ListView) findViewById(R.id.dcPaperList);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				R.layout.simple_list_item_my, listNames);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AllHotRegionItemClickListener(this));
		
	}


}
