package webapi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.RequestBuilder.DRIVING;
import static testsupport.RequestBuilder.OFF;
import static testsupport.RequestBuilder.ON_DUTY;
import static testsupport.RequestBuilder.SLEEPER;
import static webapi.UsaDutyPeriodRulesTest.log;

import common.CalculateShiftLogMinutes;
import common.DailyShiftMinutes;

import java.util.List;

import models.DriverDetail;
import models.DriverLog;
import models.RulesResponseObject;

import org.junit.Test;

import rules.usa_rules.extensions_v1.USAExtensions;

/** The USA duty period of the v1 rules (7/3 split). */
public class UsaV1DutyPeriodRulesTest {

	/** 12 h of driving since a 10 h rest, split by a sleeper and another rest of the hours given. */
	static DriverDetail split(int version, double sleeperHours, double restHours) {
		// 4 + 3 + 5 = 12 h of driving.
		return log(version, OFF, 10, DRIVING, 4, SLEEPER, sleeperHours, DRIVING, 3, OFF, restHours, DRIVING, 5).detail();
	}

	@Test
	public void sevenByThreeSplitStartsTheDutyPeriodButSixByFourSevenByTwoAndTheEightByTwoRulesDoNot() {
		// The 7/3 split starts the period after the sleeper: 3 + 5 = 8 h of driving, within 11 h.
		assertFalse(new LocalCalls().usaDrivingRules(split(1, 7, 3)).isViolation());
		assertEquals(UsaDutyPeriodRulesTest.DRIVING_11, new LocalCalls().usaDrivingRules(split(1, 6, 4)).getViolationReason());
		assertTrue(new LocalCalls().usaDrivingRules(split(0, 7, 3)).isViolation());
		assertTrue(new LocalCalls().usaDrivingRules(split(1, 7, 2.5)).isViolation());
	}

	/** onDutyUsed, onDutyRemaining, shiftUsed, shiftRemaining, drivingUsed, drivingRemaining, offDuty, sleeper. */
	static double[] figures(DailyShiftMinutes m) {
		return new double[] { m.getOnDutyUsedMinutes(), m.getOnDutyRemainingMinutes(), m.getShiftUsedMinutes(),
				m.getShiftRemainingMinutes(), m.getDrivingUsedMinutes(), m.getDrivingRemainingMinutes(),
				m.getOffDutyUsedMinutes(), m.getSleeperUsedMinutes() };
	}

	@Test
	public void usaLeftMinutesLeaveBothSplitPartsOutAndTakeTheAdverseAndShortHaulLimits() {
		List<DriverLog> logs = split(1, 7, 3).getoDriverLogDetail();
		// From the end of the 7 h sleeper: 3 h and 5 h of driving, the 3 h rest out of the window.
		assertArrayEquals(new double[] { 480, 360, 480, 360, 480, 180, 180, 0 }, figures(USAExtensions
				.calculateUSALeftMinutes(logs, OFF, SLEEPER, DRIVING, ON_DUTY, false, false)), 0);
		// The first flag raises the limits to 13 h of driving (780 - 480 = 300) and a 16 h window
		// (960 - 480 = 480).
		assertArrayEquals(new double[] { 480, 360, 480, 480, 480, 300, 180, 0 }, figures(USAExtensions
				.calculateUSALeftMinutes(logs, OFF, SLEEPER, DRIVING, ON_DUTY, true, false)), 0);
		// With both flags, driving keeps 13 h (300 left) but the window goes back to 14 h (360
		// left).
		assertArrayEquals(new double[] { 480, 360, 480, 360, 480, 300, 180, 0 }, figures(USAExtensions
				.calculateUSALeftMinutes(logs, OFF, SLEEPER, DRIVING, ON_DUTY, true, true)), 0);
		// v0 takes no split here: 12 h of driving in a 22 h window, nothing remaining below 0.
		assertArrayEquals(new double[] { 720, 120, 1320, 0, 720, 0, 180, 420 }, figures(CalculateShiftLogMinutes
				.calculateUSALeftMinutes(logs, OFF, SLEEPER, DRIVING, ON_DUTY, false)), 0);
	}

	@Test
	public void sleeperTimeOfTheSevenByThreeSplitInProgress() {
		// The 3 h rest and 7.5 h sleeper make a split, so the sleeper begins the next one.
		RulesResponseObject response = new LocalCalls().getUsedAndRemainingTimeSB(
				log(1, OFF, 10, DRIVING, 3, OFF, 3, DRIVING, 2, SLEEPER, 7.5, DRIVING, 1).detail());
		// Driving used is only the 1 h after the sleeper.
		assertEquals(450, response.getSleeperBirthMinutes(), 0);
		assertEquals(450, response.getSleeperUsedMinutes(), 0);
		assertEquals(150, response.getSleeperRemainingMinutes(), 0);
		assertEquals(60, response.getDrivingUsedMinutes(), 0);
	}

	@Test
	public void adverseExceptionIsDisabledPast13HoursDrivingOr16HoursWindow() {
		LocalCalls calls = new LocalCalls();
		// 6.5 + 6.5 = 13 h of driving is kept; 13.5 h disables the exception.
		assertFalse(calls.IsAdverseExceptionDisabled(log(1, OFF, 10, DRIVING, 6.5, OFF, 0.5, DRIVING, 6.5).detail()));
		assertTrue(calls.IsAdverseExceptionDisabled(log(1, OFF, 10, DRIVING, 6.5, OFF, 0.5, DRIVING, 7).detail()));
		// 8 + 5 + 3 = 16 h is kept; 16.5 h disables the exception.
		assertFalse(calls.IsAdverseExceptionDisabled(log(1, OFF, 10, ON_DUTY, 8, DRIVING, 5, ON_DUTY, 3).detail()));
		assertTrue(calls.IsAdverseExceptionDisabled(log(1, OFF, 10, ON_DUTY, 8, DRIVING, 5, ON_DUTY, 3.5).detail()));
	}

	@Test
	public void shortHaulExceptionIsDisabledPast14Hours() {
		LocalCalls calls = new LocalCalls();
		// 8 + 5 + 1 = 14 h is kept; 14.5 h disables the exception.
		assertFalse(calls.IsShortHaulExceptionDisabled(log(1, OFF, 10, ON_DUTY, 8, DRIVING, 5, ON_DUTY, 1).detail()));
		assertTrue(calls.IsShortHaulExceptionDisabled(log(1, OFF, 10, ON_DUTY, 8, DRIVING, 5, ON_DUTY, 1.5).detail()));
	}
}
