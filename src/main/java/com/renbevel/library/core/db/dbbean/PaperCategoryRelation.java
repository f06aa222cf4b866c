/*
 * Mutable pair of boxed Long ids, paper and category, each nullable; the no-arg constructor leaves
 * both null until setters fill them.
 */
package com.renbevel.library.core.db.dbbean;

/**
 * Row of PAPER_CATEGORY: links a paper to one of its categories.
 */
public class PaperCategoryRelation {
    private Long paperId;
    private Long categoryId;

    public PaperCategoryRelation() {}

    /**
     * Argument order is paperId then categoryId; both are Long, so swapping them compiles
     * unnoticed.
     */
    public PaperCategoryRelation(Long paperId, Long categoryId) {
        this.paperId = paperId;
        this.categoryId = categoryId;
    }

    public Long getPaperId() {
        return paperId;
    }

    public void setPaperId(Long paperId) {
        this.paperId = paperId;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }
}
