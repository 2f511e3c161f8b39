/*
 * Speaks one word through a single shared TextToSpeech engine. The background step only turns the
 * language tag into a Locale. onPostExecute runs on the main thread: on first use it creates the
 * static speaker, whose init callback then speaks, and otherwise it calls onInit itself. The
 * activity field must be set before execute, because onPostExecute reads its application context.
 */
package app.dictionary.callbacks;

import android.os.AsyncTask;
import android.speech.tts.TextToSpeech;

import com.dalmedor.a_common.DictionaryActivityPagerAAAB;

import java.util.Locale;

/**
 * Speaks a word; params are the package (the utterance id), the source language and the word. With
 * no pronunciation server, the platform's speech engine reads it: one engine for the app, kept for
 * the next words.
 */
public final class PronunciationTask extends AsyncTask<String, Void, Locale> implements TextToSpeech.OnInitListener {
    public static TextToSpeech speaker;
    public DictionaryActivityPagerAAAB activity;
    public String[] params;
    public Locale locale;

    @Override
    protected Locale doInBackground(String... params) {
        this.params = params;
        return Locale.forLanguageTag(params[1]);
    }

    @Override
    protected void onPostExecute(Locale locale) {
        this.locale = locale;
        if (speaker == null) {
            speaker = new TextToSpeech(this.activity.getApplicationContext(), this);
        } else {
            onInit(TextToSpeech.SUCCESS);
        }
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            speaker.setLanguage(this.locale);
            // QUEUE_FLUSH cuts off any word still being spoken.
            speaker.speak(this.params[2], TextToSpeech.QUEUE_FLUSH, null, this.params[0]);
        }
    }
}
