/*
 * Stands in for the androidx per-SDK typeface builder base: picks the family's file nearest to the
 * style, copies its resource to a cache file and hands it to Typeface.createFromFile.
 */
package fontimpl;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Process;

import fontfamily.FilesFontFamilyEntry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TypefaceImpl {
    public Typeface createFromFamilyResource(Context context, FilesFontFamilyEntry entry, Resources resources, int style) {
        FilesFontFamilyEntry.FontFile best = null;
        int bestScore = Integer.MAX_VALUE;
        int weight = (style & Typeface.BOLD) != 0 ? 700 : 400;
        boolean italic = (style & Typeface.ITALIC) != 0;
        for (FilesFontFamilyEntry.FontFile file : entry.files) {
            int score = Math.abs(file.weight - weight) * 2 + (file.italic == italic ? 0 : 1);
            if (score < bestScore) {
                best = file;
                bestScore = score;
            }
        }
        if (best == null) {
            return null;
        }
        // Names the cache file after the resource id, while the androidx helper tries numbered
        // names and gives null when none can be created.
        File tmp = new File(context.getCacheDir(), ".font" + Process.myPid() + "-" + Process.myTid() + "-" + best.resourceId);
        try (InputStream in = resources.openRawResource(best.resourceId); OutputStream out = new FileOutputStream(tmp)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            out.close();
            return Typeface.createFromFile(tmp);
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            tmp.delete();
        }
    }
}
