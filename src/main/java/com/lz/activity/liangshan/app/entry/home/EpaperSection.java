/*
 * Builds the e-paper home section: it inflates the layout, sizes the header from the screen
 * height, wires the setting button and adds the view to the container. A single shared instance
 * keeps the built views in its fields. When CachedViewSection reattaches a cached view, onShow can
 * therefore still pass the same page area, stub and CoverFlow to EpaperLoadTask, which runs on
 * every show.
 */
package com.lz.activity.liangshan.app.entry.home;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.AppConfig;
import com.lz.activity.liangshan.app.entry.epaper.list.EpaperLoadTask;
import com.lz.activity.liangshan.app.entry.widget.CoverFlow;
import com.lz.activity.liangshan.core.service.CacheService;
import com.lz.activity.liangshan.core.service.DataService;
import com.lz.activity.liangshan.core.util.ScreenInfo;
import com.lz.activity.liangshan.core.util.ServiceLocator;

public class EpaperSection extends CachedViewSection
{
  private static EpaperSection instance;
  private DataService cacheManager;
  private View contentView;
  private Drawable[] backgrounds = null;
  private CoverFlow coverFlow;
  private FrameLayout serviceParent;
  private View viewStub = null;
  private RelativeLayout pageContent;

  public EpaperSection()
  {
    this.cacheManager = ((DataService)ServiceLocator.getInstance().findByClass(CacheService.class));
  }

  public static EpaperSection getInstance()
  {
    if (instance == null)
    {
      instance = new EpaperSection();
      return instance;
    }
    return instance;
  }

  public void buildView()
  {
    this.contentView = View.inflate(this.context, R.layout.epaper_service, null);
    // The screen size is stored in ScreenInfo here, before the header height below reads it.
    ScreenInfo.getInstance().setScreenWidth(((Activity)this.context).getWindowManager().getDefaultDisplay().getWidth());
    ScreenInfo.getInstance().setScreenHeight(((Activity)this.context).getWindowManager().getDefaultDisplay().getHeight());
    this.serviceParent = ((FrameLayout)this.contentView.findViewById(R.id.serviceParent));
    // Cached under "epaper_service" so the base class can reattach it later.
    this.cacheManager.getCache().put("epaper_service", this.contentView);
    this.coverFlow = new CoverFlow(this.context);
    this.viewStub = this.contentView.findViewById(R.id.viewstud);
    RelativeLayout localRelativeLayout = (RelativeLayout)this.contentView.findViewById(R.id.changzhi_tophead);
    // Width fills the parent (-1). Height is headerRatio times the screen height, truncated: a
    // ratio of 0.08 on a 1280-pixel screen gives 102.4, so 102.
    localRelativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, (int)(AppConfig.headerRatio * ScreenInfo.getInstance().getScreenHeight())));
    TextView localTextView = (TextView)this.contentView.findViewById(R.id.serviceName);
    localTextView.setText(this.context.getResources().getString(R.string.baokan));
    this.pageContent = ((RelativeLayout)this.contentView.findViewById(R.id.epage_content));
    ((Button)this.contentView.findViewById(R.id.setting)).setOnClickListener(new SettingClickListener(this));
    // -1, -1 makes the section fill the container in both directions.
    this.container.addView(this.contentView, -1, -1);
  }

  protected void onShow()
  {
    super.onShow();
    // Loads the paper pages on every show, for cached and new views alike. The arguments are an
    // array, so their order must match what EpaperLoadTask reads.
    new EpaperLoadTask().execute(new Object[] { this.context, this.pageContent, this.viewStub, this.coverFlow, null });
  }
}
