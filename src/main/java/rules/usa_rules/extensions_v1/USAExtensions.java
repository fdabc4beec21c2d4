package rules.usa_rules.extensions_v1;

import common.DailyShiftMinutes;
import common.GenericMethods;

import constants.NotificationTypes;
import constants.RulesConstants;

import java.util.ArrayList;
import java.util.List;

import models.DriverDetail;
import models.DriverLog;

import rules.usa_rules.extensions.UsaDutyPeriod;

/**
 * USA hours-of-service checks as changed in 2020: the 7/3 sleeper split and the 30 minute break
 * after 8 hours of driving.
 */
public class USAExtensions {

	/** Driving over 11 h in the current duty period (7/3 split): 201; notices 101. */
	public static boolean usaMaxDrivingRuleInShift(DriverDetail oDriverDetail) {
		return UsaDutyPeriod.drivingRule(oDriverDetail, true);
	}

	/** On duty and driving over 14 h in the current duty period, 16 h (224) with the exception: 202; notices 102. */
	public static boolean usaMaxOnDutyRuleInShift(DriverDetail oDriverDetail) {
		return UsaDutyPeriod.onDutyRule(oDriverDetail, true);
	}

	/** In a period resting on a 7/3 split, driving over 11 h (201) or a window over 14 h (203) from the end of its first part. */
	public static boolean usaSplitSleeperBerthRule(DriverDetail oDriverDetail) {
		return UsaDutyPeriod.splitSleeperRule(oDriverDetail, true);
	}

	/**
	 * USA 30 minute break rule as changed in 2020: over 8 hours of driving without an
	 * interruption of 30 minutes or more (violation 216). Sends the consecutive on duty time-left
	 * notices (103) on the way.
	 */
	public static boolean maximumConsecutiveOnDutyHoursRule(DriverDetail oDriverDetail) {
		// Sorting works on a copy, so the driver's own record list keeps its order.
		List<DriverLog> oDriverLogDetails = new ArrayList<DriverLog>(oDriverDetail.getoDriverLogDetail());
		// An empty log sends no notices and is never a violation.
		if (oDriverLogDetails.isEmpty()) {
			return false;
		}
		GenericMethods.sortRecords(oDriverLogDetails);
		double maxMinutes = RulesConstants.USA_CONSECUTIVE_ONDUTY_HOURS * 60;
		double drivingMinutes = drivingMinutesSinceLastBreak(oDriverLogDetails, oDriverDetail);
		// The time left is passed unclamped, so it goes negative once the driving passes 8 h.
		rules.usa_rules.extensions.USAExtensions.updateTimeLeftNotifications(oDriverDetail,
				oDriverLogDetails.get(0).getDriverId(), maxMinutes, maxMinutes - drivingMinutes,
				NotificationTypes.HALF_CONSEC_ONDUTY_TIME_LEFT, NotificationTypes.USA_CONSECUTIVE_ONDUTY_NOTIFICATION);
		if (drivingMinutes > maxMinutes) {
			// This sets the violation type rather than appending to it. The code is followed by a
			// comma, the same form as the other rules' violation types.
			oDriverDetail.setViolationNotificationType(RulesConstants.USA_30_MIN_BREAK_VIOLATION_NOTIFICATION_TYPE_ID + ",");
			return true;
		}
		return false;
	}

	/**
	 * Driving minutes left before the 30 minute break is due: 8 hours less the driving since the
	 * last interruption of 30 minutes or more, not below 0. Also stored as the remaining break
	 * minutes of the driver.
	 */
	public static double remainingBreakMinInUSACycle(DriverDetail oDriverDetail) {
		List<DriverLog> oDriverLogDetails = new ArrayList<DriverLog>(oDriverDetail.getoDriverLogDetail());
		// There is no empty check here: an empty log has no driving, so the full 8 h are left.
		GenericMethods.sortRecords(oDriverLogDetails);
		double remainingMinutes = Math.max(0, RulesConstants.USA_CONSECUTIVE_ONDUTY_HOURS * 60
				- drivingMinutesSinceLastBreak(oDriverLogDetails, oDriverDetail));
		oDriverDetail.setRemainingBreakMinute(remainingMinutes);
		return remainingMinutes;
	}

	/**
	 * Driving minutes since the latest interruption of 30 minutes or more, an interruption being
	 * neighbouring off-duty, sleeper and on duty not driving records together; all driving of the
	 * log when there is none. The records come sorted latest first.
	 */
	private static double drivingMinutesSinceLastBreak(List<DriverLog> sortedLogs, DriverDetail oDriverDetail) {
		double drivingMinutes = 0;
		double breakMinutes = 0;
		// The records run latest first, so the walk goes back in time. Non-driving records add up
		// to one interruption until a driving record is met.
		for (DriverLog item : sortedLogs) {
			if (item.getDriverStatusId() != oDriverDetail.getOnDutyDriving()) {
				breakMinutes += item.getTotalMinutes();
			} else if (breakMinutes >= RulesConstants.USA_MIN_SPLIT_OFF_DUTY_HOURS * 60) {
				break;
			} else {
				drivingMinutes += item.getTotalMinutes();
				// A short interruption does not carry over, so two short ones split by driving
				// never add up. Example with a 30 minute threshold, latest first: off 20, driving
				// 60, off 40, driving 100. The result is 60.
				breakMinutes = 0;
			}
		}
		return drivingMinutes;
	}

	/** Sleeper period, sleeper used, sleeper and break still needed, and driving since the 7/3 split in progress began. */
	public static void UsedAndRemainingSleeperBirthTime(DriverDetail oDriverDetail) {
		UsaDutyPeriod.usedAndRemainingSleeper(oDriverDetail, true);
	}

	/**
	 * Used and remaining minutes of the current 7/3 duty period: driving of 11 h and window of
	 * 14 h, each 2 h more with the adverse driving exception, the window held at 14 h for short
	 * haul; on duty of 14 h; off-duty and sleeper minutes used.
	 */
	public static DailyShiftMinutes calculateUSALeftMinutes(List<DriverLog> logList,
			int offDutyNotInSleeperBerth, int offDutyInSleeperBerth,
			int onDutyDriving, int onDutyNotDriving, boolean is16HourExceptionEnabled, boolean isShortHaul) {
		// The exception adds the same extra minutes to driving and window, but a short-haul window
		// keeps its base 14 h.
		double extra = is16HourExceptionEnabled ? UsaDutyPeriod.EXCEPTION_EXTRA_MINUTES : 0;
		return UsaDutyPeriod.leftMinutes(logList, offDutyNotInSleeperBerth, offDutyInSleeperBerth, onDutyDriving,
				onDutyNotDriving, true, RulesConstants.USA_MAX_DRIVING_HOURS * 60 + extra,
				RulesConstants.USA_MAX_DRIVING_WINDOW_HOURS * 60 + (isShortHaul ? 0 : extra));
	}

	/** True once the current 7/3 duty period has driving past 13 h or a window past 16 h. */
	public static boolean isDisableAdverseException(DriverDetail oDriverDetail) {
		UsaDutyPeriod p = UsaDutyPeriod.current(oDriverDetail, true);
		// Both comparisons are strict, so exactly 13 h of driving or a 16 h window does not
		// disable the exception yet.
		return p.getDrivingMinutes() > RulesConstants.USA_MAX_DRIVING_HOURS * 60 + UsaDutyPeriod.EXCEPTION_EXTRA_MINUTES
				|| p.getWindowMinutes() > RulesConstants.USA_MAX_DRIVING_WINDOW_HOURS * 60 + UsaDutyPeriod.EXCEPTION_EXTRA_MINUTES;
	}

	/** True once the current 7/3 duty period has run past 14 h. */
	public static boolean isDisableShortHaulException(DriverDetail oDriverDetail) {
		return UsaDutyPeriod.current(oDriverDetail, true).getWindowMinutes() > RulesConstants.USA_MAX_DRIVING_WINDOW_HOURS * 60;
	}
}
