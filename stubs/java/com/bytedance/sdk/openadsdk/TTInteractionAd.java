/*
 * Stand-in for the Pangle (bytedance) ad SDK type TTInteractionAd, which no registry serves;
 * written for this project, which only uses it as a field type.
 */
package com.bytedance.sdk.openadsdk;

public interface TTInteractionAd {
}
