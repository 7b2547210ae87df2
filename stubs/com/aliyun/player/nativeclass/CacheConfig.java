/*
 * Stand-in for the Aliyun player (com.aliyun.player, not served here; the real one is native): the
 * settings of the player's cache, which the stand-in keeps but does not need.
 */
package com.aliyun.player.nativeclass;

public class CacheConfig {
    public boolean mEnable;
    public long mMaxDurationS;
    public int mMaxSizeMB;
    public String mDir;
}
