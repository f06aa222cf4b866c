package com.lz.activity.liangshan.app.entry;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.db.Database;
import com.lz.activity.liangshan.core.db.impl.DatabaseImpl;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ServiceLocator;
import com.lz.activity.liangshan.framework.module.ModuleManager;
import com.lz.activity.liangshan.framework.module.startup.StartupModule;
import com.lz.activity.liangshan.framework.module.storage.StorageModule;
import com.lz.activity.liangshan.framework.net.ConnectionProviderFactory;
import com.lz.activity.liangshan.framework.task.ProgressAsyncTask;

class BootTask extends ProgressAsyncTask {

    final DisplayActivity owner;

    Activity activity;

    private Database database;

    private ModuleManager moduleManager;

    private StorageModule storageChecker;

    private boolean ready = false;

    private String argOne;
    private String argTwo;

    private String argThree;

    BootTask (DisplayActivity activity) {

        this.owner = activity;
    }

    protected String initModules(Object... args) {

        try {

            activity = (Activity) args[0];
            argOne = args[1].toString();
            argTwo = args[2].toString();
            argThree = args[3].toString();

            //create database
            database = new DatabaseImpl(activity);
            ServiceLocator.getInstance().register(database);
            ServiceLocator.getInstance().register(ConnectionProviderFactory.getInstance());

            onProgressUpdate(new Integer[]{30});

            //initialize modules
            Class cls = Class.forName(System.getProperty("module_manager"));
            moduleManager = (ModuleManager)cls.newInstance();

            ServiceLocator.getInstance().register(moduleManager);

            ((StartupModule)moduleManager.getModule(StartupModule.class)).start();
        } catch (Exception e) {
            Log.i("BootTask", "启动模块管理产生错误。");
            e.printStackTrace();
        }

        return null;
    }

    protected void finishBoot(String result) {
        super.onPostExecute(result);

        if (ServiceLocator.getInstance().get(DatabaseImpl.class) == null) {
            DbErrorExitListener listener = new DbErrorExitListener(this);

            FileUtils.showDialog(activity,
                    R.string.tip,
                    R.string.linkDBError,
                    new int[]{R.string.sure},
                    new DialogInterface.OnClickListener[]{listener});
        } else {

            if (moduleManager == null) {

                LauncherErrorExitListener listener = new LauncherErrorExitListener(this);

                FileUtils.showDialog(activity,
                        R.string.tip,
                        R.string.launcherError,
                        new int[]{R.string.sure},
                        new DialogInterface.OnClickListener[]{listener});

            } else {

                storageChecker = (StorageModule)moduleManager.getModule(StorageModule.class);

                if (storageChecker != null) {

                    if (!storageChecker.isMediaMounted()) {
                        MediaMountErrorExitListener listener = new MediaMountErrorExitListener(this);

                        FileUtils.showDialog(activity,
                        		R.string.tip,
                                R.string.mediaMountError,
                        		new int[]{R.string.sure},
                        		new DialogInterface.OnClickListener[]{listener});

                        return;
                    } else {

                        if (storageChecker.getFreeSpace() < 5242880L) {
                            MediaIdleErrorExitListener listener = new MediaIdleErrorExitListener(this);

                            FileUtils.showDialog(activity,
                                    R.string.tip,
                                    R.string.mediaIdleError,
                                    new int[]{R.string.sure},
                                    new DialogInterface.OnClickListener[]{listener});

                            return;
                        } else {

                            if (!storageChecker.createFolders()) {

                                FolderErrorExitListener listener = new FolderErrorExitListener(this);

                                FileUtils.showDialog(activity,
                                        R.string.tip,
                                        R.string.createFolderError,
                                        new int[]{R.string.sure},
                                        new DialogInterface.OnClickListener[]{listener});

                                return;
                            }

                        }
                    }
                }
            }

            new PaperLoadTask(owner).execute(activity, argOne, argTwo, argThree);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return initModules(params);
    }

    @Override
    protected void onPostExecute(Object param) {
        finishBoot((String) param);
    }
}
