/*
 * Launches the tablet or phone game activity and finishes at once, so this activity stays only
 * long enough to choose.
 */
package com.dradario.guitar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.dradario.guitar.phone.PhoneGameActivity;
import com.dradario.guitar.tablet.TabletGameActivity;
import com.dradario.ukulele.pro.R;

public class StartActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        startGameActivity();
        finish();
    }

    private void startGameActivity() {
        Class activityClass = isTablet()? TabletGameActivity.class : PhoneGameActivity.class;
        Intent intent = new Intent(getApplicationContext(), activityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public boolean isTablet() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Width and height in inches come from pixels over dots per inch; for example, 1080 by
        // 1920 pixels at 480 dpi gives 2.25 and 4, a diagonal near 4.6, so a phone.
        double x = Math.pow(displayMetrics.widthPixels / displayMetrics.xdpi, 2);
        double y = Math.pow(displayMetrics.heightPixels / displayMetrics.ydpi, 2);
        double screenInches = Math.sqrt(x + y);

        // The tablet resource flag wins outright; otherwise only a diagonal above 5.8 inches
        // counts as a tablet.
        return getResources().getBoolean(R.bool.tablet) || screenInches > 5.8;
    }
}
