package com.dradario.guitar;

import com.dradario.guitar.model.Chord;
import com.dradario.guitar.ui.screen.base.BaseScreen;
import com.dradario.guitar.ui.screen.base.ScreenType;
import com.dradario.guitar.ui.screen.base.SetListener;
import com.dradario.guitar.ui.screens.ChordsScreen;

import java.sql.Connection;
import java.util.Vector;

/**
 * Operations the game asks of its host: dialogs, toasts, ads, the screen stack, sound and music,
 * and chord views.
 */
public interface Navigator
{
    public void showDialog(SetListener listener);

    public void openDialog(SetListener listener);

    public void hideDialog(SetListener listener);

    public void closeApp();

    public void rateApp();

    public void openUrl(String url);

    public void showAds();

    public void hideAds();

    public void showMode(ScreenType screenType);

    /**
     * Push and pop both receive the screen they act on. Pair each push with a pop to keep the
     * stack balanced.
     */
    public void pushScreen(BaseScreen parent);

    public void showScreen(BaseScreen baseScreen);

    public void replaceScreen(BaseScreen baseScreen);

    public void popScreen(BaseScreen parent);

    public void removeScreen(BaseScreen currentScreen);

    public void setSoundEnabled(boolean soundEnabled);

    public void setMusicEnabled(boolean musicEnabled);

    public void selectSet(int setNo);

    public void showView(ChordsScreen chordsScreen);

    public void showChordView(ChordsScreen setScreen, Chord chord);

    public boolean hasSet(int index);

    public void hideView(ChordsScreen setScreen);

    public void startMusic();

    public void stopMusic();

    public void openChordList(Vector<Chord> chords, BaseScreen screen);

    public void openChordScreen(Chord chord, BaseScreen screen);

    public void openChordPlay(Chord chord, BaseScreen screen);

    /**
     * Takes a set type together with an array of long values for that set.
     */
    public void setChordTimes(int setType, long[] sets);

    /**
     * Returns a java.sql.Connection supplied by the implementation.
     */
    public Connection getConnection();

}
