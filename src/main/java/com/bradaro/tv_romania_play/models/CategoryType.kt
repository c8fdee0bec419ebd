/*
 * Channel categories, each carrying its Romanian display name.
 */
package com.bradaro.tv_romania_play.models

enum class CategoryType(val roName: String) {
    All("Toate"),
    General ("Generale"),
    News("Știri"),
    Sport("Sport"),
    Movies("Filme"),
    Documentary("Documentare & Știință"),
    Music("Muzică"),
    Religious ("Religioase"),
    Cartoons("Desene animate");


    companion object {
        /**
         * Matches on roName, not the constant name: fromValue("Filme") gives Movies, while an
         * unmatched string throws NoSuchElementException.
         */
        fun fromValue(value: String): CategoryType {
            return values().first{it.roName == value}
        }
    }
}
