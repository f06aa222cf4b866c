package com.lz.activity.liangshan.core.f.account;

import com.lz.activity.liangshan.core.service.BaseService;
import com.lz.activity.liangshan.core.service.ServiceManager;

public class UserFeedbackService extends BaseService{

	public UserFeedbackService(ServiceManager sm) {
		super(sm);
	}
	
	@Override
	public String getName() {
		// The name is "UserFeedback", without the "Service" suffix the other services here use.
		return "UserFeedback";
	}
	
	@Override
	public void start2() {
		
	}

}
