/*
 * Only loadAD takes the position id, so implementers remember it.
 */
package org.cocos2dx.javascript.ad;

/**
 * 头条广告：按广告位id加载，再展示
 */
public interface TouTiaoInterface {
    void loadAD(String byteDanceCodeId);

    void showAD();
}
