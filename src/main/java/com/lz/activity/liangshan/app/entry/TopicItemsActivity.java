/*
 * Lists the topics of the "topicClass" string from the launching intent: it inflates the layout
 * and runs a TopicLoadTask built around the topicParent container, passing that class, this
 * activity and the container.
 */
package com.lz.activity.liangshan.app.entry;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.news.TopicLoadTask;

public class TopicItemsActivity extends Activity {
    private LinearLayout container;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_items_layout);
        container = (LinearLayout) findViewById(R.id.topicParent);
        TopicLoadTask topicLoadTask = new TopicLoadTask(container);
        topicLoadTask.execute(getIntent().getStringExtra("topicClass"),
                this, container);
    }
}
