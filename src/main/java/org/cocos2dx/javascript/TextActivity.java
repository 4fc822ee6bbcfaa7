/*
 * Displays the privacy policy or the user agreement from HTML bundled in the app's assets. The
 * integer extra "type" chooses: 1 gives the privacy title and policy.html, and any other value,
 * including a missing extra read as 0, gives the agreement title and terms.html.
 * Ad.isCreatedNewActivity is true from onCreate until onDestroy.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.standddz003.mi.R;

public class TextActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Ad.isCreatedNewActivity = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_activity);

        int type = getIntent().getIntExtra("type", 0);

        int titleId = type == 1 ? R.string.private_title : R.string.agreement_title;
        ((TextView) findViewById(R.id.title_tv)).setText(titleId);

        String url = type == 1 ? "file:///android_asset/policy.html" :
                "file:///android_asset/terms.html";
        WebView web_view = findViewById(R.id.web_view);
        web_view.loadUrl(url);
        web_view.getSettings().setJavaScriptEnabled(false);
        web_view.getSettings().setDefaultTextEncodingName("utf-8");
        // A zero colour plus zero background alpha makes the web view transparent, so the layout
        // behind it shows through.
        web_view.setBackgroundColor(0); // 设置背景色
        web_view.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255


        Button back_btn = findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing 0 for both animations asks for no transition when this screen closes.
                overridePendingTransition(0, 0);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Ad.isCreatedNewActivity = false;
    }
}
