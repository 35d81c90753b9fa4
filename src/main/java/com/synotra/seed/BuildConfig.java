package com.synotra.seed;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
