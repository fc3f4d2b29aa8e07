package image;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import pickerconfig.ImagePickerConfig;

/**
 * Shows pictures through the loader the application sets (setLoader), and lets the user pick
 * pictures (openPicker).
 */
public final class ImageLoader {

    /**
     * Draws the picture at path (a file or a URL) into imageView.
     */
    public interface Loader {
        void displayImage(Context context, String path, ImageView imageView);
    }

    /**
     * The extra of the picker's result: the picked pictures as file paths.
     */
    public static final String EXTRA_RESULT = "result";

    private static final ImageLoader INSTANCE = new ImageLoader();

    private Loader loader;

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public static ImageLoader instance() {
        return INSTANCE;
    }

    public void setLoader(Loader loader) {
        this.loader = loader;
    }

    public void displayImage(Context context, String path, ImageView imageView) {
        if (loader != null) {
            loader.displayImage(context, path, imageView);
        }
    }

    /**
     * Opens the system's picture picker (and the camera when the config asks for it). The picked
     * pictures are copied to the app's cache and come back to the activity's onActivityResult
     * under requestCode, as the EXTRA_RESULT list of file paths.
     */
    public void openPicker(FragmentActivity activity, ImagePickerConfig config, int requestCode) {
        PickerFragment fragment = new PickerFragment();
        fragment.setRetainInstance(true);
        fragment.config = config;
        fragment.reply = activity.createPendingResult(requestCode, new Intent(), pendingFlags());
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "ImageLoader.picker").commit();
    }

    private static int pendingFlags() {
        int flags = PendingIntent.FLAG_ONE_SHOT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_MUTABLE;
        }
        return flags;
    }

    /**
     * A fragment without a view that runs the picker and turns its answer into file paths.
     */
    public static class PickerFragment extends Fragment {
        private static final int PICK = 1;

        ImagePickerConfig config;
        PendingIntent reply;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (config == null || reply == null) {
                // recreated by the system after the app's process ended (a rotation keeps this
                // retained instance): nothing to answer to
                remove();
                return;
            }
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.isMultiSelect());
            Intent chooser = Intent.createChooser(pick, config.getTitle());
            if (config.isShowCamera()) {
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                        new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
            }
            startActivityForResult(chooser, PICK);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != PICK) {
                return;
            }
            ArrayList<String> paths = resultCode == Activity.RESULT_OK && data != null
                    ? save(data) : new ArrayList<>();
            try {
                reply.send(requireContext(), paths.isEmpty() ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                        new Intent().putStringArrayListExtra(EXTRA_RESULT, paths));
            } catch (PendingIntent.CanceledException e) {
                Log.w("ImageLoader", "the picking screen is gone", e);
            }
            remove();
        }

        /**
         * Copies the picked pictures (or the camera's photo) to files in the cache.
         */
        private ArrayList<String> save(Intent data) {
            ArrayList<String> paths = new ArrayList<>();
            int max = config.getMaxCount();
            try {
                if (data.getClipData() != null) {
                    for (int i = 0; i < data.getClipData().getItemCount() && paths.size() < max; i++) {
                        paths.add(copy(data.getClipData().getItemAt(i).getUri()));
                    }
                } else if (data.getData() != null) {
                    paths.add(copy(data.getData()));
                } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                    File file = newFile();
                    try (OutputStream out = new FileOutputStream(file)) {
                        ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                    }
                    paths.add(file.getAbsolutePath());
                }
            } catch (IOException e) {
                Log.w("ImageLoader", "could not keep the picked picture", e);
            }
            return paths;
        }

        private String copy(Uri uri) throws IOException {
            File file = newFile();
            try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    throw new IOException("cannot read " + uri);
                }
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return file.getAbsolutePath();
        }

        private File newFile() throws IOException {
            return File.createTempFile("picked_", ".jpg", requireContext().getCacheDir());
        }

        private void remove() {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
