/*
 * Serializable media entry with an id, an image path and a video path.
 */
package com.zalvania.duoduo.bean;

import java.io.Serializable;

public class Photo implements Serializable {
    public String photoId;
    public String imgpath;
    public String videopath;
}
