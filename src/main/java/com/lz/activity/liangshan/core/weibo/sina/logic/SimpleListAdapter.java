/*
 * Shows a list of Statuses as rows of the sina_list_itemview layout. The list grows by appending
 * only statuses it lacks, or it is replaced by a new list that keeps the old entries the new one
 * lacks, and both paths redraw. getView recycles rows through a ListViewHolder kept as the row's
 * tag. Portraits load through this adapter's own AsyncImageLoader, whose finished download calls
 * notifyDataSetChanged to rebind the row.
 */
package com.lz.activity.liangshan.core.weibo.sina.logic;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.weibo.sina.util.WeiboTextUtils;
import com.lz.activity.liangshan.core.weibo.sina.webkit.Statuses;

import java.util.List;

public class SimpleListAdapter extends BaseAdapter {
    private Context context;
    private List statuses;
    AsyncImageLoader imageLoader;
    private boolean showAvatar;

    public SimpleListAdapter(Context context, List statuses, boolean showAvatar) {
        this.context = context;
        this.statuses = statuses;
        this.showAvatar = showAvatar;
        imageLoader = new AsyncImageLoader();
    }

    public void addStatuses(List statuses) {
        for (int i = 0; i < statuses.size(); i++) {
            // Each status is checked against this.statuses as it grows, so one repeated within the
            // batch goes in once when containsStatus matches the copies.
            if (!WeiboTextUtils.containsStatus(this.statuses, (Statuses) statuses.get(i))) {
                this.statuses.add(statuses.get(i));
            }
        }
        this.notifyDataSetChanged();
    }

    public void setStatuses(List statuses) {
        // Old entries missing from the new list are appended after it, and the caller's list
        // itself is changed and kept: old [A, B] with new [C, A] gives [C, A, B].
        for (int i = 0; i < this.statuses.size(); i++) {
            if (!WeiboTextUtils.containsStatus(statuses, (Statuses) this.statuses.get(i))) {
                statuses.add(this.statuses.get(i));
            }
        }
        this.statuses = statuses;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return statuses.size();
    }

    @Override
    public Object getItem(int position) {
        return statuses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow position, not the status, so they shift when setStatuses reorders entries.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Statuses status = (Statuses) statuses.get(position);
        ListViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflating with a null parent ignores the parent's layout parameters, and the view
            // lookups below run only once per new row.
            convertView = LayoutInflater.from(context).inflate(R.layout.sina_list_itemview, null);
            viewHolder = new ListViewHolder(this);
            viewHolder.portrait = (ImageView) convertView.findViewById(R.id.ivItemPortrait);
            viewHolder.contentPic = (ImageView) convertView.findViewById(R.id.contentPic);
            viewHolder.verifiedIcon = (ImageView) convertView.findViewById(R.id.ivItemV);
            viewHolder.subContentPic = (ImageView) convertView.findViewById(R.id.subContentPic);
            viewHolder.subContent = (TextView) convertView.findViewById(R.id.tvItemSubContent);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tvItemName);
            viewHolder.date = (TextView) convertView.findViewById(R.id.tvItemDate);
            viewHolder.content = (TextViewAuto) convertView.findViewById(R.id.tvItemContent);
            viewHolder.commentCount = (TextView) convertView.findViewById(R.id.subCount);
            viewHolder.source = (TextView) convertView.findViewById(R.id.source);
            viewHolder.repostCount = (TextView) convertView.findViewById(R.id.zhuanfaCount);
            viewHolder.picView = (ImageView) convertView.findViewById(R.id.ivItemPic);
            viewHolder.subLayout = (LinearLayout) convertView.findViewById(R.id.subLayout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ListViewHolder) convertView.getTag();
        }
        // Both branches set visibility because a recycled row may carry the other state.
        if (showAvatar) {
            viewHolder.portrait.setVisibility(View.VISIBLE);
        } else {
            viewHolder.portrait.setVisibility(View.GONE);
        }
        // The portrait loads even when hidden, and a cache miss leaves the view unchanged until
        // the download triggers a rebind.
        imageLoader.loadImage(status.getUser().getProfileImageUrl(), this, viewHolder.portrait);
        viewHolder.content.setText(status.getText());
        viewHolder.name.setText(status.getUser().getName());
        // Appending the Spanned from Html.fromHtml calls its toString, so only the source's plain
        // text follows the label.
        viewHolder.source
                .setText(context.getResources().getString(R.string.souce) + Html.fromHtml(status.getSource()));
        viewHolder.commentCount.setText(context.getResources().getString(R.string.pinglun)
                + status.getCommentsCount());
        viewHolder.repostCount.setText(context.getResources().getString(R.string.zhuangfa)
                + status.getRepostsCount());
        viewHolder.date.setText(WeiboTextUtils.formatTime((status.getCreatedAt())));
        // picView is reset here, and the retweet branch can only turn it back on, so it shows when
        // either status has a picture.
        if (status.getPicture() != null) {
            viewHolder.picView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.picView.setVisibility(View.GONE);
        }
        if (status.getRetweetedStatus() != null) {
            viewHolder.subContent.setText("");
            viewHolder.subContent.setText(status.getRetweetedStatus().getText());
            viewHolder.subContent.setVisibility(View.VISIBLE);
            viewHolder.subLayout.setVisibility(View.VISIBLE);
            if (status.getRetweetedStatus().getPicture() != null) {
                viewHolder.picView.setVisibility(View.VISIBLE);
            }
        } else {
            // Without a retweet, the quoted area is hidden, because a recycled row may have shown
            // one.
            viewHolder.subContent.setVisibility(View.GONE);
            viewHolder.subLayout.setVisibility(View.GONE);
        }
        return convertView;
    }
}
