/*
 * Plain data holder for one user account: a nullable Long key, a username, a password, an int
 * status and a String operation time, all set through the constructor or the setters.
 */
package com.renbevel.library.core.db.dbbean;

/**
 * User account row of WENDAO_USER.
 */
public class WendaoUser2 {
    private Long keyid;
    private String username;
    private String password;
    /**
     * Primitive, so it is 0 rather than null when the empty constructor is used.
     */
    private int status;
    /**
     * Kept as a String, so no date parsing or format check happens in this class.
     */
    private String dataopertime;

    public WendaoUser2() {}

    public WendaoUser2(Long keyid, String username, String password, int status, String dataopertime) {
        this.keyid = keyid;
        this.username = username;
        this.password = password;
        this.status = status;
        this.dataopertime = dataopertime;
    }

    public Long getKeyid() {
        return keyid;
    }

    public void setKeyid(Long keyid) {
        this.keyid = keyid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDataopertime() {
        return dataopertime;
    }

    public void setDataopertime(String dataopertime) {
        this.dataopertime = dataopertime;
    }
}
