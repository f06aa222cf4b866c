/*
 * Shows one prize record's details: its name, validity start and end, code, way of claiming and a
 * picture. loadData reads a Prize from the launching intent. A prize under the "lottery" extra is
 * bound at once by bindPrize. Otherwise the one under "PrizeItem" is kept and a
 * LoadPrizeRecordDetailTask is started with this activity. bindPrize copies the prize's text
 * fields into the views and asks the shared NetImageLoader for the large picture, with the topic
 * drawable standing in whenever no image is returned.
 */
package com.lz.activity.liangshan.app.entry;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.service.Prize;
import com.lz.activity.liangshan.core.util.NetImageLoader;
import com.lz.activity.liangshan.core.util.ScreenInfo;

/**
 * 中奖纪录详细信息Activity
 * 
 *
 */
public class PrizeRecordDetailActivity extends BaseActivity {
    private RelativeLayout topLayout;
    private Button cancelButton;
    ImageView prizePic;
    private TextView prizeName,startTimeView,endTimeView,prizeCodeView,prizeWayView;
    Prize prize;
    RelativeLayout detailParent;
    private NetImageLoader imageLoader;
    
    /**
     * 绑定信息
     */
    final void bindPrize(){
        prizeName.setText(prize.name);
        startTimeView.setText(prize.beginTime);
        endTimeView.setText(prize.expireTime);
        prizeCodeView.setText(prize.cdkey);
        prizeWayView.setText(prize.way);
        // The topic drawable goes in first so the view is never blank; the branches below replace
        // it only when the loader hands back a drawable.
        prizePic.setBackgroundResource(R.drawable.topic);
        String picUrl = prize.bigPic;
        
        if(picUrl!=null){
            // The URL is stored as the view's tag, so an asynchronous callback can tell which
            // picture this view currently expects.
            prizePic.setTag(picUrl);
            // A non-null result is a ready image used straight away; null keeps the placeholder,
            // and any later delivery goes through the PrizeDetailImageCallback passed here.
            Drawable drawable = imageLoader.loadImage(picUrl,new PrizeDetailImageCallback(this));
            if(drawable==null){
                prizePic.setBackgroundResource(R.drawable.topic);
            }
            else{
                prizePic.setBackgroundDrawable(drawable);
            }
        }
        else{
            prizePic.setBackgroundResource(R.drawable.topic);
        }
    }

    @Override
    protected void initView() {
        topLayout = (RelativeLayout) findViewById(R.id.prize_top);
        // The top bar height is a fixed share of the screen height, cast down to int; for example,
        // a 1280-pixel screen and a ratio of 0.1 give 128 pixels.
        topLayout.setLayoutParams(new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.FILL_PARENT,(int)(ScreenInfo.getInstance().getScreenHeight()*AppConfig.topBarHeightRatio)));
        cancelButton = (Button)findViewById(R.id.prize_cancel);
        prizePic = (ImageView) findViewById(R.id.prize_pic);
        prizeName = (TextView) findViewById(R.id.prize_name);
        startTimeView = (TextView) findViewById(R.id.start_prize_data);
        endTimeView = (TextView) findViewById(R.id.end_prize_data);
        prizeCodeView = (TextView) findViewById(R.id.prize_code);
        prizeWayView = (TextView) findViewById(R.id.prize_way);
        detailParent = (RelativeLayout) findViewById(R.id.prize_detail_parent);
        imageLoader = NetImageLoader.getInstance();
    }

    @Override
    protected void loadData() {
        Bundle bundle = this.getIntent().getExtras();
        prize = (Prize) bundle.getParcelable(
                "lottery");
        if(prize!=null){
            bindPrize();
        }
        else {
          // Missing extras make getExtras return null, which throws at the first getParcelable
          // call; a missing key only yields null here.
          prize = (Prize) bundle.getParcelable(
                    "PrizeItem");
            LoadPrizeRecordDetailTask prizeLoadTask = new LoadPrizeRecordDetailTask(this);
            // The task takes no parameters, so an empty Void array is passed.
            prizeLoadTask.execute(new Void[0]);
        }
    }

    @Override
    protected void setListeners() {
        cancelButton.setOnClickListener(new PrizeRecordDetailCloseListener(
                this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.prize_detail);
        super.onCreate(savedInstanceState);
    }

}
