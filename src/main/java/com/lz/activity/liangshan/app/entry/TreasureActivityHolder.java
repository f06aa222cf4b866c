package com.lz.activity.liangshan.app.entry;

class TreasureActivityHolder {
	final TreasureActivity activity;

	TreasureActivityHolder(TreasureActivity activity) {
		super();
		this.activity = activity;
	}
}
