/*
 * Static helpers used across the app. The two download methods fetch a zip archive through the
 * ConnectionProvider held in ServiceLocator, unpack each entry under a target folder after
 * resolveZipEntry has checked its path, and create parent folders through ensureFileExists. Other
 * helpers copy streams into files, read files back as text, delete folders, build dialogs and
 * progress bars, and check network state. The progress helpers post to the welcome and offline
 * screens found in ServiceLocator. The static lastClickTime is shared by every caller with no
 * locking.
 */
package com.lz.activity.liangshan.core.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.OfflineDisplayActivity;
import com.lz.activity.liangshan.app.entry.WelcomeActivity;
import com.lz.activity.liangshan.async.TaskQueue;
import com.lz.activity.liangshan.core.AppPaths;
import com.renbevel.library.core.location.BitmapUtils;
import com.lz.activity.liangshan.network.ConnectionProvider;
import com.lz.activity.liangshan.network.ConnectionProviderFactory;
import com.lz.activity.liangshan.network.HttpException;
import com.lz.activity.liangshan.network.HttpFetcher;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.SoftReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils {
	public static int MODE_ONE = 1;
	public static int MODE_TWO = 2;
	public static int MODE_THREE = 3;

	/**
	 * Decodes the image at path and scales it to exactly 130x130, ignoring aspect ratio, or
	 * returns null when decoding fails. The source is recycled only when createScaledBitmap
	 * returned a new object, because it can hand back the same instance, and recycling that would
	 * spoil the result.
	 */
	public static Bitmap loadThumbnail(String path) {
		Bitmap bInStream = null;
		Bitmap bOutStream = null;

		bInStream = BitmapUtils.loadPathBitmap(path);

		if (bInStream == null) {
			return null;
		} else {
			bOutStream = Bitmap.createScaledBitmap(bInStream, 130, 130, true);
			if (bOutStream != bInStream) {
				bInStream.recycle();
			}

			return bOutStream;
		}

	}

	private static String cachedPath = null;

	/** 方法downloadAndUnzip : 下载并解压缩远程的文件 */
	public static String downloadAndUnzip(String remoteFile, String savePath) throws HttpException, IOException {
		// 如果已经下载过该文件，则直接返回
		if (new File(savePath + remoteFile.substring(remoteFile.lastIndexOf("/"))).exists()) {
			// Returns at once when savePath joined with the last segment of remoteFile already
			// exists; for remoteFile "a/b/c" and savePath "/x" that path is "/x/c", which is also
			// what a fresh download returns. A remoteFile with no slash makes lastIndexOf give -1,
			// and substring then throws.
			return savePath + remoteFile.substring(remoteFile.lastIndexOf("/"));
		}

		// 从服务定位器中获取连接提供器
		ConnectionProvider provider = (ConnectionProvider) ServiceLocator.getInstance().findByClass(ConnectionProviderFactory.class);

		// 如果服务定位器中不存在连接提供器对象，
		// 则通过工厂方法取得，并注册到定位器中。
		if (provider == null) {
			// The provider is created and registered only on first use, so later calls find it in
			// ServiceLocator.
			provider = ConnectionProviderFactory.getInstance();
			ServiceLocator.getInstance().register(provider);
		}

		// 从连接提供器中获取客户端使用它进行远程文件的读取
		HttpFetcher client = provider.getClient();

		InputStream in = null;
		// A ".zip" archive is always requested: "a/b/c" fetches "a/b/c.zip", while "a/b/c.zip" is
		// fetched as given.
		if (!remoteFile.endsWith(".zip")) {
			in = client.getStream(remoteFile + ".zip");
		} else {
			in = client.getStream(remoteFile);
		}

		// When the client yields no stream, nothing is written and null is returned.
		if (in != null) {
			// The archive is first saved whole to a temp file in offlineTempDir, named after the
			// last segment of remoteFile without any added ".zip". It is then unzipped from disk
			// and deleted.
			File tempFile = new File(AppPaths.offlineTempDir + "/" + getFileName(remoteFile));
			FileOutputStream tempFileOut = new FileOutputStream(tempFile);
			byte[] temp = new byte[1024];
			int i = 0;
			while ((i = in.read(temp)) != -1) {
				tempFileOut.write(temp, 0, i);
			}

			if (tempFileOut != null) {
				tempFileOut.close();
			}
			if (in != null) {
				in.close();
			}

			byte[] buf = new byte[1024];
			// 打开一个已存在的ZIP 构建输入流
			if (tempFile.exists()) {
				// Every entry passes through resolveZipEntry, so a name that climbs out of
				// savePath throws IOException and stops the loop; entries written before it stay
				// on disk.
				InputStream ins = new FileInputStream(tempFile);
				ZipInputStream zipins = new ZipInputStream(ins);
				// ZIP的每个条目
				ZipEntry ze;
				// 条目的属性 名称
				String entryName;
				// 循环获取Zip文件的每个条目

				while ((ze = zipins.getNextEntry()) != null) {
					entryName = ze.getName();
					File file = resolveZipEntry(savePath, entryName);
					// Directory entries only create folders. File entries get their parents made
					// by ensureFileExists, because an archive need not list a folder before the
					// files in it.
					if (ze.isDirectory()) {
						file.mkdirs();
						continue;
					}
					ensureFileExists(file);
					// buf is reused for every entry; zipins.read returns -1 at the end of the
					// current entry, not the archive, so each file receives only its own bytes.
					FileOutputStream out = new FileOutputStream(file);
					int len;
					// 从ZipInputStream中读取字节写到某File对应的FileOutputStream，即写到文件里
					while ((len = zipins.read(buf)) != -1) {
						out.write(buf, 0, len);
					}
					if (out != null) {
						out.close();
					}
				}

				if (ins != null) {
					ins.close();
				}
				if (zipins != null) {
					zipins.close();
				}
			}
			// The temp archive is removed once all entries are written, and the result path is
			// built the same way as in the early return.
			tempFile.delete();
			return savePath + remoteFile.substring(remoteFile.lastIndexOf("/"));

		} else {
			return null;
		}

	}

	/**
	 * Unlike downloadAndUnzip, this streams the archive straight into ZipInputStream with no temp
	 * file, and any existing savePath folder counts as already unpacked. For remoteFile
	 * "x/page.htm" and name "p" it fetches "x/page.htm.zip" and returns savePath + "/p.htm".
	 */
	public static String unzipAndGetHtmlPath(String remoteFile, String savePath, String name) throws HttpException, IOException {
		InputStream in = null;
		// The type is taken from remoteFile before ".zip" is appended, so a remoteFile already
		// ending in ".zip" always gives the ".html" result.
		int type = getHtmlFileType(remoteFile);
		String resultString = "";
		// 如果已经下载过该文件，则直接返回
		if (new File(savePath).exists()) {
			if (type == 0) {
				// htm
				return savePath + "/" + name + ".htm";
			} else {
				// html
				return savePath + "/" + name + ".html";
			}
		}

		// 从服务定位器中获取连接提供器
		ConnectionProvider provider = (ConnectionProvider) ServiceLocator.getInstance().findByClass(ConnectionProviderFactory.class);

		// 如果服务定位器中不存在连接提供器对象，
		// 则通过工厂方法取得，并注册到定位器中。
		if (provider == null) {
			provider = ConnectionProviderFactory.getInstance();
			ServiceLocator.getInstance().register(provider);
		}

		// 从连接提供器中获取客户端使用它进行远程文件的读取
		HttpFetcher client = provider.getClient();

		if (!remoteFile.endsWith(".zip")) {
			in = client.getStream(remoteFile + ".zip");
		} else {
			in = client.getStream(remoteFile);
		}

		InputStream ins = null;
		// 由远程文件的输入流构建ZIP输入流
		ins = in;
		ZipInputStream zipins = new ZipInputStream(ins);
		// ZIP的每个条目
		ZipEntry ze;
		// 条目的属性 名称
		String entryName;
		// The finally closes the zip stream, and with it the network stream beneath, whether the
		// loop ends normally or an entry is rejected.
		try {
			// 循环获取Zip文件的每个条目

			while ((ze = zipins.getNextEntry()) != null) {
				entryName = ze.getName();
				File file = resolveZipEntry(savePath, entryName);
				// Directories are only created, and files get their parents first, as in
				// downloadAndUnzip.
				if (ze.isDirectory()) {
					file.mkdirs();
					continue;
				}
				ensureFileExists(file);

				FileOutputStream out = new FileOutputStream(file);
				int len;
				// 从ZipInputStream中读取字节写到某File对应的FileOutputStream，即写到文件里
				byte[] buf = new byte[1024];
				while ((len = zipins.read(buf)) != -1) {
					out.write(buf, 0, len);

				}
				if (out != null) {
					out.close();
				}
			}

		} finally {
			zipins.close();
		}
		if (type == 0) {
			// htm
			resultString = savePath + "/" + name + ".htm";
		} else {
			// html
			resultString = savePath + "/" + name + ".html";
		}
		return resultString;

	}

	/**
	 * Joins savePath and entryName and rejects the result unless its canonical path is the base
	 * itself or lies under it. Canonical paths resolve ".." and symbolic links, so under base
	 * "/d/out" the entry "../x" becomes "/d/x", fails the test and throws IOException. The
	 * separator is added to the prefix so a sibling such as "/d/outer" is not taken as lying under
	 * "/d/out".
	 */
	private static File resolveZipEntry(String savePath, String entryName) throws IOException {
		File file = new File(savePath + "/" + entryName);
		String basePath = new File(savePath + "/").getCanonicalPath();
		String filePath = file.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		if (!filePath.equals(basePath) && !filePath.startsWith(prefix)) {
			throw new IOException("Zip entry outside target directory: " + entryName);
		}
		return file;
	}

	/**
	 * Returns 0 when the path ends in "htm" and 1 otherwise, so "a.html" and "a.zip" both give 1;
	 * the test is case sensitive.
	 */
	public static int getHtmlFileType(String filePath) {
		if (filePath.endsWith("htm")) {
			return 0;
		} else {
			return 1;
		}
	}

	/**
	 * 替换String中的#字符，顺序填充array中的参数
	 */
	public static String fillHashPlaceholders(String parent, List array) {
		// Splits on '#' and appends the i-th list item after the i-th piece: "a#b#c" with
		// ["1","2"] gives "a1b2c". split drops trailing empty pieces, so "a#b#" with the same list
		// gives "a1b2", and items beyond the piece count are ignored. Any exception, such as a
		// non-String item or a null argument, is replaced by a bare RuntimeException.
		try {
			int i = 0;
			String newString = "";
			String[] strings = parent.split("[#]");
			for (i = 0; i < strings.length; i++) {
				newString = newString + strings[i];
				if (i >= 0 && i < array.size()) {
					newString = newString + (String) array.get(i);
				}
			}
			Logger.logWarn("测试地址newString: " + newString);
			return newString;
		} catch (Exception e) {
		}
		throw new RuntimeException();
	}

	// 以传入数组方式填#

	public static String fillHashPlaceholdersArray(String parent, String[] array) {
		// Same filling as fillHashPlaceholders but from an array; a null or empty array returns
		// null instead of the text.
		try {
			if (array == null || array.length == 0) {
				return null;
			}
			int i = 0;
			String newString = "";
			String[] strings = parent.split("[#]");
			for (i = 0; i < strings.length; i++) {
				newString = newString + strings[i];
				if (i >= 0 && i < array.length) {
					newString = newString + array[i];
				}
			}
			return newString;
		} catch (Exception e) {
		}
		throw new RuntimeException();
	}

	/**
	 * A new formatter per call keeps these static methods usable from several threads, since
	 * SimpleDateFormat instances are not thread-safe.
	 */
	public static String formatDateTime(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(date);
	}

	/**
	 * The default lenient parsing rolls out-of-range fields over into the next unit instead of
	 * throwing; ParseException comes only from text that does not fit the pattern.
	 */
	public static Date parseDateTime(String str) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.parse(str);
	}

	/** 方法dismissDialog : 安全的关闭对话框 */
	public static void dismissDialog(Dialog dialog) {
		// cancel also runs any cancel listener set on the dialog, which dismiss alone would not.
		if (dialog != null && dialog.isShowing()) {
			dialog.cancel();
		}
	}

	/** 方法addDesktopShortcut : 添加桌面快捷方式 */
	public static void addDesktopShortcut(Context context) {
		Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");

		// 快捷方式的名称
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getResources().getString(R.string.app_name));

		// 不允许重复创建
		shortcutIntent.putExtra("duplicate", false);

		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		// The shortcut starts the class found by appending ".app.entry.BootActivity" to the
		// package name, so it depends on that class living at that path.
		intent.setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + ".app.entry.BootActivity"));

		// 设置快捷方式对应的intent启动程序
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);

		// 快捷方式的图标,可使用ShortcutIconResource.fromContext方法获取应用程序的默认图标
		Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(context, R.drawable.ic_launcher);

		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);

		context.sendBroadcast(shortcutIntent);
	}

	/**
	 * 方法slideViews : 滑动两个视图，从前一个视图到后一个视图
	 * 
	 * @param context
	 * @param from
	 *            前一个视图
	 * @param to
	 *            后一个视图
	 * @param callback
	 *            后一个视图动画事件的回调
	 */
	public static void slideViews(Context context, View from, View to, TaskCallback callback) {
		// Both animations start together, but the listener sits only on the enter animation, so
		// callback reports the new view's animation. The visibility switch happens right away.
		from.startAnimation(AnimationUtils.loadAnimation(context, R.anim.view_scroll_left_exit));

		final Animation toEnterAnim = AnimationUtils.loadAnimation(context, R.anim.view_scroll_left_enter);
		to.startAnimation(toEnterAnim);

		toEnterAnim.setAnimationListener(new ViewAnimationListener(callback));

		from.setVisibility(View.GONE);
		to.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示提示消息的对话框
	 */
	public static AlertDialog.Builder showDialogWithResIds(Context context, int titleId, int messageId, int[] buttons, DialogInterface.OnClickListener[] listeners) {
		// Maps the button count to slots: one goes to neutral, two to positive and negative, and
		// three to positive, neutral and negative. Any other count shows the dialog with no
		// buttons. listeners must match buttons index for index. The builder is returned, not the
		// shown dialog, so calling show() on it again opens a second dialog.
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);

		dialog.setTitle(titleId);
		dialog.setMessage(messageId);

		if (buttons.length == 1) {
			dialog.setNeutralButton(buttons[0], listeners[0]);
		} else if (buttons.length == 2) {
			dialog.setPositiveButton(buttons[0], listeners[0]);
			dialog.setNegativeButton(buttons[1], listeners[1]);
		} else if (buttons.length == 3) {
			dialog.setPositiveButton(buttons[0], listeners[0]);
			dialog.setNeutralButton(buttons[1], listeners[1]);
			dialog.setNegativeButton(buttons[2], listeners[2]);
		}
		dialog.show();
		return dialog;

	}

	/**
	 * Same slot mapping as showDialogWithResIds, but with plain text for the title and message;
	 * the button labels are still resource ids.
	 */
	public static AlertDialog.Builder showDialogWithTexts(Context context, String title, String messageString, int[] buttons, DialogInterface.OnClickListener[] listeners) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);

		dialog.setTitle(title);
		dialog.setMessage(messageString);

		if (buttons.length == 1) {
			dialog.setNeutralButton(buttons[0], listeners[0]);
		} else if (buttons.length == 2) {
			dialog.setPositiveButton(buttons[0], listeners[0]);
			dialog.setNegativeButton(buttons[1], listeners[1]);
		} else if (buttons.length == 3) {
			dialog.setPositiveButton(buttons[0], listeners[0]);
			dialog.setNeutralButton(buttons[1], listeners[1]);
			dialog.setNegativeButton(buttons[2], listeners[2]);
		}
		dialog.show();
		return dialog;

	}

	/** 显示定义好的对话框 */
	public static ProgressDialog showProgressDialog(Context context, int titleId, int messageId) {
		// The message string is looked up by resource id. The dialog spins without a percentage
		// and can be closed with the back key.
		ProgressDialog progress = new ProgressDialog(context);

		progress.setTitle(titleId);
		progress.setMessage(context.getResources().getString(messageId));

		progress.setIndeterminate(true);
		progress.setCancelable(true);

		progress.show();

		return progress;
	}

	public static ProgressDialog showProgressDialogWithText(Context context, CharSequence title, CharSequence message, boolean indeterminate, boolean cancelable) {
		ProgressDialog progress = new ProgressDialog(context);

		progress.setTitle(title);
		progress.setMessage(message);

		progress.setIndeterminate(indeterminate);
		progress.setCancelable(cancelable);

		progress.show();

		return progress;
	}

	/**
	 * Each comma becomes a line break, so "a,b" shows as two lines. A null message shows nothing,
	 * and the single button has no listener and only closes the dialog.
	 */
	public static final void showMessageDialog(Context context, String message, String title) {
		if (message != null) {
			message = message.replace(",", "\n");
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(title).setMessage(message).setNegativeButton("知道了", null).create().show();
		}
	}

	/**
	 * Creates missing parent folders and an empty file, and leaves an existing file as it is; a
	 * FileOutputStream opened afterwards truncates it. A bare name with no folder has no parent,
	 * and the call throws NullPointerException.
	 */
	public static void ensureFileExists(File file) throws IOException {
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}

		if (!file.exists()) {
			file.createNewFile();
		}
	}

	/**
	 * Copies the stream into filePath, replacing its content, and returns true on success. It
	 * closes the caller's stream on success. A null stream returns false without touching the
	 * disk. After an IOException the partial file is deleted, but FileNotFoundException is caught
	 * first and leaves the file in place.
	 */
	public static boolean writeStreamToFile(InputStream is, String filePath) {
		if (is != null) {
			File file = new File(filePath);
			try {
				ensureFileExists(file);

				FileOutputStream out = new FileOutputStream(file);
				byte[] b = new byte[1024];
				int n = 0;
				while ((n = is.read(b)) > 0) {
					out.write(b, 0, n);
				}

				if (is != null) {
					is.close();
				}
				if (out != null) {
					out.close();
				}
				return true;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				file.delete();
			}
		}
		return false;
	}

	public static boolean writeStreamToImageFile(InputStream is, String filePath) {
		if (is != null) {
			File file = new File(filePath);
			try {
				ensureFileExists(file);

				FileOutputStream out = new FileOutputStream(file);
				byte[] b = new byte[1024];
				int n = 0;
				while ((n = is.read(b)) > 0) {
					out.write(b, 0, n);
				}

				if (is != null) {
					is.close();
				}
				if (out != null) {
					out.close();
				}

				// Decoding the written file checks that it is an image. An undecodable file is
				// deleted and false is returned.
				SoftReference<Bitmap> bmp = new SoftReference<Bitmap>(BitmapUtils.loadFileBitmap(file));
				// The bitmap is recycled at once because only the success of decoding matters,
				// which frees its pixel memory.
				if (bmp.get() == null) {
					file.delete();
					return false;
				} else {
					bmp.get().recycle();
					bmp = null;
				}

				return true;
			} catch (FileNotFoundException e) {
				// Here both failure paths delete the file, unlike writeStreamToFile.
				file.delete();
				e.printStackTrace();
			} catch (IOException e) {
				file.delete();
				e.printStackTrace();
			}
		}
		return false;
	}

	public static String getCurrentDate() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

		return dateFormat.format(new Date());
	}

	public static String getCurrentDateTime() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		return dateFormat.format(new Date());
	}

	/**
	 * Returns null when the file is missing or is a directory, or after any logged exception.
	 * Bytes are decoded with the platform default charset.
	 */
	public static String readFileToString(String filename) {
		String result = null;
		try {
			File file = new File(filename);
			if (file != null && file.exists() && !file.isDirectory()) { // 判断文件是否存在
				FileInputStream fis = new FileInputStream(file); // 文件输入流
				byte[] data = new byte[1024];
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				int len = 0;
				while ((len = fis.read(data)) > -1) { // 循环读取文件
					baos.write(data, 0, len);
				}
				fis.close();
				result = new String(baos.toByteArray());

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;

	}

	/**
	 * 读取流内容到String
	 * 
	 * @param is
	 * @return
	 * @throws IOException
	 */
	public static String readStreamToString(InputStream is) throws IOException {
		// Reads line by line and appends "\n" to each line, so "\r\n" endings become "\n" and a
		// last line without one gains it: "a\r\nb" yields "a\nb\n". The caller keeps ownership of
		// the stream, which is not closed here.
		StringBuffer sb = new StringBuffer();
		String strLine = null;
		InputStreamReader stream = new InputStreamReader(is);
		BufferedReader reader = new BufferedReader(stream);

		while ((strLine = reader.readLine()) != null) {
			sb.append(strLine + "\n");
		}

		return sb.toString();
	}

	/** 清除某应用下的所有sharedpreferences */
	public static void clearSharedPreferences(Context context, String name) {
		SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);

		preferences.edit().clear().commit();
	}

	/**
	 * Works depth first, because File.delete fails on a non-empty folder: each subfolder is
	 * emptied and removed before its parent. Files are removed through clearDirectory, which
	 * simply deletes a plain file.
	 */
	public static void deleteDirectory(File dir) {
		if (dir.exists() && dir.isDirectory()) {
			for (File file : dir.listFiles()) {
				if (file.exists() && file.isDirectory()) {
					deleteDirectory(file);
				} else if (file.exists()) {
					clearDirectory(file);
				}
			}

			dir.delete();
		} else if (dir.exists()) {
			clearDirectory(dir);
		}
	}

	/**
	 * Deletes the files directly inside dir and skips subfolders, then tries to delete dir; that
	 * last step fails and leaves dir in place while any subfolder remains. A plain file passed in
	 * is deleted.
	 */
	public static void clearDirectory(File dir) {
		if (dir.exists() && dir.isDirectory()) {
			for (File file : dir.listFiles()) {
				if (file.exists() && file.isDirectory()) {
					// 子目录不在此处删除
				} else if (file.exists() && file.isFile()) {
					file.delete();
				}
			}

			dir.delete();
		} else if (dir.exists() && dir.isFile()) {
			dir.delete();
		}
	}

	/**
	 * Returns the text after the last '/', so "a/b.zip" gives "b.zip"; with no slash lastIndexOf
	 * gives -1 and the whole path comes back. Null and "" are returned as given.
	 */
	public static String getFileName(String path) {
		if (path != null && !path.equals("")) {
			return path.substring(path.lastIndexOf("/") + 1);
		} else {
			return path;
		}
	}

	/** 方法isNetworkConnected : 判断网络是否可用 */
	public static boolean isNetworkConnected(Context context) {
		// True when Wi-Fi or mobile data is connected or connecting. Each lookup has its own try,
		// so a type the device lacks, for which getNetworkInfo returns null, counts as false
		// without hiding the other.
		boolean flag = false;
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		boolean netState = true;
		boolean net2State = true;
		try {
			net2State = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();
		} catch (Exception e) {
			e.printStackTrace();
			net2State = false;
		}
		try {
			netState = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting();
		} catch (Exception e) {
			e.printStackTrace();
			netState = false;
		}

		flag = (netState | net2State);

		return flag;
	}

	/** 方法isNetworkAvailable : 判断网络是否可用，不可用时提示用户 */
	public static boolean isNetworkAvailable(Context context) {
		// Same check as isNetworkConnected, plus a toast when neither network is up.
		boolean flag = false;
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		boolean netState = true;
		boolean net2State = true;
		try {
			net2State = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();
		} catch (Exception e) {
			e.printStackTrace();
			net2State = false;
		}
		try {
			netState = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting();
		} catch (Exception e) {
			e.printStackTrace();
			netState = false;
		}

		flag = (netState | net2State);

		if (flag == false) {
			ToastUtil.showToast(context, R.string.nonet);
		}

		return flag;
	}

	/** Cancels the pending tasks and shows the loading progress on the welcome and offline screens. */
	public static void showLoadProgress() {
		// The hide goes first, so the welcome handler receives -1 and then 1 in that order. The
		// offline progress is hidden before it is shown again.
		hideLoadProgress();
		// Tasks queued but not yet started are dropped before the progress is shown again.
		cancelPendingTasks();

		// sendMessage queues code 1 for the welcome handler's thread, so that screen reacts after
		// this returns. The offline screen's showProgress runs directly on the caller's thread. A
		// screen not registered in ServiceLocator is skipped.
		WelcomeActivity welActivity = (WelcomeActivity) ServiceLocator.getInstance().findByClass(WelcomeActivity.class);
		if (welActivity != null) {
			Handler handler = welActivity.getHandler();
			Message msg = handler.obtainMessage();
			msg.what = 1;
			handler.sendMessage(msg);
		}

		OfflineDisplayActivity offlineActivity = (OfflineDisplayActivity) ServiceLocator.getInstance().findByClass(OfflineDisplayActivity.class);
		if (offlineActivity != null) {
			offlineActivity.showProgress();
		}
	}

	/** 方法cancelPendingTasks : 取消所有未执行的任务 */
	public static void cancelPendingTasks() {
		TaskQueue.getInstance().clearPending();
	}

	/** Hides the loading progress on the welcome and offline screens. */
	public static void hideLoadProgress() {
		// Posts code -1 to the welcome handler and calls hideProgress directly on the offline
		// screen; each is skipped when not registered.
		WelcomeActivity welActivity = (WelcomeActivity) ServiceLocator.getInstance().findByClass(WelcomeActivity.class);
		if (welActivity != null) {
			Handler handler = welActivity.getHandler();
			Message msg = handler.obtainMessage();
			msg.what = -1;
			handler.sendMessage(msg);

		}
		OfflineDisplayActivity offlineActivity = (OfflineDisplayActivity) ServiceLocator.getInstance().findByClass(OfflineDisplayActivity.class);
		if (offlineActivity != null) {
			offlineActivity.hideProgress();
		}
	}

	/** 取得欢迎界面的handler如果没有则返回null */
	public static Handler getWelcomeHandler() {
		WelcomeActivity welActivity = (WelcomeActivity) ServiceLocator.getInstance().findByClass(WelcomeActivity.class);

		return welActivity == null ? null : welActivity.getHandler();
	}

	/** 安全的转换str成int，如果为"" 或者为null或者转换错误则返回值为-1 */
	public static int parseIntSafe(String integer) {
		// A valid "-1" also yields -1, so callers cannot tell it from a failure. Surrounding
		// spaces make parseInt fail, so " 5" gives -1.
		int ret = -1;
		if (integer != null && !integer.equals("")) {
			try {
				ret = Integer.parseInt(integer);
			} catch (NumberFormatException e) {
				e.printStackTrace();
				ret = -1;
			}
		}

		return ret;

	}

	/**
	 * Time of the last click that isDoubleClick counted as single; it is shared by all callers, so
	 * clicks on different buttons count together.
	 */
	private static long lastClickTime = 0;

	/**
	 * 判断是否双击
	 * 
	 * @return boolean true 双击 false 单击
	 */
	public static boolean isDoubleClick() {
		// A call within 3000 ms of the recorded time returns true and leaves that time unchanged,
		// so the window runs from the first click: calls at 0, 2000 and 3500 ms give false, true,
		// false.
		boolean value = false;
		if (System.currentTimeMillis() - lastClickTime < 3000) {
			value = true;
		} else {
			lastClickTime = System.currentTimeMillis();
		}
		return value;
	}

	/** 方法loadBitmapDrawable : 根据传入的文件名称，创建图像的Drawable */
	public static Drawable loadBitmapDrawable(Context context, String fileName) {
		Bitmap bitmap = BitmapUtils.loadAssetBitmap(context, fileName);
		Drawable d = new BitmapDrawable(bitmap);

		return d;
	}

	/** 方法md5 : 计算字符串的md5值 */
	public static String md5(String s) {
		// Builds the hex digest by hand: each byte is made unsigned by adding 256 to negatives (-1
		// becomes 255, "ff") and padded to two lowercase digits (10 becomes "0a"), giving 32
		// characters. Input bytes use the platform default charset. Returns null only when MD5 is
		// unavailable.
		String result = null;
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(s.getBytes());

			byte[] digestResult = digest.digest();
			StringBuffer ret = new StringBuffer("");

			for (int i = 0; i < digestResult.length; i++) {
				int c = (int) digestResult[i];

				if (c < 0) {
					c += 256;
				}

				if (c < 16) {
					ret.append("0");
				}

				ret.append(Integer.toHexString(c));
			}

			result = ret.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return result;
	}

	public static void notifyWelcomeReady() {
		// Posts code 4 to the welcome handler, and does nothing when that screen is not
		// registered.
		WelcomeActivity welActivity = (WelcomeActivity) ServiceLocator.getInstance().findByClass(WelcomeActivity.class);
		if (welActivity != null) {
			Handler handler = welActivity.getHandler();
			Message msg = handler.obtainMessage();
			msg.what = 4;
			handler.sendMessage(msg);
		}
	}

	/** 创建应用程序需要的全部目录（AppPaths.ALL_DIRS），已存在的跳过 */
	public static void ensureDirectories() {
		for (String dir : AppPaths.ALL_DIRS) {
			File file = new File(dir);
			if (!file.exists()) {
				// mkdirs also creates any missing parents of each path.
				file.mkdirs();
			}
		}
	}

	/** SD卡是否已挂载可用 */
	public static boolean isSdCardAvailable(Context context) {
		// Only MEDIA_MOUNTED, meaning mounted for reading and writing, counts; read-only media
		// reports another state and gives false.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
