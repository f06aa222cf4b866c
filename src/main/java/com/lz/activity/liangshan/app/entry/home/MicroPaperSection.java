/*
 * Builds the micro-paper home section and starts VideoListTask to fill it. It overrides show, so a
 * cached view is never reattached. Any cached view that still has a parent is detached, then
 * buildView always inflates a new view and caches it under "zuixiangyang". onShow is not called on
 * this path.
 */
package com.lz.activity.liangshan.app.entry.home;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.AppConfig;
import com.lz.activity.liangshan.app.entry.news.VideoListTask;
import com.lz.activity.liangshan.core.service.CacheService;
import com.lz.activity.liangshan.core.service.DataService;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.Logger;
import com.lz.activity.liangshan.core.util.ScreenInfo;
import com.lz.activity.liangshan.core.util.ServiceLocator;

public class MicroPaperSection extends CachedViewSection
{
  private static MicroPaperSection instance;
  private View contentView;
  private DataService cacheManager;

  public MicroPaperSection()
  {
    this.cacheManager = ((DataService)ServiceLocator.getInstance().findByClass(CacheService.class));
  }

  public static MicroPaperSection getInstance()
  {
    if (instance == null)
    {
      instance = new MicroPaperSection();
      return instance;
    }
    return instance;
  }

  /**
   * Returns whether a cached view was detached. Emptying its parent also removes that parent's
   * other children.
   */
  private boolean detachExistingView()
  {
    if (this.cacheManager != null)
    {
      View localView = (View)this.cacheManager.getCache().get(this.key);
      if ((localView != null) && (localView.getParent() != null))
      {
        Logger.logDebug("add view and remove all views");
        ((ViewGroup)localView.getParent()).removeAllViews();
        return true;
      }
    }
    return false;
  }

  public void buildView()
  {
    FileUtils.hideLoadProgress();
    // Wraps the context in the StyledIndicators theme so the inflated views pick up its styles.
    // The wrapper replaces this.context until the next show resets it.
    this.context = new ContextThemeWrapper(this.context, R.style.StyledIndicators);
    this.contentView = View.inflate(this.context, R.layout.zuixiangyang, null);
    LinearLayout localLinearLayout = (LinearLayout)this.contentView.findViewById(R.id.micropaper_layout);
    // Header height is headerRatio times the ScreenInfo screen height, truncated to whole pixels.
    localLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, (int)(AppConfig.headerRatio * ScreenInfo.getInstance().getScreenHeight())));
    this.cacheManager.getCache().put("zuixiangyang", this.contentView);
    this.container.addView(this.contentView, new LinearLayout.LayoutParams(-1, -1));
    // The task gets the themed context and the new view as its two arguments.
    new VideoListTask().execute(new Object[] { this.context, this.contentView });
  }

  public void show(Context paramContext, ViewGroup paramViewGroup, String paramString)
  {
    this.context = paramContext;
    this.container = paramViewGroup;
    this.key = paramString;
    detachExistingView();
    buildView();
  }
}
