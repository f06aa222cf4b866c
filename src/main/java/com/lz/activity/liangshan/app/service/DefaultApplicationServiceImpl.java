/*
 * Android service that owns a worker thread and a static queue of ServiceState tasks. Start
 * requests arrive through onStartCommand and either enqueue a task directly or go through
 * ServiceHandler, which enqueues one; the worker polls the queue and executes the head task.
 * Binding returns an ApiBinder, many of whose calls come back into the helper methods here, most
 * of which pack their parameters into a List for a loader singleton along with this service's
 * context. onCreate must run first, since it sets that context, the database helper and the shared
 * CacheService.
 */
package com.lz.activity.liangshan.app.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;

import com.lz.activity.liangshan.app.service.loader.ActionInfoManager;
import com.lz.activity.liangshan.app.service.loader.AreaApi;
import com.lz.activity.liangshan.app.service.loader.CategoryApi;
import com.lz.activity.liangshan.app.service.loader.HotRegionLoader;
import com.lz.activity.liangshan.app.service.loader.NavigationLoader;
import com.lz.activity.liangshan.app.service.loader.PageContentLoader;
import com.lz.activity.liangshan.app.service.loader.PlateSearchLoader;
import com.lz.activity.liangshan.app.service.loader.ProductsLoader;
import com.lz.activity.liangshan.app.service.loader.RegionFileChecker;
import com.lz.activity.liangshan.app.service.loader.UpdateChecker;
import com.lz.activity.liangshan.app.service.loader.UrlXmlLoader;
import com.lz.activity.liangshan.core.service.CacheService;
import com.lz.activity.liangshan.core.service.DataService;
import com.lz.activity.liangshan.core.db.DbOperator;
import com.lz.activity.liangshan.core.db.sqlite.DbHelper;
import com.lz.activity.liangshan.core.util.DeviceInfo;
import com.lz.activity.liangshan.core.util.Logger;
import com.lz.activity.liangshan.core.util.ServiceLocator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 后台服务<br/>
 * 在后台线程中依次处理排队的任务，并通过绑定接口对外提供数据访问。
 */
public class DefaultApplicationServiceImpl extends Service implements Runnable {
    /**
     * 待处理的任务队列
     */
    private static ArrayList pendingTasks = new ArrayList();
    /**
     * 上下文对象
     */
    Context context;
    /**
     * 数据库操作对象
     */
    private DbOperator database;
    /**
     * 进程间 服务接口
     */
    private ApplicationServiceStub binder = new ApiBinder(this);
    /**
     * 服务的handler
     */
    private Handler handler = new ServiceHandler(this);
    /**
     * 工作线程是否继续运行
     */
    private volatile boolean running;
    /**
     * 外部服务接口的默认业务实现
     */
    public static DataService api = (DataService) ServiceLocator.getInstance()
            .findByClass(CacheService.class);

    /**
     * The checker's Integer result is unboxed into an int, so a null result throws
     * NullPointerException.
     */
    int queryInt(String url) {
        List args = new ArrayList();
        args.add(url);
        return (Integer) RegionFileChecker.getInstance().load(context, args);
    }

    Map queryMap(String url) {
        List args = new ArrayList();
        args.add(url);
        return (Map) HotRegionLoader.getInstance().load(context, args);
    }

    final Map requestPaperDatas() {
        Logger.logDebug("requestPaperDatas");
        List args = new ArrayList();
        // The only argument is the SharedPreferences object whose file name comes from the system
        // property cache_preference, opened in private mode.
        args.add(getSharedPreferences(
                System.getProperty("cache_preference"),
                Context.MODE_PRIVATE));
        return (Map) ProductsLoader.getInstance().load(context, args);
    }

    final Map requestMapByKey(String key) {
        List args = new ArrayList();
        args.add(key);
        return (Map) UrlXmlLoader.getInstance().load(context, args);
    }

    final Map requestMapByKeys(String key, String value) {
        List args = new ArrayList();
        args.add(key);
        args.add(value);
        return (Map) PlateSearchLoader.getInstance().load(context, args);
    }

    final Map requestMapByPath(String key) {
        List args = new ArrayList();
        args.add(key);
        return (Map) PageContentLoader.getInstance().load(context, args);
    }

    final void reloadCache() {
        // Sends through ActionInfoManager with null arguments; the binder's reset is the only
        // caller shown.
        ActionInfoManager.getInstance().send(context, null);
    }

    public List queryList() {
        ArrayList args = new ArrayList();
        return (List) CategoryApi.getInstance().load(context, args);

    }

    /**
     * Uses List.contains, i.e. ServiceState.equals, under the queue lock, so a task equal to one
     * still pending is dropped; since the worker keeps the head queued while it runs, a repeat of
     * the running task is dropped too.
     */
    void enqueueTask(ServiceState evt) {
        synchronized (pendingTasks) {
            if (!pendingTasks.contains(evt)) {
                pendingTasks.add(evt);
            }
        }
    }

    @Override
    public IBinder onBind(Intent arg0) {
        Logger.logDebug("on bind.");
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        Logger.logWarn("Start application service.");
        DeviceInfo.loadDeviceInfo(context);
        // Reuses a DbHelper already registered with the service locator and only creates and
        // registers one when the lookup returns null.
        database = (DbOperator) ServiceLocator.getInstance().findByClass(
                DbHelper.class);
        if (database == null) {
            database = new DbHelper(this);
            ServiceLocator.getInstance().register(database);
        }
        // The static api is looked up once when the class loads; if no CacheService was registered
        // then, one is created and registered here so later lookups find it.
        if (api == null) {
            api = new CacheService();
            ServiceLocator.getInstance().register(api);
        }
        // The flag is set before the thread starts so the loop sees true on its first check.
        running = true;
        new Thread(this).start();
    }

    @Override
    public void onDestroy() {
        // Clearing the flag stops the worker only after its current task and sleep finish, so it
        // can run for up to about 300 ms plus one task after destruction.
        running = false;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null when the system restarts the service, and then no request is
        // handled.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        // A missing extra reads as 0 and falls to default. Code 1 posts message 0 so
        // ServiceHandler enqueues a state-1 task, code 2 enqueues a state-2 task directly, and
        // code 7 starts the update download on the calling thread.
        int reqCode = intent.getIntExtra("reqCode", 0);
        switch (reqCode) {
            case 1:
                try {
                    handler.sendEmptyMessage(0);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    ServiceState st = new ServiceState();
                    st.setState(2);
                    enqueueTask(st);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case 7:
                try {
                    UpdateChecker.getInstance().startDownload(context);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Polls every 300 ms and runs only the head of the queue. The loop ends once the service is
     * destroyed, and an exception from a task ends the thread.
     */
    @Override
    public void run() {
        while (running) {
            ServiceState head = null;
            // Only peeks at the head under the lock; the task stays in the queue while it runs and
            // runTask removes it afterwards, so enqueueTask cannot add a duplicate of the running
            // task.
            synchronized (pendingTasks) {
                if (pendingTasks.size() > 0) {
                    head = (ServiceState) pendingTasks.get(0);
                }
            }
            if (head != null) {
                runTask(head);
            }
            // The sleep runs after every iteration, including ones that ran a task, so at most one
            // task starts per 300 ms.
            SystemClock.sleep(300);
        }
    }

    private void runTask(ServiceState event) {
        if (event == null) {
            return;
        }
        // State 1 runs the update check. State 2 reports hardware and usage info and arranges a
        // state-1 task, so reqCode 2 leads to a report now and an update check about 10 s later.
        switch (event.getState()) {
            case 1:
                UpdateChecker.getInstance().checkForUpdate(context, null);
                break;
            case 2:
                // 10 秒后由 handler 再加入一个类型 1 的任务
                handler.sendEmptyMessageDelayed(0, 10000);
                ActionInfoManager.getInstance().reportHardwareInfo(context);
                ActionInfoManager.getInstance().reportUsageInfo(context);
                break;
            default:
                break;
        }
        // Removal happens after the switch, including for unknown states, which are simply
        // discarded; removal uses equals, matching the duplicate check in enqueueTask.
        synchronized (pendingTasks) {
            pendingTasks.remove(event);
        }
    }

    public String resolveString(String data, String status) {
        return null;
    }

    @SuppressWarnings("unchecked")
    public List queryListAll() {
        // AreaApi is called with null arguments and its result cast to List.
        return (List) AreaApi.getInstance().load(context, null);
    }

    @SuppressWarnings("unchecked")
    public Map queryMapByPair(String key, String keys) {
        List args = new ArrayList();
        args.add(key);
        args.add(keys);
        // Key then keys, in that order, as the navigation page arguments.
        return (Map) NavigationLoader.getInstance().loadNavigationPage(context,
                args);
    }

    /**
     * 内存缓存管理：CacheService 中缓存的数据（清理缓存广播时清空）
     */
    public static class CacheManager {
        /**
         * Created eagerly when the nested class loads, so getInstance never returns null.
         */
        private static CacheManager instance = new CacheManager();

        private CacheManager() {
        }

        public static CacheManager getInstance() {
            return instance;
        }

        /**
         * Prefers the static api and falls back to a locator lookup when it is null; returns null
         * when neither yields a service.
         */
        private Map getCache() {
            DataService service = api;
            if (service == null) {
                service = (DataService) ServiceLocator.getInstance().findByClass(
                        CacheService.class);
            }
            return service == null ? null : service.getCache();
        }

        /**
         * 缓存的条目数，没有缓存服务时为 0
         */
        public int getSize() {
            Map cache = getCache();
            return cache == null ? 0 : cache.size();
        }

        /**
         * Clears the service's map in place, so any code holding that map sees it empty; without a
         * cache service this does nothing.
         */
        public void clear() {
            Map cache = getCache();
            if (cache != null) {
                cache.clear();
            }
        }
    }
}
