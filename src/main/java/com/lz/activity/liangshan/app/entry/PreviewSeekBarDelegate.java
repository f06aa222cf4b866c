/*
 * Connects the preview content view's seek bar and page events to a PreviewLoadTask. Dragging
 * updates only the summary panel: the title, the page number and as many article titles as there
 * are summary text views. Releasing the bar, selecting a page, clear and reset each load the plate
 * at the chosen index through owner.showPlate. Because it reads owner.plates, it works only after
 * the owner has received its plate list.
 */
package com.lz.activity.liangshan.app.entry;

import android.widget.TextView;

import com.lz.activity.liangshan.app.entry.widget.SeekBarCallback;
import com.lz.activity.liangshan.core.db.bean.Article;
import com.lz.activity.liangshan.core.db.bean.Plate;
import com.lz.activity.liangshan.core.util.Logger;

import java.util.List;

class PreviewSeekBarDelegate implements SeekBarCallback {
    final PreviewLoadTask owner;

    PreviewSeekBarDelegate(PreviewLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(int progress_value) {
        setControlDatas(progress_value);
    }

    @Override
    public void onClear() {
        // Shows the activity's progress indicator first, then reloads the plate at the seek bar's
        // current position; onReset does the same.
        owner.activity.showProgress();
        owner.showPlate(owner.activity.contentView.getSeekBar().getProgress());
    }

    @Override
    public void onReset() {
        owner.activity.showProgress();
        owner.showPlate(owner.activity.contentView.getSeekBar().getProgress());
    }

    @Override
    public void onStartTrackingTouch() {
        Logger.logDebug("on start seek drag.");

        if (owner.activity.contentView != null) {
            owner.activity.contentView.showSummary();
        }

        int plateIndex = owner.activity.contentView.getSeekBar().getProgress();
        setControlDatas(plateIndex);
    }

    @Override
    public void onStopTrackingTouch() {
        owner.activity.showProgress();
        Logger.logDebug("on stop seek drag.");

        if (owner.activity.contentView != null) {
            owner.activity.contentView.hideSummary();
        }

        owner.showPlate(owner.activity.contentView.getSeekBar().getProgress());
    }

    @Override
    public void onIssueSelected(int page) {
    }

    @Override
    public void onPageSelected(int page) {
        owner.showPlate(page);
    }

    private void setControlDatas(int plateIndex) {
        Plate plate;

        // Any index at or past the end is clamped to the last plate; with 4 plates, an index of 6
        // becomes 3.
        if (plateIndex >= owner.plates.size())
            plateIndex = owner.plates.size() - 1;

        plate = (Plate) owner.plates.get(plateIndex);

        owner.activity.contentView.getSummaryTitle()
                            .setText(plate.getName() + " " + plate.getSubject().getName());

        // The page number is shown 1-based, so index 0 displays "1".
        owner.activity.contentView.getCurrentPage().setText("" + (plateIndex + 1));
        TextView[] summary = owner.activity.contentView.getSummary();
        List articles = plate.getArticles();

        // With no articles, only the first summary line is replaced by the subject name, and the
        // remaining lines keep their earlier text.
        if ((articles == null) || (articles != null && articles.size() == 0)) {
            summary[0].setText(plate.getSubject().getName());
        } else {

            // At most as many titles are shown as there are text views. With 3 views and 5
            // articles, 3 titles appear; with 3 views and 2 articles, 2 titles appear and the
            // third line stays cleared by the loop below.
            int articleSize = (summary.length > articles.size()) ? articles.size()
                                                                 : summary.length;

            for (TextView to : summary) {
                to.setText("");
            }

            for (int k = 0; k < articleSize; k++ ) {
                TextView to = summary[k];

                Article articleItem =
                    (Article) articles.get(k);

                if (articleItem != null) {
                    String title = ("> " + articleItem.getTitle());
                    to.setText(title);
                }
            }
        }
    }
}
