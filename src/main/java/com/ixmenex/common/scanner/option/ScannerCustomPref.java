/*
 * Defines scanner options as stored preference values that can also build and fill their own row
 * widget. Each constant pairs a preference key and default value with a name string, an icon and a
 * row layout. The type parameters tie an Integer value to a UsSpinner row and a Boolean value to a
 * CheckBox row. getLayoutId() names the row to inflate, and onOptionViewCreated(view) loads the
 * stored value into the widget from that row.
 */
package com.ixmenex.common.scanner.option;

import android.view.View;
import android.widget.CheckBox;

import co.kr.bluebird.sled.SDConsts;

import com.ixmenex.R;
import com.ixmenex.common.domain.CDS;
import com.ixmenex.common.domain.CDSList;
import com.ixmenex.common.utils.preference.TypeSafePrefObj;
import com.ixmenex.common.views.UsSpinner;

import java.lang.reflect.Field;

/**
 * T is the value type that get() returns and V is the widget type that onOptionViewCreated
 * accepts, so an implementation cannot be handed the wrong widget type without a compile error.
 */
public interface ScannerCustomPref<T, V extends View>{
	public static final BoolValue MENU_ENABLE = new BoolValue(R.string.scanner_custom_option_swing_menu_enable, R.drawable.swing_menu, "MENU_ENABLE", false,false);
	/**
	 * Region choices come from reflection over SDConsts.RFRegion: each declared field gives a code
	 * (its static int value) and a label (its field name). Only this constant and C27_REGION pass
	 * true for useCustomSetting.
	 */
	public static final IntValue BLUEBIRD_REGION = new IntValue(R.string.scanner_custom_option_bluebird_region, R.drawable.swing_menu, "BLUEBIRD_REGION", 0, true) {
		@Override
		protected CDSList onOptionViewCreated() {
			CDSList list=new CDSList();
			try {
				// getDeclaredFields does not promise declaration order, so the spinner entries may
				// appear in any order; getInt(null) reads each field as a static int.
				for(Field field : SDConsts.RFRegion.class.getDeclaredFields())
					list.add(new CDS(field.getInt(null), field.getName()));
			} catch (Exception e) {
				// If a field cannot be read as a static int, the exception ends the loop, and the
				// list keeps only the entries added before that field.
				e.printStackTrace();
			}
			return list;
		}
	};
	/**
	 * Uses the same reflection pattern over SDConsts.RFMode, with a default code of 1.
	 */
	public static final IntValue BLUEBIRD_RFMODE = new IntValue(R.string.scanner_custom_option_bluebird_rfmode, R.drawable.swing_menu, "BLUEBIRD_RFMODE", 1, false) {
		@Override
		protected CDSList onOptionViewCreated() {
			CDSList list=new CDSList();
			try {
				for(Field field : SDConsts.RFMode.class.getDeclaredFields())
					list.add(new CDS(field.getInt(null), field.getName()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return list;
		}
	};
	public static final IntValue BLUEBIRD_RFTOGGLE = new IntValue(R.string.scanner_custom_option_bluebird_rftoggle, R.drawable.swing_menu, "BLUEBIRD_RFTOGGLE", 1, false) {
		@Override
		protected CDSList onOptionViewCreated() {
			CDSList list=new CDSList();
			try {
				for(Field field : SDConsts.RFToggle.class.getDeclaredFields())
					list.add(new CDS(field.getInt(null), field.getName()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return list;
		}
	};
	public static final IntValue BLUEBIRD_RFINVSESSIONTARGET = new IntValue(R.string.scanner_custom_option_bluebird_rfinvsessiontarget, R.drawable.swing_menu, "BLUEBIRD_RFINVSESSIONTARGET", 0, false) {
		@Override
		protected CDSList onOptionViewCreated() {
			CDSList list=new CDSList();
			try {
				for(Field field : SDConsts.RFInvSessionTarget.class.getDeclaredFields())
					list.add(new CDS(field.getInt(null), field.getName()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return list;
		}
	};
	public static final IntValue BLUEBIRD_RFSESSION = new IntValue(R.string.scanner_custom_option_bluebird_rfsession, R.drawable.swing_menu, "BLUEBIRD_RFSESSION", 0, false) {
		@Override
		protected CDSList onOptionViewCreated() {
			CDSList list=new CDSList();
			try {
				for(Field field : SDConsts.RFSession.class.getDeclaredFields())
					list.add(new CDS(field.getInt(null), field.getName()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return list;
		}
	};
	/**
	 * Unlike the reflected lists, these codes are fixed here. With no other stored value, the
	 * default 22 gives setByCode("22"), which selects the "Korea" entry.
	 */
	public static final IntValue C27_REGION = new IntValue(R.string.scanner_custom_option_bluebird_region, R.drawable.swing_menu, "C27_REGION", 22, true) {
		@Override
		protected CDSList onOptionViewCreated() {
			CDSList list=new CDSList();
			list.add(new CDS(8, "USA"));
			list.add(new CDS(22, "Korea"));
			list.add(new CDS(1, "China"));
			list.add(new CDS(52, "Taiwan"));
			list.add(new CDS(53, "Vietnam"));
			return list;
		}
	};
	/**
	 * Maps S0 to S3 to the codes 0 to 3, with 0 as the default.
	 */
	public static final IntValue C27_SESSION = new IntValue(R.string.scanner_custom_option_bluebird_rfsession, R.drawable.swing_menu, "C27_SESSION", 0, false) {
		@Override
		protected CDSList onOptionViewCreated() {
			CDSList list=new CDSList();
			list.add(new CDS(0, "S0"));
			list.add(new CDS(1, "S1"));
			list.add(new CDS(2, "S2"));
			list.add(new CDS(3, "S3"));
			return list;
		}
	};

	int getNameRes();
	int getIconRes();
	/**
	 * Layout resource for the option's row; IntValue and BoolValue each return a fixed layout that
	 * matches their widget type.
	 */
	int getLayoutId();
	T get();
	void onOptionViewCreated(V view);
	boolean useCustomSetting();


	/**
	 * Abstract because each spinner option must supply its own choice list through the no-argument
	 * onOptionViewCreated(). Classes nested in an interface are implicitly static, so instances
	 * need no outer object.
	 */
	abstract class IntValue extends TypeSafePrefObj.IntValue implements ScannerCustomPref<Integer, UsSpinner> {
		private int nameRes, iconRes;
		private boolean useCustomSetting;
		public IntValue(int nameRes, int iconRes, String key, int defaultValue, boolean useCustomSetting) {
			super(key, defaultValue);
			this.nameRes=nameRes;
			this.iconRes=iconRes;
			this.useCustomSetting=useCustomSetting;
		}

		@Override
		public int getNameRes() {
			return nameRes;
		}

		@Override
		public int getIconRes() {
			return iconRes;
		}

		/**
		 * Appends every CDS from the option's list, then selects the entry whose code equals the
		 * stored int as text. For example, a stored 3 for C27_SESSION becomes "3" and selects
		 * "S3". The items are added first so that setByCode has entries to match.
		 */
		@Override
		public void onOptionViewCreated(UsSpinner view) {
			for(CDS cds : onOptionViewCreated())
				view.add(cds);
			view.setByCode(String.valueOf(get()));
		}

		/**
		 * Overload with no argument; it builds a new list of code/label pairs each time it is
		 * called.
		 */
		protected abstract CDSList onOptionViewCreated();

		@Override
		public boolean useCustomSetting() {
			return useCustomSetting;
		}

		@Override
		public int getLayoutId() {
			return R.layout.dlg_scanner_custom_option_item_spinner;
		}
	}

	/**
	 * Checkbox counterpart of IntValue; it is concrete because a boolean option needs no choice
	 * list.
	 */
	class BoolValue extends TypeSafePrefObj.BoolValue implements ScannerCustomPref<Boolean, CheckBox> {
		private int nameRes, iconRes;
		private boolean useCustomSetting;
		public BoolValue(int nameRes, int iconRes, String key, Boolean defaultValue, boolean useCustomSetting) {
			super(key, defaultValue);
			this.nameRes=nameRes;
			this.iconRes=iconRes;
			this.useCustomSetting=useCustomSetting;
		}

		@Override
		public int getNameRes() {
			return nameRes;
		}

		@Override
		public int getIconRes() {
			return iconRes;
		}

		/**
		 * Sets the check state from get(), the value TypeSafePrefObj holds for this key.
		 */
		@Override
		public void onOptionViewCreated(CheckBox view) {
			view.setChecked(get());
		}

		@Override
		public boolean useCustomSetting() {
			return useCustomSetting;
		}

		@Override
		public int getLayoutId() {
			return R.layout.dlg_scanner_custom_option_item_bool;
		}
	}
}
