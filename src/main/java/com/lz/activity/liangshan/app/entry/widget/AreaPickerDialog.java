/*
 * Shows a dialog with two wheels, one listing districts and one listing the business circles of a
 * district, plus confirm and cancel buttons. The district list and the select listener must be set
 * through the setters before the dialog is first shown, because onCreate reads them at that point.
 * The wheel listener and both button listeners are each given this dialog.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.adapter.BusinessCircleWheelAdapter;
import com.lz.activity.liangshan.app.entry.adapter.DistrictWheelAdapter;
import com.lz.activity.liangshan.app.entry.view.WheelView;
import com.lz.activity.liangshan.app.service.District;

import java.util.Calendar;
import java.util.List;

public class AreaPickerDialog extends Dialog {
	// 选择地区
	WheelView areaWheel;
	WheelView businessWheel;
	private Button confirmButton, cancelButton;
	AreaSelectListener areaListener;
	List districts;
	
	public AreaPickerDialog(Context context) {
		super(context);
	}
	
	public void setAreaSelectListener(AreaSelectListener listener){
		this.areaListener = listener;
	}
	
	public void setDistricts(List districts){
		this.districts = districts;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.area_picker);
		setTitle("请选择地区商圈");
		areaWheel = (WheelView) findViewById(R.id.area);
		businessWheel = (WheelView) findViewById(R.id.bussiness_cicle);
		// With a null or empty list, neither wheel gets an adapter. Otherwise the business wheel
		// starts with the circles of the first district, and both wheels start at item 0.
		if (districts != null && districts.size() > 0) {
			areaWheel
					.setAdapter(new DistrictWheelAdapter(districts));
			businessWheel
					.setAdapter(new BusinessCircleWheelAdapter(
							((District) districts.get(0))
									.businessCircles));
			areaWheel.setCurrentItem(0);
			businessWheel.setCurrentItem(0);
		}
		confirmButton = (Button) findViewById(R.id.areaClick);
		cancelButton = (Button) findViewById(R.id.areaCancel);

		Calendar.getInstance();
		areaWheel
				.addChangingListener(new DistrictWheelListener(this));
		confirmButton
				.setOnClickListener(new AreaConfirmListener(this));
		cancelButton
				.setOnClickListener(new AreaCancelListener(this));
	}

}
