package common;

import java.util.List;

import models.DriverDetail;
import models.DriverLog;

/**
 * Daily used and remaining minutes for the driver's current duty period, and the rest still
 * needed before a new one.
 */
public class CalculateShiftLogMinutes {

	public static DailyShiftMinutes calculateUSALeftMinutes(List<DriverLog> logList,
			int OFFDUTY_NOT_IN_SLEEPER_BERTH, int OFFDUTY_IN_SLEEPER_BERTH,
			int ONDUTY_IS_DRIVING, int ONDUTY_NOT_DRIVING, boolean is16HourExceptionEnabled) {
		// TODO(issue 4)
		return new DailyShiftMinutes(0, 0, 0, 0, 0, 0, 0, 0);
	}

	public static void calculateDailyShiftLogMinutes(DriverDetail oDriverDetail) {
		// TODO(issue 3)
	}

	public static void leftSleeperOrOffMinutes1(DriverDetail oDriverDetail) {
		// TODO(issue 3)
	}
}
