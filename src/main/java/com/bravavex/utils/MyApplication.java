package com.bravavex.utils;

import android.app.Application;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravavex.Interface.Engine;
import com.bravavex.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

/**
 * The application class: a singleton that holds the state screens hand to each other.
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    /**
     * The views of the last progress or prompt dialog created, shared so that a dialog built
     * later with the three-argument constructor can update them.
     */
    public static TextView dialog_textview;
    public static ImageView dialog_imageview;
    public static Animation dialog_animation;

    /**
     * Tab that MainContentActivity jumps to once: "index", "cart" or "mycontent"; null for none.
     */
    private String menuLocation;
    /**
     * 1 搜索结果: the order list takes its orders from the search instead of the network.
     */
    private int orderFlag;
    private int state;
    private Engine engine;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Images are decoded into Java heap buffers; there are no native memory chunks.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .build());
    }

    /**
     * Base URL of the images; a name is appended as name + "_WxH" + extension.
     */
    public String getImageUrl() {
        return getString(R.string.image_url);
    }

    public String getMenuLocation() {
        return menuLocation;
    }

    public void setMenuLocation(String menuLocation) {
        this.menuLocation = menuLocation;
    }

    public int getOrderFlag() {
        return orderFlag;
    }

    public void setOrderFlag(int orderFlag) {
        this.orderFlag = orderFlag;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Engine getEngine() {
        return engine;
    }
}
