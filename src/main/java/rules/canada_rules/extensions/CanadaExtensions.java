/*
 * Checks a driver's duty-status log against Canadian hours-of-service limits; most methods are
 * static boolean rule checks that return true on a violation. The DriverDetail passed in supplies
 * the log, the status codes, the current UTC time, the UTC offset and the north-area flag. Each
 * rule copies the log, then filters it by date window and status or sorts it through
 * GenericMethods; some first merge off-duty records through ConsolidatedDriverLog. It then sums
 * driving, on-duty, off-duty and shift minutes against the hour constants below, stopping at a
 * qualifying rest or a breach. On a breach the rule passes a type id to
 * setViolationNotificationType, and most rules also set shared notification flags and call
 * updateNotificationStatus, so a later rule overwrites flags an earlier one left on the same
 * DriverDetail.
 */
package rules.canada_rules.extensions;

import common.ConsolidatedDriverLog;
import common.GenericMethods;

import constants.ELDCycles;
import constants.NotificationTypes;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import models.DriverDetail;
import models.DriverFilters;
import models.DriverLog;

import org.joda.time.DateTime;

/**
 * Holds only static constants and static methods and keeps no instance state, so the rules
 * exchange data only through the DriverDetail each one is given.
 */
public class CanadaExtensions {

	// Start: Variables
	static final double CANADA_MAX_DRIVING_HOURS = 13;
	/**
	 * Limits are in hours, and each rule multiplies them by 60 before comparing with log minutes:
	 * 14 hours of on-duty time becomes 840 minutes, and 13 hours of driving becomes 780.
	 */
	static final double CANADA_MAX_ONDUTY_HOURS = 14;

	// Canadian Rule C1(1)
	final static double CYCLE_1_RESET_OFFDUTY_HOURS = 36;

	/**
	 * Seventy hours is 4200 minutes; canadaCycle1Rule flags a breach only when the on-duty total
	 * in its seven-day window goes above this value, so a total of exactly 4200 still passes.
	 */
	final static double CYCLE_1_MAX_ONDUTY_HOURS = 70;

	/**
	 * Twenty-four hours, 1440 minutes, of consecutive off-duty time found anywhere in the 14-day
	 * window satisfies minimum24HoursOffDutyIn14DaysRule and ends its scan.
	 */
	final static double CYCLE_1_CONSECUTIVE_OFFDUTY_BREAKHOURS = 24;

	// Canadian Rule C1(2): Driver can perform duty if driver completed 24hr
	// consecutive break before any on-duty hours.
	final static double CYCLE_2_MAX_ONDUTY_BEFORE24HOURS_BREAK = 70;
	/**
	 * Seventy-two hours, 4320 minutes, of consecutive off-duty time resets the Cycle 2 total in
	 * canadaCycle2Rule and ends its walk through the log.
	 */
	final static double CYCLE_2_RESET_OFFDUTY_HOURS = 72;
	/**
	 * In canadaCycle2Rule a 24-hour rest clears the 70-hour counter, but only while that counter
	 * is still below its limit, because the reset sits in the else branch of the limit test.
	 */
	final static double CYCLE_2_MANDATORY_OFFDUTY_HOURS_BEFORE_70HRS = 24;
	/**
	 * One hundred twenty hours is 7200 minutes; canadaCycle2Rule applies this cap to north-area
	 * drivers as well, since no north variant of it exists.
	 */
	final static double CYCLE_2_MAX_ONDUTY_HOURS = 120;

	// Canadian Rule C1.1 : New Period of Driving on completing 8 hrs consecutive
	// offduty
	final static double CANADA_MIN_CONSECUTIVE_OFFDUTY_HOURS = 8;

	// Canadian Rule C2: New Driving period to start after 13hrs consecutive
	// onduty
	final static double CANADA_MAX_CONSECUTIVE_ONDUTY_HOURS = 13;

	// Notifications
	final static boolean ENABLE_DRIVING_HALF_TIMELEFT_NOTIFICATION = true;
	final static boolean ENABLE_ONDUTY_HALF_TIMELEFT_NOTIFICATION = true;
	final static boolean ENABLE_CONSEC_ONDUTY_HALF_TIMELEFT_NOTIFICATION = true;

	final static boolean ENABLE_2ND_NOTIFICATION = true;

	/**
	 * Each threshold is a number of minutes left before a limit and is passed, together with
	 * RULESAPI_HIT_INTERVAL, to GenericMethods.isNotificationToSend to decide the matching flag on
	 * the DriverDetail.
	 */
	final static int SECOND_NOTIFICATION_LEFT_TIME = 30; // 30 min
	final static boolean ENABLE_3RD_NOTIFICATION = true;

	final static int THIRD_NOTIFICATION_LEFT_TIME = 20; // 20 min
	final static boolean ENABLE_4TH_NOTIFICATION = true;

	final static int FOURTH_NOTIFICATION_LEFT_TIME = 10; // 10 min

	final static boolean ENABLE_5TH_NOTIFICATION = true;

	/**
	 * At 60 minutes this is the largest of the four fixed thresholds, so the flag numbers do not
	 * follow the order in which the notifications come due (60, then 30, 20 and 10 minutes left).
	 */
	final static int FIFTH_NOTIFICATION_LEFT_TIME = 60; // 1 hr
	/**
	 * Passed as the third argument of every isNotificationToSend call in this class.
	 */
	final static double RULESAPI_HIT_INTERVAL = 2;

	// Notification Types
	final static int CANADA_DRIVING_VIOLATION_NOTIFICATION_TYPE_ID = 208;
	/**
	 * Type ids go to setViolationNotificationType with a trailing comma appended; for example, 209
	 * is passed as the string "209,".
	 */
	final static int CANADA_ONDUTY_VIOLATION_NOTIFICATION_TYPE_ID = 209;
	final static int CANADA_CONSECUTIVE_ONDUTY_VIOLATION_NOTIFICATION_TYPE_ID = 210;
	final static int CANADA_CYCLE1_VIOLATION_NOTIFICATION_TYPE_ID = 211;
	final static int CANADA_CYCLE2_VIOLATION_NOTIFICATION_TYPE_ID = 212;
	final static int CANADA_MIN_CONSEC_OFFDUTY_VIOLATION_NOTIFICATION_TYPE_ID = 213;
	final static int CANADA_SHIFT_VIOLATION_NOTIFICATION_TYPE_ID = 214;
	/**
	 * Id 215 is raised by both minimum off-duty rules: by the first after 24 elapsed hours, and by
	 * the second when more than 840 working minutes come before 600 off-duty minutes.
	 */
	final static int CANADA_MIN_OFFDUTY_VIOLATION_NOTIFICATION_TYPE_ID = 215;
	/**
	 * Id 217 is set only by minimum24HoursOffDutyIn14DaysRule; id 218 is set by canadaCycle2Rule
	 * when its 70-hour counter reaches the limit before a 24-hour rest.
	 */
	final static int CANADA_24HRS_OFFDUTY_VIOLATION_NOTIFICATION_TYPE_ID = 217;
	final static int CANADA_24HRS_OFFDUTY_IN_CYCLE_2_VIOLATION_NOTIFICATION_TYPE_ID = 218;

	// Canada Single Driver: Sleeper Berth Split (2 and 8 hours) as per current
	// one break requirement
	final static int CANADA_SINGLEDRIVER_MIN_SLEEPERBERTH_VIOLATION_NOTIFICATION_TYPE_ID = 219;
	final static int CANADA_SINGLEDRIVER_MIN_SUM_OF_SLEEPERBERTH_VIOLATION_NOTIFICATION_TYPE_ID = 220;

	// Canada Team Driver: Sleeper Berth Split (4 and 4 hours) as per current
	// one break requirement
	final static int CANADA_TEAM_MIN_SLEEPERBERTH_VIOLATION_NOTIFICATION_TYPE_ID = 221;
	final static int CANADA_TEAM_MIN_SUM_OF_SLEEPERBERTH_VIOLATION_NOTIFICATION_TYPE_ID = 222;

	/**
	 * Sixteen hours, 960 minutes, is the shift limit on accountable minutes; the rules that read
	 * isNorthArea use 18 hours, 1080 minutes, for north-area drivers instead.
	 */
	final static double CANADA_MAX_SHIFT_HOURS = 16;
	/**
	 * Ten hours, 600 minutes: in total10HrsOffInSecondOffDutyHoursCanadaRule, an off-duty record
	 * at least this long is taken as the second period and ends the scan.
	 */
	final static double CANADA_MIN_OFF_DUTY_HOURS = 10;
	/**
	 * Half an hour, 30 minutes: off-duty pieces shorter than this do not count toward the ten
	 * hours of off-duty time required in a day.
	 */
	final static double CANADA_MIN_SPLIT_OFF_DUTY_HOURS = 0.5;
	/**
	 * A single driver's sleeper-berth record must last at least 120 minutes to count as one half
	 * of a split break; shorter sleeper records count as shift time.
	 */
	final static double CANADA_SPLIT_SINGLEDRIVER_MIN_SLEEPER_HOURS = 2;
	/**
	 * Two qualifying sleeper periods that sum to less than 600 minutes are folded: the smaller one
	 * goes into accountable minutes, and the larger one waits for a new partner.
	 */
	final static double CANADA_MIN_SUMMED_SLEEPER_HOURS = 10;

	/**
	 * Both minimum off-duty rules compare their accumulated off-duty minutes, counting only pieces
	 * of 30 minutes or more, with this 600-minute daily requirement.
	 */
	final static double CANADA_MIN_OFF_DUTY_IN_DAY_HOURS = 10;

	/**
	 * Each team sleeper half needs 240 minutes; when isSingleDriver is false,
	 * checkMinimumSBQualification tests nothing beyond this minimum.
	 */
	final static double CANADA_TEAM_SPLIT_MIN_SLEEPER_HOURS = 4;
	/**
	 * Because each team half is at least 240 minutes, any pair of qualifying team periods already
	 * reaches this 480-minute sum.
	 */
	final static double CANADA_TEAM_MIN_SUMMED_SLEEPER_HOURS = 8;

	// Minimum Off-Duty in 24 hour period when driver does not meet mandatory
	// sleeper break
	final static int CANADA_MIN_OFF_DUTY_IN_SHIFT_VIOLATION_NOTIFICATION_TYPE_ID = 223;

	// North Canada
	final static double NORTH_CANADA_MAX_DRIVING_HOURS = 15;
	/**
	 * The north limits are 900 minutes of driving, 960 of on-duty time and 1080 of shift time;
	 * each rule that reads isNorthArea picks them with a ternary.
	 */
	final static double NORTH_CANADA_MAX_ONDUTY_HOURS = 16;
	final static double NORTH_CANADA_MAX_SHIFT_HOURS = 18;

	// Notification Types
	final static int NORTH_CANADA_DRIVING_VIOLATION_NOTIFICATION_TYPE_ID = 227;
	final static int NORTH_CANADA_ONDUTY_VIOLATION_NOTIFICATION_TYPE_ID = 228;
	final static int NORTH_CANADA_SHIFT_VIOLATION_NOTIFICATION_TYPE_ID = 230;

	// Canadian North Cycle 1 Rule C18(1)
	final static double NORTH_CYCLE_1_MAX_ONDUTY_HOURS = 80;
	/**
	 * Id 229 replaces 211 when canadaCycle1Rule finds a north-area driver over the 80-hour limit
	 * (4800 minutes) declared just above.
	 */
	final static int CANADA_NORTH_CYCLE1_VIOLATION_NOTIFICATION_TYPE_ID = 229;

	// Canadian North Cycle 2: maximum on-duty hours before a 24hr break
	final static double NORTH_CYCLE_2_MAX_ONDUTY_BEFORE24HOURS_BREAK = 80;

	// Canadian North Cycle 2: 24hr off-duty not taken before the on-duty limit
	final static int CANADA_NORTH_24HRS_OFFDUTY_IN_CYCLE_2_VIOLATION_NOTIFICATION_TYPE_ID = 231;

	// End: Variables

	public static void hello() {
		// Prints five constants and changes no state; the value shown after the label
		// Cycle1ConsecutiveOffDutyHours is CYCLE_1_RESET_OFFDUTY_HOURS, which is 36.
		System.out.println("CanadaMaxDrivingHours " + CANADA_MAX_DRIVING_HOURS
				+ " " + "CanadaMaxOnDutyHours : " + CANADA_MAX_ONDUTY_HOURS
				+ " " + "Cycle1ConsecutiveOffDutyHours + "
				+ CYCLE_1_RESET_OFFDUTY_HOURS + " " + "Cycle1MaxOnDutyHours "
				+ CYCLE_1_MAX_ONDUTY_HOURS + " "
				+ "Cycle1ConsecutiveOffDutyBreakHours "
				+ CYCLE_1_CONSECUTIVE_OFFDUTY_BREAKHOURS);

		System.out.println("hello from canada extensions");
	}

	// Start CANADA Rule C12(a)
	public static boolean maximumDrivingCanadaRule1(DriverDetail oDriverDetail) {

		// Copy Driver Log into a new List
		List<DriverLog> oDriverLogDetails = new ArrayList<DriverLog>();
		// Sums only the records of the driver's current day: driving records give the driving
		// total, and not-driving records plus that driving total give the on-duty total, both
		// compared with the 13-hour and 14-hour limits.
		oDriverLogDetails.addAll(oDriverDetail.getoDriverLogDetail());

		int onDutyNotDriving = oDriverDetail.getOnDutyNotDriving();
		int onDutyDriving = oDriverDetail.getOnDutyDriving();
		DateTime currentUTCDate = oDriverDetail.getCurrentUTCDate();
		// The offset is held in whole hours and converted to seconds here; for example, an offset
		// of -5 gives -18000 seconds.
		int offsetSeconds = oDriverDetail.getOffsetFromUTC() * 60 * 60;
		DateTime timeWRTDriverTZ = GenericMethods
				.timeWithReferenceToUserTimeZone(currentUTCDate, offsetSeconds);
		// The window is the driver's current day, from its start in the driver's time zone.
		DateTime endTimeWRTDriverTZ = timeWRTDriverTZ.plusDays(1);
		double totalDrivingMinutes = 0;
		double totalOnDutyMinutes = 0;
		// An empty log skips every total and every notification step and returns false.
		if (oDriverLogDetails != null && oDriverLogDetails.size() > 0) {

			// The driver id is read from the last record of the list in the order given, because
			// this method never sorts.
			long driverId = oDriverLogDetails
					.get(oDriverLogDetails.size() - 1).getDriverId();

			// Filter Records for only Driving and OnDuty Calculation
			totalDrivingMinutes = 0;
			totalOnDutyMinutes = 0;
			// One filter object serves both queries; each query sets the status and both dates
			// again, so the second query does not inherit the first query's status.
			DriverFilters objDFilter = new DriverFilters();

			// Filter OnDuty Driving Logs and calculate total onduty driving
			// hours from log
			objDFilter.setDriverStatusId(onDutyDriving);
			objDFilter.setStartDateTime(timeWRTDriverTZ);
			objDFilter.setEndDateTime(endTimeWRTDriverTZ);
			// The third argument names the filter fields that apply, here the status and the day
			// window set just above.
			List<DriverLog> onDutyDrivingHoursDetails = GenericMethods
					.filterRecords(oDriverLogDetails, objDFilter,
							"driverStatusId,startDateTime,endDateTime");
			if (onDutyDrivingHoursDetails != null
					&& onDutyDrivingHoursDetails.size() > 0) {
				for (DriverLog item : onDutyDrivingHoursDetails) {
					totalDrivingMinutes += item.getTotalMinutes();
				}
			}

			// Filter OnDuty Not Driving Logs and calculate total onduty not
			// driving hours from log
			objDFilter.setDriverStatusId(onDutyNotDriving);
			objDFilter.setStartDateTime(timeWRTDriverTZ);
			objDFilter.setEndDateTime(endTimeWRTDriverTZ);
			List<DriverLog> onDutyNotDrivingHoursDetails = GenericMethods
					.filterRecords(oDriverLogDetails, objDFilter,
							"driverStatusId,startDateTime,endDateTime");
			if (onDutyNotDrivingHoursDetails != null
					&& onDutyNotDrivingHoursDetails.size() > 0) {
				for (DriverLog item : onDutyNotDrivingHoursDetails) {
					totalOnDutyMinutes += item.getTotalMinutes();
				}
			}

			// Total Onduty Hours
			totalOnDutyMinutes += totalDrivingMinutes;

			// Total Driving Hours
			double totalDrivingHours = totalDrivingMinutes / 60;

			// Total Onduty Hours
			double totalOnDutyHours = totalOnDutyMinutes / 60;

			// Notifications
			double maxDrivingMinutes = CANADA_MAX_DRIVING_HOURS * 60;
			// The remaining minutes go negative once the limit is passed; for example, 600 minutes
			// driven leave 780 - 600 = 180.
			double leftMinutes = maxDrivingMinutes - totalDrivingMinutes;
			// The half-time threshold is 390 minutes, half of 780; no other method here sets this
			// half-driving flag, yet most of the other rules read it in their notification tests.
			oDriverDetail
					.setEnableHalfDrivingTimeLeft(GenericMethods
							.isNotificationToSend(leftMinutes,
									(maxDrivingMinutes / 2),
									RULESAPI_HIT_INTERVAL));
			// These four flags are shared with every other rule that receives the same
			// DriverDetail and are overwritten on each call.
			oDriverDetail.setSend2ndNotification(GenericMethods
					.isNotificationToSend(leftMinutes,
							SECOND_NOTIFICATION_LEFT_TIME, RULESAPI_HIT_INTERVAL));
			oDriverDetail
					.setSend3rdNotification(GenericMethods
							.isNotificationToSend(leftMinutes,
									THIRD_NOTIFICATION_LEFT_TIME,
									RULESAPI_HIT_INTERVAL));
			oDriverDetail
					.setSend4thNotification(GenericMethods
							.isNotificationToSend(leftMinutes,
									FOURTH_NOTIFICATION_LEFT_TIME,
									RULESAPI_HIT_INTERVAL));
			oDriverDetail
					.setSend5thNotification(GenericMethods
							.isNotificationToSend(leftMinutes,
									FIFTH_NOTIFICATION_LEFT_TIME,
									RULESAPI_HIT_INTERVAL));
			// Update notification status
			if (oDriverDetail.isEnableHalfDrivingTimeLeft()
					|| oDriverDetail.isSend2ndNotification()
					|| oDriverDetail.isSend3rdNotification()
					|| oDriverDetail.isSend4thNotification()
					|| oDriverDetail.isSend5thNotification()) {
				// The record is tagged CANADA_DRIVING_NOTIFICATION and receives the raw
				// leftMinutes, which may be negative.
				GenericMethods.updateNotificationStatus(oDriverDetail,
						driverId, currentUTCDate, leftMinutes, "CANADA", NotificationTypes.CANADA_DRIVING_NOTIFICATION);
			}

			// On-duty time is tested before driving, so when both limits are passed only 209 is
			// recorded; for example, 800 driving plus 100 other minutes make 900, which is over
			// 840, and the method returns with 209.
			if (totalOnDutyHours > CANADA_MAX_ONDUTY_HOURS) {
				// Maximum OnDuty Exceeded Notifications
				oDriverDetail
						.setViolationNotificationType(CANADA_ONDUTY_VIOLATION_NOTIFICATION_TYPE_ID
								+ ",");
				return true;
			}

			if (totalDrivingHours > CANADA_MAX_DRIVING_HOURS) {
				// Maximum Driving Exceeded Notifications
				oDriverDetail
						.setViolationNotificationType(CANADA_DRIVING_VIOLATION_NOTIFICATION_TYPE_ID
								+ ",");
				return true;
			}
		}

		return false;
	}

	// End CANADA Rule C12(a)

	// Start CANADA Rule C12(b)
	public static boolean maximumOnDutyCanadaRule1(DriverDetail oDriverDetail) {

		// Copy Driver Log into a new List
		List<DriverLog> oDriverLogDetails = new ArrayList<DriverLog>();
		// Sums the current day's on-duty and driving minutes as maximumDrivingCanadaRule1 does;
		// when the last record is itself on duty, it also adds that record's own duration, taken
		// from its UTC start and end times.
		oDriverLogDetails.addAll(oDriverDetail.getoDriverLogDetail());

		int onDutyNotDriving = oDriverDetail.getOnDutyNotDriving();
		int onDutyDriving = oDriverDetail.getOnDutyDriving();
		DateTime currentUTCDate = oDriverDetail.getCurrentUTCDate();
		long offsetSeconds = oDriverDetail.getOffsetFromUTC() * 60 * 60;
		DateTime timeWRTDriverTZ = GenericMethods
				.timeWithReferenceToUserTimeZone(currentUTCDate, offsetSeconds);
		DateTime endTimeWRTDriverTZ = timeWRTDriverTZ.plusDays(1);
		if (oDriverLogDetails != null && oDriverLogDetails.size() > 0) {

			// The last record of the list in the order given chooses the branch below; nothing is
			// sorted first.
			int lastDutyStatus = oDriverLogDetails
					.get(oDriverLogDetails.size() - 1).getDriverStatusId();
			long lastdriverLogId = oDriverLogDetails
					.get(oDriverLogDetails.size() - 1).getDriverLogId();
			DateTime lastRecordStartTime = oDriverLogDetails
					.get(oDriverLogDetails.size() - 1).getUtcStartDateTime();
			DateTime lastRecordEndTime = oDriverLogDetails
					.get(oDriverLogDetails.size() - 1).getUtcEndDateTime();
			long driverId = oDriverLogDetails.get(oDriverLogDetails.size() - 1)
					.getDriverId();
			// Shared by both branches; in each one it ends as not-driving minutes plus driving
			// minutes.
			double totalOnDutyMinutes = 0;
			// If last records is not ONDUTY NOT DRIVING or ONDUTY DRIVING we do
			// not need to calculate for onGoing record
			if (lastDutyStatus != onDutyNotDriving
					&& lastDutyStatus != onDutyDriving) {

				// Filter Records for only Driving and OnDuty Calculation
				double totalDrivingMinutes = 0;
				// When the last record is off duty, only the two day-window sums are taken.
				DriverFilters objDFilter = new DriverFilters();

				// Get total onduty driving hours
				objDFilter.setDriverStatusId(onDutyDriving);
				objDFilter.setStartDateTime(timeWRTDriverTZ);
				objDFilter.setEndDateTime(endTimeWRTDriverTZ);
				List<DriverLog> onDutyDrivingHoursDetails = GenericMethods
						.filterRecords(oDriverLogDetails, objDFilter,
								"driverStatusId,startDateTime,endDateTime");
				if (onDutyDrivingHoursDetails != null
						&& onDutyDrivingHoursDetails.size() > 0) {
					for (DriverLog item : onDutyDrivingHoursDetails) {
						totalDrivingMinutes += item.getTotalMinutes();
					}
				}

				// Get total onduty not driving hours
				objDFilter.setDriverStatusId(onDutyNotDriving);
				objDFilter.setStartDateTime(timeWRTDriverTZ);
				objDFilter.setEndDateTime(endTimeWRTDriverTZ);
				List<DriverLog> onDutyNotDrivingHoursDetails = GenericMethods
						.filterRecords(oDriverLogDetails, objDFilter,
								"driverStatusId,startDateTime,endDateTime");
				if (onDutyNotDrivingHoursDetails != null
						&& onDutyNotDrivingHoursDetails.size() > 0) {
					for (DriverLog item : onDutyNotDrivingHoursDetails) {
						totalOnDutyMinutes += item.getTotalMinutes();
					}
				}
				totalOnDutyMinutes += totalDrivingMinutes;
			} else {
				// Filter Records for only Driving and OnDuty Calculation
				double totalDrivingMinutes = 0;
				DriverFilters objDFilter = new DriverFilters();

				// Get total onduty driving hours
				objDFilter.setDriverStatusId(onDutyDriving);
				objDFilter.setStartDateTime(timeWRTDriverTZ);
				objDFilter.setEndDateTime(endTimeWRTDriverTZ);
				// Here the filter also carries the last record's driverLogId and lists driverLogId
				// among the fields to match, so these sums differ from the other branch only by
				// that extra criterion.
				objDFilter.setDriverLogId(lastdriverLogId);

				List<DriverLog> onDutyDrivingHoursDetails = GenericMethods
						.filterRecords(oDriverLogDetails, objDFilter,
								"driverStatusId,driverLogId,startDateTime,endDateTime");
				if (onDutyDrivingHoursDetails != null
						&& onDutyDrivingHoursDetails.size() > 0) {
					for (DriverLog item : onDutyDrivingHoursDetails) {
						totalDrivingMinutes += item.getTotalMinutes();
					}
				}

				// Get total onduty not driving hours
				objDFilter.setDriverStatusId(onDutyNotDriving);
				objDFilter.setStartDateTime(timeWRTDriverTZ);
				objDFilter.setEndDateTime(endTimeWRTDriverTZ);
				objDFilter.setDriverLogId(lastdriverLogId);
				List<DriverLog> onDutyNotDrivingHoursDetails = GenericMethods
						.filterRecords(oDriverLogDetails, objDFilter,
								"driverStatusId,driverLogId,startDateTime,endDateTime");
				if (onDutyNotDrivingHoursDetails != null
						&& onDutyNotDrivingHoursDetails.size() > 0) {
					for (DriverLog item : onDutyNotDrivingHoursDetails) {
						totalOnDutyMinutes += item.getTotalMinutes();
					}
				}
				// These hold the last record's own duration; only the one matching that record's
				// status is set, and the other stays 0.
				double lastDrivingMinutes = 0;
				double lastOnDutyMinutes = 0;

				// The duration is the last record's UTC end minus its start in milliseconds;
				// TimeUnit truncates it to whole minutes, so 5,459,000 ms (90 min 59 s) becomes
				// 90.
				long duration = lastRecordEndTime.getMillis()
						- lastRecordStartTime.getMillis();
				if (lastDutyStatus == onDutyNotDriving) {
					lastOnDutyMinutes = TimeUnit.MILLISECONDS
							.toMinutes(duration);
				}
				if (lastDutyStatus == onDutyDriving) {
					lastDrivingMinutes = TimeUnit.MILLISECONDS
							.toMinutes(duration);
				}
				totalDrivingMinutes += lastDrivingMinutes;
				totalOnDutyMinutes += lastOnDutyMinutes;
				// Driving minutes, now including any ongoing driving record, are folded into the
				// on-duty total last.
				totalOnDutyMinutes += totalDrivingMinutes;
			}

			// Total Onduty Hours
			double totalOnDutyHours = totalOnDutyMinutes / 60;

			// Notifications
			double maxOnDutyMinutes = CANADA_MAX_ONDUTY_HOURS * 60;
			// The remaining time is 840 minus the on-duty total, and the half-time threshold is
			// 420 minutes; for example, 700 on-duty minutes leave 140.
			double leftMinutes = maxOnDutyMinutes - totalOnDutyMinutes;
			// Sets the on-duty half flag rather than the driving one, and the status test below
			// reads this same flag.
			oDriverDetail
					.setEnableHalfOnDutyTimeLeft(GenericMethods
							.isNotificationToSend(leftMinutes,
									(maxOnDutyMinutes / 2),
									RULESAPI_HIT_INTERVAL));
			oDriverDetail.setSend2ndNotification(GenericMethods
					.isNotificationToSend(leftMinutes,
							SECOND_NOTIFICATION_LEFT_TIME, RULESAPI_HIT_INTERVAL));
			oDriverDetail
					.setSend3rdNotification(GenericMethods
							.isNotificationToSend(leftMinutes,
									THIRD_NOTIFICATION_LEFT_TIME,
									RULESAPI_HIT_INTERVAL));
			oDriverDetail
					.setSend4thNotification(GenericMethods
							.isNotificationToSend(leftMinutes,
									FOURTH_NOTIFICATION_LEFT_TIME,
									RULESAPI_HIT_INTERVAL));
			oDriverDetail
					.setSend5thNotification(GenericMethods
							.isNotificationToSend(leftMinutes,
									FIFTH_NOTIFICATION_LEFT_TIME,
									RULESAPI_HIT_INTERVAL));
			// Update notification status
			if (oDriverDetail.isEnableHalfOnDutyTimeLeft()
					|| oDriverDetail.isSend2ndNotification()
					|| oDriverDetail.isSend3rdNotification()
					|| oDriverDetail.isSend4thNotification()
					|| oDriverDetail.isSend5thNotification()) {
				GenericMethods.updateNotificationStatus(oDriverDetail,
						driverId, currentUTCDate, leftMinutes, "CANADA", NotificationTypes.CANADA_ONDUTY_NOTIFICATION);
			}

			// Reaching the limit exactly is allowed, so 840 minutes still returns false.
			if (totalOnDutyHours <= CANADA_MAX_ONDUTY_HOURS) {
				return false;
			}

			// Maximum OnDuty Exceeded Notifications
			oDriverDetail
					.setViolationNotificationType(CANADA_ONDUTY_VIOLATION_NOTIFICATION_TYPE_ID
							+ ",");
			return true;
		} else {
			return false;
		}
	}

	// End CANADA Rule

	// Start CANADA Rule C15(a)(i)
	public static boolean maximumConsecutiveOnDutyHoursRule(
			DriverDetail oDriverDetail) {
		// Copy Driver Log into a new List
		List<DriverLog> oDriverLogDetails = new ArrayList<DriverLog>();
		// Counts the unbroken run of on-duty and driving minutes, but only when the last record in
		// the given order is on duty; otherwise the run stays 0 and only the notification steps
		// run.
		oDriverLogDetails.addAll(oDriverDetail.getoDriverLogDetail());

		int onDutyNotDriving = oDriverDetail.getOnDutyNotDriving();
		int onDutyDriving = oDriverDetail.getOnDutyDriving();
		DateTime currentUTCDate = oDriverDetail.getCurrentUTCDate();

		if (oDriverLogDetails != null && oDriverLogDetails.size() > 0) {

			// First check if last record is ON DUTY Not Driving or ON Duty
			// Driving. In case of Off Duty record we do not need to calculate
			// ideal Driving Time.
			int lastDutyStatus = oDriverLogDetails
					.get(oDriverLogDetails.size() - 1).getDriverStatusId();
			long driverId = oDriverLogDetails
					.get(oDriverLogDetails.size() - 1).getDriverId();

			// Stays 0 when the driver is off duty, which makes leftMinutes below the full 780.
			double totalMinutes = 0;
			if (lastDutyStatus == onDutyNotDriving
					|| lastDutyStatus == onDutyDriving) {
				// The list is sorted only inside this branch; the loop then adds records from the
				// start of the sorted list and stops at the first record with any other status.
				GenericMethods.sortRecords(oDriverLogDetails);
				for (DriverLog item : oDriverLogDetails) {
					if (item.getDriverStatusId() == onDutyDriving
							|| item.getDriverStatusId() == onDutyNotDriving) {
						totalMinutes += item.getTotalMinutes();
					} else {
						break;
					}
				}
			}

			// Calculate total consecutive onduty hours
			double totalHours = totalMinutes / 60;

			// Notifications
			double maxConsecOnDutyMinutes = CANADA_MAX_CONSECUTIVE_ONDUTY_HOURS * 60;
			// The remaining time is 780 minus the run, and the half-time threshold is 390 minutes;
			// for example, a 600-minute run leaves 180.
			double leftMinutes = maxConsecOnDutyMinutes - totalMinutes;
			oDriverDetail
					.setEnableHalfConsecDutyTimeLeft(GenericMethods
							.isNotificationToSend(leftMinutes,
									(maxConsecOnDutyMinutes / 2),
									RULESAPI_HIT_INTERVAL));
			oDriverDetail.setSend2ndNotification(GenericMethods
					.isNotificationToSend(leftMinutes,
							SECOND_NOTIFICATION_LEFT_TIME, RULESAPI_HIT_INTERVAL));
			oDriverDetail
					.setSend3rdNotification(GenericMethods
							.isNotificationToSend(leftMinutes,
									THIRD_NOTIFICATION_LEFT_TIME,
									RULESAPI_HIT_INTERVAL));
			oDriverDetail
					.setSend4thNotification(GenericMethods
							.isNotificationToSend(leftMinutes,
									FOURTH_NOTIFICATION_LEFT_TIME,
									RULESAPI_HIT_INTERVAL));
			oDriverDetail
					.setSend5thNotification(GenericMethods
							.isNotificationToSend(leftMinutes,
									FIFTH_NOTIFICATION_LEFT_TIME,
									RULESAPI_HIT_INTERVAL));
			// Update notification status
			if (oDriverDetail.isEnableHalfConsecDutyTimeLeft()
					|| oDriverDetail.isSend2ndNotification()
					|| oDriverDetail.isSend3rdNotification()
					|| oDriverDetail.isSend4thNotification()
					|| oDriverDetail.isSend5thNotification()) {
				GenericMethods.updateNotificationStatus(oDriverDetail,
						driverId, currentUTCDate, leftMinutes, "CANADA", NotificationTypes.CANADA_CONSECUTIVE_ONDUTY_NOTIFICATION);
			}
			// Canadian Rule C17: 13 hours driving and less but exceeds Maximum
			// Consecutive OnDuty Hours
			if (totalHours > CANADA_MAX_DRIVING_HOURS) {
				// Maximum OnDuty Exceeded Notifications
				oDriverDetail
						.setViolationNotificationType(CANADA_CONSECUTIVE_ONDUTY_VIOLATION_NOTIFICATION_TYPE_ID
								+ ",");
				// A run of 781 minutes is about 13.02 hours, which is over 13, so the rule returns
				// true with 210; a run of exactly 780 minutes passes.
				return true;
			}
		}

		return false;
	}

	// End CANADA Rule C15(a)(i)

	// Start CANADA Rule C15(a)(ii)
	public static boolean maximumDrivingCanadaRule(DriverDetail oDriverDetail) {

		// Copy Driver Log into a new List
		List<DriverLog> oDriverLogDetails = new ArrayList<DriverLog>();
		// Walks the sorted log adding driving minutes until a rest of eight consecutive hours ends
		// the current period; more than 780 driving minutes before that rest is a breach, reported
		// as 208.
		oDriverLogDetails.addAll(oDriverDetail.getoDriverLogDetail());

		int offDutyNotInSleeperBerth = oDriverDetail.getOffDutyNotInSleeper();
		int offDutyInSleeperBerth = oDriverDetail.getOffDutyInSleeper();
		int onDutyDriving = oDriverDetail.getOnDutyDriving();
		DateTime currentUTCDate = oDriverDetail.getCurrentUTCDate();
		double totalAccountableMin = 0;
		double totalConsecOffMin = 0;
		double totalDrivingMin = 0;

		if (oDriverLogDetails != null && oDriverLogDetails.size() > 0) {
			// The window rules in this class read index 0 after sortRecords as the latest record,
			// so this walk starts from that same end and covers only the records before the first
			// qualifying rest.
			GenericMethods.sortRecords(oDriverLogDetails);
			long driverId = oDriverLogDetails
					.get(oDriverLogDetails.size() - 1).getDriverId();

			int count = 0;
			int size = oDriverLogDetails.size();

			boolean isViolation = false;
			for (DriverLog item : oDriverLogDetails) {
				count++;
				if (item.getDriverStatusId() == offDutyInSleeperBerth
						|| item.getDriverStatusId() == offDutyNotInSleeperBerth) {
					// An off-duty record at the end of the sorted list stops the walk with no
					// breach.
					if (count == size) {
						isViolation = false;
						break;
					}
					// A single off-duty record of 480 minutes or more is a full rest and ends the
					// period at once.
					if (item.getTotalMinutes() >= CANADA_MIN_CONSECUTIVE_OFFDUTY_HOURS * 60) {
						isViolation = false;
						break;
					} else {
						totalAccountableMin += item.getTotalMinutes();
						// Shorter off-duty records build a consecutive run instead; for example,
						// 300 and then 200 minutes reach 500 and end the period through the rest
						// test below.
						totalConsecOffMin += item.getTotalMinutes();
					}
				} else {
					totalAccountableMin += item.getTotalMinutes();
					if (item.getDriverStatusId() == onDutyDriving) {
						totalDrivingMin += item.getTotalMinutes();
					}
					// Any record that is not off duty clears the run, so only adjacent off-duty
					// records combine into a rest.
					totalConsecOffMin = 0;
				}

				// The rest test comes before the driving test, so a record that completes a rest
				// is never also reported as a breach.
				if (totalConsecOffMin >= CANADA_MIN_CONSECUTIVE_OFFDUTY_HOURS * 60) {
					isViolation = false;
					break;
				} else if (totalDrivingMin > CANADA_MAX_DRIVING_HOURS * 60) {
					oDriverDetail
							.setViolationNotificationType(CANADA_DRIVING_VIOLATION_NOTIFICATION_TYPE_ID
									+ ",");
					isViolation = true;
					break;
				}
			}

			// Notifications
			double maxDrivingMinutes = CANADA_MAX_DRIVING_HOURS * 60;
			// Only the second to fifth flags are set here; the half-driving flag read below keeps
			// whatever value maximumDrivingCanadaRule1 or a caller last stored.
			double leftMinutes = maxDrivingMinutes - totalDrivingMin;
			oDriverDetail.setSend2ndNotification(GenericMethods
					.isNotificationToSend(leftMinutes,
							SECOND_NOTIFICATION_LEFT_TIME, RULESAPI_HIT_INTERVAL));
			oDriverDetail
					.setSend3rdNotification(GenericMethods
							.isNotificationToSend(leftMinutes,
									THIRD_NOTIFICATION_LEFT_TIME,
									RULESAPI_HIT_INTERVAL));
			oDriverDetail
					.setSend4thNotification(GenericMethods
							.isNotificationToSend(leftMinutes,
									FOURTH_NOTIFICATION_LEFT_TIME,
									RULESAPI_HIT_INTERVAL));
			oDriverDetail
					.setSend5thNotification(GenericMethods
							.isNotificationToSend(leftMinutes,
									FIFTH_NOTIFICATION_LEFT_TIME,
									RULESAPI_HIT_INTERVAL));
			// Update notification status
			if (oDriverDetail.isEnableHalfDrivingTimeLeft()
					|| oDriverDetail.isSend2ndNotification()
					|| oDriverDetail.isSend3rdNotification()
					|| oDriverDetail.isSend4thNotification()
					|| oDriverDetail.isSend5thNotification()) {
				GenericMethods.updateNotificationStatus(oDriverDetail,
						driverId, currentUTCDate, leftMinutes, "CANADA", NotificationTypes.CANADA_DRIVING_NOTIFICATION);
			}

			if (isViolation) {
				return true;
			}
		}

		return false;
	}

	// END CANADA Rule C15(a)(ii)

	// START CANADA Rule C15(b)
	public static boolean maximumOnDutyCanadaRule(DriverDetail oDriverDetail) {

		// Copy Driver Log into a new List
		List<DriverLog> oDriverLogDetails = new ArrayList<DriverLog>();
		// Same walk as maximumDrivingCanadaRule, but it counts not-driving and driving minutes
		// together against the 840-minute on-duty limit and reports 209.
		oDriverLogDetails.addAll(oDriverDetail.getoDriverLogDetail());

		int offDutyNotInSleeperBerth = oDriverDetail.getOffDutyNotInSleeper();
		int offDutyInSleeperBerth = oDriverDetail.getOffDutyInSleeper();
		int onDutyNotDriving = oDriverDetail.getOnDutyNotDriving();
		int onDutyDriving = oDriverDetail.getOnDutyDriving();
		DateTime currentUTCDate = oDriverDetail.getCurrentUTCDate();
		double totalAccountableMin = 0;
		double totalConsecOffMin = 0;
		double totalOnDutyMin = 0;

		if (oDriverLogDetails != null && oDriverLogDetails.size() > 0) {
			GenericMethods.sortRecords(oDriverLogDetails);
			long driverId = oDriverLogDetails
					.get(oDriverLogDetails.size() - 1).getDriverId();

			int count = 0;
			int size = oDriverLogDetails.size();

			boolean isViolation = false;
			for (DriverLog item : oDriverLogDetails) {
				count++;
				if (item.getDriverStatusId() == offDutyInSleeperBerth
						|| item.getDriverStatusId() == offDutyNotInSleeperBerth) {
					if (count == size) {
						isViolation = false;
						break;
					}
					if (item.getTotalMinutes() >= CANADA_MIN_CONSECUTIVE_OFFDUTY_HOURS * 60) {
						isViolation = false;
						break;
					} else {
						totalAccountableMin += item.getTotalMinutes();
						totalConsecOffMin += item.getTotalMinutes();
					}
				} else {
					totalAccountableMin += item.getTotalMinutes();
					if (item.getDriverStatusId() == onDutyNotDriving
							|| item.getDriverStatusId() == onDutyDriving) {
						totalOnDutyMin += item.getTotalMinutes();
					}
					totalConsecOffMin = 0;
				}

				if (totalConsecOffMin >= CANADA_MIN_CONSECUTIVE_OFFDUTY_HOURS * 60) {
					isViolation = false;
					break;
				} else if (totalOnDutyMin > CANADA_MAX_ONDUTY_HOURS * 60) {
					oDriverDetail
							.setViolationNotificationType(CANADA_ONDUTY_VIOLATION_NOTIFICATION_TYPE_ID
									+ ",");
					isViolation = true;
					break;
				}
			}

			// Notifications
			double maxDrivingMinutes = CANADA_MAX_ONDUTY_HOURS * 60;
			// Despite its name, this variable holds the 840-minute on-duty limit; for example, 700
			// on-duty minutes leave 140.
			double leftMinutes = maxDrivingMinutes - totalOnDutyMin;
			oDriverDetail.setSend2ndNotification(GenericMethods
					.isNotificationToSend(leftMinutes,
							SECOND_NOTIFICATION_LEFT_TIME, RULESAPI_HIT_INTERVAL));
			oDriverDetail
					.setSend3rdNotification(GenericMethods
							.isNotificationToSend(leftMinutes,
									THIRD_NOTIFICATION_LEFT_TIME,
									RULESAPI_HIT_INTERVAL));
			oDriverDetail
					.setSend4thNotification(GenericMethods
							.isNotificationToSend(leftMinutes,
									FOURTH_NOTIFICATION_LEFT_TIME,
									RULESAPI_HIT_INTERVAL));
			oDriverDetail
					.setSend5thNotification(GenericMethods
							.isNotificationToSend(leftMinutes,
									FIFTH_NOTIFICATION_LEFT_TIME,
									RULESAPI_HIT_INTERVAL));
			// Update notification status
			if (oDriverDetail.isEnableHalfDrivingTimeLeft()
					|| oDriverDetail.isSend2ndNotification()
					|| oDriverDetail.isSend3rdNotification()
					|| oDriverDetail.isSend4thNotification()
					|| oDriverDetail.isSend5thNotification()) {
				GenericMethods.updateNotificationStatus(oDriverDetail,
						driverId, currentUTCDate, leftMinutes, "CANADA", NotificationTypes.CANADA_ONDUTY_NOTIFICATION);
			}

			if (isViolation) {
				return true;
			}
		}

		return false;
	}

	// END CANADA Rule C15(b)

	// START CANADA Rule C15(c)
	public static boolean maximumCanadaShiftRule(DriverDetail oDriverDetail) {

		// Copy Driver Log into a new List
		List<DriverLog> oDriverLogDetails = new ArrayList<DriverLog>();
		// Adds every record's minutes since the last eight-hour rest, whether on duty or in a
		// short off-duty piece, and flags 214 when that shift span passes 960 minutes; north-area
		// limits are not used.
		oDriverLogDetails.addAll(oDriverDetail.getoDriverLogDetail());

		int offDutyNotInSleeperBerth = oDriverDetail.getOffDutyNotInSleeper();
		int offDutyInSleeperBerth = oDriverDetail.getOffDutyInSleeper();
		DateTime currentUTCDate = oDriverDetail.getCurrentUTCDate();
		double totalAccountableMin = 0;
		double totalConsecOffMin = 0;

		if (oDriverLogDetails != null && oDriverLogDetails.size() > 0) {
			GenericMethods.sortRecords(oDriverLogDetails);
			long driverId = oDriverLogDetails
					.get(oDriverLogDetails.size() - 1).getDriverId();

			int count = 0;
			int size = oDriverLogDetails.size();

			boolean isViolation = false;
			for (DriverLog item : oDriverLogDetails) {
				count++;
				if (item.getDriverStatusId() == offDutyInSleeperBerth
						|| item.getDriverStatusId() == offDutyNotInSleeperBerth) {
					if (count == size) {
						isViolation = false;
						break;
					}
					if (item.getTotalMinutes() >= CANADA_MIN_CONSECUTIVE_OFFDUTY_HOURS * 60) {
						isViolation = false;
						break;
					} else {
						totalAccountableMin += item.getTotalMinutes();
						totalConsecOffMin += item.getTotalMinutes();
					}
				} else {
					totalAccountableMin += item.getTotalMinutes();
					totalConsecOffMin = 0;
				}

				// The shift test needs totalConsecOffMin to be zero, which holds right after a
				// working record, so a breach is reported only on such a record; for example, 950
				// minutes plus a 20-minute off-duty piece make 970 but are not flagged until the
				// next working record.
				if (totalConsecOffMin >= CANADA_MIN_CONSECUTIVE_OFFDUTY_HOURS * 60) {
					isViolation = false;
					break;
				} else if (totalAccountableMin > CANADA_MAX_SHIFT_HOURS * 60
						&& totalConsecOffMin == 0) {
					oDriverDetail
							.setViolationNotificationType(CANADA_SHIFT_VIOLATION_NOTIFICATION_TYPE_ID
									+ ",");
					isViolation = true;
					break;
				}
			}

			// Notifications
			double maxShiftMinutes = CANADA_MAX_SHIFT_HOURS * 60;
			// The remaining time is 960 minus the shift span; for example, 900 accountable minutes
			// leave 60, which is the FIFTH_NOTIFICATION_LEFT_TIME threshold.
			double leftMinutes = maxShiftMinutes - totalAccountableMin;
			oDriverDetail.setSend2ndNotification(GenericMethods
					.isNotificationToSend(leftMinutes,
							SECOND_NOTIFICATION_LEFT_TIME, RULESAPI_HIT_INTERVAL));
			oDriverDetail
					.setSend3rdNotification(GenericMethods
							.isNotificationToSend(leftMinutes,
									THIRD_NOTIFICATION_LEFT_TIME,
									RULESAPI_HIT_INTERVAL));
			oDriverDetail
					.setSend4thNotification(GenericMethods
							.isNotificationToSend(leftMinutes,
									FOURTH_NOTIFICATION_LEFT_TIME,
									RULESAPI_HIT_INTERVAL));
			oDriverDetail
					.setSend5thNotification(GenericMethods
							.isNotificationToSend(leftMinutes,
									FIFTH_NOTIFICATION_LEFT_TIME,
									RULESAPI_HIT_INTERVAL));
			// Update notification status
			if (oDriverDetail.isEnableHalfDrivingTimeLeft()
					|| oDriverDetail.isSend2ndNotification()
					|| oDriverDetail.isSend3rdNotification()
					|| oDriverDetail.isSend4thNotification()
					|| oDriverDetail.isSend5thNotification()) {
				GenericMethods.updateNotificationStatus(oDriverDetail,
						driverId, currentUTCDate, leftMinutes, "CANADA", NotificationTypes.CANADA_SHIFT_NOTIFICATION);
			}

			if (isViolation) {
				return true;
			}
		}

		return false;
	}

	// END CANADA Rule C15(c)

	// Start: CANADA Single Driver Rule E(ii)
	// Breaks taken as per current rule (Single) except User wants to take 24
	// consecutive hours off-duty
	public static boolean singleDriverCanadaDrivingRule(
			DriverDetail oDriverDetail) {

		// Copy Driver Log into a new List
		List<DriverLog> oDriverLogDetails = new ArrayList<DriverLog>();
		// Walks the consolidated log back to the last full rest, tracking driving, on-duty and
		// accountable shift minutes, while pairing sleeper-berth periods of at least 120 minutes
		// as a possible split rest.
		oDriverLogDetails.addAll(oDriverDetail.getoDriverLogDetail());

		int offDutyNotInSleeperBerth = oDriverDetail.getOffDutyNotInSleeper();
		int offDutyInSleeperBerth = oDriverDetail.getOffDutyInSleeper();
		int onDutyDriving = oDriverDetail.getOnDutyDriving();
		int onDutyNotDriving = oDriverDetail.getOnDutyNotDriving();
		// North-area drivers get the 900, 960 and 1080-minute limits throughout this method.
		boolean northArea = oDriverDetail.isNorthArea();

		DateTime currentUTCDate = oDriverDetail.getCurrentUTCDate();
		double totalAccountableMin = 0;
		double totalConsecOffMin = 0;
		boolean firstSBFound = false;
		boolean secondSBFound = false;

		double firstSBMins = 0;
		double secondSBMins = 0;
		double totalDrivingMin = 0;
		double totalDrivingAndOnDutyMin = 0;

		if (oDriverLogDetails != null && oDriverLogDetails.size() > 0) {

			// Consolidate OffDuty NOT in Sleeper and OffDuty IN Sleeper
			List<DriverLog> logList = ConsolidatedDriverLog
					.consolidatedCanadaDriverLogList(oDriverLogDetails, true);

			// Only the consolidated list is sorted and walked.
			GenericMethods.sortRecords(logList);
			long driverId = oDriverLogDetails
					.get(logList.size() - 1).getDriverId();
			int count = 0;
			int size = logList.size();

			boolean isViolation = false;
			for (DriverLog item : logList) {
				count++;
				if (item.getDriverStatusId() == offDutyInSleeperBerth
						|| item.getDriverStatusId() == offDutyNotInSleeperBerth) {
					// A trailing off-duty record ends the walk with no breach, as in the simpler
					// rules.
					if (count == size) {
						isViolation = false;
						break;
					}
					if (item.getTotalMinutes() >= CANADA_MIN_CONSECUTIVE_OFFDUTY_HOURS * 60) {
						isViolation = false;
						break;
					} else {

						// Check for second break after completing first sleeper
						// break
						if (firstSBFound
								&& item.getDriverStatusId() == offDutyInSleeperBerth) {
							// Check for second sleeper break
							if (item.getTotalMinutes() >= CANADA_SPLIT_SINGLEDRIVER_MIN_SLEEPER_HOURS * 60) {
								// A second sleeper period is looked for only after a first has
								// been found; its minutes stay out of accountable time.
								secondSBFound = true;
								secondSBMins = item.getTotalMinutes();
							} else {
								// A sleeper record under 120 minutes is not a split half and
								// counts as ordinary shift time.
								totalAccountableMin += item.getTotalMinutes();
							}
						}

						if (!firstSBFound
								&& item.getDriverStatusId() == offDutyInSleeperBerth) {
							// Check for first sleeper break
							if (item.getTotalMinutes() >= CANADA_SPLIT_SINGLEDRIVER_MIN_SLEEPER_HOURS * 60) {
								// Because the second-period test runs first, a record that sets
								// firstSBFound here is not read again as the second period in the
								// same pass.
								firstSBFound = true;
								// Qualifying sleeper minutes are kept out of totalAccountableMin,
								// so they do not use up the shift limit.
								firstSBMins = item.getTotalMinutes();
							} else {
								totalAccountableMin += item.getTotalMinutes();
							}
						}

						// Add not in sleeper births to accountable minutes
						if (item.getDriverStatusId() == offDutyNotInSleeperBerth) {
							totalAccountableMin += item.getTotalMinutes();
						}

						// Add the smaller off duty of the summed 10hr sleeper
						// break
						if (firstSBFound && secondSBFound
								&& firstSBMins + secondSBMins < CANADA_MIN_SUMMED_SLEEPER_HOURS * 60) {
							// For example, a first period of 150 and a second of 200 sum to 350:
							// the 150 goes into accountable minutes, and 200 becomes the first
							// period that the next qualifying sleeper record pairs with.
							if(secondSBMins > firstSBMins) {
								totalAccountableMin += firstSBMins;
								firstSBMins = secondSBMins;
							}
							else {
								// When the second period is not the larger, the first one stays
								// and the second is spent; for example, 300 followed by 200 adds
								// 200 to accountable minutes.
								totalAccountableMin += secondSBMins;
							}
							// Clearing the second period lets a later record form a new pair, so
							// the pair branch below only ever sees sums of 600 minutes or more.
							secondSBMins = 0;
							secondSBFound = false;
						}
					}
				} else {
					
					// Add driving minutes
					if(item.getDriverStatusId() == onDutyDriving) {
						totalDrivingMin += item.getTotalMinutes();
					}
					
					if (item.getDriverStatusId() == onDutyDriving
							|| item.getDriverStatusId() == onDutyNotDriving) {
						// Driving counts in both totals, so the on-duty limit covers driving plus
						// other on-duty work.
						totalDrivingAndOnDutyMin += item.getTotalMinutes();
					}
					totalAccountableMin += item.getTotalMinutes();
					totalConsecOffMin = 0;
				}

				if (totalConsecOffMin >= CANADA_MIN_CONSECUTIVE_OFFDUTY_HOURS * 60) {
					isViolation = false;
					break;
				} else if (totalDrivingMin > (northArea ? NORTH_CANADA_MAX_DRIVING_HOURS
						: CANADA_MAX_DRIVING_HOURS) * 60) {
					// Driving is tested before on-duty time, so when both limits are crossed on
					// the same record only the driving id is recorded.
					isViolation = true;
					if (northArea) {
						oDriverDetail
								.setViolationNotificationType(NORTH_CANADA_DRIVING_VIOLATION_NOTIFICATION_TYPE_ID
										+ ",");
					} else {
						oDriverDetail
								.setViolationNotificationType(CANADA_DRIVING_VIOLATION_NOTIFICATION_TYPE_ID
										+ ",");
					}
					break;
				} else if (totalDrivingAndOnDutyMin > (northArea ? NORTH_CANADA_MAX_ONDUTY_HOURS
						: CANADA_MAX_ONDUTY_HOURS) * 60) {
					isViolation = true;
					if (northArea) {
						oDriverDetail
								.setViolationNotificationType(NORTH_CANADA_ONDUTY_VIOLATION_NOTIFICATION_TYPE_ID
										+ ",");
					} else {
						oDriverDetail
								.setViolationNotificationType(CANADA_ONDUTY_VIOLATION_NOTIFICATION_TYPE_ID
										+ ",");
					}
					break;
				} else if (firstSBFound && secondSBFound) {
					// If summed two sleeper breaks are 10 hours or more,
					// they must meet the minimum sleeper break combinations
					if (firstSBMins + secondSBMins >= CANADA_MIN_SUMMED_SLEEPER_HOURS * 60) {

						// A complete pair ends the walk in this rule whether or not
						// checkMinimumSBQualification passes; isViolation is already false at this
						// point either way.
						boolean isMinimumSBConditionMet = checkMinimumSBQualification(
								true, firstSBMins, secondSBMins);
						if (isMinimumSBConditionMet) {
							isViolation = false;
						}
					}
					break;
				} else if (totalAccountableMin > (northArea ? NORTH_CANADA_MAX_SHIFT_HOURS
						: CANADA_MAX_SHIFT_HOURS) * 60) {
					// Passing the shift limit also ends the walk here without a breach; the split
					// sleeper shift rules below are the ones that report it.
					break;
				}
			}

			// Notifications
			double maxDrivingMinutes = (northArea ? NORTH_CANADA_MAX_DRIVING_HOURS
					: CANADA_MAX_DRIVING_HOURS) * 60;
			// For example, a north-area driver with 840 driving minutes has 900 - 840 = 60 left.
			double leftMinutes = maxDrivingMinutes - totalDrivingMin;
			oDriverDetail.setSend2ndNotification(GenericMethods
					.isNotificationToSend(leftMinutes,
							SECOND_NOTIFICATION_LEFT_TIME, RULESAPI_HIT_INTERVAL));
			oDriverDetail
					.setSend3rdNotification(GenericMethods
							.isNotificationToSend(leftMinutes,
									THIRD_NOTIFICATION_LEFT_TIME,
									RULESAPI_HIT_INTERVAL));
			oDriverDetail
					.setSend4thNotification(GenericMethods
							.isNotificationToSend(leftMinutes,
									FOURTH_NOTIFICATION_LEFT_TIME,
									RULESAPI_HIT_INTERVAL));
			oDriverDetail
					.setSend5thNotification(GenericMethods
							.isNotificationToSend(leftMinutes,
									FIFTH_NOTIFICATION_LEFT_TIME,
									RULESAPI_HIT_INTERVAL));
			// Update notification status
			if (oDriverDetail.isEnableHalfDrivingTimeLeft()
					|| oDriverDetail.isSend2ndNotification()
					|| oDriverDetail.isSend3rdNotification()
					|| oDriverDetail.isSend4thNotification()
					|| oDriverDetail.isSend5thNotification()) {
				GenericMethods.updateNotificationStatus(oDriverDetail,
						driverId, currentUTCDate, leftMinutes, "CANADA", NotificationTypes.CANADA_DRIVING_NOTIFICATION);
			}

			if (isViolation) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Same walk and sleeper pairing as singleDriverCanadaDrivingRule, but only the on-duty limit
	 * (840 minutes, or 960 in the north) on driving plus not-driving minutes sets a breach.
	 */
	public static boolean singleDriverCanadaOnDutyRule(
			DriverDetail oDriverDetail) {

		// Copy Driver Log into a new List
		List<DriverLog> oDriverLogDetails = new ArrayList<DriverLog>();
		oDriverLogDetails.addAll(oDriverDetail.getoDriverLogDetail());

		int offDutyNotInSleeperBerth = oDriverDetail.getOffDutyNotInSleeper();
		int offDutyInSleeperBerth = oDriverDetail.getOffDutyInSleeper();
		int onDutyNotDriving = oDriverDetail.getOnDutyNotDriving();
		int onDutyDriving = oDriverDetail.getOnDutyDriving();

		DateTime currentUTCDate = oDriverDetail.getCurrentUTCDate();
		double totalAccountableMin = 0;
		double totalConsecOffMin = 0;
		boolean firstSBFound = false;
		boolean secondSBFound = false;
		double firstSBMins = 0;
		double secondSBMins = 0;
		double totalOnDutyMin = 0;
		boolean northArea = oDriverDetail.isNorthArea();

		if (oDriverLogDetails != null && oDriverLogDetails.size() > 0) {

			// Consolidate OffDuty NOT in Sleeper and OffDuty IN Sleeper
			List<DriverLog> logList = ConsolidatedDriverLog
					.consolidatedCanadaDriverLogList(oDriverLogDetails, true);

			GenericMethods.sortRecords(logList);
			long driverId = oDriverLogDetails
					.get(logList.size() - 1).getDriverId();
			int count = 0;
			int size = logList.size();

			boolean isViolation = false;
			for (DriverLog item : logList) {
				count++;
				if (item.getDriverStatusId() == offDutyInSleeperBerth
						|| item.getDriverStatusId() == offDutyNotInSleeperBerth) {
					if (count == size) {
						isViolation = false;
						break;
					}
					if (item.getTotalMinutes() >= CANADA_MIN_CONSECUTIVE_OFFDUTY_HOURS * 60) {
						isViolation = false;
						break;
					} else {

						// Check for second break after completing first sleeper
						// break
						if (firstSBFound
								&& item.getDriverStatusId() == offDutyInSleeperBerth) {
							// Check for second sleeper break
							if (item.getTotalMinutes() >= CANADA_SPLIT_SINGLEDRIVER_MIN_SLEEPER_HOURS * 60) {
								secondSBFound = true;
								secondSBMins = item.getTotalMinutes();
							} else {
								totalAccountableMin += item.getTotalMinutes();
							}
						}

						if (!firstSBFound
								&& item.getDriverStatusId() == offDutyInSleeperBerth) {
							// Check for first sleeper break
							if (item.getTotalMinutes() >= CANADA_SPLIT_SINGLEDRIVER_MIN_SLEEPER_HOURS * 60) {
								firstSBFound = true;
								firstSBMins = item.getTotalMinutes();
							} else {
								totalAccountableMin += item.getTotalMinutes();
							}
						}

						// Add the smaller off duty of the summed 10hr sleeper
						// break
						if (firstSBFound && secondSBFound
								&& firstSBMins + secondSBMins < CANADA_MIN_SUMMED_SLEEPER_HOURS * 60) {
							// Folding works as in the driving rule, but this method never adds
							// off-duty records outside the sleeper berth to totalAccountableMin,
							// so only working records and short or folded sleeper periods fill the
							// shift.
							if(secondSBMins > firstSBMins) {
								totalAccountableMin += firstSBMins;
								firstSBMins = secondSBMins;
							}
							else {
								totalAccountableMin += secondSBMins;
							}
							secondSBMins = 0;
							secondSBFound = false;
						}
					}
				} else {
					if (item.getDriverStatusId() == onDutyDriving
							|| item.getDriverStatusId() == onDutyNotDriving) {
						totalOnDutyMin += item.getTotalMinutes();
					}
					totalAccountableMin += item.getTotalMinutes();
					totalConsecOffMin = 0;
				}

				if (totalConsecOffMin >= CANADA_MIN_CONSECUTIVE_OFFDUTY_HOURS * 60) {
					isViolation = false;
					break;
				} else if (totalOnDutyMin > (northArea ? NORTH_CANADA_MAX_ONDUTY_HOURS
						: CANADA_MAX_ONDUTY_HOURS) * 60) {
					isViolation = true;
					if (northArea) {
						oDriverDetail
								.setViolationNotificationType(NORTH_CANADA_ONDUTY_VIOLATION_NOTIFICATION_TYPE_ID
										+ ",");
					} else {
						oDriverDetail
								.setViolationNotificationType(CANADA_ONDUTY_VIOLATION_NOTIFICATION_TYPE_ID
										+ ",");
					}
					break;
				} else if (firstSBFound && secondSBFound) {
					// If summed two sleeper breaks are 10 hours or more,
					// they must meet the minimum sleeper break combinations
					if (firstSBMins + secondSBMins >= CANADA_MIN_SUMMED_SLEEPER_HOURS * 60) {
						// As in the driving rule, a pair of 600 minutes or more ends the walk
						// without setting a breach.
						boolean isMinimumSBConditionMet = checkMinimumSBQualification(
								true, firstSBMins, secondSBMins);

						if (isMinimumSBConditionMet) {
							isViolation = false;
						}
					}
					break;
				} else if (totalAccountableMin > (northArea ? NORTH_CANADA_MAX_SHIFT_HOURS
						: CANADA_MAX_SHIFT_HOURS) * 60) {
					break;
				}
			}

			// Notifications
			double maxOnDutyMinutes = (northArea ? NORTH_CANADA_MAX_ONDUTY_HOURS
					: CANADA_MAX_ONDUTY_HOURS) * 60;
			// For example, 800 on-duty minutes against 840 leave 40, which lies between the 30 and
			// 60-minute thresholds.
			double leftMinutes = maxOnDutyMinutes - totalOnDutyMin;
			oDriverDetail.setSend2ndNotification(GenericMethods
					.isNotificationToSend(leftMinutes,
							SECOND_NOTIFICATION_LEFT_TIME, RULESAPI_HIT_INTERVAL));
			oDriverDetail
					.setSend3rdNotification(GenericMethods
							.isNotificationToSend(leftMinutes,
									THIRD_NOTIFICATION_LEFT_TIME,
									RULESAPI_HIT_INTERVAL));
			oDriverDetail
					.setSend4thNotification(GenericMethods
							.isNotificationToSend(leftMinutes,
									FOURTH_NOTIFICATION_LEFT_TIME,
									RULESAPI_HIT_INTERVAL));
			oDriverDetail
					.setSend5thNotification(GenericMethods
							.isNotificationToSend(leftMinutes,
									FIFTH_NOTIFICATION_LEFT_TIME,
									RULESAPI_HIT_INTERVAL));
			// Update notification status
			if (oDriverDetail.isEnableHalfDrivingTimeLeft()
					|| oDriverDetail.isSend2ndNotification()
					|| oDriverDetail.isSend3rdNotification()
					|| oDriverDetail.isSend4thNotification()
					|| oDriverDetail.isSend5thNotification()) {
				GenericMethods.updateNotificationStatus(oDriverDetail,
						driverId, currentUTCDate, leftMinutes, "CANADA", NotificationTypes.CANADA_ONDUTY_NOTIFICATION);
			}

			if (isViolation) {
				return true;
			}
		}

		return false;
	}

	// Canada Single Driver: fails when the split sleeper minimums or the shift
	// limit are not met
	public static boolean singleDriverCanadaShiftSplitSleeperRule(DriverDetail oDriverDetail) {
		// Copy Driver Log into a new List
		List<DriverLog> oDriverLogDetails = new ArrayList<DriverLog>();
		// Uses the same pairing to measure the shift: a complete pair that fails
		// checkMinimumSBQualification yields 219, and accountable minutes over 960 (1080 in the
		// north), during or after the walk, yield 214 (230 in the north).
		oDriverLogDetails.addAll(oDriverDetail.getoDriverLogDetail());

		int offDutyNotInSleeperBerth = oDriverDetail.getOffDutyNotInSleeper();
		int offDutyInSleeperBerth = oDriverDetail.getOffDutyInSleeper();

		DateTime currentUTCDate = oDriverDetail.getCurrentUTCDate();
		double totalAccountableMin = 0;
		double totalConsecOffMin = 0;
		boolean firstSBFound = false;
		boolean secondSBFound = false;
		double firstSBMins = 0;
		double secondSBMins = 0;
		boolean northArea = oDriverDetail.isNorthArea();

		if (oDriverLogDetails != null && oDriverLogDetails.size() > 0) {
			// Consolidate OffDuty NOT in Sleeper and OffDuty IN Sleeper
			List<DriverLog> logList = ConsolidatedDriverLog
					.consolidatedCanadaDriverLogList(oDriverLogDetails, true);
			GenericMethods.sortRecords(logList);
			long driverId = oDriverLogDetails
					.get(logList.size() - 1).getDriverId();
			int count = 0;
			int size = logList.size();

			boolean isViolation = false;
			for (DriverLog item : logList) {
				count++;
				if (item.getDriverStatusId() == offDutyInSleeperBerth
						|| item.getDriverStatusId() == offDutyNotInSleeperBerth) {
					if (count == size) {
						isViolation = false;
						break;
					}

					if (item.getTotalMinutes() >= CANADA_MIN_CONSECUTIVE_OFFDUTY_HOURS * 60) {
						// A full rest ends the walk; the two additions below only pick up a
						// sleeper value that was left under 120 minutes.
						isViolation = false;

						// Add sleeper breaks shorter than two hours
						// to accountable minutes
						if (firstSBMins < CANADA_SPLIT_SINGLEDRIVER_MIN_SLEEPER_HOURS * 60) {
							totalAccountableMin += firstSBMins;
						}
						if (secondSBMins < CANADA_SPLIT_SINGLEDRIVER_MIN_SLEEPER_HOURS * 60) {
							totalAccountableMin += secondSBMins;
						}
						break;
					} else {
						// Check for second break after completing first sleeper
						// break
						if (firstSBFound
								&& item.getDriverStatusId() == offDutyInSleeperBerth) {
							// Check for second sleeper break
							if (item.getTotalMinutes() >= CANADA_SPLIT_SINGLEDRIVER_MIN_SLEEPER_HOURS * 60) {
								secondSBFound = true;
								secondSBMins = item.getTotalMinutes();
							} else {
								totalAccountableMin += item.getTotalMinutes();
							}
						}

						if (!firstSBFound
								&& item.getDriverStatusId() == offDutyInSleeperBerth) {
							// Check for first sleeper break
							if (item.getTotalMinutes() >= CANADA_SPLIT_SINGLEDRIVER_MIN_SLEEPER_HOURS * 60) {
								firstSBFound = true;
								firstSBMins = item.getTotalMinutes();
							} else {
								totalAccountableMin += item.getTotalMinutes();
							}
						}

						// Add not in sleeper births to accountable minutes
						if (item.getDriverStatusId() == offDutyNotInSleeperBerth) {
							totalAccountableMin += item.getTotalMinutes();
						}

						// Add the smaller off duty of the summed 10hr sleeper break
						if (firstSBFound && secondSBFound && firstSBMins + secondSBMins < CANADA_MIN_SUMMED_SLEEPER_HOURS * 60) {
							if(secondSBMins > firstSBMins) {
								totalAccountableMin += firstSBMins;
								firstSBMins = secondSBMins;
							}
							else {
								totalAccountableMin += secondSBMins;
							}
							secondSBMins = 0;
							secondSBFound = false;
						}
					}
				} else {
					totalAccountableMin += item.getTotalMinutes();
					totalConsecOffMin = 0;
				}

				if (totalConsecOffMin >= CANADA_MIN_CONSECUTIVE_OFFDUTY_HOURS * 60) {
					isViolation = false;
					break;
				} else if (firstSBFound && secondSBFound) {
					// After folding, this branch only sees sums of 600 minutes or more; for
					// example, 180 and 420 pass, while 150 and 470 fail and produce 219.
					if (firstSBMins + secondSBMins < CANADA_MIN_SUMMED_SLEEPER_HOURS * 60) {
						continue;
					}
					boolean isMinimumSBConditionMet = checkMinimumSBQualification(
							true, firstSBMins, secondSBMins);
					if (isMinimumSBConditionMet) {
						isViolation = false;
					} else {
						// Violations: Minimum Sleeper Berth Hours
						oDriverDetail
								.setViolationNotificationType(CANADA_SINGLEDRIVER_MIN_SLEEPERBERTH_VIOLATION_NOTIFICATION_TYPE_ID
										+ ",");
						isViolation = true;
					}
					break;
				} else if (totalAccountableMin > (northArea ? NORTH_CANADA_MAX_SHIFT_HOURS
						: CANADA_MAX_SHIFT_HOURS) * 60) {
					// Violations: Shift Violation Notifications
					if(northArea) {
						oDriverDetail
						.setViolationNotificationType(NORTH_CANADA_SHIFT_VIOLATION_NOTIFICATION_TYPE_ID
								+ ",");
					}
					else {
						oDriverDetail
						.setViolationNotificationType(CANADA_SHIFT_VIOLATION_NOTIFICATION_TYPE_ID
								+ ",");
					}
					isViolation = true;
					break;
				}
			}

			// Shift limit exceeded after the log scan
			if (totalAccountableMin > (northArea ? NORTH_CANADA_MAX_SHIFT_HOURS
					: CANADA_MAX_SHIFT_HOURS) * 60) {
				// Violations: Shift Violation Notifications
				if(northArea) {
					// This test after the walk also catches a shift that was already over the
					// limit when the walk ended on a rest or a qualifying pair; for example, a
					// qualifying pair found with 1000 accountable minutes still gives 214.
					oDriverDetail
					.setViolationNotificationType(NORTH_CANADA_SHIFT_VIOLATION_NOTIFICATION_TYPE_ID
							+ ",");
				}
				else {
					oDriverDetail
					.setViolationNotificationType(CANADA_SHIFT_VIOLATION_NOTIFICATION_TYPE_ID
							+ ",");
				}
				isViolation = true;
			}

			// Notifications
			double maxShiftMinutes = (northArea ? NORTH_CANADA_MAX_SHIFT_HOURS
					: CANADA_MAX_SHIFT_HOURS) * 60;
			// For example, 930 accountable minutes against 960 leave 30, which equals the second
			// threshold.
			double leftMinutes = maxShiftMinutes - totalAccountableMin;
			oDriverDetail.setSend2ndNotification(GenericMethods
					.isNotificationToSend(leftMinutes,
							SECOND_NOTIFICATION_LEFT_TIME, RULESAPI_HIT_INTERVAL));
			oDriverDetail
					.setSend3rdNotification(GenericMethods
							.isNotificationToSend(leftMinutes,
									THIRD_NOTIFICATION_LEFT_TIME,
									RULESAPI_HIT_INTERVAL));
			oDriverDetail
					.setSend4thNotification(GenericMethods
							.isNotificationToSend(leftMinutes,
									FOURTH_NOTIFICATION_LEFT_TIME,
									RULESAPI_HIT_INTERVAL));
			oDriverDetail
					.setSend5thNotification(GenericMethods
							.isNotificationToSend(leftMinutes,
									FIFTH_NOTIFICATION_LEFT_TIME,
									RULESAPI_HIT_INTERVAL));
			// Update notification status
			if (oDriverDetail.isEnableHalfDrivingTimeLeft()
					|| oDriverDetail.isSend2ndNotification()
					|| oDriverDetail.isSend3rdNotification()
					|| oDriverDetail.isSend4thNotification()
					|| oDriverDetail.isSend5thNotification()) {
				GenericMethods.updateNotificationStatus(oDriverDetail,
						driverId, currentUTCDate, leftMinutes, "CANADA", NotificationTypes.CANADA_SHIFT_NOTIFICATION);
			}

			if (isViolation) {
				return true;
			}
		}

		return false;
	}
	
	// Canada shift rule without split sleeper handling
	public static boolean singleDriverCanadaSplitSleeperRuleOriginal(
			DriverDetail oDriverDetail) {

		// Copy Driver Log into a new List
		List<DriverLog> oDriverLogDetails = new ArrayList<DriverLog>();
		// Same shift walk as maximumCanadaShiftRule: every record before the first eight-hour rest
		// counts toward the 960-minute limit, with no sleeper pairing and no north-area limits.
		oDriverLogDetails.addAll(oDriverDetail.getoDriverLogDetail());

		int offDutyNotInSleeperBerth = oDriverDetail.getOffDutyNotInSleeper();
		int offDutyInSleeperBerth = oDriverDetail.getOffDutyInSleeper();

		DateTime currentUTCDate = oDriverDetail.getCurrentUTCDate();
		double totalAccountableMin = 0;
		double totalConsecOffMin = 0;

		if (oDriverLogDetails != null && oDriverLogDetails.size() > 0) {

			GenericMethods.sortRecords(oDriverLogDetails);
			long driverId = oDriverLogDetails
					.get(oDriverLogDetails.size() - 1).getDriverId();

			int count = 0;
			int size = oDriverLogDetails.size();

			boolean isViolation = false;
			for (DriverLog item : oDriverLogDetails) {
				count++;
				if (item.getDriverStatusId() == offDutyInSleeperBerth
						|| item.getDriverStatusId() == offDutyNotInSleeperBerth) {
					if (count == size) {
						isViolation = false;
						break;
					}
					if (item.getTotalMinutes() >= CANADA_MIN_CONSECUTIVE_OFFDUTY_HOURS * 60) {
						isViolation = false;
						break;
					} else {
						totalAccountableMin += item.getTotalMinutes();
						totalConsecOffMin += item.getTotalMinutes();
					}
				} else {
					totalAccountableMin += item.getTotalMinutes();
					totalConsecOffMin = 0;
				}

				if (totalConsecOffMin >= CANADA_MIN_CONSECUTIVE_OFFDUTY_HOURS * 60) {
					isViolation = false;
					break;
				} else if (totalAccountableMin > CANADA_MAX_SHIFT_HOURS * 60
						&& totalConsecOffMin == 0) {
					oDriverDetail
							.setViolationNotificationType(CANADA_SHIFT_VIOLATION_NOTIFICATION_TYPE_ID
									+ ",");
					isViolation = true;
					break;
				}
			}

			// Notifications
			double maxShiftMinutes = CANADA_MAX_SHIFT_HOURS * 60;
			double leftMinutes = maxShiftMinutes - totalAccountableMin;
			oDriverDetail.setSend2ndNotification(GenericMethods
					.isNotificationToSend(leftMinutes,
							SECOND_NOTIFICATION_LEFT_TIME, RULESAPI_HIT_INTERVAL));
			oDriverDetail
					.setSend3rdNotification(GenericMethods
							.isNotificationToSend(leftMinutes,
									THIRD_NOTIFICATION_LEFT_TIME,
									RULESAPI_HIT_INTERVAL));
			oDriverDetail
					.setSend4thNotification(GenericMethods
							.isNotificationToSend(leftMinutes,
									FOURTH_NOTIFICATION_LEFT_TIME,
									RULESAPI_HIT_INTERVAL));
			oDriverDetail
					.setSend5thNotification(GenericMethods
							.isNotificationToSend(leftMinutes,
									FIFTH_NOTIFICATION_LEFT_TIME,
									RULESAPI_HIT_INTERVAL));
			// Update notification status
			if (oDriverDetail.isEnableHalfDrivingTimeLeft()
					|| oDriverDetail.isSend2ndNotification()
					|| oDriverDetail.isSend3rdNotification()
					|| oDriverDetail.isSend4thNotification()
					|| oDriverDetail.isSend5thNotification()) {
				GenericMethods.updateNotificationStatus(oDriverDetail,
						driverId, currentUTCDate, leftMinutes, "CANADA", NotificationTypes.CANADA_SHIFT_NOTIFICATION);
			}

			if (isViolation) {
				return true;
			}
		}

		return false;

	}

	/**
	 * For a single driver, both periods must be at least 120 minutes and must also cover one of
	 * 180/420, 240/360 or 300/300 in either order; a team pair needs both at 240 or more. For
	 * example, 200 and 400 pass the 120 test but match no combination.
	 */
	private static boolean checkMinimumSBQualification(boolean isSingleDriver,
			double sb1Minutes, double sb2Minutes) {
		if (isSingleDriver) {
			// The 120-minute test runs first; a single driver's pair that passes it but matches no
			// combination falls through to the final return false.
			if (sb1Minutes >= CANADA_SPLIT_SINGLEDRIVER_MIN_SLEEPER_HOURS * 60 && sb2Minutes >= CANADA_SPLIT_SINGLEDRIVER_MIN_SLEEPER_HOURS * 60) {
				// 3 hr and 7 hr or 7 hr and 3 hr
				if ((sb1Minutes >= 180 && sb2Minutes >= 420)
						|| (sb1Minutes >= 420 && sb2Minutes >= 180)) {
					return true;
				} else if ((sb1Minutes >= 240 && sb2Minutes >= 360)
						|| (sb2Minutes >= 240 && sb1Minutes >= 360)) {
					return true;
				} else if (sb1Minutes >= 300 && sb2Minutes >= 300) {
					return true;
				}
			} else {
				return false;
			}
		} else {
			if (sb1Minutes >= CANADA_TEAM_SPLIT_MIN_SLEEPER_HOURS * 60 && sb2Minutes >= CANADA_TEAM_SPLIT_MIN_SLEEPER_HOURS * 60) {
				return true;
			}
		}

		return false;
	}

	// START CANADA Rule C1(1)
	public static boolean canadaCycle1Rule(DriverDetail oDriverDetail) {

		// Copy Driver Log into a new List
		List<DriverLog> oDriverLogDetails = new ArrayList<DriverLog>();
		// Adds on-duty and driving minutes over the latest seven days of the log, stopping at a
		// 36-hour off-duty stretch, and compares the total with 70 hours (80 in the north); it
		// also stores the used and remaining cycle minutes.
		oDriverLogDetails.addAll(oDriverDetail.getoDriverLogDetail());
		int offDutyNotInSleeper = oDriverDetail.getOffDutyNotInSleeper();
		int offDutyInSleeper = oDriverDetail.getOffDutyInSleeper();
		DateTime currentUTCDate = oDriverDetail.getCurrentUTCDate();
		boolean sevenDayRuleViolationStatus = false;
		boolean northArea = oDriverDetail.isNorthArea();
		// Stays 0 for an empty log, in which case no notification and no cycle minutes are set.
		long driverId = 0;
		// Last Consecutive 7 Days On-Duty + Driving time record is greater than
		// 70 hours returns True
		double usedCycleMinutes = 0;
		boolean resetOccurred = false;
		double totalOnDutyNDrivingMinutes = 0;
		if (oDriverLogDetails != null && oDriverLogDetails.size() > 0) {

			// Sort records
			GenericMethods.sortRecords(oDriverLogDetails);
			driverId = oDriverLogDetails
					.get(oDriverLogDetails.size() - 1).getDriverId();
			// Get Date offset from UTC
			long offsetSeconds = oDriverDetail.getOffsetFromUTC() * 60 * 60;
			// Get Latest Date and subtract 6 days of records
			DateTime latestDayWRTDriverTZ = GenericMethods
					.timeWithReferenceToUserTimeZone(
							oDriverLogDetails.get(0).getUtcEndDateTime(),
							offsetSeconds);
			// The window starts at the latest day in the driver's time zone minus six days, so it
			// spans seven calendar days counting the latest one.
			DateTime last7DaysDate = latestDayWRTDriverTZ.minusDays(6);
			DriverFilters objDFilter = new DriverFilters();
			objDFilter.setStartDateTime(last7DaysDate);
			// The end bound is the latest record's unshifted UTC end time, while the start bound
			// comes from timeWithReferenceToUserTimeZone.
			objDFilter.setEndDateTime(oDriverLogDetails.get(0)
					.getUtcEndDateTime());
			List<DriverLog> oLast7DaysLogDetails = GenericMethods
					.filterRecords(oDriverLogDetails, objDFilter,
							"startDateTime,endDateTime");

			double consecutiveOffDutyMinutes = 0;

			// Records are read in sorted order; off-duty minutes build a consecutive run, and any
			// working record clears it.
			for (DriverLog item : oLast7DaysLogDetails) {
				// Driving and On-Duty Time Calculation for 70 Hours
				if (item.getDriverStatusId() == offDutyInSleeper
						|| item.getDriverStatusId() == offDutyNotInSleeper) {
					consecutiveOffDutyMinutes += item.getTotalMinutes();
				} else {
					consecutiveOffDutyMinutes = 0;
					totalOnDutyNDrivingMinutes += item.getTotalMinutes();
				}
				// 70 hours rule is violated; 36 hour reset is not checked
				if (totalOnDutyNDrivingMinutes > (northArea ? NORTH_CYCLE_1_MAX_ONDUTY_HOURS
						: CYCLE_1_MAX_ONDUTY_HOURS) * 60) {
					// When isCycleCalculation is set, the walk continues after a breach, so a
					// later 36-hour stretch can still fill usedCycleMinutes for the cycle figures.
					sevenDayRuleViolationStatus = true;
					if (!oDriverDetail.isCycleCalculation()) {
						break;
					}
				} else {
					// The flag follows the running total, which only grows until a reset ends the
					// walk, so once set it stays set.
					sevenDayRuleViolationStatus = false;
				}

				// Check for 36 Hour Record and Root Totals to 0 when
				// encountered
				if (consecutiveOffDutyMinutes >= CYCLE_1_RESET_OFFDUTY_HOURS * 60) {
					// usedCycleMinutes keeps the total reached before the 2160-minute rest; the
					// limit test above has already run for this record.
					resetOccurred = true;
					usedCycleMinutes = totalOnDutyNDrivingMinutes;
					totalOnDutyNDrivingMinutes = 0;
					break;
				}
			}

			// Notifications
			double maxCycleMinutes = (northArea ? NORTH_CYCLE_1_MAX_ONDUTY_HOURS
					: CYCLE_1_MAX_ONDUTY_HOURS) * 60;
			double leftMinutes = 0;
			double cycleConsumedMinutes = 0;

			if (resetOccurred) {
				// For example, 3000 minutes before a reset leave 4200 - 3000 = 1200 in a 70-hour
				// cycle.
				leftMinutes = maxCycleMinutes - usedCycleMinutes;
				cycleConsumedMinutes = usedCycleMinutes;
			} else {
				leftMinutes = maxCycleMinutes - totalOnDutyNDrivingMinutes;
				cycleConsumedMinutes = totalOnDutyNDrivingMinutes;
			}
			// The remaining and used cycle minutes are written before the breach test, so they are
			// set whether or not the rule returns true.
			oDriverDetail.setCycleRemainingMinutes(leftMinutes);
			oDriverDetail.setCycleUsedMinutes(cycleConsumedMinutes);

			if (sevenDayRuleViolationStatus) {
				// Notification 211: Violation
				if(northArea) {
					oDriverDetail
					.setViolationNotificationType(CANADA_NORTH_CYCLE1_VIOLATION_NOTIFICATION_TYPE_ID
							+ ",");
				}
				else {
					oDriverDetail
					.setViolationNotificationType(CANADA_CYCLE1_VIOLATION_NOTIFICATION_TYPE_ID
							+ ",");
				}
				
				return true;
			} else {
				// Notifications
				oDriverDetail.setSend2ndNotification(GenericMethods
						.isNotificationToSend(leftMinutes,
								SECOND_NOTIFICATION_LEFT_TIME,
								RULESAPI_HIT_INTERVAL));
				oDriverDetail
						.setSend3rdNotification(GenericMethods
								.isNotificationToSend(leftMinutes,
										THIRD_NOTIFICATION_LEFT_TIME,
										RULESAPI_HIT_INTERVAL));
				oDriverDetail
						.setSend4thNotification(GenericMethods
								.isNotificationToSend(leftMinutes,
										FOURTH_NOTIFICATION_LEFT_TIME,
										RULESAPI_HIT_INTERVAL));
				oDriverDetail
						.setSend5thNotification(GenericMethods
								.isNotificationToSend(leftMinutes,
										FIFTH_NOTIFICATION_LEFT_TIME,
										RULESAPI_HIT_INTERVAL));
				// Update notification status
				if (oDriverDetail.isEnableHalfDrivingTimeLeft()
						|| oDriverDetail.isSend2ndNotification()
						|| oDriverDetail.isSend3rdNotification()
						|| oDriverDetail.isSend4thNotification()
						|| oDriverDetail.isSend5thNotification()) {
					GenericMethods.updateNotificationStatus(oDriverDetail,
							driverId, currentUTCDate, leftMinutes, "CANADA",
							NotificationTypes.CANADA_CYCLE_1_NOTIFICATION);
				}
			}
		}
		return false;
	}

	// END CANADA Rule C1(1)

	// START Canadian Rule C16: Minimum 24 Hours of OffDuty in 14 Consecutive
	// Days
	public static boolean minimum24HoursOffDutyIn14DaysRule(
			DriverDetail oDriverDetail) {
		// Copy Driver Log into a new List
		List<DriverLog> oDriverLogDetails = new ArrayList<DriverLog>();
		// Searches the latest 14 days for 24 consecutive off-duty hours and flags 217 only when
		// none is found, the last record is not off duty, and the logged minutes reach 312 hours.
		oDriverLogDetails.addAll(oDriverDetail.getoDriverLogDetail());

		int offDutyNotInSleeper = oDriverDetail.getOffDutyNotInSleeper();
		int offDutyInSleeper = oDriverDetail.getOffDutyInSleeper();

		// The flag starts as a breach and is cleared by any of the three exits below; an empty log
		// clears it in the else branch.
		boolean fourteenDayRuleViolationStatus = true;

		if (oDriverLogDetails != null && oDriverLogDetails.size() > 0) {
			// Sort records
			GenericMethods.sortRecords(oDriverLogDetails);
			// Get Date offset from UTC
			long offsetSeconds = oDriverDetail.getOffsetFromUTC() * 60 * 60;
			// Get Latest Date and subtract 13 days of records
			DateTime latestDayWRTDriverTZ = GenericMethods
					.timeWithReferenceToUserTimeZone(
							oDriverLogDetails.get(0).getUtcEndDateTime(),
							offsetSeconds);
			// The window starts at the latest day minus 13 days, which gives 14 days counting the
			// latest one.
			DateTime last13thDayDate = latestDayWRTDriverTZ.minusDays(13);
			DriverFilters objDFilter = new DriverFilters();
			objDFilter.setStartDateTime(last13thDayDate);
			objDFilter.setEndDateTime(oDriverLogDetails.get(0)
					.getUtcEndDateTime());
			List<DriverLog> o14DaysLogDetails = GenericMethods
					.filterRecords(oDriverLogDetails, objDFilter,
							"startDateTime,endDateTime");

			double consecOffDutyNSleeperMinutes = 0;
			int count = 0;
			int size = o14DaysLogDetails.size();
			double totalMinutes = 0;

			for (DriverLog item : o14DaysLogDetails) {
				count++;

				// A trailing off-duty record clears the flag without stopping the loop, since it
				// is the last record anyway.
				if (count == size) {
					if (item.getDriverStatusId() == offDutyInSleeper
							|| item.getDriverStatusId() == offDutyNotInSleeper) {
						fourteenDayRuleViolationStatus = false;
					}
				}

				if (item.getDriverStatusId() == offDutyInSleeper
						|| item.getDriverStatusId() == offDutyNotInSleeper) {
					consecOffDutyNSleeperMinutes += item.getTotalMinutes();
				} else {
					consecOffDutyNSleeperMinutes = 0;
				}

				// A total of 1440 consecutive off-duty minutes satisfies the rule, and it may span
				// several adjacent off-duty records.
				if (consecOffDutyNSleeperMinutes >= CYCLE_1_CONSECUTIVE_OFFDUTY_BREAKHOURS * 60) {
					fourteenDayRuleViolationStatus = false;
					break;
				}

				// Added after the rest test, so the record that completes a rest is not counted;
				// the sum covers only the records before a rest.
				totalMinutes += item.getTotalMinutes();
			}
			// 24 hours is not found and less than 312 hours then rules are not
			// violated
			if (totalMinutes < 18720 && fourteenDayRuleViolationStatus) {
				// 18720 minutes is 13 days of 24 hours; for example, ten days of records (14400
				// minutes) with no rest still return false.
				fourteenDayRuleViolationStatus = false;
			}
		} else {
			fourteenDayRuleViolationStatus = false;
		}

		if (fourteenDayRuleViolationStatus) {
			// Notification 217: Violation
			oDriverDetail
					.setViolationNotificationType(CANADA_24HRS_OFFDUTY_VIOLATION_NOTIFICATION_TYPE_ID
							+ ",");
			return true;
		} else {
			return false;
		}
	}

	// END Canadian Rule C16: Minimum 24 Hours of OffDuty in 14 Consecutive Days

	// START CANADA Rule C2(1)
	public static boolean canadaCycle2Rule(DriverDetail oDriverDetail) {

		// Copy Driver Log into a new List
		List<DriverLog> oDriverLogDetails = new ArrayList<DriverLog>();
		// Walks the latest 14 days with three counters: a 70-hour run (80 in the north) that a
		// 24-hour rest clears, the 120-hour Cycle 2 total, and a consecutive off-duty run that
		// ends the walk at 36 hours after a Cycle 1 record, or at 72 hours.
		oDriverLogDetails.addAll(oDriverDetail.getoDriverLogDetail());

		int offDutyNotInSleeper = oDriverDetail.getOffDutyNotInSleeper();
		int offDutyInSleeper = oDriverDetail.getOffDutyInSleeper();
		DateTime currentUTCDate = oDriverDetail.getCurrentUTCDate();
		boolean isViolation = false;

		double usedCycleMinutes = 0;
		boolean resetOccurred = false;
		boolean cycleSwitched = false;
		// Becomes true once any record read so far carries the Cycle 1 id, and never goes back to
		// false.
		boolean previousC1Cycle = false;
		boolean northArea = oDriverDetail.isNorthArea();
		double accountableOnDutyNDrivingMin = 0;
		long driverId = 0;
		if (oDriverLogDetails != null && oDriverLogDetails.size() > 0) {
			// Sort records
			GenericMethods.sortRecords(oDriverLogDetails);
			driverId = oDriverLogDetails
					.get(oDriverLogDetails.size() - 1).getDriverId();
			// Get Date offset from UTC
			long offsetSeconds = oDriverDetail.getOffsetFromUTC() * 60 * 60;
			// Get Latest Date and subtract 13 days of records
			DateTime latestDayWRTDriverTZ = GenericMethods
					.timeWithReferenceToUserTimeZone(
							oDriverLogDetails.get(0).getUtcEndDateTime(),
							offsetSeconds);

			// The window starts at the latest day minus 13 days, which gives 14 days counting the
			// latest one.
			DateTime last14DaysDate = latestDayWRTDriverTZ.minusDays(13);
			DriverFilters objDFilter = new DriverFilters();
			objDFilter.setStartDateTime(last14DaysDate);
			objDFilter.setEndDateTime(oDriverLogDetails.get(0)
					.getUtcEndDateTime());
			List<DriverLog> oLast14DaysLogDetails = GenericMethods
					.filterRecords(oDriverLogDetails, objDFilter,
							"startDateTime,endDateTime");

			double consecOffMin = 0;
			double onDutyNDrivingMinFor70And80Hrs = 0;

			for (DriverLog item : oLast14DaysLogDetails) {

				if (item.getCurrentCyleId() == ELDCycles.CANADACYCLE_1) {
					previousC1Cycle = true;
				}

				if (item.getDriverStatusId() == offDutyInSleeper
						|| item.getDriverStatusId() == offDutyNotInSleeper) {
					consecOffMin += item.getTotalMinutes();
				} else {
					consecOffMin = 0;
					// Working minutes go into both counters; only the 70-hour counter is cleared
					// by a 24-hour rest.
					accountableOnDutyNDrivingMin += item.getTotalMinutes();
					onDutyNDrivingMinFor70And80Hrs += item.getTotalMinutes();
				}

				// 70hrs rule violation??
				if (onDutyNDrivingMinFor70And80Hrs >= (northArea ? NORTH_CYCLE_2_MAX_ONDUTY_BEFORE24HOURS_BREAK
						: CYCLE_2_MAX_ONDUTY_BEFORE24HOURS_BREAK) * 60) {
					// Notification 218: Fails when consecutive onduty exceeds
					// 70 Hours and 24 hours are not met in 14 days
					if(northArea) {
						// The 70-hour counter breaches on reaching its limit, unlike the 120-hour
						// test, which needs to pass it; for example, exactly 4200 minutes since
						// the last 24-hour rest return 218.
						oDriverDetail
						.setViolationNotificationType(CANADA_NORTH_24HRS_OFFDUTY_IN_CYCLE_2_VIOLATION_NOTIFICATION_TYPE_ID
								+ ",");
					}
					else {
						oDriverDetail
						.setViolationNotificationType(CANADA_24HRS_OFFDUTY_IN_CYCLE_2_VIOLATION_NOTIFICATION_TYPE_ID
								+ ",");
					}
					
					isViolation = true;
					break;
				}
				// 24 hr OFF-Duty met, reset 70Hrs Rule
				else {
					// The reset applies only while the counter is under its limit; for example,
					// 3000 minutes followed by a 1500-minute rest set the counter back to 0, while
					// the 120-hour total keeps its 3000.
					if (consecOffMin >= CYCLE_2_MANDATORY_OFFDUTY_HOURS_BEFORE_70HRS * 60) {
						onDutyNDrivingMinFor70And80Hrs = 0;
					}
				}

				// 120 hr rule Violation??
				if (accountableOnDutyNDrivingMin > CYCLE_2_MAX_ONDUTY_HOURS * 60) {
					// Notification 212: Violation
					oDriverDetail
							.setViolationNotificationType(CANADA_CYCLE2_VIOLATION_NOTIFICATION_TYPE_ID
									+ ",");
					isViolation = true;
					break;
				}

				// 36 hr break for cycle switch
				if (consecOffMin >= CYCLE_1_RESET_OFFDUTY_HOURS * 60 && previousC1Cycle) {
					cycleSwitched = true;
					usedCycleMinutes = accountableOnDutyNDrivingMin;
					accountableOnDutyNDrivingMin = 0;
					break;
				}

				// 72hr break comes first then no need to check for the rules
				// after this
				if (consecOffMin >= CYCLE_2_RESET_OFFDUTY_HOURS * 60) {
					resetOccurred = true;
					usedCycleMinutes = accountableOnDutyNDrivingMin;
					accountableOnDutyNDrivingMin = 0;
					break;
				}
			}

			// Notifications
			double maxCycle2Minutes = CYCLE_2_MAX_ONDUTY_HOURS * 60;
			double leftMinutes = 0;
			double cycleConsumedMinutes = 0;

			// For example, 5000 minutes before a 72-hour rest leave 7200 - 5000 = 2200, and the
			// 7200-minute cap applies in the north as well.
			if (resetOccurred || cycleSwitched) {
				leftMinutes = maxCycle2Minutes - usedCycleMinutes;
				cycleConsumedMinutes = usedCycleMinutes;
			} else {
				leftMinutes = maxCycle2Minutes - accountableOnDutyNDrivingMin;
				cycleConsumedMinutes = accountableOnDutyNDrivingMin;
			}

			// Written before the breach return, so the cycle figures are set even when the rule
			// fails.
			oDriverDetail.setCycleRemainingMinutes(leftMinutes);
			oDriverDetail.setCycleUsedMinutes(cycleConsumedMinutes);

			// Check for Violations
			if (isViolation) {
				return true;
			}

			// Notifications
			oDriverDetail.setSend2ndNotification(GenericMethods
					.isNotificationToSend(leftMinutes,
							SECOND_NOTIFICATION_LEFT_TIME, RULESAPI_HIT_INTERVAL));
			oDriverDetail
					.setSend3rdNotification(GenericMethods
							.isNotificationToSend(leftMinutes,
									THIRD_NOTIFICATION_LEFT_TIME,
									RULESAPI_HIT_INTERVAL));
			oDriverDetail
					.setSend4thNotification(GenericMethods
							.isNotificationToSend(leftMinutes,
									FOURTH_NOTIFICATION_LEFT_TIME,
									RULESAPI_HIT_INTERVAL));
			oDriverDetail
					.setSend5thNotification(GenericMethods
							.isNotificationToSend(leftMinutes,
									FIFTH_NOTIFICATION_LEFT_TIME,
									RULESAPI_HIT_INTERVAL));
			// Update notification status
			if (oDriverDetail.isEnableHalfDrivingTimeLeft()
					|| oDriverDetail.isSend2ndNotification()
					|| oDriverDetail.isSend3rdNotification()
					|| oDriverDetail.isSend4thNotification()
					|| oDriverDetail.isSend5thNotification()) {
				GenericMethods.updateNotificationStatus(oDriverDetail,
						driverId, currentUTCDate, leftMinutes, "CANADA", NotificationTypes.CANADA_CYCLE_2_NOTIFICATION);
			}
		}

		return false;
	}

	// END CANADA Rule C2(1)

	// START CANADA Rule C12(c)
	public static boolean minimumOffDutyNConsecOffDutyHoursCanadaRuleOriginal(
			DriverDetail oDriverDetail) {

		// Copy Driver Log into a new List
		List<DriverLog> oDriverLogDetails = new ArrayList<DriverLog>();
		// Walks the sorted log until 600 accountable off-duty minutes are gathered, then requires
		// the current off-duty run to be 480 minutes or more; reaching 24 elapsed hours first is a
		// breach.
		oDriverLogDetails.addAll(oDriverDetail.getoDriverLogDetail());

		int offDutyNotInSleeperBerth = oDriverDetail.getOffDutyNotInSleeper();
		int offDutyInSleeperBerth = oDriverDetail.getOffDutyInSleeper();

		if (oDriverLogDetails != null && oDriverLogDetails.size() > 0) {
			// totalOffMinutes adds every off-duty piece, while totalAccountableOffMin adds only
			// pieces of 30 minutes or more, and only the second total decides the result.
			double totalOffMinutes = 0;
			double totalElapsedMinutes = 0;
			double totalAccountableOffMin = 0;
			double consecutiveOffDutyMin = 0;

			GenericMethods.sortRecords(oDriverLogDetails);
			int count = 0;
			int size = oDriverLogDetails.size();
			for (DriverLog item : oDriverLogDetails) {
				count++;
				double currentItemMin = item.getTotalMinutes();

				if (item.getDriverStatusId() == offDutyNotInSleeperBerth
						|| item.getDriverStatusId() == offDutyInSleeperBerth) {
					// device considers last off duty records if applicable
					if (count == size) {
						// A trailing off-duty record returns false at once, before its minutes are
						// counted.
						return false;
					}

					totalOffMinutes += currentItemMin;
					if (item.getTotalMinutes() >= CANADA_MIN_SPLIT_OFF_DUTY_HOURS * 60) {
						totalAccountableOffMin += currentItemMin;
					}
					consecutiveOffDutyMin += currentItemMin;
				} else {
					consecutiveOffDutyMin = 0;
				}
				totalElapsedMinutes += currentItemMin;

				// Right now comparing with accountable off duty hours without
				// checking for on duty , onduty not driving or driving modes
				if (totalAccountableOffMin >= CANADA_MIN_OFF_DUTY_IN_DAY_HOURS * 60) {
					// Canada Rule 12(c): Need 8 consec hrs from this
					// driver if he has 10 hrs in last 24hr logs
					if (consecutiveOffDutyMin >= CANADA_MIN_CONSECUTIVE_OFFDUTY_HOURS * 60) {
						// For example, off-duty records of 300, 20 and 320 minutes in a row: the
						// 20 is not accountable, so the total reaches 620 on the third record, and
						// the run of 640 passes.
						return false;
					} else {
						// For example, 300 minutes off, 60 on and 320 off: the accountable total
						// reaches 620, but the current run is only 320, so 213 is set.
						oDriverDetail
								.setViolationNotificationType(CANADA_MIN_CONSEC_OFFDUTY_VIOLATION_NOTIFICATION_TYPE_ID
										+ ",");
						return true;
					}
				}
				// Tested after the off-duty check, so a record that both reaches 600 off-duty
				// minutes and passes 1440 elapsed minutes is settled by the off-duty check.
				if (totalElapsedMinutes >= 24 * 60) {
					oDriverDetail
							.setViolationNotificationType(CANADA_MIN_OFFDUTY_VIOLATION_NOTIFICATION_TYPE_ID
									+ ",");
					return true;
				}
			}
		}
		return false;
	}

	// END CANADA Rule C12(c)

	public static boolean minimumOffDutyNConsecOffDutyHoursCanadaRule(
			DriverDetail oDriverDetail) {

		// Copy Driver Log into a new List
		List<DriverLog> oDriverLogDetails = new ArrayList<DriverLog>();
		// Within the driver's latest day, returns false once 600 off-duty minutes from pieces of
		// 30 minutes or more are found, and sets 215 if working minutes pass 840 first.
		oDriverLogDetails.addAll(oDriverDetail.getoDriverLogDetail());

		int offDutyNotInSleeperBerth = oDriverDetail.getOffDutyNotInSleeper();
		int offDutyInSleeperBerth = oDriverDetail.getOffDutyInSleeper();

		if (oDriverLogDetails != null && oDriverLogDetails.size() > 0) {
			double totalAccountableOffMin = 0;
			double onDutyNDrivingMins = 0;

			GenericMethods.sortRecords(oDriverLogDetails);

			long offsetSeconds = oDriverDetail.getOffsetFromUTC() * 60 * 60;
			// CONVERSION: FROM UTC TO PROPER OFFSET
			DateTime latestDayWRTDriverTZ = GenericMethods
					.timeWithReferenceToUserTimeZone(
							oDriverLogDetails.get(0).getUtcEndDateTime(),
							offsetSeconds);
			DriverFilters objDFilter = new DriverFilters();
			// The window runs from the start of the driver's latest day to the latest end time.
			objDFilter.setStartDateTime(latestDayWRTDriverTZ);
			objDFilter.setEndDateTime(oDriverLogDetails.get(0)
					.getUtcEndDateTime());
			List<DriverLog> o24HoursLogDetails = GenericMethods
					.filterRecords(oDriverLogDetails, objDFilter,
							"startDateTime,endDateTime");

			int count = 0;
			int size = o24HoursLogDetails.size();
			for (DriverLog item : o24HoursLogDetails) {
				count++;
				double currentMins = item.getTotalMinutes();

				if (item.getDriverStatusId() == offDutyNotInSleeperBerth
						|| item.getDriverStatusId() == offDutyInSleeperBerth) {
					// device considers last off duty records if applicable
					if (count == size) {
						// A trailing off-duty record ends the check without a breach.
						return false;
					}
					if (item.getTotalMinutes() >= CANADA_MIN_SPLIT_OFF_DUTY_HOURS * 60) {
						totalAccountableOffMin += item.getTotalMinutes();
					}
				} else {
					// Every record that is not off duty counts here, whatever its status.
					onDutyNDrivingMins += currentMins;
				}

				// Right now comparing with accountable off duty hours without
				// checking for on duty , onduty not driving or driving modes
				if (totalAccountableOffMin >= CANADA_MIN_OFF_DUTY_IN_DAY_HOURS * 60) {
					// 10 hrs of accountable off duty met
					return false;
				} else if (onDutyNDrivingMins > CANADA_MAX_ONDUTY_HOURS * 60) {
					// For example, 850 working minutes reached before 600 off-duty minutes give
					// 215; the off-duty test on the same record runs first.
					oDriverDetail
							.setViolationNotificationType(CANADA_MIN_OFFDUTY_VIOLATION_NOTIFICATION_TYPE_ID
									+ ",");
					return true;
				}
			}

		}
		return false;
	}

	// START CANADA Team Drivers Split Sleeper Break Rule:
	// 4 hours Off-Duty + 4 hours in Sleeper Birth as per Current rule
	public static boolean teamDriverCanadaSplitSleeperRule(
			DriverDetail oDriverDetail) {

		// Copy Driver Log into a new List
		List<DriverLog> oDriverLogDetails = new ArrayList<DriverLog>();
		// Team split sleeper walk: sleeper periods of 240 minutes or more become the two halves,
		// the driving, on-duty and shift limits are checked along the way, and a found pair is
		// tested for qualification.
		oDriverLogDetails.addAll(oDriverDetail.getoDriverLogDetail());

		int offDutyNotInSleeperBerth = oDriverDetail.getOffDutyNotInSleeper();
		int offDutyInSleeperBerth = oDriverDetail.getOffDutyInSleeper();
		int onDutyNotDriving = oDriverDetail.getOnDutyNotDriving();
		int onDutyDriving = oDriverDetail.getOnDutyDriving();

		DateTime currentUTCDate = oDriverDetail.getCurrentUTCDate();
		double totalAccountableMin = 0;
		double totalConsecOffMin = 0;
		boolean firstSBFound = false;
		boolean secondSBFound = false;
		// Sums only the qualifying sleeper periods; the pair test reads this value rather than
		// firstSBMins plus secondSBMins.
		double sleeperConsecOffDutyMin = 0;
		double firstSBMins = 0;
		double secondSBMins = 0;
		double totalDrivingMin = 0;
		double totalOnDutyMin = 0;

		if (oDriverLogDetails != null && oDriverLogDetails.size() > 0) {
			// Split and consolidate 3 part records into 2 part records
			List<DriverLog> logList = ConsolidatedDriverLog
					.consolidatedDriverLogList(oDriverLogDetails, false);

			GenericMethods.sortRecords(logList);
			long driverId = oDriverLogDetails
					.get(logList.size() - 1).getDriverId();
			int count = 0;
			int size = logList.size();
			boolean isViolation = false;
			for (DriverLog item : logList) {
				count++;

				if (item.getDriverStatusId() == offDutyInSleeperBerth
						|| item.getDriverStatusId() == offDutyNotInSleeperBerth) {
					if (count == size) {
						isViolation = false;
						break;
					} else if (item.getTotalMinutes() >= CANADA_MIN_CONSECUTIVE_OFFDUTY_HOURS * 60) {
						isViolation = false;
						break;
					} else {
						// Check for second break after completing first sleeper
						// break
						if (firstSBFound
								&& item.getDriverStatusId() == offDutyInSleeperBerth) {
							// Check for second sleeper break
							if (item.getTotalMinutes() >= CANADA_TEAM_SPLIT_MIN_SLEEPER_HOURS * 60) {
								secondSBFound = true;
								secondSBMins = item.getTotalMinutes();
								sleeperConsecOffDutyMin += item
										.getTotalMinutes();
							} else {
								totalAccountableMin += item.getTotalMinutes();
							}
						}

						if (!firstSBFound
								&& item.getDriverStatusId() == offDutyInSleeperBerth) {
							// Check for first sleeper break
							if (item.getTotalMinutes() >= CANADA_TEAM_SPLIT_MIN_SLEEPER_HOURS * 60) {
								firstSBFound = true;
								firstSBMins = item.getTotalMinutes();
								sleeperConsecOffDutyMin += item
										.getTotalMinutes();
							} else {
								// Off-duty records outside the sleeper berth add nothing to any
								// total in this method.
								totalAccountableMin += item.getTotalMinutes();
							}
						}
					}
				} else {
					if (item.getDriverStatusId() == onDutyDriving) {
						totalDrivingMin += item.getTotalMinutes();
					}
					if (item.getDriverStatusId() == onDutyNotDriving
							|| item.getDriverStatusId() == onDutyDriving) {
						totalOnDutyMin += item.getTotalMinutes();
					}
					totalAccountableMin += item.getTotalMinutes();
					totalConsecOffMin = 0;
				}

				if (totalConsecOffMin >= CANADA_MIN_CONSECUTIVE_OFFDUTY_HOURS * 60) {
					isViolation = false;
					break;
				} else if (totalDrivingMin > CANADA_MAX_DRIVING_HOURS * 60) {
					// The checks run in the order driving, on-duty, pair, then shift, and the
					// first that applies decides the id; only the southern limits are used, since
					// northArea is not read here.
					isViolation = true;
					oDriverDetail
							.setViolationNotificationType(CANADA_DRIVING_VIOLATION_NOTIFICATION_TYPE_ID
									+ ",");
					break;
				} else if (totalOnDutyMin > CANADA_MAX_ONDUTY_HOURS * 60) {
					isViolation = true;
					oDriverDetail
							.setViolationNotificationType(CANADA_ONDUTY_VIOLATION_NOTIFICATION_TYPE_ID
									+ ",");
					break;
				} else if (firstSBFound && secondSBFound) {
					// If summed two sleeper breaks are 8 hours or more,
					// then both breaks must be 4 or more hours
					if (sleeperConsecOffDutyMin < CANADA_TEAM_MIN_SUMMED_SLEEPER_HOURS * 60) {
						// For example, 240 and 300 sum to 540, which is at least 480, so the pair
						// goes to checkMinimumSBQualification with isSingleDriver false.
						continue;
					}
					boolean isMinimumSBConditionMet = checkMinimumSBQualification(
							false, firstSBMins, secondSBMins);
					if (isMinimumSBConditionMet) {
						isViolation = false;
					} else {
						// Violations: Minimum Split Sleeper Hours not met
						oDriverDetail
								.setViolationNotificationType(CANADA_TEAM_MIN_SLEEPERBERTH_VIOLATION_NOTIFICATION_TYPE_ID
										+ ",");
						isViolation = true;
					}
					break;
				} else if (totalAccountableMin > CANADA_MAX_SHIFT_HOURS * 60) {
					// Violations: Shift Violation Notifications
					oDriverDetail
							.setViolationNotificationType(CANADA_SHIFT_VIOLATION_NOTIFICATION_TYPE_ID
									+ ",");
					// For example, 970 accountable minutes with no completed pair give 214.
					isViolation = true;
					break;
				}
			}

			// Notifications
			double maxShiftMinutes = CANADA_MAX_SHIFT_HOURS * 60;
			double leftMinutes = maxShiftMinutes - totalAccountableMin;
			oDriverDetail.setSend2ndNotification(GenericMethods
					.isNotificationToSend(leftMinutes,
							SECOND_NOTIFICATION_LEFT_TIME, RULESAPI_HIT_INTERVAL));
			oDriverDetail
					.setSend3rdNotification(GenericMethods
							.isNotificationToSend(leftMinutes,
									THIRD_NOTIFICATION_LEFT_TIME,
									RULESAPI_HIT_INTERVAL));
			oDriverDetail
					.setSend4thNotification(GenericMethods
							.isNotificationToSend(leftMinutes,
									FOURTH_NOTIFICATION_LEFT_TIME,
									RULESAPI_HIT_INTERVAL));
			oDriverDetail
					.setSend5thNotification(GenericMethods
							.isNotificationToSend(leftMinutes,
									FIFTH_NOTIFICATION_LEFT_TIME,
									RULESAPI_HIT_INTERVAL));
			// Update notification status
			if (oDriverDetail.isEnableHalfDrivingTimeLeft()
					|| oDriverDetail.isSend2ndNotification()
					|| oDriverDetail.isSend3rdNotification()
					|| oDriverDetail.isSend4thNotification()
					|| oDriverDetail.isSend5thNotification()) {
				GenericMethods.updateNotificationStatus(oDriverDetail,
						driverId, currentUTCDate, leftMinutes, "CANADA", NotificationTypes.CANADA_SHIFT_NOTIFICATION);
			}

			if (isViolation) {
				return true;
			}
		}

		return false;

	}

	// END Canada Split Sleeper Rule

	// START CANADA Team Drivers Rule C: 13 hrs Driving
	public static boolean teamDriverCanadaDrivingRule(DriverDetail oDriverDetail) {

		// Copy Driver Log into a new List
		List<DriverLog> oDriverLogDetails = new ArrayList<DriverLog>();
		// Same walk as singleDriverCanadaDrivingRule with team thresholds: sleeper halves need 240
		// minutes, and checkMinimumSBQualification is called with isSingleDriver false.
		oDriverLogDetails.addAll(oDriverDetail.getoDriverLogDetail());

		int offDutyNotInSleeperBerth = oDriverDetail.getOffDutyNotInSleeper();
		int offDutyInSleeperBerth = oDriverDetail.getOffDutyInSleeper();
		int onDutyDriving = oDriverDetail.getOnDutyDriving();
		int onDutyNotDriving = oDriverDetail.getOnDutyNotDriving();
		boolean northArea = oDriverDetail.isNorthArea();
		DateTime currentUTCDate = oDriverDetail.getCurrentUTCDate();
		double totalAccountableMin = 0;
		double totalConsecOffMin = 0;
		boolean firstSBFound = false;
		boolean secondSBFound = false;

		double firstSBMins = 0;
		double secondSBMins = 0;
		double totalDrivingMin = 0;
		double totalDrivingAndOnDutyMin = 0;

		if (oDriverLogDetails != null && oDriverLogDetails.size() > 0) {

			// Consolidate OffDuty NOT in Sleeper and OffDuty IN Sleeper
			List<DriverLog> logList = ConsolidatedDriverLog
					.consolidatedCanadaDriverLogList(oDriverLogDetails, false);

			// The consolidation is called with false here, where the single-driver rules pass
			// true.
			GenericMethods.sortRecords(logList);
			long driverId = oDriverLogDetails
					.get(logList.size() - 1).getDriverId();
			int count = 0;
			int size = logList.size();

			boolean isViolation = false;
			for (DriverLog item : logList) {
				count++;
				if (item.getDriverStatusId() == offDutyInSleeperBerth
						|| item.getDriverStatusId() == offDutyNotInSleeperBerth) {
					if (count == size) {
						isViolation = false;
						break;
					}
					if (item.getTotalMinutes() >= CANADA_MIN_CONSECUTIVE_OFFDUTY_HOURS * 60) {
						isViolation = false;
						break;
					} else {

						// Check for second break after completing first sleeper
						// break
						if (firstSBFound
								&& item.getDriverStatusId() == offDutyInSleeperBerth) {
							// Check for second sleeper break
							if (item.getTotalMinutes() >= CANADA_TEAM_SPLIT_MIN_SLEEPER_HOURS * 60) {
								secondSBFound = true;
								secondSBMins = item.getTotalMinutes();
							} else {
								totalAccountableMin += item.getTotalMinutes();
							}
						}

						if (!firstSBFound
								&& item.getDriverStatusId() == offDutyInSleeperBerth) {
							// Check for first sleeper break
							if (item.getTotalMinutes() >= CANADA_TEAM_SPLIT_MIN_SLEEPER_HOURS * 60) {
								firstSBFound = true;
								firstSBMins = item.getTotalMinutes();
							} else {
								totalAccountableMin += item.getTotalMinutes();
							}
						}
						// Add not in sleeper births to accountable minutes
						if (item.getDriverStatusId() == offDutyNotInSleeperBerth) {
							totalAccountableMin += item.getTotalMinutes();
						}
						// Add the smaller off duty of the summed 8hr sleeper
						// break
						if (firstSBFound && secondSBFound
								&& firstSBMins + secondSBMins < CANADA_TEAM_MIN_SUMMED_SLEEPER_HOURS * 60) {
							if(secondSBMins > firstSBMins) {
								totalAccountableMin += firstSBMins;
								firstSBMins = secondSBMins;
							}
							else {
								totalAccountableMin += secondSBMins;
							}
							secondSBMins = 0;
							secondSBFound = false;
						}
					}
				} else {
					if (item.getDriverStatusId() == onDutyDriving) {
						totalDrivingMin += item.getTotalMinutes();
					}
					if (item.getDriverStatusId() == onDutyDriving
							|| item.getDriverStatusId() == onDutyNotDriving) {
						totalDrivingAndOnDutyMin += item.getTotalMinutes();
					}
					totalAccountableMin += item.getTotalMinutes();
					totalConsecOffMin = 0;
				}
				if (totalConsecOffMin >= CANADA_MIN_CONSECUTIVE_OFFDUTY_HOURS * 60) {
					isViolation = false;
					break;
				} else if (totalDrivingMin > (northArea ? NORTH_CANADA_MAX_DRIVING_HOURS
						: CANADA_MAX_DRIVING_HOURS) * 60) {
					isViolation = true;
					if (northArea) {
						oDriverDetail
								.setViolationNotificationType(NORTH_CANADA_DRIVING_VIOLATION_NOTIFICATION_TYPE_ID
										+ ",");
					} else {
						oDriverDetail
								.setViolationNotificationType(CANADA_DRIVING_VIOLATION_NOTIFICATION_TYPE_ID
										+ ",");
					}
					break;
				} else if (totalDrivingAndOnDutyMin > (northArea ? NORTH_CANADA_MAX_ONDUTY_HOURS
						: CANADA_MAX_ONDUTY_HOURS) * 60) {
					isViolation = true;
					if (northArea) {
						oDriverDetail
								.setViolationNotificationType(NORTH_CANADA_ONDUTY_VIOLATION_NOTIFICATION_TYPE_ID
										+ ",");
					} else {
						oDriverDetail
								.setViolationNotificationType(CANADA_ONDUTY_VIOLATION_NOTIFICATION_TYPE_ID
										+ ",");
					}
					break;
				} else if (firstSBFound && secondSBFound) {
					// If summed two sleeper breaks are 8 hours or more,
					// then both breaks must be 4 or more hours
					if (firstSBMins + secondSBMins >= CANADA_TEAM_MIN_SUMMED_SLEEPER_HOURS * 60) {
						// A pair of 480 minutes or more ends the walk, and isViolation stays false
						// whether or not the pair qualifies.
						boolean isMinimumSBConditionMet = checkMinimumSBQualification(
								false, firstSBMins, secondSBMins);
						if (isMinimumSBConditionMet) {
							isViolation = false;
						}
					}
					break;
				} else if (totalAccountableMin > (northArea ? NORTH_CANADA_MAX_SHIFT_HOURS
						: CANADA_MAX_SHIFT_HOURS) * 60) {
					break;
				}
			}

			// Notifications
			double maxDrivingMinutes = (northArea ? NORTH_CANADA_MAX_DRIVING_HOURS
					: CANADA_MAX_DRIVING_HOURS) * 60;
			// For example, 700 driving minutes leave 80 of 780, which is above every fixed
			// threshold.
			double leftMinutes = maxDrivingMinutes - totalDrivingMin;
			oDriverDetail.setSend2ndNotification(GenericMethods
					.isNotificationToSend(leftMinutes,
							SECOND_NOTIFICATION_LEFT_TIME, RULESAPI_HIT_INTERVAL));
			oDriverDetail
					.setSend3rdNotification(GenericMethods
							.isNotificationToSend(leftMinutes,
									THIRD_NOTIFICATION_LEFT_TIME,
									RULESAPI_HIT_INTERVAL));
			oDriverDetail
					.setSend4thNotification(GenericMethods
							.isNotificationToSend(leftMinutes,
									FOURTH_NOTIFICATION_LEFT_TIME,
									RULESAPI_HIT_INTERVAL));
			oDriverDetail
					.setSend5thNotification(GenericMethods
							.isNotificationToSend(leftMinutes,
									FIFTH_NOTIFICATION_LEFT_TIME,
									RULESAPI_HIT_INTERVAL));
			// Update notification status
			if (oDriverDetail.isEnableHalfDrivingTimeLeft()
					|| oDriverDetail.isSend2ndNotification()
					|| oDriverDetail.isSend3rdNotification()
					|| oDriverDetail.isSend4thNotification()
					|| oDriverDetail.isSend5thNotification()) {
				GenericMethods.updateNotificationStatus(oDriverDetail,
						driverId, currentUTCDate, leftMinutes, "CANADA", NotificationTypes.CANADA_DRIVING_NOTIFICATION);
			}

			if (isViolation) {
				return true;
			}
		}

		return false;
	}

	// END Canada:Team Driver Case 1C: Driving Rule

	public static boolean teamDriverCanadaOnDutyRule(DriverDetail oDriverDetail) {

		// Copy Driver Log into a new List
		List<DriverLog> oDriverLogDetails = new ArrayList<DriverLog>();
		// Team counterpart of singleDriverCanadaOnDutyRule: only the on-duty limit sets a breach,
		// and off-duty records outside the sleeper berth do not add to totalAccountableMin.
		oDriverLogDetails.addAll(oDriverDetail.getoDriverLogDetail());

		int offDutyNotInSleeperBerth = oDriverDetail.getOffDutyNotInSleeper();
		int offDutyInSleeperBerth = oDriverDetail.getOffDutyInSleeper();
		int onDutyNotDriving = oDriverDetail.getOnDutyNotDriving();
		int onDutyDriving = oDriverDetail.getOnDutyDriving();
		boolean northArea = oDriverDetail.isNorthArea();
		DateTime currentUTCDate = oDriverDetail.getCurrentUTCDate();
		double totalAccountableMin = 0;
		double totalConsecOffMin = 0;
		boolean firstSBFound = false;
		boolean secondSBFound = false;

		double firstSBMins = 0;
		double secondSBMins = 0;
		double totalOnDutyMin = 0;

		if (oDriverLogDetails != null && oDriverLogDetails.size() > 0) {

			// Consolidate OffDuty NOT in Sleeper and OffDuty IN Sleeper
			List<DriverLog> logList = ConsolidatedDriverLog
					.consolidatedCanadaDriverLogList(oDriverLogDetails, false);

			GenericMethods.sortRecords(logList);
			long driverId = oDriverLogDetails
					.get(logList.size() - 1).getDriverId();
			int count = 0;
			int size = logList.size();

			boolean isViolation = false;
			for (DriverLog item : logList) {
				count++;
				if (item.getDriverStatusId() == offDutyInSleeperBerth
						|| item.getDriverStatusId() == offDutyNotInSleeperBerth) {
					if (count == size) {
						isViolation = false;
						break;
					}
					if (item.getTotalMinutes() >= CANADA_MIN_CONSECUTIVE_OFFDUTY_HOURS * 60) {
						isViolation = false;
						break;
					} else {

						// Check for second break after completing first sleeper
						// break
						if (firstSBFound
								&& item.getDriverStatusId() == offDutyInSleeperBerth) {
							// Check for second sleeper break
							if (item.getTotalMinutes() >= CANADA_TEAM_SPLIT_MIN_SLEEPER_HOURS * 60) {
								secondSBFound = true;
								secondSBMins = item.getTotalMinutes();
							} else {
								totalAccountableMin += item.getTotalMinutes();
							}
						}

						if (!firstSBFound
								&& item.getDriverStatusId() == offDutyInSleeperBerth) {
							// Check for first sleeper break
							if (item.getTotalMinutes() >= CANADA_TEAM_SPLIT_MIN_SLEEPER_HOURS * 60) {
								firstSBFound = true;
								firstSBMins = item.getTotalMinutes();
							} else {
								totalAccountableMin += item.getTotalMinutes();
							}
						}

						// Add the smaller off duty of the summed 8hr sleeper
						// break
						if (firstSBFound && secondSBFound
								&& firstSBMins + secondSBMins < CANADA_TEAM_MIN_SUMMED_SLEEPER_HOURS * 60) {
							if(secondSBMins > firstSBMins) {
								totalAccountableMin += firstSBMins;
								firstSBMins = secondSBMins;
							}
							else {
								totalAccountableMin += secondSBMins;
							}
							secondSBMins = 0;
							secondSBFound = false;
						}
					}
				} else {
					if (item.getDriverStatusId() == onDutyDriving
							|| item.getDriverStatusId() == onDutyNotDriving) {
						totalOnDutyMin += item.getTotalMinutes();
					}
					totalAccountableMin += item.getTotalMinutes();
					totalConsecOffMin = 0;
				}

				if (totalConsecOffMin >= CANADA_MIN_CONSECUTIVE_OFFDUTY_HOURS * 60) {
					isViolation = false;
					break;
				} else if (totalOnDutyMin > (northArea ? NORTH_CANADA_MAX_ONDUTY_HOURS
						: CANADA_MAX_ONDUTY_HOURS) * 60) {
					isViolation = true;
					if (northArea) {
						oDriverDetail
								.setViolationNotificationType(NORTH_CANADA_ONDUTY_VIOLATION_NOTIFICATION_TYPE_ID
										+ ",");
					} else {
						oDriverDetail
								.setViolationNotificationType(CANADA_ONDUTY_VIOLATION_NOTIFICATION_TYPE_ID
										+ ",");
					}

					break;
				} else if (firstSBFound && secondSBFound) {
					// If summed two sleeper break greater than 8 hours,
					// then required first break must be either 4.0
					// hours
					if (firstSBMins + secondSBMins >= CANADA_TEAM_MIN_SUMMED_SLEEPER_HOURS * 60) {
						boolean isMinimumSBConditionMet = checkMinimumSBQualification(
								false, firstSBMins, secondSBMins);

						if (isMinimumSBConditionMet) {
							isViolation = false;
						}
					}
					break;
				} else if (totalAccountableMin > (northArea ? NORTH_CANADA_MAX_SHIFT_HOURS
						: CANADA_MAX_SHIFT_HOURS) * 60) {
					break;
				}
			}

			// Notifications
			double maxOnDutyMinutes = (northArea ? NORTH_CANADA_MAX_ONDUTY_HOURS
					: CANADA_MAX_ONDUTY_HOURS) * 60;
			// For example, a north-area driver at 930 on-duty minutes has 30 of 960 left.
			double leftMinutes = maxOnDutyMinutes - totalOnDutyMin;
			oDriverDetail.setSend2ndNotification(GenericMethods
					.isNotificationToSend(leftMinutes,
							SECOND_NOTIFICATION_LEFT_TIME, RULESAPI_HIT_INTERVAL));
			oDriverDetail
					.setSend3rdNotification(GenericMethods
							.isNotificationToSend(leftMinutes,
									THIRD_NOTIFICATION_LEFT_TIME,
									RULESAPI_HIT_INTERVAL));
			oDriverDetail
					.setSend4thNotification(GenericMethods
							.isNotificationToSend(leftMinutes,
									FOURTH_NOTIFICATION_LEFT_TIME,
									RULESAPI_HIT_INTERVAL));
			oDriverDetail
					.setSend5thNotification(GenericMethods
							.isNotificationToSend(leftMinutes,
									FIFTH_NOTIFICATION_LEFT_TIME,
									RULESAPI_HIT_INTERVAL));
			// Update notification status
			if (oDriverDetail.isEnableHalfDrivingTimeLeft()
					|| oDriverDetail.isSend2ndNotification()
					|| oDriverDetail.isSend3rdNotification()
					|| oDriverDetail.isSend4thNotification()
					|| oDriverDetail.isSend5thNotification()) {
				GenericMethods.updateNotificationStatus(oDriverDetail,
						driverId, currentUTCDate, leftMinutes, "CANADA", NotificationTypes.CANADA_ONDUTY_NOTIFICATION);
			}

			if (isViolation) {
				return true;
			}
		}

		return false;
	}

	// Canada Team Driver: fails when the split sleeper minimums or the shift
	// limit are not met
	public static boolean teamDriverCanadaShiftSplitSleeperRule(
			DriverDetail oDriverDetail) {
		// Copy Driver Log into a new List
		List<DriverLog> oDriverLogDetails = new ArrayList<DriverLog>();
		// Team counterpart of singleDriverCanadaShiftSplitSleeperRule: a failing pair gives 221,
		// and a shift over 960 minutes (1080 in the north) gives 214 (230 in the north), with the
		// shift tested again after the walk.
		oDriverLogDetails.addAll(oDriverDetail.getoDriverLogDetail());

		int offDutyNotInSleeperBerth = oDriverDetail.getOffDutyNotInSleeper();
		int offDutyInSleeperBerth = oDriverDetail.getOffDutyInSleeper();

		DateTime currentUTCDate = oDriverDetail.getCurrentUTCDate();
		boolean northArea = oDriverDetail.isNorthArea();
		double totalAccountableMin = 0;
		double totalConsecOffMin = 0;
		boolean firstSBFound = false;
		boolean secondSBFound = false;
		double firstSBMins = 0;
		double secondSBMins = 0;

		if (oDriverLogDetails != null && oDriverLogDetails.size() > 0) {
			// Consolidate OffDuty NOT in Sleeper and OffDuty IN Sleeper
			List<DriverLog> logList = ConsolidatedDriverLog
					.consolidatedCanadaDriverLogList(oDriverLogDetails, false);
			GenericMethods.sortRecords(logList);
			long driverId = oDriverLogDetails
					.get(logList.size() - 1).getDriverId();
			int count = 0;
			int size = logList.size();

			boolean isViolation = false;
			for (DriverLog item : logList) {
				count++;
				if (item.getDriverStatusId() == offDutyInSleeperBerth
						|| item.getDriverStatusId() == offDutyNotInSleeperBerth) {
					if (count == size) {
						isViolation = false;
						break;
					}
					if (item.getTotalMinutes() >= CANADA_MIN_CONSECUTIVE_OFFDUTY_HOURS * 60) {
						isViolation = false;

						// Add sleeper breaks shorter than four hours
						// to accountable minutes
						if (firstSBMins < CANADA_TEAM_SPLIT_MIN_SLEEPER_HOURS * 60) {
							totalAccountableMin += firstSBMins;
						}
						if (secondSBMins < CANADA_TEAM_SPLIT_MIN_SLEEPER_HOURS * 60) {
							totalAccountableMin += secondSBMins;
						}
						break;
					} else {
						// Check for second break after completing first sleeper
						// break
						if (firstSBFound
								&& item.getDriverStatusId() == offDutyInSleeperBerth) {
							// Check for second sleeper break
							if (item.getTotalMinutes() >= CANADA_TEAM_SPLIT_MIN_SLEEPER_HOURS * 60) {
								secondSBFound = true;
								secondSBMins = item.getTotalMinutes();
							} else {
								totalAccountableMin += item.getTotalMinutes();
							}
						}

						if (!firstSBFound
								&& item.getDriverStatusId() == offDutyInSleeperBerth) {
							// Check for first sleeper break
							if (item.getTotalMinutes() >= CANADA_TEAM_SPLIT_MIN_SLEEPER_HOURS * 60) {
								firstSBFound = true;
								firstSBMins = item.getTotalMinutes();
							} else {
								totalAccountableMin += item.getTotalMinutes();
							}
						}

						// Add not in sleeper births to accountable minutes
						if (item.getDriverStatusId() == offDutyNotInSleeperBerth) {
							totalAccountableMin += item.getTotalMinutes();
						}

						// Add the smaller off duty of the summed 8hr sleeper
						// break
						if (firstSBFound && secondSBFound
								&& firstSBMins + secondSBMins < CANADA_TEAM_MIN_SUMMED_SLEEPER_HOURS * 60) {
							if(secondSBMins > firstSBMins) {
								totalAccountableMin += firstSBMins;
								firstSBMins = secondSBMins;
							}
							else {
								totalAccountableMin += secondSBMins;
							}
							secondSBMins = 0;
							secondSBFound = false;
						}
					}
				} else {
					totalAccountableMin += item.getTotalMinutes();
					totalConsecOffMin = 0;
				}

				if (totalConsecOffMin >= CANADA_MIN_CONSECUTIVE_OFFDUTY_HOURS * 60) {
					isViolation = false;
					break;
				} else if (firstSBFound && secondSBFound) {
					// With both halves at 240 minutes or more, the sum is at least 480, so a found
					// pair goes straight to the qualification test.
					if (firstSBMins + secondSBMins < CANADA_TEAM_MIN_SUMMED_SLEEPER_HOURS * 60) {
						continue;
					}
					boolean isMinimumSBConditionMet = checkMinimumSBQualification(
							false, firstSBMins, secondSBMins);
					if (isMinimumSBConditionMet) {
						isViolation = false;
					} else {
						// Violations: Minimum Sleeper Berth Hours
						oDriverDetail
								.setViolationNotificationType(CANADA_TEAM_MIN_SLEEPERBERTH_VIOLATION_NOTIFICATION_TYPE_ID
										+ ",");
						isViolation = true;
					}
					break;
				} else if (totalAccountableMin > (northArea ? NORTH_CANADA_MAX_SHIFT_HOURS
						: CANADA_MAX_SHIFT_HOURS) * 60) {

					// Violations: Shift Violation Notifications
					if(northArea) {
						oDriverDetail
						.setViolationNotificationType(NORTH_CANADA_SHIFT_VIOLATION_NOTIFICATION_TYPE_ID
								+ ",");
					}
					else {
						oDriverDetail
						.setViolationNotificationType(CANADA_SHIFT_VIOLATION_NOTIFICATION_TYPE_ID
								+ ",");
					}
					
					isViolation = true;
					break;
				}
			}

			// Shift limit exceeded after the log scan
			if (totalAccountableMin > (northArea ? NORTH_CANADA_MAX_SHIFT_HOURS
						: CANADA_MAX_SHIFT_HOURS) * 60) {
				// Violations: Shift Violation Notifications
				if(northArea) {
					// The shift test is repeated after the walk, so a walk that ended on a rest or
					// a qualifying pair still reports a shift already over the limit.
					oDriverDetail
					.setViolationNotificationType(NORTH_CANADA_SHIFT_VIOLATION_NOTIFICATION_TYPE_ID
							+ ",");
				}
				else {
					oDriverDetail
					.setViolationNotificationType(CANADA_SHIFT_VIOLATION_NOTIFICATION_TYPE_ID
							+ ",");
				}
				
				isViolation = true;
			}
			// Notifications
			double maxShiftMinutes = (northArea ? NORTH_CANADA_MAX_SHIFT_HOURS
					: CANADA_MAX_SHIFT_HOURS) * 60;
			double leftMinutes = maxShiftMinutes - totalAccountableMin;
			oDriverDetail.setSend2ndNotification(GenericMethods
					.isNotificationToSend(leftMinutes,
							SECOND_NOTIFICATION_LEFT_TIME, RULESAPI_HIT_INTERVAL));
			oDriverDetail
					.setSend3rdNotification(GenericMethods
							.isNotificationToSend(leftMinutes,
									THIRD_NOTIFICATION_LEFT_TIME,
									RULESAPI_HIT_INTERVAL));
			oDriverDetail
					.setSend4thNotification(GenericMethods
							.isNotificationToSend(leftMinutes,
									FOURTH_NOTIFICATION_LEFT_TIME,
									RULESAPI_HIT_INTERVAL));
			oDriverDetail
					.setSend5thNotification(GenericMethods
							.isNotificationToSend(leftMinutes,
									FIFTH_NOTIFICATION_LEFT_TIME,
									RULESAPI_HIT_INTERVAL));
			// Update notification status
			if (oDriverDetail.isEnableHalfDrivingTimeLeft()
					|| oDriverDetail.isSend2ndNotification()
					|| oDriverDetail.isSend3rdNotification()
					|| oDriverDetail.isSend4thNotification()
					|| oDriverDetail.isSend5thNotification()) {
				GenericMethods.updateNotificationStatus(oDriverDetail,
						driverId, currentUTCDate, leftMinutes, "CANADA", NotificationTypes.CANADA_SHIFT_NOTIFICATION);
			}

			if (isViolation) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Looks for a first off-duty period of 480 to 600 minutes and a later second one; when
	 * off-duty time beyond ten hours is under eight, a non-zero day remainder of 120 minutes or
	 * less, or driving over 780, or driving plus on-duty over 840, gives 223.
	 */
	public static boolean total10HrsOffInSecondOffDutyHoursCanadaRule(
			DriverDetail oDriverDetail) {
		// Copy Driver Log into a new List
		List<DriverLog> oDriverLogDetails = new ArrayList<DriverLog>();
		oDriverLogDetails.addAll(oDriverDetail.getoDriverLogDetail());

		int offDutyNotInSleeperBerth = oDriverDetail.getOffDutyNotInSleeper();
		int offDutyInSleeperBerth = oDriverDetail.getOffDutyInSleeper();
		int onDutyNotDriving = oDriverDetail.getOnDutyNotDriving();
		int onDutyDriving = oDriverDetail.getOnDutyDriving();

		double totalOffMins = 0;
		double totalAccountableMin = 0;
		double currentMins = 0;
		boolean firstSBFound = false;
		double secondSBMins = 0;
		double drivingMins = 0;
		double onDutyMins = 0;
		// reqOffMins holds only the first period's minutes, while totalOffMins adds that period
		// plus every off-duty piece of 30 minutes or more.
		double reqOffMins = 0;
		double accumulated24hrRecords = 0;

		if (oDriverLogDetails != null && oDriverLogDetails.size() > 0) {
			List<DriverLog> logList = ConsolidatedDriverLog
					.consolidatedDriverLogList(oDriverLogDetails, true);

			GenericMethods.sortRecords(logList);

			int count = 0;
			int size = logList.size();

			for (DriverLog item : logList) {
				count++;
				currentMins = item.getTotalMinutes();

				if (item.getDriverStatusId() == offDutyInSleeperBerth
						|| item.getDriverStatusId() == offDutyNotInSleeperBerth) {
					if (count == size) {
						// A trailing off-duty record becomes the second period only when it
						// reaches 600 minutes; otherwise secondSBMins stays 0.
						if (item.getTotalMinutes() >= CANADA_MIN_OFF_DUTY_HOURS * 60) {
							secondSBMins = item.getTotalMinutes();
						}
						break;
					} else if (currentMins >= CANADA_MIN_OFF_DUTY_HOURS * 60) {
						secondSBMins = currentMins;
						break;
					} else {
						// The first record of 480 to 600 minutes becomes the first period; a later
						// record in that range becomes the second and ends the walk.
						if (currentMins >= CANADA_MIN_CONSECUTIVE_OFFDUTY_HOURS * 60 && currentMins <= CANADA_MIN_OFF_DUTY_HOURS * 60
								&& !firstSBFound) {
							totalOffMins += currentMins;
							reqOffMins += currentMins;
							firstSBFound = true;
							accumulated24hrRecords += currentMins;
						} else if (firstSBFound && currentMins >= CANADA_MIN_CONSECUTIVE_OFFDUTY_HOURS * 60
								&& currentMins <= CANADA_MIN_OFF_DUTY_HOURS * 60) {
							secondSBMins = currentMins;
							break;
						} else {
							// Off-duty pieces under 30 minutes still count as accountable time,
							// but not as off-duty time.
							if (currentMins >= CANADA_MIN_SPLIT_OFF_DUTY_HOURS * 60) {
								totalOffMins += currentMins;
							}

							totalAccountableMin += currentMins;
							accumulated24hrRecords += currentMins;
						}
					}

				} else {
					if (item.getDriverStatusId() == onDutyDriving) {
						drivingMins += currentMins;
					}
					if (item.getDriverStatusId() == onDutyNotDriving) {
						onDutyMins += currentMins;
					}

					totalAccountableMin += currentMins;
					accumulated24hrRecords += currentMins;
				}
			}
		}

		if (firstSBFound) {
			// For example, a first period of 500, then 600 working minutes and a 45-minute off
			// piece, with no second period: 545 + 0 - 600 = -55, which is under 480; the remainder
			// is 1440 - (500 + 645) = 295, so only the driving and on-duty limits decide.
			if (totalOffMins + secondSBMins - CANADA_MIN_OFF_DUTY_HOURS * 60 < CANADA_MIN_CONSECUTIVE_OFFDUTY_HOURS * 60) {
				double minutes = 1440 - (reqOffMins + totalAccountableMin);
				// A zero remainder is excluded, but a negative one, where the counted minutes pass
				// 1440, is 120 or less and gives 223.
				if (minutes <= 120 && minutes != 0) {
					oDriverDetail
							.setViolationNotificationType(CANADA_MIN_OFF_DUTY_IN_SHIFT_VIOLATION_NOTIFICATION_TYPE_ID
									+ ",");
					return true;
				} else {
					// Otherwise the result depends only on the 13-hour driving and 14-hour on-duty
					// limits; on-duty time includes driving.
					if (drivingMins <= CANADA_MAX_DRIVING_HOURS * 60
							&& drivingMins + onDutyMins <= CANADA_MAX_ONDUTY_HOURS * 60) {
						return false;
					} else {
						oDriverDetail
								.setViolationNotificationType(CANADA_MIN_OFF_DUTY_IN_SHIFT_VIOLATION_NOTIFICATION_TYPE_ID
										+ ",");
						return true;
					}
				}
			}
		}
		// Without a first period of 480 to 600 minutes, the rule returns false.
		return false;
	}
}
