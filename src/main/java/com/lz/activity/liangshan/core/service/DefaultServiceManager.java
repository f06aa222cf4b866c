/*
 * Keeps the app's services in one list. The constructor creates and registers ten services in a
 * fixed order, adding each one and then starting it. Lookups scan the list for the first service
 * whose runtime class name matches. A failure while adding is logged, that service is removed and
 * a ServiceException is raised, which the constructor catches and only logs.
 */
package com.lz.activity.liangshan.core.service;

import com.lz.activity.liangshan.core.f.account.AccountService;
import com.lz.activity.liangshan.core.f.account.LoginService;
import com.lz.activity.liangshan.core.f.account.UserFeedbackService;
import com.lz.activity.liangshan.core.function.account.AccountPayService;
import com.lz.activity.liangshan.core.service.auth.AuthenticateService;
import com.lz.activity.liangshan.core.login.dialog.PaymentService;
import com.lz.activity.liangshan.core.service.query.AdvertisementQuery;
import com.lz.activity.liangshan.core.f.settings.SettingService;
import com.lz.activity.liangshan.core.service.system.StorageService;
import com.lz.activity.liangshan.core.f.theme.ThemeService;
import com.lz.activity.liangshan.core.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DefaultServiceManager implements ServiceManager {

	private List services = new ArrayList();

	public DefaultServiceManager() {
		try {
			registerServices();
		} catch (ServiceException e) {
			Logger.logInfo("实例化DefaultServiceManager产生错误。");
		}
	}

	/**
	 * A failing add aborts the rest of this sequence. For example, if SettingService fails to
	 * start, StorageService and ThemeService stay registered but AccountService and every service
	 * after it are never created.
	 */
	private void registerServices() throws ServiceException {
		addService(new StorageService(this));
		addService(new ThemeService(this));
		addService(new SettingService(this));
		addService(new AccountService(this));
		addService(new AuthenticateService(this));
		addService(new LoginService(this));
		addService(new AdvertisementQuery(this));
		addService(new AccountPayService(this));
		addService(new UserFeedbackService(this));
		addService(new PaymentService(this));
	}

	/**
	 * Compares exact class names, so a subclass of the requested class does not match; returns
	 * null when nothing matches.
	 */
	public ManagedService getService(Class classs) {
		ManagedService service = null;
		for (Iterator iterator = services.iterator(); iterator.hasNext();) {
			ManagedService service1 = (ManagedService) iterator.next();
			if (!service1.getClass().getName().equals(classs.getName()))
				continue;
			service = service1;
			break;
		}

		return service;
	}

	public void addService(ManagedService service) throws ServiceException {
		try {
			// The service is added before start2 runs, so an exception thrown by start2 is undone
			// by the removeService call in the catch block.
			services.add(service);
			service.start2();
		} catch (Exception exception) {
			Logger.logInfo((new StringBuilder("添加服务")).append(
					service.getName()).append("产生错误。").toString());
			removeService(service);
			throw new ServiceException();
		}
	}

	public void removeService(ManagedService service) throws ServiceException {
		try {
			services.remove(service);
		} catch (Exception exception) {
			Logger.logInfo((new StringBuilder("移除服务")).append(
					service.getName()).append("产生错误。").toString());
			throw new ServiceException();
		}
	}
}
