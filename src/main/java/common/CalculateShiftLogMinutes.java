package common;

import java.util.List;

import models.DriverDetail;
import models.DriverLog;

import constants.RulesConstants;

import rules.usa_rules.extensions.UsaDutyPeriod;

/**
 * Daily used and remaining minutes for the driver's current duty period, and the rest still
 * needed before a new one.
 */
public class CalculateShiftLogMinutes {

	public static DailyShiftMinutes calculateUSALeftMinutes(List<DriverLog> logList,
			int OFFDUTY_NOT_IN_SLEEPER_BERTH, int OFFDUTY_IN_SLEEPER_BERTH,
			int ONDUTY_IS_DRIVING, int ONDUTY_NOT_DRIVING, boolean is16HourExceptionEnabled) {
		// The current v0 (8/2 split) duty period: driving of 11 h, on duty of 14 h, window of 14 h (16 h with the exception).
		return UsaDutyPeriod.leftMinutes(logList, OFFDUTY_NOT_IN_SLEEPER_BERTH, OFFDUTY_IN_SLEEPER_BERTH, ONDUTY_IS_DRIVING,
				ONDUTY_NOT_DRIVING, false, RulesConstants.USA_MAX_DRIVING_HOURS * 60, RulesConstants.USA_MAX_DRIVING_WINDOW_HOURS * 60
						+ (is16HourExceptionEnabled ? UsaDutyPeriod.EXCEPTION_EXTRA_MINUTES : 0));
	}

	public static void calculateDailyShiftLogMinutes(DriverDetail oDriverDetail) {
		// TODO(issue 3)
	}

	public static void leftSleeperOrOffMinutes1(DriverDetail oDriverDetail) {
		// TODO(issue 3)
	}
}
