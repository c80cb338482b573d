/*
 * Serializable holder for one picture in a list: the capture path, the compressed path, an
 * optional in-memory Bitmap, a selection flag, a free-form tag, a list position and a sort index,
 * each with a getter and a setter.
 */
package com.oblarel.dadyknows.model;

import android.graphics.Bitmap;

import java.io.Serializable;

public class BitmapInfo implements Serializable {
    private String imagePath;// 拍照的路径
    private String zoomPath;// 压缩后的图片路径
    private Bitmap bitmap;
    private boolean isSelect;// 是否选中
    private Object tag;// 标签
    /**
     * Starts at -1, so an item never given a position can be told apart from the one at index 0.
     */
    private int position = -1;
    /**
     * Defaults to 0 until set, so unsorted items all share index 0.
     */
    private int sortIndex;// 用于排序的索引

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getPosition() {
        return position;
    }


    public int getSortIndex() {
        return sortIndex;
    }

    public Object getTag() {
        return tag;
    }

    public String getZoomPath() {
        return zoomPath;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * The boolean field isSelect is exposed as isSelect() and setSelect(), the usual boolean
     * property pair.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setZoomPath(String zoomPath) {
        this.zoomPath = zoomPath;
    }

}
