package com.valvavan.dxresident.login.model;

/**
 * The reply to an image upload: where the server keeps the file.
 */
public class ImageUpload {

    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
