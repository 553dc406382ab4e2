package com.bravavex;

import com.bravavex.utils.MyApplication;
import com.facebook.soloader.SoLoader;

/** MyApplication under Robolectric: SoLoader has no native libraries here, so Fresco needs its test mode. */
public class TestApplication extends MyApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
