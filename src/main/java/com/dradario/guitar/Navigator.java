package com.dradario.guitar;

import com.dradario.guitar.model.Chord;
import com.dradario.guitar.ui.screen.base.BaseScreen;
import com.dradario.guitar.ui.screen.base.ScreenType;
import com.dradario.guitar.ui.screen.base.SetListener;
import com.dradario.guitar.ui.screens.ChordsScreen;

import java.sql.Connection;
import java.util.Vector;

/**
 * Operations the game asks of its host: the set views, chord lists and chord buttons laid over
 * the screens, the chord label, the menu, the progress, close and rate dialogs, and vibration.
 */
public interface Navigator
{
    public void addSetEditView(SetListener listener);

    public void addSetsListView(SetListener listener);

    public void addSetDefaultView(SetListener listener);

    public void removeSetEditView();

    public void removeSetDefaultView();

    public void openUrl(String url);

    public void removeSetsListView();

    public void dismissMenu();

    public void showMode(ScreenType screenType);

    /**
     * Each add receives the screen it adds to; its remove takes the same view down again.
     */
    public void addChordsList(BaseScreen parent);

    public void clearChordButtons(BaseScreen baseScreen);

    public void removeChordsList(BaseScreen baseScreen);

    public void addChordGroupsList(BaseScreen parent);

    public void removeChordGroupsList(BaseScreen currentScreen);

    public void setSoundEnabled(boolean soundEnabled);

    public void showProgressDialog(boolean show);

    public void selectSet(int setNo);

    public void addChordLabel(ChordsScreen chordsScreen);

    public void updateChordLabel(ChordsScreen chordsScreen, Chord chord);

    public boolean promptRating(int rateMe);

    public void removeChordLabel(ChordsScreen chordsScreen);

    public void showCloseAppDialog();

    public void clearChordSetSelection();

    public void reloadChordButtons(Vector<Chord> chords, BaseScreen screen);

    public void addChord(Chord chord, BaseScreen screen);

    public void removeChord(Chord chord, BaseScreen screen);

    /**
     * Plays a haptic effect, or vibrates with the on/off pattern where there is no haptic player.
     */
    public void vibrate(int type, long[] pattern);

    /**
     * Returns a java.sql.Connection supplied by the implementation.
     */
    public Connection getConnection();

}
