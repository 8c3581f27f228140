/*
 * Describes one item in one of two ways: an image given by a path and thumbnail path, or a
 * Const.Filter picked by an effect group name and a 1-based slot in that group. The filter
 * constructor maps that pair to a filter built right away with the given Context; any pair it does
 * not recognise leaves filter null. The field initializers at the bottom run before either
 * constructor body. So type starts at TYPE_PATH, format at FORMAT_FILTER and locked at false,
 * unless the constructor overwrites them.
 */
package com.ixmetec.ui;

import android.content.Context;

import com.ixmetec.Const;

public class Photo {
	/**
	 * Both constants are 0, the same values type and format get from their initializers when
	 * nothing else sets them.
	 */
	public static final int TYPE_PATH = 0;
	public static final int FORMAT_FILTER = 0;

	/**
	 * Path constructor: only path and thumbPath are set. format stays FORMAT_FILTER, while filter,
	 * parent and resourceId keep their null or zero defaults.
	 */
	public Photo(String path, String thumbPath) {
		this.path = path;
		this.thumbPath = thumbPath;
	}

	/**
	 * Stores parent, locked and format first, then builds a filter only when format equals
	 * FORMAT_FILTER; any other format leaves filter null. With FORMAT_FILTER, effectName must not
	 * be null, because compareTo is called on it and would throw NullPointerException.
	 */
	public Photo(Context context, String effectName, int position, int format, boolean islocked, SecondaryButtonsAdapter.PhotoParent parentClass){
		parent = parentClass;
		locked = islocked;
		// format is stored before the check, so the field matches the requested format even when
		// no filter gets built.
		this.format = format;
		if(format == FORMAT_FILTER){
			// compareTo returning 0 means an exact, case-sensitive match, so "Transform" or
			// "transform " match no branch and leave filter null. The branches are tried in order
			// and at most one of them runs.
			if(effectName.compareTo("transform") == 0) {
				// The transform group has slots 1 to 7. Position 0, a negative number or anything
				// above 7 falls through this switch, which has no default, so filter stays null.
				// Example: position 3 gives ART_BURN.
				switch (position){
					case 1:
						// Each case passes the caller's Context to Const.Filter.newInstance; the
						// constructor uses that Context for nothing else.
						filter = Const.Filter.newInstance(context, Const.Filter.ART_HELL);
						break;
					case 2:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_JUICY);
						break;
					case 3:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_BURN);
						break;
					case 4:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_CODE_RAIN);
						break;
					case 5:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_MATH);
						break;
					case 6:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_TILE);
						break;
					case 7:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_GINGER);
						break;
				}
			} else if(effectName.compareTo("paint") == 0) {
				// The paint group also has slots 1 to 7: position 1 gives ART_VINCENT, 7 gives
				// ART_POP, and 8 leaves filter null.
				switch (position){
					case 1:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_VINCENT);
						break;
					case 2:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_LEATHER);
						break;
					case 3:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_EXPRESSIONISM);
						break;
					case 4:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_ORANGE);
						break;
					case 5:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_STEEL);
						break;
					case 6:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_WATERCOLOR);
						break;
					case 7:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_POP);
						break;
				}
			} else if(effectName.compareTo("sketch") == 0) {
				// The sketch group has 7 slots: position 2 gives ART_VINCI_SKETCH, and positions
				// outside 1 to 7 set nothing.
				switch (position){
					case 1:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_HATCHING);
						break;
					case 2:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_VINCI_SKETCH);
						break;
					case 3:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_CRACKED);
						break;
					case 4:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_SMOOTH);
						break;
					case 5:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_BRANDY);
						break;
					case 6:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_FREDDY);
						break;
					case 7:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_RAINBOW);
						break;
				}
			} else if(effectName.compareTo("cosmic") == 0) {
				// The cosmic group has 7 slots: position 5 gives ART_SPACEGRID and 6 gives
				// ART_GRID.
				switch (position){
					case 1:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_SPACE);
						break;
					case 2:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_MOON);
						break;
					case 3:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_COSMIC);
						break;
					case 4:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_PASSE);
						break;
					case 5:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_SPACEGRID);
						break;
					case 6:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_GRID);
						break;
					case 7:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_FUTURE);
						break;
				}
			} else if(effectName.compareTo("canvas") == 0) {
				// Canvas is the first group with 14 slots instead of 7, so the valid range depends
				// on the group name. Position 8 gives ART_GOBLIN, 14 gives ART_CHARCOAL, and 15
				// leaves filter null.
				switch (position){
					case 1:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_MARE);
						break;
					case 2:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_MUNCH);
						break;
					case 3:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_SANDY_BEACH);
						break;
					case 4:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_OLD_FASHIONED);
						break;
					case 5:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_OLDMAN);
						break;
					case 6:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_GRAY);
						break;
					case 7:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_RIBBY);
						break;
					case 8:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_GOBLIN);
						break;
					case 9:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_OIL);
						break;
					case 10:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_FRESCO);
						break;
					case 11:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_HAZY);
						break;
					case 12:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_OVERCAST);
						break;
					case 13:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_LINES);
						break;
					case 14:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_CHARCOAL);
						break;
				}
			} else if(effectName.compareTo("cubism") == 0) {
				// The cubism group has 14 slots: position 1 gives ART_SKETCH_CUBISM and 2 gives
				// ART_CUBISM. The slot number alone decides which filter is built, so reordering
				// these cases changes what a given position yields.
				switch (position){
					case 1:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_SKETCH_CUBISM);
						break;
					case 2:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_CUBISM);
						break;
					case 3:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_ABSTRACTIONISM);
						break;
					case 4:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_MOSAIC);
						break;
					case 5:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_FALLOUT);
						break;
					case 6:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_DARK_CUBISM);
						break;
					case 7:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_CONFUSION);
						break;
					case 8:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_GRID_SKETCH);
						break;
					case 9:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_COMPOSITION);
						break;
					case 10:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_DIABLO);
						break;
					case 11:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_GOLEM);
						break;
					case 12:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_GOLD);
						break;
					case 13:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_HARDSTONE);
						break;
					case 14:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_REPTILE);
						break;
				}
			} else if(effectName.compareTo("texture") == 0) {
				// The texture group has 14 slots, from ART_PSYCHO at position 1 to ART_OLD_SKETCH
				// at 14.
				switch (position){
					case 1:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_PSYCHO);
						break;
					case 2:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_ALPHABET);
						break;
					case 3:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_PIXEL);
						break;
					case 4:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_PINKY);
						break;
					case 5:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_FAIRYTALE);
						break;
					case 6:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_JAUNDICE);
						break;
					case 7:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_FLOWER);
						break;
					case 8:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_SPRINGTIME);
						break;
					case 9:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_OCEAN);
						break;
					case 10:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_SUBMARINE);
						break;
					case 11:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_ETCHED);
						break;
					case 12:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_GALAXY);
						break;
					case 13:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_FIRE);
						break;
					case 14:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_OLD_SKETCH);
						break;
				}
			} else if(effectName.compareTo("colorful") == 0) {
				// The colorful group has 14 slots: for example, position 10 gives ART_CRAZY and 14
				// gives ART_ACID.
				switch (position){
					case 1:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_HOLI);
						break;
					case 2:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_SUMMER);
						break;
					case 3:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_AUTUMN);
						break;
					case 4:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_IMPRESSIONISM);
						break;
					case 5:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_VENOM);
						break;
					case 6:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_TRIPO);
						break;
					case 7:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_WONDERLAND);
						break;
					case 8:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_FIESTA);
						break;
					case 9:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_PRIDE);
						break;
					case 10:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_CRAZY);
						break;
					case 11:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_REDGRASS);
						break;
					case 12:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_WAVY);
						break;
					case 13:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_NEONLIGHT);
						break;
					case 14:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_ACID);
						break;
				}
			} else if(effectName.compareTo("retro") == 0) {
				// The retro group has 14 slots. Position 3 gives ART_VINTAGE and 13 gives ART_INK;
				// moving a case changes which filter an existing position maps to.
				switch (position){
					case 1:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_FLASHBACK);
						break;
					case 2:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_METALLIC);
						break;
					case 3:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_VINTAGE);
						break;
					case 4:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_MYSTIC);
						break;
					case 5:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_POSTER);
						break;
					case 6:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_UNSTABLE);
						break;
					case 7:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_RETROWAVE);
						break;
					case 8:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_GRIMY);
						break;
					case 9:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_LIGHTNING);
						break;
					case 10:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_FAINT);
						break;
					case 11:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_BRICKSTONE);
						break;
					case 12:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_TURQUOISE);
						break;
					case 13:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_INK);
						break;
					case 14:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_PINK_SKETCH);
						break;
				}
			} else if(effectName.compareTo("origin") == 0) {
				// Origin is the last group tried and has 14 slots: position 1 gives ART_DUNE and
				// 14 gives ART_DAEMON. An effectName that matches no branch, this one included,
				// leaves filter null.
				switch (position){
					case 1:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_DUNE);
						break;
					case 2:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_WINTRY);
						break;
					case 3:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_BEAUTY);
						break;
					case 4:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_GLARES);
						break;
					case 5:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_MEATSKETCH);
						break;
					case 6:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_INBLUE);
						break;
					case 7:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_CHOCOLATE);
						break;
					case 8:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_SWAMPY);
						break;
					case 9:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_SPAWN);
						break;
					case 10:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_HILLROCK);
						break;
					case 11:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_BLOSSOM);
						break;
					case 12:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_MONOCHROME);
						break;
					case 13:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_WRINKLY);
						break;
					case 14:
						filter = Const.Filter.newInstance(context, Const.Filter.ART_DAEMON);
						break;
				}
			}
		}
	}

	/**
	 * These fields are declared after the constructors, but Java runs their initializers before
	 * any constructor body, so the filter constructor's assignments to format and locked replace
	 * these defaults.
	 */
	public int type = TYPE_PATH;
	public int format = FORMAT_FILTER;
	public String path;
	public String thumbPath;
	/**
	 * Neither constructor sets resourceId, so it is 0 after construction.
	 */
	public int resourceId;
	/**
	 * Null for path photos, for formats other than FORMAT_FILTER, and for any unrecognised group
	 * name or position.
	 */
	public Const.Filter filter;
	/**
	 * Copied from the islocked argument in the filter constructor; path photos stay false.
	 */
	public boolean locked = false;
	/**
	 * Set only by the filter constructor; null for photos made from paths.
	 */
	public SecondaryButtonsAdapter.PhotoParent parent;
}
