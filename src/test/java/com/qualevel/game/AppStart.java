/*
 * Robolectric test that starts the app through AppHost, gives start-up work a moment, then prints
 * the visible view tree and writes a PNG of whatever is on top: the latest dialog if it is
 * showing, otherwise the activity window. It asserts nothing; the output is for a person to read.
 * The host is closed in finally, so the backend server stops and its system property is cleared
 * even when printing or saving throws.
 */
package com.qualevel.game;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start under Robolectric (README): launches it as a device would, prints the texts on
 * screen and saves target/screenshot.png. Run alone: ./build.sh test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        try {
            // A real sleep lets work off the main thread finish, so that idle then runs what it
            // posted to the main looper.
            Thread.sleep(500);
            host.idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            View root = dialog != null && dialog.isShowing()
                    ? dialog.getWindow().getDecorView() : host.activity.getWindow().getDecorView();
            System.out.println("On screen (" + (root == host.activity.getWindow().getDecorView() ? "activity" : "dialog") + "):");
            print(host.activity.getWindow().getDecorView(), "  ");
            // The activity tree is always printed; the dialog's tree is added with a [dialog]
            // prefix only when a dialog is on top.
            if (root != host.activity.getWindow().getDecorView()) print(root, "  [dialog] ");
            save(root, "target/screenshot.png");
            System.out.println("Screenshot: target/screenshot.png");
        } finally {
            host.close();
        }
    }

    static void print(View view, String indent) {
        // A GONE view is skipped together with its whole subtree, while INVISIBLE views are still
        // listed and marked (hidden).
        if (view.getVisibility() == View.GONE) return;
        String name = view.getClass().getSimpleName()
                + (view.getVisibility() == View.INVISIBLE ? " (hidden)" : "");
        // A TextView with text prints its text, other views that are not groups print only their
        // class name, and groups print nothing themselves but recurse with the same indent, so the
        // listing stays flat.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + name + ": " + ((TextView) view).getText());
        } else if (!(view instanceof ViewGroup)) {
            System.out.println(indent + name);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        }
    }

    static void save(View view, String path) throws Exception {
        // Width and height are clamped to at least 1 because createBitmap throws on zero, as it
        // would for a view that has not been laid out (0x0).
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
