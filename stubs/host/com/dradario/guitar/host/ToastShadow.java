// Stands in for the platform's text toast: Robolectric's ShadowToast.makeText never gives a toast a
// view, while the platform gives apps that target API 29 or lower the legacy text view (a
// LinearLayout around the message TextView), which the app restyles through getView().
// Robolectric is given no manifest here and runs the app as target 24.
package com.dradario.guitar.host;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;
import android.widget.ToastPresenter;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@Implements(Toast.class)
public class ToastShadow extends ShadowToast {
    @Implementation
    protected static Toast makeText(Context context, int resId, int duration) {
        return makeText(context, context.getResources().getText(resId), duration);
    }

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = ShadowToast.makeText(context, text, duration);
        if (context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.R) {
            toast.setView(ToastPresenter.getTextToastView(context, text));
        }
        return toast;
    }
}
