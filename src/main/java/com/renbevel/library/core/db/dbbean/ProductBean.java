/*
 * Plain data holder pairing a nullable Long local key with a String id and a name; each field
 * holds whatever the constructor or its setter last stored.
 */
package com.renbevel.library.core.db.dbbean;

/**
 * Product (报纸产品) row of PRODUCT_BEAN.
 */
public class ProductBean {
    private Long keyid;
    private String id;
    private String name;

    /**
     * Leaves keyid, id and name all null.
     */
    public ProductBean() {}

    public ProductBean(Long keyid, String id, String name) {
        this.keyid = keyid;
        this.id = id;
        this.name = name;
    }

    public Long getKeyid() {
        return keyid;
    }

    public void setKeyid(Long keyid) {
        this.keyid = keyid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
