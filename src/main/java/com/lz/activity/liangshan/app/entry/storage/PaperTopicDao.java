/*
 * Records a paper-topic link as one row in wendaoPaperTopic, using the DbOperator that
 * ServiceLocator provides when the eager singleton is built. addPaperTopic does nothing when the
 * operator or the argument is null.
 */
package com.lz.activity.liangshan.app.entry.storage;

import com.lz.activity.liangshan.core.db.DbOperator;
import com.lz.activity.liangshan.core.db.bean.PaperTopic;
import com.lz.activity.liangshan.core.db.sqlite.DbHelper;
import com.lz.activity.liangshan.core.util.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

public class PaperTopicDao {
    private static PaperTopicDao instance = new PaperTopicDao();
    private DbOperator database = (DbOperator) ServiceLocator.getInstance().findByClass(DbHelper.class);

    private PaperTopicDao() {
    }

    public static PaperTopicDao getInstance() {
        return instance;
    }

    public void addPaperTopic(PaperTopic paperTopic) {
        if (this.database != null && paperTopic != null) {
            List query = new ArrayList();
            query.add("" + paperTopic.getPaperId());
            query.add("" + paperTopic.getTopicId());
            // Both ids fill unquoted # markers, in the order paperId then topicId.
            this.database.execSqlWithArgs("INSERT INTO wendaoPaperTopic (paperId,topicId) VALUES (#,#)", query);
        }
    }
}
