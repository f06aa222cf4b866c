/*
 * Builds a vertical column that lists paper results first and paged search hits after them. A
 * paper row shows a cover, name, joined area names, latest issue and a follow button. A search row
 * shows a title, subtitle and date, plus an image for type "1" items. Rows report taps through
 * listeners that read the row's Integer tag. A full page of hits adds a "more" row, and offset and
 * hasMore carry state from one buildSearchList call to the next.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.news.PlateQuery;
import com.lz.activity.liangshan.common.config.CarrierInfo;
import com.lz.activity.liangshan.core.ServerConfig;
import com.lz.activity.liangshan.core.db.bean.Area;
import com.lz.activity.liangshan.core.db.bean.Paper;
import com.lz.activity.liangshan.core.db.bean.SearchItem;
import com.lz.activity.liangshan.core.util.PaperCacheImageLoader;
import com.lz.activity.liangshan.core.util.Logger;
import com.lz.activity.liangshan.core.util.ScreenInfo;

import java.util.Iterator;
import java.util.List;

public class SearchResultView extends LinearLayout {
    /**
     * Raw lists of Paper and SearchItem objects; elements are cast without checks when rows are
     * built.
     */
    private List papers;
    List searches;
    /**
     * hasPapers becomes true once paper rows exist, which gives the first search row a divider;
     * hasMore records whether the last page of hits was full.
     */
    public boolean hasPapers, hasMore;
    public int resultCount;
    /**
     * Tag base for search rows; it grows by the size of each full page, so row numbers continue
     * across pages.
     */
    int offset;
    private PaperCacheImageLoader imageLoader;
    /**
     * Package-visible so ItemClickListener can call it; it must be set before any paper row is
     * tapped.
     */
    OnPositionSelectedListener searchListener;
    Context context;
    PlateQuery task;

    public SearchResultView(Context context, List papers, List searches) {
        super(context);
        this.context = context;
        this.papers = papers;
        this.searches = searches;
        imageLoader = PaperCacheImageLoader.getInstance();
        buildPaperList();
    }

    /**
     * Adds every paper row first and then the first page of search hits, so search rows always
     * follow papers.
     */
    private void buildPaperList() {
        setOrientation(LinearLayout.VERTICAL);
        if (papers != null && papers.size() > 0) {
            hasPapers = true;

            for (int i = 0; i < papers.size(); i++) {
                Paper paper = (Paper) papers.get(i);

                LinearLayout layout = new LinearLayout(context);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.setPadding(8, 10, 8, 10);

                ImageView image = new ImageView(context);
                Logger.logDebug("set image view");
                // Integer division happens before the 1.42 factor: a 720px screen gives 240 - 16 =
                // 224 wide and 240 * 1.42 - 16 = 324.8, truncated to 324 high.
                image.setLayoutParams(new LinearLayout.LayoutParams(ScreenInfo.getInstance().getScreenWidth() / 3 - 16, (int) (ScreenInfo.getInstance().getScreenWidth() / 3 * 1.42 - 16)));
                String url = paper.getImgPath();
                // A non-null result from loadImage is shown at once; on null the logo placeholder
                // is shown, and PaperImageCallback finds this view through the URL tag when it
                // receives an image.
                image.setTag(url);
                Drawable drawable = imageLoader.loadImage(url, new PaperImageCallback(this));
                if (drawable != null) {
                    image.setBackgroundDrawable(drawable);
                } else {
                    image.setBackgroundResource(R.drawable.bg_logo);
                }
                layout.addView(image);

                LinearLayout textLayout = new LinearLayout(context);
                textLayout.setOrientation(LinearLayout.VERTICAL);
                textLayout.setGravity(Gravity.CENTER_VERTICAL);
                textLayout.setPadding(10, 6, 10, 6);
                // One LayoutParams object with a 16px top margin is shared by the name, area and
                // issue lines.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 16, 0, 0);

                TextView nameView = new TextView(context);
                nameView.setTextColor(Color.BLACK);
                nameView.setTextSize(18);
                nameView.setText(paper.getName());
                textLayout.addView(nameView, params);

                TextView areaView = new TextView(context);
                areaView.setTextSize(16);
                areaView.setTextColor(context.getResources().getColor(R.color.text_gray));
                // getAreas must not return null, since it is iterated directly; names are joined
                // with no separator, so areas "A" and "B" show as "AB".
                List areas = paper.getAreas();
                String areaText = "";
                for (Iterator iterator = areas.iterator(); iterator.hasNext(); ) {
                    Area area = (Area) iterator.next();
                    areaText += area.getName();
                }
                areaView.setText(areaText);
                textLayout.addView(areaView, params);

                TextView issueView = new TextView(context);
                issueView.setTextSize(16);
                issueView.setTextColor(context.getResources().getColor(R.color.text_gray));
                issueView.setText("更新至" + paper.getVersionName() + "期");
                textLayout.addView(issueView, params);
                // Weight 1 lets the text column take whatever width the cover and the button
                // leave.
                layout.addView(textLayout, new LinearLayout.LayoutParams(-1, -1, 1));

                ImageButton imgBtn = new ImageButton(context);
                imgBtn.setPadding(5, 5, 5, 5);
                imgBtn.setBackgroundResource(R.drawable.ic_add);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params2.gravity = Gravity.CENTER_VERTICAL;
                params2.rightMargin = 6;
                layout.addView(imgBtn, params2);
                // The button has its own listener, so tapping it starts a follow and does not
                // trigger the row's item click.
                imgBtn.setOnClickListener(new FollowClickListener(this, paper));

                // The tag is the index into papers, which ItemClickListener reports as mode 1 for
                // getItem.
                layout.setTag(Integer.valueOf(i));
                layout.setOnClickListener(new ItemClickListener(this, layout));

                // A 1px gray divider goes above every paper row except the first.
                if (i > 0) {
                    TextView tv = new TextView(context);
                    tv.setBackgroundColor(Color.rgb(153, 153, 153));
                    addView(tv, new LinearLayout.LayoutParams(-1, 1));
                }
                addView(layout, new LinearLayout.LayoutParams(-1, -2));
            }
        }

        // The first page size is 20, so exactly 20 hits turn on the "more" row.
        buildSearchList(searches, 20);
    }

    /**
     * Appends one row per search item after any existing children and then decides about paging. A
     * null or empty list adds nothing and leaves hasMore and offset unchanged.
     */
    void buildSearchList(List items, int pageSize) {
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                SearchItem item = (SearchItem) items.get(i);

                // getType must not be null, because equals is called on it below.
                String type = item.getType();

                LinearLayout layout = new LinearLayout(context);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.setPadding(10, 8, 10, 8);

                RelativeLayout textLayout = new RelativeLayout(context);

                TextView nameView = new TextView(context);
                nameView.setTextSize(18);
                nameView.setTextColor(Color.BLACK);
                nameView.setText(item.getTitle());
                // Ids 1 and 2 only anchor the RelativeLayout rules: the subtitle sits below the
                // title, and the date sits right of the subtitle and aligned with its top.
                nameView.setId(1);
                textLayout.addView(nameView, new RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                TextView subtitleView = new TextView(context);
                subtitleView.setTextSize(14);
                subtitleView.setTextColor(Color.BLACK);
                subtitleView.setPadding(6, 0, 0, 0);
                subtitleView.setText(item.getSubtitle());
                subtitleView.setId(2);
                subtitleView.setTextColor(context.getResources().getColor(R.color.text_gray));
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                params.addRule(RelativeLayout.BELOW, 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, 1);
                params.topMargin = 8;
                textLayout.addView(subtitleView, params);

                TextView dateView = new TextView(context);
                dateView.setTextSize(14);
                dateView.setTextColor(context.getResources().getColor(R.color.text_gray));
                dateView.setPadding(6, 0, 0, 0);
                dateView.setText(item.getDate());
                dateView.setTextColor(context.getResources().getColor(R.color.text_gray));
                RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params3.addRule(RelativeLayout.RIGHT_OF, 2);
                params3.addRule(RelativeLayout.ALIGN_TOP, 2);
                params3.leftMargin = 8;
                textLayout.addView(dateView, params3);

                layout.addView(textLayout, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 3));

                // Only type "1" items with a non-empty image path get an image.
                if (type.equals("1") && item.getImagePath() != null && !"".equals(item.getImagePath())) {
                    // The base URL defaults to ctcUrl and changes only when the operator string
                    // contains "cuc"; the item's path is appended as it is.
                    String url = ServerConfig.ctcUrl;
                    String carrier = CarrierInfo.getOperator();
                    if (carrier.contains("ctc")) {
                        url = ServerConfig.ctcUrl;
                    } else if (carrier.contains("cuc")) {
                        url = ServerConfig.cucUrl;
                    }
                    url = url + item.getImagePath();
                    ImageView image = new ImageView(context);
                    image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    image.setTag(url);
                    // Same cover size as the paper rows, but no placeholder is set here when
                    // loadImage returns null.
                    image.setLayoutParams(new LinearLayout.LayoutParams(
                            ScreenInfo.getInstance().getScreenWidth() / 3 - 16,
                            (int) (ScreenInfo.getInstance().getScreenWidth() / 3 * 1.42 - 16)));
                    Drawable drawable = imageLoader.loadImage(url, new ImageTagCallback(
                            this));
                    if (drawable != null) {
                        image.setBackgroundDrawable(drawable);
                    }
                    layout.addView(image);
                }

                // Tags continue across pages: with offset 20 after one full page, the fourth row
                // of the next page is tagged 23.
                layout.setTag(Integer.valueOf(offset + i));
                layout.setOnClickListener(new TabClickListener(this, layout));

                // The first search row also gets a divider when paper rows come before it or when
                // hasMore is still true from the previous full page.
                if (i > 0 || hasPapers || hasMore) {
                    TextView tv = new TextView(context);
                    tv.setBackgroundColor(Color.rgb(153, 153, 153));
                    addView(tv, new LinearLayout.LayoutParams(-1, 1));
                }
                addView(layout, new LinearLayout.LayoutParams(-1, -2));
            }

            // With pageSize 20, 20 items set hasMore and advance offset by 20, while 7 items clear
            // it and add no "more" row.
            if (items.size() == pageSize) {
                hasMore = true;
            } else {
                hasMore = false;
            }

            if (hasMore) {
                // offset advances only on a full page, before the "more" row is built.
                offset += items.size();
                TextView tv2 = new TextView(context);
                tv2.setBackgroundColor(Color.rgb(153, 153, 153));
                addView(tv2, new LinearLayout.LayoutParams(-1, 1));

                LinearLayout innerLayout = new LinearLayout(context);

                TextView moreView = new TextView(context);
                moreView.setText("查看更多");
                moreView.setTextSize(22);
                moreView.setTextColor(Color.rgb(192, 192, 192));
                // This second call overrides the earlier gray text color.
                moreView.setTextColor(context.getResources().getColor(R.color.text_gray));
                moreView.setGravity(Gravity.CENTER);
                moreView.setPadding(0, 15, 0, 15);
                // The listener receives this view, the "more" container, its label, its divider
                // and the page size.
                moreView.setOnClickListener(new LoadMoreClickListener(this, innerLayout, moreView, tv2, pageSize));

                innerLayout.addView(moreView, new LinearLayout.LayoutParams(-1, -1));
                addView(innerLayout, new LinearLayout.LayoutParams(-1, -2));
            }
        }
    }

    /**
     * Mode 1 reads papers and mode 2 reads searches by index; any other mode, or a null or empty
     * list, gives null. An index outside a non-empty list throws IndexOutOfBoundsException from
     * List.get.
     */
    public Object getItem(int mode, int index) {
        switch (mode) {
            case 1:
                if (papers != null && papers.size() > 0) {
                    return papers.get(index);
                }
                break;
            case 2:
                if (searches != null && searches.size() > 0) {
                    return searches.get(index);
                }
                break;
            default:
                return null;
        }
        return null;
    }

    public OnPositionSelectedListener getSearchListener() {
        return searchListener;
    }

    public PlateQuery getTask() {
        return task;
    }

    public void setSearchListener(OnPositionSelectedListener searchListener) {
        this.searchListener = searchListener;
    }

    public void setTask(PlateQuery task) {
        this.task = task;
    }

}
