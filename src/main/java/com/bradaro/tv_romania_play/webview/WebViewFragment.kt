/*
 * Shows a URL passed through navigation arguments in a WebView. onCreateView inflates the
 * data-bound layout, gets a WebViewModel scoped to this fragment, binds it to the layout and keeps
 * the WebView reference. onActivityCreated then reads the url argument and loads it, so the
 * lateinit fields must already be set by onCreateView.
 */
package com.bradaro.tv_romania_play.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.bradaro.tv_romania_play.R
import com.bradaro.tv_romania_play.databinding.FragmentWebviewBinding
import com.bradaro.tv_romania_play.settings.SettingsFragmentArgs

class WebViewFragment : Fragment(){
    private lateinit var binding: FragmentWebviewBinding
    private lateinit var webView: WebView
    private lateinit var viewModel: WebViewModel
    /**
     * navArgs reads the arguments bundle lazily, on the first access to args.
     */
    private val args: SettingsFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<FragmentWebviewBinding>(
            inflater, R.layout.fragment_webview, container ,false)
        // Scoped to this fragment, the same model survives configuration changes and is cleared
        // only when the fragment is finally destroyed.
        viewModel = ViewModelProvider(this).get(WebViewModel::class.java)
        binding.mainViewModel = viewModel
        webView = binding.webView
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        inAppBiding()
        val url = args.url
        loadWebView(url)
    }

    private fun loadWebView(url: String) {
            // With a plain WebViewClient set, clicked links load inside this WebView.
            webView.webViewClient = WebViewClient()
            webView.loadUrl(url)
    }

    private fun inAppBiding() {}
}
