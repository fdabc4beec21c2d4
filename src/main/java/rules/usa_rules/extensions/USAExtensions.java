package rules.usa_rules.extensions;

import common.GenericMethods;

import constants.NotificationTypes;
import constants.RulesConstants;

import models.DriverDetail;
import models.DriverFilters;
import models.DriverLog;

import java.util.ArrayList;
import java.util.List;

/**
 * USA hours-of-service checks as they stood before the 2020 change (8/2 sleeper split). Each
 * rule copies the driver log, scans back from the latest record, records notification flags on
 * the DriverDetail and returns true on a violation.
 */
public class USAExtensions {

	/**
	 * Sets the time-left notice flags for a limit and records the notification when one is set.
	 * halfTimeKey is the NotificationTypes half-time key the limit uses (driving, on duty or
	 * consecutive on duty), or null for a limit with no half-time notice such as a cycle.
	 */
	public static void updateTimeLeftNotifications(DriverDetail oDriverDetail, long driverId, double maxMinutes,
			double leftMinutes, String halfTimeKey, int notificationType) {
		boolean halfTimeLeft = GenericMethods.isNotificationToSend(leftMinutes, maxMinutes / 2,
				RulesConstants.RULESAPI_HIT_INTERVAL);
		if (NotificationTypes.HALF_DRIVING_TIME_LEFT.equals(halfTimeKey)) {
			oDriverDetail.setEnableHalfDrivingTimeLeft(RulesConstants.ENABLE_DRIVING_HALF_TIMELEFT_NOTIFICATION && halfTimeLeft);
		} else if (NotificationTypes.HALF_ONDUTY_TIME_LEFT.equals(halfTimeKey)) {
			oDriverDetail.setEnableHalfOnDutyTimeLeft(RulesConstants.ENABLE_ONDUTY_HALF_TIMELEFT_NOTIFICATION && halfTimeLeft);
		} else if (NotificationTypes.HALF_CONSEC_ONDUTY_TIME_LEFT.equals(halfTimeKey)) {
			oDriverDetail.setEnableHalfConsecDutyTimeLeft(RulesConstants.ENABLE_CONSEC_ONDUTY_HALF_TIMELEFT_NOTIFICATION && halfTimeLeft);
		} else {
			halfTimeLeft = false;
		}
		oDriverDetail.setSend2ndNotification(RulesConstants.ENABLE_2ND_NOTIFICATION && GenericMethods.isNotificationToSend(
				leftMinutes, RulesConstants.SECOND_NOTIFICATION_LEFT_TIME, RulesConstants.RULESAPI_HIT_INTERVAL));
		oDriverDetail.setSend3rdNotification(RulesConstants.ENABLE_3RD_NOTIFICATION && GenericMethods.isNotificationToSend(
				leftMinutes, RulesConstants.THIRD_NOTIFICATION_LEFT_TIME, RulesConstants.RULESAPI_HIT_INTERVAL));
		oDriverDetail.setSend4thNotification(RulesConstants.ENABLE_4TH_NOTIFICATION && GenericMethods.isNotificationToSend(
				leftMinutes, RulesConstants.FOURTH_NOTIFICATION_LEFT_TIME, RulesConstants.RULESAPI_HIT_INTERVAL));
		oDriverDetail.setSend5thNotification(RulesConstants.ENABLE_5TH_NOTIFICATION && GenericMethods.isNotificationToSend(
				leftMinutes, RulesConstants.FIFTH_NOTIFICATION_LEFT_TIME, RulesConstants.RULESAPI_HIT_INTERVAL));
		if (halfTimeLeft || oDriverDetail.isSend2ndNotification() || oDriverDetail.isSend3rdNotification()
				|| oDriverDetail.isSend4thNotification() || oDriverDetail.isSend5thNotification()) {
			GenericMethods.updateNotificationStatus(oDriverDetail, driverId, oDriverDetail.getCurrentUTCDate(),
					leftMinutes, "USA", notificationType);
		}
	}

	public static boolean usaMaxDrivingRuleInShiftEightByEightRule(DriverDetail oDriverDetail) { return false; }

	public static boolean usaMaxOnDutyRuleInShift(DriverDetail oDriverDetail) { return false; }

	public static boolean maximumUSADrivingWindowRule(DriverDetail oDriverDetail) { return false; }

	/**
	 * USA 8 hour rule: the latest record is driving and over 8 hours have passed since the last
	 * off-duty or sleeper rest of 30 minutes or more (violation 204). Sends the consecutive on
	 * duty time-left notices (103) on the way.
	 */
	public static boolean maximumConsecutiveOnDutyHoursRule(DriverDetail oDriverDetail) {
		List<DriverLog> oDriverLogDetails = new ArrayList<DriverLog>(oDriverDetail.getoDriverLogDetail());
		if (oDriverLogDetails.isEmpty()) {
			return false;
		}
		GenericMethods.sortRecords(oDriverLogDetails);
		double maxMinutes = RulesConstants.USA_CONSECUTIVE_ONDUTY_HOURS * 60;
		double sinceRestMinutes = minutesSinceLastRest(oDriverLogDetails, oDriverDetail);
		updateTimeLeftNotifications(oDriverDetail, oDriverLogDetails.get(0).getDriverId(), maxMinutes,
				maxMinutes - sinceRestMinutes, NotificationTypes.HALF_CONSEC_ONDUTY_TIME_LEFT,
				NotificationTypes.USA_CONSECUTIVE_ONDUTY_NOTIFICATION);
		if (oDriverLogDetails.get(0).getDriverStatusId() == oDriverDetail.getOnDutyDriving()
				&& sinceRestMinutes > maxMinutes) {
			oDriverDetail.setViolationNotificationType(RulesConstants.CONSECUTIVE_ONDUTY_VIOLATION_NOTIFICATION_TYPE_ID + ",");
			return true;
		}
		return false;
	}

	/**
	 * Minutes left before the 30 minute rest is due: 8 hours less the time since the last
	 * off-duty or sleeper rest of 30 minutes or more, not below 0. Also stored as the remaining
	 * break minutes of the driver.
	 */
	public static double remainingBreakMinInUSACycle(DriverDetail oDriverDetail) {
		List<DriverLog> oDriverLogDetails = new ArrayList<DriverLog>(oDriverDetail.getoDriverLogDetail());
		GenericMethods.sortRecords(oDriverLogDetails);
		double remainingMinutes = Math.max(0, RulesConstants.USA_CONSECUTIVE_ONDUTY_HOURS * 60
				- minutesSinceLastRest(oDriverLogDetails, oDriverDetail));
		oDriverDetail.setRemainingBreakMinute(remainingMinutes);
		return remainingMinutes;
	}

	/**
	 * Minutes from the end of the latest rest of 30 minutes or more (neighbouring off-duty and
	 * sleeper records together) to the end of the log, or of the whole log when there is no such
	 * rest. The records come sorted latest first.
	 */
	private static double minutesSinceLastRest(List<DriverLog> sortedLogs, DriverDetail oDriverDetail) {
		double minRestMinutes = RulesConstants.USA_MIN_SPLIT_OFF_DUTY_HOURS * 60;
		double sinceRestMinutes = 0;
		double restMinutes = 0;
		for (DriverLog item : sortedLogs) {
			if (item.getDriverStatusId() == oDriverDetail.getOffDutyNotInSleeper()
					|| item.getDriverStatusId() == oDriverDetail.getOffDutyInSleeper()) {
				restMinutes += item.getTotalMinutes();
			} else if (restMinutes >= minRestMinutes) {
				return sinceRestMinutes;
			} else {
				sinceRestMinutes += restMinutes + item.getTotalMinutes();
				restMinutes = 0;
			}
		}
		return restMinutes >= minRestMinutes ? sinceRestMinutes : sinceRestMinutes + restMinutes;
	}

	/**
	 * Over 14 hours on duty and driving within the latest 24 hours of records, with no 10
	 * consecutive hours off duty or in the sleeper among them (violation 205).
	 */
	public static boolean minimumConsecutiveOffDutyHoursRule(DriverDetail oDriverDetail) {
		List<DriverLog> oDriverLogDetails = new ArrayList<DriverLog>(oDriverDetail.getoDriverLogDetail());
		GenericMethods.sortRecords(oDriverLogDetails);
		double dayMinutes = 24 * 60;
		double windowMinutes = 0;
		double onDutyMinutes = 0;
		double restMinutes = 0;
		for (DriverLog item : oDriverLogDetails) {
			if (windowMinutes >= dayMinutes) {
				break;
			}
			// A record reaching past the 24 hours counts only with its part inside them.
			double minutes = Math.min(item.getTotalMinutes(), dayMinutes - windowMinutes);
			windowMinutes += minutes;
			if (item.getDriverStatusId() == oDriverDetail.getOffDutyNotInSleeper()
					|| item.getDriverStatusId() == oDriverDetail.getOffDutyInSleeper()) {
				restMinutes += minutes;
				if (restMinutes >= RulesConstants.USA_MIN_CONSECUTIVE_OFFDUTY_HOURS * 60) {
					return false;
				}
			} else {
				restMinutes = 0;
				onDutyMinutes += minutes;
			}
		}
		if (onDutyMinutes > RulesConstants.USA_MAX_ONDUTY_HOURS * 60) {
			oDriverDetail.setViolationNotificationType(RulesConstants.MINIMUM_CONSECUTIVE_VIOLATION_OFFDUTY_TYPE_ID + ",");
			return true;
		}
		return false;
	}

	/**
	 * USA 60 hours in 7 days cycle (violation 206, notices 104); sets the cycle used and
	 * remaining minutes.
	 */
	public static boolean usa7daysWorkingRule(DriverDetail oDriverDetail) {
		return usaCycleRule(oDriverDetail, 7, RulesConstants.USA_7_DAY_MAX_ONDUTY_HOURS,
				RulesConstants.SEVEN_DAY_WORKING_VIOLATION_NOTIFICATION_TYPE_ID, NotificationTypes.USA_6_DAYRULE_NOTIFICATION);
	}

	/**
	 * USA 70 hours in 8 days cycle (violation 207, notices 105); sets the cycle used and
	 * remaining minutes.
	 */
	public static boolean usa8daysWorkingRule(DriverDetail oDriverDetail) {
		return usaCycleRule(oDriverDetail, 8, RulesConstants.USA_8_DAY_MAX_ONDUTY_HOURS,
				RulesConstants.EIGHT_DAY_WORKING_VIOLATION_NOTIFICATION_TYPE_ID, NotificationTypes.USA_7_DAYRULE_NOTIFICATION);
	}

	/**
	 * Sums on-duty and driving minutes of the latest days (windowed in the driver's zone as the
	 * Canada cycle rules do) back to a 34 hour off-duty and sleeper restart, sets the cycle used
	 * and remaining minutes and reports a violation when the sum passes maxHours. Without cycle
	 * calculation the sum stops at the violation; with it, it runs on to the restart. Notices are
	 * sent only when there is no violation.
	 */
	private static boolean usaCycleRule(DriverDetail oDriverDetail, int days, double maxHours,
			int violationTypeId, int notificationType) {
		List<DriverLog> oDriverLogDetails = new ArrayList<DriverLog>(oDriverDetail.getoDriverLogDetail());
		if (oDriverLogDetails.isEmpty()) {
			return false;
		}
		GenericMethods.sortRecords(oDriverLogDetails);
		DriverFilters objDFilter = new DriverFilters();
		objDFilter.setStartDateTime(GenericMethods.timeWithReferenceToUserTimeZone(
				oDriverLogDetails.get(0).getUtcEndDateTime(), oDriverDetail.getOffsetFromUTC() * 60 * 60).minusDays(days - 1));
		objDFilter.setEndDateTime(oDriverLogDetails.get(0).getUtcEndDateTime());
		double maxCycleMinutes = maxHours * 60;
		double usedMinutes = 0;
		double restMinutes = 0;
		boolean violation = false;
		for (DriverLog item : GenericMethods.filterRecords(oDriverLogDetails, objDFilter, "startDateTime,endDateTime")) {
			if (item.getDriverStatusId() == oDriverDetail.getOffDutyNotInSleeper()
					|| item.getDriverStatusId() == oDriverDetail.getOffDutyInSleeper()) {
				restMinutes += item.getTotalMinutes();
				if (restMinutes >= RulesConstants.USA_CYCLE_RESTART_HOURS * 60) {
					break;
				}
			} else {
				restMinutes = 0;
				usedMinutes += item.getTotalMinutes();
				violation = usedMinutes > maxCycleMinutes;
				if (violation && !oDriverDetail.isCycleCalculation()) {
					break;
				}
			}
		}
		oDriverDetail.setCycleUsedMinutes(usedMinutes);
		oDriverDetail.setCycleRemainingMinutes(maxCycleMinutes - usedMinutes);
		if (violation) {
			oDriverDetail.setViolationNotificationType(violationTypeId + ",");
			return true;
		}
		updateTimeLeftNotifications(oDriverDetail, oDriverLogDetails.get(0).getDriverId(), maxCycleMinutes,
				maxCycleMinutes - usedMinutes, null, notificationType);
		return false;
	}

	public static boolean usaSplitSleeperBerthRuleEightByEight(DriverDetail oDriverDetail) { return false; }

	public static void UsedAndRemainingSleeperBirthTime(DriverDetail oDriverDetail) { }

	public static boolean check16hrsShortHaulExceptionEligibility(DriverDetail oDriverDetail) { return false; }

	public static void check16hrsShortHaulExceptionDisableCond(DriverDetail oDriverDetail) { }
}
