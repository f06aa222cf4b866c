/*
 * Connects the reader's seek bar and issue callbacks to PaperLoadTask. Dragging shows a summary of
 * the plate at the current progress. Releasing, resetting or clearing cancels pending work and
 * shows that plate, and choosing an issue switches the volume and reloads plates through
 * LoadPlatesTask. It reads and changes reader.plates, reader.volumes, reader.paper and
 * reader.displayer in place.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.widget.TextView;

import com.lz.activity.liangshan.app.entry.AppConfig;
import com.lz.activity.liangshan.app.entry.widget.SeekBarCallback;
import com.lz.activity.liangshan.core.db.bean.Article;
import com.lz.activity.liangshan.core.db.bean.Volume;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.Logger;

import java.util.List;

class ReaderSeekListener implements SeekBarCallback {
	final PaperLoadTask reader;
	
	ReaderSeekListener(PaperLoadTask reader){
		this.reader = reader;
	}
	
	private void updateSummary(int progress) {
		// Progress past the end is clamped to the last plate. For example, progress 9 with 8
		// plates shows index 7 and page number 8.
		if (progress >= reader.plates.size())
			progress = reader.plates.size() - 1;
		reader.displayer.getSummaryTitle().setText(
				reader.plates.get(progress).getName()
						+ " "
						+ reader.plates.get(progress).getSubject().getName());
		reader.displayer.getCurrentPage().setText(progress + 1 + "");
		TextView[] summarys = reader.displayer.getSummary();
		
		List<Article> articles = reader.plates.get(progress).getArticles();
		// Every summary line is blanked first, so lines left over from a plate with more articles
		// do not remain.
		for (TextView summary : summarys) {
			summary.setText("");
		}
		// With no articles, the first line shows the plate's subject name instead.
		if (articles == null || articles.size() == 0) {
			summarys[0].setText(reader.plates.get(progress).getSubject().getName());
			return;
		}
		// Only as many lines are filled as both the views and the articles allow. For example, 5
		// views and 3 articles fill 3 lines, and a null article leaves its line blank.
		int length = summarys.length;
		if (summarys.length > articles.size()) {
			length = articles.size();
		}
		for (int i = 0; i < length; i++) {
			TextView summary = summarys[i];
			Article article = articles.get(i);
			
			if (article == null)
				continue;
			
			summary.setText("> " + article.getTitle());
		}
	}

	@Override
	public void onProgressChanged(int progress) {
		updateSummary(progress);
	}

	@Override
	public void onReset() {
		FileUtils.cancelPendingTasks();
		reader.showPlate(reader.displayer.getSeekBar()
				.getProgress());
	}

	@Override
	public void onStartTrackingTouch() {
		Logger.logDebug("on start seek drag.");
		if(reader.displayer != null){
			reader.displayer.showSummary();
		}
		updateSummary(reader.displayer.getSeekBar().getProgress());
	}

	@Override
	public void onPageSelected(int i) {
		reader.showPlate(i);
	}

	@Override
	public void onStopTrackingTouch() {
		FileUtils.cancelPendingTasks();
		Logger.logDebug("on stop seek drag.");
		if(reader.displayer != null){
			reader.displayer.hideSummary();
		}
		// After the summary is hidden, the plate at the released position is shown.
		reader.showPlate(reader.displayer.getSeekBar().getProgress());
	}

	@Override
	public void onClear() {
		FileUtils.cancelPendingTasks();
		reader.showPlate(reader.displayer.getSeekBar()
				.getProgress());
	}

	@Override
	public void onIssueSelected(int toIndex) {
		FileUtils.cancelPendingTasks();

		// toIndex indexes reader.volumes. The chosen volume's id and name update the open paper,
		// when there is one, and the global AppConfig before its plates load.
		Volume volume = (Volume) reader.volumes.get(toIndex);

		if (reader.paper != null) {
			reader.paper.setVersionId("" + volume.getId());
			reader.paper.setVersionName(volume.getName());
		}

		AppConfig.currentVolumeId = volume.getId();
		AppConfig.currentVolumeName = volume.getName();

		// LoadPlatesTask expects context, plate id and Volume in this order, and reader.paperId
		// fills the plate id slot.
		new LoadPlatesTask(reader)
				.execute(reader.context, reader.paperId, volume);
	}
}
