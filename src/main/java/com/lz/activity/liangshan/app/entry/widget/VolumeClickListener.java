/*
 * Toggles a volume's selection in VolumeSelectView's shared static lists when its row is tapped.
 * Each selection is a map of paper id, volume id and volume name. The title turns blue while the
 * volume is selected and black again once it is deselected.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lz.activity.liangshan.app.entry.storage.PaperDao;
import com.lz.activity.liangshan.app.entry.factory.CacheCleaner;
import com.lz.activity.liangshan.core.permission.LoginPermission;
import com.lz.activity.liangshan.core.db.bean.Paper;
import com.lz.activity.liangshan.core.db.bean.Volume;

import java.util.HashMap;
import java.util.Map;

class VolumeClickListener implements View.OnClickListener {

    final VolumeSelectView parent;
    final TextView titleView;
    final Volume volume;

    VolumeClickListener(VolumeSelectView parent, TextView titleView,
                        Volume volume) {
        this.parent = parent;
        this.titleView = titleView;
        this.volume = volume;
    }

    @Override
    public void onClick(View v) {
        // Gray is the color VolumeSelectView gives volumes already present in the downloads cache,
        // so taps on those volumes do nothing.
        if (titleView.getPaint().getColor() == Color.GRAY) {
            return;
        }
        // A fresh HashMap still matches a stored one because map equality compares entries: paper
        // "12", volume 3 named "X" equals any earlier map holding those three values.
        Map selectedMap = new HashMap();
        selectedMap.put("paperId", parent.paperId);
        selectedMap.put("volumelId", volume.getId() + "");
        selectedMap.put("volumelName", volume.getName());
        if (VolumeSelectView.selectedVolumes.contains(selectedMap)) {
            titleView.setTextColor(Color.BLACK);
            VolumeSelectView.selectedVolumes.remove(selectedMap);
            VolumeSelectView.selectedVolumeViews.remove(titleView);
        } else {
            // parent.paperId must be numeric, otherwise parseInt throws NumberFormatException.
            Paper p = new Paper();
            p.setId(Integer.parseInt(parent.paperId));
            p = PaperDao.getInstance().findPaper(p);
            // Permission is assumed granted, and only one paper, matched by its trimmed name, has
            // its status queried; a paper that is not found keeps the default.
            LoginPermission permission = LoginPermission.loginHasPermission;
            if (p != null && p.getName().trim().equals("大众证券报")) {
                permission = CacheCleaner.getInstance().queryStatus(parent.getContext());
            }
            // Deselecting skips these checks; only adding a volume needs permission.
            if (permission == LoginPermission.loginNoPermission) {
                Toast.makeText(parent.getContext(), "您需要在付费后继续操作！", 500).show();
                return;
            }
            if (permission == LoginPermission.none) {
                Toast.makeText(parent.getContext(), "请在登录后继续操作!", 500).show();
                return;
            }
            titleView.setTextColor(Color.BLUE);
            VolumeSelectView.selectedVolumes.add(selectedMap);
            VolumeSelectView.selectedVolumeViews.add(titleView);
        }
    }

}
