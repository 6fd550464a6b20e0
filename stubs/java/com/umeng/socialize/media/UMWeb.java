// Stand-in for Umeng share's web link (com.umeng.socialize.media.UMWeb), which no registry serves. Written from the
// app's calls: a link to share, with its title, description and thumbnail.
package com.umeng.socialize.media;

public class UMWeb {

    final String url;
    String title;
    String description;
    UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
