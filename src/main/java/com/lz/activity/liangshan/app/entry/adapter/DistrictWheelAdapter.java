/*
 * Supplies wheel entries from a list of District objects, titling each by its name and starting at
 * index 0.
 */
package com.lz.activity.liangshan.app.entry.adapter;

import com.lz.activity.liangshan.app.service.District;

import java.util.List;

public class DistrictWheelAdapter implements WheelAdapter {
	private List districts;

	public DistrictWheelAdapter(List districts) {
		this.districts = districts;
	}
	@Override
	public int getCount() {
		return districts.size();
	}

	@Override
	public String getTitle(int index) {
		// Unlike the business circle adapter, this does not clamp the index.
		return ((District)districts.get(index)).name;
	}

	@Override
	public int getInitialIndex() {
		return 0;
	}
}
