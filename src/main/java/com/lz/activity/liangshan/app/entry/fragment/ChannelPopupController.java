/*
 * Owns at most one PopupWindow at a time and builds it fresh on each opening header click from the
 * fragment's current titles. dismiss() is shared by the header toggle, the action arrow, the list
 * item handler and outside callers such as the page listener. It only acts when a popup exists and
 * is showing, so it can be called at any time. Navigation reads the pager from the fragment's view
 * by id when an item is picked, so the fragment must still have a view then.
 */
package com.lz.activity.liangshan.app.entry.fragment;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.service.NewsChannelTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel popup of the news screen. The header arrow opens a list of all channels under it;
 * picking one moves the pager there. The other arrow scrolls the tabs back one screen. Any page
 * scroll or touch on the tabs closes the popup.
 */
class ChannelPopupController {
    final NewsMainFragment fragment;
    /**
     * Null until the first opening click; it stays set after dismissal, so isShowing decides
     * whether it is open.
     */
    private PopupWindow popup;

    ChannelPopupController(NewsMainFragment fragment) {
        this.fragment = fragment;
    }

    void dismiss() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    void onActionClick(View v) {
        dismiss();
        // If the indicator is not a HorizontalScrollView, the click only closes the popup.
        if (fragment.tabIndicator instanceof HorizontalScrollView) {
            ((HorizontalScrollView) fragment.tabIndicator).pageScroll(View.FOCUS_LEFT);
        }
    }

    void onHeaderClick(View v) {
        // A header click while the popup is open only closes it, so the header works as a toggle.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            return;
        }
        // No titles means nothing to list, and a detached fragment has no context for building the
        // list view.
        if (fragment.titles == null || fragment.titles.size() == 0 || fragment.getActivity() == null) {
            return;
        }
        List<String> names = new ArrayList<String>();
        // Each entry in titles must be a NewsChannelTitle or the cast throws, and list order
        // becomes the pager index.
        for (Object o : fragment.titles) {
            names.add(((NewsChannelTitle) o).name);
        }
        ListView list = new ListView(fragment.getActivity());
        list.setAdapter(new ArrayAdapter<String>(fragment.getActivity(),
                android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                View root = fragment.getView();
                ViewPager pager = root == null ? null : (ViewPager) root.findViewById(R.id.pager);
                if (pager != null) {
                    // The list position is used as the page index, so the third name shown moves
                    // the pager to page 2.
                    pager.setCurrentItem(position);
                }
            }
        });
        popup = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background is set so that, with outside touches enabled, tapping outside the popup
        // closes it.
        popup.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(v);
    }
}
