/*
 * Mutable pair of boxed Long ids, each nullable; the no-arg constructor leaves both null and
 * setters fill them.
 */
package com.renbevel.library.core.db.dbbean;

/**
 * Row of PAPER_AREA: links a paper to one of its areas.
 */
public class PaperAreaRelation {
    private Long paperId;
    private Long areaId;

    public PaperAreaRelation() {}

    /**
     * Argument order is paperId then areaId; both are Long, so swapping them compiles unnoticed.
     */
    public PaperAreaRelation(Long paperId, Long areaId) {
        this.paperId = paperId;
        this.areaId = areaId;
    }

    public Long getPaperId() {
        return paperId;
    }

    public void setPaperId(Long paperId) {
        this.paperId = paperId;
    }

    public Long getAreaId() {
        return areaId;
    }

    public void setAreaId(Long areaId) {
        this.areaId = areaId;
    }
}
