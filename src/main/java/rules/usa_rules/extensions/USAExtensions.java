package rules.usa_rules.extensions;

import common.GenericMethods;

import constants.NotificationTypes;
import constants.RulesConstants;

import java.util.ArrayList;
import java.util.List;

import models.DriverDetail;
import models.DriverFilters;
import models.DriverLog;
import models.DriverShortHaulObject;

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
		// Worked out for every key, but kept only for the three half-time keys. Any other key,
		// null included, sends no half-time notice.
		boolean halfTimeLeft = GenericMethods.isNotificationToSend(leftMinutes, maxMinutes / 2,
				RulesConstants.RULESAPI_HIT_INTERVAL);
		// Called on the constant, so a null halfTimeKey simply matches nothing.
		if (NotificationTypes.HALF_DRIVING_TIME_LEFT.equals(halfTimeKey)) {
			oDriverDetail.setEnableHalfDrivingTimeLeft(RulesConstants.ENABLE_DRIVING_HALF_TIMELEFT_NOTIFICATION && halfTimeLeft);
		} else if (NotificationTypes.HALF_ONDUTY_TIME_LEFT.equals(halfTimeKey)) {
			oDriverDetail.setEnableHalfOnDutyTimeLeft(RulesConstants.ENABLE_ONDUTY_HALF_TIMELEFT_NOTIFICATION && halfTimeLeft);
		} else if (NotificationTypes.HALF_CONSEC_ONDUTY_TIME_LEFT.equals(halfTimeKey)) {
			oDriverDetail.setEnableHalfConsecDutyTimeLeft(RulesConstants.ENABLE_CONSEC_ONDUTY_HALF_TIMELEFT_NOTIFICATION && halfTimeLeft);
		} else {
			halfTimeLeft = false;
		}
		// These four flags are overwritten on every call, so the last rule run for a detail
		// decides them.
		oDriverDetail.setSend2ndNotification(RulesConstants.ENABLE_2ND_NOTIFICATION && GenericMethods.isNotificationToSend(
				leftMinutes, RulesConstants.SECOND_NOTIFICATION_LEFT_TIME, RulesConstants.RULESAPI_HIT_INTERVAL));
		oDriverDetail.setSend3rdNotification(RulesConstants.ENABLE_3RD_NOTIFICATION && GenericMethods.isNotificationToSend(
				leftMinutes, RulesConstants.THIRD_NOTIFICATION_LEFT_TIME, RulesConstants.RULESAPI_HIT_INTERVAL));
		oDriverDetail.setSend4thNotification(RulesConstants.ENABLE_4TH_NOTIFICATION && GenericMethods.isNotificationToSend(
				leftMinutes, RulesConstants.FOURTH_NOTIFICATION_LEFT_TIME, RulesConstants.RULESAPI_HIT_INTERVAL));
		oDriverDetail.setSend5thNotification(RulesConstants.ENABLE_5TH_NOTIFICATION && GenericMethods.isNotificationToSend(
				leftMinutes, RulesConstants.FIFTH_NOTIFICATION_LEFT_TIME, RulesConstants.RULESAPI_HIT_INTERVAL));
		// One status update per call, however many flags are set.
		if (halfTimeLeft || oDriverDetail.isSend2ndNotification() || oDriverDetail.isSend3rdNotification()
				|| oDriverDetail.isSend4thNotification() || oDriverDetail.isSend5thNotification()) {
			GenericMethods.updateNotificationStatus(oDriverDetail, driverId, oDriverDetail.getCurrentUTCDate(),
					leftMinutes, "USA", notificationType);
		}
	}

	/** Driving over 11 h in the current duty period (8/2 split): 201; notices 101. */
	public static boolean usaMaxDrivingRuleInShiftEightByEightRule(DriverDetail oDriverDetail) {
		return UsaDutyPeriod.drivingRule(oDriverDetail, false);
	}

	/** On duty and driving over 14 h in the current duty period, 16 h (224) with the exception: 202; notices 102. */
	public static boolean usaMaxOnDutyRuleInShift(DriverDetail oDriverDetail) {
		return UsaDutyPeriod.onDutyRule(oDriverDetail, false);
	}

	/**
	 * Driving after the 14th hour since the current duty period began, breaks included (16 h and
	 * 225 with the 16-hour exception): 203; notices 112.
	 */
	public static boolean maximumUSADrivingWindowRule(DriverDetail oDriverDetail) {
		UsaDutyPeriod p = UsaDutyPeriod.current(oDriverDetail, false);
		boolean exception = oDriverDetail.isIs16HourExceptionEnabled();
		double maxMinutes = RulesConstants.USA_MAX_DRIVING_WINDOW_HOURS * 60 + (exception ? UsaDutyPeriod.EXCEPTION_EXTRA_MINUTES : 0);
		updateTimeLeftNotifications(oDriverDetail, p.driverId, maxMinutes, maxMinutes - p.windowMinutes,
				NotificationTypes.HALF_ONDUTY_TIME_LEFT, NotificationTypes.USA_SHIFT_NOTIFICATION);
		// The violation counts the window only up to the end of the latest driving, so on-duty
		// time after it is not flagged. Example: a 900 minute window with 100 minutes after
		// driving gives 800, within 840. The notice above uses the whole window.
		return p.drivingFound && p.windowMinutes - p.windowAfterDrivingMinutes > maxMinutes
				&& UsaDutyPeriod.violation(oDriverDetail, exception ? RulesConstants.EXTENDED_DRIVING_WINDOW_VIOLATION_NOTIFICATION_TYPE_ID
						: RulesConstants.DRIVING_WINDOW_VIOLATION_NOTIFICATION_TYPE_ID);
	}

	/**
	 * USA 8 hour rule: the latest record is driving and over 8 hours have passed since the last
	 * off-duty or sleeper rest of 30 minutes or more (violation 204). Sends the consecutive on
	 * duty time-left notices (103) on the way.
	 */
	public static boolean maximumConsecutiveOnDutyHoursRule(DriverDetail oDriverDetail) {
		List<DriverLog> oDriverLogDetails = new ArrayList<DriverLog>(oDriverDetail.getoDriverLogDetail());
		// An empty log gives no notices and no violation.
		if (oDriverLogDetails.isEmpty()) {
			return false;
		}
		GenericMethods.sortRecords(oDriverLogDetails);
		double maxMinutes = RulesConstants.USA_CONSECUTIVE_ONDUTY_HOURS * 60;
		double sinceRestMinutes = minutesSinceLastRest(oDriverLogDetails, oDriverDetail);
		updateTimeLeftNotifications(oDriverDetail, oDriverLogDetails.get(0).getDriverId(), maxMinutes,
				maxMinutes - sinceRestMinutes, NotificationTypes.HALF_CONSEC_ONDUTY_TIME_LEFT,
				NotificationTypes.USA_CONSECUTIVE_ONDUTY_NOTIFICATION);
		// Only while driving: on duty not driving past 8 h is not flagged.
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
		// An empty log has no time since a rest, so this gives the full 480.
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
		// Latest first. Example: driving 120, off 20, on duty 200, sleeper 40, then driving gives
		// 340. The 20 minute rest is too short, and the 40 minute one ends the scan.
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
		// The log ran out. An earliest rest of 30 minutes or more is left out, and a shorter one
		// is counted.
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
				// Any 10 h of neighbouring rest inside the window clears the rule, but a rest cut
				// by the window edge counts only its inside part. Example: 15 h on duty then 9 h
				// off fills the window, 540 minutes of rest is too short, and 900 minutes on duty
				// is over 840.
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
		// Goes back days - 1 because the latest record's day is the first of the days: 6 days back
		// for the 7 day cycle.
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
				// The 34 h restart may be made of neighbouring off-duty and sleeper records. Any
				// work record resets it.
				if (restMinutes >= RulesConstants.USA_CYCLE_RESTART_HOURS * 60) {
					break;
				}
			} else {
				restMinutes = 0;
				usedMinutes += item.getTotalMinutes();
				violation = usedMinutes > maxCycleMinutes;
				// With cycle calculation the scan goes on past the violation, so the used minutes
				// cover the whole cycle back to the restart.
				if (violation && !oDriverDetail.isCycleCalculation()) {
					break;
				}
			}
		}
		oDriverDetail.setCycleUsedMinutes(usedMinutes);
		// Not clamped: 62 h used of 60 gives -120.
		oDriverDetail.setCycleRemainingMinutes(maxCycleMinutes - usedMinutes);
		if (violation) {
			oDriverDetail.setViolationNotificationType(violationTypeId + ",");
			return true;
		}
		updateTimeLeftNotifications(oDriverDetail, oDriverLogDetails.get(0).getDriverId(), maxCycleMinutes,
				maxCycleMinutes - usedMinutes, null, notificationType);
		return false;
	}

	/** In a period resting on an 8/2 split, driving over 11 h (201) or a window over 14 h (203) from the end of its first part. */
	public static boolean usaSplitSleeperBerthRuleEightByEight(DriverDetail oDriverDetail) {
		return UsaDutyPeriod.splitSleeperRule(oDriverDetail, false);
	}

	/** Sleeper period, sleeper used, sleeper and break still needed, and driving since the 8/2 split in progress began. */
	public static void UsedAndRemainingSleeperBirthTime(DriverDetail oDriverDetail) {
		UsaDutyPeriod.usedAndRemainingSleeper(oDriverDetail, false);
	}

	/**
	 * True when each of the last NO_OF_DAYS_RETURNING_TO_SAME_LOC duty periods before the current
	 * one began at the same start location and none ran past 14 h; false with no such period.
	 */
	public static boolean check16hrsShortHaulExceptionEligibility(DriverDetail oDriverDetail) {
		List<UsaDutyPeriod> periods = UsaDutyPeriod.periods(oDriverDetail.getoDriverLogDetail(), oDriverDetail.getOffDutyNotInSleeper(),
				oDriverDetail.getOffDutyInSleeper(), oDriverDetail.getOnDutyDriving(), oDriverDetail.getOnDutyNotDriving(), false);
		List<DriverShortHaulObject> shifts = new ArrayList<DriverShortHaulObject>();
		// periods() always holds the current period, so this sublist is valid and is empty when
		// there is no past period.
		for (UsaDutyPeriod period : periods.subList(1, periods.size())) {
			// Empty periods have no start record and do not count towards the number taken.
			if (period.firstLog != null && shifts.size() < RulesConstants.NO_OF_DAYS_RETURNING_TO_SAME_LOC) {
				DriverShortHaulObject shift = new DriverShortHaulObject();
				shift.setShiftStartDriverLog(period.firstLog);
				shift.setShiftEndDriverLog(period.lastLog);
				shift.setEligible(period.windowMinutes <= RulesConstants.USA_MAX_DRIVING_WINDOW_HOURS * 60);
				shifts.add(shift);
			}
		}
		for (DriverShortHaulObject shift : shifts) {
			// Every period is compared with the start location of the latest past period.
			if (!shift.isEligible() || !shift.getShiftStartDriverLog().getStartLocation()
					.equals(shifts.get(0).getShiftStartDriverLog().getStartLocation())) {
				return false;
			}
		}
		return !shifts.isEmpty();
	}

	/** While the 16-hour exception is on, turns it off when eligibility fails or the current period has run past 16 h. */
	public static void check16hrsShortHaulExceptionDisableCond(DriverDetail oDriverDetail) {
		if (oDriverDetail.isIs16HourExceptionEnabled() && (!check16hrsShortHaulExceptionEligibility(oDriverDetail)
				|| UsaDutyPeriod.current(oDriverDetail, false).windowMinutes
						> RulesConstants.USA_MAX_DRIVING_WINDOW_HOURS * 60 + UsaDutyPeriod.EXCEPTION_EXTRA_MINUTES)) {
			oDriverDetail.setIs16HourExceptionEnabled(false);
		}
	}
}
