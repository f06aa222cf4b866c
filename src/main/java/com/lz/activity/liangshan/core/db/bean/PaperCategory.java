/*
 * Immutable pair of a paper ID and a category ID for one paper-category link; both values are
 * fixed by the constructor.
 */
package com.lz.activity.liangshan.core.db.bean;

/**
 * 报纸与分类的关联（表 wendaoPaperCategory）
 */
public class PaperCategory {

    private int paperId;

    private int categoryId;

    public PaperCategory(int paperId, int categoryId) {
        this.paperId = paperId;
        this.categoryId = categoryId;
    }

    public int getPaperId() {
        return paperId;
    }

    public int getCategoryId() {
        return categoryId;
    }
}
