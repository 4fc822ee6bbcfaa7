/*
 * Stand-in for the Pangle (bytedance) ad SDK class TTAdConfig, which no registry serves; written
 * for this project. It only holds the values given to its Builder.
 */
package com.bytedance.sdk.openadsdk;

/**
 * This stub only stores the builder's values in package-private fields and has no getters.
 * TTAdSdk.init keeps the config without reading it, so options such as asyncInit or
 * directDownloadNetworkType change nothing here, unlike in the SDK.
 */
public final class TTAdConfig {
    final String appId;
    final boolean useTextureView;
    final String appName;
    final int titleBarTheme;
    final boolean allowShowNotify;
    final boolean allowShowPageWhenScreenLock;
    final int[] directDownloadNetworkType;
    final boolean supportMultiProcess;
    final boolean asyncInit;

    private TTAdConfig(Builder builder) {
        appId = builder.appId;
        useTextureView = builder.useTextureView;
        appName = builder.appName;
        titleBarTheme = builder.titleBarTheme;
        allowShowNotify = builder.allowShowNotify;
        allowShowPageWhenScreenLock = builder.allowShowPageWhenScreenLock;
        directDownloadNetworkType = builder.directDownloadNetworkType;
        supportMultiProcess = builder.supportMultiProcess;
        asyncInit = builder.asyncInit;
    }

    public static class Builder {
        private String appId;
        private boolean useTextureView;
        private String appName;
        private int titleBarTheme;
        private boolean allowShowNotify;
        private boolean allowShowPageWhenScreenLock;
        private int[] directDownloadNetworkType = new int[0];
        private boolean supportMultiProcess;
        private boolean asyncInit;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder useTextureView(boolean useTextureView) {
            this.useTextureView = useTextureView;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder titleBarTheme(int titleBarTheme) {
            this.titleBarTheme = titleBarTheme;
            return this;
        }

        public Builder allowShowNotify(boolean allowShowNotify) {
            this.allowShowNotify = allowShowNotify;
            return this;
        }

        public Builder allowShowPageWhenScreenLock(boolean allowShowPageWhenScreenLock) {
            this.allowShowPageWhenScreenLock = allowShowPageWhenScreenLock;
            return this;
        }

        public Builder directDownloadNetworkType(int... networkTypes) {
            this.directDownloadNetworkType = networkTypes == null ? new int[0] : networkTypes.clone();
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            this.supportMultiProcess = supportMultiProcess;
            return this;
        }

        public Builder asyncInit(boolean asyncInit) {
            this.asyncInit = asyncInit;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
