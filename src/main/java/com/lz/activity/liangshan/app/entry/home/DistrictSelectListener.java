/*
 * Handles the area picker's choice for ServiceFragment. It stores the chosen District and
 * BussinessCicle as tags on the fragment's circle selector and shows the circle's name there. It
 * then starts LoadClassificationsTask to load data for that choice.
 */
package com.lz.activity.liangshan.app.entry.home;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.widget.AreaSelectListener;
import com.lz.activity.liangshan.app.service.BussinessCicle;
import com.lz.activity.liangshan.app.service.District;

class DistrictSelectListener implements AreaSelectListener {
    final ServiceFragment owner;

    DistrictSelectListener(ServiceFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDistrictSelected(District district, BussinessCicle bussinessCicle) {
        owner.circleSelectView.setTag(R.id.DistrictTag, district);
        owner.circleSelectView.setTag(R.id.BussinessCicleTag, bussinessCicle);
        owner.circleSelectView.setText(bussinessCicle.name);
        // The task is started only after both tags are set, so the new selection is already on the
        // view when the task runs.
        new LoadClassificationsTask(owner).execute();
    }
}
