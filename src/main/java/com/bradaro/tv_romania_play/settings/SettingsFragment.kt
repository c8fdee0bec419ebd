/*
 * Shows the settings menu as a list and carries out what the user picks there, working with
 * SettingsViewModel, which holds the rows and also receives the row clicks. The view model answers
 * a click by posting to one of two LiveData fields: loadWebsite carries a URL, which is opened
 * through navigation to the web view screen, and showAction carries a SettingAction, which
 * launches a contact, share or rate intent. After each event the fragment posts null back, so the
 * same event is not replayed when a new view observes again. onCreateView must run first, because
 * onActivityCreated reads the binding and view model it sets.
 */
package com.bradaro.tv_romania_play.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradaro.tv_romania_play.R
import com.bradaro.tv_romania_play.adapters.SettingsAdapter
import com.bradaro.tv_romania_play.databinding.FragmentSettingsBinding
import com.bradaro.tv_romania_play.managers.DataManager

class SettingsFragment : Fragment() {

    private lateinit var binding: FragmentSettingsBinding
    private lateinit var viewModel: SettingsViewModel
    private lateinit var recyclerViewSettings: RecyclerView
    private lateinit var adapter: SettingsAdapter

    /** manages initialize views and data */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        recyclerViewSettings = binding.rvSettings
        recyclerViewSettings.layoutManager = LinearLayoutManager(context)
        recyclerViewSettings.setHasFixedSize(true)

        inAppBiding()

        // The adapter gets the list value once, here; later changes to settingsOptionsList are not
        // observed, so they would not reach the screen.
        val settingsOptionsList = viewModel.settingsOptionsList.value ?: ArrayList()
        // The view model is passed in as well; it implements SettingsListener, so a tapped row
        // reaches its onOptionClicked.
        adapter = SettingsAdapter(settingsOptionsList, viewModel)
        recyclerViewSettings.adapter = adapter

        //Setting the app version
        binding.appVersion.text = "\uD83D\uDE80 Version 1.0.0"
    }

    private fun inAppBiding() {
        // listen changes
        viewModel.loadWebsite.observe(viewLifecycleOwner, Observer { urlToLoad ->
            if (urlToLoad != null) {
                // The URL travels as a navigation argument to the web view destination.
                findNavController().navigate(
                    SettingsFragmentDirections.actionSettingsToWebView(urlToLoad)
                )
                // postValue applies the null later on the main thread; that delivery then reaches
                // this observer and is ignored by the null check, while a re-created view no
                // longer finds the old URL and navigates again.
                viewModel.loadWebsite.postValue(null)
            }
        })
        viewModel.showAction.observe(viewLifecycleOwner, Observer { action ->
            if (action == null) return@Observer
            // The when covers all three SettingAction values, so every action that is not null is
            // handled.
            when (action) {
                SettingAction.Contact -> {
                    contact()
                }
                SettingAction.Share -> {
                    shareApp()
                }
                SettingAction.Rate -> {
                    rateApp()
                }

            }

            // Same one-shot reset as loadWebsite; the resulting null delivery is skipped above.
            viewModel.showAction.postValue(null)
        })
    }

    /**
     * Tries the store app link first; if no app handles it, ActivityNotFoundException leads to the
     * web link to the same listing, and if that fails too the error is only printed. The package
     * id comes from the remote config when set, otherwise from this app's own package name.
     */
    private fun rateApp() {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=${DataManager.RemoteAppConfig.config?.appPackage ?: context?.packageName}")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            System.out.print("Eroare")
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=${DataManager.RemoteAppConfig.config?.appPackage
                            ?: context?.packageName}")
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                System.out.print("Eroare")
            }
        }
    }

    /**
     * Opens the system share flow with a plain text message; unlike rateApp, the link here always
     * uses this app's package name and ignores the remote config.
     */
    private fun shareApp() {
        try {
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(
                    Intent.EXTRA_TEXT,
                    "Descarcă şi tu aplicaţia TV Romania PLAY pentru a putea urmări canalele TV preferate gratuit: http://play.google.com/store/apps/details?id=${context?.packageName}"
                )
                type = "text/plain"
            }
            startActivity(shareIntent)
        } catch (anfe: ActivityNotFoundException) {
            System.out.print("A intervenit o eroare.")
        }
    }

    /** opens the mail client with a prefilled support message */
    private fun contact() {

        val recipient = "support@app.example"
        // The subject carries the device's Android release, taken from Build.VERSION.RELEASE, next
        // to the app version.
        val subject = "TV Romania PLAY [OS ${Build.VERSION.RELEASE}] - V1.0.0"
        val message = "Scrie mesajul tău:\n"

        //with Uri.encode() include Chinese, Russian and so forth.
        val uri = "mailto:$recipient" +
                "?&subject=" + Uri.encode(subject) +
                "&body=" + Uri.encode(message)

        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(uri)
        try {
            // Started through context?, so nothing happens while the fragment has no context; the
            // catch shows a toast when no mail app can open the mailto URI.
            context?.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                context,
                "Nu se poate trimite e-mail de pe acest dispozitiv.",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /** loading a layout from [SettingsFragment] */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_settings,
                container,
                false
            )
        // get instance to the ViewModel
        viewModel = ViewModelProvider(this).get(SettingsViewModel::class.java)
        // Makes the view model available to the data binding expressions of fragment_settings.
        binding.mainViewModel = viewModel

        return binding.root
    }
}
