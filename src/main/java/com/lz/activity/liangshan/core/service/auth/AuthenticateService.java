/*
 * Sends a user's name and password to a locally bound application service and returns the Map it
 * replies with. Each call binds unless already bound, then spins until the AuthenticateConnection
 * callback has set both bound and the remote interface. It retries the remote call after each
 * RemoteException, then unbinds and resets bound. The two methods differ in the remote method they
 * call, and only authenticate is synchronized.
 */
package com.lz.activity.liangshan.core.service.auth;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.RemoteException;

import com.lz.activity.liangshan.app.service.DefaultApplicationServiceImpl;
import com.lz.activity.liangshan.app.service.IApplicationService;
import com.lz.activity.liangshan.core.db.bean.User;
import com.lz.activity.liangshan.core.service.BaseService;
import com.lz.activity.liangshan.core.service.ServiceManager;

import java.util.Map;

public class AuthenticateService extends BaseService {

	/**
	 * Written from the connection callbacks; volatile so a caller spinning in the loop sees the
	 * update.
	 */
	volatile IApplicationService remoteService;

	volatile boolean bound;

	private ServiceConnection connection;

	public AuthenticateService(ServiceManager serviceManager) {
		super(serviceManager);
		bound = false;
		connection = new AuthenticateConnection(this);
	}

	@Override
	public void start2() {

	}

	@Override
	public String getName() {
		return "AuthenticateService";
	}

	public synchronized Map authenticate(Context context, User user) {
		Map result = null;
		// A connection still marked bound is reused as is, without binding again.
		if (!bound) {
			context.bindService(new Intent(context,
					DefaultApplicationServiceImpl.class), connection,
					Context.BIND_AUTO_CREATE);
		}
		// 轮询等待服务连接，调用失败时重试
		while (true) {
			if (bound && remoteService != null) {
				try {
					result = remoteService.getOptionsPair(user.getUsername(),
							user.getPassword());
				} catch (RemoteException e) {
					e.printStackTrace();
					continue;
				}
				break;
			}
		}
		// A disconnect callback may already have cleared bound, in which case unbinding is
		// skipped.
		if (bound) {
			context.unbindService(connection);
			bound = false;
		}
		return result;
	}

	public Map queryAuth(Context context, User user) {
		Map result = null;
		if (!bound) {
			context.bindService(new Intent(context,
					DefaultApplicationServiceImpl.class), connection,
					Context.BIND_AUTO_CREATE);
		}
		// 轮询等待服务连接，调用失败时重试
		while (true) {
			if (bound && remoteService != null) {
				try {
					result = remoteService.getRecordPair(user.getUsername(),
							user.getPassword());
				} catch (RemoteException e) {
					e.printStackTrace();
					continue;
				}
				break;
			}
		}
		if (bound) {
			context.unbindService(connection);
			bound = false;
		}
		return result;
	}

}
