package common;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import models.DriverDetail;
import models.DriverFilters;
import models.DriverLog;
import models.SleeperBirthQualification;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This Class contains some Generic methods to be
 * used in services/data rule logic implementation
 */
public final class GenericMethods
{
	
	/**
	 * Add or Subtract Day from Given input date.
	 * @param date Date
	 * @param days Number of Days
	 * @return Date
	 */
	public static Date addOrSubtractDays(Date date,int days) {
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(date);
		cal.add(Calendar.DATE, days);
		return cal.getTime();
	}
	
	/**
	 * Filter records based on driver status id, starttime etc.
	 * @param logList List of driver log details
	 * @param filterValues used to set filter values such as driver status id etc.
	 * @param filters Filter type key string based on which request is serviced
	 * @return List
	 */
	public static List<DriverLog> filterRecords(List<DriverLog> logList, DriverFilters filterValues, String filters)
	{
		List<DriverLog> oDriverList = new ArrayList<DriverLog>();
		boolean isDriverStatusFilter = false;
		boolean isStartDateTimeFilter = false;
		boolean isStartLocalDateFilter = false;
		boolean isDriverLogIdFilter = false;
		boolean isEndDateTimeFilter = false;
		boolean isNestedStartDateTimeFilter = false;
		
		/* isDriverStatusFilter true then filter is applied based on driver status id */
		isDriverStatusFilter = filters.contains("driverStatusId");
		/* isStartDateTimeFilter true, records whose UTC start time is before the filter start time are skipped */
		isStartDateTimeFilter = filters.contains("startDateTime");
		isDriverLogIdFilter = filters.contains("driverLogId");
		isStartLocalDateFilter = filters.contains("startLocalDate");
		isEndDateTimeFilter = filters.contains("endDateTime");
		isNestedStartDateTimeFilter = filters.contains("nextStartDateTime");
		
		for(DriverLog item : logList) {
			// A log is skipped if any active filter rejects it. startDateTime takes priority over
			// nextStartDateTime: when both keys are present, only the startDateTime bound is
			// checked. Keys are matched with contains, so "nextStartDateTime" also switches on the
			// "startDateTime" filter.
			if ((isDriverStatusFilter && item.getDriverStatusId() != filterValues.getDriverStatusId()) ||
					(isStartDateTimeFilter ? (item.getUtcStartDateTime().compareTo(filterValues.getStartDateTime()) < 0) :
						(isNestedStartDateTimeFilter && item.getUtcStartDateTime().compareTo(filterValues.getNextStartDateTime()) < 0)) ||
						/* isDriverLogIdFilter skips the log whose id equals the filter log id */
						(isDriverLogIdFilter && item.getDriverLogId() == filterValues.getDriverLogId()) 
						|| (isStartLocalDateFilter && item.getUtcStartDateTime().toLocalDate().compareTo(filterValues.getStartLocalDate()) != 0 )
						|| (isEndDateTimeFilter && item.getUtcEndDateTime().compareTo(filterValues.getEndDateTime()) > 0)
					) {
					continue;
			}
				oDriverList.add(item);
		}
		return oDriverList;
	}
	
	/**
	 * Combine a date and a time into a DateTime.
	 * @param date LocalDate
	 * @param time LocalTime
	 * @return DateTime
	 */
	public static DateTime dateAndTimeToDateTime(LocalDate date, LocalTime time){
	    // Joins the ISO date and time strings with no zone, so the result is in the JVM default
	    // zone, not UTC.
	    return new DateTime(date.toString() + "T" + time.toString());
	}
	
	/**
	 * Calculate time with respect to user time zone. 
	 * @param currentUTCDate
	 * @param offsetSeconds
	 * @return DateTime
	 */
	public static DateTime timeWithReferenceToUserTimeZone(DateTime currentUTCDate, long offsetSeconds)
	{
		// Midnight of the UTC date's day; the elapsed seconds since then decide whether the
		// negative offset crosses back to the previous day.
		DateTime crrDate = currentUTCDate.withTimeAtStartOfDay();
		long milliSecDiffer = currentUTCDate.getMillis() - crrDate.getMillis();
		long timeElapsedInSec = TimeUnit.MILLISECONDS.toSeconds(milliSecDiffer);
		DateTime timeWRTDriverTZ = currentUTCDate;		
		// The result is the start of the driver's day, not the current instant shifted by the
		// offset. With offset -18000 at 03:00 (10800 s elapsed), the result is the previous day at
		// 05:00.
		if(offsetSeconds < 0)
		{
			if(timeElapsedInSec <= Math.abs(offsetSeconds))
			{
				timeWRTDriverTZ = currentUTCDate.minusDays(1).withTimeAtStartOfDay();
				timeWRTDriverTZ = timeWRTDriverTZ.plusSeconds((int)Math.abs(offsetSeconds));
			}else{
				timeWRTDriverTZ = currentUTCDate.withTimeAtStartOfDay();
				timeWRTDriverTZ = timeWRTDriverTZ.plusSeconds((int)Math.abs(offsetSeconds));
			}
		} else {
			timeWRTDriverTZ = currentUTCDate.plusSeconds((int)offsetSeconds).withTimeAtStartOfDay().minusSeconds((int)offsetSeconds);
		}
		return timeWRTDriverTZ;
	}
	
	/**
	 *  Sort records in descending order of UTC end time, then of log id.
	 * @param oDriverLogDetails list of driver log details
	 */
	public static void sortRecords(List<DriverLog> oDriverLogDetails) 
	{
		Collections.sort(oDriverLogDetails, new Comparator<DriverLog>() 
		{
			/* Descending Sort Records */
		    public int compare(DriverLog o1, DriverLog o2) {
				// Arguments are swapped (o2 before o1) to get descending order. Ties on end time
				// fall back to descending log id so the order is deterministic.
				int endTimeOrder = o2.getUtcEndDateTime().compareTo(o1.getUtcEndDateTime());
				if(endTimeOrder == 0) {
					return Long.compare(o2.getDriverLogId(), o1.getDriverLogId());
				} else {
					return endTimeOrder;
				}
		    } 
		});
	}
	
	/**
	 *  Sort records in ascending order of UTC end time, then of log id.
	 * @param oDriverLogDetails list of driver log details
	 */
	public static void ascendingSortRecords(List<DriverLog> oDriverLogDetails) 
	{
		Collections.sort(oDriverLogDetails, new Comparator<DriverLog>() 
		{
			/* Ascending Sort Records */
		    public int compare(DriverLog o1, DriverLog o2) {
				int endTimeOrder = o1.getUtcEndDateTime().compareTo(o2.getUtcEndDateTime());
				if(endTimeOrder == 0) {
					return Long.compare(o1.getDriverLogId(), o2.getDriverLogId());
				} else {
					return endTimeOrder;
				}
		    } 
		});
	}
	
	/**
	 * Get the sublist of records left after the given log.
	 * @param oDriverLogList list of driver log details
	 * @param log DriverLog 
	 * @return List
	 */
	public static List<DriverLog> getSublistOfRecords(List<DriverLog> oDriverLogList, DriverLog log) {

		/* Remove records up to the matching log, the match itself and the record after it */
		Iterator<DriverLog> i = oDriverLogList.iterator();
		boolean exitConditionMet = false;
		while (i.hasNext()) {
			DriverLog item = i.next();
			// Start times are compared by reference (==), so that branch matches only the same
			// DateTime object; in practice the log id decides the match.
			if (log.getStartDateTime() == item.getStartDateTime() || log.getDriverLogId() == item.getDriverLogId()) {
				i.remove();				
				exitConditionMet = true;
				continue;
			}
			// Every record before the match is removed, and so is the first record after it,
			// before the loop stops. If nothing matches, the list is emptied. The list passed in
			// is modified and returned.
			i.remove();
			if (exitConditionMet)
				break;
		}
		return oDriverLogList;
	}
	
	/**
	 * Check whether the left minutes fall within one API hit interval before the notification interval.
	 * @param leftMinutes remaining minutes
	 * @param notificationInterval notification interval value
	 * @param apiConfiguredHitMinutes Configured API Hit interval
	 * @return boolean value
	 */
	public static boolean isNotificationToSend(double leftMinutes,double notificationInterval, double apiConfiguredHitMinutes) {
		// True only in the window (interval - hit, interval]. With interval 60 and hit 5,
		// leftMinutes 56 to 60 qualify, so one polling pass sends the notice exactly once.
		if (leftMinutes > ( notificationInterval - apiConfiguredHitMinutes) && leftMinutes <= notificationInterval) {
			return true;
		}
		return false;
	}
	
	/**
	 * Update notification status flags in respect of scenario.
	 * @param oDriverDetail Driver Details object
	 * @param driverId Driver id
	 * @param currentUTCDate systemDate
	 * @param leftMinutes left minutes of driving or on duty
	 * @param country country of the driver
	 * @param notificationTypeId notification type id push notification
	 */
	public static void updateNotificationStatus(DriverDetail oDriverDetail, long driverId,  DateTime currentUTCDate, double leftMinutes,String country,int notificationTypeId) {
		// Only the first enabled flag in this order sets the category; if none is set, the
		// previous category is kept. driverId, currentUTCDate and country are not used here.
		if (oDriverDetail.isEnableHalfDrivingTimeLeft()) {
			oDriverDetail.setNotificationCategory("enableHalfDrivingTimeLeft");
		} else if (oDriverDetail.isEnableHalfOnDutyTimeLeft()) {
			oDriverDetail.setNotificationCategory("enableHalfOnDutyTimeLeft");
		} else if (oDriverDetail.isEnableHalfConsecDutyTimeLeft()) {
			oDriverDetail.setNotificationCategory("enableHalfConsecDutyTimeLeft");
		} else if (oDriverDetail.isSend2ndNotification()) {
			oDriverDetail.setNotificationCategory("send2ndNotification");
		} else if (oDriverDetail.isSend3rdNotification()) {
			oDriverDetail.setNotificationCategory("send3rdNotification");
		} else if (oDriverDetail.isSend4thNotification()) {
			oDriverDetail.setNotificationCategory("send4thNotification");
		} else if (oDriverDetail.isSend5thNotification()) {
			oDriverDetail.setNotificationCategory("send5thNotification");
		}
		oDriverDetail.setLeftMinutesOfConcernedDuty(leftMinutes);

		oDriverDetail.setNotificationType(notificationTypeId);
	}
	
	/**
	 * Parse JSON to a DriverDetail with its driver logs
	 * @param msg Input String JSON
	 * @return DriverDetail object, or null on parse failure
	 */
	public static DriverDetail parseJSON(String msg)
	{
		try {
			JSONObject oJson = new JSONObject(msg);
			int onDutyNotDriving = oJson.getInt("OnDutyNotDriving");
			int onDutyDriving = oJson.getInt("OnDutyDriving");
			int offDutyNotInSleeper = oJson.getInt("OffDutyNotInSleeper");
			int offDutyInSleeper = oJson.getInt("OffDutyInSleeper");
			/* 
			 * if CurrentDate is not sent in the request data, then current date is considered as UTC date
			 * with no time elapse difference 
			 */
			DateTime currentDate = oJson.isNull("CurrentDate") ? new DateTime(DateTimeZone.UTC) : getDateObj(oJson.getString("CurrentDate"), false,false);
			DateTime currentUTCDate = oJson.isNull("CurrentUTCDate") ? new DateTime(DateTimeZone.UTC) : getDateObj(oJson.getString("CurrentUTCDate"), false,true);
			int eldCyclesId = oJson.getInt("ELDCyclesId");
			
			// Only the time of day is kept; the date part parsed from "HH:mm:ss" is dropped.
			DateTime periodStartTime = getDateObj(oJson.getString("PeriodStartTime"), true, false);
			LocalTime time = new LocalTime(periodStartTime);			
			boolean isSingleDriver = oJson.getBoolean("IsSingleDriver");
			String deviceId = oJson.getString("DeviceId");
			/* 
			 * if OffSetFromUTC is missing in the request data, then OffSetFromUTC is 0 considered,
			 * which indicates that there is no offset applied
			 */
			int offsetFromUTC = oJson.isNull("OffsetFromUTC") ? 0 :	(int) oJson.getDouble("OffsetFromUTC");
			
			int latestSelectedStatus = oJson.isNull("LatestSelectedStatus") ? 0 : oJson.getInt("LatestSelectedStatus");
			boolean is16HourExceptionEnabled = oJson.isNull("Is16HourExceptionEnabled") ? false : oJson.getBoolean("Is16HourExceptionEnabled");
			int rulesVersion = oJson.isNull("rulesVersion") ? 0 : oJson.getInt("rulesVersion");
			String homeTerminal = oJson.isNull("HomeTerminal") ? "" : oJson.getString("HomeTerminal");
			
			DriverDetail oDDetail = new DriverDetail();
			oDDetail.setOnDutyNotDriving(onDutyNotDriving);
			oDDetail.setOnDutyDriving(onDutyDriving);
			oDDetail.setOffDutyNotInSleeper(offDutyNotInSleeper);
			oDDetail.setOffDutyInSleeper(offDutyInSleeper);
			oDDetail.setCurrentDate(currentDate);
			oDDetail.setCurrentUTCDate(currentUTCDate);
			oDDetail.setEldCyclesId(eldCyclesId);
			oDDetail.setPeriodStartTime(time);
			oDDetail.setSingleDriver(isSingleDriver);
			oDDetail.setDeviceId(deviceId);
			oDDetail.setOffsetFromUTC(offsetFromUTC);
			oDDetail.setLastSelectedStatus(latestSelectedStatus);
			oDDetail.setIs16HourExceptionEnabled(is16HourExceptionEnabled);
			oDDetail.setRuleVersion(rulesVersion);
			
			// A missing oProjectDriverLogDetail or any missing required top-level key throws
			// JSONException, and the whole parse returns null.
			JSONArray oLogArr = oJson.getJSONArray("oProjectDriverLogDetail");
			int driverId = 0;
			/* Initially the current UTC date is used as start date */
			DateTime utcStartDateTime = new DateTime(DateTimeZone.UTC);
			for (int i=0; i < oLogArr.length(); i++) 
			{
				JSONObject oLogObject = oLogArr.getJSONObject(i);
				int driverLogId = oLogObject.isNull("DriverLogId") ? 0 : oLogObject.getInt("DriverLogId");
				// driverId is overwritten for each log entry, so after the loop it holds the last
				// entry's value.
				driverId = oLogObject.isNull("DriverId") ? 0 : oLogObject.getInt("DriverId");
				int projectId = oLogObject.isNull("ProjectId") ? 0 : oLogObject.getInt("ProjectId");
				int driverStatusId = oLogObject.isNull("DriverStatusId") ? 0 : oLogObject.getInt("DriverStatusId");
				DateTime startDateTime = oLogObject.isNull("StartDateTime") ? new DateTime(DateTimeZone.UTC) : getDateObj(oLogObject.getString("StartDateTime"), false, true);
				DateTime endDateTime = oLogObject.isNull("EndDateTime") ? new DateTime(DateTimeZone.UTC) : getDateObj(oLogObject.getString("EndDateTime"), false,true);
				utcStartDateTime = oLogObject.isNull("UTCStartDateTime") ? new DateTime(DateTimeZone.UTC) : getDateObj(oLogObject.getString("UTCStartDateTime"), false, true);
				DateTime utcEndDateTime = oLogObject.isNull("UTCEndDateTime") ? new DateTime(DateTimeZone.UTC) : getDateObj(oLogObject.getString("UTCEndDateTime"), false, true);
				double totalHours = oLogObject.isNull("TotalHours") ? 0.0 : oLogObject.getDouble("TotalHours");
				String startLatitude = oLogObject.isNull("StartLatitude") ? "" : oLogObject.getString("StartLatitude");
				String startLongitude = oLogObject.isNull("StartLongitude") ? "" : oLogObject.getString("StartLongitude");
				String endLatitude = oLogObject.isNull("EndLatitude") ? "" : oLogObject.getString("EndLatitude");
				String endLongitude = oLogObject.isNull("EndLongitude") ? "" : oLogObject.getString("EndLongitude");
				boolean yardMove = oLogObject.isNull("YardMove") ? false : oLogObject.getBoolean("YardMove");
				boolean personal = oLogObject.isNull("Personal") ? false : oLogObject.getBoolean("Personal");
				int currentCycleId = oLogObject.isNull("CurrentCycleId") ? 0 : oLogObject.getInt("CurrentCycleId");
				boolean isViolation = oLogObject.isNull("IsViolation") ? false : oLogObject.getBoolean("IsViolation");
				/* CreatedDate is parsed as a date in the user's time zone */
				DateTime createdDate = oLogObject.isNull("CreatedDate") ? new DateTime(DateTimeZone.UTC) : getDateObj(oLogObject.getString("CreatedDate"), false,false);
				String startLocation = oLogObject.isNull("StartLocation") ? "" : oLogObject.getString("StartLocation");
				
				DriverLog oDriverLog = new DriverLog();
				oDriverLog.setDriverLogId(driverLogId);
				oDriverLog.setDriverId(driverId);
				oDriverLog.setProjectId(projectId);
				oDriverLog.setDriverStatusId(driverStatusId);
				oDriverLog.setStartDateTime(startDateTime);
				oDriverLog.setEndDateTime(endDateTime);
				oDriverLog.setUtcStartDateTime(utcStartDateTime);
				oDriverLog.setUtcEndDateTime(utcEndDateTime);
				// TotalHours is stored with setTotalMinutes unchanged, with no unit conversion.
				oDriverLog.setTotalMinutes(totalHours);
				oDriverLog.setStartLatitude(startLatitude);
				oDriverLog.setStartLongitude(startLongitude);
				oDriverLog.setEndLatitude(endLatitude);
				oDriverLog.setEndLongitude(endLongitude);
				oDriverLog.setYardMove(yardMove);
				oDriverLog.setPersonal(personal);
				oDriverLog.setCurrentCyleId(currentCycleId);
				oDriverLog.setViolation(isViolation);
				oDriverLog.setCreatedDate(createdDate);
				oDriverLog.setStartLocation(startLocation);
				
				oDDetail.getoDriverLogDetail().add(oDriverLog);
			}
			return oDDetail;
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}		
				
		return null;
	}
	
	/**
	 * Convert String to DateTime Obj
	 * @param date string format
	 * @param requireOnlyTime to indicate date or time
	 * @param isInputInUTC to indicate date is in utc or user time 
	 * @return DateTime object
	 * @throws ParseException to indicate parsing failure
	 */
	private static DateTime getDateObj(String date, boolean requireOnlyTime, boolean isInputInUTC) throws ParseException 
	{
		DateTime oDate = null;
		DateTimeFormatter dtf = null;
		// A null or empty string gives null rather than throwing, so callers must handle a null
		// DateTime.
		if(date != null && !date.isEmpty()) 
		{
			if(requireOnlyTime) 
			{
				dtf = DateTimeFormat.forPattern("HH:mm:ss");
				oDate = dtf.parseDateTime(date);
			}
			/* Dates sent in UTC form */
			else if(isInputInUTC)
			{
				/* Without milliseconds and without a Z designator, .000Z is appended */
				if(!date.contains(".") && !date.toLowerCase().contains("z")) {
					date = date + ".000Z";
				}
				oDate = new DateTime(date, DateTimeZone.UTC);				
			}
			/* Date is in users timezone */
			else{
				/* Checks date contains milli second elements or not */
				if(date.contains(".")) {
					// With a fraction, any offset in the string is honoured; without one, the
					// value is read as a local date-time in the JVM default zone, then converted
					// to UTC.
					oDate = DateTime.parse(date).toDateTime(DateTimeZone.UTC);
				} else {
					oDate = new LocalDateTime(date).toDateTime(DateTimeZone.UTC);
				}
			}
		}
		return oDate;
	}
	
	/**
	 * This checks whether the sleeper berth qualification matches.
	 * @param isSingleDriver  true of single driver otherwise team driver
	 * @param sb1Minutes minutes accumulated for sleeper berth 1
	 * @param sb2Minutes minutes accumulated for sleeper berth 2
	 * @param qual SleeperBirthQualification object that can be used to set qualification values
	 * @return boolean value true indicates the sleeper berth periods qualify.
	 */
	public static boolean checkMinimumSBQualification(boolean isSingleDriver,double sb1Minutes, double sb2Minutes,SleeperBirthQualification qual) {
		boolean sevenByThree = false;
		boolean sixByFour = false;
		boolean fiveByFive = false;
		boolean fourByFour = false;
		
		// Eight hours flag (480 minutes) is set whenever a qual object is given, even if no split
		// pairing qualifies below.
		if (sb1Minutes >= 480 && qual != null) {
			qual.setEightHours(true);
		}
		
		if (isSingleDriver) {
			// Single driver: both periods need at least 120 minutes, plus one pairing such as 7/3
			// (420/180), 6/4 or 5/5 in either order. The first pairing that matches wins, so only
			// one flag is set. Team drivers need at least 240 minutes in each period.
			if (sb1Minutes >= 120 && sb2Minutes >= 120) {
				if ((sb1Minutes >= 180 && sb2Minutes >= 420) || (sb1Minutes >= 420 && sb2Minutes >= 180)) {
					sevenByThree = true;
				} else if ((sb1Minutes >= 240 && sb2Minutes >= 360) || (sb2Minutes >= 240 && sb1Minutes >= 360) ) {
					sixByFour = true;
				} else if (sb1Minutes >= 300 && sb2Minutes >= 300) {
					fiveByFive = true;
				}
			}
		} else {
			if (sb1Minutes >= 240 && sb2Minutes >= 240) {
				fourByFour = true;
			}
		}
		if (sevenByThree || sixByFour || fiveByFive || fourByFour) {
			if(qual != null) {
				qual.setSevenByThree(sevenByThree);
				qual.setSixByFour(sixByFour);
				qual.setFourByFour(fourByFour);
				qual.setFiveByfive(fiveByFive);
			}
			return true;
		} else {
			return false;
		}
		
	}
}
