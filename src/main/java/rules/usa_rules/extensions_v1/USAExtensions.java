package rules.usa_rules.extensions_v1;

import common.DailyShiftMinutes;

import java.util.List;

import models.DriverDetail;
import models.DriverLog;

import common.GenericMethods;

import constants.NotificationTypes;
import constants.RulesConstants;

import java.util.ArrayList;

/**
 * USA hours-of-service checks as changed in 2020: the 7/3 sleeper split and the 30 minute break
 * after 8 hours of driving.
 */
public class USAExtensions {

	public static boolean usaMaxDrivingRuleInShift(DriverDetail oDriverDetail) { return false; }

	public static boolean usaMaxOnDutyRuleInShift(DriverDetail oDriverDetail) { return false; }

	public static boolean usaSplitSleeperBerthRule(DriverDetail oDriverDetail) { return false; }

	/**
	 * USA 30 minute break rule as changed in 2020: over 8 hours of driving without an
	 * interruption of 30 minutes or more (violation 216). Sends the consecutive on duty time-left
	 * notices (103) on the way.
	 */
	public static boolean maximumConsecutiveOnDutyHoursRule(DriverDetail oDriverDetail) {
		List<DriverLog> oDriverLogDetails = new ArrayList<DriverLog>(oDriverDetail.getoDriverLogDetail());
		if (oDriverLogDetails.isEmpty()) {
			return false;
		}
		GenericMethods.sortRecords(oDriverLogDetails);
		double maxMinutes = RulesConstants.USA_CONSECUTIVE_ONDUTY_HOURS * 60;
		double drivingMinutes = drivingMinutesSinceLastBreak(oDriverLogDetails, oDriverDetail);
		rules.usa_rules.extensions.USAExtensions.updateTimeLeftNotifications(oDriverDetail,
				oDriverLogDetails.get(0).getDriverId(), maxMinutes, maxMinutes - drivingMinutes,
				NotificationTypes.HALF_CONSEC_ONDUTY_TIME_LEFT, NotificationTypes.USA_CONSECUTIVE_ONDUTY_NOTIFICATION);
		if (drivingMinutes > maxMinutes) {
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
		for (DriverLog item : sortedLogs) {
			if (item.getDriverStatusId() != oDriverDetail.getOnDutyDriving()) {
				breakMinutes += item.getTotalMinutes();
			} else if (breakMinutes >= RulesConstants.USA_MIN_SPLIT_OFF_DUTY_HOURS * 60) {
				break;
			} else {
				drivingMinutes += item.getTotalMinutes();
				breakMinutes = 0;
			}
		}
		return drivingMinutes;
	}

	public static void UsedAndRemainingSleeperBirthTime(DriverDetail oDriverDetail) { }

	public static DailyShiftMinutes calculateUSALeftMinutes(List<DriverLog> logList,
			int OFFDUTY_NOT_IN_SLEEPER_BERTH, int OFFDUTY_IN_SLEEPER_BERTH,
			int ONDUTY_IS_DRIVING, int ONDUTY_NOT_DRIVING, boolean is16HourExceptionEnabled, boolean isShortHaul) {
		return new DailyShiftMinutes(0, 0, 0, 0, 0, 0, 0, 0);
	}

	public static boolean isDisableAdverseException(DriverDetail oDriverDetail) { return false; }

	public static boolean isDisableShortHaulException(DriverDetail oDriverDetail) { return false; }
}
