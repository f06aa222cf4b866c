/*
 * Supplies wheel entries from a list of BussinessCicle objects, using each element's name as its
 * title and starting at index 0.
 */
package com.lz.activity.liangshan.app.entry.adapter;

import com.lz.activity.liangshan.app.service.BussinessCicle;

import java.util.List;

public class BusinessCircleWheelAdapter implements WheelAdapter {
	private List businessCircles;

	public BusinessCircleWheelAdapter(List businessCircles) {
		this.businessCircles = businessCircles;
	}

	@Override
	public int getCount() {
		return businessCircles.size();
	}

	@Override
	public String getTitle(int index) {
	  // An index past the end is clamped to the last element: with 3 items, index 5 returns
	  // element 2's name.
	  if(index>=businessCircles.size()){
	    return ((BussinessCicle)businessCircles.get(businessCircles.size()-1)).name;
	  }else{
	    return ((BussinessCicle)businessCircles.get(index)).name;
	  }
	}

	@Override
	public int getInitialIndex() {
		return 0;
	}
}
