/*
 * Base for home sections that reuse an already built view. show records the context, container and
 * key, tries to attach the view cached under that key, and calls buildView only when none is
 * found. onShow runs after either path. Subclasses therefore put refresh work in onShow and store
 * their view in the cache themselves inside buildView.
 */
package com.lz.activity.liangshan.app.entry.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lz.activity.liangshan.core.service.CacheService;
import com.lz.activity.liangshan.core.service.DataService;
import com.lz.activity.liangshan.core.util.Logger;
import com.lz.activity.liangshan.core.util.ServiceLocator;

public abstract class CachedViewSection
{
  protected Context context;
  protected ViewGroup container;
  protected String key;
  /**
   * Looked up once per instance. If no cache service is found, show always falls back to
   * buildView.
   */
  protected DataService viewCache = (DataService)ServiceLocator.getInstance().findByClass(CacheService.class);

  private boolean attachCachedView()
  {
    if (this.viewCache != null)
    {
      View localView = (View)this.viewCache.getCache().get(this.key);
      if ((localView != null) && (localView.getParent() == null))
      {
        Logger.logDebug("add view");
        this.container.addView(localView);
        return true;
      }
      // addView throws if the child already has a parent, so the old parent is emptied first. This
      // also removes that parent's other children.
      if ((localView != null) && (localView.getParent() != null))
      {
        Logger.logDebug("add view and remove all views");
        ((ViewGroup)localView.getParent()).removeAllViews();
        this.container.addView(localView);
        return true;
      }
    }
    return false;
  }

  protected void onShow()
  {
  }

  public abstract void buildView();

  public void show(Context paramContext, ViewGroup paramViewGroup, String paramString)
  {
    this.context = paramContext;
    this.container = paramViewGroup;
    this.key = paramString;
    // Both paths end in onShow, so it must cope with a reused view as well as a new one.
    if (attachCachedView())
    {
      onShow();
      return;
    }
    buildView();
    onShow();
  }
}
