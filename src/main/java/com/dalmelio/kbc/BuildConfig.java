package com.dalmelio.kbc;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
