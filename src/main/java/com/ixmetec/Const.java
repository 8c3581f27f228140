/*
 * Holds the app's fixed image sizes, file names, storage folder and the address of the filter
 * server, plus the Filter type that ties each integer art code to a display label, an icon,
 * overlay settings and a server style name. A caller builds a Filter for a code, shows its label
 * and iconResId, and calls filterArt to post a multipart form to filterUrl(). That form carries
 * the style for the code and either an id or the bitmap itself, and the first line of the server's
 * reply is returned. Both switches in Filter are keyed on the same code field, and both send
 * unknown codes to the Diablo branch.
 */
package com.ixmetec;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.ixmetec.ui.PictureView;
import com.ixmetec.utils.MultipartUtility;

import java.io.IOException;
import java.util.List;

/**
 * Only static members live here: the constants, filterUrl() and the static nested Filter class, so
 * no Const instance is needed to use any of them.
 */
public class Const {

    /**
     * Bare ints with no unit attached here; these sizes are read by code that handles borders,
     * thumbnails and resizing, so changing one changes those results everywhere.
     */
    public static final int ART_BORDER_SIZE = 100;
    public static final int ART_BORDER_TYPE = 0;
    public static final int MINI_DST_SIZE = 250;
    public static final int TARGET_IMAGE_SIZE = 1100;
    /**
     * Fixed file names with a .jpg extension; code that reads or writes these files must use the
     * same names so that both sides find the same file.
     */
    public static final String REAL_BITMAP_NAME = "real.jpg";
    public static final String MINI_REAL_BITMAP_NAME = "minireal.jpg";
    /**
     * Built once, when the class is initialized, from the external storage root path plus a fixed
     * subfolder; a later change to the storage path is not picked up until the process restarts.
     */
    public static final String EXTERNAL_APP_DIR = Environment.getExternalStorageDirectory().getPath() + "/PhotoToArt";
    public static final String IMAGE_PATH_KEY = "image_path";

    /**
     * The filter server's filter_free.php, read on every call: the system property
     * "ixmetec.filter_url" points the app at another server. Its styled pictures are served at
     * results/<id>.jpg beside it.
     */
    public static String filterUrl() {
        return System.getProperty("ixmetec.filter_url", "https://artfilter.example/filter_free.php");
    }

    /**
     * One Filter pairs a code with its label, icon and settings, and filterArt sends the matching
     * style. Adding a code needs a case in both switches; a code missing from either one silently
     * gets Diablo's label and icon or the "old_00" style.
     */
    public static class Filter {

        /**
         * A non-static inner class, so each instance needs an enclosing Filter: inside Filter it
         * is created with plain new, while code outside must write filter.new
         * FilterSettings(mode).
         */
        public class FilterSettings {
            /**
             * Holds one of PictureView's overlay mode constants; the only value set in this file
             * is OVERLAY_MODE_ADD.
             */
            public int overlayMode;
            /**
             * The underscore parameter is copied into overlayMode without any check, so any int is
             * accepted.
             */
            public FilterSettings(int _overlayMode ) {
                overlayMode = _overlayMode;
            }
        }

        /**
         * No case in either switch matches -1, so new Filter(ctx, UNDEFINED) gets the Diablo label
         * and icon and sends "old_00", while code stays -1.
         */
        public static final int UNDEFINED = -1;
        /**
         * Codes are sparse (1 to 3 and 5 to 8 are among the gaps) and are compared only through
         * the switches, so a gap value behaves exactly like UNDEFINED and falls to the default
         * branch.
         */
        public static final int ART_DIABLO = 0;
        public static final int ART_FLOWER = 4;
        public static final int ART_MUNCH = 9;
        public static final int ART_MARE = 10;
        public static final int ART_CHARCOAL = 11;
        public static final int ART_BEAUTY = 12;
        public static final int ART_DARK_CUBISM = 13;
        public static final int ART_INK = 15;
        public static final int ART_POSTER = 16;
        public static final int ART_PRIDE = 18;
        public static final int ART_IMPRESSIONISM = 20;
        public static final int ART_CUBISM = 23;
        public static final int ART_ABSTRACTIONISM = 26;
        public static final int ART_SUMMER = 29;
        public static final int ART_FUTURE = 30;
        public static final int ART_CONFUSION = 31;
        public static final int ART_AUTUMN = 34;
        public static final int ART_WATERCOLOR = 36;
        public static final int ART_GRID_SKETCH = 40;
        public static final int ART_SANDY_BEACH = 41;
        public static final int ART_OLD_SKETCH = 42;
        public static final int ART_FIRE = 44;
        public static final int ART_COMPOSITION = 45;
        public static final int ART_EXPRESSIONISM = 46;
        public static final int ART_GALAXY = 47;
        public static final int ART_CODE_RAIN = 48;
        public static final int ART_SKETCH_CUBISM = 49;
        public static final int ART_LINES = 50;
        public static final int ART_METALLIC = 51;
        public static final int ART_VINCI_SKETCH = 52;
        public static final int ART_HELL = 53;
        public static final int ART_MOSAIC = 54;
        public static final int ART_LIGHTNING = 55;
        public static final int ART_VINTAGE = 57;
        public static final int ART_ORANGE = 60;
        public static final int ART_SPACE = 62;
        public static final int ART_FIESTA = 65;
        public static final int ART_CRAZY = 67;
        public static final int ART_OLD_FASHIONED = 68;
        public static final int ART_GOLEM = 69;
        public static final int ART_HOLI = 70;
        public static final int ART_SMOOTH = 71;
        public static final int ART_DAEMON = 72;
        public static final int ART_FAIRYTALE = 73;
        public static final int ART_ETCHED = 74;
        public static final int ART_BURN = 75;
        public static final int ART_JAUNDICE = 76;
        public static final int ART_VINCENT = 77;
        public static final int ART_OLDMAN = 80;
        public static final int ART_FAINT = 81;
        public static final int ART_GRAY = 82;
        public static final int ART_STEEL = 83;
        public static final int ART_DUNE = 84;
        public static final int ART_NEONLIGHT = 86;
        public static final int ART_VENOM = 87;
        public static final int ART_WAVY = 88;
        public static final int ART_BRICKSTONE = 89;
        public static final int ART_UNSTABLE = 90;
        public static final int ART_FLASHBACK = 91;
        public static final int ART_MONOCHROME = 92;
        public static final int ART_BRANDY = 93;
        public static final int ART_WRINKLY = 94;
        public static final int ART_WONDERLAND = 95;
        public static final int ART_PINKY = 96;
        public static final int ART_JUICY = 97;
        public static final int ART_GOBLIN = 98;
        public static final int ART_RIBBY = 99;
        /**
         * From here on the codes have three digits; the drawables and style names follow with
         * art_100 and new_100 rather than a padded form.
         */
        public static final int ART_OIL = 100;
        public static final int ART_SPRINGTIME = 101;
        public static final int ART_MOON = 102;
        public static final int ART_HATCHING = 103;
        public static final int ART_CRACKED = 105;
        public static final int ART_MYSTIC = 106;
        public static final int ART_FALLOUT = 107;
        public static final int ART_HAZY = 108;
        public static final int ART_FRESCO = 109;
        public static final int ART_POP = 112;
        public static final int ART_PSYCHO = 113;
        public static final int ART_WINTRY = 114;
        public static final int ART_ACID = 115;
        public static final int ART_OVERCAST = 116;
        public static final int ART_TURQUOISE = 118;
        public static final int ART_TRIPO = 119;
        public static final int ART_FREDDY = 120;
        public static final int ART_GLARES = 121;
        public static final int ART_PINK_SKETCH = 123;
        public static final int ART_COSMIC = 124;
        public static final int ART_REDGRASS = 125;
        public static final int ART_PASSE = 126;
        public static final int ART_GOLD = 127;
        public static final int ART_GRIMY = 128;
        public static final int ART_RETROWAVE = 129;
        public static final int ART_MEATSKETCH = 130;
        public static final int ART_INBLUE = 131;
        public static final int ART_GRID = 132;
        public static final int ART_ALPHABET = 133;
        public static final int ART_OCEAN = 134;
        public static final int ART_CHOCOLATE = 135;
        public static final int ART_RAINBOW = 136;
        public static final int ART_SPACEGRID = 138;
        public static final int ART_SUBMARINE = 139;
        public static final int ART_GINGER = 140;
        public static final int ART_TILE = 141;
        public static final int ART_SWAMPY = 142;
        public static final int ART_HARDSTONE = 143;
        public static final int ART_SPAWN = 144;
        public static final int ART_LEATHER = 145;
        public static final int ART_MATH = 146;
        public static final int ART_PIXEL = 149;
        public static final int ART_HILLROCK = 150;
        public static final int ART_REPTILE = 152;
        /**
         * Highest code defined; any larger value falls to the default branch in both switches.
         */
        public static final int ART_BLOSSOM = 153;


        /**
         * Used only inside the constructor to resolve the label, but the reference is kept for as
         * long as the Filter lives.
         */
        private Context mContext;
        /**
         * Resolved once from string resources during construction, so it stays in the locale that
         * was active then.
         */
        public String label;
        /**
         * Stored exactly as passed, even when no case matches; filterArt switches on this field,
         * so changing it after construction changes the style sent but not label or iconResId.
         */
        public int code;
        /**
         * Drawable resource id, named art_NN after the code with two digits below 100, e.g. code 4
         * gives art_04.
         */
        public int iconResId;
        /**
         * Every Filter gets a FilterSettings with OVERLAY_MODE_ADD, whatever its code is. The
         * field is public and can be replaced or changed after construction.
         */
        public FilterSettings settings;

        /**
         * Replaces settings with a new FilterSettings in add mode; since the constructor calls
         * this, every new Filter starts in that mode.
         */
        private void initFilterSettings() {
            settings = new FilterSettings(PictureView.OVERLAY_MODE_ADD);
        }

        /**
         * Sets code and settings first, then fills label and iconResId from one switch; the
         * context must be non-null because getString is called on it in every branch.
         */
        public Filter(Context context, int _code) {
            mContext = context;
            code = _code;

            initFilterSettings();

            // Every branch sets both label and iconResId, so neither is left at its default after
            // construction.
            switch (code) {
                // The default label shares this branch with ART_DIABLO, so any unmatched code,
                // e.g. 2, ends up with label_art_diablo and art_00.
                case ART_DIABLO:
                default:
                    label = mContext.getString(R.string.label_art_diablo);
                    iconResId = R.drawable.art_00;
                    break;
                case ART_FLOWER:
                    label = mContext.getString(R.string.label_art_flower);
                    iconResId = R.drawable.art_04;
                    break;
                case ART_MUNCH:
                    label = mContext.getString(R.string.label_art_munch);
                    iconResId = R.drawable.art_09;
                    break;
                case ART_MARE:
                    label = mContext.getString(R.string.label_art_mare);
                    iconResId = R.drawable.art_10;
                    break;
                case ART_CHARCOAL:
                    label = mContext.getString(R.string.label_art_charcoal);
                    iconResId = R.drawable.art_11;
                    break;
                case ART_BEAUTY:
                    label = mContext.getString(R.string.label_art_beauty);
                    iconResId = R.drawable.art_12;
                    break;
                case ART_DARK_CUBISM:
                    label = mContext.getString(R.string.label_art_dark_cubism);
                    iconResId = R.drawable.art_13;
                    break;
                // Example: code 15 matches ART_INK, giving the label_art_ink string and the art_15
                // icon.
                case ART_INK:
                    label = mContext.getString(R.string.label_art_ink);
                    iconResId = R.drawable.art_15;
                    break;
                case ART_POSTER:
                    label = mContext.getString(R.string.label_art_poster);
                    iconResId = R.drawable.art_16;
                    break;
                case ART_PRIDE:
                    label = mContext.getString(R.string.label_art_pride);
                    iconResId = R.drawable.art_18;
                    break;
                case ART_IMPRESSIONISM:
                    label = mContext.getString(R.string.label_art_impressionism);
                    iconResId = R.drawable.art_20;
                    break;
                case ART_CUBISM:
                    label = mContext.getString(R.string.label_art_cubism);
                    iconResId = R.drawable.art_23;
                    break;
                case ART_ABSTRACTIONISM:
                    label = mContext.getString(R.string.label_art_abstractionism);
                    iconResId = R.drawable.art_26;
                    break;
                case ART_SUMMER:
                    label = mContext.getString(R.string.label_art_summer);
                    iconResId = R.drawable.art_29;
                    break;
                case ART_FUTURE:
                    label = mContext.getString(R.string.label_art_future);
                    iconResId = R.drawable.art_30;
                    break;
                case ART_CONFUSION:
                    label = mContext.getString(R.string.label_art_confusion);
                    iconResId = R.drawable.art_31;
                    break;
                case ART_AUTUMN:
                    label = mContext.getString(R.string.label_art_autumn);
                    iconResId = R.drawable.art_34;
                    break;
                case ART_WATERCOLOR:
                    label = mContext.getString(R.string.label_art_watercolor);
                    iconResId = R.drawable.art_36;
                    break;
                case ART_GRID_SKETCH:
                    label = mContext.getString(R.string.label_art_grid_sketch);
                    iconResId = R.drawable.art_40;
                    break;
                case ART_SANDY_BEACH:
                    label = mContext.getString(R.string.label_art_sandy_beach);
                    iconResId = R.drawable.art_41;
                    break;
                case ART_OLD_SKETCH:
                    label = mContext.getString(R.string.label_art_old_sketch);
                    iconResId = R.drawable.art_42;
                    break;
                case ART_FIRE:
                    label = mContext.getString(R.string.label_art_fire);
                    iconResId = R.drawable.art_44;
                    break;
                case ART_COMPOSITION:
                    label = mContext.getString(R.string.label_art_composition);
                    iconResId = R.drawable.art_45;
                    break;
                case ART_EXPRESSIONISM:
                    label = mContext.getString(R.string.label_art_expressionism);
                    iconResId = R.drawable.art_46;
                    break;
                case ART_GALAXY:
                    label = mContext.getString(R.string.label_art_galaxy);
                    iconResId = R.drawable.art_47;
                    break;
                case ART_CODE_RAIN:
                    label = mContext.getString(R.string.label_art_code_rain);
                    iconResId = R.drawable.art_48;
                    break;
                case ART_SKETCH_CUBISM:
                    label = mContext.getString(R.string.label_art_sketch_cubism);
                    iconResId = R.drawable.art_49;
                    break;
                case ART_LINES:
                    label = mContext.getString(R.string.label_art_lines);
                    iconResId = R.drawable.art_50;
                    break;
                case ART_METALLIC:
                    label = mContext.getString(R.string.label_art_metallic);
                    iconResId = R.drawable.art_51;
                    break;
                case ART_VINCI_SKETCH:
                    label = mContext.getString(R.string.label_art_vinci_sketch);
                    iconResId = R.drawable.art_52;
                    break;
                case ART_HELL:
                    label = mContext.getString(R.string.label_art_hell);
                    iconResId = R.drawable.art_53;
                    break;
                case ART_MOSAIC:
                    label = mContext.getString(R.string.label_art_mosaic);
                    iconResId = R.drawable.art_54;
                    break;
                case ART_LIGHTNING:
                    label = mContext.getString(R.string.label_art_lightning);
                    iconResId = R.drawable.art_55;
                    break;
                case ART_VINTAGE:
                    label = mContext.getString(R.string.label_art_vintage);
                    iconResId = R.drawable.art_57;
                    break;
                case ART_ORANGE:
                    label = mContext.getString(R.string.label_art_orange);
                    iconResId = R.drawable.art_60;
                    break;
                case ART_SPACE:
                    label = mContext.getString(R.string.label_art_space);
                    iconResId = R.drawable.art_62;
                    break;
                case ART_FIESTA:
                    label = mContext.getString(R.string.label_art_fiesta);
                    iconResId = R.drawable.art_65;
                    break;
                case ART_CRAZY:
                    label = mContext.getString(R.string.label_art_crazy);
                    iconResId = R.drawable.art_67;
                    break;
                case ART_OLD_FASHIONED:
                    label = mContext.getString(R.string.label_art_old_fashioned);
                    iconResId = R.drawable.art_68;
                    break;
                case ART_GOLEM:
                    label = mContext.getString(R.string.label_art_golem);
                    iconResId = R.drawable.art_69;
                    break;
                case ART_HOLI:
                    label = mContext.getString(R.string.label_art_holi);
                    iconResId = R.drawable.art_70;
                    break;
                case ART_SMOOTH:
                    label = mContext.getString(R.string.label_art_smooth);
                    iconResId = R.drawable.art_71;
                    break;
                case ART_DAEMON:
                    label = mContext.getString(R.string.label_art_daemon);
                    iconResId = R.drawable.art_72;
                    break;
                case ART_FAIRYTALE:
                    label = mContext.getString(R.string.label_art_fairytale);
                    iconResId = R.drawable.art_73;
                    break;
                case ART_ETCHED:
                    label = mContext.getString(R.string.label_art_etched);
                    iconResId = R.drawable.art_74;
                    break;
                case ART_BURN:
                    label = mContext.getString(R.string.label_art_burn);
                    iconResId = R.drawable.art_75;
                    break;
                case ART_JAUNDICE:
                    label = mContext.getString(R.string.label_art_jaundice);
                    iconResId = R.drawable.art_76;
                    break;
                case ART_VINCENT:
                    label = mContext.getString(R.string.label_art_vincent);
                    iconResId = R.drawable.art_77;
                    break;
                case ART_OLDMAN:
                    label = mContext.getString(R.string.label_art_oldman);
                    iconResId = R.drawable.art_80;
                    break;
                case ART_FAINT:
                    label = mContext.getString(R.string.label_art_faint);
                    iconResId = R.drawable.art_81;
                    break;
                case ART_GRAY:
                    label = mContext.getString(R.string.label_art_gray);
                    iconResId = R.drawable.art_82;
                    break;
                case ART_STEEL:
                    label = mContext.getString(R.string.label_art_steel);
                    iconResId = R.drawable.art_83;
                    break;
                case ART_DUNE:
                    label = mContext.getString(R.string.label_art_dune);
                    iconResId = R.drawable.art_84;
                    break;
                case ART_NEONLIGHT:
                    label = mContext.getString(R.string.label_art_neonlight);
                    iconResId = R.drawable.art_86;
                    break;
                case ART_VENOM:
                    label = mContext.getString(R.string.label_art_venom);
                    iconResId = R.drawable.art_87;
                    break;
                case ART_WAVY:
                    label = mContext.getString(R.string.label_art_wavy);
                    iconResId = R.drawable.art_88;
                    break;
                case ART_BRICKSTONE:
                    label = mContext.getString(R.string.label_art_brickstone);
                    iconResId = R.drawable.art_89;
                    break;
                case ART_UNSTABLE:
                    label = mContext.getString(R.string.label_art_unstable);
                    iconResId = R.drawable.art_90;
                    break;
                case ART_FLASHBACK:
                    label = mContext.getString(R.string.label_art_flashback);
                    iconResId = R.drawable.art_91;
                    break;
                case ART_MONOCHROME:
                    label = mContext.getString(R.string.label_art_monochrome);
                    iconResId = R.drawable.art_92;
                    break;
                case ART_BRANDY:
                    label = mContext.getString(R.string.label_art_brandy);
                    iconResId = R.drawable.art_93;
                    break;
                case ART_WRINKLY:
                    label = mContext.getString(R.string.label_art_wrinkly);
                    iconResId = R.drawable.art_94;
                    break;
                case ART_WONDERLAND:
                    label = mContext.getString(R.string.label_art_wonderland);
                    iconResId = R.drawable.art_95;
                    break;
                case ART_PINKY:
                    label = mContext.getString(R.string.label_art_pinky);
                    iconResId = R.drawable.art_96;
                    break;
                case ART_JUICY:
                    label = mContext.getString(R.string.label_art_juicy);
                    iconResId = R.drawable.art_97;
                    break;
                case ART_GOBLIN:
                    label = mContext.getString(R.string.label_art_goblin);
                    iconResId = R.drawable.art_98;
                    break;
                case ART_RIBBY:
                    label = mContext.getString(R.string.label_art_ribby);
                    iconResId = R.drawable.art_99;
                    break;
                case ART_OIL:
                    label = mContext.getString(R.string.label_art_oil);
                    iconResId = R.drawable.art_100;
                    break;
                case ART_SPRINGTIME:
                    label = mContext.getString(R.string.label_art_springtime);
                    iconResId = R.drawable.art_101;
                    break;
                case ART_MOON:
                    label = mContext.getString(R.string.label_art_moon);
                    iconResId = R.drawable.art_102;
                    break;
                case ART_HATCHING:
                    label = mContext.getString(R.string.label_art_hatching);
                    iconResId = R.drawable.art_103;
                    break;
                case ART_CRACKED:
                    label = mContext.getString(R.string.label_art_cracked);
                    iconResId = R.drawable.art_105;
                    break;
                case ART_MYSTIC:
                    label = mContext.getString(R.string.label_art_mystic);
                    iconResId = R.drawable.art_106;
                    break;
                case ART_FALLOUT:
                    label = mContext.getString(R.string.label_art_fallout);
                    iconResId = R.drawable.art_107;
                    break;
                case ART_HAZY:
                    label = mContext.getString(R.string.label_art_hazy);
                    iconResId = R.drawable.art_108;
                    break;
                case ART_FRESCO:
                    label = mContext.getString(R.string.label_art_fresco);
                    iconResId = R.drawable.art_109;
                    break;
                case ART_POP:
                    label = mContext.getString(R.string.label_art_pop);
                    iconResId = R.drawable.art_112;
                    break;
                case ART_PSYCHO:
                    label = mContext.getString(R.string.label_art_psycho);
                    iconResId = R.drawable.art_113;
                    break;
                case ART_WINTRY:
                    label = mContext.getString(R.string.label_art_wintry);
                    iconResId = R.drawable.art_114;
                    break;
                case ART_ACID:
                    label = mContext.getString(R.string.label_art_acid);
                    iconResId = R.drawable.art_115;
                    break;
                case ART_OVERCAST:
                    label = mContext.getString(R.string.label_art_overcast);
                    iconResId = R.drawable.art_116;
                    break;
                case ART_TURQUOISE:
                    label = mContext.getString(R.string.label_art_turquoise);
                    iconResId = R.drawable.art_118;
                    break;
                case ART_TRIPO:
                    label = mContext.getString(R.string.label_art_tripo);
                    iconResId = R.drawable.art_119;
                    break;
                case ART_FREDDY:
                    label = mContext.getString(R.string.label_art_freddy);
                    iconResId = R.drawable.art_120;
                    break;
                case ART_GLARES:
                    label = mContext.getString(R.string.label_art_glares);
                    iconResId = R.drawable.art_121;
                    break;
                case ART_PINK_SKETCH:
                    label = mContext.getString(R.string.label_art_pink_sketch);
                    iconResId = R.drawable.art_123;
                    break;
                case ART_COSMIC:
                    label = mContext.getString(R.string.label_art_cosmic);
                    iconResId = R.drawable.art_124;
                    break;
                case ART_REDGRASS:
                    label = mContext.getString(R.string.label_art_redgrass);
                    iconResId = R.drawable.art_125;
                    break;
                case ART_PASSE:
                    label = mContext.getString(R.string.label_art_passe);
                    iconResId = R.drawable.art_126;
                    break;
                case ART_GOLD:
                    label = mContext.getString(R.string.label_art_gold);
                    iconResId = R.drawable.art_127;
                    break;
                case ART_GRIMY:
                    label = mContext.getString(R.string.label_art_grimy);
                    iconResId = R.drawable.art_128;
                    break;
                case ART_RETROWAVE:
                    label = mContext.getString(R.string.label_art_retrowave);
                    iconResId = R.drawable.art_129;
                    break;
                case ART_MEATSKETCH:
                    label = mContext.getString(R.string.label_art_meatsketch);
                    iconResId = R.drawable.art_130;
                    break;
                case ART_INBLUE:
                    label = mContext.getString(R.string.label_art_inblue);
                    iconResId = R.drawable.art_131;
                    break;
                case ART_GRID:
                    label = mContext.getString(R.string.label_art_grid);
                    iconResId = R.drawable.art_132;
                    break;
                case ART_ALPHABET:
                    label = mContext.getString(R.string.label_art_alphabet);
                    iconResId = R.drawable.art_133;
                    break;
                case ART_OCEAN:
                    label = mContext.getString(R.string.label_art_ocean);
                    iconResId = R.drawable.art_134;
                    break;
                case ART_CHOCOLATE:
                    label = mContext.getString(R.string.label_art_chocolate);
                    iconResId = R.drawable.art_135;
                    break;
                case ART_RAINBOW:
                    label = mContext.getString(R.string.label_art_rainbow);
                    iconResId = R.drawable.art_136;
                    break;
                case ART_SPACEGRID:
                    label = mContext.getString(R.string.label_art_spacegrid);
                    iconResId = R.drawable.art_138;
                    break;
                case ART_SUBMARINE:
                    label = mContext.getString(R.string.label_art_submarine);
                    iconResId = R.drawable.art_139;
                    break;
                case ART_GINGER:
                    label = mContext.getString(R.string.label_art_ginger);
                    iconResId = R.drawable.art_140;
                    break;
                case ART_TILE:
                    label = mContext.getString(R.string.label_art_tile);
                    iconResId = R.drawable.art_141;
                    break;
                case ART_SWAMPY:
                    label = mContext.getString(R.string.label_art_swampy);
                    iconResId = R.drawable.art_142;
                    break;
                case ART_HARDSTONE:
                    label = mContext.getString(R.string.label_art_hardstone);
                    iconResId = R.drawable.art_143;
                    break;
                case ART_SPAWN:
                    label = mContext.getString(R.string.label_art_spawn);
                    iconResId = R.drawable.art_144;
                    break;
                case ART_LEATHER:
                    label = mContext.getString(R.string.label_art_leather);
                    iconResId = R.drawable.art_145;
                    break;
                case ART_MATH:
                    label = mContext.getString(R.string.label_art_math);
                    iconResId = R.drawable.art_146;
                    break;
                case ART_PIXEL:
                    label = mContext.getString(R.string.label_art_pixel);
                    iconResId = R.drawable.art_149;
                    break;
                case ART_HILLROCK:
                    label = mContext.getString(R.string.label_art_hillrock);
                    iconResId = R.drawable.art_150;
                    break;
                case ART_REPTILE:
                    label = mContext.getString(R.string.label_art_reptile);
                    iconResId = R.drawable.art_152;
                    break;
                // Last branch; it ends with break like all the others, so no case falls through
                // into another.
                case ART_BLOSSOM:
                    label = mContext.getString(R.string.label_art_blossom);
                    iconResId = R.drawable.art_153;
                    break;
            }
        }

        /**
         * Static factory with the same effect as calling the constructor; each call builds a new
         * Filter and returns no shared instance.
         */
        public static Filter newInstance(Context context, int _code) {
            return new Filter(context, _code);
        }

        /**
         * Builds a multipart request to filterUrl(), adds a "style" field chosen by code, then
         * either an "id" field or the bitmap as "userfile", and finishes the request. fileName
         * must not be null, because fileName.length() is called on it. IOExceptions from the
         * request are not caught here and reach the caller.
         */
        public String filterArt(Bitmap sourceBitmap, String fileName) throws IOException {
            // Read on every call, so a change to the system property takes effect from the next
            // filterArt call.
            String requestURL = filterUrl();
            // Passed to MultipartUtility as the form's character encoding; it governs how text
            // fields such as style and id are written.
            String charset = "UTF-8";

            // A new MultipartUtility per call; nothing here reuses it after finish().
            MultipartUtility multipart = new MultipartUtility(requestURL, charset);

            // The style value is a prefix plus the code: "old_" for codes 0 to 42, "new_" for 44
            // to 107 and for 109, and "sep_" for 108 and for 112 upward. The prefix therefore
            // cannot be derived from a range alone, and a new code needs its own case.
            switch (code) {
                // The default shares this branch, so an unknown code sends "old_00"; this matches
                // the constructor, where the same code gets the Diablo label.
                case ART_DIABLO:
                default:
                    multipart.addFormField("style", "old_00");
                    break;
                case ART_FLOWER:
                    multipart.addFormField("style", "old_04");
                    break;
                case ART_MUNCH:
                    multipart.addFormField("style", "old_09");
                    break;
                case ART_MARE:
                    multipart.addFormField("style", "old_10");
                    break;
                case ART_CHARCOAL:
                    multipart.addFormField("style", "old_11");
                    break;
                case ART_BEAUTY:
                    multipart.addFormField("style", "old_12");
                    break;
                case ART_DARK_CUBISM:
                    multipart.addFormField("style", "old_13");
                    break;
                case ART_INK:
                    multipart.addFormField("style", "old_15");
                    break;
                case ART_POSTER:
                    multipart.addFormField("style", "old_16");
                    break;
                case ART_PRIDE:
                    multipart.addFormField("style", "old_18");
                    break;
                case ART_IMPRESSIONISM:
                    multipart.addFormField("style", "old_20");
                    break;
                case ART_CUBISM:
                    multipart.addFormField("style", "old_23");
                    break;
                case ART_ABSTRACTIONISM:
                    multipart.addFormField("style", "old_26");
                    break;
                case ART_SUMMER:
                    multipart.addFormField("style", "old_29");
                    break;
                case ART_FUTURE:
                    multipart.addFormField("style", "old_30");
                    break;
                case ART_CONFUSION:
                    multipart.addFormField("style", "old_31");
                    break;
                case ART_AUTUMN:
                    multipart.addFormField("style", "old_34");
                    break;
                case ART_WATERCOLOR:
                    multipart.addFormField("style", "old_36");
                    break;
                case ART_GRID_SKETCH:
                    multipart.addFormField("style", "old_40");
                    break;
                case ART_SANDY_BEACH:
                    multipart.addFormField("style", "old_41");
                    break;
                case ART_OLD_SKETCH:
                    multipart.addFormField("style", "old_42");
                    break;
                // First code to use the "new_" prefix; ART_OLD_SKETCH (42) just above still uses
                // "old_".
                case ART_FIRE:
                    multipart.addFormField("style", "new_44");
                    break;
                case ART_COMPOSITION:
                    multipart.addFormField("style", "new_45");
                    break;
                case ART_EXPRESSIONISM:
                    multipart.addFormField("style", "new_46");
                    break;
                case ART_GALAXY:
                    multipart.addFormField("style", "new_47");
                    break;
                case ART_CODE_RAIN:
                    multipart.addFormField("style", "new_48");
                    break;
                case ART_SKETCH_CUBISM:
                    multipart.addFormField("style", "new_49");
                    break;
                case ART_LINES:
                    multipart.addFormField("style", "new_50");
                    break;
                case ART_METALLIC:
                    multipart.addFormField("style", "new_51");
                    break;
                case ART_VINCI_SKETCH:
                    multipart.addFormField("style", "new_52");
                    break;
                case ART_HELL:
                    multipart.addFormField("style", "new_53");
                    break;
                case ART_MOSAIC:
                    multipart.addFormField("style", "new_54");
                    break;
                case ART_LIGHTNING:
                    multipart.addFormField("style", "new_55");
                    break;
                case ART_VINTAGE:
                    multipart.addFormField("style", "new_57");
                    break;
                case ART_ORANGE:
                    multipart.addFormField("style", "new_60");
                    break;
                case ART_SPACE:
                    multipart.addFormField("style", "new_62");
                    break;
                case ART_FIESTA:
                    multipart.addFormField("style", "new_65");
                    break;
                case ART_CRAZY:
                    multipart.addFormField("style", "new_67");
                    break;
                case ART_OLD_FASHIONED:
                    multipart.addFormField("style", "new_68");
                    break;
                case ART_GOLEM:
                    multipart.addFormField("style", "new_69");
                    break;
                case ART_HOLI:
                    multipart.addFormField("style", "new_70");
                    break;
                case ART_SMOOTH:
                    multipart.addFormField("style", "new_71");
                    break;
                case ART_DAEMON:
                    multipart.addFormField("style", "new_72");
                    break;
                case ART_FAIRYTALE:
                    multipart.addFormField("style", "new_73");
                    break;
                case ART_ETCHED:
                    multipart.addFormField("style", "new_74");
                    break;
                case ART_BURN:
                    multipart.addFormField("style", "new_75");
                    break;
                case ART_JAUNDICE:
                    multipart.addFormField("style", "new_76");
                    break;
                case ART_VINCENT:
                    multipart.addFormField("style", "new_77");
                    break;
                case ART_OLDMAN:
                    multipart.addFormField("style", "new_80");
                    break;
                case ART_FAINT:
                    multipart.addFormField("style", "new_81");
                    break;
                case ART_GRAY:
                    multipart.addFormField("style", "new_82");
                    break;
                case ART_STEEL:
                    multipart.addFormField("style", "new_83");
                    break;
                case ART_DUNE:
                    multipart.addFormField("style", "new_84");
                    break;
                case ART_NEONLIGHT:
                    multipart.addFormField("style", "new_86");
                    break;
                case ART_VENOM:
                    multipart.addFormField("style", "new_87");
                    break;
                case ART_WAVY:
                    multipart.addFormField("style", "new_88");
                    break;
                case ART_BRICKSTONE:
                    multipart.addFormField("style", "new_89");
                    break;
                case ART_UNSTABLE:
                    multipart.addFormField("style", "new_90");
                    break;
                case ART_FLASHBACK:
                    multipart.addFormField("style", "new_91");
                    break;
                case ART_MONOCHROME:
                    multipart.addFormField("style", "new_92");
                    break;
                case ART_BRANDY:
                    multipart.addFormField("style", "new_93");
                    break;
                case ART_WRINKLY:
                    multipart.addFormField("style", "new_94");
                    break;
                case ART_WONDERLAND:
                    multipart.addFormField("style", "new_95");
                    break;
                case ART_PINKY:
                    multipart.addFormField("style", "new_96");
                    break;
                case ART_JUICY:
                    multipart.addFormField("style", "new_97");
                    break;
                case ART_GOBLIN:
                    multipart.addFormField("style", "new_98");
                    break;
                case ART_RIBBY:
                    multipart.addFormField("style", "new_99");
                    break;
                case ART_OIL:
                    multipart.addFormField("style", "new_100");
                    break;
                case ART_SPRINGTIME:
                    multipart.addFormField("style", "new_101");
                    break;
                case ART_MOON:
                    multipart.addFormField("style", "new_102");
                    break;
                case ART_HATCHING:
                    multipart.addFormField("style", "new_103");
                    break;
                case ART_CRACKED:
                    multipart.addFormField("style", "new_105");
                    break;
                case ART_MYSTIC:
                    multipart.addFormField("style", "new_106");
                    break;
                case ART_FALLOUT:
                    multipart.addFormField("style", "new_107");
                    break;
                // Code 108 uses "sep_108" even though its neighbours 107 and 109 both use "new_".
                case ART_HAZY:
                    multipart.addFormField("style", "sep_108");
                    break;
                // Code 109 stays on "new_109", after the "sep_" value used for 108.
                case ART_FRESCO:
                    multipart.addFormField("style", "new_109");
                    break;
                // From 112 through 153 every case sends "sep_" plus the code, e.g. ART_POP (112)
                // sends "sep_112".
                case ART_POP:
                    multipart.addFormField("style", "sep_112");
                    break;
                case ART_PSYCHO:
                    multipart.addFormField("style", "sep_113");
                    break;
                case ART_WINTRY:
                    multipart.addFormField("style", "sep_114");
                    break;
                case ART_ACID:
                    multipart.addFormField("style", "sep_115");
                    break;
                case ART_OVERCAST:
                    multipart.addFormField("style", "sep_116");
                    break;
                case ART_TURQUOISE:
                    multipart.addFormField("style", "sep_118");
                    break;
                case ART_TRIPO:
                    multipart.addFormField("style", "sep_119");
                    break;
                case ART_FREDDY:
                    multipart.addFormField("style", "sep_120");
                    break;
                case ART_GLARES:
                    multipart.addFormField("style", "sep_121");
                    break;
                case ART_PINK_SKETCH:
                    multipart.addFormField("style", "sep_123");
                    break;
                case ART_COSMIC:
                    multipart.addFormField("style", "sep_124");
                    break;
                case ART_REDGRASS:
                    multipart.addFormField("style", "sep_125");
                    break;
                case ART_PASSE:
                    multipart.addFormField("style", "sep_126");
                    break;
                case ART_GOLD:
                    multipart.addFormField("style", "sep_127");
                    break;
                case ART_GRIMY:
                    multipart.addFormField("style", "sep_128");
                    break;
                case ART_RETROWAVE:
                    multipart.addFormField("style", "sep_129");
                    break;
                case ART_MEATSKETCH:
                    multipart.addFormField("style", "sep_130");
                    break;
                case ART_INBLUE:
                    multipart.addFormField("style", "sep_131");
                    break;
                case ART_GRID:
                    multipart.addFormField("style", "sep_132");
                    break;
                case ART_ALPHABET:
                    multipart.addFormField("style", "sep_133");
                    break;
                case ART_OCEAN:
                    multipart.addFormField("style", "sep_134");
                    break;
                case ART_CHOCOLATE:
                    multipart.addFormField("style", "sep_135");
                    break;
                case ART_RAINBOW:
                    multipart.addFormField("style", "sep_136");
                    break;
                case ART_SPACEGRID:
                    multipart.addFormField("style", "sep_138");
                    break;
                case ART_SUBMARINE:
                    multipart.addFormField("style", "sep_139");
                    break;
                case ART_GINGER:
                    multipart.addFormField("style", "sep_140");
                    break;
                case ART_TILE:
                    multipart.addFormField("style", "sep_141");
                    break;
                case ART_SWAMPY:
                    multipart.addFormField("style", "sep_142");
                    break;
                case ART_HARDSTONE:
                    multipart.addFormField("style", "sep_143");
                    break;
                case ART_SPAWN:
                    multipart.addFormField("style", "sep_144");
                    break;
                case ART_LEATHER:
                    multipart.addFormField("style", "sep_145");
                    break;
                case ART_MATH:
                    multipart.addFormField("style", "sep_146");
                    break;
                case ART_PIXEL:
                    multipart.addFormField("style", "sep_149");
                    break;
                case ART_HILLROCK:
                    multipart.addFormField("style", "sep_150");
                    break;
                case ART_REPTILE:
                    multipart.addFormField("style", "sep_152");
                    break;
                case ART_BLOSSOM:
                    multipart.addFormField("style", "sep_153");
                    break;
            }

            // A non-empty id refers to an image already uploaded; otherwise the bitmap itself is sent
            if (fileName.length() > 0) {
                // In this branch sourceBitmap is never read, so its value has no effect on the
                // request.
                multipart.addFormField("id", fileName);
            } else {
                // Taken when fileName is the empty string; the bitmap goes under the part name
                // "userfile", and how it is encoded is up to MultipartUtility.addBitmap.
                multipart.addBitmap("userfile", sourceBitmap);
            }

            // finish() sends the request and returns the reply as a list of strings; the check
            // below handles a null or empty list.
            List<String> response = multipart.finish();

            // The first reply line is returned as the result. With a null or empty reply the input
            // fileName is echoed back, e.g. "abc" returns "abc" and a fresh upload with fileName
            // "" returns "".
            if (response != null && response.size() > 0) return response.get(0);
            else return fileName;
        }
    }
}
