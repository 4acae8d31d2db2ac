package com.cylatra.palabraseu;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
