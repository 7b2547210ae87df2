/*
 * Stand-in for the Aliyun player (com.aliyun.player, not served here; the real one is native): the
 * player's listeners.
 */
package com.aliyun.player;

public interface IPlayer {
    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnRenderingStartListener {
        void onRenderingStart();
    }
}
