package webapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.RequestBuilder.DRIVING;
import static testsupport.RequestBuilder.OFF;
import static testsupport.RequestBuilder.ON_DUTY;
import static testsupport.RequestBuilder.SLEEPER;

import common.CalculateShiftLogMinutes;
import common.DailyShiftMinutes;

import models.DriverDetail;
import models.RulesResponseObject;

import org.junit.Test;

import rules.usa_rules.CheckToDisable16HourException;
import rules.usa_rules.MaxUSADrivingWindowRule;

import testsupport.RequestBuilder;

/** The USA duty period of the v0 rules (8/2 split), through LocalCalls and the unlisted rule classes. */
public class UsaDutyPeriodRulesTest {

	static final String DRIVING_11 = "Driving over 11 hours in the duty period;";

	/** A USA 7-day request for the rule version, from (status, hours) pairs laid end to end. */
	static RequestBuilder log(int version, double... statusHours) {
		RequestBuilder builder = new RequestBuilder(3, version, "2026-03-02T00:00:00");
		for (int i = 0; i < statusHours.length; i += 2) {
			// Status codes travel in the double array and are cast back to int, so they must be
			// whole numbers.
			builder.hours((int) statusHours[i], statusHours[i + 1]);
		}
		return builder;
	}

	/** Driving of 11.5 h and of 11 h since a 10 h rest, 30 min breaks between. */
	static DriverDetail driving(int version, double lastDrivingHours) {
		// The 30 minute breaks keep the 30-minute break rules quiet, so only the 11 h limit is
		// tested: 5 + 5 + 1.5 = 11.5 h, or exactly 11 h.
		return log(version, OFF, 10, DRIVING, 5, OFF, 0.5, DRIVING, 5, OFF, 0.5, DRIVING, lastDrivingHours).detail();
	}

	@Test
	public void drivingOver11HoursIsA201InEveryRuleVersion() {
		for (int version = 0; version <= 3; version++) {
			RulesResponseObject over = new LocalCalls().usaDrivingRules(driving(version, 1.5));
			assertTrue(over.isViolation());
			assertEquals(DRIVING_11, over.getViolationReason());
			assertFalse(new LocalCalls().usaDrivingRules(driving(version, 1)).isViolation());
		}
	}

	@Test
	public void drivingReplayOfAnOldRecordFindsTheMinuteThe11HoursRunOut() {
		DriverDetail detail = driving(0, 1.5);
		detail.setOldRecord(true);
		RulesResponseObject response = new LocalCalls().usaDrivingRules(detail);
		assertTrue(response.isViolation());
		// With an old record the count starts at the last record: 60 of its 90 minutes bring
		// driving to 5 + 5 + 1 = 11 h.
		assertEquals(60, response.getElapsedMinutesBeforeViolation(), 0);
	}

	/** 12 h on duty and driving since a 10 h rest, then on duty for the hours given. */
	static RequestBuilder onDuty(int version, double lastOnDutyHours) {
		// The 30 minute rest is not counted as on duty: 2 + 5 + 5 + 2 = 14 h (allowed), while 2.5
		// gives 14.5 h.
		return log(version, OFF, 10, ON_DUTY, 2, DRIVING, 5, OFF, 0.5, DRIVING, 5, ON_DUTY, lastOnDutyHours);
	}

	@Test
	public void onDutyOver14HoursIsA202InVersions0And2And224Past16HoursWithTheException() {
		for (int version = 0; version <= 3; version++) {
			RulesResponseObject response = new LocalCalls().usaOnDutyRules(onDuty(version, 2.5).detail());
			// Versions 0 and 2 flag 14.5 h on duty; versions 1 and 3 do not.
			assertEquals(version % 2 == 0, response.isViolation());
		}
		assertEquals("On duty over 14 hours in the duty period;",
				new LocalCalls().usaOnDutyRules(onDuty(0, 2.5).detail()).getViolationReason());
		assertFalse(new LocalCalls().usaOnDutyRules(onDuty(0, 2).detail()).isViolation());
		// With the 16-hour exception 14.5 h passes, while 4.5 h gives 16.5 h and is flagged.
		assertFalse(new LocalCalls().usaOnDutyRules(onDuty(0, 2.5).set("Is16HourExceptionEnabled", true).detail()).isViolation());
		assertEquals("On duty over 16 hours with the 16-hour exception;", new LocalCalls()
				.usaOnDutyRules(onDuty(0, 4.5).set("Is16HourExceptionEnabled", true).detail()).getViolationReason());
	}

	@Test
	public void onDutyReplayOfAnOldRecordFindsTheMinuteThe14HoursRunOut() {
		DriverDetail detail = onDuty(0, 2.5).detail();
		detail.setOldRecord(true);
		// 12 h plus 120 of the last 150 minutes reaches 14 h.
		assertEquals(120, new LocalCalls().usaOnDutyRules(detail).getElapsedMinutesBeforeViolation(), 0);
	}

	@Test
	public void eightByTwoSplitStartsTheDutyPeriodAtTheEndOfItsFirstPart() {
		// 14 h of driving since the 10 h rest, but only 8 h since the 8 h sleeper paired with the 2 h rest.
		assertFalse(new LocalCalls().usaDrivingRules(log(0, OFF, 10, DRIVING, 6, SLEEPER, 8, DRIVING, 4, OFF, 2, DRIVING, 4)
				.detail()).isViolation());
		// A 7.5 h sleeper is too short to pair, so all 6 + 4 + 4 = 14 h of driving count from the
		// 10 h rest.
		assertEquals(DRIVING_11, new LocalCalls().usaDrivingRules(log(0, OFF, 10, DRIVING, 6, SLEEPER, 7.5, DRIVING, 4, OFF, 2,
				DRIVING, 4).detail()).getViolationReason());
	}

	@Test
	public void splitSleeperWindowLeavesTheSleeperPartOutAndKeepsWithin14Hours() {
		// Window from the end of the 2 h rest: 3 + 2.5 + 5 + break + 3 h, the 8 h sleeper left out.
		assertFalse(new LocalCalls().usaDrivingRules(log(0, OFF, 10, DRIVING, 2, OFF, 2, DRIVING, 3, SLEEPER, 8, ON_DUTY, 2.5,
				DRIVING, 5, OFF, 0.5, DRIVING, 3).detail()).isViolation());
		// Lengthening the break to 1 h makes the window 3 + 2.5 + 5 + 1 + 3 = 14.5 h.
		assertEquals("Driving after the 14th hour of the duty period;", new LocalCalls().usaDrivingRules(log(0, OFF, 10,
				DRIVING, 2, OFF, 2, DRIVING, 3, SLEEPER, 8, ON_DUTY, 2.5, DRIVING, 5, OFF, 1, DRIVING, 3).detail())
				.getViolationReason());
	}

	/** Window rule on 10.5 h of driving and breaks, on duty for the hours given, then 30 min in the last status. */
	static String window(boolean exception, double onDutyHours, int lastStatus) {
		// 5 + 0.5 + 5 = 10.5 h, then on duty; the last 30 minutes run from 10.5 + onDutyHours.
		// With 4 h that is 14.5 to 15 h, and with 5.5 h it is 16 to 16.5 h. Driving stays at 11 h.
		DriverDetail detail = log(0, OFF, 10, DRIVING, 5, OFF, 0.5, DRIVING, 5, ON_DUTY, onDutyHours, lastStatus, 0.5)
				.set("Is16HourExceptionEnabled", exception).detail();
		// The return value is ignored; the rule's verdict is read from the notification type,
		// which is empty when nothing is flagged.
		new MaxUSADrivingWindowRule().areUSADrivingRulesFollowed(detail);
		return detail.getViolationNotificationType();
	}

	@Test
	public void drivingWindowRuleFlagsDrivingAfterThe14thOr16thHour() {
		assertEquals("", window(false, 4, ON_DUTY));
		assertEquals("203,", window(false, 4, DRIVING));
		assertEquals("", window(true, 4, DRIVING));
		assertEquals("225,", window(true, 5.5, DRIVING));
		// 14.5 h from the end of the 2 h rest to the end of driving; the 8 h sleeper after it pairs with that rest.
		DriverDetail split = log(0, OFF, 10, DRIVING, 2, OFF, 2, DRIVING, 5, OFF, 0.5, ON_DUTY, 3, DRIVING, 6, SLEEPER, 8).detail();
		assertTrue(new MaxUSADrivingWindowRule().areUSADrivingRulesFollowed(split));
	}

	/**
	 * Seven 7 h duty periods after 10 h rests, the oddShift-th (0 = earliest) beginning at the given
	 * location and ending with the given on-duty hours, then a current period of 5.5 h and on duty.
	 */
	static DriverDetail shortHaul(int oddShift, String location, double onDutyHours, double currentOnDutyHours) {
		RequestBuilder builder = new RequestBuilder(3, 0, "2026-03-02T00:00:00");
		for (int shift = 0; shift < 7; shift++) {
			// Each period is 1 + 5 + onDutyHours h long, 7 h by default. Only the odd period may
			// differ in location or length.
			builder.at("Yard").hours(OFF, 10).at(shift == oddShift ? location : "Yard").hours(ON_DUTY, 1).hours(DRIVING, 5)
					.hours(ON_DUTY, shift == oddShift ? onDutyHours : 1);
		}
		// The current period is 5 + 0.5 h plus currentOnDutyHours.
		return builder.at("Yard").hours(OFF, 10).hours(DRIVING, 5).hours(OFF, 0.5).hours(ON_DUTY, currentOnDutyHours)
				.set("Is16HourExceptionEnabled", true).detail();
	}

	@Test
	public void shortHaulEligibilityNeedsTheLastSixPeriodsFromOneLocationWithin14Hours() {
		// Period 0 is the earliest of seven, outside the last six, so a different location there
		// does not matter. In period 1, 1 + 5 + 8 = 14 h is still eligible; 8.5 h (14.5 h) is not.
		assertTrue(new LocalCalls().checkShortHaulExceptionEligibility(shortHaul(0, "Depot", 1, 1)).isEligibleShortHaulException());
		assertTrue(new LocalCalls().checkShortHaulExceptionEligibility(shortHaul(1, "Yard", 8, 1)).isEligibleShortHaulException());
		assertFalse(new LocalCalls().checkShortHaulExceptionEligibility(shortHaul(1, "Depot", 1, 1)).isEligibleShortHaulException());
		assertFalse(new LocalCalls().checkShortHaulExceptionEligibility(shortHaul(1, "Yard", 8.5, 1)).isEligibleShortHaulException());
	}

	/** Whether the 16-hour exception is still on after CheckToDisable16HourException. */
	static boolean stillEnabled(DriverDetail detail) {
		// The rule returns false in every case here; its effect shows only on the exception flag.
		assertFalse(new CheckToDisable16HourException().areUSADrivingRulesFollowed(detail));
		return detail.isIs16HourExceptionEnabled();
	}

	@Test
	public void sixteenHourExceptionIsTurnedOffPast16HoursOrWhenNoLongerEligible() {
		// 5 + 0.5 + 10.5 = 16 h keeps the exception; 11 h (16.5 h) turns it off, as does losing
		// eligibility through the Depot period.
		assertTrue(stillEnabled(shortHaul(1, "Yard", 1, 10.5)));
		assertFalse(stillEnabled(shortHaul(1, "Yard", 1, 11)));
		assertFalse(stillEnabled(shortHaul(1, "Depot", 1, 1)));
	}

	@Test
	public void sleeperTimeOfTheEightByTwoSplitInProgress() {
		// The 7.5 h sleeper is short of 8 h, so the 3 h rest, the longest other one, is the first part of the split in progress.
		DriverDetail detail = log(0, OFF, 10, DRIVING, 1, OFF, 0.5, DRIVING, 2, OFF, 3, DRIVING, 2, SLEEPER, 7.5, DRIVING, 1).detail();
		RulesResponseObject response = new LocalCalls().getUsedAndRemainingTimeSB(detail);
		// The sleeper is 450 minutes, 480 - 450 = 30 short of 8 h. Driving used is the 2 h + 1 h
		// after the 3 h rest.
		assertEquals(450, response.getSleeperBirthMinutes(), 0);
		assertEquals(450, response.getSleeperUsedMinutes(), 0);
		assertEquals(30, response.getSleeperRemainingMinutes(), 0);
		assertEquals(180, response.getDrivingUsedMinutes(), 0);
	}

	@Test
	public void usaLeftMinutesOfTheCurrentPeriodWithAndWithoutThe16HourException() {
		// The 1.5 h sleeper pairs with nothing and stays in the window.
		DriverDetail detail = log(0, OFF, 10, ON_DUTY, 1, DRIVING, 5, SLEEPER, 1.5, DRIVING, 3, OFF, 0.5).detail();
		for (boolean exception : new boolean[] { false, true }) {
			DailyShiftMinutes minutes = CalculateShiftLogMinutes.calculateUSALeftMinutes(detail.getoDriverLogDetail(), OFF,
					SLEEPER, DRIVING, ON_DUTY, exception);
			// On duty is 1 + 5 + 3 h = 540, leaving 840 - 540.
			assertEquals(540, minutes.getOnDutyUsedMinutes(), 0);
			assertEquals(300, minutes.getOnDutyRemainingMinutes(), 0);
			// The window is 11 h = 660, leaving 840 - 660 = 180, or 960 - 660 = 300 with the
			// exception.
			assertEquals(660, minutes.getShiftUsedMinutes(), 0);
			assertEquals(exception ? 300 : 180, minutes.getShiftRemainingMinutes(), 0);
			// Driving is 5 + 3 h = 480, leaving 660 - 480 = 180.
			assertEquals(480, minutes.getDrivingUsedMinutes(), 0);
			assertEquals(180, minutes.getDrivingRemainingMinutes(), 0);
			assertEquals(30, minutes.getOffDutyUsedMinutes(), 0);
			assertEquals(90, minutes.getSleeperUsedMinutes(), 0);
		}
	}
}
