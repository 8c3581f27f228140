package com.ixmetec.ui;

import android.content.Context;

import com.ixmetec.Const;

/**
 * TYPE_PATH and FORMAT_FILTER both equal 0, so they match the zero defaults of type and format.
 */
public class Photo {
	public static final int TYPE_PATH = 0;
	public static final int FORMAT_FILTER = 0;

	/**
	 * This constructor is for file-backed entries. filter and parent stay null, and locked stays
	 * false.
	 */
	public Photo(String path, String thumbPath) {
		this.path = path;
		this.thumbPath = thumbPath;
	}

	/**
	 * This constructor picks a filter by effect name and position. path and thumbPath stay null,
	 * so entries built here are identified by filter, not by file.
	 */
	public Photo(Context context, String effectName, int position, int format, boolean islocked, SecondaryButtonsAdapter.PhotoParent parentClass){
		parent = parentClass;
		locked = islocked;
		this.format = format;
		// Any other format sets only parent, locked and format, and leaves filter null.
		if(format == FORMAT_FILTER){
			// Names are matched exactly and case-sensitively. A null effectName throws
			// NullPointerException from compareTo. An unknown name matches no branch and leaves
			// filter null.
			if(effectName.compareTo("transform") == 0) {
				// Positions are 1-based. transform, paint, sketch and cosmic have seven cases and
				// the other effects have fourteen. Position 0, a negative value, or anything past
				// the last case matches nothing and leaves filter null, so code reading filter
				// must handle null.
				switch (position){
					case 1:
						filter = Const.Filter.newInstance(context, 53);
						break;
					case 2:
						filter = Const.Filter.newInstance(context, 97);
						break;
					case 3:
						filter = Const.Filter.newInstance(context, 75);
						break;
					case 4:
						filter = Const.Filter.newInstance(context, 48);
						break;
					case 5:
						filter = Const.Filter.newInstance(context, 146);
						break;
					case 6:
						filter = Const.Filter.newInstance(context, 141);
						break;
					case 7:
						filter = Const.Filter.newInstance(context, 140);
						break;
				}
			} else if(effectName.compareTo("paint") == 0) {
				switch (position){
					case 1:
						filter = Const.Filter.newInstance(context,77);
						break;
					case 2:
						filter = Const.Filter.newInstance(context,145);
						break;
					case 3:
						filter = Const.Filter.newInstance(context,46);
						break;
					case 4:
						filter = Const.Filter.newInstance(context,60);
						break;
					case 5:
						filter = Const.Filter.newInstance(context,83);
						break;
					case 6:
						filter = Const.Filter.newInstance(context,36);
						break;
					case 7:
						filter = Const.Filter.newInstance(context,112);
						break;
				}
			} else if(effectName.compareTo("sketch") == 0) {
				switch (position){
					case 1:
						filter = Const.Filter.newInstance(context,103);
						break;
					case 2:
						filter = Const.Filter.newInstance(context,52);
						break;
					case 3:
						filter = Const.Filter.newInstance(context,105);
						break;
					case 4:
						filter = Const.Filter.newInstance(context,71);
						break;
					case 5:
						filter = Const.Filter.newInstance(context,93);
						break;
					case 6:
						filter = Const.Filter.newInstance(context,120);
						break;
					case 7:
						filter = Const.Filter.newInstance(context,136);
						break;
				}
			} else if(effectName.compareTo("cosmic") == 0) {
				switch (position){
					case 1:
						filter = Const.Filter.newInstance(context,62);
						break;
					case 2:
						filter = Const.Filter.newInstance(context,102);
						break;
					case 3:
						filter = Const.Filter.newInstance(context,124);
						break;
					case 4:
						filter = Const.Filter.newInstance(context,126);
						break;
					case 5:
						filter = Const.Filter.newInstance(context,138);
						break;
					case 6:
						filter = Const.Filter.newInstance(context,132);
						break;
					case 7:
						filter = Const.Filter.newInstance(context,30);
						break;
				}
			} else if(effectName.compareTo("canvas") == 0) {
				// Reordering or renumbering cases in any table changes which filter appears at a
				// given slot for every caller that passes that position.
				switch (position){
					case 1:
						filter = Const.Filter.newInstance(context,10);
						break;
					case 2:
						filter = Const.Filter.newInstance(context,9);
						break;
					case 3:
						filter = Const.Filter.newInstance(context,41);
						break;
					case 4:
						filter = Const.Filter.newInstance(context,68);
						break;
					case 5:
						filter = Const.Filter.newInstance(context,80);
						break;
					case 6:
						filter = Const.Filter.newInstance(context,82);
						break;
					case 7:
						filter = Const.Filter.newInstance(context,99);
						break;
					case 8:
						filter = Const.Filter.newInstance(context,98);
						break;
					case 9:
						filter = Const.Filter.newInstance(context,100);
						break;
					case 10:
						filter = Const.Filter.newInstance(context,109);
						break;
					case 11:
						filter = Const.Filter.newInstance(context,108);
						break;
					case 12:
						filter = Const.Filter.newInstance(context,116);
						break;
					case 13:
						filter = Const.Filter.newInstance(context,50);
						break;
					case 14:
						filter = Const.Filter.newInstance(context,11);
						break;
				}
			} else if(effectName.compareTo("cubism") == 0) {
				switch (position){
					case 1:
						filter = Const.Filter.newInstance(context,49);
						break;
					case 2:
						filter = Const.Filter.newInstance(context,23);
						break;
					case 3:
						filter = Const.Filter.newInstance(context,26);
						break;
					case 4:
						filter = Const.Filter.newInstance(context,54);
						break;
					case 5:
						filter = Const.Filter.newInstance(context,107);
						break;
					case 6:
						filter = Const.Filter.newInstance(context,13);
						break;
					case 7:
						filter = Const.Filter.newInstance(context,31);
						break;
					case 8:
						filter = Const.Filter.newInstance(context,40);
						break;
					case 9:
						filter = Const.Filter.newInstance(context,45);
						break;
					case 10:
						filter = Const.Filter.newInstance(context,0);
						break;
					case 11:
						filter = Const.Filter.newInstance(context,69);
						break;
					case 12:
						filter = Const.Filter.newInstance(context,127);
						break;
					case 13:
						filter = Const.Filter.newInstance(context,143);
						break;
					case 14:
						filter = Const.Filter.newInstance(context,152);
						break;
				}
			} else if(effectName.compareTo("texture") == 0) {
				switch (position){
					case 1:
						filter = Const.Filter.newInstance(context,113);
						break;
					case 2:
						filter = Const.Filter.newInstance(context,133);
						break;
					case 3:
						filter = Const.Filter.newInstance(context,149);
						break;
					case 4:
						filter = Const.Filter.newInstance(context,96);
						break;
					case 5:
						filter = Const.Filter.newInstance(context,73);
						break;
					case 6:
						filter = Const.Filter.newInstance(context,76);
						break;
					case 7:
						filter = Const.Filter.newInstance(context,4);
						break;
					case 8:
						filter = Const.Filter.newInstance(context,101);
						break;
					case 9:
						filter = Const.Filter.newInstance(context,134);
						break;
					case 10:
						filter = Const.Filter.newInstance(context,139);
						break;
					case 11:
						filter = Const.Filter.newInstance(context,74);
						break;
					case 12:
						filter = Const.Filter.newInstance(context,47);
						break;
					case 13:
						filter = Const.Filter.newInstance(context,44);
						break;
					case 14:
						filter = Const.Filter.newInstance(context,42);
						break;
				}
			} else if(effectName.compareTo("colorful") == 0) {
				switch (position){
					case 1:
						filter = Const.Filter.newInstance(context,70);
						break;
					case 2:
						filter = Const.Filter.newInstance(context,29);
						break;
					case 3:
						filter = Const.Filter.newInstance(context,34);
						break;
					case 4:
						filter = Const.Filter.newInstance(context,20);
						break;
					case 5:
						filter = Const.Filter.newInstance(context,87);
						break;
					case 6:
						filter = Const.Filter.newInstance(context,119);
						break;
					case 7:
						filter = Const.Filter.newInstance(context,95);
						break;
					case 8:
						filter = Const.Filter.newInstance(context,65);
						break;
					case 9:
						filter = Const.Filter.newInstance(context,18);
						break;
					case 10:
						filter = Const.Filter.newInstance(context,67);
						break;
					case 11:
						filter = Const.Filter.newInstance(context,125);
						break;
					case 12:
						filter = Const.Filter.newInstance(context,88);
						break;
					case 13:
						filter = Const.Filter.newInstance(context,86);
						break;
					case 14:
						filter = Const.Filter.newInstance(context,115);
						break;
				}
			} else if(effectName.compareTo("retro") == 0) {
				switch (position){
					case 1:
						filter = Const.Filter.newInstance(context,91);
						break;
					case 2:
						filter = Const.Filter.newInstance(context,51);
						break;
					case 3:
						filter = Const.Filter.newInstance(context,57);
						break;
					case 4:
						filter = Const.Filter.newInstance(context,106);
						break;
					case 5:
						filter = Const.Filter.newInstance(context,16);
						break;
					case 6:
						filter = Const.Filter.newInstance(context,90);
						break;
					case 7:
						filter = Const.Filter.newInstance(context,129);
						break;
					case 8:
						filter = Const.Filter.newInstance(context,128);
						break;
					case 9:
						filter = Const.Filter.newInstance(context,55);
						break;
					case 10:
						filter = Const.Filter.newInstance(context,81);
						break;
					case 11:
						filter = Const.Filter.newInstance(context,89);
						break;
					case 12:
						filter = Const.Filter.newInstance(context,118);
						break;
					case 13:
						filter = Const.Filter.newInstance(context,15);
						break;
					case 14:
						filter = Const.Filter.newInstance(context,123);
						break;
				}
			} else if(effectName.compareTo("origin") == 0) {
				switch (position){
					case 1:
						filter = Const.Filter.newInstance(context, 84);
						break;
					case 2:
						filter = Const.Filter.newInstance(context, 114);
						break;
					case 3:
						filter = Const.Filter.newInstance(context, 12);
						break;
					case 4:
						filter = Const.Filter.newInstance(context, 121);
						break;
					case 5:
						filter = Const.Filter.newInstance(context, 130);
						break;
					case 6:
						filter = Const.Filter.newInstance(context, 131);
						break;
					case 7:
						filter = Const.Filter.newInstance(context, 135);
						break;
					case 8:
						filter = Const.Filter.newInstance(context, 142);
						break;
					case 9:
						filter = Const.Filter.newInstance(context, 144);
						break;
					case 10:
						filter = Const.Filter.newInstance(context, 150);
						break;
					case 11:
						filter = Const.Filter.newInstance(context, 153);
						break;
					case 12:
						filter = Const.Filter.newInstance(context, 92);
						break;
					case 13:
						filter = Const.Filter.newInstance(context, 94);
						break;
					case 14:
						filter = Const.Filter.newInstance(context, 72);
						break;
				}
			}
		}
	}

	/**
	 * Field initializers run before the constructor body wherever they are declared, so the format
	 * and locked values set in the constructor replace these defaults. Neither constructor sets
	 * type, so it stays TYPE_PATH unless assigned later.
	 */
	public int type = TYPE_PATH;
	public int format = FORMAT_FILTER;
	public String path;
	public String thumbPath;
	/**
	 * Neither constructor sets resourceId, so it stays 0 unless assigned later.
	 */
	public int resourceId;
	public Const.Filter filter;
	public boolean locked = false;
	public SecondaryButtonsAdapter.PhotoParent parent;
}
