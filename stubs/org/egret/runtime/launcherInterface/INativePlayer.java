package org.egret.runtime.launcherInterface;

/**
 * Stand-in for the Egret runtime's player interface (the engine is not served and not rebuilt):
 * only the callback type through which the game calls the shell.
 */
public interface INativePlayer {

    interface INativeInterface {
        void callback(String message);
    }
}
