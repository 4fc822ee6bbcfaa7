/*
 * No arguments or results, so implementers keep state between calls.
 */
package org.cocos2dx.javascript.ad;

/**
 * 米盟广告：先创建worker，再加载、展示
 */
public interface MImoInterface {
    void createAdWorker();

    void loadAD();

    void showAD();
}
