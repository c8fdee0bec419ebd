package com.bradaro.tv_romania_play.settings

/**
 * Actiunile sunt legate direct cu functionalitatile din app.
 * Perechile de [SettingsOptionsTypes] sunt mentinute in viewModel.
 */
enum class SettingAction {
    /**
     * Each value is posted on showAction by SettingsViewModel and handled by SettingsFragment.
     */
    Contact,
    Share,
    Rate
}
