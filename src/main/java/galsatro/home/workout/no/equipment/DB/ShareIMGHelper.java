/*
 * shareImage needs a view that has already been measured and laid out, because the bitmap takes
 * the view's current width and height; a zero size makes Bitmap.createBitmap throw. Every call
 * overwrites the same share.png file before starting the chooser.
 */
package galsatro.home.workout.no.equipment.DB;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Draws a view into a PNG in the cache dir and shares it through the app's FileProvider.
 */
public class ShareIMGHelper {
    private Context context;

    public ShareIMGHelper(Context context) {
        this.context = context;
    }

    public void shareImage(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filling white first means areas the view leaves transparent come out white in the PNG.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        File file = new File(context.getCacheDir(), "share.png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            // If the write fails, sharing stops silently and no chooser appears.
            return;
        }
        // The authority must match a FileProvider declared as the package name plus .fileprovider,
        // and that provider must expose the cache directory.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this grant the receiving app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, null));
    }
}
