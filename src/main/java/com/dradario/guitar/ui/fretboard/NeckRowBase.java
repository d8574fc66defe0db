/*
 * Turns a fret on one neck row into a note name through the ChordSlots set on the row, and plays
 * that note's sound for the current background type. Each fret has at most one cell: the subclass
 * builds it on the first playNote for that fret, and it is then cached by fret. pressFret and
 * releaseFret only toggle the visibility of cells that already exist. The constructor picks the
 * layout from ProductConfig.isGuitar before any other call can reach the row.
 */
package com.dradario.guitar.ui.fretboard;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.dradario.guitar.ProductConfig;
import com.dradario.guitar.model.ChordSlots;
import com.dradario.guitar.ui.screen.base.BaseScreen;
import com.dradario.guitar.util.data.ChordRepository;
import com.dradario.guitar.util.data.PlayerSettings;
import com.dradario.guitar.util.data.SoundManager;

import java.util.HashMap;

/**
 * One string of a solo neck. Each fret's note comes from the string's tuning, and each fret has a
 * cell that shows it pressed; a cell is built the first time its note plays. The wide layout is
 * the six-string one.
 */
public abstract class NeckRowBase {
    public final BaseScreen screen;
    protected final TextureAtlas atlas;
    private ChordSlots chordSlots;
    /**
     * Keyed by fret alone, so the column passed to the first playNote for a fret decides that cell
     * for good.
     */
    private final HashMap<Integer, NeckCellBase> cells = new HashMap<>();

    protected NeckRowBase(BaseScreen screen, TextureAtlas atlas) {
        this.screen = screen;
        this.atlas = atlas;
        // This runs from the constructor, so a subclass override executes before the subclass's
        // own field initializers.
        setWideLayout(ProductConfig.isGuitar());
    }

    protected abstract void setWideLayout(boolean wide);

    protected abstract NeckCellBase createCell(int row, int column);

    protected TextureRegion regionFor(int row, TextureAtlas atlas) {
        // Row 0 gets the "cell_open" region and every other row gets "cell".
        return atlas.findRegion(row == 0 ? "cell_open" : "cell");
    }

    public void setChordSlots(ChordSlots chordSlots) {
        this.chordSlots = chordSlots;
    }

    /**
     * Plays the fret's note on this string, the string being the given column, and shows the fret
     * pressed.
     */
    public void playNote(int column, int fret, boolean base) {
        NeckCellBase cell = cells.get(fret);
        if (cell == null) {
            // The fret is passed as the row argument and the column as the column.
            cell = createCell(fret, column);
            cell.attachToScreen();
            cells.put(fret, cell);
        }
        cell.setVisible(true);
        // setChordSlots must have been called first, and the fret must be a valid index into
        // chordSlots.names.
        String sound = ChordRepository.getInstance().getNoteSounds().get(chordSlots.names[fret]);
        SoundManager.getInstance().playForTheme(sound, PlayerSettings.getInstance().getBackgroundType());
    }

    public void pressFret(int fret) {
        NeckCellBase cell = cells.get(fret);
        // A fret whose note has never played has no cell, so pressing or releasing it does
        // nothing.
        if (cell != null) {
            cell.setVisible(true);
        }
    }

    public void releaseFret(int fret) {
        NeckCellBase cell = cells.get(fret);
        if (cell != null) {
            cell.setVisible(false);
        }
    }
}
