/*
 * Static helpers shared across the app: theme attribute lookup, sharing the app with a one-time
 * hint reward, opening the store page, and reading, writing and deleting per-category level JSON
 * files plus bundled assets. initWords must run before writeJsonFile, readTextFile,
 * deleteLevelJson or readAsset, because they reach storage through the static appContext it sets.
 * File locations come from DatabaseMigrations.getLevelsDir, so the file helpers and the database
 * code agree on one layout. writeJsonFile and deleteLevelJson append ".json" to the level name,
 * while readTextFile uses the name exactly as passed.
 */
package app.crossword;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.util.TypedValue;
import android.widget.Toast;

import androidx.core.app.ShareCompat;
import androidx.fragment.app.FragmentActivity;

import talnetia.crossword.core.Word;
import talnetia.crossword.eng.R;
import timber.log.Timber;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Locale;

public final class AppUtils {

    /**
     * Reused by every resolveThemeValue call and overwritten each time, so callers should keep the
     * returned int rather than read this field later.
     */
    public static TypedValue typedValue = new TypedValue();

    public static StringBuilder sharedBuilder = new StringBuilder();

    /**
     * Set only by initWords; the two Words differ only in the third constructor argument (0 or 1)
     * and in their localized title.
     */
    public static Word crossWord;
    public static Word downWord;


    /**
     * Null until initWords runs; every file and asset helper below dereferences it.
     */
    public static Context appContext;


    /**
     * The final true makes the theme follow attribute references to the underlying resource, and
     * only the raw data field is returned, e.g. the packed color int for a color attribute.
     */
    public static int resolveThemeValue(Context context, int attr) {
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(attr, typedValue, true);
        return typedValue.data;
    }

    /**
     * Opens a plain-text share chooser with a store link built from this package name, but only if
     * some activity can handle the intent. The hint reward below runs either way, so it is granted
     * whether or not a chooser appeared or the user finished sharing.
     */
    public static void shareApp(FragmentActivity fragmentActivity, AppSettings prefs) {
        String title = fragmentActivity.getString(R.string.nav_share);

        ShareCompat.IntentBuilder builder = new ShareCompat.IntentBuilder(fragmentActivity)
                .setType("text/plain");

        String shareText = fragmentActivity.getString(R.string.share_text, String.format(Locale.ENGLISH, "http://play.google.com/store/apps/details?id=%s&utm_source=promo", fragmentActivity.getPackageName()));
        builder.setText(shareText);
        Intent intent = builder.getIntent();
        if (intent.resolveActivity(fragmentActivity.getPackageManager()) != null) {
            fragmentActivity.startActivity(Intent.createChooser(intent, title));
        }

        // The flag is written before hints are added, so the five hints are granted once per
        // preferences store; a second call finds APP_SHARE true and skips the reward and toast.
        if (!prefs.prefs.getBoolean("APP_SHARE", false)) {
            prefs.prefs.edit().putBoolean("APP_SHARE", true).apply();
            prefs.addHints(5);
            Toast.makeText(fragmentActivity, fragmentActivity.getString(R.string.toast_hints_earned), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tries the market scheme first; when no app handles it, ActivityNotFoundException switches to
     * the web store URL. The flags keep the store screen out of the back stack and open it as a
     * separate task.
     */
    public static void openStorePage(Context context, String appPackageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(Locale.ENGLISH,
                    "http://play.google.com/store/apps/details?id=%s&utm_source=promo", appPackageName))));
        }
    }

    /**
     * Stores the context used later by the file helpers and builds the two shared Words with their
     * localized titles.
     */
    public static void initWords(Context context) {
        appContext = context;
        crossWord = new Word(0, 0, 0, null, context.getString(R.string.title_cross));
        downWord = new Word(0, 0, 1, null, appContext.getString(R.string.title_down));
    }

    /**
     * Reads in 4096-byte chunks until read returns -1; e.g. a 10000-byte stream takes reads of
     * 4096, 4096 and 1808 bytes. The finally block closes the caller's stream too, even when
     * reading throws.
     */
    public static byte[] readBytes(InputStream inputStream) throws IOException {
        // this dynamically extends to take the bytes you read
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

        // this is storage overwritten on each iteration with bytes
        int bufferSize = 4096;
        byte[] buffer = new byte[bufferSize];

        // we need to know how many bytes were read to write them to the byteBuffer
        int len = 0;
        try {
            while ((len = inputStream.read(buffer, 0, buffer.length)) != -1) {
                byteBuffer.write(buffer, 0, len);
            }
            return byteBuffer.toByteArray();
        } finally {
            byteBuffer.close();
            inputStream.close();
        }
    }

    /**
     * Creates or overwrites levelName.json in the category folder. If the file can't be opened,
     * the error is only logged and nothing is written; the caller gets no result either way.
     */
    public static void writeJsonFile(String levelName, String categoryId, String json) {
        File dir = DatabaseMigrations.getLevelsDir(appContext, categoryId);
        if (!dir.exists()) {
            // mkdirs also creates the "levels" parent, which a category subfolder needs on the
            // first save.
            dir.mkdirs();
        }
        String fileName = levelName + ".json";
        File file = new File(dir, fileName);
        FileOutputStream f;
        try {
            f = new FileOutputStream(file);
        } catch (Exception e) {
            Timber.e(e);
            return;
        }
        try {
            // getBytes uses the platform charset, while readTextFile decodes as UTF-8. A failed
            // write is logged and its partial file removed, so the level loads from its asset.
            f.write(json.getBytes());
            f.flush();
            f.close();
        } catch (Throwable e) {
            Timber.e(e);
            try {
                f.close();
            } catch (IOException ignored) {
            }
            file.delete();
        }
    }

    /**
     * levelName is the full file name here, with no ".json" appended, so callers must include the
     * extension. A missing file gives null, while read errors propagate as IOException.
     */
    public static String readTextFile(String categoryId, String levelName) throws IOException {
        File dir = DatabaseMigrations.getLevelsDir(appContext, categoryId);
        File file = new File(dir, levelName);
        if (!file.exists()) {
            return null;
        }
        FileInputStream inputStream = new FileInputStream(file.getAbsolutePath());
        byte[] data = AppUtils.readBytes(inputStream);
        String json = new String(data, Charset.forName("UTF-8"));
        return json;
    }

    /**
     * Makes one delete attempt plus up to five retries, 100 ms apart, blocking the calling thread
     * for up to about half a second. A file that doesn't exist also makes delete return false, so
     * it uses all five retries. Interrupts during the sleep are swallowed.
     */
    public static void deleteLevelJson(String levelName, String categoryId) {
        File dir = DatabaseMigrations.getLevelsDir(appContext, categoryId);
        if (!dir.exists()) {
            return;
        }

        String fileName = levelName + ".json";
        File jsonFile = new File(dir, fileName);
        boolean deleted = jsonFile.delete();
        for (int i = 0; i < 5; ++i) {
            if (deleted) {
                break;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
            }
            deleted |= jsonFile.delete();
        }
    }

    /**
     * Reads a bundled asset through appContext and decodes it as UTF-8; any failure, including a
     * missing asset, is logged and yields null.
     */
    public static String readAsset(String assetPath) {
        String json = null;
        try {
            InputStream is = AppUtils.appContext.getAssets().open(assetPath);
            byte[] buffer = AppUtils.readBytes(is);
            json = new String(buffer, Charset.forName("UTF-8"));
        } catch (Exception ex) {
            Timber.e(ex.toString());
            return null;
        }
        return json;
    }

}
