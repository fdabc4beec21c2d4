package webapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.RequestBuilder.*;

import models.DriverDetail;
import models.RulesResponseObject;

import org.junit.Test;

import testsupport.RequestBuilder;

public class DailyMinutesTest {

	/** Period since the 10 h rest ending 06:00: driving 5 h, on duty 2 h, off 1 h, sleeper 2.5 h. */
	private static RequestBuilder canadaDay() {
		// Times in UTC: off 20:00–06:00, driving 06:00–09:00, off until 10:00, on duty until
		// 12:00, sleeper until 14:30, driving until 16:30.
		return new RequestBuilder(1, 0, "2024-03-03T20:00:00").hours(OFF, 10).hours(DRIVING, 3).hours(OFF, 1)
				.hours(ON_DUTY, 2).hours(SLEEPER, 2.5).hours(DRIVING, 2);
	}

	private static RulesResponseObject dailyMinutes(DriverDetail detail) {
		return new LocalCalls().calculateDailyMinutes(detail);
	}

	private static void assertFigures(RulesResponseObject r, double drivingLeft, double onDutyLeft, double shiftLeft) {
		// Driving is 5 h, on duty is driving plus on duty (7 h), and the shift is 10.5 h from
		// 06:00.
		assertEquals(300, r.getDrivingUsedMinutes(), 0);
		assertEquals(drivingLeft, r.getDrivingRemainingMinutes(), 0);
		assertEquals(420, r.getOnDutyUsedMinutes(), 0);
		assertEquals(onDutyLeft, r.getOnDutyRemainingMinutes(), 0);
		assertEquals(630, r.getShiftUsedMinutes(), 0);
		assertEquals(shiftLeft, r.getShiftRemainingMinutes(), 0);
		assertEquals(60, r.getOffDutyUsedMinutes(), 0);
		assertEquals(150, r.getSleeperUsedMinutes(), 0);
	}

	@Test
	public void canadaDailyMinutesOfTheCurrentPeriod() {
		RulesResponseObject south = dailyMinutes(canadaDay().detail());
		// In the south: 13 h − 5 h = 480, 14 h − 7 h = 420 and 16 h − 10.5 h = 330.
		assertFigures(south, 480, 420, 330);
		// since midnight: 6 h of the night's rest, 1 h off, 2.5 h sleeper
		assertEquals(9.5, south.getMinimumOffDutyUsedHours(), 1e-9);
		// 9.5 h falls short, while the 10 h in the next test is enough.
		assertFalse(south.isMinimumOffDutyHoursSatisfied());

		DriverDetail north = canadaDay().detail();
		north.setNorthArea(true);
		// The north area adds 2 h to each limit: 600, 540 and 450.
		assertFigures(dailyMinutes(north), 600, 540, 450);
	}

	@Test
	public void canadaMinimumOffDutyOfTheDay() {
		// 10 h of the 12 h rest fall after midnight; 13.5 h of driving leave no driving time
		RulesResponseObject met = dailyMinutes(new RequestBuilder(2, 0, "2024-03-03T22:00:00").hours(OFF, 12)
				.hours(DRIVING, 13.5).detail());
		assertEquals(10, met.getMinimumOffDutyUsedHours(), 1e-9);
		assertTrue(met.isMinimumOffDutyHoursSatisfied());
		// Remaining driving is held at 0 rather than −30. On duty has 14 h − 13.5 h = 30 minutes
		// left.
		assertEquals(0, met.getDrivingRemainingMinutes(), 0);
		assertEquals(30, met.getOnDutyRemainingMinutes(), 0);

		// at 16:30 a day starting 18:00 began yesterday: the whole 10 h rest counts
		RulesResponseObject lateStart = dailyMinutes(canadaDay().set("PeriodStartTime", "18:00:00").detail());
		// 10 h of the night's rest, plus 1 h off and 2.5 h sleeper, gives 13.5 h.
		assertEquals(13.5, lateStart.getMinimumOffDutyUsedHours(), 1e-9);
		assertTrue(lateStart.isMinimumOffDutyHoursSatisfied());

		// 5 h behind UTC the day began at 05:00 UTC: 1 h of the night's rest, 1 h off, 2.5 h sleeper
		assertEquals(4.5, dailyMinutes(canadaDay().set("OffsetFromUTC", -5).detail()).getMinimumOffDutyUsedHours(), 1e-9);
	}

	@Test
	public void usaDailyMinutesFollowTheRuleVersionAndItsExceptions() {
		RequestBuilder day = new RequestBuilder(3, 1, "2024-03-03T22:00:00").set("Is16HourExceptionEnabled", true)
				.hours(OFF, 12).hours(DRIVING, 2);
		DriverDetail adverse = day.detail();
		RulesResponseObject r = dailyMinutes(adverse);
		// v1 adverse driving: 13 h of driving and a 16 h window, on duty stays at 14 h.
		assertEquals(120, r.getDrivingUsedMinutes(), 0);
		assertEquals(660, r.getDrivingRemainingMinutes(), 0);
		assertEquals(840, r.getShiftRemainingMinutes(), 0);
		assertEquals(720, r.getOnDutyRemainingMinutes(), 0);
		assertFalse(r.isDisableAdverseException());
		assertTrue(r.isDisableShortHaul());
		// the Canada day's off-duty figures are not filled for a USA driver
		assertEquals(0, r.getMinimumOffDutyUsedHours(), 0);
		// the driver's own record list is not reordered by the consolidation
		assertEquals(1, adverse.getoDriverLogDetail().get(0).getDriverLogId());

		DriverDetail shortHaul = day.detail();
		shortHaul.setShortHaulExceptionEnabled(true);
		r = dailyMinutes(shortHaul);
		// With short haul, the window stays at 14 h: 840 − 120 = 720.
		assertEquals(720, r.getShiftRemainingMinutes(), 0);
		assertFalse(r.isDisableShortHaul());

		// v0 has no adverse driving: the exception widens only the window.
		r = dailyMinutes(new RequestBuilder(3, 0, "2024-03-03T22:00:00").set("Is16HourExceptionEnabled", true)
				.hours(OFF, 12).hours(DRIVING, 2).detail());
		// v0 driving stays at 11 h: 660 − 120 = 540, while the window still widens to 16 h.
		assertEquals(540, r.getDrivingRemainingMinutes(), 0);
		assertEquals(840, r.getShiftRemainingMinutes(), 0);
	}

	private static double offLeft(RequestBuilder builder) {
		return new LocalCalls().calculateDailyOffLeftMinutes(builder.detail()).getLeftOffOrSleeperMinutes();
	}

	@Test
	public void restStillNeeded() {
		// After a 3 h rest, cycle 1 still needs 480 minutes and cycle 4 needs 600.
		assertEquals(480, offLeft(new RequestBuilder(1, 0, "2024-03-04T00:00:00").hours(OFF, 3).hours(DRIVING, 1)), 0);
		assertEquals(0, offLeft(new RequestBuilder(1, 0, "2024-03-04T00:00:00").hours(DRIVING, 1).hours(OFF, 5)
				.hours(SLEEPER, 4)), 0);
		assertEquals(600, offLeft(new RequestBuilder(4, 0, "2024-03-04T00:00:00").hours(OFF, 3).hours(DRIVING, 1)), 0);
		assertEquals(150, offLeft(new RequestBuilder(3, 0, "2024-03-04T00:00:00").hours(DRIVING, 1).hours(OFF, 3)
				.hours(SLEEPER, 4.5)), 0);
	}

	@Test
	public void canadaRestOfOffDutyAndSleeperRecordsStartsANewPeriod() {
		// The 9 h of off and sleeper join into one rest that starts a new period, so only the last
		// 5 h of driving count.
		RulesResponseObject joined = new LocalCalls().canadaDrivingRules(new RequestBuilder(1, 0, "2024-03-04T00:00:00")
				.hours(DRIVING, 10).hours(OFF, 5).hours(SLEEPER, 4).hours(DRIVING, 5).detail());
		assertFalse(joined.isViolation());

		// 7.5 h of rest start no new period: 15 h of driving break the 13 h limit
		RulesResponseObject tooShort = new LocalCalls().canadaDrivingRules(new RequestBuilder(1, 0, "2024-03-04T00:00:00")
				.hours(DRIVING, 10).hours(OFF, 5).hours(SLEEPER, 2.5).hours(DRIVING, 5).detail());
		assertTrue(tooShort.isViolation());
	}
}
