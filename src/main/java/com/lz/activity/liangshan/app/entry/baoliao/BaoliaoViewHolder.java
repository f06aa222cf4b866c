/*
 * Caches one row's title and date views so a recycled row skips findViewById.
 */
package com.lz.activity.liangshan.app.entry.baoliao;

import android.widget.TextView;

class BaoliaoViewHolder
{

    final BaoliaoAdapter adapter;
    TextView dateView;
    TextView titleView;

    BaoliaoViewHolder(BaoliaoAdapter baoliaoadapter)
    {
        adapter = baoliaoadapter;
    }
}
