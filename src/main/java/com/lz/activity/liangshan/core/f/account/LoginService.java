/*
 * Service registered with the ServiceManager under the name "LoginService"; its start2 hook does
 * nothing.
 */
package com.lz.activity.liangshan.core.f.account;

import com.lz.activity.liangshan.core.service.BaseService;
import com.lz.activity.liangshan.core.service.ServiceManager;

public class LoginService extends BaseService{

	public LoginService(ServiceManager sm) {
		super(sm);
	}

	@Override
	public String getName() {
		return "LoginService";
	}

	@Override
	public void start2() {
		
	}
	
}
