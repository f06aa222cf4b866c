/*
 * Shows one item passed as a Parcelable BaoliaoBean under the "detail" extra. Its title, date and
 * content are rendered from HTML, and a header bar sized like the other screens carries a back
 * button wired to FinishClickListener.
 */
package com.lz.activity.liangshan.app.entry.baoliao;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.util.ScreenInfo;

public class BaoiaoDetailActivity extends Activity
{
    private TextView titleView;
    private TextView dateView;
    private TextView contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.biaoliao_first);
        // The launching intent must carry extras with a "detail" entry. If either is missing, a
        // null is dereferenced here or on the next lines.
        BaoliaoBean bean = (BaoliaoBean) this.getIntent().getExtras().getParcelable("detail");
        titleView = (TextView) this.findViewById(R.id.baoliao_title);
        dateView = (TextView) this.findViewById(R.id.baoliao_date);
        contentView = (TextView) this.findViewById(R.id.baoliao_content);
        // Html.fromHtml turns markup in the bean fields into styled text, so tags do not appear
        // literally.
        titleView.setText(Html.fromHtml(bean.title));
        dateView.setText(Html.fromHtml(bean.date));
        contentView.setText(Html.fromHtml(bean.content));

        View actionbar = this.findViewById(R.id.top_titlelayout);
        Button finishBtn = (Button) actionbar.findViewById(R.id.back);
        finishBtn.setVisibility(View.VISIBLE);
        // Uses the same 0.093 height ratio as the submission screen header, so both bars have
        // equal height on one device.
        LinearLayout.LayoutParams relaparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (ScreenInfo.getInstance().getScreenHeight() * 0.093));
        actionbar.setLayoutParams(relaparam);

        finishBtn.setOnClickListener(new FinishClickListener(this));

    }

}
