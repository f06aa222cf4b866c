/*
 * Keeps the gallery's caption and index text in step with the ViewPager, reading the current
 * journal from the detail task.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.support.v4.view.ViewPager;
import android.util.Log;

import com.lz.activity.liangshan.core.db.bean.JournalPicture;

class JournalPageChangeListener implements
		ViewPager.OnPageChangeListener {
	final JournalDetailTask owner;

	JournalPageChangeListener(JournalDetailTask owner) {
		this.owner = owner;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {

		Log.d("hu", "onPageSelected arg0 = " + arg0 + "; item.getPlist().get(arg0).getContent()= " + ((JournalPicture) owner.journal.getPlist().get(arg0)).getContent()); 
		// arg0 is the 0-based page, so selecting the third of 5 pictures shows 3/5 and that
		// picture's content.
		owner.indexView.setText((arg0 + 1) + "/" + owner.journal.getPlist().size());
		owner.contentView.setText(((JournalPicture) owner.journal.getPlist().get(arg0)).getContent());

	}
}
