package com.bratetix.utils;

import android.content.Context;
import android.util.SparseArray;

/**
 * Loads each font asset at most once per id and keeps it for the life of the process.
 */
public class RobotoTypefaceManager {

    /**
     * Keyed by the int constants in Typeface; the capacity of 12 matches the values 0 to 11.
     */
    private static final SparseArray<android.graphics.Typeface> mTypefaces = new SparseArray<android.graphics.Typeface>(12);

    /**
     * This class represents available Roboto and roboto mono fonts assets
     */
    public static class Typeface {

        /**
         * The HammersmithOne-Regular font.
         */
        public static final int HAMMERSMITHONE_REGULAR = 0;
        /**
         * The Roboto-Light font family.
         */
        public static final int ROBOTO_LIGHT = 1;
        /**
         * The Roboto-Medium font family.
         */
        public static final int ROBOTO_MEDIUM = 2;
        /**
         * The Roboto-Regular font family.
         */
        public static final int ROBOTO_REGULAR = 3;
        /**
         * The RobotoMono-Light font family.
         */
        public static final int ROBOTOMONO_LIGHT = 4;
        /**
         * The RobotoMono-Regular font family.
         */
        public static final int ROBOTOMONO_REGULAR = 5;
        /**
         * The RobotoMono-Thin font family.
         */
        public static final int ROBOTOMONO_THIN = 6;
        /**
         * The RobotoSlab-Bold font family.
         */
        public static final int ROBOTOSLAB_BOLD = 7;
        /**
         * The RobotoSlab-Light font family.
         */
        public static final int ROBOTOSLAB_LIGHT = 8;
        /**
         * The RobotoSlab-Regular font family.
         */
        public static final int ROBOTOSLAB_REGULAR = 9;

        /**
         * New fonts should take the next free number and get a matching case in createTypeface.
         */
        public static final int SANS_BOLD = 10;

        public static final int SANS_REGULAR = 11;

    }


    /**
     * Unknown ids are cached under their own key. For example, obtainTypeface(ctx, 99) loads
     * Roboto-Regular and stores it under 99, apart from key 3, so that file is loaded twice.
     */
    public static android.graphics.Typeface obtainTypeface(Context context, int typefaceValue)
            throws IllegalArgumentException {

        android.graphics.Typeface typeface = mTypefaces.get(typefaceValue);
        if (typeface == null) {
            typeface = createTypeface(context, typefaceValue);
            mTypefaces.put(typefaceValue, typeface);
        }
        return typeface;
    }

    /**
     * Creates the <code>android.graphics.Typeface</code> for the given value
     * from the font assets. Unknown values fall back to Roboto-Regular.
     *
     * @param context       The <code>Context</code> whose assets hold the fonts
     * @param typefaceValue One of the {@link Typeface} values
     */

    private static android.graphics.Typeface createTypeface(Context context, int typefaceValue)
            throws IllegalArgumentException {
        String typefacePath;
        switch (typefaceValue) {
            // Each path must match a file under the assets fonts folder exactly; createFromAsset
            // throws a RuntimeException when the asset is missing.
            case Typeface.HAMMERSMITHONE_REGULAR:
                typefacePath = "fonts/HammersmithOne-Regular.ttf";
                break;
            case Typeface.ROBOTO_LIGHT:
                typefacePath = "fonts/Roboto-Light.ttf";
                break;
            case Typeface.ROBOTO_MEDIUM:
                typefacePath = "fonts/Roboto-Medium.ttf";
                break;
            case Typeface.ROBOTO_REGULAR:
                typefacePath = "fonts/Roboto-Regular.ttf";
                break;
            case Typeface.ROBOTOMONO_LIGHT:
                typefacePath = "fonts/RobotoMono-Light.ttf";
                break;
            case Typeface.ROBOTOMONO_REGULAR:
                typefacePath = "fonts/RobotoMono-Regular.ttf";
                break;
            case Typeface.ROBOTOMONO_THIN:
                typefacePath = "fonts/RobotoMono-Thin.ttf";
                break;
            case Typeface.ROBOTOSLAB_BOLD:
                typefacePath = "fonts/RobotoSlab-Bold.ttf";
                break;
            case Typeface.ROBOTOSLAB_LIGHT:
                typefacePath = "fonts/RobotoSlab-Light.ttf";
                break;
            case Typeface.ROBOTOSLAB_REGULAR:
                typefacePath = "fonts/RobotoSlab-Regular.ttf";
                break;
            case Typeface.SANS_BOLD:
                typefacePath = "fonts/Sans-Bold.ttf";
                break;
            case Typeface.SANS_REGULAR:
                typefacePath = "fonts/Sans-Regular.ttf";
                break;
            default:
                typefacePath = "fonts/Roboto-Regular.ttf";
                break;
        }
        return android.graphics.Typeface.createFromAsset(context.getAssets(), typefacePath);
    }
}
