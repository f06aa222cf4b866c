package com.lz.activity.liangshan.core.f.theme;

import com.lz.activity.liangshan.core.f.settings.SettingService;
import com.lz.activity.liangshan.core.service.BaseService;
import com.lz.activity.liangshan.core.service.ServiceManager;

public class ThemeService extends BaseService{

	/**
	 * Null until start2 runs.
	 */
	private SettingService settingService;
	
	public ThemeService(ServiceManager sm) {
		super(sm);		
	}

	@Override
	public String getName() {
		return "ThemeService";
	}

	@Override
	public void start2() {
		// Looks up the SettingService only when this service starts, so the reference is available
		// only after start2.
		settingService = (SettingService)serviceManager.getService(SettingService.class);		
	}

}
