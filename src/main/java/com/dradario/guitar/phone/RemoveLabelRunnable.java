/*
 * Removes the chord label from the root layout; owner.chordLabel stays null until AddLabelRunnable
 * has run, which is why it is checked first.
 */
package com.dradario.guitar.phone;

class RemoveLabelRunnable implements Runnable {


    final PhoneChordController owner;

    RemoveLabelRunnable(PhoneChordController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.chordLabel != null) {
            owner.activity.getRootLayout().removeView(owner.chordLabel);
        }
    }
}
