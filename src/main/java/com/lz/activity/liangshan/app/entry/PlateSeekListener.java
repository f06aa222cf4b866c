/*
 * Routes the offline viewer's seek bar and issue selector callbacks to an OfflineLoadTask.
 * Dragging shows a summary for the plate under the thumb. Releasing, clear and reset load the
 * plate at the seek bar's progress, and choosing an issue starts a LoadVolumeTask. Plates are read
 * from the owner on each call, so a list replaced by an issue load is picked up.
 */
package com.lz.activity.liangshan.app.entry;

import android.widget.TextView;

import com.lz.activity.liangshan.core.db.bean.Article;
import com.lz.activity.liangshan.core.db.bean.Plate;
import com.lz.activity.liangshan.core.db.bean.Volume;
import com.lz.activity.liangshan.app.entry.widget.SeekBarCallback;
import com.lz.activity.liangshan.core.util.Logger;

import java.util.List;

class PlateSeekListener implements SeekBarCallback {

	final OfflineLoadTask owner;
	
	PlateSeekListener(OfflineLoadTask owner) {
		super();
		this.owner = owner;
	}
	
	private void showSummary(int position) {
		
		// Positions at or past the end fall back to the last plate.
		if(position >= this.owner.plates.size()) {
			position = this.owner.plates.size() - 1;
		}
		
		this.owner.activity.contentView.getSummaryTitle().setText(((Plate)this.owner.plates.get(position)).getName() + " " + ((Plate)this.owner.plates.get(position)).getSubject().getName());
		// The page number shown is one-based.
		this.owner.activity.contentView.getCurrentPage().setText((position+1)+"");
		TextView []summary = this.owner.activity.contentView.getSummary();
		List articles = ((Plate)this.owner.plates.get(position)).getArticles();
		if(articles == null || articles.size() == 0) {
			// Only the first slot is written here, and the other slots keep their earlier text.
			summary[0].setText(((Plate)this.owner.plates.get(position)).getSubject().getName());
		} else {
			// Titles fill at most as many slots as exist: with 3 views, 5 articles show 3 titles,
			// and 2 articles show 2 titles and one blank.
			int length = summary.length > articles.size() ? articles.size() : summary.length;
			for(TextView textView : summary) {
				textView.setText("");
			}
			for(int i = 0; i < length; i++) {
				TextView textView = summary[i];
				Article article = (Article)articles.get(i);
				if(article != null) {
					textView.setText("> " + article.getTitle());
				}
			}
		}
	}

	@Override
	public void onClear() {
		this.owner.activity.showProgress();
		this.owner.showPlate(this.owner.activity.contentView.getSeekBar().getProgress());
	}

	@Override
	public void onProgressChanged(int newPosition) {
		showSummary(newPosition);
	}

	@Override
	public void onReset() {
		this.owner.activity.showProgress();
		this.owner.showPlate(this.owner.activity.contentView.getSeekBar().getProgress());
	}

	@Override
	public void onIssueSelected(int newPosition) {
		this.owner.activity.showProgress();
		// newPosition indexes owner.volumes in the order the names were given to the selector, and
		// the params follow LoadVolumeTask's context, folder, Volume order.
		Volume volume = (Volume) this.owner.volumes.get(newPosition);
		AppConfig.currentVolumeId = volume.getId();
		Object []params = new Object[]{this.owner.context, this.owner.paperFolder, volume};
		
		new LoadVolumeTask(this.owner).execute(params);
	}

	@Override
	public void onStartTrackingTouch() {
		Logger.logDebug("on start seek drag.");
		if(this.owner.activity.contentView != null) {
			this.owner.activity.contentView.showSummary();
		}
		showSummary(this.owner.activity.contentView.getSeekBar().getProgress());
	}

	@Override
	public void onPageSelected(int newPosition) {
		this.owner.showPlate(newPosition);
	}

	@Override
	public void onStopTrackingTouch() {
		this.owner.activity.showProgress();
		Logger.logDebug("on stop seek drag.");
		if(this.owner.activity.contentView != null) {
			this.owner.activity.contentView.hideSummary();
		}
		this.owner.showPlate(this.owner.activity.contentView.getSeekBar().getProgress());
	}

}
