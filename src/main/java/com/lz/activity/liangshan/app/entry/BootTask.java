/*
 * Runs app startup off the UI thread, then either reports a startup failure or hands off to
 * loading. The background step unpacks the activity and three string arguments. It registers a
 * DbHelper, the connection provider factory and a module manager built by reflection with
 * ServiceLocator, then starts the startup module. The UI-thread step checks, in order, the
 * database, the module manager and, if a SystemModule exists, storage. The first failed check
 * shows a one-button dialog whose listener ends the process; otherwise a PaperLoadTask gets the
 * same four arguments.
 */
package com.lz.activity.liangshan.app.entry;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.db.DbOperator;
import com.lz.activity.liangshan.core.db.sqlite.DbHelper;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ServiceLocator;
import com.lz.activity.liangshan.module.ModuleManager;
import com.lz.activity.liangshan.framework.module.startup.StartupModule;
import com.lz.activity.liangshan.framework.module.system.SystemModule;
import com.lz.activity.liangshan.network.ConnectionProviderFactory;
import android.os.AsyncTask;

class BootTask extends AsyncTask {

    /**
     * Display activity handed to PaperLoadTask after a successful boot; the Activity used for
     * dialogs comes from the execute arguments instead.
     */
    final DisplayActivity owner;

    /**
     * Set from args[0] in the background step and read by the exit listeners to finish it; null
     * until then.
     */
    Activity activity;

    private DbOperator database;

    private ModuleManager moduleManager;

    private SystemModule storageChecker;

    private boolean ready = false;

    /**
     * Copied as strings from args[1] to args[3] and forwarded unchanged to PaperLoadTask.
     */
    private String argOne;
    private String argTwo;

    private String argThree;

    BootTask (DisplayActivity activity) {

        this.owner = activity;
    }

    /**
     * Needs at least four arguments; a missing or null one throws inside the try, is only logged,
     * and leaves the later fields unset. Returns null in every case.
     */
    protected String initModules(Object... args) {

        try {

            activity = (Activity) args[0];
            argOne = args[1].toString();
            argTwo = args[2].toString();
            argThree = args[3].toString();

            //create database
            database = new DbHelper(activity);
            // finishBoot looks up DbHelper.class to decide whether this step succeeded, so a
            // failing constructor surfaces as the database dialog.
            ServiceLocator.getInstance().register(database);
            ServiceLocator.getInstance().register(ConnectionProviderFactory.getInstance());

            onProgressUpdate(new Integer[]{30});

            //initialize modules
            Class cls = Class.forName(System.getProperty("module_manager"));
            // The class name comes from the module_manager system property and needs a no-argument
            // constructor; if this fails, moduleManager stays null and finishBoot shows the
            // launcher error.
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

        if (ServiceLocator.getInstance().findByClass(DbHelper.class) == null) {
            DbErrorExitListener listener = new DbErrorExitListener(this);

            FileUtils.showDialogWithResIds(activity,
                    R.string.tip,
                    R.string.linkDBError,
                    new int[]{R.string.sure},
                    new DialogInterface.OnClickListener[]{listener});
        } else {

            if (moduleManager == null) {

                LauncherErrorExitListener listener = new LauncherErrorExitListener(this);

                FileUtils.showDialogWithResIds(activity,
                        R.string.tip,
                        R.string.launcherError,
                        new int[]{R.string.sure},
                        new DialogInterface.OnClickListener[]{listener});

            } else {

                // Without a SystemModule the storage checks are skipped and loading starts
                // directly.
                storageChecker = (SystemModule)moduleManager.getModule(SystemModule.class);

                if (storageChecker != null) {

                    if (!storageChecker.isFileSystemReady()) {
                        MediaMountErrorExitListener listener = new MediaMountErrorExitListener(this);

                        FileUtils.showDialogWithResIds(activity,
                        		R.string.tip,
                                R.string.mediaMountError,
                        		new int[]{R.string.sure},
                        		new DialogInterface.OnClickListener[]{listener});

                        // Returning keeps PaperLoadTask from starting behind the exit dialog.
                        return;
                    } else {

                        // Example: a size of 4000000 is below 5242880 (5 × 1024 × 1024) and shows
                        // the idle-space dialog, while 6000000 moves on to the folder check.
                        if (storageChecker.getFileSystemSize() < 5242880L) {
                            MediaIdleErrorExitListener listener = new MediaIdleErrorExitListener(this);

                            FileUtils.showDialogWithResIds(activity,
                                    R.string.tip,
                                    R.string.mediaIdleError,
                                    new int[]{R.string.sure},
                                    new DialogInterface.OnClickListener[]{listener});

                            return;
                        } else {

                            if (!storageChecker.checkFileSystem()) {

                                FolderErrorExitListener listener = new FolderErrorExitListener(this);

                                FileUtils.showDialogWithResIds(activity,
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
