package rules.usa_rules.extensions;

import common.GenericMethods;

import constants.NotificationTypes;
import constants.RulesConstants;

import models.DriverDetail;
import models.DriverShortHaulObject;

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
		return p.drivingFound && p.windowMinutes - p.windowAfterDrivingMinutes > maxMinutes
				&& UsaDutyPeriod.violation(oDriverDetail, exception ? RulesConstants.EXTENDED_DRIVING_WINDOW_VIOLATION_NOTIFICATION_TYPE_ID
						: RulesConstants.DRIVING_WINDOW_VIOLATION_NOTIFICATION_TYPE_ID);
	}

	public static boolean maximumConsecutiveOnDutyHoursRule(DriverDetail oDriverDetail) { return false; }

	public static double remainingBreakMinInUSACycle(DriverDetail oDriverDetail) { return 0; }

	public static boolean minimumConsecutiveOffDutyHoursRule(DriverDetail oDriverDetail) { return false; }

	public static boolean usa7daysWorkingRule(DriverDetail oDriverDetail) { return false; }

	public static boolean usa8daysWorkingRule(DriverDetail oDriverDetail) { return false; }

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
		for (UsaDutyPeriod period : periods.subList(1, periods.size())) {
			if (period.firstLog != null && shifts.size() < RulesConstants.NO_OF_DAYS_RETURNING_TO_SAME_LOC) {
				DriverShortHaulObject shift = new DriverShortHaulObject();
				shift.setShiftStartDriverLog(period.firstLog);
				shift.setShiftEndDriverLog(period.lastLog);
				shift.setEligible(period.windowMinutes <= RulesConstants.USA_MAX_DRIVING_WINDOW_HOURS * 60);
				shifts.add(shift);
			}
		}
		for (DriverShortHaulObject shift : shifts) {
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
