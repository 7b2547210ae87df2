/*
 * Stand-in for the Aliyun player (com.aliyun.player, not served here; the real one is native):
 * makes a player.
 */
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {
    public static AliPlayer createAliPlayer(Context context) {
        return new AliPlayer();
    }
}
