/*
 * Loads typefaces from app assets by path and keeps each result, failures included, in a shared
 * static map, synchronizing on that map for the whole lookup.
 */
package d.g.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class TypefaceCache {

    public static final Map<String, Typeface> typefaces = new HashMap<>();

    public static Typeface loadTypeface(final Context context, final String typefaceName) {
        synchronized (typefaces) {
            try {
                if (!typefaces.containsKey(typefaceName)) {
                    Typeface typeFace = Typeface.createFromAsset(context.getAssets(), typefaceName);
                    typefaces.put(typefaceName, typeFace);
                    return typeFace;
                }
            } catch (Exception e) {
                Log.w("StateProgressBar", "Cannot create asset from " + typefaceName + ". Ensure you have passed in the correct path and file name.", e);
                // Storing null records the failure, so later calls for this name find the key,
                // skip createFromAsset and return null from the map lookup.
                typefaces.put(typefaceName, null);
                return null;
            }
            return typefaces.get(typefaceName);
        }
    }
}
