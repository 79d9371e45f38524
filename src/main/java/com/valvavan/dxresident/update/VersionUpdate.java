package com.valvavan.dxresident.update;

import java.io.Serializable;

/**
 * The newest version on the server: versionNumber is its version code, forceUpdate "1" makes the
 * update compulsory, describle holds the notes separated by "&&", md5 checks the APK at
 * packageUrl. Serializable: UpdateService hands it to NewUpdateActivity in a Bundle.
 */
public class VersionUpdate implements Serializable {

    private String versionName;
    private String versionNumber;
    private String describle;
    private String forceUpdate;
    private String md5;
    private String packageUrl;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }

    public String getDescrible() {
        return describle;
    }

    public void setDescrible(String describle) {
        this.describle = describle;
    }

    public String getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(String forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    public void setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
    }
}
