package com.valvavan.dxresident.news.model;

/**
 * A news article in the list: appPic is a path under the image host, link the page to open.
 */
public class InformationEntity {

    private String appPic;
    private String title;
    private String publishtime;
    private String link;

    public String getAppPic() {
        return appPic;
    }

    public void setAppPic(String appPic) {
        this.appPic = appPic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
