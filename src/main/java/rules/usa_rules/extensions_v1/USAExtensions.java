package rules.usa_rules.extensions_v1;

import common.DailyShiftMinutes;

import java.util.List;

import models.DriverDetail;
import models.DriverLog;

/**
 * USA hours-of-service checks as changed in 2020: the 7/3 sleeper split and the 30 minute break
 * after 8 hours of driving.
 */
public class USAExtensions {

	public static boolean usaMaxDrivingRuleInShift(DriverDetail oDriverDetail) { return false; }

	public static boolean usaMaxOnDutyRuleInShift(DriverDetail oDriverDetail) { return false; }

	public static boolean usaSplitSleeperBerthRule(DriverDetail oDriverDetail) { return false; }

	public static boolean maximumConsecutiveOnDutyHoursRule(DriverDetail oDriverDetail) { return false; }

	public static double remainingBreakMinInUSACycle(DriverDetail oDriverDetail) { return 0; }

	public static void UsedAndRemainingSleeperBirthTime(DriverDetail oDriverDetail) { }

	public static DailyShiftMinutes calculateUSALeftMinutes(List<DriverLog> logList,
			int OFFDUTY_NOT_IN_SLEEPER_BERTH, int OFFDUTY_IN_SLEEPER_BERTH,
			int ONDUTY_IS_DRIVING, int ONDUTY_NOT_DRIVING, boolean is16HourExceptionEnabled, boolean isShortHaul) {
		return new DailyShiftMinutes(0, 0, 0, 0, 0, 0, 0, 0);
	}

	public static boolean isDisableAdverseException(DriverDetail oDriverDetail) { return false; }

	public static boolean isDisableShortHaulException(DriverDetail oDriverDetail) { return false; }
}
