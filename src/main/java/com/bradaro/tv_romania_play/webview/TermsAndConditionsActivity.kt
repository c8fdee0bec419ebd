/*
 * Shows a fixed terms page in a WebView with the action bar hidden, closing on a button press.
 * onCreate binds the close button and WebView, installs a client that loads clicked links in the
 * same view, then loads the page.
 */
package com.bradaro.tv_romania_play.webview

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.bradaro.tv_romania_play.R

class TermsAndConditionsActivity : AppCompatActivity() {
    private val termsAndConditions = "https://studio.example/TermsAndConditions.html"
    private lateinit var closeButton: Button
    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_terms_and_condtions)
        supportActionBar?.hide()

        closeButton = findViewById(R.id.closeActivity)
        webView = findViewById(R.id.webView)
        webView.visibility = View.VISIBLE
        // Keep link navigation inside this WebView
        webView.webViewClient = object : WebViewClient() {
            // Returning true tells the WebView the host handled the link, and the loadUrl call
            // keeps it in this view; a null url loads nothing but is still cancelled.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null) {
                    view?.loadUrl(url)
                }
                return true
            }
        }
        webView.loadUrl(termsAndConditions)

        // finish closes this activity.
        closeButton.setOnClickListener {
            finish()
        }
    }
}
