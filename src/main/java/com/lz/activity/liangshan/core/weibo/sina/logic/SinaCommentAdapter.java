/*
 * Shows a list of WeiboComment objects as rows of the sina_list_itemview layout. Comments are
 * added only when WeiboTextUtils.containsComment does not find them, and a replacement list keeps
 * at its end the old comments it lacks; both paths redraw the list. getView reuses each row's
 * CommentViewHolder from its tag, then fills the portrait, text, author, source, date and verified
 * mark, with portraits fetched through this adapter's own AsyncImageLoader.
 */
package com.lz.activity.liangshan.core.weibo.sina.logic;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.weibo.sina.util.WeiboTextUtils;
import com.lz.activity.liangshan.core.weibo.sina.webkit.WeiboComment;

import java.util.List;

public class SinaCommentAdapter extends BaseAdapter {
    private Context context;
    private List comments;
    AsyncImageLoader imageLoader;

    public SinaCommentAdapter(Context context, List comments) {
        this.context = context;
        this.comments = comments;
        imageLoader = new AsyncImageLoader();
    }

    public void addComments(List comments) {
        for (int i = 0; i < comments.size(); i++) {
            // Each comment is checked against the growing list, so one repeated in the batch goes
            // in once when containsComment matches the copies.
            if (!WeiboTextUtils.containsComment(this.comments, (WeiboComment) comments.get(i))) {
                this.comments.add(comments.get(i));
            }
        }
        this.notifyDataSetChanged();
    }

    public void setComments(List comments) {
        // This changes and keeps the caller's list: old [A, B] with new [B, C] gives [B, C, A].
        for (int i = 0; i < this.comments.size(); i++) {
            if (!WeiboTextUtils.containsComment(comments, (WeiboComment) this.comments.get(i))) {
                comments.add(this.comments.get(i));
            }
        }
        this.comments = comments;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when setComments reorders entries.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sina_list_itemview, null);
            viewHolder = new CommentViewHolder(this);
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
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CommentViewHolder) convertView.getTag();
        }
        WeiboComment comment = (WeiboComment) comments.get(position);
        // A blank URL, after trimming, shows the bundled sina_portrait drawable instead of
        // starting a download. For any other URL, a cache miss only starts a task, whose finished
        // download redraws the list.
        if (comment.getUser().getProfileImageUrl().toString().trim().equals("")) {
            viewHolder.portrait.setImageResource(R.drawable.sina_portrait);
        } else {
            imageLoader.loadImage(comment.getUser().getProfileImageUrl(), this, viewHolder.portrait);
        }
        viewHolder.content.setText(comment.getText());
        viewHolder.name.setText(comment.getUser().getName());
        // Html.fromHtml gives a Spanned whose toString is appended, so the label is followed by
        // plain text.
        viewHolder.source.setText(context.getResources().getString(R.string.souce)
                + Html.fromHtml(comment.getSource()));
        viewHolder.date.setText(WeiboTextUtils.formatTime((comment.getCreatedAt())));
        // The mark is reset to INVISIBLE before the check, so a recycled row from a verified
        // author does not keep it, and INVISIBLE keeps its space in the layout.
        viewHolder.verifiedIcon.setVisibility(View.INVISIBLE);
        if (comment.getUser().isVerified()) {
            viewHolder.verifiedIcon.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
