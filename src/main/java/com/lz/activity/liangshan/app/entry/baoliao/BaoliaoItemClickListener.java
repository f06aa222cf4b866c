/*
 * Opens the detail screen for a tapped row, passing its BaoliaoBean under the "detail" extra.
 */
package com.lz.activity.liangshan.app.entry.baoliao;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ToastUtil;

class BaoliaoItemClickListener implements AdapterView.OnItemClickListener
{
    final MyAnswerListFragment fragment;
    
    BaoliaoItemClickListener(MyAnswerListFragment myanswerlistfragment)
    {
        fragment = myanswerlistfragment;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        BaoliaoBean baoliaobean = (BaoliaoBean)adapterview.getAdapter().getItem(i);
        // A null item opens nothing. The no-data notice appears only while the network is up, so
        // an offline tap gives no feedback.
        if(baoliaobean == null)
        {
            if(FileUtils.isNetworkAvailable(fragment.getActivity()))
                ToastUtil.showToast(fragment.getActivity(), R.string.noDatasError);
            return;
        } else
        {
            fragment.context.startActivity((new Intent(fragment.context, BaoiaoDetailActivity.class)).putExtra("detail", baoliaobean));
            return;
        }
    }
}
