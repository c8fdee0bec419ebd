package com.bradaro.tv_romania_play.settings

/**
 * Optiunile din ecranul de setari, cu numele afisat in romana.
 */
enum class SettingsOptionsTypes(val roName: String) {
    /**
     * roName is both the shown title and the key onOptionClicked matches on, so values must stay
     * unique.
     */
    Support("Suport"),
    About("Despre"),
    Share(roName = "Distribuiți aplicația"),
    Privacy("Politica de Confidențialitate"),
    DMCA("DMCA"),
    TermsConditions("Termeni și condiții"),
    Rate("Acordă o recenzie aplicației"), ;
}
