/*
 * Keeps the dictionary's words in an SQLite table keyed by word. Call open first: it opens the
 * database, creating the table on first use, and reads the asset file into shipped. migrate then
 * copies those entries into the table, and lookup answers prefix queries from it.
 */
package app.dictionary.callbacks;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;
import java.util.List;

/** The word database: the words shipped in assets/words.txt (word TAB meaning), looked up by prefix. */
public final class SystemDatabase extends SQLiteOpenHelper {
    public final Context context;
    public final List<String[]> shipped = new LinkedList<>();
    public SQLiteDatabase db;

    public SystemDatabase(Context context) {
        // Version 1; raising it makes the helper run onUpgrade, which drops every row until
        // migrate refills the table from shipped.
        super(context, "words.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE words (word TEXT PRIMARY KEY, meaning TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS words");
        onCreate(db);
    }

    /** Opens the database and reads the shipped word list. */
    public void open() throws IOException {
        this.db = getWritableDatabase();
        try (BufferedReader in = new BufferedReader(
                new InputStreamReader(this.context.getAssets().open("words.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                // The limit of 2 splits only at the first tab, so "a\tb\tc" gives "a" and "b\tc";
                // a line with no tab gives a single element.
                this.shipped.add(line.split("\t", 2));
            }
        }
    }

    /** Adds the shipped words the database does not hold yet. */
    public void migrate() {
        for (String[] entry : this.shipped) {
            // A word already in the table keeps its stored meaning; if open runs twice, shipped
            // holds every line twice, and the repeats are ignored here.
            this.db.execSQL("INSERT OR IGNORE INTO words (word, meaning) VALUES (?, ?)", entry);
        }
    }

    /** Up to 30 "word  meaning" entries whose word starts with prefix. */
    public List<String> lookup(String prefix) {
        List<String> found = new LinkedList<>();
        // SQLite's LIKE ignores ASCII case and reads % or _ inside the prefix as wildcards; an
        // empty prefix returns the first 30 words in order.
        try (Cursor c = this.db.rawQuery("SELECT word, meaning FROM words WHERE word LIKE ? || '%' ORDER BY word LIMIT 30",
                new String[]{prefix})) {
            while (c.moveToNext()) {
                found.add(c.getString(0) + "  " + c.getString(1));
            }
        }
        return found;
    }
}
