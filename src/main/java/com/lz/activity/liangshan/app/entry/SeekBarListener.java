/*
 * Connects the reader's seek bar and issue selector to a PaperLoadTask. While the thumb is
 * dragged, it only previews a plate's title, page number and article titles in the summary.
 * Releasing, clearing, resetting or picking a page loads the plate through the loader's showPlate.
 * Picking an issue starts a VolumeLoadTask that replaces the loader's plates. All these loading
 * callbacks except onPageSelected first call the activity's sendStartMessage.
 */
package com.lz.activity.liangshan.app.entry;

import android.widget.TextView;

import com.lz.activity.liangshan.app.entry.widget.SeekBarCallback;
import com.lz.activity.liangshan.core.db.bean.Article;
import com.lz.activity.liangshan.core.db.bean.Plate;
import com.lz.activity.liangshan.core.db.bean.Volume;
import com.lz.activity.liangshan.core.util.Logger;

import java.util.List;

class SeekBarListener implements SeekBarCallback {
    final PaperLoadTask loader;

    SeekBarListener(PaperLoadTask loader) {
        this.loader = loader;
    }

    /**
     * 切换新闻摘要版块新闻简要
     */
    private void showPage(int index) {
        // Indexes at or past the end are clamped to the last plate; for example, index 6 with 6
        // plates previews plate 5.
        if (index >= loader.plates.size())
            index = loader.plates.size() - 1;
        // 设置版名
        loader.displayActivity.contentDisplayer.getSummaryTitle().setText(
                ((Plate) loader.plates.get(index)).getName()
                        + " "
                        + ((Plate) loader.plates.get(index)).getSubject()
                        .getName());
        // The page number is shown one-based, so index 0 displays 1.
        loader.displayActivity.contentDisplayer.getCurrentPage().setText(
                (index + 1) + "");
        TextView tvArray[] = loader.displayActivity.contentDisplayer.getSummary();
        List articles = ((Plate) loader.plates.get(index))
                .getArticles();
        // With no articles, only the first summary line is used, holding the plate's subject name.
        if (articles == null || articles.size() == 0) {
            for (TextView tv : tvArray) {
                tv.setText("");
            }
            // 设置摘要
            tvArray[0].setText(((Plate) loader.plates.get(index))
                    .getSubject().getName());
        } else {
            // The number of lines filled is the smaller of the view count and the article count.
            // For example, 5 views and 3 articles fill 3 lines and leave 2 empty; a null article
            // leaves its line empty.
            int column = tvArray.length > articles.size() ? articles.size()
                    : tvArray.length;
            // 清空内容
            for (TextView tv : tvArray) {
                tv.setText("");
            }
            for (int i = 0; i < column; i++) {
                TextView tv = tvArray[i];
                Article article = (Article) articles.get(i);
                if (article != null)
                    tv.setText("> " + article.getTitle());
            }
        }
    }

    @Override
    public void onClear() {
        loader.displayActivity.sendStartMessage();
        loader.showPlate(loader.displayActivity.contentDisplayer.getSeekBar().getProgress());
    }

    @Override
    public void onReset() {
        loader.displayActivity.sendStartMessage();
        loader.showPlate(loader.displayActivity.contentDisplayer.getSeekBar().getProgress());
    }

    @Override
    public void onStartTrackingTouch() {
        Logger.logDebug("on start seek drag.");
        if (loader.displayActivity.contentDisplayer != null) {
            loader.displayActivity.contentDisplayer.showSummary();
        }
        showPage(loader.displayActivity.contentDisplayer
                .getSeekBar().getProgress());
    }

    @Override
    public void onStopTrackingTouch() {
        loader.displayActivity.sendStartMessage();
        Logger.logDebug("on stop seek drag.");
        if (loader.displayActivity.contentDisplayer != null) {
            loader.displayActivity.contentDisplayer.hideSummary();
        }
        loader.showPlate(loader.displayActivity.contentDisplayer.getSeekBar().getProgress());
    }

    @Override
    public void onProgressChanged(int progress) {
        showPage(progress);
    }

    @Override
    public void onIssueSelected(int version) {
        loader.displayActivity.sendStartMessage();
        // 设置卷列表
        Volume v = (Volume) loader.volumes
                .get(version);
        loader.volumeIndex = version;
        if (loader.paper != null) {
            loader.paper.setVersionId("" + v.getId());
            loader.paper.setVersionName(v.getName());
        }
        // The global volume id and name change before the plates load, so action logs written by
        // showPlate carry the new volume name.
        AppConfig.volumeId = v.getId();
        AppConfig.volumeName = v.getName();
        // VolumeLoadTask reads these by position: context, paper id, then the Volume object.
        Object[] initParams = {loader.context, loader.paperId, v};
        new VolumeLoadTask(loader).execute(initParams);
    }

    @Override
    public void onPageSelected(int progress) {
        loader.showPlate(progress);
    }
}
