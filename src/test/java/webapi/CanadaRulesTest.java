/*
 * Runs the Canada rules on requests built by RequestBuilder, both through LocalCalls and by
 * calling the rule classes and CanadaExtensions directly. Each test lays its records end to end
 * from a UTC midnight, and most start with a 10 h off-duty rest. The tests check the violation
 * flag, the code written into the driver detail, the time-left notice, or the cycle minutes used
 * and left. Cycle 1 and cycle 2 differ in their hour limits and in how much rest resets them.
 */
package webapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.RequestBuilder.DRIVING;
import static testsupport.RequestBuilder.OFF;
import static testsupport.RequestBuilder.ON_DUTY;

import rules.canada_rules.CanadaCyclesOnDutyRule;
import rules.canada_rules.MaxConsecCanadaOnDutyRule;
import rules.canada_rules.MinimumOffDutyRule;
import rules.canada_rules.MinimumSecondOffDutyRule;
import rules.canada_rules.extensions.CanadaExtensions;

import models.DriverDetail;
import models.RulesResponseObject;

import org.junit.Test;

import testsupport.RequestBuilder;

public class CanadaRulesTest {

    /**
     * The leading 10 h off-duty puts a full rest before the duty under test; the cycle id chooses
     * which Canada cycle applies.
     */
    private static RequestBuilder canada(int cycle) {
        return new RequestBuilder(cycle, 0, "2026-12-01T00:00:00").hours(OFF, 10);
    }

    @Test
    public void drivingOver13HoursIsAViolationWithItsReason() {
        // 13.5 h of driving is past the 13 h limit, so the answer is a violation that carries its
        // reason text.
        RulesResponseObject answer = new LocalCalls().canadaDrivingRules(canada(1).hours(DRIVING, 13.5).detail());
        assertTrue(answer.isCalculationSuccess());
        assertTrue(answer.isViolation());
        assertEquals("Canada: driving over 13 hours;", answer.getViolationReason());
    }

    @Test
    public void drivingWithinTheLimitSendsTheHalfHourNotice() {
        // 12.5 h of driving leaves 13 h − 12.5 h = 30 minutes, which sends notice 106 with its
        // title and message and no violation.
        RulesResponseObject answer = new LocalCalls().canadaDrivingRules(canada(1).hours(DRIVING, 12.5).detail());
        assertFalse(answer.isViolation());
        assertEquals(106, answer.getNotificationType());
        assertEquals(30, answer.getLeftMinutesOfConcernedDuty(), 0);
        assertEquals("Canada driving: 30 minutes left", answer.getTitle());
        assertEquals("30 minutes of Canada driving time left.", answer.getMessage());
    }

    @Test
    public void oldRecordReplayReportsTheMinuteBeforeTheOnDutyViolation() {
        DriverDetail detail = canada(1).hours(DRIVING, 10).hours(ON_DUTY, 5).detail();
        // Marked as an old record, the answer also reports the elapsed minutes into the on-duty
        // record at which the violation begins.
        detail.setOldRecord(true);
        RulesResponseObject answer = new LocalCalls().canadaOnDutyRules(detail);
        assertTrue(answer.isViolation());
        // 10 h driving then on duty: the 14 h limit is passed at the 241st minute of on duty.
        assertEquals(240, answer.getElapsedMinutesBeforeViolation(), 0);
    }

    @Test
    public void cycleMinutesCountBackToTheResetOfEachCycle() {
        LocalCalls calls = new LocalCalls();
        // The 36 h off resets cycle 1, so only the later 5 h of driving and 1 h on duty count: 360
        // of 70 × 60 minutes.
        RulesResponseObject cycle1 = calls.calculateLeftCycleMinutes(
                canada(1).hours(DRIVING, 10).hours(OFF, 36).hours(DRIVING, 5).hours(ON_DUTY, 1).detail());
        assertEquals(360, cycle1.getCycleUsedMinutes(), 0);
        assertEquals(70 * 60 - 360, cycle1.getCycleRemainingMinutes(), 0);
        // Cycle 2 is reset by 72 hours off, not by 36.
        RulesResponseObject cycle2 = calls.calculateLeftCycleMinutes(
                canada(2).hours(DRIVING, 10).hours(OFF, 36).hours(DRIVING, 5).hours(ON_DUTY, 1).detail());
        // Without a reset, cycle 2 counts all 10 + 5 + 1 = 16 h, which is 960 of 120 × 60 minutes.
        assertEquals(960, cycle2.getCycleUsedMinutes(), 0);
        assertEquals(120 * 60 - 960, cycle2.getCycleRemainingMinutes(), 0);
        // The 7 days start at the midnight 6 days before the last day, so the first day's 2 h count.
        RequestBuilder week = new RequestBuilder(1, 0, "2026-12-01T00:00:00").hours(ON_DUTY, 2).hours(OFF, 22);
        for (int day = 0; day < 5; day++) {
            week.hours(DRIVING, 10).hours(OFF, 14);
        }
        // 2 h on the first day, five days of 10 h and the last 10 h make 62 h, which is 3720
        // minutes.
        assertEquals(3720, calls.calculateLeftCycleMinutes(week.hours(DRIVING, 10).detail()).getCycleUsedMinutes(), 0);
    }

    @Test
    public void dailyLimitsCountTheDriversDayFromItsMidnight() {
        DriverDetail driving = canada(1).hours(DRIVING, 13.5).detail();
        // 13.5 h of driving in the day breaks the daily driving limit and writes code 208 with its
        // trailing comma.
        assertTrue(CanadaExtensions.maximumDrivingCanadaRule1(driving));
        assertEquals("208,", driving.getViolationNotificationType());
        // 10 h of driving and 4.5 h on duty put 14.5 h of duty in the day, past 14 h: code 209.
        DriverDetail onDuty = new RequestBuilder(1, 0, "2026-12-01T00:00:00").hours(OFF, 1)
                .hours(DRIVING, 10).hours(ON_DUTY, 4.5).hours(OFF, 1).detail();
        assertTrue(CanadaExtensions.maximumOnDutyCanadaRule1(onDuty));
        assertEquals("209,", onDuty.getViolationNotificationType());
    }

    @Test
    public void ruleClassesNoListUsesReportTheirViolations() {
        // 8 h of driving and then 5.5 h on duty, with no off-duty between them, give code 210.
        DriverDetail consecutive = canada(1).hours(DRIVING, 8).hours(ON_DUTY, 5.5).detail();
        assertTrue(new MaxConsecCanadaOnDutyRule().areCanadaOnDutyRulesFollowed(consecutive));
        assertEquals("210,", consecutive.getViolationNotificationType());

        // The day window starts at 05:00 UTC for a driver 5 hours behind UTC.
        DriverDetail offDuty = new RequestBuilder(1, 0, "2026-12-01T00:00:00").set("OffsetFromUTC", -5)
                .hours(OFF, 6).hours(DRIVING, 10).hours(ON_DUTY, 5).detail();
        // The 6 h off ends at 06:00 UTC, so only 1 h of it falls inside a day that starts at 05:00
        // UTC, and the rule reports code 215.
        assertTrue(new MinimumOffDutyRule().areCanadaDrivingRulesFollowed(offDuty));
        assertEquals("215,", offDuty.getViolationNotificationType());
        DriverDetail offDutyAtUtc = new RequestBuilder(1, 0, "2026-12-01T00:00:00")
                .hours(OFF, 6).hours(DRIVING, 10).hours(ON_DUTY, 5).detail();
        // With offset 0, all 6 h of the rest fall inside the day, and the rule still reports a
        // violation.
        assertTrue(new MinimumOffDutyRule().areCanadaDrivingRulesFollowed(offDutyAtUtc));

        // An 8 hour first rest leaves 60 minutes of the 24 hours for the second: too little.
        DriverDetail secondRest = new RequestBuilder(1, 0, "2026-12-01T00:00:00")
                .hours(DRIVING, 4).hours(OFF, 8).hours(DRIVING, 7).hours(ON_DUTY, 4).detail();
        assertTrue(new MinimumSecondOffDutyRule().areCanadaOnDutyRulesFollowed(secondRest));
        assertEquals("223,", secondRest.getViolationNotificationType());
        // 8 h driving and 8 h on duty around an 8 hour rest fill the 24 hours: on duty is past 14 h.
        DriverDetail onDutyWithDriving = new RequestBuilder(1, 0, "2026-12-01T00:00:00").hours(ON_DUTY, 1)
                .hours(DRIVING, 1).hours(OFF, 8).hours(DRIVING, 7).hours(ON_DUTY, 7).detail();
        assertTrue(new MinimumSecondOffDutyRule().areCanadaOnDutyRulesFollowed(onDutyWithDriving));

        // Six 12 h driving days, each 24 h apart, add up to 72 h, past the 70 h of cycle 1: code
        // 211.
        RequestBuilder week = new RequestBuilder(1, 0, "2026-12-01T00:00:00");
        for (int day = 0; day < 5; day++) {
            week.hours(DRIVING, 12).hours(OFF, 12);
        }
        DriverDetail cycle = week.hours(DRIVING, 12).detail();
        assertTrue(new CanadaCyclesOnDutyRule().areCanadaOnDutyRulesFollowed(cycle));
        assertEquals("211,", cycle.getViolationNotificationType());
    }
}
