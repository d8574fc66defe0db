// Starts the program the way a user does, on the Robolectric host: StartActivity picks the phone
// program, or the tablet program with -Ddevice=tablet. Frames are drawn until the main screen shows;
// then the screen and the chord buttons are printed and target/<device>.png holds the activity's views.
package com.dradario.guitar.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.dradario.guitar.BaseAndroidActivity;
import com.dradario.guitar.ChordController;
import com.dradario.guitar.StartActivity;
import com.dradario.guitar.ui.ChordButton;
import com.dradario.guitar.ui.screen.base.BaseScreen;
import com.dradario.guitar.ui.screen.base.ScreenState;
import com.dradario.guitar.ui.screen.base.ScreenType;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Run {
    /** Phone: 720x1280 portrait; tablet: 1280x800 landscape, which the sw600dp resources mark as a tablet. */
    public static final String PHONE = "w360dp-h640dp-port-xhdpi";
    public static final String TABLET = "w1280dp-h800dp-land-mdpi";

    @Test
    public void run() throws Exception {
        String device = System.getProperty("device", "phone");
        RuntimeEnvironment.setQualifiers(device.equals("tablet") ? TABLET : PHONE);
        ActivityController<? extends AndroidApplication> game = start();
        FramePump pump = new FramePump(game.get());
        // No frame is drawn unless the pump draws it, because the activity's own GL thread never
        // renders under Robolectric.
        pump.framesUntil(Run::mainScreenShown, 60_000);
        closeHelp(game.get(), pump);
        ChordController controller = (ChordController) BaseAndroidActivity.game.getPlatform();

        BaseScreen screen = BaseAndroidActivity.game.getCurrentScreen();
        System.out.println("Screen: " + screen.getClass().getName());
        StringBuilder buttons = new StringBuilder("Chord buttons:");
        for (ChordButton button : controller.chordButtons) {
            buttons.append(' ').append(button.getChord().name);
        }
        System.out.println(buttons);

        View root = game.get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/" + device + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/" + device + ".png");
    }

    /** Starts StartActivity and then the game activity it asks for. */
    @SuppressWarnings("unchecked")
    public static ActivityController<? extends AndroidApplication> start() throws ClassNotFoundException {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Under Robolectric, startActivity only records the intent, so the game activity it names
        // is built here from that intent.
        Intent intent = shadowOf(start).getNextStartedActivity();
        Class<? extends AndroidApplication> type =
                (Class<? extends AndroidApplication>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** On a first start the help popup is up instead of the chord buttons; the menu key closes it. */
    public static void closeHelp(AndroidApplication activity, FramePump pump) throws InterruptedException {
        pump.frame();
        ChordController controller = (ChordController) BaseAndroidActivity.game.getPlatform();
        if (controller.chordButtons.isEmpty()) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        }
        pump.framesUntil(() -> !controller.chordButtons.isEmpty(), 10_000);
    }

    public static boolean mainScreenShown() {
        BaseScreen screen = BaseAndroidActivity.game.getCurrentScreen();
        return screen != null && screen.getScreenType() == ScreenType.MAIN && screen.getState() == ScreenState.MAIN;
    }
}
