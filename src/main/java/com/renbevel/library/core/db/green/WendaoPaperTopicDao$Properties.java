package com.renbevel.library.core.db.green;

import a.a.a.g;

/**
 * paperId, at ordinal 0, is the primary key.
 */
public class WendaoPaperTopicDao$Properties {
    public final static g paperId = new g(0, Long.class, "paperId", true, "PAPER_ID");
    public final static g topicId = new g(1, Long.class, "topicId", false, "TOPIC_ID");
}
