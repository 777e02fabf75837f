// Stand-in for the phone's storage: /data/data/<package> is the app's own data folder and shared
// storage is a mounted folder of the user's choice.
package device;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

public final class PhoneStorage {
    private PhoneStorage() {
    }

    /** Lays the storage out as a phone has it, with shared storage in the given folder. */
    public static void lay(Context context, File shared) throws IOException {
        File data = context.getDataDir();
        File root = new File(data.getParentFile(), "android-data");
        File link = new File(root, "data/" + context.getPackageName());
        link.getParentFile().mkdirs();
        if (!link.exists()) {
            Files.createSymbolicLink(link.toPath(), data.toPath());
        }
        ReflectionHelpers.setStaticField(Environment.class, "DIR_ANDROID_DATA", root);
        shared.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(shared.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }
}
