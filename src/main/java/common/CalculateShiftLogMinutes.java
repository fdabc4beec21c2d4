package common;

import constants.DutyTypes;
import constants.ELDCycles;
import constants.RulesConstants;

import java.util.ArrayList;
import java.util.List;

import models.DriverDetail;
import models.DriverLog;

import org.joda.time.DateTime;

import rules.usa_rules.extensions.UsaDutyPeriod;

/**
 * Daily used and remaining minutes for the driver's current duty period, and the rest still
 * needed before a new one.
 */
public class CalculateShiftLogMinutes {

	/**
	 * Always the 8/2 version, since sevenByThree is false. The window limit gains
	 * EXCEPTION_EXTRA_MINUTES only with the 16-hour exception, so 14 h gives 840 minutes, or 960
	 * with it.
	 */
	public static DailyShiftMinutes calculateUSALeftMinutes(List<DriverLog> logList,
			int offDutyNotInSleeperBerth, int offDutyInSleeperBerth,
			int onDutyDriving, int onDutyNotDriving, boolean is16HourExceptionEnabled) {
		// The current v0 (8/2 split) duty period: driving of 11 h, on duty of 14 h, window of 14 h (16 h with the exception).
		return UsaDutyPeriod.leftMinutes(logList, offDutyNotInSleeperBerth, offDutyInSleeperBerth, onDutyDriving,
				onDutyNotDriving, false, RulesConstants.USA_MAX_DRIVING_HOURS * 60, RulesConstants.USA_MAX_DRIVING_WINDOW_HOURS * 60
						+ (is16HourExceptionEnabled ? UsaDutyPeriod.EXCEPTION_EXTRA_MINUTES : 0));
	}

	/**
	 * Used and remaining driving, on-duty and shift minutes and the off-duty and sleeper minutes
	 * used in the driver's current duty period, written into the DriverDetail. USA cycles take the
	 * figures of the driver's rule version; Canada cycles count back to the last 8 consecutive
	 * hours off duty or in the sleeper (north area limits when isNorthArea) and add the day's
	 * minimum 10 hours off duty, counted since the day began at PeriodStartTime.
	 */
	public static void calculateDailyShiftLogMinutes(DriverDetail oDriverDetail) {
		// A new list, so whatever the version filter does to the list's order or size cannot reach
		// the detail's own list. The DriverLog objects are still the same ones.
		List<DriverLog> logList = UsaRulesFilterByVersion.ConsolidateDriverLog(
				new ArrayList<DriverLog>(oDriverDetail.getoDriverLogDetail()), oDriverDetail.getRuleVersion());
		// Every cycle id other than the two USA ones takes the Canada branch.
		DailyShiftMinutes minutes = isUsaCycle(oDriverDetail)
				? UsaRulesFilterByVersion.CalculateUsaLeftMinutes(logList, DutyTypes.OFFDUTY_NOT_IN_SLEEPER_BERTH,
						DutyTypes.OFFDUTY_IN_SLEEPER_BERTH, DutyTypes.ONDUTY_IS_DRIVING, DutyTypes.ONDUTY_NOT_DRIVING,
						oDriverDetail.isIs16HourExceptionEnabled(), oDriverDetail.isShortHaulExceptionEnabled(),
						oDriverDetail.getRuleVersion())
				: calculateCanadaLeftMinutes(oDriverDetail, logList);
		oDriverDetail.setDrivingUsedMinutes(minutes.getDrivingUsedMinutes());
		oDriverDetail.setDrivingRemainingMinutes(minutes.getDrivingRemainingMinutes());
		oDriverDetail.setOnDutyUsedMinutes(minutes.getOnDutyUsedMinutes());
		oDriverDetail.setOnDutyRemainingMinutes(minutes.getOnDutyRemainingMinutes());
		oDriverDetail.setShiftUsedMinutes(minutes.getShiftUsedMinutes());
		oDriverDetail.setShiftRemainingMinutes(minutes.getShiftRemainingMinutes());
		oDriverDetail.setOffDutyUsedMinutes(minutes.getOffDutyUsedMinutes());
		oDriverDetail.setSleeperUsedMinutes(minutes.getSleeperUsedMinutes());
		oDriverDetail.setMinimumOffDutyUsedHours(minutes.getMinimumOffDutyUsedHours());
		oDriverDetail.setMinimumOffDutyHoursSatisfied(minutes.isMinimumOffDutyHoursSatisfied());
	}

	/**
	 * Rest minutes the driver still needs before a new duty period: 10 hours (USA) or 8
	 * consecutive hours (Canada), less the rest in progress (the latest off-duty and sleeper
	 * records taken together) when the driver is resting now; never below 0.
	 */
	public static void leftSleeperOrOffMinutes1(DriverDetail oDriverDetail) {
		// Copied before sorting so the detail's list keeps its order.
		List<DriverLog> logList = new ArrayList<DriverLog>(oDriverDetail.getoDriverLogDetail());
		GenericMethods.sortRecords(logList);
		double restMinutes = 0;
		// The log is latest first, so only the unbroken run of rest records at its end counts,
		// off-duty and sleeper added together. An empty log, or a latest record that is not rest,
		// returns the full need. USA example: 240 minutes off duty then 180 in the sleeper leaves
		// 600 - 420 = 180.
		for (DriverLog log : logList) {
			if (!isRest(oDriverDetail, log)) {
				break;
			}
			restMinutes += log.getTotalMinutes();
		}
		double neededMinutes = (isUsaCycle(oDriverDetail) ? RulesConstants.USA_MIN_CONSECUTIVE_OFFDUTY_HOURS
				: RulesConstants.CANADA_MIN_CONSECUTIVE_OFFDUTY_HOURS) * 60;
		oDriverDetail.setLeftSleeperNOffDutyMinutes(Math.max(0, neededMinutes - restMinutes));
	}

	/**
	 * Canada figures for the current period of the consolidated log (latest first): records back
	 * to the last rest of 8 hours or more, and the off-duty and sleeper hours since the day began.
	 */
	private static DailyShiftMinutes calculateCanadaLeftMinutes(DriverDetail oDriverDetail, List<DriverLog> logList) {
		double drivingMinutes = 0, onDutyMinutes = 0, shiftMinutes = 0, offDutyMinutes = 0, sleeperMinutes = 0;
		// A rest of 8 h or more ends the scan and is itself left out. Shorter rests stay in the
		// shift, off-duty and sleeper minutes.
		for (DriverLog log : logList) {
			int status = log.getDriverStatusId();
			if (isRest(oDriverDetail, log)
					&& log.getTotalMinutes() >= RulesConstants.CANADA_MIN_CONSECUTIVE_OFFDUTY_HOURS * 60) {
				break;
			}
			shiftMinutes += log.getTotalMinutes();
			drivingMinutes += status == oDriverDetail.getOnDutyDriving() ? log.getTotalMinutes() : 0;
			// On duty here is every non-rest record, driving included.
			onDutyMinutes += isRest(oDriverDetail, log) ? 0 : log.getTotalMinutes();
			offDutyMinutes += status == oDriverDetail.getOffDutyNotInSleeper() ? log.getTotalMinutes() : 0;
			sleeperMinutes += status == oDriverDetail.getOffDutyInSleeper() ? log.getTotalMinutes() : 0;
		}

		// The day began at PeriodStartTime in the driver's zone: the wall time is read in the
		// JVM zone (UTC) as parseJSON does, then moved back by the driver's offset.
		long offsetSeconds = oDriverDetail.getOffsetFromUTC() * 60 * 60;
		DateTime currentUTCDate = oDriverDetail.getCurrentUTCDate();
		DateTime dayStart = GenericMethods.dateAndTimeToDateTime(currentUTCDate.plusSeconds((int) offsetSeconds)
				.toLocalDate(), oDriverDetail.getPeriodStartTime()).minusSeconds((int) offsetSeconds);
		// A period start later in the day than now means the day began yesterday. With a start of
		// 06:00 and now 04:00, the day began at 06:00 the day before.
		if (dayStart.isAfter(currentUTCDate)) {
			dayStart = dayStart.minusDays(1);
		}
		double dayOffMinutes = 0;
		for (DriverLog log : logList) {
			// Latest first, so the first record ending at or before the day start ends the scan.
			if (!log.getUtcEndDateTime().isAfter(dayStart)) {
				break;
			}
			if (isRest(oDriverDetail, log)) {
				// A rest that began before the day start counts only its part after it: a 300
				// minute rest ending 120 minutes after the day start adds 120.
				dayOffMinutes += Math.min(log.getTotalMinutes(),
						(log.getUtcEndDateTime().getMillis() - dayStart.getMillis()) / 60000.0);
			}
		}
		double dayOffHours = dayOffMinutes / 60;

		boolean north = oDriverDetail.isNorthArea();
		double maxDriving = (north ? RulesConstants.NORTH_CANADA_MAX_DRIVING_HOURS : RulesConstants.CANADA_MAX_DRIVING_HOURS) * 60;
		double maxOnDuty = (north ? RulesConstants.NORTH_CANADA_MAX_ONDUTY_HOURS : RulesConstants.CANADA_MAX_ONDUTY_HOURS) * 60;
		double maxShift = (north ? RulesConstants.NORTH_CANADA_MAX_SHIFT_HOURS : RulesConstants.CANADA_MAX_SHIFT_HOURS) * 60;
		return new DailyShiftMinutes(onDutyMinutes, Math.max(0, maxOnDuty - onDutyMinutes), shiftMinutes,
				Math.max(0, maxShift - shiftMinutes), drivingMinutes, Math.max(0, maxDriving - drivingMinutes),
				offDutyMinutes, sleeperMinutes, dayOffHours,
				dayOffHours >= RulesConstants.CANADA_MIN_OFF_DUTY_IN_DAY_HOURS);
	}

	/** True for the USA 7 and 8 day cycles, false for the Canada cycles. */
	private static boolean isUsaCycle(DriverDetail oDriverDetail) {
		return oDriverDetail.getEldCyclesId() == ELDCycles.USA_7_WORKINGDAYS_CYCLE
				|| oDriverDetail.getEldCyclesId() == ELDCycles.USA_8_WORKINGDAYS_CYCLE;
	}

	/** True for an off-duty or sleeper record. */
	private static boolean isRest(DriverDetail oDriverDetail, DriverLog log) {
		return log.getDriverStatusId() == oDriverDetail.getOffDutyNotInSleeper()
				|| log.getDriverStatusId() == oDriverDetail.getOffDutyInSleeper();
	}
}
