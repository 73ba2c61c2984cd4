package com.privolor.toraccino.pili.pldroid.playerdemo.config;

/**
 * Cache directory handed to the player's "cache-dir" option; it is read only for non-live streams.
 */
public final class CacheConfig {

    public static String cacheDir;
}
