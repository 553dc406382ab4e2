package com.bravavex.beans;

/**
 * 上传图片的请求
 */
public class ImageInfo {
    private int[] FileData;//图片字节，每个 0..255
    private String Ext;//扩展名
    private boolean Temp;
    private int MaxHeight;
    private int MaxWidth;

    public void setFileData(int[] fileData) {
        FileData = fileData;
    }

    public void setExt(String ext) {
        Ext = ext;
    }

    public void setTemp(boolean temp) {
        Temp = temp;
    }

    public void setMaxHeight(int maxHeight) {
        MaxHeight = maxHeight;
    }

    public void setMaxWidth(int maxWidth) {
        MaxWidth = maxWidth;
    }
}
