package com.dradario.guitar.ui.screen.base;

import com.dradario.guitar.GuitarGame;
import com.dradario.guitar.ui.fretboard.ChordDeck;

/**
 * Screen that holds a panel which can be shown and hidden
 * */

public abstract class PanelScreen extends BaseScreen {

	/**
	 * May stay null; showPanel and hidePanel then do nothing.
	 */
	protected ChordDeck panel; 
	
    protected PanelScreen(GuitarGame guitarGame, ScreenType screenType) {
		super(guitarGame, screenType);
	}

    /**
     * Shows the panel if it is not open yet
     * */
	
    public void showPanel() {
		// Open is only called on a closed panel, so repeated calls open it once.
		if (panel != null) {
			if (!panel.isOpen()) {
				panel.open();
			}
		}
	}
    
    /**
     * Hides the panel if it is open
     * */
    
    public void hidePanel() {
        if (panel != null) {
            if (panel.isOpen()) {
                panel.close();
            }
        }
    }
    

    
}
