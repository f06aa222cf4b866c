package com.lz.activity.liangshan.app.entry;

import android.widget.TextView;

import com.lz.activity.liangshan.app.entry.widget.SeekBarCallback;
import com.lz.activity.liangshan.core.db.bean.Article;
import com.lz.activity.liangshan.core.db.bean.Plate;
import com.lz.activity.liangshan.core.db.bean.Volume;
import com.lz.activity.liangshan.core.util.LogUtil;

import java.util.List;

/**
 * Connects seek bar and selection events to PaperLoadTask. It reads the plate and volume lists the
 * loader currently holds.
 */
class SeekBarListener implements SeekBarCallback {
    final PaperLoadTask loader;

    SeekBarListener(PaperLoadTask loader) {
        this.loader = loader;
    }

    /**
     * 切换新闻摘要版块新闻简要
     */
    private void showPage(int index) {
        if (index >= loader.plates.size())
            index = loader.plates.size() - 1;
        // 设置版名
        loader.displayActivity.contentDisplayer.getSummaryTitle().setText(
                ((Plate) loader.plates.get(index)).getName()
                        + " "
                        + ((Plate) loader.plates.get(index)).getInfo()
                        .getText());
        // The page number is shown 1-based.
        loader.displayActivity.contentDisplayer.getCurrentPage().setText(
                (index + 1) + "");
        TextView tvArray[] = loader.displayActivity.contentDisplayer.getSummary();
        List articles = ((Plate) loader.plates.get(index))
                .getArticles();
        if (articles == null || articles.size() == 0) {
            // 设置摘要
            tvArray[0].setText(((Plate) loader.plates.get(index))
                    .getInfo().getText());
        } else {
            // Only as many articles are shown as there are text views. The rest are dropped.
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
    public void onPreviousPlate() {
        loader.displayActivity.prepareSwitch();
        loader.showPlate(loader.displayActivity.contentDisplayer.getSeekBar().getProgress());
    }

    @Override
    public void onNextPlate() {
        loader.displayActivity.prepareSwitch();
        loader.showPlate(loader.displayActivity.contentDisplayer.getSeekBar().getProgress());
    }

    @Override
    public void onStartSeek() {
        LogUtil.debug("on start seek drag.");
        if (loader.displayActivity.contentDisplayer != null) {
            loader.displayActivity.contentDisplayer.onSeekStart();
        }
        showPage(loader.displayActivity.contentDisplayer
                .getSeekBar().getProgress());
    }

    @Override
    public void onStopSeek() {
        loader.displayActivity.prepareSwitch();
        LogUtil.debug("on stop seek drag.");
        if (loader.displayActivity.contentDisplayer != null) {
            loader.displayActivity.contentDisplayer.onSeekStop();
        }
        loader.showPlate(loader.displayActivity.contentDisplayer.getSeekBar().getProgress());
    }

    @Override
    public void onSeekProgress(int progress) {
        showPage(progress);
    }

    /**
     * Stores the chosen volume globally and on the paper, then reloads its plates. VolumeLoadTask
     * shows plate 0 when it finishes.
     */
    @Override
    public void onVolumeSelected(int version) {
        loader.displayActivity.prepareSwitch();
        // 设置卷列表
        Volume v = (Volume) loader.volumes
                .get(version);
        loader.volumeIndex = version;
        if (loader.paper != null) {
            loader.paper.setVolumeId("" + v.getId());
            loader.paper.setVolumeName(v.getName());
        }
        GlobalParams.volumeId = v.getId();
        GlobalParams.volumeName = v.getName();
        Object[] initParams = {loader.context, loader.paperId, v};
        new VolumeLoadTask(loader).execute(initParams);
    }

    @Override
    public void onPlateSelected(int progress) {
        loader.showPlate(progress);
    }
}
