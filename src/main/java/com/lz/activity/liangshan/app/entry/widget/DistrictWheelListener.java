/*
 * Keeps the business-circle wheel of an area picker in step with its district wheel. When the
 * district wheel moves, the selected district's business circles replace the second wheel's
 * contents, and that wheel's selection goes back to its first entry.
 */
package com.lz.activity.liangshan.app.entry.widget;

import com.lz.activity.liangshan.app.entry.adapter.BusinessCircleWheelAdapter;
import com.lz.activity.liangshan.app.entry.view.WheelView;
import com.lz.activity.liangshan.app.entry.wheel.WheelChangedListener;
import com.lz.activity.liangshan.app.service.District;

import java.util.List;

class DistrictWheelListener implements WheelChangedListener {
    final AreaPickerDialog owner;

    DistrictWheelListener(AreaPickerDialog areapickerdialog) {
        owner = areapickerdialog;
    }

    @Override
    public void onValueChanged(WheelView wheelview, int i, int j) {
        int k = wheelview.getCurrentItem();
        // The bound check skips the update when the current item lies past the end of the district
        // list, for example item 5 with 5 districts, and leaves the old circles shown.
        if (k < owner.districts.size()) {
            List list = ((District)owner.districts.get(k)).businessCircles;
            BusinessCircleWheelAdapter businesscirclewheeladapter = new BusinessCircleWheelAdapter(list);
            owner.businessWheel.setAdapter(businesscirclewheeladapter);
            // Resetting to 0 keeps an index from the previous district's list from carrying over
            // to the new one.
            owner.businessWheel.setCurrentItem(0);
        }
    }
}
