/*
 * Shows the privacy policy: a WebView created in code is added to the layout's llKebijakan
 * container and loads the HTML held in the kebijakan_privasi string resource.
 */
package com.evlatec.edukasianakcerdas;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class KebijakanPrivasiActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kebijakan_privasi);

        WebView webView = new WebView(this);
        webView.setVerticalScrollBarEnabled(false);
        LinearLayout layout = findViewById(R.id.llKebijakan);
        layout.addView(webView);

        String Kebijakan = getString(R.string.kebijakan_privasi);
        // loadData treats the string as the page content itself, typed as UTF-8 HTML.
        webView.loadData(Kebijakan, "text/html; charset=utf-8", "utf-8");
    }
}
