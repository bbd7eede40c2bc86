/*
 * Text-to-speech init listener that passes the engine's status code, such as TextToSpeech.SUCCESS
 * or ERROR, unchanged to the application's onTtsInit.
 */
package com.quanenex.workoutVentre.abdefgh;

import android.speech.tts.TextToSpeech;

import com.quanenex.workoutVentre.utils.AbsWomenApplication;

public final class TtsInitListener implements TextToSpeech.OnInitListener {

    private final AbsWomenApplication application;

    public TtsInitListener(AbsWomenApplication application) {
        this.application = application;
    }

    @Override
    public final void onInit(int status) {
        this.application.onTtsInit(status);
    }

}
