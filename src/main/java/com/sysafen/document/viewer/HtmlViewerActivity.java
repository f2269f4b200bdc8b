/*
 * Opens a local HTML file in a WebView, titled with the file name from the launching intent; the
 * toolbar's back arrow finishes the screen.
 */
package com.sysafen.document.viewer;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import unnamed.ActivityHtmlViewerBinding;

/**
 * Shows an HTML file ("filepath" extra) in a WebView, with the file name ("filename") as title
 * and a back arrow.
 */
public class HtmlViewerActivity extends AppCompatActivity {
    public ActivityHtmlViewerBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHtmlViewerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("filename"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.webView.getSettings().setAllowFileAccess(true);
        // The plain path is turned into a file: URI, which the WebView loads with the file access
        // enabled on the line before.
        binding.webView.loadUrl(Uri.fromFile(new File(getIntent().getStringExtra("filepath"))).toString());
    }
}
