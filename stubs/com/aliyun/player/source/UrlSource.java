/*
 * Stand-in for the Aliyun player (com.aliyun.player, not served here; the real one is native): the
 * address of a video and of its cover picture.
 */
package com.aliyun.player.source;

public class UrlSource {
    private String uri;
    private String coverPath;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }
}
