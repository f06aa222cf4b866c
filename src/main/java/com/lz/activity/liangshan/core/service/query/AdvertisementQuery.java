package com.lz.activity.liangshan.core.service.query;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.RemoteException;

import com.lz.activity.liangshan.app.service.DefaultApplicationServiceImpl;
import com.lz.activity.liangshan.app.service.IApplicationService;
import com.lz.activity.liangshan.app.service.loader.Gb2312PageLoader;
import com.lz.activity.liangshan.app.service.loader.HttpMapLoader;
import com.lz.activity.liangshan.app.service.loader.PrizeRecordsLoader;
import com.lz.activity.liangshan.core.db.bean.Volume;
import com.lz.activity.liangshan.core.service.BaseService;
import com.lz.activity.liangshan.core.service.ServiceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The Class AdvertisementQuery.
 * 
 * Each remote call binds the service, spins until it is connected and
 * retries the call on failure.
 */
public class AdvertisementQuery extends BaseService {

	/**
	 * 远程服务对象.
	 */
	volatile IApplicationService remoteService = null;

	/**
	 * 是否绑定远程服务标记.
	 */
	boolean bound = false;

	/**
	 * 远程Service.
	 */
	private ServiceConnection connection;

	/**
	 * Instantiates a new advertisement query.
	 * 
	 * @param serviceManager
	 *            the service manager
	 */
	public AdvertisementQuery(ServiceManager serviceManager) {
		super(serviceManager);
		// This connection sets bound as well; the query methods below bind with their own
		// QueryServiceConnection, which sets only remoteService.
		connection = new QueryConnection(this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lz.activity.liangshan.core.service.ManagedService#getName
	 * ()
	 */
	@Override
	public String getName() {
		// Only used in log text when registration fails; null appends as the text null.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lz.activity.liangshan.core.service.ManagedService#
	 * start2()
	 */
	@Override
	public void start2() {
	}

	/**
	 * Blocks until the service answers. Must not run on the thread that delivers ServiceConnection
	 * callbacks, since only onServiceConnected ends the wait.
	 */
	public int getCount(Context context, String version) {
		int result;

		// 绑定远程服务
		QueryServiceConnection mQueryServiceConnection = new QueryServiceConnection(
				this);
		// A fresh connection per call, so unbindService below receives the very object that was
		// bound.
		context.bindService(new Intent(context,
				DefaultApplicationServiceImpl.class),
				mQueryServiceConnection, Context.BIND_AUTO_CREATE);

		// Spins without sleeping until another thread's onServiceConnected sets remoteService.
		while (true) {
			// Only remoteService is tested, because QueryServiceConnection never sets bound.
			if (remoteService != null) {
				try {
					// result is assigned only here and the break follows only a successful call,
					// so it is definitely set at the return.
					result = remoteService.getCount(version);
				} catch (RemoteException e) {
					e.printStackTrace();
					// A RemoteException retries the same call with no limit and no delay.
					continue;
				}

				break;
			}
		}

		// Skipped when a disconnect cleared remoteService after the call returned.
		if (remoteService != null) {
			context.unbindService(mQueryServiceConnection);
		}

		return result;
	}

	/**
	 * Query by pair.
	 * 
	 * @param context
	 *            the context
	 * @param prefix
	 *            the prefix
	 * @param suffix
	 *            the suffix
	 * @return the map
	 */
	public Map queryByPair(Context context, String prefix, String suffix) {
		// The null start value is always overwritten before the return; a null result comes from
		// the service itself.
		Map result = null;

		// 绑定远程服务
		QueryServiceConnection mQueryServiceConnection = new QueryServiceConnection(
				this);
		context.bindService(new Intent(context,
				DefaultApplicationServiceImpl.class),
				mQueryServiceConnection, Context.BIND_AUTO_CREATE);

		while (true) {
			if (remoteService != null) {
				try {
					result = remoteService.getPairDetail(prefix, suffix);
				} catch (RemoteException e) {
					e.printStackTrace();
					continue;
				}

				break;
			}
		}

		if (remoteService != null) {
			context.unbindService(mQueryServiceConnection);
		}

		return result;
	}

	/**
	 * Query by key.
	 * 
	 * @param context
	 *            the context
	 * @param suffix
	 *            the suffix
	 * @return the map
	 */
	public Map queryByKey(Context context, String suffix) {
		Map result = null;

		// 绑定远程服务
		QueryServiceConnection mQueryServiceConnection = new QueryServiceConnection(
				this);
		context.bindService(new Intent(context,
				DefaultApplicationServiceImpl.class),
				mQueryServiceConnection, Context.BIND_AUTO_CREATE);

		// Same wait-and-retry contract as getCount: there is no timeout, so an unreachable service
		// blocks the caller indefinitely.
		while (true) {
			if (remoteService != null) {
				try {
					result = remoteService.getDetail(suffix);

				} catch (RemoteException e) {
					e.printStackTrace();
					continue;
				}

				break;
			}
		}

		if (remoteService != null) {
			context.unbindService(mQueryServiceConnection);
		}

		return result;
	}

	/**
	 * Query by list.
	 * 
	 * @param context
	 *            the context
	 * @param keys
	 *            the keys
	 * @return the map
	 */
	public Map queryByList(Context context, List keys) {
		Map result = null;

		// 绑定远程服务
		QueryServiceConnection mQueryServiceConnection = new QueryServiceConnection(
				this);
		context.bindService(new Intent(context,
				DefaultApplicationServiceImpl.class),
				mQueryServiceConnection, Context.BIND_AUTO_CREATE);

		while (true) {
			if (remoteService != null) {
				try {
					result = remoteService.getEntriesByKeys(keys);
				} catch (RemoteException e) {
					e.printStackTrace();
					continue;
				}

				break;
			}
		}

		if (remoteService != null) {
			context.unbindService(mQueryServiceConnection);
		}

		return result;
	}

	/**
	 * Query by param.
	 * 
	 * @param context
	 *            the context
	 * @param version
	 *            the version
	 * @param volume
	 *            the volume
	 * @return the map
	 */
	public Map queryByParam(Context context, String version, Volume volume) {
		Map result = null;

		// 绑定远程服务
		QueryServiceConnection mQueryServiceConnection = new QueryServiceConnection(
				this);
		context.bindService(new Intent(context,
				DefaultApplicationServiceImpl.class),
				mQueryServiceConnection, Context.BIND_AUTO_CREATE);

		while (true) {
			if (remoteService != null) {
				try {
					// Built inside the loop, so it is rebuilt on each retry; an id of 12 becomes
					// the key "12".
					String key = "" + volume.getId();
					result = remoteService.getSummaryPair(version, key);

				} catch (RemoteException e) {
					e.printStackTrace();
					continue;
				}

				break;
			}
		}

		if (remoteService != null) {
			context.unbindService(mQueryServiceConnection);
		}

		return result;
	}

	/**
	 * Query by flag.
	 * 
	 * @param context
	 *            the context
	 * @param flag
	 *            the flag
	 * @return the map
	 */
	public Map queryByFlag(Context context, boolean flag) {
		Map result = null;

		List params = new ArrayList();
		// Loads without binding the remote service; the flag goes in as its text, "true" or
		// "false".
		params.add(Boolean.toString(flag));
		// The cast requires the loader to return a Map; anything else throws ClassCastException.
		result = (Map) (Gb2312PageLoader.getInstance().load(context,
				params));

		return result;
	}

	/**
	 * Query many.
	 * 
	 * @param context
	 *            the context
	 * @param params
	 *            the params
	 * @return the map
	 */
	public Map queryMany(Context context, List params) {
		Map result = null;

		// 绑定远程服务
		QueryServiceConnection mQueryServiceConnection = new QueryServiceConnection(
				this);
		context.bindService(new Intent(context,
				DefaultApplicationServiceImpl.class),
				mQueryServiceConnection, Context.BIND_AUTO_CREATE);

		while (true) {
			if (remoteService != null) {
				try {
					result = remoteService.getOptionsByKeys(params);

				} catch (RemoteException e) {
					e.printStackTrace();
					continue;
				}

				break;
			}
		}

		if (remoteService != null) {
			context.unbindService(mQueryServiceConnection);
		}

		return result;
	}

	/**
	 * Query default.
	 * 
	 * @param context
	 *            the context
	 * @param key
	 *            the key
	 * @return the map
	 */
	public Map queryDefault(Context context, String key) {
		Map result = null;

		// 绑定远程服务
		QueryServiceConnection mQueryServiceConnection = new QueryServiceConnection(
				this);
		context.bindService(new Intent(context,
				DefaultApplicationServiceImpl.class),
				mQueryServiceConnection, Context.BIND_AUTO_CREATE);

		while (true) {
			if (remoteService != null) {
				try {
					result = remoteService.getItem(null);
				} catch (RemoteException e) {
					e.printStackTrace();
					continue;
				}

				break;
			}
		}

		if (remoteService != null) {
			context.unbindService(mQueryServiceConnection);
		}

		return result;
	}

	/**
	 * Query static.
	 * 
	 * @param context
	 *            the context
	 * @param key
	 *            the key
	 * @return the map
	 */
	public Map queryStatic(Context context, String key) {
		Map result = null;

		List params = new ArrayList();
		// Loads through HttpMapLoader without binding; key is the single list element, null
		// included.
		params.add(key);
		// Same cast rule as queryByFlag: a non-Map result throws ClassCastException.
		result = (Map) HttpMapLoader.getInstance().load(context,
				params);

		return result;
	}

	/**
	 * Query by keys.
	 * 
	 * @param context
	 *            the context
	 * @param keys
	 *            the keys
	 * @return the map
	 */
	public Map queryByKeys(Context context, List keys) {
		Map result = null;

		// 绑定远程服务
		QueryServiceConnection mQueryServiceConnection = new QueryServiceConnection(
				this);
		context.bindService(new Intent(context,
				DefaultApplicationServiceImpl.class),
				mQueryServiceConnection, Context.BIND_AUTO_CREATE);

		while (true) {
			// Blocks and retries as in getCount.
			if (remoteService != null) {
				try {
					result = remoteService.getSummariesByKeys(keys);
				} catch (RemoteException e) {
					e.printStackTrace();
					continue;
				}

				break;
			}
		}

		if (remoteService != null) {
			context.unbindService(mQueryServiceConnection);
		}

		return result;
	}

	/**
	 * Fetch by key.
	 * 
	 * @param context
	 *            the context
	 * @param key
	 *            the key
	 * @return the map
	 */
	public Map fetchByKey(Context context, String key) {
		Map result = null;

		// 绑定远程服务
		QueryServiceConnection mQueryServiceConnection = new QueryServiceConnection(
				this);
		context.bindService(new Intent(context,
				DefaultApplicationServiceImpl.class),
				mQueryServiceConnection, Context.BIND_AUTO_CREATE);

		while (true) {
			// Blocks and retries as in getCount.
			if (remoteService != null) {
				try {
					result = remoteService.getStatus(key);
				} catch (RemoteException e) {
					e.printStackTrace();
					continue;
				}

				break;
			}
		}

		if (remoteService != null) {
			context.unbindService(mQueryServiceConnection);
		}

		return result;
	}

	/**
	 * Fetch by keys.
	 * 
	 * @param context
	 *            the context
	 * @param keys
	 *            the keys
	 * @return the map
	 */
	public Map fetchByKeys(Context context, List keys) {
		Map result = null;

		// 绑定远程服务
		QueryServiceConnection mQueryServiceConnection = new QueryServiceConnection(
				this);
		context.bindService(new Intent(context,
				DefaultApplicationServiceImpl.class),
				mQueryServiceConnection, Context.BIND_AUTO_CREATE);

		while (true) {
			// Blocks and retries as in getCount.
			if (remoteService != null) {
				try {
					result = remoteService.getDetailsByKeys(keys);
				} catch (RemoteException e) {
					e.printStackTrace();
					continue;
				}

				break;
			}
		}

		if (remoteService != null) {
			context.unbindService(mQueryServiceConnection);
		}

		return result;
	}

	/**
	 * Fetch all.
	 * 
	 * @param context
	 *            the context
	 * @param keys
	 *            the keys
	 * @return the map
	 */
	public Map fetchAll(Context context, List keys) {
		Map result = null;

		// 绑定远程服务
		QueryServiceConnection mQueryServiceConnection = new QueryServiceConnection(
				this);
		context.bindService(new Intent(context,
				DefaultApplicationServiceImpl.class),
				mQueryServiceConnection, Context.BIND_AUTO_CREATE);

		while (true) {
			// Blocks and retries as in getCount.
			if (remoteService != null) {
				try {
					result = remoteService.getRecordsByKeys(keys);
				} catch (RemoteException e) {
					e.printStackTrace();
					continue;
				}

				break;
			}
		}

		if (remoteService != null) {
			context.unbindService(mQueryServiceConnection);
		}

		return result;
	}

	/**
	 * Fetch list.
	 * 
	 * @param context
	 *            the context
	 * @param list
	 *            the list
	 * @return the map
	 */
	public Map fetchList(Context context, List list) {
		Map result = null;

		// 绑定远程服务
		QueryServiceConnection mQueryServiceConnection = new QueryServiceConnection(
				this);
		context.bindService(new Intent(context,
				DefaultApplicationServiceImpl.class),
				mQueryServiceConnection, Context.BIND_AUTO_CREATE);

		while (true) {
			// Blocks and retries as in getCount.
			if (remoteService != null) {
				try {
					result = remoteService.getItemsByKeys(list);
				} catch (RemoteException e) {
					e.printStackTrace();
					continue;
				}

				break;
			}
		}

		if (remoteService != null) {
			context.unbindService(mQueryServiceConnection);
		}

		return result;
	}

	/**
	 * 中奖纪录：params 为 [用户id]，返回 {"prizeItems"}。与 queryStatic 一样不绑定远程服务。
	 */
	public Map getPrizeRecords(Context context, List params) {
		return (Map) PrizeRecordsLoader.getInstance().load(context, params);
	}

	/**
	 * 奖品详细：keys 为 [奖品id]，经远程服务 getInfosByKeys 返回 {"prizeItem"}。
	 */
	public Map getPrizeDetail(Context context, List keys) {
		Map result = null;

		// 绑定远程服务
		QueryServiceConnection mQueryServiceConnection = new QueryServiceConnection(
				this);
		context.bindService(new Intent(context,
				DefaultApplicationServiceImpl.class),
				mQueryServiceConnection, Context.BIND_AUTO_CREATE);

		while (true) {
			if (remoteService != null) {
				try {
					result = remoteService.getInfosByKeys(keys);
				} catch (RemoteException e) {
					e.printStackTrace();
					continue;
				}

				break;
			}
		}

		if (remoteService != null) {
			context.unbindService(mQueryServiceConnection);
		}

		return result;
	}
}
