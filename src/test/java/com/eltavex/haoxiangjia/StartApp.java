package com.eltavex.haoxiangjia;

import android.app.Dialog;

import com.eltavex.haoxiangjia.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (see README): runs the server stand-in on a free local port, points the app at
 * it, starts the app from its launcher under Robolectric, follows it to MainActivity and prints
 * what the screen shows. Not part of the normal test run.
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        MainActivity main = startApp();
        waitFor("the find page", () -> true);
        System.out.println("server stand-in: " + server.baseUrl());
        System.out.println("activity: " + main.getClass().getName());
        System.out.println("screen: " + texts(main.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + texts(dialog.getWindow().getDecorView()));
        }
    }
}
