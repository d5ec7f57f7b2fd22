/*
 * Value object for a station or recording: title, stream link or file path, image, genre id and
 * track id, all kept non-null.
 */
package com.gallalix.radiostanicebosna.utils;

import java.util.Objects;

public class CurrentPlayListBean {

    private String title = "";
    private String link = "";
    private String image = "";
    private String genre_id = "";
    private String track_id = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        // Null becomes the empty string, as in every setter, so fields are never null and equals
        // can call title.equals without a check.
        this.title = title == null ? "" : title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link == null ? "" : link;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image == null ? "" : image;
    }

    public String getGenre_id() {
        return genre_id;
    }

    public void setGenre_id(String genre_id) {
        this.genre_id = genre_id == null ? "" : genre_id;
    }

    public void setTrack_id(String track_id) {
        this.track_id = track_id == null ? "" : track_id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CurrentPlayListBean)) return false;
        CurrentPlayListBean bean = (CurrentPlayListBean) o;
        // Only title and link decide equality; image, genre id and track id are ignored, and
        // hashCode uses the same pair so equal beans hash alike.
        return title.equals(bean.title) && link.equals(bean.link);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, link);
    }
}
