package com.quanenex.workoutVentre.utils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.quanenex.workoutVentre.abdefgh.AppStartRunnable;
import com.quanenex.workoutVentre.abdefgh.TtsInitListener;

import java.util.Locale;

/**
 * Holds the text-to-speech engine that announces each exercise.
 */

public class AbsWomenApplication extends Application {
    public TextToSpeech textToSpeech;
    // stays false until the engine reports success, so speak does nothing before that
    public boolean ttsReady = false;

    @Override
    public void onCreate() {
        super.onCreate();
        new Handler(Looper.getMainLooper()).post(new AppStartRunnable(this));
    }

    public void onAppStart() {
        textToSpeech = new TextToSpeech(this, new TtsInitListener(this));
    }

    public void onTtsInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            textToSpeech.setLanguage(Locale.FRENCH);
            ttsReady = true;
        }
    }

    // speaks the text, replacing anything still being said
    public void speak(String text) {
        if (ttsReady) {
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }
}
