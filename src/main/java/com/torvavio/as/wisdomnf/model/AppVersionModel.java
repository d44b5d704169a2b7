/*
 * Carries one app version record: two version strings, a path and a description, each behind a
 * plain getter and setter with no checks or conversion.
 */
package com.torvavio.as.wisdomnf.model;

public class AppVersionModel extends BaseModel {

    /**
     * Both version values stay strings, and nothing in this class parses or compares them.
     */
    private String internalVer;
    private String path;
    private String externalVer;
    private String description;

    public String getInternalVer() {
        return internalVer;
    }

    public void setInternalVer(String internalVer) {
        this.internalVer = internalVer;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getExternalVer() {
        return externalVer;
    }

    public void setExternalVer(String externalVer) {
        this.externalVer = externalVer;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
