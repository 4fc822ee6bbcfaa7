/* Stand-in for the Xiaomi MiMo ad SDK (not served by any registry): AdWorkerFactory,
 * written for this project. It hands out workers that serve one blank placeholder ad per
 * load: a plain coloured View in the caller's container (none for reward video). A load
 * with an empty or null position id fails. Every callback is posted to the main looper;
 * recycle() drops callbacks still pending from before it. */
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.xiaomi.ad.common.pojo.AdType;

import java.util.concurrent.atomic.AtomicInteger;

public class AdWorkerFactory {

    private static final String NO_POSITION_ID = "empty position id";
    private static final int BANNER_COLOR = Color.GRAY;
    private static final int INTERSTITIAL_COLOR = 0xFF607D8B;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdWorkerFactory() {
    }

    /**
     * Context is ignored and no ad is fetched; the real MiMo SDK requests ad content over the
     * network, so a load there can fail even with a valid position id.
     */
    public static IAdWorker getAdWorker(Context context, ViewGroup container, MimoAdListener listener,
                                        AdType adType) {
        int color = adType == AdType.AD_BANNER ? BANNER_COLOR : INTERSTITIAL_COLOR;
        return new PlaceholderAdWorker(container, listener, color);
    }

    public static IRewardVideoAdWorker getRewardVideoAdWorker(Context context, String positionId,
                                                              AdType adType) {
        return new PlaceholderRewardVideoAdWorker(positionId);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** Readiness plus a generation count, so that recycle() can drop stale callbacks. */
    private abstract static class WorkerState {

        volatile boolean ready;
        private final AtomicInteger generation = new AtomicInteger();

        void post(final Runnable step) {
            final int posted = generation.get();
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    if (posted == generation.get()) {
                        step.run();
                    }
                }
            });
        }

        void invalidate() {
            ready = false;
            generation.incrementAndGet();
        }
    }

    private static final class PlaceholderAdWorker extends WorkerState implements IAdWorker {

        private final ViewGroup container;
        private final MimoAdListener listener;
        private final int color;
        /* Only touched on the main thread. */
        private View placeholder;

        PlaceholderAdWorker(ViewGroup container, MimoAdListener listener, int color) {
            this.container = container;
            this.listener = listener;
            this.color = color;
        }

        @Override
        public void loadAndShow(String positionId) {
            if (isEmpty(positionId)) {
                postFailed();
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    addPlaceholder();
                    if (listener != null) {
                        listener.onAdLoaded(1);
                    }
                }
            });
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdPresent();
                    }
                }
            });
        }

        @Override
        public void load(String positionId) {
            if (isEmpty(positionId)) {
                postFailed();
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    ready = true;
                    if (listener != null) {
                        listener.onAdLoaded(1);
                    }
                }
            });
        }

        @Override
        public boolean isReady() {
            return ready;
        }

        @Override
        public void show() {
            if (!ready) {
                return;
            }
            // The loaded ad is used up as soon as it starts showing.
            ready = false;
            post(new Runnable() {
                @Override
                public void run() {
                    addPlaceholder();
                    if (listener != null) {
                        listener.onAdPresent();
                    }
                }
            });
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        // Dismissal is queued straight after presentation, with no user action and
                        // no onAdClick; in the real SDK the ad stays up until the user closes it.
                        listener.onAdDismissed();
                    }
                    removePlaceholder();
                }
            });
        }

        @Override
        public void recycle() {
            invalidate();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                removePlaceholder();
            } else {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        removePlaceholder();
                    }
                });
            }
        }

        private void postFailed() {
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdFailed(NO_POSITION_ID);
                    }
                }
            });
        }

        private void addPlaceholder() {
            if (container == null) {
                return;
            }
            removePlaceholder();
            placeholder = new View(container.getContext());
            placeholder.setBackgroundColor(color);
            container.addView(placeholder, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        private void removePlaceholder() {
            if (placeholder != null) {
                container.removeView(placeholder);
                placeholder = null;
            }
        }
    }

    private static final class PlaceholderRewardVideoAdWorker extends WorkerState
            implements IRewardVideoAdWorker {

        private final String positionId;
        private volatile MimoRewardVideoListener listener;

        PlaceholderRewardVideoAdWorker(String positionId) {
            this.positionId = positionId;
        }

        @Override
        public void setListener(MimoRewardVideoListener listener) {
            this.listener = listener;
        }

        @Override
        public void load() {
            final MimoRewardVideoListener l = listener;
            if (isEmpty(positionId)) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (l != null) {
                            l.onAdFailed(NO_POSITION_ID);
                        }
                    }
                });
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    ready = true;
                    if (l != null) {
                        l.onAdLoaded(1);
                    }
                }
            });
        }

        @Override
        public boolean isReady() {
            return ready;
        }

        @Override
        public void show() {
            final MimoRewardVideoListener l = listener;
            if (!ready) {
                return;
            }
            // The loaded ad is used up as soon as it starts playing.
            ready = false;
            if (l == null) {
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    l.onAdPresent();
                }
            });
            post(new Runnable() {
                @Override
                public void run() {
                    l.onVideoStart();
                }
            });
            post(new Runnable() {
                @Override
                public void run() {
                    l.onVideoComplete();
                }
            });
            post(new Runnable() {
                @Override
                public void run() {
                    // Every show grants the reward without any playback; the real SDK grants it
                    // only after the video has been watched.
                    l.onStimulateSuccess();
                }
            });
            post(new Runnable() {
                @Override
                public void run() {
                    l.onAdDismissed();
                }
            });
        }

        @Override
        public void recycle() {
            invalidate();
        }
    }
}
