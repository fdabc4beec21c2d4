package common;

import constants.DutyTypes;

import java.util.ArrayList;
import java.util.List;

import models.DriverLog;

/**
 * Joins neighbouring log records into whole periods before a rule scans them. The records passed
 * in are never changed: every joined period is a new DriverLog, and the result is sorted latest
 * first and is never longer than the input.
 */
public class ConsolidatedDriverLog {

	/** Sleeper part of the USA 8/2 split, in minutes. */
	static final double EIGHT_BY_TWO_SLEEPER_MINUTES = constants.RulesConstants.USA_MIN_SLEEPER_BERTH_HOURS * 60;
	/** Sleeper part of the USA 7/3 split, in minutes. */
	static final double SEVEN_BY_THREE_SLEEPER_MINUTES = constants.RulesConstants.USA_MIN_SLEEPER_BERTH_HOURS_V1 * 60;
	/** Shortest Canada sleeper period of a split, in minutes. */
	static final double CANADA_SLEEPER_MINUTES = constants.RulesConstants.CANADA_SPLIT_SINGLEDRIVER_MIN_SLEEPER_HOURS * 60;

	/**
	 * Canada: same-status neighbours become one record; with joinOffAndSleeper, neighbouring
	 * off-duty and sleeper records also become one rest, a sleeper record when its sleeper minutes
	 * reach 2 hours.
	 */
	public static List<DriverLog> consolidatedCanadaDriverLogList(List<DriverLog> logList, boolean joinOffAndSleeper) {
		return consolidate(logList, joinOffAndSleeper, CANADA_SLEEPER_MINUTES);
	}

	/**
	 * USA 8/2 split: as the Canada list, a joined rest being a sleeper record when its sleeper
	 * minutes reach 8 hours.
	 */
	public static List<DriverLog> consolidatedDriverLogList(List<DriverLog> logList, boolean joinOffAndSleeper) {
		return consolidate(logList, joinOffAndSleeper, EIGHT_BY_TWO_SLEEPER_MINUTES);
	}

	/**
	 * USA 7/3 split: off-duty and sleeper neighbours are always joined, a joined rest being a
	 * sleeper record when its sleeper minutes reach 7 hours.
	 */
	public static List<DriverLog> consolidatedDriverLogListSevenByThree(List<DriverLog> logList) {
		return consolidate(logList, true, SEVEN_BY_THREE_SLEEPER_MINUTES);
	}

	private static List<DriverLog> consolidate(List<DriverLog> logList, boolean joinOffAndSleeper, double sleeperPartMinutes) {
		List<DriverLog> oDriverLogDetails = new ArrayList<DriverLog>();
		oDriverLogDetails.addAll(logList);
		// Joined on a copy sorted earliest first, so each record meets its next neighbour in time,
		// and the caller's list keeps its order. An empty list gives an empty result.
		GenericMethods.ascendingSortRecords(oDriverLogDetails);

		List<DriverLog> consolidated = new ArrayList<DriverLog>();
		DriverLog current = null;
		double sleeperMinutes = 0;
		boolean mixedRest = false;

		for (DriverLog item : oDriverLogDetails) {
			boolean sameStatus = current != null && current.getDriverStatusId() == item.getDriverStatusId();
			boolean joinedRest = current != null && joinOffAndSleeper && isRest(current) && isRest(item);
			if (sameStatus || joinedRest) {
				// Set only when a rest of the other status was joined, so a run of same-status
				// records keeps its status whatever its sleeper minutes.
				mixedRest = mixedRest || !sameStatus;
				// current is always a copy made below, so these writes never reach the input
				// records. It keeps the earliest record's start, ids and flags.
				current.setEndDateTime(item.getEndDateTime());
				current.setUtcEndDateTime(item.getUtcEndDateTime());
				current.setEndLatitude(item.getEndLatitude());
				current.setEndLongitude(item.getEndLongitude());
				current.setTotalMinutes(current.getTotalMinutes() + item.getTotalMinutes());
			} else {
				closeRest(current, mixedRest, sleeperMinutes, sleeperPartMinutes);
				current = copyOf(item);
				consolidated.add(current);
				sleeperMinutes = 0;
				mixedRest = false;
			}
			// Counted after the reset above, so a sleeper record that opens a run counts too. 8/2
			// example: 600 minutes off duty then 120 in the sleeper join into one off-duty rest,
			// as 120 is below 480.
			if (item.getDriverStatusId() == DutyTypes.OFFDUTY_IN_SLEEPER_BERTH) {
				sleeperMinutes += item.getTotalMinutes();
			}
		}
		// Closes the last run, which the loop never closes.
		closeRest(current, mixedRest, sleeperMinutes, sleeperPartMinutes);

		// Back to latest first, the order the rules scan in.
		GenericMethods.sortRecords(consolidated);
		return consolidated;
	}

	private static boolean isRest(DriverLog log) {
		return log.getDriverStatusId() == DutyTypes.OFFDUTY_NOT_IN_SLEEPER_BERTH
				|| log.getDriverStatusId() == DutyTypes.OFFDUTY_IN_SLEEPER_BERTH;
	}

	/** A rest joined from off-duty and sleeper records counts as sleeper once the split's sleeper part is reached. */
	private static void closeRest(DriverLog rest, boolean mixedRest, double sleeperMinutes, double sleeperPartMinutes) {
		if (rest != null && mixedRest) {
			rest.setDriverStatusId(sleeperMinutes >= sleeperPartMinutes ? DutyTypes.OFFDUTY_IN_SLEEPER_BERTH
					: DutyTypes.OFFDUTY_NOT_IN_SLEEPER_BERTH);
		}
	}

	private static DriverLog copyOf(DriverLog log) {
		DriverLog copy = new DriverLog();
		copy.setDriverLogId(log.getDriverLogId());
		copy.setDriverId(log.getDriverId());
		copy.setProjectId(log.getProjectId());
		copy.setDriverStatusId(log.getDriverStatusId());
		copy.setCurrentCyleId(log.getCurrentCyleId());
		copy.setStartDateTime(log.getStartDateTime());
		copy.setEndDateTime(log.getEndDateTime());
		copy.setUtcStartDateTime(log.getUtcStartDateTime());
		copy.setUtcEndDateTime(log.getUtcEndDateTime());
		copy.setCreatedDate(log.getCreatedDate());
		copy.setTotalMinutes(log.getTotalMinutes());
		copy.setStartLatitude(log.getStartLatitude());
		copy.setStartLongitude(log.getStartLongitude());
		copy.setEndLatitude(log.getEndLatitude());
		copy.setEndLongitude(log.getEndLongitude());
		copy.setStartLocation(log.getStartLocation());
		copy.setYardMove(log.isYardMove());
		copy.setPersonal(log.isPersonal());
		copy.setViolation(log.isViolation());
		return copy;
	}
}
