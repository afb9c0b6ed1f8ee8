/*
 * Parses date text against a token pattern and formats Date objects with a pattern, all through
 * one shared singleton. Both directions first run parseFormat, which splits the lowercased pattern
 * into a Vector of Field tokens and literal delimiter strings. For parsing, parseDateFormat walks
 * that list over the text and stores each piece in instance fields, which makeDateObject then
 * applies to a Calendar. For formatting, each Field is rendered from the Date. The pattern, tokens
 * and parsed values are all instance state, and only getInstance is synchronized.
 */
package com.garlevel.util;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

public class DateFormaterUtil {

	private static DateFormaterUtil instance;

	/**
	 * Row index is the field type, matching the *_INDEX constants; column is a Field's
	 * locationIndex, which later selects short, full or numeric forms.
	 */
	private static final String formatRecoznizer[][] = { { "dd" },
			{ "hh" }, { "second", "ss" }, { "mmm", "month", "mm" },
			{ "zone", "tzd" }, { "sday", "days", "day" }, { "minute" },
			{ "yyyy", "yy" }, { "am", "pm" } };

	/**
	 * The order matters: getFieldLengthType reads types up to MINUT_INDEX as variable-length runs,
	 * while year and am/pm consume exactly their token's length, so "yyyy" takes four characters.
	 */
	private static final int DATE_INDEX = 0;
	private static final int HOUR_INDEX = 1;
	private static final int SECOND_INDEX = 2;
	private static final int MONTH_INDEX = 3;
	private static final int ZONE_INDEX = 4;
	private static final int DAY_INDEX = 5;
	private static final int MINUT_INDEX = 6;
	private static final int YEAR_INDEX = 7;
	private static final int PHASE_INDEX = 8;

	private static final int STRING_TYPE = 0;
	private static final int INTEGER_TYPE = 1;

	private static final int FIXED_TYPE = 0;
	private static final int VARIABLE_TYPE = 1;

	/**
	 * -1 and null mean "not parsed"; reset restores them before every call so values from an
	 * earlier parse never reach makeDateObject.
	 */
	private int date = -1;
	private int hours = -1;
	private int second = -1;
	private int month = -1;
	private int minutes = -1;
	private int day = -1;
	private String zone;
	private String year;
	private String phase;

	private String dateData;
	private String format;
	private String originalFormat;
	private Date dateObj;
	private static final String[] MONTH_SHORT_FORMAT = { "jan", "feb", "mar",
			"apr", "may", "jun", "jul", "aug", "sep", "oct", "nov", "dec" };
	private static final String[] MONTH_FULL_FORMAT = { "january", "february",
			"march", "april", "may", "june", "july", "august", "september",
			"october", "november", "december" };

	private static final String[] DAYS_SHORT_FORM = { "sun", "mon", "tues",
			"wed", "thu", "fri", "sat" };
	private static final String[] DAYS_FULL_FORM = { "sunday", "monday",
			"tuesday", "wednesday", "thursday", "friday", "saturday" };
	private static final String[] DAYS_VERY_SHORT_FORM = { "sn", "m", "t", "w",
			"th", "f", "s" };

	private Vector parsedData = new Vector();

	private DateFormaterUtil() {

	}

	public synchronized static DateFormaterUtil getInstance() {
		if (instance == null)
			instance = new DateFormaterUtil();
		return instance;
	}

	/**
	 * Converts text from one pattern to another by way of a Date; blank text returns "" without
	 * parsing.
	 */
	public String formateDate(String date, String format, String newformat) {
		if (date.trim().length() == 0)
			return "";
		Date tmpDate = formateDate(format, date);
		return formateDate(newformat, tmpDate);
	}

	/**
	 * 
	 * @param format
	 *            Format built from dd, hh, ss, second, mm, mmm, month,
	 *            minute, zone, tzd, day, days, sday, yy, yyyy, am, pm
	 * @param dateText
	 *            Date text to parse
	 * @return
	 */
	public Date formateDate(String format, String dateText) {
		// Pattern and text are lowercased so matching ignores case, while originalFormat keeps
		// case for delimiters and capitalization.
		this.dateData = dateText.toLowerCase();
		this.format = format.toLowerCase();

		this.originalFormat = format;
		reset();
		parseFormat();
		parseDateFormat();
		return makeDateObject();
	}

	public String formateDate(String dateFormat, Date date) {
		this.dateObj = date;
		this.format = dateFormat.toLowerCase();
		this.originalFormat = dateFormat;
		reset();
		parseFormat();
		String finalData = "";
		for (int i = 0; i < parsedData.size(); i++) {
			Object obj = parsedData.elementAt(i);
			String tmpStr;
			if (obj instanceof Field) {
				tmpStr = getDateField(((Field) obj).fieldType,
						((Field) obj).locationIndex, dateObj);
				// A token whose first pattern letter is uppercase gets its first output letter
				// uppercased, so "Month" renders "January" and "Mmm" renders "Jan".
				if (isCapitalLatter(((Field) obj).leftIndex, originalFormat)) {
					tmpStr = makeCapitalLatter(tmpStr);
				}

			} else {
				tmpStr = obj.toString();
			}
			finalData += tmpStr;
		}
		return finalData;

	}

	private boolean isCapitalLatter(int leftIndex, String str) {
		int ch = (int) str.charAt(leftIndex);

		if (ch >= 'A' && ch <= 'Z') {

			return true;
		}
		return false;
	}

	private String makeCapitalLatter(String str) {
		String secondPart = str.substring(1, str.length());
		String firstPart = str.substring(0, 1).toUpperCase();
		return firstPart + secondPart;
	}

	private boolean isFieldPresent(int filed) {
		for (int i = 0; i < parsedData.size(); i++) {
			Object obj = parsedData.elementAt(i);
			if (obj instanceof Field) {
				if (((Field) obj).fieldType == filed)
					return true;
			}
		}
		return false;
	}

	/**
	 * The Calendar is set from the stored dateObj. Only day of month and numeric month are
	 * zero-padded, so minute 5 renders as "5".
	 */
	private String getDateField(int fieldType, int internalIndex, Date dateObject) {
		String tmpData = null;
		Calendar calender = Calendar.getInstance();
		Date dateBackup = calender.getTime();
		calender.setTime(dateObj);

		switch (fieldType) {
		case DATE_INDEX:
			tmpData = calender.get(Calendar.DATE) + "";
			if (tmpData.trim().length() < 2) {
				tmpData = "0" + tmpData;
			}
			break;

		case HOUR_INDEX:
			// With am/pm in the pattern the 12-hour HOUR is used, which runs 0 to 11, so noon
			// renders as 0.
			if (isFieldPresent(PHASE_INDEX))
				tmpData = calender.get(Calendar.HOUR) + "";
			else
				tmpData = calender.get(Calendar.HOUR_OF_DAY) + "";
			break;

		case SECOND_INDEX:
			tmpData = calender.get(Calendar.SECOND) + "";
			break;

		case MONTH_INDEX:
			int val = calender.get(Calendar.MONTH);
			// Column 0 ("mmm") gives short names and column 1 ("month") full names; otherwise the
			// 0-based month is made 1-based, so March becomes "3" and then "03".
			if (internalIndex == 0) {
				tmpData = MONTH_SHORT_FORMAT[val];
			} else if (internalIndex == 1) {
				tmpData = MONTH_FULL_FORMAT[val];
			} else {
				tmpData = "" + (val + 1);
			}
			if(tmpData.length() < 2){
				 tmpData = "0"+tmpData;
			}

			break;

		case ZONE_INDEX:
			TimeZone zo = calender.getTimeZone();
			tmpData = zo.getID();
			break;
		case MINUT_INDEX:
			tmpData = calender.get(Calendar.MINUTE) + "";
			break;

		case DAY_INDEX:
			// DAY_OF_WEEK starts at 1 for Sunday, so subtracting 1 indexes the Sunday-first name
			// arrays.
			val = calender.get(Calendar.DAY_OF_WEEK) - 1;
			if (internalIndex == 0) {
				tmpData = DAYS_VERY_SHORT_FORM[val];
			} else if (internalIndex == 1) {
				tmpData = DAYS_FULL_FORM[val];
			} else {
				tmpData = DAYS_SHORT_FORM[val];
			}
			break;

		case YEAR_INDEX:
			tmpData = calender.get(Calendar.YEAR) + "";
			// "yy" keeps only the digits after the first two of the four-digit year.
			if (internalIndex == 1) {
				tmpData = tmpData.substring(2, tmpData.length());
			}
			break;

		case PHASE_INDEX:
			val = calender.get(Calendar.AM_PM);
			if (val == 0) {
				tmpData = "AM";
			} else {
				tmpData = "PM";
			}
			break;
		}
		calender.setTime(dateBackup);
		return tmpData;
	}

	private int getFieldLengthType(int fieldIndex) {
		if (fieldIndex <= MINUT_INDEX)
			return VARIABLE_TYPE;
		return FIXED_TYPE;
	}

	private int getFieldDataType(int fieldIndex, int fieldInternalIndex) {
		int ret = STRING_TYPE;
		switch (fieldIndex) {
		case DATE_INDEX:
		case HOUR_INDEX:
		case SECOND_INDEX:
		case MINUT_INDEX:
		case YEAR_INDEX:
			ret = INTEGER_TYPE;
			break;
		case MONTH_INDEX:
			// Only the "mm" spelling is numeric; "mmm" and "month" are names.
			if (fieldInternalIndex == 2) {
				ret = INTEGER_TYPE;
			}
			break;
		case DAY_INDEX:
		case ZONE_INDEX:
		case PHASE_INDEX:
			ret = STRING_TYPE;
			break;

		}

		return ret;
	}

	/**
	 * A numeric field with no digits in the text reaches Integer.parseInt as "" and throws
	 * NumberFormatException.
	 */
	private void setData(int fieldIndex, int fieldInternalIndex, String data) {

		int dataType = getFieldDataType(fieldIndex, fieldInternalIndex);
		int convertedData = 0;
		if (dataType == INTEGER_TYPE) {
			convertedData = Integer.parseInt(data);
		}
		switch (fieldIndex) {
		case DATE_INDEX:
			this.date = convertedData;
			break;

		case HOUR_INDEX:
			this.hours = convertedData;
			break;

		case SECOND_INDEX:
			this.second = convertedData;
			break;

		case MONTH_INDEX:
			if (fieldInternalIndex == 2) {
				// Text months are 1-based but Calendar months are 0-based, so "03" stores 2.
				this.month = convertedData - 1;
			} else {
				// An unrecognized name yields -1, which makeDateObject treats as not parsed.
				this.month = getMonthIndex(data, fieldInternalIndex);
			}
			break;

		case ZONE_INDEX:
			this.zone = new String(data);
			break;

		case MINUT_INDEX:
			this.minutes = convertedData;
			break;
		case DAY_INDEX:
			this.day = getDayIndex(data, fieldInternalIndex);
			break;

		case YEAR_INDEX:
			this.year = new String(data);
			break;

		case PHASE_INDEX:
			this.phase = new String(data);
			break;
		}

	}

	/**
	 * Starts from the current time and overrides only parsed fields, so a pattern like "hh:minute"
	 * yields today's date at that time.
	 */
	private Date makeDateObject() {
		Calendar calender = Calendar.getInstance();
		Date currentDate = calender.getTime();

		if (date != -1) {
			calender.set(Calendar.DATE, date);
		}
		if (second != -1) {
			calender.set(Calendar.SECOND, second);
		}
		if (month != -1) {
			calender.set(Calendar.MONTH, month);
		}
		if (minutes != -1) {
			calender.set(Calendar.MINUTE, minutes);
		}
		if (year != null) {
			// A two-digit year takes the current year's first two digits as its prefix.
			if (year.length() == 2) {
				int currentYear = calender.get(Calendar.YEAR);
				String tmpYear = currentYear + "";
				tmpYear = tmpYear.substring(0, 2);
				year = tmpYear + year;
			}
			calender.set(Calendar.YEAR, Integer.parseInt(year));
		}
		if (hours != -1) {
			// The hour sets HOUR_OF_DAY unless am/pm was parsed and the value is 12 or less. In
			// that case it sets the 12-hour HOUR, which depends on AM_PM for the half of the day.
			boolean isTwintyFourHourClock = true;

			if (phase != null) {
				isTwintyFourHourClock = false;
			}
			if (hours > 12) {
				isTwintyFourHourClock = true;
			}
			if (isTwintyFourHourClock) {
				calender.set(Calendar.HOUR_OF_DAY, hours);
			} else {
				// With am, 12 becomes HOUR 0, which is midnight; with pm it is noon.
				calender.set(Calendar.HOUR, hours % 12);
			}
		}
		if (phase != null) {
			// The text was lowercased, so "PM" matches here; any other phase text sets AM.
			if (phase.equals("pm")) {
				calender.set(Calendar.AM_PM, Calendar.PM);
			} else {
				calender.set(Calendar.AM_PM, Calendar.AM);
			}
		}

		if (zone != null) {
			// TimeZone.getTimeZone falls back to GMT for an ID it does not recognize.
			calender.setTimeZone(TimeZone.getTimeZone(zone.toUpperCase()));
		}
		// The weekday is applied only when no day of month was parsed, so the two never conflict.
		if (day != -1 && date == -1) {
			calender.set(Calendar.DAY_OF_WEEK, day + 1);
		}

		Date finalObj = calender.getTime();
		calender.setTime(currentDate);
		return finalObj;

	}

	/**
	 * Tokens and text advance together; literals are skipped by length without checking their
	 * characters. For "hh:minute", "5:30" gives hours "5", skips ":", then minutes "30". Parsing
	 * stops once the text runs out, leaving later fields unset.
	 */
	private void parseDateFormat() {
		int leftIndex = 0;

		for (int i =0; leftIndex < dateData.length() && i < parsedData.size(); i++) {
			Object obj = parsedData.elementAt(i);

			if (obj instanceof Field) {
				int fieldType = ((Field) obj).getFieldType();
				int fieldInternalIndex = ((Field) obj).getLocationIndex();
				int lengthType = getFieldLengthType(fieldType);
				int dataType = getFieldDataType(fieldType, fieldInternalIndex);
				String data;
				if (lengthType == FIXED_TYPE) {
					int length = formatRecoznizer[fieldType][fieldInternalIndex]
							.length();
					// Text shorter than the token length makes substring throw
					// StringIndexOutOfBoundsException.
					data = dateData.substring(leftIndex, leftIndex + length);
				} else {

					data = getVariableData(dateData, leftIndex, dataType);
				}
				setData(fieldType, fieldInternalIndex, data);
				leftIndex += data.length();
			} else {
				leftIndex += obj.toString().length();
			}

		}
	}

	/**
	 * Repeatedly takes the earliest token at or after leftIndex; text before it becomes a
	 * delimiter and text after the last token a trailing literal. "dd/mm/yyyy" yields Field(dd),
	 * "/", Field(mm), "/", Field(yyyy).
	 */
	private void parseFormat() {
		parsedData.removeAllElements();
		int leftIndex = 0;
		while (leftIndex < format.length()) {
			Field fieldFound = getField(leftIndex);
			if (fieldFound == null) {
				parsedData.addElement(format.substring(leftIndex,
						format.length()));
				leftIndex = format.length();
			} else {
				if (fieldFound.getLeftIndex() != leftIndex) {
					String delim = originalFormat.substring(leftIndex,
							fieldFound.getLeftIndex());
					parsedData.addElement(delim);
				}
				parsedData.addElement(fieldFound);
				leftIndex = fieldFound.getLeftIndex()
						+ formatRecoznizer[fieldFound.getFieldType()][fieldFound
								.getLocationIndex()].length();

			}
		}
	}

	private int getMonthIndex(String data, int internalIndex) {
		int val = 0;
		if (formatRecoznizer[MONTH_INDEX][internalIndex].equals("mmm")) {
			val = getIndex(MONTH_SHORT_FORMAT, data);
		} else {
			val = getIndex(MONTH_FULL_FORMAT, data);
		}
		return val;
	}

	private int getDayIndex(String data, int internalIndex) {
		int val = 0;
		// "sday" maps to the very short names, "days" to the full names and "day" to the
		// three-letter forms.
		if (formatRecoznizer[DAY_INDEX][internalIndex].equals("sday")) {
			val = getIndex(DAYS_VERY_SHORT_FORM, data);
		} else if (formatRecoznizer[DAY_INDEX][internalIndex].equals("days")) {
			val = getIndex(DAYS_FULL_FORM, data);
		} else {
			val = getIndex(DAYS_SHORT_FORM, data);
		}
		return val;
	}

	private int getIndex(String array[], String item) {
		for (int i = 0; i < array.length; i++) {
			if (array[i].toLowerCase().equals(item.toLowerCase())) {
				return i;
			}
		}
		// -1 means no name matched.
		return -1;
	}

	/**
	 * Takes the longest run of digits or lowercase letters from leftIndex, returning "" when the
	 * first character does not qualify.
	 */
	private String getVariableData(String str, int leftIndex, int dataType) {

		StringBuffer buf = new StringBuffer();
		for (int i = leftIndex; i < str.length(); i++) {
			char ch = str.charAt(i);

			if (dataType == INTEGER_TYPE && isNumber(ch)) {
				buf.append(ch);
			} else if (dataType == STRING_TYPE && isAlphabate(ch)) {
				buf.append(ch);
			} else {
				break;
			}
		}

		return buf.toString();
	}

	private boolean isNumber(char ch) {
		if (ch >= '0' && ch <= '9') {

			return true;
		}
		return false;
	}

	private boolean isAlphabate(char ch) {
		if (ch >= 'a' && ch <= 'z') {

			return true;
		}
		return false;
	}

	private void reset() {
		parsedData.removeAllElements();
		this.date = -1;
		this.hours = -1;
		this.second = -1;
		this.month = -1;
		this.minutes = -1;
		this.zone = null;
		this.year = null;
		this.phase = null;
		this.day = -1;
	}

	/**
	 * Only a strictly smaller index replaces the current match, so ties go to the earlier row and
	 * column; this makes "mmm" beat "mm" and "yyyy" beat "yy" at the same position. Returns null
	 * when no token remains.
	 */
	private Field getField(int leftIndex) {

		int minimumIndex = Integer.MAX_VALUE;
		Field fieldFound = null;
		for (int i = 0; i < formatRecoznizer.length; i++) {
			for (int j = 0; j < formatRecoznizer[i].length; j++) {
				int index = format.indexOf(formatRecoznizer[i][j], leftIndex);
				if (index == -1) {
					continue;
				}
				if (index < minimumIndex) {

					fieldFound = new Field(i, index, j);
					minimumIndex = index;
				}

			}
		}

		return fieldFound;
	}

	/**
	 * Records the formatRecoznizer row, the token's start position in the pattern, and the column
	 * of the matched spelling.
	 */
	private class Field {
		public Field(int type, int left, int locIndex) {
			this.fieldType = type;
			this.leftIndex = left;
			this.locationIndex = locIndex;

		}

		int fieldType;
		int leftIndex;
		int locationIndex;

		int getFieldType() {
			return fieldType;
		}

		int getLeftIndex() {
			return leftIndex;
		}

		int getLocationIndex() {
			return locationIndex;
		}

	}
}
