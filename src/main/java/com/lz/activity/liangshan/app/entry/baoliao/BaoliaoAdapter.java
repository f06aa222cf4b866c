/*
 * Feeds a list of BaoliaoBean rows to a ListView, showing each title as plain text and the first
 * ten characters of each date. BaoliaoListTask creates it on a first load and calls appendItems
 * when more rows arrive. BaoliaoRefreshListener reads its last item to page further.
 */
package com.lz.activity.liangshan.app.entry.baoliao;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lz.activity.liangshan.R;

import java.util.List;

class BaoliaoAdapter extends BaseAdapter
{

    Context context;
    /**
     * Raw list of BaoliaoBean. It is null when the first load returned nothing, and getCount
     * reports that as zero rows.
     */
    List items;
    final MyAnswerListFragment fragment;

    BaoliaoAdapter(MyAnswerListFragment myanswerlistfragment, List list, Context context1)
    {
        fragment = myanswerlistfragment;
        items = list;
        context = context1;
    }

    public void appendItems(List list)
    {
        // Adds to the same list the adapter reads, so items must be non-null and mutable.
        // notifyDataSetChanged makes the ListView redraw with the new rows.
        items.addAll(list);
        notifyDataSetChanged();
    }

    public int getCount()
    {
        int count;
        if(items != null)
            count = items.size();
        else
            count = 0;
        return count;
    }

    public Object getItem(int i)
    {
        return items.get(i);
    }

    public long getItemId(int i)
    {
        return (long)i;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        BaoliaoViewHolder baoliaoviewholder = null;
        String s;
        // Rows are recycled. A new view has its two text views looked up once and cached as the
        // tag, and a reused view takes that holder back.
        if(view == null)
        {
            view = LayoutInflater.from(context).inflate(R.layout.baoliao_list_item, null);
            baoliaoviewholder = new BaoliaoViewHolder(this);
            baoliaoviewholder.titleView = (TextView)view.findViewById(R.id.baoliao_title);
            baoliaoviewholder.dateView = (TextView)view.findViewById(R.id.baoliao_date);
            view.setTag(baoliaoviewholder);
        } else
        {
            baoliaoviewholder = (BaoliaoViewHolder)view.getTag();
        }
        BaoliaoBean baoliaobean = (BaoliaoBean)getItem(i);
        // Html.fromHtml turns markup and entities into text, and String.valueOf then keeps only
        // the characters, dropping any styling.
        s = String.valueOf(Html.fromHtml(baoliaobean.title));
        baoliaoviewholder.titleView.setText(s);
        // Only the first ten characters are shown. A date string shorter than ten throws
        // StringIndexOutOfBoundsException.
        baoliaoviewholder.dateView.setText(baoliaobean.date.substring(0, 10));
        return view;
    }
}
