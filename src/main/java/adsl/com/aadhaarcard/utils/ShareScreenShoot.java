/*
 * Draws the whole window behind the given view into a bitmap and writes it as a PNG with a new
 * name per millisecond. It then opens a share chooser with a FileProvider uri. If the file can't
 * be written, it shows a toast and stops before sharing.
 */
package adsl.com.aadhaarcard.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a picture of the screen that holds the view as a PNG in the app's files and offers it to
 * share.
 */
public class ShareScreenShoot {

    private final Activity mActivity;
    private final View mView;

    public ShareScreenShoot(Activity activity, View view) {
        mActivity = activity;
        mView = view;
    }

    public void tackShot() {
        View root = mView.getRootView();
        // The root must already be laid out, because a width or height of zero makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(mActivity.getExternalFilesDir(null), "screenshot_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(mActivity, "Could not save the screenshot", Toast.LENGTH_SHORT).show();
            return;
        }
        // The authority is the package name plus ".fileprovider", which must match a provider the
        // app declares that covers its external files folder.
        Uri uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", file);
        Intent share = new Intent(Intent.ACTION_SEND)
                .setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mActivity.startActivity(Intent.createChooser(share, "Share screenshot"));
    }
}
