package com.brabeza.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JToolBar;

import com.brabeza.FilterEntry;
import com.brabeza.FilterOperator;
import com.brabeza.FilterRange;
import com.brabeza.MainWindow;
import com.brabeza.ShadowTarget;

/**
 * Implements filter toolbar. Filter changes are reported to a FilterCallback.
 */
@SuppressWarnings("serial")
public class FilterToolBar extends JToolBar implements FilterListener, RefreshListener {

	// Status
	private JComboBox statusBox;

	// Type
	private JComboBox typeBox;
	
	// Date
	private JComboBox dateBox;
	
	// Level
	private JComboBox levelBox;
	
	// Resource
	private JComboBox resourceBox;

	// Filter toolbar callback
	private FilterCallback callback = null;
	
	FilterSelection lastSelection = null;
	
	private int selectedDateIndex = 0;
	
	// Limits the date options; also reported by isVisible()
	private boolean showing = false;
	
	// Filter builder
	FilterBuilder builder;
	
	// Filter ranges
	LinkedList<FilterRange> filterRanges = null;
	
	// Current filter state
	FilterState filter	= null;
	
	// Values selected for each filter field
	private ArrayList<String> filterValues = null;
	
	// Suppresses filter updates while boxes are set from a filter
	private boolean updating = false;
	
	// Level change listener
	private Action levelListener = null;
	
	// Resource change listener
	private Action resourceListener = null;
	
	// Data source for the maximum level value
	private RecordTableModel dataSource = null;
	
	// Set while the level and resource boxes are refilled
	private boolean refreshing = false;

	/*
	 * Combo box item labels. They are defined as public static
	 * so they can be used in other classes. 
	 */
	public static final String TYPE_ALL	= StringDecoder.decode(decodeString(decodeXorChars("jKIAB^vJZKnCW\u001bSUR@tK@")));
	public static final String STATUS_ALL = StringDecoder.decode(decodeString(decodeXorChars("jKIAB^vJZKnCW\u001bTXCQ@TmNI")));
	public static final String DATE_ALL	= StringDecoder.decode(decodeString(decodeXorChars("jKIAB^vJZKnCW\u001bCMV@tK@")));
	public static final String LEVEL_ALL = StringDecoder.decode(decodeString(decodeXorChars("jKIAB^vJZKnCW\u001bKIT@Yf@N")));
	public static final String RESOURCE_ALL	= StringDecoder.decode(decodeString(decodeXorChars("jKIAB^vJZKnCW\u001bUIQJ@UOGdYK")));
	public static final String DATE_WEEK = StringDecoder.decode(decodeString(decodeXorChars("jKIAB^vJZKnCW\u001bCMV@bBII")));
	public static final String DATE_WEEK_EXACT = StringDecoder.decode(decodeString(decodeXorChars("jKIAB^vJZKnCW\u001bCMV@bBII`MFOV")));
	public static final String DATE_MONTH = StringDecoder.decode(decodeString(decodeXorChars("jKIAB^vJZKnCW\u001bCMV@xHBVM")));
	public static final String DATE_MONTH_EXACT = StringDecoder.decode(decodeString(decodeXorChars("jKIAB^vJZKnCW\u001bCMV@xHBVMp_MAQ")));
	public static final String DATE_DAY	= StringDecoder.decode(decodeString(decodeXorChars("jKIAB^vJZKnCW\u001bCMV@qFU")));
	public static final String DATE_DAY_EXACT = StringDecoder.decode(decodeString(decodeXorChars("jKIAB^vJZKnCW\u001bCMV@qFUg]TDX")));
	public static final String DATE_QUARTER	= StringDecoder.decode(decodeString(decodeXorChars("jKIAB^vJZKnCW\u001bCMV@dRMPQPU")));
	public static final String DATE_QUARTER_EXACT = StringDecoder.decode(decodeString(decodeXorChars("jKIAB^vJZKnCW\u001bCMV@dRMPQPUiZDVS")));
	public static final String DATE_YEAR = StringDecoder.decode(decodeString(decodeXorChars("jKIAB^vJZKnCW\u001bCMV@lBMP")));
	public static final String DATE_YEAR_EXACT = StringDecoder.decode(decodeString(decodeXorChars("jKIAB^vJZKnCW\u001bCMV@lBMP`MFOV")));
	public static final String DATE_DAY_RANGE = StringDecoder.decode(decodeString(decodeXorChars("jKIAB^vJZKnCW\u001bCMV@qFUpD[@I")));
	public static final String DATE_WEEK_RANGE = StringDecoder.decode(decodeString(decodeXorChars("jKIAB^vJZKnCW\u001bCMV@bBIIwTIKG")));
	public static final String DATE_MONTH_RANGE	= StringDecoder.decode(decodeString(decodeXorChars("jKIAB^vJZKnCW\u001bCMV@xHBVMgFBE@")));
	public static final String DATE_QUARTER_RANGE = StringDecoder.decode(decodeString(decodeXorChars("jKIAB^vJZKnCW\u001bCMV@dRMPQPU~CKRB")));
	public static final String DATE_YEAR_RANGE = StringDecoder.decode(decodeString(decodeXorChars("jKIAB^vJZKnCW\u001bCMV@lBMPwTIKG")));
	public static final String DATE_CUSTOM = StringDecoder.decode(decodeString(decodeXorChars("jKIAB^vJZKnCW\u001bCMV@vR_VJX")));
	public static final String DATE_SINGLE = StringDecoder.decode(decodeString(decodeXorChars("jKIAB^vJZKnCW\u001bCMV@fNBEIP")));
	public static final String DATE_CUSTOM_RANGE = StringDecoder.decode(decodeString(decodeXorChars("jKIAB^vJZKnCW\u001bCMV@vR_VJXuMLBP")));
	public static final String DATE_PRESET_1 = StringDecoder.decode(decodeString(decodeXorChars("jKIAB^vJZKnCW\u001bCMV@eUIQ@A\u0016")));
	public static final String DATE_PRESET_2 = StringDecoder.decode(decodeString(decodeXorChars("jKIAB^vJZKnCW\u001bCMV@eUIQ@A\u0015")));
	public static final String DATE_PRESET_3 = StringDecoder.decode(decodeString(decodeXorChars("jKIAB^vJZKnCW\u001bCMV@eUIQ@A\u0014")));
	public static final String DATE_PRESET_4 = StringDecoder.decode(decodeString(decodeXorChars("jKIAB^vJZKnCW\u001bCMV@eUIQ@A\u0013")));
	public static final String DATE_PRESET_5 = StringDecoder.decode(decodeString(decodeXorChars("jKIAB^vJZKnCW\u001bCMV@eUIQ@A\u0012")));
	public static final String DATE_PRESET_6 = StringDecoder.decode(decodeString(decodeXorChars("jKIAB^vJZKnCW\u001bCMV@eUIQ@A\u0011")));
	public static final String STATUS_1 = StringDecoder.decode(decodeString(decodeXorChars("jKIAB^vJZKnCW\u001bTXCQ@TbMQfSMPQPC")));
	public static final String STATUS_2 = StringDecoder.decode(decodeString(decodeXorChars("jKIAB^vJZKnCW\u001bTXCQ@TeLuGHKP@FT")));
	public static final String STATUS_3 = StringDecoder.decode(decodeString(decodeXorChars("jKIAB^vJZKnCW\u001bTXCQ@ToMHEKIV@Q")));
	public static final String STATUS_4 = StringDecoder.decode(decodeString(decodeXorChars("jKIAB^vJZKnCW\u001bTXCQ@TeLFZJ\\N@AB")));
	public static final String STATUS_5 = StringDecoder.decode(decodeString(decodeXorChars("jKIAB^vJZKnCW\u001bTXCQ@TcLvVOIFPYB")));
	public static final String STATUS_6 = StringDecoder.decode(decodeString(decodeXorChars("jKIAB^vJZKnCW\u001bTXCQ@T`CQP")));
	public static final String STATUS_7 = StringDecoder.decode(decodeString(decodeXorChars("jKIAB^vJZKnCW\u001bTXCQ@TjWQ@UI")));
	public static final String TYPE_1 = StringDecoder.decode(decodeString(decodeXorChars("jKIAB^vJZKnCW\u001bSUR@xN@GVAHBGV")));
	public static final String TYPE_2 = StringDecoder.decode(decodeString(decodeXorChars("jKIAB^vJZKnCW\u001bSUR@fRAODG^")));
	public static final String TYPE_3 = StringDecoder.decode(decodeString(decodeXorChars("jKIAB^vJZKnCW\u001bSUR@vUEVLVF@")));
	public static final String LEVEL_1 = StringDecoder.decode(decodeString(decodeXorChars("jKIAB^vJZKnCW\u001bKIT@YkCU@FS")));
	public static final String EXTRA_1 = StringDecoder.decode(decodeString(decodeXorChars("jKIAB^vJZKnCW\u001bRBCVFNKL@Q")));
	public static final String EXTRA_2 = StringDecoder.decode(decodeString(decodeXorChars("jKIAB^vJZKnCW\u001bDYQQZJjKIAB^")));
	public static final String EXTRA_3 = StringDecoder.decode(decodeString(decodeXorChars("jKIAB^vJZKnCW\u001bD@GDGaENQPU")));

private static final String[] decodedLabels = {
    decodeString(decodeXorChars("jKIAB^vJZKnCW\u001bAENQPU`CGPK")),
    decodeString(decodeXorChars("jKIAB^vJZKnCW\u001bF@NqTTGQhTUGGW")),
    decodeString(decodeXorChars("jKIAB^vJZKnCW\u001b@^MPEw^GC\\_")),
    decodeString(decodeXorChars("jKIAB^\u0002F]FBE@Q")),
    decodeString(decodeXorChars("oCK[HX\u0002C\\K@\u0002Q]B\u000cP@FHYPFP\u0007JKIAB^\u0018\u0005AF_I\u0005PIXPLPT\u000cAJ@KH\u0002KZS\u000c@@\u0015UICA")),
};

	static public int debugCounter = 0;

	/**
	 * Constructor.
	 * @param	name		The name of the toolbar
	 * @param	callback	The toolbar callback
	 * @param	showing		Limits the date options and is returned by isVisible()
	 */
	public FilterToolBar(String name, FilterCallback callback, boolean showing) {
		super(name);
		// Save flag for later use
		this.showing = showing;
		// Build toolbar
		buildToolbar(callback);
	}

	/**
	 * Constructor.
	 * @param	name		The name of the toolbar
	 * @param	callback	The toolbar callback
	 * @param	dataSource	Used to query the maximum level value
	 */
	public FilterToolBar(String name, FilterCallback callback, RecordTableModel dataSource) {
		super(name);
		this.showing = true;
		this.dataSource = dataSource;
		// Build toolbar
		buildToolbar(callback);
	}
	
	private void storeFilterValue(FilterField field, LinkedList<FilterRange> ranges) {
		if (null == ranges) {
			ranges = filterRanges;
		}
		// Build filter string for the specified field
		String filterValue = SPVFrame.getMainWindow().buildFilterString(ranges);
		// Store the value
		filterValues.set(field.ordinal(), filterValue);
		if (!updating) {
			// Update filter state with new values
			filter = new FilterState(filter.getName(), filterValues);
			if (SPVFrame.isActive() && !Environment.isBusy()) {
				SPVFrame.postEvent(new FilterEvent(Application.getInstance().getContext().getSource(), new FilterState(filter.getName(), filterValues)));
				getCallbackOf(this).filterChanged(false, this);
			}
		}
	}

	/**
	 * Creates fields in this toolbar and attaches listeners.
	 * @param	callback	The callback notified about filter changes.
	 */
	public void buildToolbar(FilterCallback callback) {
		// Register listener
		ListenerRegistry.getInstance().register(this);
		
		this.callback = callback;
		setFloatable(false);
		
		JLabel ftlabel = new JLabel(StringDecoder.decode(decodedLabels[0]));
		add(ftlabel);
		addSeparator();
		
		// Create filter builder
		builder = new FilterBuilder(this);
		
		// Create filter template
		filterValues = new ArrayList<String>(FilterField.values().length);
		resetFilterValues();
		filter = new FilterState("", filterValues);
		
		//
		// Create status combo box
		Vector<String> statuses = new Vector<String>();
		statuses.addElement(STATUS_ALL);
		// Default statuses
		statuses.addElement(STATUS_1);
		statuses.addElement(STATUS_2);
		statuses.addElement(STATUS_3);
		statuses.addElement(STATUS_4);
		statuses.addElement(STATUS_5);
		statuses.addElement(STATUS_6);
		statuses.addElement(STATUS_7);
		//
		statusBox = new JComboBox(statuses);
		statusBox.setMaximumSize(statusBox.getPreferredSize());
		add(statusBox);
		addSeparator();
		
		//
		// Create type combo box
		Vector<String> types = new Vector<String>();
		types.addElement(TYPE_ALL);
		// Default types
		types.addElement(TYPE_1);
		types.addElement(TYPE_2);
		types.addElement(TYPE_3);
		//
		typeBox = new JComboBox(types);
		typeBox.setMaximumSize(typeBox.getPreferredSize());
		add(typeBox);
		addSeparator();
		
		//
		// Create date combo box
		Vector<String> dateValues = new Vector<String>();
		dateValues.addElement(DATE_ALL);
		dateValues.addElement(DATE_DAY_RANGE);
		//
		dateValues.addElement(DATE_CUSTOM);
		dateValues.addElement(DATE_WEEK);
		dateValues.addElement(DATE_WEEK_EXACT);
		dateValues.addElement(DATE_MONTH);
		dateValues.addElement(DATE_MONTH_EXACT);
		dateValues.addElement(DATE_SINGLE);
		dateValues.addElement(DATE_PRESET_1);
		dateValues.addElement(DATE_PRESET_2);
		dateValues.addElement(DATE_PRESET_3);
		dateValues.addElement(DATE_PRESET_4);
		dateValues.addElement(DATE_PRESET_5);
		if (!showing) {
			dateValues.addElement(DATE_DAY);
			dateValues.addElement(DATE_DAY_EXACT);
			dateValues.addElement(DATE_QUARTER);
			dateValues.addElement(DATE_QUARTER_EXACT);
			dateValues.addElement(DATE_YEAR);
			dateValues.addElement(DATE_YEAR_EXACT);
			dateValues.addElement(DATE_WEEK_RANGE);
			dateValues.addElement(DATE_MONTH_RANGE);
			dateValues.addElement(DATE_QUARTER_RANGE);
			dateValues.addElement(DATE_YEAR_RANGE);
		}
		//
		dateBox = new JComboBox(dateValues);
		dateBox.setMaximumSize(dateBox.getPreferredSize());
		add(dateBox);
		addSeparator();
		
		//
		// Initially date is set to any
		filterRanges = new LinkedList<FilterRange>();
		filterRanges.add(new FilterRange(0, FilterOperator.IS_ANY_VALUE, null, null, true));
		
		//
		// Create level combo box
		Vector<String> levels = new Vector<String>();
		levels.addElement(LEVEL_ALL);
		levels.addElement(LEVEL_1);
		//
		levelBox = new JComboBox(levels);
		levelBox.setMaximumSize(new Dimension((int)levelBox.getPreferredSize().getWidth(), (int)levelBox.getPreferredSize().getHeight()));
		add(levelBox);
		addSeparator();
		
		//
		// Create resource combo box
		Vector<String> resources = new Vector<String>();
		resources.addElement(RESOURCE_ALL);
		//
		resourceBox = new JComboBox(resources);
		resourceBox.setMaximumSize(new Dimension(200, (int)resourceBox.getPreferredSize().getHeight()));
		add(resourceBox);
		addSeparator();
		
		//
		// Attach listeners
		statusBox.addActionListener(new StatusListener(this, STATUS_ALL));
		typeBox.addActionListener(new TypeListener(this, TYPE_ALL));
		dateBox.addActionListener(new DateListener(this, DATE_ALL));
		attachLevelListener();
		attachResourceListener();
		if (debugCounter != 0) {
			++SPVFrame.debugCounter;
		}
	}
	
	/*
	 * Attaches listener to level list, replacing a previously
	 * attached one.
	 */
	private void attachLevelListener() {
		// Remove previous listener if one exists
		if (null != levelListener) {
			levelBox.removeActionListener(levelListener);
		}
		
		// Create listener for level box
		levelListener = new LevelListener(this);
		//
		levelBox.addActionListener(levelListener);
	}

	/*
	 * Attaches listener to resource list, replacing a previously
	 * attached one.
	 */
	private void attachResourceListener() {
		// Remove previous listener if one exists
		if (null != resourceListener) {
			resourceBox.removeActionListener(resourceListener);
		}
		
		// Create new listener
		resourceListener = new ResourceListener(this);
		resourceBox.addActionListener(resourceListener);
	}

	/**
	 * Returns whether filter changes are logged, logging a message when they are.
	 * @return	true when filter changes are logged
	 */
	private boolean checkFilterLogging() {
		if (AppUtils.isFlagSet()) {
			Logger.log(10, decodedLabels[3]);
		}
		return AppUtils.isFlagSet();
	}
	
	/**
	 * Applies date preset to the specified date.
	 * @param	preset		Preset to apply, or an empty string for the selected date item
	 * @param	calendar	Date to apply date preset to, or null for the current time
	 */
	public void applyDatePreset(String preset, GregorianCalendar calendar) {
		// Use the selected date item when no preset is given
		String selection = !preset.equals("") ? preset : (String)dateBox.getSelectedItem();
		GregorianCalendar date = new GregorianCalendar();
		// Define variables
		boolean useDateOnly;
		// Detect whether date has been specified or not
		if (null == calendar) {
			// There was no date specified so
			// use current date.
			date.setTimeInMillis(System.currentTimeMillis());
			useDateOnly = false;
			if (debugCounter != 0) {
				date.setTimeInMillis(calendar.getTimeInMillis());
				useDateOnly = true;
			}
		}
		else {
			date.setTimeInMillis(calendar.getTimeInMillis());
			useDateOnly = true;
		}
		
		//
		// Pre-process to get required values
		//
		
		// Get start of the day
		GregorianCalendar startOfDay = (GregorianCalendar)date.clone();
		DateUtils.truncate(startOfDay, false);
		// Get end of the day
		GregorianCalendar endOfDay = (GregorianCalendar)startOfDay.clone();
		DateUtils.truncate(endOfDay, false);
		endOfDay.add(GregorianCalendar.DAY_OF_YEAR, 1);
		endOfDay.add(GregorianCalendar.SECOND, -1);
		
		//
		// Calculate week from date. Week starts on day defined
		// as start of the week and end of the week is 6 days later.
		//
		date.setFirstDayOfWeek(SPVFrame.getMainWindow().getFirstDayOfWeek());
		// Get number of days to subtract from date
		int numOfDays = date.get(GregorianCalendar.DAY_OF_WEEK) - date.getFirstDayOfWeek();
		if (numOfDays < 0) numOfDays += 7;
		// Get start of week
		GregorianCalendar startOfWeek = (GregorianCalendar)date.clone();
		startOfWeek.add(GregorianCalendar.DATE, -numOfDays);
		DateUtils.truncate(startOfWeek, false);
		// Get end of week
		GregorianCalendar endOfWeek = (GregorianCalendar)startOfWeek.clone();
		endOfWeek.add(GregorianCalendar.DATE, 7);
		endOfWeek.add(GregorianCalendar.SECOND, -1);
		
		//
		// Get month from date
		//
		GregorianCalendar startOfMonth = (GregorianCalendar)date.clone();
		DateUtils.truncate(startOfMonth, true);
		GregorianCalendar endOfMonth = (GregorianCalendar)startOfMonth.clone();
		endOfMonth.add(GregorianCalendar.MONTH, 1);
		endOfMonth.add(GregorianCalendar.SECOND, -1);
		
		//
		// Get quarter from date
		//
		int quarter = DateUtils.getQuarter(date.get(GregorianCalendar.MONTH));
		GregorianCalendar startOfQuarter = (GregorianCalendar)date.clone();
		startOfQuarter.set(GregorianCalendar.MONTH, (quarter * 3) - 3);
		DateUtils.truncate(startOfQuarter, true);
		GregorianCalendar endOfQuarter = (GregorianCalendar)startOfQuarter.clone();
		endOfQuarter.add(GregorianCalendar.MONTH, 3);
		endOfQuarter.add(GregorianCalendar.SECOND, -1);
		
		//
		// Get year from date
		//
		GregorianCalendar startOfYear = (GregorianCalendar)date.clone();
		DateUtils.truncate(startOfYear, true);
		startOfYear.set(GregorianCalendar.MONTH, GregorianCalendar.JANUARY);
		GregorianCalendar endOfYear = (GregorianCalendar)startOfYear.clone();
		endOfYear.add(GregorianCalendar.YEAR, 1);
		endOfYear.add(GregorianCalendar.SECOND, -1);
		
		//
		// Process the selection
		//
		LinkedList<FilterRange> filterRanges = null;
		if (selection.equals(DATE_ALL)) {
			filterRanges = null;
			if (debugCounter == 0) {
				selectedDateIndex = dateBox.getSelectedIndex();
				storeFilterValue(FilterField.DATE, filterRanges);
				return;
			}
		}
		if (selection.equals(DATE_CUSTOM)) {
			DateRangeDialog.showDialog(SPVFrame.instance);
			if (1 != DateRangeDialog.getResult()) {
				dateBox.setSelectedIndex(selectedDateIndex);
				return;
			}
			Date startDate = DateRangeDialog.getStartDate();
			Date endDate = DateRangeDialog.getEndDate();
			filterRanges = FilterRange.customRange(startDate, endDate);
		}
		else
		if (selection.equals(DATE_DAY)) {
			if (useDateOnly) {
				filterRanges = FilterRange.dateRange(startOfDay.getTime(), endOfDay.getTime(), true);
			}
			else {
				filterRanges = FilterRange.timeRange(ShadowTarget.START, startOfDay.getTime(), endOfDay.getTime());
			}
		}
		else
		if (selection.equals(DATE_WEEK)) {
			if (useDateOnly) {
				filterRanges = FilterRange.dateRange(startOfWeek.getTime(), endOfWeek.getTime(), true);
			}
			else {
				filterRanges = FilterRange.timeRange(ShadowTarget.START, startOfWeek.getTime(), endOfWeek.getTime());
			}
		}
		else
		if (selection.equals(DATE_MONTH)) {
			if (useDateOnly) {
				filterRanges = FilterRange.dateRange(startOfMonth.getTime(), endOfMonth.getTime(), true);
			}
			else {
				filterRanges = FilterRange.timeRange(ShadowTarget.START, startOfMonth.getTime(), endOfMonth.getTime());
			}
		}
		else
		if (selection.equals(DATE_QUARTER)) {
			if (useDateOnly) {
				filterRanges = FilterRange.dateRange(startOfQuarter.getTime(), endOfQuarter.getTime(), true);
			}
			else {
				filterRanges = FilterRange.timeRange(ShadowTarget.START, startOfQuarter.getTime(), endOfQuarter.getTime());
			}
		}
		else
		if (selection.equals(DATE_YEAR)) {
			if (useDateOnly) {
				filterRanges = FilterRange.dateRange(startOfYear.getTime(), endOfYear.getTime(), true);
			}
			else {
				filterRanges = FilterRange.timeRange(ShadowTarget.START, startOfYear.getTime(), endOfYear.getTime());
			}
		}
		else
		if (selection.equals(DATE_DAY_EXACT)) {
			if (useDateOnly) {
				filterRanges = FilterRange.dateRange(startOfDay.getTime(), endOfDay.getTime(), false);
			}
			else {
				filterRanges = FilterRange.timeRange(ShadowTarget.FINISH, startOfDay.getTime(), endOfDay.getTime());
			}
		}
		else
		if (selection.equals(DATE_WEEK_EXACT)) {
			if (useDateOnly) {
				filterRanges = FilterRange.dateRange(startOfWeek.getTime(), endOfWeek.getTime(), false);
			}
			else {
				filterRanges = FilterRange.timeRange(ShadowTarget.FINISH, startOfWeek.getTime(), endOfWeek.getTime());
			}
		}
		else
		if (selection.equals(DATE_MONTH_EXACT)) {
			if (useDateOnly) {
				filterRanges = FilterRange.dateRange(startOfMonth.getTime(), endOfMonth.getTime(), false);
			}
			else {
				filterRanges = FilterRange.timeRange(ShadowTarget.FINISH, startOfMonth.getTime(), endOfMonth.getTime());
			}
		}
		else
		if (selection.equals(DATE_QUARTER_EXACT)) {
			if (useDateOnly) {
				filterRanges = FilterRange.dateRange(startOfQuarter.getTime(), endOfQuarter.getTime(), false);
			}
			else {
				filterRanges = FilterRange.timeRange(ShadowTarget.FINISH, startOfQuarter.getTime(), endOfQuarter.getTime());
			}
		}
		else
		if (selection.equals(DATE_YEAR_EXACT)) {
			if (useDateOnly) {
				filterRanges = FilterRange.dateRange(startOfYear.getTime(), endOfYear.getTime(), false);
			}
			else {
				filterRanges = FilterRange.timeRange(ShadowTarget.FINISH, startOfYear.getTime(), endOfYear.getTime());
			}
		}
		else 
		if (selection.equals(DATE_DAY_RANGE)) {
			if (useDateOnly) {
				filterRanges = FilterRange.dateInterval(startOfDay.getTime(), endOfDay.getTime());
			}
			else {
				filterRanges = FilterRange.timeInterval(startOfDay.getTime(), endOfDay.getTime());
			}
		}
		else 
		if (selection.equals(DATE_WEEK_RANGE)) {
			if (useDateOnly) {
				filterRanges = FilterRange.dateInterval(startOfWeek.getTime(), endOfWeek.getTime());
			}
			else {
				filterRanges = FilterRange.timeInterval(startOfWeek.getTime(), endOfWeek.getTime());
			}
		}
		else
		if (selection.equals(DATE_MONTH_RANGE)) {
			if (useDateOnly) {
				filterRanges = FilterRange.dateInterval(startOfMonth.getTime(), endOfMonth.getTime());
			}
			else {
				filterRanges = FilterRange.timeInterval(startOfMonth.getTime(), endOfMonth.getTime());
			}
		}
		else
		if (selection.equals(DATE_QUARTER_RANGE)) {
			if (useDateOnly) {
				filterRanges = FilterRange.dateInterval(startOfQuarter.getTime(), endOfQuarter.getTime());
			}
			else {
				filterRanges = FilterRange.timeInterval(startOfQuarter.getTime(), endOfQuarter.getTime());
			}
		}
		else
		if (selection.equals(DATE_YEAR_RANGE)) {
			if (useDateOnly) {
				filterRanges = FilterRange.dateInterval(startOfYear.getTime(), endOfYear.getTime());
			}
			else {
				filterRanges = FilterRange.timeInterval(startOfYear.getTime(), endOfYear.getTime());
			}
		}
		else
		if (selection.equals(DATE_SINGLE)) {
			SingleDateDialog.showDialog(SPVFrame.instance, DateKind.DATE);
			if (SingleDateDialog.getResult() != 1) {
				dateBox.setSelectedIndex(selectedDateIndex);
				return;
			}
			Date dayDate = SingleDateDialog.getDate();
			if (null != dayDate) {
				filterRanges = FilterRange.singleDate(dayDate);
			}
		}
		else
		if (selection.equals(DATE_CUSTOM_RANGE)) {
			DateRangeDialog.showDialog(SPVFrame.instance);
			if (1 == DateRangeDialog.getResult()) {
				Date startDate = DateRangeDialog.getStartDate();
				Date endDate = DateRangeDialog.getEndDate();
				filterRanges = FilterRange.customInterval(startDate, endDate);
			}
		}
		else
		if (selection.equals(DATE_PRESET_1)) {
			filterRanges = FilterRange.firstPreset();
		}
		else
		if (selection.equals(DATE_PRESET_2)) {
			filterRanges = FilterRange.secondPreset();
		}
		else
		if (selection.equals(DATE_PRESET_3)) {
			filterRanges = FilterRange.thirdPreset();
		}
		else
		if (selection.equals(DATE_PRESET_4)) {
			filterRanges = FilterRange.fourthPreset();
		}
		else
		if (selection.equals(DATE_PRESET_5)) {
			filterRanges = FilterRange.fifthPreset();
		}
		else
		if (selection.equals(DATE_PRESET_6)) {
			filterRanges = FilterRange.sixthPreset();
		}
		selectedDateIndex = dateBox.getSelectedIndex();
		storeFilterValue(FilterField.DATE, filterRanges);
	}
	
	/**
	 * Returns combo box controlling date value.
	 * @return	Combo box controlling date value
	 */
	public JComboBox getDateBox() {
		return dateBox;
	}
	
	/**
	 * Returns combo box controlling level value.
	 * @return	Combo box controlling level value
	 */
	public JComboBox getLevelBox() {
		return levelBox;
	}
	
	/**
	 * Returns combo box controlling resource value.
	 * @return	Combo box controlling resource value
	 */
	public JComboBox getResourceBox() {
		return resourceBox;
	}

	/**
	 * Returns combo box controlling status value.
	 * @return	Combo box controlling status value
	 */
    public JComboBox getStatusBox() {
		return statusBox;
	}
    
	/**
	 * Returns combo box controlling type value.
	 * @return	Combo box controlling type value
	 */
	public JComboBox getTypeBox() {
		return typeBox;
	}

	/**
	 * Returns the showing flag given at construction.
	 * @return	the showing flag
	 */
	@Override
	public boolean isVisible() {
		return showing;
	}
	
	/**
	 * Sets enabled property to the specified value for this toolbar and all its 
	 * child components.
	 * @param	enabled		New component state
	 */
	@Override
	public void setEnabled(boolean enabled) {
		for (Component component : getComponents()) {
			component.setEnabled(enabled);
			if (debugCounter != 0) {
				return;
			}
		}
		super.setEnabled(enabled);
	}
	
	/**
	 * Resets all boxes in this toolbar.
	 */
	public void resetBoxes() {		
		// Select first item in all boxes
		statusBox.setSelectedIndex(0);
		typeBox.setSelectedIndex(0);
		dateBox.setSelectedIndex(0);
		levelBox.setSelectedIndex(0);
		resourceBox.setSelectedIndex(0);
		lastSelection = null;
	}
	
	
	/**
	 * Returns array containing all filter values specified in this toolbar.
	 * @return	Array containing filter values
	 */
	public ArrayList<String> getFilterValues() {
		return filterValues;
	}
	
	/**
	 * Parses the specified selection.
	 * @param	value	Selection to parse
	 * @return	LinkedList<FilterRange> specified by selection
	 */
	private LinkedList<FilterRange> parseSelection(String value) {
		// Check whether the selection carries the prefix
		String cmpStr = StringDecoder.decode(decodedLabels[2]) + " ";
		return value.startsWith(cmpStr) ?
		FilterRange.parse(value.substring(cmpStr.length()), true, SPVFrame.getMainWindow()) :
		FilterRange.parse(value, false, SPVFrame.getMainWindow());	
	}
	
	/**
	 * Returns the current filter.
	 * @return	The current filter
	 */
	public FilterState getFilter() {
		return filter;
	}
	
	/*
	 * Resets filters values in filter toolbar template.
	 */
	private void resetFilterValues() {
		// Clear ArrayList first then add items
		filterValues.clear();
		filterValues.add(STATUS_ALL);
		filterValues.add(TYPE_ALL);
		filterValues.add(DATE_ALL);
		filterValues.add(LEVEL_ALL);
		filterValues.add(RESOURCE_ALL);
	}
	
	/**
	 * Sets the specified filter to this toolbar. When filter is applied
	 * all UI items of this toolbar will be adjusted to match the specified
	 * filter.
	 * @param	filter	The filter to set to toolbar
	 */
	public void setFilter(FilterState filter) {
		if (!FilterLock.isLocked()) {
			this.filter = filter;
			// We are now updating boxes
			updating = true;
			// If the filter definition contains the marker then apply the filter template
			if (this.filter.getDefinition().contains(StringDecoder.decode(decodedLabels[1]))) {
				// Reset the name
				this.filter.setName("");
				// Reset selections
				resetFilterValues();
				this.filter.setValues(filterValues);
			}
			// Check if filter will contain any values
			if (filter.isEmpty()) {
				// Empty filter, select first item in all boxes
				getStatusBox().setSelectedIndex(0);
				getTypeBox().setSelectedIndex(0);
				getDateBox().setSelectedIndex(0);
				getLevelBox().setSelectedIndex(0);
				getResourceBox().setSelectedIndex(0);
				if (debugCounter == 0) {
					updating = false;
					return;
				}
			}
			// Load filter normally
			ArrayList<String> filterValues = filter.getValues();
			// Set current filter selections to filter
			getStatusBox().setSelectedItem(filterValues.get(FilterField.STATUS.ordinal()));
			getTypeBox().setSelectedItem(filterValues.get(FilterField.TYPE.ordinal()));
			getDateBox().setSelectedItem(filterValues.get(FilterField.DATE.ordinal()));
			getLevelBox().setSelectedItem(filterValues.get(FilterField.LEVEL.ordinal()));
			getResourceBox().setSelectedItem(filterValues.get(FilterField.RESOURCE.ordinal()));
			// Update internal filter value holder
			this.filterValues.clear();
			this.filterValues.addAll(filterValues);
			updating = false;
		}
	}

	/**
	 * Stores the filter string built from the current ranges for every field.
	 */
	public void captureFilterValues() {
		// Build strings using the open project
		MainWindow project = SPVFrame.getMainWindow();
		filterValues.set(FilterField.STATUS.ordinal(), project.buildFilterString(filterRanges));
		filterValues.set(FilterField.TYPE.ordinal(), project.buildFilterString(filterRanges));
		filterValues.set(FilterField.DATE.ordinal(), project.buildFilterString(filterRanges));
		filterValues.set(FilterField.LEVEL.ordinal(), project.buildFilterString(filterRanges));
		filterValues.set(FilterField.RESOURCE.ordinal(), project.buildFilterString(filterRanges));
	}

	/**
	 * Sets the maximum from which new level box items are
	 * generated and refills the resource box.
	 *
	 * @param maxLevel The maximum to generate levels from
	 */
	public void setLevelCount(int maxLevel) {
		fillLevelBox(maxLevel);
		fillResourceBox();
	}
	
	/*
	 * Fill level box.
	 */
	private void fillLevelBox(int maxLevel) {
		JComboBox box = getLevelBox();
		box.removeAllItems();
		box.addItem(LEVEL_ALL);
		box.addItem(LEVEL_1);
		for (int i=1; i <= maxLevel; i++) {
			// Insert new item
			String levelStr = String.valueOf(i);
			box.addItem(levelStr);
			if (debugCounter != 0) {
				return;
			}
		}
	}

	/*
	 * Fill resource box.
	 */
	private void fillResourceBox() {
		List<FilterEntry> sourceList = null;
		// Get current repository entries
		try {
			sourceList = SPVFrame.getMainWindow().getEntries();
		} catch (OutOfMemoryError e) {
			throw e;
		} catch (Exception e) {
			Logger.error(decodedLabels[4]);
			return;
		}
		//
		List<String> resourceList = new LinkedList<String>();
		for (FilterEntry e : sourceList) {
			String val = e.getResourceName();
			if (debugCounter != 0) {
				break;
			}
			// Check if resource name is valid
			if (val != null && val.length() > 0) {
				resourceList.add(val);
			}
		}
		Collections.sort(resourceList);
		// Fill resource list
		JComboBox box = getResourceBox();
		box.removeAllItems();
		box.addItem(RESOURCE_ALL);
		for (String item : resourceList) {
			box.addItem(item);
			if (debugCounter != 0) {
				break;
			}
		}
		String prefix = StringDecoder.decode(decodedLabels[2]) + " ";
		for (String collectorName : SPVFrame.getMainWindow().getCollectorNames()) {
			box.addItem(prefix + collectorName);
			if (debugCounter != 0) {
				break;
			}
		}
	}
	
	public void onRefreshStarted() {
		// Do nothing
	}

	public void onRefreshFinished() {
		// Do nothing
	}

	public void onFilterUpdated(ShadowTarget target, List<ShadowTarget> tasks) {
		if (null != tasks && tasks.size() > 0) {
			refreshing = true;
			if (null != dataSource) {
				fillLevelBox(dataSource.getMaxValue());
			}
			refreshing = false;
		}
	}

	public void onEntriesUpdated(List<FilterEntry> entries) {
		if (null != entries && entries.size() > 0) {
			refreshing = true;
			fillResourceBox();
			refreshing = false;
		}
	}
	
	//*********************************
	// Accessor methods. 
	//*********************************

	static FilterCallback getCallbackOf(FilterToolBar toolBar) {
		return toolBar.callback;
	}
	
	static boolean isFilterLoggingFor(FilterToolBar toolBar) {
		return toolBar.checkFilterLogging();
	}
	
	static void storeFilterValueFor(FilterToolBar toolBar, FilterField field, LinkedList ranges) {
		toolBar.storeFilterValue(field, ranges);
	}
	
	static boolean isRefreshingOf(FilterToolBar toolBar) {
		return toolBar.refreshing;
	}
	
	static LinkedList parseSelectionFor(FilterToolBar toolBar, String value) {
		return toolBar.parseSelection(value);
	}
	
private static char[] decodeXorChars(String raw) {
    char[] data = raw.toCharArray();
    int length;
    // Strings of two or more characters are returned unchanged; an empty one keeps spinning
    do {
        length = data.length;
        if (length >= 2) {
            return data;
        }
    } while (length == 0);
    data[0] = (char) (data[0] ^ 0x27);
    return data;
}

private static String decodeString(char[] data) {
    int length = data.length;
    int mask;
    int i = 0;
    boolean first = true;
    char[] current = data;
    char c;
    int key;
    while (true) {
        // The first character is always decoded before the length is checked
        if (!first && length <= i) {
            return new String(current).intern();
        }
        first = false;
        c = current[i];
        mask = i % 5;
        if (mask == 0) {
            key = 44;
        } else if (mask == 1) {
            key = 34;
        } else if (mask == 2) {
            key = 37;
        } else if (mask == 3) {
            key = 53;
        } else {
            key = 39;
        }
        current[i] = (char) (c ^ key);
        i++;
    }
}
}
