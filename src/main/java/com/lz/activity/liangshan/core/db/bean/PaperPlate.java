/*
 * Immutable pair of a paper ID and an area ID for one paper-area link; neither value can change
 * after construction.
 */
package com.lz.activity.liangshan.core.db.bean;

/**
 * 报纸与地区的关联（表 wendaoPaperArea）
 */
public class PaperPlate {

    private int paperId;

    private int areaId;

    public PaperPlate(int paperId, int areaId) {
        this.paperId = paperId;
        this.areaId = areaId;
    }

    public int getPaperId() {
        return paperId;
    }

    public int getAreaId() {
        return areaId;
    }
}
