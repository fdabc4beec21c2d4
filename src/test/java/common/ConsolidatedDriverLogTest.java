/*
 * Checks how ConsolidatedDriverLog merges neighbouring records of a log built with RequestBuilder.
 * Records with the same status join into one that spans the first start and the last end. Off-duty
 * and sleeper records join only when the flag is true, and the joined rest takes the sleeper
 * status once its sleeper part is long enough for that rule set. The consolidated lists come back
 * latest record first, and the input list and its records stay as they were built.
 */
package common;

import static org.junit.Assert.assertEquals;
import static testsupport.RequestBuilder.*;

import java.util.List;

import models.DriverLog;

import org.junit.Test;

import testsupport.RequestBuilder;

public class ConsolidatedDriverLogTest {

	private static List<DriverLog> log(RequestBuilder builder) {
		return builder.detail().getoDriverLogDetail();
	}

	/**
	 * Driving 1 h, then off and sleeper laid end to end, so a full join of the rest leaves two
	 * records: the driving and one rest.
	 */
	private static RequestBuilder rest(double offHours, double sleeperHours) {
		return new RequestBuilder(1, 0, "2024-03-04T00:00:00").hours(DRIVING, 1).hours(OFF, offHours)
				.hours(SLEEPER, sleeperHours);
	}

	/** Status of the joined rest, the latest record of the consolidated list. */
	private static int joinedStatus(List<DriverLog> consolidated) {
		assertEquals(2, consolidated.size());
		return consolidated.get(0).getDriverStatusId();
	}

	@Test
	public void sameStatusNeighboursBecomeOneRecord() {
		List<DriverLog> input = log(new RequestBuilder(3, 0, "2024-03-04T00:00:00").hours(DRIVING, 1)
				.hours(DRIVING, 2).hours(OFF, 1).hours(OFF, 0.5).hours(DRIVING, 1));
		// Latest first: get(0) is the final 1 h of driving, get(1) the 60 + 30 minutes off, and
		// get(2) the 1 h + 2 h of driving, whose times run from the first input's start to the
		// second input's end.
		List<DriverLog> result = ConsolidatedDriverLog.consolidatedDriverLogList(input, false);
		assertEquals(3, result.size());
		assertEquals(60, result.get(0).getTotalMinutes(), 0);
		assertEquals(90, result.get(1).getTotalMinutes(), 0);
		DriverLog driving = result.get(2);
		assertEquals(180, driving.getTotalMinutes(), 0);
		assertEquals(input.get(0).getUtcStartDateTime(), driving.getUtcStartDateTime());
		assertEquals(input.get(1).getUtcEndDateTime(), driving.getUtcEndDateTime());
		assertEquals(input.get(1).getEndDateTime(), driving.getEndDateTime());
	}

	@Test
	public void offAndSleeperStayApartWithFalse() {
		assertEquals(3, ConsolidatedDriverLog.consolidatedDriverLogList(log(rest(1, 8)), false).size());
		assertEquals(3, ConsolidatedDriverLog.consolidatedCanadaDriverLogList(log(rest(1, 2)), false).size());
	}

	@Test
	public void joinedRestIsSleeperOnceTheSplitSleeperPartIsReached() {
		// USA: 8 h of sleeper marks the joined rest as sleeper and 7.5 h leaves it off; the 7/3
		// list splits at 7 h against 6.5 h, and Canada at 2 h against 1.5 h.
		assertEquals(SLEEPER, joinedStatus(ConsolidatedDriverLog.consolidatedDriverLogList(log(rest(2, 8)), true)));
		assertEquals(OFF, joinedStatus(ConsolidatedDriverLog.consolidatedDriverLogList(log(rest(2, 7.5)), true)));
		assertEquals(SLEEPER, joinedStatus(ConsolidatedDriverLog.consolidatedDriverLogListSevenByThree(log(rest(3, 7)))));
		assertEquals(OFF, joinedStatus(ConsolidatedDriverLog.consolidatedDriverLogListSevenByThree(log(rest(3, 6.5)))));
		assertEquals(SLEEPER, joinedStatus(ConsolidatedDriverLog.consolidatedCanadaDriverLogList(log(rest(1, 2)), true)));
		List<DriverLog> canada = ConsolidatedDriverLog.consolidatedCanadaDriverLogList(log(rest(1, 1.5)), true);
		assertEquals(OFF, joinedStatus(canada));
		// The joined rest sums both parts: 60 + 90 = 150 minutes.
		assertEquals(150, canada.get(0).getTotalMinutes(), 0);
	}

	@Test
	public void inputRecordsAreNotChanged() {
		List<DriverLog> input = log(rest(2, 8));
		ConsolidatedDriverLog.consolidatedDriverLogList(input, true);
		// The call must leave the caller's list with the same size, order, ids, statuses, minutes
		// and times.
		assertEquals(3, input.size());
		int[] status = { DRIVING, OFF, SLEEPER };
		double[] minutes = { 60, 120, 480 };
		for (int i = 0; i < 3; i++) {
			assertEquals(i + 1, input.get(i).getDriverLogId());
			assertEquals(status[i], input.get(i).getDriverStatusId());
			assertEquals(minutes[i], input.get(i).getTotalMinutes(), 0);
		}
		assertEquals(input.get(1).getUtcStartDateTime().plusHours(2), input.get(1).getUtcEndDateTime());
	}
}
