/*
 * Stand-in for the Pangle (bytedance) ad SDK, which no registry serves: package-private helpers
 * shared by the stand-in classes of this package, written for this project.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

final class Placeholders {
    /** Error code given to a load whose code id is empty or null. */
    static final int ERROR_NO_CODE_ID = -1;
    static final String ERROR_NO_CODE_ID_MSG = "empty code id";

    /** Interaction type of every placeholder ad; it is not TTAdConstant.INTERACTION_TYPE_DOWNLOAD. */
    static final int INTERACTION_TYPE_PLACEHOLDER = 2;

    private static final int PLACEHOLDER_COLOUR = Color.rgb(0x60, 0x7D, 0x8B);

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Placeholders() {
    }

    /** Every callback goes through here, so none is made inside the call that causes it. */
    static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * A blank view with a solid background. A size of 0 or less (in dp) fills the parent in that
     * direction.
     */
    static View newView(Context context, float widthDp, float heightDp) {
        View view = new View(context);
        view.setBackgroundColor(PLACEHOLDER_COLOUR);
        float density = context.getResources().getDisplayMetrics().density;
        view.setLayoutParams(new ViewGroup.LayoutParams(toPx(widthDp, density), toPx(heightDp, density)));
        return view;
    }

    private static int toPx(float dp, float density) {
        return dp > 0 ? Math.round(dp * density) : ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
