package com.cc.droidtick;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
