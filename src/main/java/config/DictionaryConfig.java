/*
 * Answers every setting with a fixed value, whatever kind it was built with; kind is stored, but
 * no getter reads it.
 */
package config;

import app.dictionary.callbacks.DictionaryType;

/**
 * The app's settings: kind 0 is this English-Korean dictionary; kind 2 is a consent request's
 * parameters, which read nothing here.
 */
public class DictionaryConfig {
    public final int kind;

    public DictionaryConfig(int kind) {
        this.kind = kind;
    }

    public DictionaryType getDictionaryType() {
        // Both type getters return EN_KO, the only table SearchEngine has.
        return DictionaryType.DICTIONARY_EN_KO;
    }

    public DictionaryType getEngineOption() {
        return DictionaryType.DICTIONARY_EN_KO;
    }

    public String getSourceLanguage() {
        return "en";
    }

    public String getTargetLanguage() {
        return "ko";
    }

    /**
     * Mode 2 with start U+1100 (the first Hangul jamo): Latin words go to the primary en->ko
     * engines, Hangul words to the secondary ko->en ones. Mode 2 also picks the alternate engine
     * settings screen.
     */
    public int getRangeMode() {
        return 2;
    }

    public String getRangeStart() {
        return "\u1100";
    }

    /** Only modes 7 and 8 have an end; mode 2 has none. */
    public String getRangeEnd() {
        return null;
    }

    /** First engine code lists, six digits per engine. */
    public String getForwardEngineCodes() {
        // Five six-digit codes: splitting every six characters gives 111313, 241314, 111316,
        // 111315 and 111317, and each matches a SearchEngine.TABLE row.
        return "111313241314111316111315111317";
    }

    public String getReverseEngineCodes() {
        // Three codes, 131313, 132414 and 131116, which likewise match table rows.
        return "131313132414131116";
    }

    public String getSearchHint() {
        return "영어 또는 한글 단어";
    }

    public String getExitMessage() {
        return "'뒤로' 버튼을 한 번 더 누르면 종료됩니다.";
    }

    public String getSettingsTitle() {
        return "설정";
    }

    /**
     * ButtonClickListener's popup uses this title and the engine settings title as its first two
     * items.
     */
    public String getPreferencesTitle() {
        return "환경설정";
    }

    public String getEngineSettingsTitle() {
        return "검색엔진 순서";
    }

    public String getForwardTabLabel() {
        return "영→한";
    }

    public String getReverseTabLabel() {
        return "한→영";
    }

    /** Shown while the word database opens; null would skip the startup thread. */
    public String getStartupInfo() {
        // StartupThread shows this text in its progress dialog.
        return "단어 목록을 여는 중…";
    }

    /**
     * Fixed feature switches for this edition: pronunciation on, and handwriting off with type 0.
     */
    public boolean hasPronunciation() {
        return true;
    }

    public boolean hasHandwriting() {
        return false;
    }

    public int getHandwritingType() {
        return 0;
    }

    /** This is the free edition: the full one is not unlocked here. */
    public boolean isFullVersion() {
        return false;
    }

    /** Google's published sample app and banner ids. */
    public String getAdMobId() {
        return "ca-app-pub-3940256099942544~3347511713";
    }

    public String getAdUnitId() {
        return "ca-app-pub-3940256099942544/6300978111";
    }
}
