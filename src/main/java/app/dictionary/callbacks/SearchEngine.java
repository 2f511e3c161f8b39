/*
 * Maps a numeric engine code to its row in a fixed table and builds that engine's page address for
 * a word. The constructor scans TABLE for the row whose first column parses to the code and keeps
 * that row, and the getters read its columns. getPageUrl fills the row's address template with the
 * encoded word and the two language codes.
 */
package app.dictionary.callbacks;

import android.net.Uri;

/**
 * One search engine of the EN_KO table: its six-digit code, button name, drawable, settings title
 * and the page it opens for a word (%1$s word, %2$s from language, %3$s to language).
 */
public final class SearchEngine {
    static final String[][] TABLE = {
            {"111313", "Daum", "engine_icon_1", "Daum 영어사전 (영→한)", "https://dic.daum.net/search.do?dic=eng&q=%1$s"},
            {"241314", "Google", "engine_icon_2", "Google 번역 (영→한)", "https://translate.google.com/?sl=%2$s&tl=%3$s&text=%1$s"},
            {"111316", "KMLE", "engine_icon_3", "KMLE 의학사전 (영→한)", "https://www.kmle.co.kr/"},
            {"111315", "Wiktionary", "engine_icon_4", "Wiktionary (영→한)", "https://%2$s.wiktionary.org/wiki/%1$s"},
            {"111317", "Cambridge", "engine_icon_5", "Cambridge 영한사전", "https://dictionary.cambridge.org/dictionary/english-korean/%1$s"},
            {"131313", "Daum", "engine_icon_1", "Daum 영어사전 (한→영)", "https://dic.daum.net/search.do?dic=eng&q=%1$s"},
            {"132414", "Google", "engine_icon_2", "Google 번역 (한→영)", "https://translate.google.com/?sl=%2$s&tl=%3$s&text=%1$s"},
            {"131116", "KMLE", "engine_icon_6", "KMLE 의학사전 (한→영)", "https://www.kmle.co.kr/"}};

    public final int code;
    private final String[] row;

    /** Only the EN_KO table exists, so every type reads it; an unknown code is refused. */
    public SearchEngine(int code, DictionaryType type) {
        this.code = code;
        for (String[] r : TABLE) {
            // Parsing drops leading zeros, so a zero-padded code string still matches its row; the
            // first matching row wins.
            if (Integer.parseInt(r[0]) == code) {
                this.row = r;
                return;
            }
        }
        throw new IllegalArgumentException("unknown engine " + code);
    }

    public String getName() {
        return row[1];
    }

    public String getIconName() {
        return row[2];
    }

    public String getTitle() {
        return row[3];
    }

    /** KMLE's page takes no word: the user presses its own search button. */
    public String getPageUrl(String word, String from, String to) {
        // Example: the row coded 241314 with "ice cream", "en", "ko" gives
        // ...?sl=en&tl=ko&text=ice%20cream; String.format ignores arguments that a template does
        // not use.
        return String.format(row[4], Uri.encode(word), from, to);
    }
}
