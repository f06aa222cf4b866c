/*
 * Records user actions in a local action table and turns them into an upload file. logAction
 * either adds a row through insertActionRecord or, for a fixed set of action ids, finds the row
 * with the same key columns and raises its operationTimes count. loadActions reads every row back
 * into ActionLog objects, exportToXml writes such a list to statistics.xml in the cache directory,
 * and clearActions empties the table. saveSendTime and isSentToday keep the date of the last send
 * in shared preferences. The instance methods share one DbOperator looked up through the
 * ServiceLocator, and the static ditch field is refilled from resources on each export.
 */
package com.lz.activity.liangshan.app.entry.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;
import android.util.Xml;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.service.loader.ActionInfoManager;
import com.lz.activity.liangshan.core.AppPaths;
import com.lz.activity.liangshan.core.db.DbOperator;
import com.lz.activity.liangshan.core.db.bean.ActionLog;
import com.lz.activity.liangshan.core.db.sqlite.DbHelper;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ServiceLocator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * 行为记录器
 */
public class ActionLogger {
	
	// 行为XML文件名
	public static String statisticsFileName = "statistics.xml";
	
	// 渠道标识
	private static String ditch = null;
	
	// 设备类型
	private static String equipmentType = "4";
	
	/**
	 * Shared by every instance method; it can still be null after construction, so logAction and
	 * loadActions repeat the lookup while it is null.
	 */
	private DbOperator database;
	
	/**
	 * Built when the class loads, so the constructor's database lookup runs at that moment.
	 */
	private static ActionLogger instance = new ActionLogger();

	public static ActionLogger getInstance() {
		if (instance == null) {
			instance = new ActionLogger();
		}
		return instance;
	}
	
	/**
	 * Runs when the static instance is created; the rest of the class treats a null lookup result
	 * as possible and retries it later.
	 */
	private ActionLogger() {
		database = (DbOperator) ServiceLocator.getInstance()
				.findByClass(DbHelper.class);
	}
	
	/**
	 * Returns null and writes nothing when list is null or empty; otherwise returns the written
	 * file. Each list element is cast to ActionLog. Any IOException from creating or writing the
	 * file is passed to the caller.
	 */
	public static File exportToXml(List list,String deviceID, String version, String areaName, Context context) throws IOException {
		File result = null;
		if (list != null && list.size() != 0) {
			// A null deviceID is replaced with the id from ActionInfoManager, so the file still
			// carries a device id.
			if (deviceID == null) {
				deviceID = ActionInfoManager.getInstance().getOrCreateImei(null, context);
			}
			ActionLog action;
			Log.i("info", "size: " + list.size());
			File workdir = new File(AppPaths.cacheDir + "/");
			// Creates the cache directory and any missing parents before the file inside it is
			// created.
			if (!workdir.exists() && !workdir.isDirectory()) {
				workdir.mkdirs();
			}
			 
			// Re-read from the string resource on every export and kept in the static field, then
			// written as the ditch element.
			ditch = context.getResources().getString(R.string.ditch);

			// The file name is fixed, so each export replaces the previous one: createNewFile
			// keeps an existing file, and FileOutputStream then truncates it.
			File result2 = new File(AppPaths.cacheDir + "/" + statisticsFileName);
			result2.createNewFile();

			OutputStream os = new FileOutputStream(result2);// 创建写入流并与指定文件关联
			// 取得xml序列化器
			XmlSerializer serializer = Xml.newSerializer();
			// 指定文件输出目的地流和编码方式
			serializer.setOutput(os, "utf-8");
			// 文档开始
			serializer.startDocument("utf-8", true);
			// 标签root beg
			serializer.startTag(null, "root");
			
			// 标签 deviceid beg
			serializer.startTag(null, "deviceid");
			// 内容
			serializer.text(deviceID);
			// 标签 deviceid end
			serializer.endTag(null, "deviceid");

			// 标签 版本号 beg
			serializer.startTag(null, "version");
			// 内容
			serializer.text(version);
			// 标签 版本号 end
			serializer.endTag(null, "version");
		
			// Only the area element is optional; deviceid, version, ditch and equipment are
			// written on every export.
			if (areaName != null) {
				serializer.startTag(null, "area");
				// 内容
				serializer.text(areaName);
				// 标签 area end
				serializer.endTag(null, "area");
			}
			
			serializer.startTag(null, "ditch");
			// 内容
			serializer.text(ditch);
			// 标签 ditch end
			serializer.endTag(null, "ditch");
			
			// The equipment text is the fixed equipmentType value, whatever the device.
			serializer.startTag(null, "equipment");
			// 内容
			serializer.text(equipmentType);
			// 标签 equipment end
			serializer.endTag(null, "equipment");
			
			// 标签 actions beg
			serializer.startTag(null, "actions");
			// Each list element becomes one action element inside actions, in list order.
			Iterator it = list.iterator();
			while(it.hasNext()){
				// An element that is not an ActionLog throws ClassCastException here. Both
				// getIndex and getPosition below are written under the element name position, so
				// an action with both values gets two position elements, index first.
				action = (ActionLog)it.next();
				// 标签 action beg
				serializer.startTag(null, "action");
				// Every child element follows the same rule: it is written only when the value is
				// non-null and not blank after trimming, and the untrimmed value is then written.
				// For example, a productId of "  " gives no productid element, while " 7 " is
				// written with its spaces.
				if (action.getActionId() != null && !action.getActionId().trim().equals("")) {
					//标签 id beg
					serializer.startTag(null, "id");
					serializer.text(action.getActionId());
					// <--id end -->
					serializer.endTag(null, "id");
				}
				if (action.getProductId() != null && !action.getProductId().trim().equals("")) {
					// <--productid beg-->
					serializer.startTag(null, "productid");
					// 内容
					serializer.text(action.getProductId());
					// <--productid end -->
					serializer.endTag(null, "productid");
				}
				// --频道名称-->
				if (action.getProduct() != null && !action.getProduct().trim().equals("")) {
					// <--product beg-->
					serializer.startTag(null, "product");
					// 内容
					serializer.text(action.getProduct());
					// <--product end -->
					serializer.endTag(null, "product");
				}
				// --操作时间-->
				if (action.getTime() != null && !action.getTime().trim().equals("")) {
					// <--date beg-->
					serializer.startTag(null, "date");
					// 内容
					serializer.text(action.getTime());
					// <--date end -->
					serializer.endTag(null, "date");
				}
				// --版面ID-->
				if (action.getPlateId() != null && !action.getPlateId().trim().equals("")) {
					// <--plateid beg-->
					serializer.startTag(null, "plateid");
					// 内容
					serializer.text(action.getPlateId());
					// <--plateid end -->
					serializer.endTag(null, "plateid");
				}
				// --版面名称-->
				if (action.getPlate() != null && !action.getPlate().trim().equals("")) {
					// <--plate beg-->
					serializer.startTag(null, "plate");
					// 内容
					serializer.text(action.getPlate());
					// <--plate end -->
					serializer.endTag(null, "plate");
				}
				// --期次ID-->
				if (action.getVolumeId() != null && !action.getVolumeId().trim().equals("")) {
					// <--volumeid beg-->
					serializer.startTag(null, "volumeid");
					// 内容
					serializer.text(action.getVolumeId());
					// <--volumeid end -->
					serializer.endTag(null, "volumeid");
				}
				// --期次名称-->
				if (action.getVolume() != null && !action.getVolume().trim().equals("")) {
					// <--volume beg-->
					serializer.startTag(null, "volume");
					// 内容
					serializer.text(action.getVolume());
					// <--volume end -->
					serializer.endTag(null, "volume");
				}
				// --推送ID-->
				if (action.getPushId() != null && !action.getPushId().trim().equals("")) {
					// <--pushid beg-->
					serializer.startTag(null, "pushid");
					// 内容
					serializer.text(action.getPushId());
					// <--pushid-->
					serializer.endTag(null, "pushid");
				}
				// --推送文章ID-->
				if (action.getPush() != null && !action.getPush().trim().equals("")) {
					// <--push beg-->
					serializer.startTag(null, "push");
					// 内容
					serializer.text(action.getPush());
					// <--push-->
					serializer.endTag(null, "push");
				}
				// --文章ID-->
				if (action.getArticleId() != null && !action.getArticleId().trim().equals("")) {
					// <--articleid beg-->
					serializer.startTag(null, "articleid");
					// 内容
					serializer.text(action.getArticleId());
					// <--articleid end-->
					serializer.endTag(null, "articleid");
				}
				// 文章名称
				if (action.getArticle() != null && !action.getArticle().trim().equals("")) {
					// <--article beg-->
					serializer.startTag(null, "article");
					// 内容
					serializer.text(action.getArticle());
					// <--article end-->
					serializer.endTag(null, "article");
				}
				// 地区ID
				if (action.getRegionId() != null && !action.getRegionId().trim().equals("")) {
					// <--regionid beg-->
					serializer.startTag(null, "regionid");
					// 内容
					serializer.text(action.getRegionId());
					// <--regionid end-->
					serializer.endTag(null, "regionid");
				}
				// 地区
				if (action.getRegion() != null && !action.getRegion().trim().equals("")) {
					// <--region beg-->
					serializer.startTag(null, "region");
					// 内容
					serializer.text(action.getRegion());// 用户地区
					//标签 region end
					serializer.endTag(null, "region");
				}
				//分享ID
				if (action.getShareId() != null && !action.getShareId().trim().equals("")) {
					//<--shareID beg-->
					serializer.startTag(null, "shareid");
					//内容
					serializer.text(action.getShareId());
					//<--shareID end-->
					serializer.endTag(null, "shareid");
				}
				//位置
				if (action.getIndex() != null && !action.getIndex().trim().equals("")) {
					//<--position beg-->
					serializer.startTag(null, "position");
					//内容
					serializer.text(action.getIndex());
					//<--position end-->
					serializer.endTag(null, "position");
				}
				//文章，资讯用户留存时间
				if (action.getRetentionTime() != null && !action.getRetentionTime().trim().equals("")) {
					//<--RetentionTime beg-->
					serializer.startTag(null, "retentionTime");
					//内容
					serializer.text(action.getRetentionTime());
					//<--RetentionTime end-->
					serializer.endTag(null, "retentionTime");
				}
				//操作次数
				if (action.getOperationTimes() != null && !action.getOperationTimes().trim().equals("")) {
					//<--operationTimes beg-->
					serializer.startTag(null, "operationTimes");
					//内容
					serializer.text(action.getOperationTimes());
					//<--operationTimes end-->
					serializer.endTag(null, "operationTimes");
				}
				//专题名称
				if (action.getSpecialTopicName() != null && !action.getSpecialTopicName().trim().equals("")) {
					//<--specialTopicName beg-->
					serializer.startTag(null, "specialTopicName");
					//内容
					serializer.text(action.getSpecialTopicName());
					//<--specialTopicName end-->
					serializer.endTag(null, "specialTopicName");
				}
				
				//新闻快讯ID
				if (action.getNewsFlashId() != null && !action.getNewsFlashId().trim().equals("")) {
					//<--NewsFlashId beg-->
					serializer.startTag(null, "newsFlashId");
					//内容
					serializer.text(action.getNewsFlashId());
					//<--NewsFlashId end-->
					serializer.endTag(null, "newsFlashId");
				}
				
				//消息通知开关
				if (action.getNotificationState() != null && !action.getNotificationState().trim().equals("")) {
					//<--NotificationState beg-->
					serializer.startTag(null, "notificationState");
					//内容
					serializer.text(action.getNotificationState());
					//<--NotificationState end-->
					serializer.endTag(null, "notificationState");
				}
				
				//广告ID
				if (action.getAdvertisementId() != null && !action.getAdvertisementId().trim().equals("")) {
					//<--advertisementId beg-->
					serializer.startTag(null, "advertisementId");
					//内容
					serializer.text(action.getAdvertisementId());
					//<--advertisementId end-->
					serializer.endTag(null, "advertisementId");
				}
				
				//新闻快讯
				if (action.getNewsFlash() != null && !action.getNewsFlash().trim().equals("")) {
					//<--NewsFlash beg-->
					serializer.startTag(null, "newsFlash");
					//内容
					serializer.text(action.getNewsFlash());
					//<--NewsFlash end-->
					serializer.endTag(null, "newsFlash");
				}
			
				//位置
				if (action.getPosition() != null && !action.getPosition().trim().equals("")) {
					//<--Position beg-->
					serializer.startTag(null, "position");
					//内容
					serializer.text(action.getPosition());
					//<--Position end-->
					serializer.endTag(null, "position");
				}
				//标签 action end
				serializer.endTag(null, "action");
			}
			// --行为信息-->
			//标签 actions end
			serializer.endTag(null, "actions");
			
			// 标签root end
			serializer.endTag(null, "root");
			// endDocument closes any tags still open; the serializer is flushed before the stream
			// so its buffered XML reaches the file before close.
			serializer.endDocument();
			serializer.flush();
			os.flush();
			os.close();
			// result is set only after the stream is closed, so an exception thrown earlier means
			// no file is returned.
			result = result2;
		}
		
		return result;
	}
	
	/**
	 * 保存新记录
	 * 
	 * @param action
	 * @param database
	 */
	private void insertActionRecord(ActionLog action,DbOperator database) {
		// Values are added in exactly the column order of the insert below: 24 columns and 24
		// values, one for each '#'. A new column needs its value added at the same position.
		List args = new ArrayList();
		args.add(action.getActionId());
		args.add(action.getProductId());
		args.add(action.getProduct());
		args.add(action.getPlateId());
		args.add(action.getPlate());
		args.add(action.getArticleId());
		args.add(action.getArticle());
		args.add(action.getRegionId());
		args.add(action.getRegion());
		args.add(action.getShareId());
		// The time column gets the moment of insertion from getCurrentTime, not action.getTime().
		args.add(getCurrentTime());
		args.add(action.getVolumeId());
		args.add(action.getVolume());
		// getIndex is stored in the rmindex column, which loadActions maps back to setIndex.
		args.add(action.getIndex());
		args.add(action.getPushId());
		args.add(action.getPush());
		args.add(action.getRetentionTime());
		// Every new row starts with a count of 1; logAction raises it for repeats of the counted
		// action ids.
		args.add("1"); // operationTimes=1
		args.add(action.getSpecialTopicName());
		args.add(action.getNewsFlashId());
		args.add(action.getNotificationState());
		args.add(action.getAdvertisementId());
		args.add(action.getNewsFlash());
		args.add(action.getPosition());

		// Each placeholder sits inside single quotes in the statement text, so every column,
		// operationTimes included, is given as a quoted value.
		database.execSqlWithArgs("insert into action(actionid,productid,product,plateid,plate,articleid,article,regionid," +
				"region,shareid,time,volumeid,volume,rmindex,pushid,push,retentiontime,operationTimes,specialtopicname," +
				"newsflashid,notificationstate,advertisementid,newsflash,position) " +
				"values('#','#','#','#','#','#','#','#','#','#','#','#','#','#','#','#','#','#','#','#','#','#','#','#')", args);
	}
		
	/**
	 * 记录操作行为
	 * 
	 * @param action
	 * 行为记录
	 */
	public void logAction(ActionLog action) {
		// The constructor's lookup may have left database null, so it is retried before any query.
		if (database == null) {
			database = (DbOperator) ServiceLocator.getInstance()
					.findByClass(DbHelper.class);
		}
		
		// For the ids listed here the table keeps one row per key and counts repeats. The row is
		// searched by the action id plus that id's key columns, inserted with a count of 1 when
		// absent, and otherwise its operationTimes is raised by one. For 1002 the key is productid
		// alone, so logging product 5 three times leaves one row with count 3. Any other id, null
		// included, always gets a new row.
		if ("1002".equals(action.getActionId())) {
			// 查询是否存在这样的操作记录
			String sql = "select * from action where actionid = 1002 and productid = " + sqlLiteral(action.getProductId());
			// When rawQuery returns null, the action is neither inserted nor counted.
			Cursor c = database.rawQuery(sql);
			
			if (c != null) {
				if (!c.moveToFirst()) {
					// 如果不存在这样的操作记录，则新插入一条数据
					insertActionRecord(action, database);
				} else {
					// 如果存在这样的操作记录，这更新这个操作记录的操作次数
					String operationTimes = c.getString(c.getColumnIndex("operationTimes")); // 取出行为次数
					// The count is read back as text and parsed; a value that is not an integer
					// string throws NumberFormatException. Example: stored "3" becomes "4".
					String operation = "" + (Integer.parseInt(operationTimes) + 1); // 记录次数加1
					
					// The update uses the same key as the select, so every row matching that key
					// gets the new count.
					sql = "update action set operationTimes = " + operation + " where actionid = 1002 and productid = "
							+ sqlLiteral(action.getProductId());

					database.execSql(sql);
				}
				
				c.close();
			}
		} else if ("1003".equals(action.getActionId())) {
			// 查询是否存在这样的操作记录
			String sql = "select * from action where actionid = 1003 and productid = " + sqlLiteral(action.getProductId())
					+ " and volumeid = " + sqlLiteral(action.getVolumeId()) + " and plateid = " + sqlLiteral(action.getPlateId());
			
			// 1003 rows are keyed by product, volume and plate, so the same plate in two volumes
			// is counted in two rows.
			Cursor c = database.rawQuery(sql);
			
			if (c != null) {
				if (!c.moveToFirst()) {
					// 如果不存在这样的操作记录，则新插入一条数据
					insertActionRecord(action, database);
				} else {
					// 如果存在这样的操作记录，这更新这个操作记录的操作次数
					String operationTimes = c.getString(c.getColumnIndex("operationTimes")); // 取出行为次数
					String operation = "" + (Integer.parseInt(operationTimes) + 1); // 记录次数加1
					
					sql = "update action set operationTimes = " + operation + " where actionid = 1003 and productid = "
							+ sqlLiteral(action.getProductId()) + " and volumeid = " + sqlLiteral(action.getVolumeId()) + " and plateid = "
							+ sqlLiteral(action.getPlateId());
					
					database.execSql(sql);
				}
				
				c.close();
			}
		} else if ("1004".equals(action.getActionId())) {
			// 查询是否存在这样的操作记录
			String sql = "select * from action where actionid=1004 and productid=" + sqlLiteral(action.getProductId())
					+ " and volumeid=" + sqlLiteral(action.getVolumeId()) + " and plateid=" + sqlLiteral(action.getPlateId())
					+ " and articleid=" + sqlLiteral(action.getArticleId());
			
			// 1004 adds articleid to the 1003 key, giving one row per article.
			Cursor c = database.rawQuery(sql);
			
			if (c != null) {
				if (!c.moveToFirst()) {
					// 如果不存在这样的操作记录，则新插入一条数据
					insertActionRecord(action, database);
				} else {
					// 如果存在这样的操作记录，这更新这个操作记录的操作次数
					String operationTimes = c.getString(c.getColumnIndex("operationTimes")); // 取出行为次数
					String operation = "" + (Integer.parseInt(operationTimes) + 1); // 记录次数加1
					
					sql = "update action set operationTimes = '" + operation + "' where actionid='1004' and productid="
							+ sqlLiteral(action.getProductId()) + " and volumeid=" + sqlLiteral(action.getVolumeId()) + " and plateid="
							+ sqlLiteral(action.getPlateId()) + " and articleid=" + sqlLiteral(action.getArticleId());
					
					database.execSql(sql);
				}
				
				c.close();
			}
		} else if ("1005".equals(action.getActionId())) {
			// 查询是否存在这样的操作记录
			String sql = "select * from action where actionid='1005' and productid=" + sqlLiteral(action.getProductId())
					+ " and volumeid=" + sqlLiteral(action.getVolumeId()) + " and plateid=" + sqlLiteral(action.getPlateId())
					+ " and regionid=" + sqlLiteral(action.getRegionId());
			// 1005 uses regionid in place of articleid as the fourth key column.
			Cursor c = database.rawQuery(sql);
			
			if (c != null) {
				if (!c.moveToFirst()) {
					// 如果不存在这样的操作记录，则新插入一条数据
					insertActionRecord(action, database);
				} else {
					// 如果存在这样的操作记录，这更新这个操作记录的操作次数
					String operationTimes = c.getString(c.getColumnIndex("operationTimes")); // 取出行为次数
					String operation = "" + (Integer.parseInt(operationTimes) + 1); // 记录次数加1
					
					sql = "update action set operationTimes='" + operation + "' where actionid='1005' and productid="
							+ sqlLiteral(action.getProductId()) + " and volumeid=" + sqlLiteral(action.getVolumeId()) + " and plateid="
							+ sqlLiteral(action.getPlateId()) + " and regionid=" + sqlLiteral(action.getRegionId());
					
					database.execSql(sql);
				}
				
				c.close();
			}
		} else if ("1011".equals(action.getActionId())) {
			// 查询是否存在这样的操作记录
			String sql = "select * from action where actionid = 1011 and specialtopicname = " + sqlLiteral(action.getSpecialTopicName());
			
			// 1011 is keyed only by specialtopicname; productid plays no part.
			Cursor c = database.rawQuery(sql);
			
			if (c != null) {
				if (!c.moveToFirst()) {
					// 如果不存在这样的操作记录，则新插入一条数据
					insertActionRecord(action, database);
				} else {
					// 如果存在这样的操作记录，这更新这个操作记录的操作次数
					String operationTimes = c.getString(c.getColumnIndex("operationTimes")); // 取出行为次数
					String operation = "" + (Integer.parseInt(operationTimes) + 1); // 记录次数加1
					
					sql = "update action set operationTimes = " + operation + " where actionid = 1011 and specialtopicname = "
							+ sqlLiteral(action.getSpecialTopicName());
					
					database.execSql(sql);
				}
				c.close();
			}
		} else if ("1013".equals(action.getActionId())) {
			// 查询是否存在这样的操作记录
			String sql = "select * from action where actionid = 1013";
			
			// No key column: all 1013 actions share one row, so later ones only raise its count
			// and their other fields are not stored.
			Cursor c = database.rawQuery(sql);
			
			if (c != null) {
				if (!c.moveToFirst()) {
					// 如果不存在这样的操作记录，则新插入一条数据
					insertActionRecord(action, database);
				} else {
					// 如果存在这样的操作记录，这更新这个操作记录的操作次数
					String operationTimes = c.getString(c.getColumnIndex("operationTimes")); // 取出行为次数
					String operation = "" + (Integer.parseInt(operationTimes) + 1); // 记录次数加1
					
					sql = "update action set operationTimes = " + operation + " where actionid = 1013";
					
					database.execSql(sql);
				}
				c.close();
			}
		} else if ("1014".equals(action.getActionId())) {
			// 查询是否存在这样的操作记录
			String sql = "select * from action where actionid = 1014 and productid = " + sqlLiteral(action.getProductId());
			
			// Same key as 1002, but the action id keeps 1014 rows apart from 1002 rows.
			Cursor c = database.rawQuery(sql);
			
			if (c != null) {
				// 如果不存在这样的操作记录，则新插入一条数据
				if (!c.moveToFirst()) {
					insertActionRecord(action, database);
				} else {
					// 如果存在这样的操作记录，这更新这个操作记录的操作次数
					String operationTimes = c.getString(c.getColumnIndex("operationTimes")); // 取出行为次数
					String operation = "" + (Integer.parseInt(operationTimes) + 1); // 记录次数加1
					
					sql = "update action set operationTimes = " + operation + " where actionid = 1014 and productid = "
							+ sqlLiteral(action.getProductId());
					
					database.execSql(sql);
				}
				
				c.close();
			}
		} else if ("20001".equals(action.getActionId())) {
			// 查询是否存在这样的操作记录
			String sql = "select * from action where actionid = 20001";
			
			// Like 1013, a single row for all 20001 actions; its update below also rewrites time.
			Cursor c = database.rawQuery(sql);
			
			if (c != null) {
				// 如果不存在这样的操作记录，则新插入一条数据
				if (!c.moveToFirst()) {
					insertActionRecord(action, database);
				} else {
					// 如果存在这样的操作记录，这更新这个操作记录的操作次数
					String operationTimes = c.getString(c.getColumnIndex("operationTimes")); // 取出行为次数
					String operation = "" + (Integer.parseInt(operationTimes) + 1); // 记录次数加1
					
					// The time is rewritten with Date.toString() text, a different format from the
					// yyyy-MM-dd kk:mm text stored on insert.
					sql = "update action set operationTimes = " + operation + ", time='" + new Date()
							+ "' where actionid = 20001";
					
					database.execSql(sql);
				}
				
				c.close();
			}
		} else if ("20002".equals(action.getActionId())) {
			// 查询是否存在这样的操作记录
			String sql = "select * from action where actionid = 20002 and advertisementId=" + sqlLiteral(action.getAdvertisementId());
			
			// 20002 rows are keyed by advertisementId, and each repeat also refreshes time.
			Cursor c = database.rawQuery(sql);
			
			if (c != null) {
				// 如果不存在这样的操作记录，则新插入一条数据
				if (!c.moveToFirst()) {
					insertActionRecord(action, database);
				} else {
					// 如果存在这样的操作记录，这更新这个操作记录的操作次数
					String operationTimes = c.getString(c.getColumnIndex("operationTimes")); // 取出行为次数
					String operation = "" + (Integer.parseInt(operationTimes) + 1); // 记录次数加1
					
					sql = "update action set operationTimes = " + operation + ", time='" + new Date()
							+ "' where actionid = 20002 and advertisementId=" + sqlLiteral(action.getAdvertisementId());
					
					database.execSql(sql);
				}
				
				c.close();
			}
		} else if ("20003".equals(action.getActionId())) {
			// 查询是否存在这样的操作记录
			String sql = "select * from action where actionid = 20003 and advertisementId=" + sqlLiteral(action.getAdvertisementId());
			
			// Same scheme as 20002; the action id keeps 20003 counts in separate rows.
			Cursor c = database.rawQuery(sql);
			
			if (c != null) {
				// 如果不存在这样的操作记录，则新插入一条数据
				if (!c.moveToFirst()) {
					insertActionRecord(action, database);
				} else {
					// 如果存在这样的操作记录，这更新这个操作记录的操作次数
					String operationTimes = c.getString(c.getColumnIndex("operationTimes")); // 取出行为次数
					String operation = "" + (Integer.parseInt(operationTimes) + 1); // 记录次数加1
					
					sql = "update action set operationTimes = " + operation + ", time='" + new Date()
							+ "' where actionid = 20003 and advertisementId=" + sqlLiteral(action.getAdvertisementId());
					
					database.execSql(sql);
				}
				
				c.close();
			}
		} else {
			// 保存为新用户行为
			insertActionRecord(action, database);
		}
	}
	
	public boolean shouldUpload(Context context) {
		return false;
	}

	/**
	 * Quotes a value for direct use in SQL: sqlEscapeString wraps it in single quotes and doubles
	 * inner quotes, so it's becomes 'it''s'. A null value first becomes the text null, so it is
	 * compared as the string 'null', not as SQL NULL.
	 */
	private static String sqlLiteral(String value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	/**
	 * Pattern letter kk counts hours 1 to 24, so five minutes past midnight is written as 24:05,
	 * where HH would give 00:05. A new formatter is built on each call.
	 */
	public String getCurrentTime() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd kk:mm");
		return formatter.format(new Date());
	}

	/**
	 * Stores the date text from FileUtils.getCurrentDate under action_send_time in app_preference,
	 * the same key and file isSentToday reads.
	 */
	public void saveSendTime(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(
				"app_preference",
				android.content.Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("action_send_time",
				FileUtils.getCurrentDate());
		// commit writes synchronously; its boolean result is not checked.
		editor.commit();
	}

	/** 今天是否已经发送过用户行为（与 saveSendTime 记录的日期比较） */
	public boolean isSentToday(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(
				"app_preference",
				android.content.Context.MODE_PRIVATE);
		// An exact string match, so it holds only when both sides come from
		// FileUtils.getCurrentDate; with nothing saved yet, the stored default is the empty
		// string.
		return FileUtils.getCurrentDate().equals(
				prefs.getString("action_send_time", ""));
	}

	/**
	 * Returns one ActionLog per row of the action table in cursor order, or an empty list when the
	 * query returns null; it never returns null. Every column is copied as text, operationTimes
	 * included.
	 */
	public List loadActions() {

		List result = new ArrayList();
		if (database == null) {
			database = (DbOperator) ServiceLocator.getInstance()
					.findByClass(DbHelper.class);
		}
		String sql = "select * from action";
		Cursor cursor = database.rawQuery(sql);

		if (cursor != null) {
			// A new cursor starts before the first row, so moveToNext visits every row, the first
			// included.
			while (cursor.moveToNext()) {
				ActionLog action = new ActionLog();
				String actionId = cursor.getString(cursor
						.getColumnIndex("actionid"));
				action.setActionId(actionId);
				
				String articleId = cursor.getString(cursor
						.getColumnIndex("articleid"));
				action.setArticleId(articleId);
				
				String article = cursor.getString(cursor
						.getColumnIndex("article"));
				action.setArticle(article);
				
				String plateId = cursor.getString(cursor
						.getColumnIndex("plateid"));
				action.setPlateId(plateId);
				
				String plate = cursor.getString(cursor
						.getColumnIndex("plate"));
				action.setPlate(plate);
				
				String productId = cursor.getString(cursor
						.getColumnIndex("productid"));
				action.setProductId(productId);
				
				String product = cursor.getString(cursor
						.getColumnIndex("product"));
				action.setProduct(product);
				
				String regionId = cursor.getString(cursor
						.getColumnIndex("regionid"));
				action.setRegionId(regionId);
				
				String region = cursor.getString(cursor
						.getColumnIndex("region"));
				action.setRegion(region);
				
				String shareId = cursor.getString(cursor
						.getColumnIndex("shareid"));
				action.setShareId(shareId);
				
				String time = cursor.getString(cursor.getColumnIndex("time"));
				action.setTime(time);
				
				String volumeId = cursor.getString(cursor
						.getColumnIndex("volumeid"));
				action.setVolumeId(volumeId);
				
				String volume = cursor.getString(cursor
						.getColumnIndex("volume"));
				action.setVolume(volume);

				// The rmindex column goes to setIndex, and the separate position column goes to
				// setPosition further down.
				String position = cursor.getString(cursor
						.getColumnIndex("rmindex"));
				action.setIndex(position);
				
				String pushId = cursor.getString(cursor
						.getColumnIndex("pushid"));
				action.setPushId(pushId);
				
				String push = cursor.getString(cursor
						.getColumnIndex("push"));
				action.setPush(push);
				
				String retentionTime = cursor.getString(cursor
						.getColumnIndex("retentiontime"));
				action.setRetentionTime(retentionTime);
				
				String operationTimes = cursor.getString(cursor
						.getColumnIndex("operationTimes"));
				action.setOperationTimes(operationTimes);
				
				String specialTopicName = cursor.getString(cursor
						.getColumnIndex("specialtopicname"));
				action.setSpecialTopicName(specialTopicName);
				
				String newsFlashId = cursor.getString(cursor
						.getColumnIndex("newsflashid"));
				action.setNewsFlashId(newsFlashId);
				
				String notificationState = cursor.getString(cursor
						.getColumnIndex("notificationstate"));
				action.setNotificationState(notificationState);
				
				String advertisementId = cursor.getString(cursor
						.getColumnIndex("advertisementid"));
				action.setAdvertisementId(advertisementId);
				
				String newsFlash = cursor.getString(cursor
						.getColumnIndex("newsflash"));
				action.setNewsFlash(newsFlash);
				
				String positions = cursor.getString(cursor
						.getColumnIndex("position"));
				action.setPosition(positions);
				
				result.add(action);
			}
			cursor.close();
		}
		return result;
	}

	/**
	 * 清空本地行为数据记录
	 */
	public void clearActions() {
		// Deletes every row, so the next logAction for any counted id starts again at a count of
		// 1.
		String sql = "delete from action";
		database.execSql(sql);
	}

}
