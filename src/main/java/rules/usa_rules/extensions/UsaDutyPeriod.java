package rules.usa_rules.extensions;

import common.ConsolidatedDriverLog;
import common.DailyShiftMinutes;

import constants.NotificationTypes;
import constants.RulesConstants;

import java.util.ArrayList;
import java.util.List;

import models.DriverDetail;
import models.DriverLog;

/**
 * A USA duty period and the minutes the rules count in it, written once for both rule versions.
 * A period begins after 10 consecutive hours of rest, or at the end of the first part of a
 * sleeper split. v0 rests on the 8/2 split (a sleeper period of 8 h or more and another rest of
 * 2 h or more), whose sleeper part is left out of the 14 h window; v1 (sevenByThree) on the 7/3
 * split (sleeper of 7 h or more and another rest of 2 h or more, 10 h together), both parts left
 * out of the window. Rests are consolidated first, so neighbouring off-duty and sleeper records
 * count as one rest.
 */
public class UsaDutyPeriod {

	/** Minutes the 16-hour and adverse driving exceptions add to a limit. */
	public static final double EXCEPTION_EXTRA_MINUTES = 2 * 60;
	/**
	 * 600 minutes, so the shortest other part of a split below is 600 - 480 = 120.
	 */
	static final double FULL_REST_MINUTES = RulesConstants.USA_MIN_CONSECUTIVE_OFFDUTY_HOURS * 60;
	/** Shortest other part of a split: the 10 h rest less the 8 h sleeper part. */
	static final double SPLIT_SHORT_PART_MINUTES = FULL_REST_MINUTES - RulesConstants.USA_MIN_SLEEPER_BERTH_HOURS * 60;

	long driverId;
	double drivingMinutes, onDutyMinutes, windowMinutes, offDutyMinutes, sleeperMinutes;
	/** Window minutes counted after the latest driving record, and whether driving was found. */
	double windowAfterDrivingMinutes;
	boolean drivingFound, startsOnSplit;
	/** Latest sleeper record and longest other rest, with the driving counted after each. */
	double latestSleeperMinutes, longestOtherRestMinutes, drivingAfterSleeper, drivingAfterOtherRest;
	boolean sleeperFound;
	/** Earliest and latest record of the period; null for an empty period. */
	DriverLog firstLog, lastLog;

	/**
	 * Splits the log into duty periods, latest first; the first is the current one and is empty
	 * when the driver is in a rest of 10 hours or more. The input records are not changed.
	 */
	static List<UsaDutyPeriod> periods(List<DriverLog> logList, int offDuty, int sleeper, int driving,
			int onDuty, boolean sevenByThree) {
		// Rests are joined, so a split part made of neighbouring off-duty and sleeper records is a
		// sleeper part only when its sleeper minutes reach the part.
		List<DriverLog> logs = sevenByThree ? ConsolidatedDriverLog.consolidatedDriverLogListSevenByThree(logList)
				: ConsolidatedDriverLog.consolidatedDriverLogList(logList, true);
		double sleeperPart = (sevenByThree ? RulesConstants.USA_MIN_SLEEPER_BERTH_HOURS_V1
				: RulesConstants.USA_MIN_SLEEPER_BERTH_HOURS) * 60;
		List<UsaDutyPeriod> periods = new ArrayList<UsaDutyPeriod>();
		UsaDutyPeriod period = new UsaDutyPeriod();
		periods.add(period);
		// The rest of 2 h or more nearest after the scanned record in time, and whether none of
		// the period's driving comes after it.
		DriverLog laterPart = null;
		boolean laterPartAfterDriving = false;
		for (DriverLog item : logs) {
			int status = item.getDriverStatusId();
			double minutes = item.getTotalMinutes();
			boolean rest = status == offDuty || status == sleeper;
			// Pairs this rest with the later one. For v0, 480 in the sleeper and 120 off make 600,
			// a split. For v1, 420 and 120 make 540, not a split, while 420 and 180 are one.
			boolean split = rest && laterPart != null && minutes + laterPart.getTotalMinutes() >= FULL_REST_MINUTES
					&& (isSleeperPart(item, sleeper, sleeperPart) && laterPart.getTotalMinutes() >= SPLIT_SHORT_PART_MINUTES
					|| isSleeperPart(laterPart, sleeper, sleeperPart) && minutes >= SPLIT_SHORT_PART_MINUTES);
			// The closing rest, or the earlier part of the split, belongs to neither period.
			if (split || rest && minutes >= FULL_REST_MINUTES) {
				// The later part was already counted while scanning. v1 takes it out of the window
				// whatever its status; v0 only when it is the sleeper part.
				if (split && (sevenByThree || isSleeperPart(laterPart, sleeper, sleeperPart))) {
					period.windowMinutes -= laterPart.getTotalMinutes();
					period.windowAfterDrivingMinutes -= laterPartAfterDriving ? laterPart.getTotalMinutes() : 0;
				}
				period.startsOnSplit = split;
				period = new UsaDutyPeriod();
				periods.add(period);
				laterPart = null;
				continue;
			}
			if (rest && minutes >= SPLIT_SHORT_PART_MINUTES) {
				laterPart = item;
				// Each rest of 2 h or more replaces the one before, so only the nearest later rest
				// can pair. Shorter rests leave it as it is.
				laterPartAfterDriving = !period.drivingFound;
			}
			period.add(item, status, minutes, offDuty, sleeper, driving, onDuty);
		}
		return periods;
	}

	private static boolean isSleeperPart(DriverLog log, int sleeper, double sleeperPart) {
		return log.getDriverStatusId() == sleeper && log.getTotalMinutes() >= sleeperPart;
	}

	/** Counts one record, scanned latest first, into the period. */
	private void add(DriverLog item, int status, double minutes, int offDuty, int sleeper, int driving, int onDuty) {
		driverId = item.getDriverId();
		lastLog = lastLog == null ? item : lastLog;
		firstLog = item;
		windowMinutes += minutes;
		// The first sleeper record seen is the latest one, and earlier sleeper records compete as
		// other rests. drivingMinutes so far is the driving after the record in time.
		if (status == sleeper && !sleeperFound) {
			sleeperFound = true;
			latestSleeperMinutes = minutes;
			drivingAfterSleeper = drivingMinutes;
		} else if ((status == offDuty || status == sleeper) && minutes > longestOtherRestMinutes) {
			longestOtherRestMinutes = minutes;
			drivingAfterOtherRest = drivingMinutes;
		}
		if (status == driving) {
			drivingFound = true;
			drivingMinutes += minutes;
		}
		// Runs after drivingFound is set, so the latest driving record itself is not counted as
		// after driving.
		windowAfterDrivingMinutes += drivingFound ? 0 : minutes;
		onDutyMinutes += status == driving || status == onDuty ? minutes : 0;
		offDutyMinutes += status == offDuty ? minutes : 0;
		sleeperMinutes += status == sleeper ? minutes : 0;
	}

	/** The driver's current duty period, from the detail's log and duty ids. */
	public static UsaDutyPeriod current(DriverDetail oDriverDetail, boolean sevenByThree) {
		return periods(oDriverDetail.getoDriverLogDetail(), oDriverDetail.getOffDutyNotInSleeper(),
				oDriverDetail.getOffDutyInSleeper(), oDriverDetail.getOnDutyDriving(),
				oDriverDetail.getOnDutyNotDriving(), sevenByThree).get(0);
	}

	/** Driving minutes in the period. */
	public double getDrivingMinutes() {
		return drivingMinutes;
	}

	/** Window minutes in the period: all of it but the split parts the version leaves out. */
	public double getWindowMinutes() {
		return windowMinutes;
	}

	/**
	 * Used and remaining minutes of the current period: on duty of 14 h, window of windowLimit,
	 * driving of drivingLimit, and the off-duty and sleeper minutes used; nothing below 0.
	 */
	public static DailyShiftMinutes leftMinutes(List<DriverLog> logList, int offDuty, int sleeper, int driving,
			int onDuty, boolean sevenByThree, double drivingLimit, double windowLimit) {
		UsaDutyPeriod p = periods(logList, offDuty, sleeper, driving, onDuty, sevenByThree).get(0);
		double onDutyLimit = RulesConstants.USA_MAX_ONDUTY_HOURS * 60;
		return new DailyShiftMinutes(p.onDutyMinutes, Math.max(0, onDutyLimit - p.onDutyMinutes), p.windowMinutes,
				Math.max(0, windowLimit - p.windowMinutes), p.drivingMinutes, Math.max(0, drivingLimit - p.drivingMinutes),
				p.offDutyMinutes, p.sleeperMinutes);
	}

	/** Driving over 11 h in the current period: 201; time-left notices 101. */
	public static boolean drivingRule(DriverDetail oDriverDetail, boolean sevenByThree) {
		UsaDutyPeriod p = current(oDriverDetail, sevenByThree);
		double maxMinutes = RulesConstants.USA_MAX_DRIVING_HOURS * 60;
		USAExtensions.updateTimeLeftNotifications(oDriverDetail, p.driverId, maxMinutes, maxMinutes - p.drivingMinutes,
				NotificationTypes.HALF_DRIVING_TIME_LEFT, NotificationTypes.USA_DRIVING_NOTIFICATION);
		// && stops first, so violation() records the type only when the limit is passed.
		return p.drivingMinutes > maxMinutes && violation(oDriverDetail, RulesConstants.DRIVING_VIOLATION_NOTIFICATION_TYPE_ID);
	}

	/**
	 * On duty and driving over 14 h in the current period: 202; with the 16-hour exception over
	 * 16 h: 224. Time-left notices 102.
	 */
	public static boolean onDutyRule(DriverDetail oDriverDetail, boolean sevenByThree) {
		UsaDutyPeriod p = current(oDriverDetail, sevenByThree);
		boolean exception = oDriverDetail.isIs16HourExceptionEnabled();
		double maxMinutes = RulesConstants.USA_MAX_ONDUTY_HOURS * 60 + (exception ? EXCEPTION_EXTRA_MINUTES : 0);
		USAExtensions.updateTimeLeftNotifications(oDriverDetail, p.driverId, maxMinutes, maxMinutes - p.onDutyMinutes,
				NotificationTypes.HALF_ONDUTY_TIME_LEFT, NotificationTypes.USA_ONDUTY_NOTIFICATION);
		return p.onDutyMinutes > maxMinutes && violation(oDriverDetail, exception
				? RulesConstants.EXTENDED_ONDUTY_VIOLATION_NOTIFICATION_TYPE_ID : RulesConstants.ONDUTY_VIOLATION_NOTIFICATION_TYPE_ID);
	}

	/**
	 * In a period that rests on a split, driving over 11 h (201) or a window over 14 h (203),
	 * both counted from the end of the first part of the split.
	 */
	public static boolean splitSleeperRule(DriverDetail oDriverDetail, boolean sevenByThree) {
		UsaDutyPeriod p = current(oDriverDetail, sevenByThree);
		// A driving violation returns before the window is checked, so only one type is recorded.
		if (p.startsOnSplit && p.drivingMinutes > RulesConstants.USA_MAX_DRIVING_HOURS * 60) {
			return violation(oDriverDetail, RulesConstants.DRIVING_VIOLATION_NOTIFICATION_TYPE_ID);
		}
		return p.startsOnSplit && p.windowMinutes > RulesConstants.USA_MAX_DRIVING_WINDOW_HOURS * 60
				&& violation(oDriverDetail, RulesConstants.DRIVING_WINDOW_VIOLATION_NOTIFICATION_TYPE_ID);
	}

	/**
	 * For the split in progress in the current period: the latest sleeper period, the sleeper
	 * minutes used, the sleeper and other rest still needed, and the driving since the earlier
	 * of the two parts (0 before either is taken).
	 */
	public static void usedAndRemainingSleeper(DriverDetail oDriverDetail, boolean sevenByThree) {
		UsaDutyPeriod p = current(oDriverDetail, sevenByThree);
		double sleeperPart = (sevenByThree ? RulesConstants.USA_MIN_SLEEPER_BERTH_HOURS_V1
				: RulesConstants.USA_MIN_SLEEPER_BERTH_HOURS) * 60;
		// Other rest needed: 600 less the longer of the latest sleeper record and the part, never
		// below 120. For v1, 300 in the sleeper and 60 of other rest leave 120 + 120 = 240
		// remaining.
		double restNeeded = Math.max(SPLIT_SHORT_PART_MINUTES, FULL_REST_MINUTES - Math.max(p.latestSleeperMinutes, sleeperPart));
		oDriverDetail.setSleeperBirthMinutes(p.latestSleeperMinutes);
		oDriverDetail.setSleeperUsedMinutes(p.sleeperMinutes);
		oDriverDetail.setSleeperRemainingMinutes(Math.max(0, sleeperPart - p.latestSleeperMinutes)
				+ Math.max(0, restNeeded - p.longestOtherRestMinutes));
		// The earlier part has more driving after it, so the larger value is used. It is 0 when
		// neither part was found.
		oDriverDetail.setDrivingUsedMinutes(Math.max(p.drivingAfterSleeper, p.drivingAfterOtherRest));
	}

	/** Records the violation type on the detail and returns true. */
	static boolean violation(DriverDetail oDriverDetail, int violationTypeId) {
		oDriverDetail.setViolationNotificationType(violationTypeId + ",");
		return true;
	}
}
