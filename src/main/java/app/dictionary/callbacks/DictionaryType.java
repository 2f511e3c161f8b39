/*
 * The six dictionary kinds; the shown DictionaryConfig returns DICTIONARY_EN_KO from both of its
 * type getters.
 */
package app.dictionary.callbacks;

/** The dictionaries the code knows; callers switch on the ordinal, so the order is fixed. */
public enum DictionaryType {
    DICTIONARY_EN_KO, DICTIONARY_EN_KO_MINI, DICTIONARY_KO_KO, DICTIONARY_CN_KO, DICTIONARY_HJ_KO, DICTIONARY_JA_KO
}
