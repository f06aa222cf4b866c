/*
 * Immutable pair of a paper ID and a topic ID for one paper-topic link, set once in the
 * constructor.
 */
package com.lz.activity.liangshan.core.db.bean;

/**
 * 报纸与专题的关联（表 wendaoPaperTopic）
 */
public class PaperTopic {

    private int paperId;

    private int topicId;

    public PaperTopic(int paperId, int topicId) {
        this.paperId = paperId;
        this.topicId = topicId;
    }

    public int getPaperId() {
        return paperId;
    }

    public int getTopicId() {
        return topicId;
    }
}
