/*
 * Keeps a local table of account rows (username, password, status, last-operation time) and makes
 * one-shot calls to an application service for account and paper data. The SQL methods fill the
 * '#' slots of fixed templates through FileUtils, quote text values with escapeLiteral first, and
 * read rows back by column position into User objects. All remote methods share one connection and
 * the bound/remoteService pair: each binds if needed, busy-waits until both are set, makes a
 * single call, then unbinds and clears bound so the next call starts over.
 */
package com.lz.activity.liangshan.core.f.account;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.os.RemoteException;

import com.lz.activity.liangshan.app.service.DefaultApplicationServiceImpl;
import com.lz.activity.liangshan.app.service.IApplicationService;
import com.lz.activity.liangshan.core.db.bean.Paper;
import com.lz.activity.liangshan.core.db.bean.User;
import com.lz.activity.liangshan.core.service.BaseService;
import com.lz.activity.liangshan.core.service.ServiceManager;
import com.lz.activity.liangshan.core.util.FileUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class AccountService extends BaseService{

	/**
	 * Volatile so the polling loops in the remote methods see a value set from another thread;
	 * nothing in this class assigns it, so it has to come through the connection built with this.
	 */
	volatile IApplicationService remoteService;
	private ServiceConnection connection = new AccountServiceConnection(this);
	
	/**
	 * Only cleared here, after each successful remote call; setting it true is left to the
	 * connection, and the wait loops never end until it is.
	 */
	volatile boolean bound = false;
	
	public AccountService(ServiceManager sm) {
		super(sm);		
	}
	
	@Override
	public String getName() {
		return null;
	}

	public void deleteUser(User user) {
		List args = new ArrayList();
		// Quotes are doubled because the value lands inside a '#' slot wrapped in single quotes,
		// so a'b is written as a''b.
		args.add(escapeLiteral(user.getUsername()));
		databaseService.execSql(FileUtils.fillHashPlaceholders("DELETE FROM wendaoUser WHERE username='#'", args));
	}

	public void deleteUnsyncedUsers() {
		List args = new ArrayList();
		args.add("0");
		databaseService.execSql(FileUtils.fillHashPlaceholders("DELETE FROM wendaoUser WHERE status='#'", args));
	}

	public void touchUser(User user){
		List args = new ArrayList();
		// The args follow the order of the # marks: the current time for dataopertime, then the
		// escaped username.
		args.add(FileUtils.formatDateTime(new Date()));
		args.add(escapeLiteral(user.getUsername()));
		databaseService.execSql(FileUtils.fillHashPlaceholders("UPDATE wendaoUser SET dataopertime='#' WHERE username= '#'", args));				
	}

	private static String escapeLiteral(String value) {
		// Null passes through unchanged; otherwise every single quote is doubled, which is how SQL
		// writes a quote inside a string literal.
		return value == null ? null : value.replace("'", "''");
	}

	public void saveUser(User user) {				
		// findUsers returns null, not an empty list, when nothing matches, so any non-null result
		// means the username is stored and only its timestamp is refreshed; the stored password
		// and status stay as they were.
		List oldUserList = findUsers(user);
		if (oldUserList != null){
			touchUser(user);
		} else {
			List args = new ArrayList();
			args.add(escapeLiteral(user.getUsername()));
			args.add(escapeLiteral(user.getPassword()));
			args.add(user.getStatus()+"");
			args.add(FileUtils.formatDateTime(new Date()));			
			// The status goes into the third slot without quotes because it is a number.
			databaseService.execSql(FileUtils.fillHashPlaceholders("INSERT INTO wendaoUser (username,passowrd,status,dataopertime)" +
					"VALUES('#','#',#,'#')", args));
		}	
	}

	public List findUsers(User user) {		
		List args = new ArrayList();
		args.add(escapeLiteral(user.getUsername()));
	
		Cursor cursor = databaseService.rawQueryWithArgs("SELECT * FROM wendaoUser WHERE username='#'", args);
		// Returns null instead of an empty list, closing any cursor first so an empty result does
		// not leave it open.
		if (cursor == null || cursor.getCount() == 0) {			
			if (cursor != null) {
				cursor.close();
			}
			return null;
		}

		List<User> userList = new ArrayList<User>();		
		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);
			// Columns 0, 1 and 2 are read by position from SELECT *, so a change in the table's
			// column order changes what each User holds.
			User mUser = new User(cursor.getString(0), cursor.getString(1),cursor.getInt(2));
			userList.add(mUser);
		}
		if (cursor != null) {
			cursor.close();
		}		
		
		return userList;
	}

	public List getUnsyncedUsers() {
		List args = new ArrayList();
		args.add("0");
		
		// Rows with status 0, newest dataopertime first, as written by saveUser or touchUser.
		Cursor cursor = databaseService.rawQueryWithArgs("SELECT * FROM wendaoUser WHERE status= '#' "+
				" ORDER BY dataopertime DESC", args);
		if (cursor == null || cursor.getCount() == 0) {
			if (cursor != null) {
				cursor.close();
			}
			return null;
		}

		List<User> userList = new ArrayList<User>();
		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);
			User user = new User(cursor.getString(0), cursor.getString(1),cursor.getInt(2));			
			userList.add(user);
		}
		if (cursor != null) {
			cursor.close();
		}		
		return userList;
	}
	
	public List getFailedUsers() {
		List args = new ArrayList();
		args.add("2");
		
		Cursor cursor = databaseService.rawQueryWithArgs("SELECT * FROM wendaoUser WHERE status=#", args);
		if (cursor == null || cursor.getCount() == 0) {
			if (cursor != null) {
				cursor.close();
			}
			return null;
		}

		List<User> userList = new ArrayList<User>();		
		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);
			User user = new User(cursor.getString(0), cursor.getString(1),cursor.getInt(2));						
			userList.add(user);
		}
		if (cursor != null) {
			cursor.close();
		}		
		
		return userList;
	}
	
	public Map remoteQueryInfo(Context cx, User user) {
		if (!bound){
			// Binding is asynchronous, so this only starts it; the loop below polls until bound
			// and remoteService are both set.
			cx.bindService(new Intent(cx, DefaultApplicationServiceImpl.class),connection,Context.BIND_AUTO_CREATE);
		} 
		while (true){
			/*获取远程service的信息，当它准备好了，就发送命令*/
			if (bound && remoteService != null){
				Map result = null;
				try{
					result = remoteService.getSetting(user.getUsername(), user.getPassword());
				}catch (RemoteException e){
					e.printStackTrace();
					// The exception is printed and the same call is retried at once on the same
					// binding, with no limit on attempts.
					continue;
				}
				
				if (bound){
					cx.unbindService(connection);
					// Inside this branch bound is true, so the toggle always leaves it false;
					// remoteService keeps its old reference, but the next call still waits for
					// bound to become true again.
					bound  = !bound;
				}
				
				return result;
			}
		}
	}
	
	public Map remoteQueryDetail(Context cx, User user) {				
		if (!bound){
			cx.bindService(new Intent(cx, DefaultApplicationServiceImpl.class),connection,Context.BIND_AUTO_CREATE);
		} 
		while (true){
			/*获取远程service的信息，当它准备好了，就发送命令*/
			if (bound && remoteService != null){
				Map map = null;
				try{
					map = remoteService.getExtra(user.getUsername(), user.getPassword());
				}catch (RemoteException e){
					e.printStackTrace();
					continue;
				}
				
				if (bound){
					cx.unbindService(connection);
					bound  = !bound;
				}
				
				return map;
			}
		}
	}
	
	public boolean remoteVerify(Context cx, User user){
		if (!bound){
			cx.bindService(new Intent(cx, DefaultApplicationServiceImpl.class),connection,Context.BIND_AUTO_CREATE);
		} 
		while (true){
			/*获取远程service的信息，当它准备好了，就发送命令*/
			if (bound && remoteService != null){
				boolean ret = false;
				try{
					ret = remoteService.hasItem(user.getUsername(), user.getPassword());
				}catch (RemoteException e){
					e.printStackTrace();
					continue;
				}
				
				if (bound){
					cx.unbindService(connection);
					bound  = !bound;
				}
				
				return ret;
			}
		}
	}
	public boolean remoteValidate(Context cx, User user) {
		if (!bound){
			cx.bindService(new Intent(cx, DefaultApplicationServiceImpl.class),connection,Context.BIND_AUTO_CREATE);
		} 
		while (true){
			/*获取远程service的信息，当它准备好了，就发送命令*/
			if (bound && remoteService != null){
				boolean result = false;
				try{
					result = remoteService.isEnabled(user.getUsername(), user.getPassword());
				}catch (RemoteException e){
					e.printStackTrace();
					continue;
				}
				
				if (bound){
					cx.unbindService(connection);
					bound  = !bound;
				}
				
				return result;
			}
		}
	}
	
	public void remoteLogin(Context cx){
		
		if (!bound){
			cx.bindService(new Intent(cx, DefaultApplicationServiceImpl.class),connection,Context.BIND_AUTO_CREATE);
		} 
		while (true){
			/*获取远程service的信息，当它准备好了，就发送命令*/
			if (bound && remoteService != null){
				try{
					// Credentials come from the dzzqUserName and dzzqUserPassword system
					// properties rather than from a User, and are null if those were never set.
					remoteService.setStatus(System.getProperty("dzzqUserName"), System.getProperty("dzzqUserPassword"));
				}catch (RemoteException e){
					e.printStackTrace();
					continue;
				}
				
				if (bound){
					cx.unbindService(connection);
					bound  = !bound;
				}	
				return;
			}
		}

	}
	
	public Map fetchPaperResult(Context cx, User user, Paper paper){
		if (!bound){
			cx.bindService(new Intent(cx, DefaultApplicationServiceImpl.class),connection,Context.BIND_AUTO_CREATE);
		} 
		while (true){
			/*获取远程service的信息，当它准备好了，就发送命令*/
			if (bound && remoteService != null){
				Map ret = null;
				try{
					// A non-numeric version id makes Integer.parseInt throw NumberFormatException
					// out of this method while bound is still true, so the next call skips
					// binding.
					ret = remoteService.queryPage(user.getUsername(), user.getPassword(), paper.getId(), Integer.parseInt(paper.getVersionId()));
				}catch (RemoteException e){
					e.printStackTrace();
					continue;
				}
				
				if (bound){
					cx.unbindService(connection);
					bound  = !bound;
				}
				
				return ret;
			}
		}
	}

	@Override
	public void start2() {
		
	}
	
}
