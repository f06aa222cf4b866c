/*
 * Handles a tap on an item in the service panel's grid. It builds a Classification for the tapped
 * store or advertisement and opens Ads_ServiceListItemActivity with it. The district and
 * business-circle choices must already be stored as view tags on panel.circleSelectView.
 * panel.currentPage decides which item list the tapped position is read from.
 */
package com.lz.activity.liangshan.app.entry.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.Ads_ServiceListItemActivity;
import com.lz.activity.liangshan.app.service.AdvertisementItem;
import com.lz.activity.liangshan.app.service.BussinessCicle;
import com.lz.activity.liangshan.app.service.District;
import com.lz.activity.liangshan.app.service.StoreItem;
import com.lz.activity.liangshan.core.db.bean.Classification;

class ClassificationItemClickListener implements AdapterView.OnItemClickListener {

	final ServiceFragment panel;

	ClassificationItemClickListener(ServiceFragment panel) {
		this.panel = panel;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Both tags must be set before a listing can be opened. If either is missing, the user
		// sees the load-error toast and no activity starts.
		if (panel.circleSelectView.getTag(R.id.DistrictTag) == null
				|| panel.circleSelectView
						.getTag(R.id.BussinessCicleTag) == null) {
			Toast.makeText(panel.context,
					panel.context
							.getString(R.string.loadConvenientServiceError),
					Toast.LENGTH_SHORT).show();
			return;
		}
		// Each id becomes a string by concatenation with an empty string, so a numeric district id
		// 12 is passed on as "12".
		String district = ""
				+ ((District) panel.circleSelectView
						.getTag(R.id.DistrictTag)).id;
		String bussinessCicle = ""
				+ ((BussinessCicle) panel.circleSelectView
						.getTag(R.id.BussinessCicleTag)).id;

		Intent intent = new Intent(panel.context,
				Ads_ServiceListItemActivity.class);

		Classification classsification = null;
		// On page 0 the position indexes productList as a StoreItem and gets type 0. On page 1 it
		// indexes shopList as an AdvertisementItem, gets type 1 and also carries the small picture
		// URL. The parent id and the id are the item's own id in both cases.
		if (panel.currentPage == 0) {
			classsification = new Classification();

			StoreItem storeItem = (StoreItem) panel.productList.get(position);
			classsification.parentId = storeItem.id; // 父 id
			classsification.parentName = storeItem.name; // 父名称

			classsification.type = 0; // 店铺
			classsification.id = storeItem.id;
		} else if (panel.currentPage == 1) {
			classsification = new Classification();

			AdvertisementItem adItem = (AdvertisementItem) panel.shopList.get(position);
			classsification.parentId = adItem.id; // 父id
			classsification.parentName = adItem.name; // 父名称
			classsification.imageUrl = adItem.smallPic; // 广告图片
			classsification.type = 1; // 广告
			classsification.id = adItem.id;
		}
		// The district and circle strings read above are attached whichever page supplied the
		// item.
		classsification.district = district;
		classsification.businessCircle = bussinessCicle;
		intent.putExtra("classification", classsification);
		panel.context.startActivity(intent);
	}
}
