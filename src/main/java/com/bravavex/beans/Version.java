/*
 * Holds a version-update entry as a version string and a URL, both null until their setters run.
 * Unlike most of its neighbours, it is not Serializable.
 */
package com.bravavex.beans;

/**
 * 版本更新 实体
 */
public class Version {

    /**
     * Version : string
     * Url : string
     */
    private String Version;
    private String Url;


    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }
}
