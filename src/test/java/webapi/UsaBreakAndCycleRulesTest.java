package webapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.RequestBuilder.DRIVING;
import static testsupport.RequestBuilder.OFF;
import static testsupport.RequestBuilder.ON_DUTY;

import models.DriverDetail;
import models.RulesResponseObject;

import org.junit.Test;

import rules.usa_rules.MinConsecOffDutyRule;
import testsupport.RequestBuilder;

/**
 * USA 30 minute break (v0 and v1), 24 hour off-duty and 7/8 day cycle rules, called as a caller
 * does. Records start at 2024-03-04T00:00 UTC, offset 0.
 */
public class UsaBreakAndCycleRulesTest {

    private static final String START = "2024-03-04T00:00:00";
    private static final double DELTA = 1e-6;

    /** count blocks of 11 h driving, 2 h on duty and 10 h off (13 h used each). */
    private static RequestBuilder blocks(RequestBuilder b, int count) {
        // Each block spans 23 h of log time.
        for (int i = 0; i < count; i++) {
            b.hours(DRIVING, 11).hours(ON_DUTY, 2).hours(OFF, 10);
        }
        return b;
    }

    private static RulesResponseObject cycle(RequestBuilder b) {
        return new LocalCalls().calculateLeftCycleMinutes(b.detail());
    }

    @Test
    public void cycleMinutesSumInTheirDayWindowsPastTheLimit() {
        // From 04:00, 5 h driving and 19 h off, then 6 blocks (78 h) and 3 h driving: the log
        // ends at 01:00 on the eighth day. The 7-day window starts at the midnight 6 days before
        // that day, so the first 24 h drop out: 81 h = 4860 used. The 8-day window holds all:
        // 86 h = 5160 used. Both sum on past the limit, since calculateLeftCycleMinutes asks for
        // the whole cycle.
        String start = "2024-03-04T04:00:00";
        // Cycle code 3 gives the 60 h limit (3600) and 4 the 70 h limit (4200), as the
        // remaining-minute assertions show.
        RulesResponseObject seven = cycle(blocks(new RequestBuilder(3, 0, start).hours(DRIVING, 5).hours(OFF, 19), 6)
                .hours(DRIVING, 3));
        assertEquals(4860, seven.getCycleUsedMinutes(), DELTA);
        // Remaining is not clamped at zero: 3600 - 4860 = -1260.
        assertEquals(3600 - 4860, seven.getCycleRemainingMinutes(), DELTA);
        RulesResponseObject eight = cycle(blocks(new RequestBuilder(4, 0, start).hours(DRIVING, 5).hours(OFF, 19), 6)
                .hours(DRIVING, 3));
        assertEquals(5160, eight.getCycleUsedMinutes(), DELTA);
        // 4200 - 5160 = -960.
        assertEquals(4200 - 5160, eight.getCycleRemainingMinutes(), DELTA);
    }

    @Test
    public void cycleCountsBackToA34HourRestart() {
        // 2 h on duty, a rest, 3 blocks (39 h) and 3 h driving; 42 h = 2520 after the rest.
        RulesResponseObject noRestart = cycle(blocks(new RequestBuilder(3, 0, START).hours(ON_DUTY, 2)
                .minutes(OFF, 34 * 60 - 1), 3).hours(DRIVING, 3));
        // One minute short of 34 h is no restart, so the 2 h before the rest still count: 2520 +
        // 120 = 2640 used, 3600 - 2640 = 960 left.
        assertEquals(2640, noRestart.getCycleUsedMinutes(), DELTA);
        assertEquals(960, noRestart.getCycleRemainingMinutes(), DELTA);
        RulesResponseObject restart = cycle(blocks(new RequestBuilder(3, 0, START).hours(ON_DUTY, 2)
                .minutes(OFF, 34 * 60), 3).hours(DRIVING, 3));
        // Exactly 34 h off restarts the cycle, leaving 3600 - 2520 = 1080.
        assertEquals(2520, restart.getCycleUsedMinutes(), DELTA);
        assertEquals(1080, restart.getCycleRemainingMinutes(), DELTA);
    }

    /** usaDrivingRules on a new record of a 7-day cycle driver with the given rule version. */
    private static RulesResponseObject driving(RequestBuilder b) {
        return new LocalCalls().usaDrivingRules(b.detail());
    }

    @Test
    public void sevenDayCycleViolatedJustPastSixtyHours() {
        // 5 days of 10 h driving, 2 h on duty (1 minute less on the last) and 12 h off, then 1
        // minute of driving: 3600 minutes used, then 3601.
        RequestBuilder atLimit = new RequestBuilder(3, 0, START);
        RequestBuilder past = new RequestBuilder(3, 0, START);
        // atLimit uses 5 × 720 - 1 = 3599 minutes and past uses 3600, so one more minute of
        // driving lands on 3600 and 3601.
        for (int day = 0; day < 5; day++) {
            atLimit.hours(DRIVING, 10).minutes(ON_DUTY, day == 4 ? 119 : 120).hours(OFF, 12);
            past.hours(DRIVING, 10).hours(ON_DUTY, 2).hours(OFF, 12);
        }
        // Reaching exactly 3600 is allowed. Only going past it is a violation.
        assertFalse(driving(atLimit.minutes(DRIVING, 1)).isViolation());
        RulesResponseObject over = driving(past.minutes(DRIVING, 1));
        assertTrue(over.isViolation());
        assertEquals("On duty over 60 hours in 7 days;", over.getViolationReason());
    }

    @Test
    public void v0BreakIsDueEightHoursAfterAThirtyMinuteRest() {
        // 10 h off, 4 h driving, 3 h on duty, 20 min off (too short to count), then driving.
        RulesResponseObject notice = driving(new RequestBuilder(3, 0, START).hours(OFF, 10).hours(DRIVING, 4)
                .hours(ON_DUTY, 3).minutes(OFF, 20).minutes(DRIVING, 10));
        assertFalse(notice.isViolation());
        // 4 h + 3 h + 20 min + 10 min is 7 h 30 min since the 10 h rest, so 30 minutes are left.
        // The short rest still counts toward the 8 h.
        assertEquals(103, notice.getNotificationType());
        assertEquals("USA 30-minute break (8 hours): 30 minutes left", notice.getTitle());
        // 40 minutes of driving ends at exactly 8 h, which is allowed. 41 minutes goes one minute
        // over.
        assertFalse(driving(new RequestBuilder(3, 0, START).hours(OFF, 10).hours(DRIVING, 4)
                .hours(ON_DUTY, 3).minutes(OFF, 20).minutes(DRIVING, 40)).isViolation());
        RulesResponseObject over = driving(new RequestBuilder(3, 0, START).hours(OFF, 10).hours(DRIVING, 4)
                .hours(ON_DUTY, 3).minutes(OFF, 20).minutes(DRIVING, 41));
        assertTrue(over.isViolation());
        assertEquals("Driving 8 hours after the last 30-minute rest;", over.getViolationReason());
    }

    @Test
    public void v1BreakIsDueAfterEightHoursOfDriving() {
        // 10 h off, 5 h driving, 20 min off (too short to count), then driving.
        RulesResponseObject notice = driving(new RequestBuilder(3, 1, START).hours(OFF, 10).hours(DRIVING, 5)
                .minutes(OFF, 20).minutes(DRIVING, 150));
        // v1 counts driving only: 5 h + 150 min is 7 h 30 min. The 20 minute rest neither resets
        // nor adds to it.
        assertEquals(103, notice.getNotificationType());
        assertEquals("USA 30-minute break (8 hours): 30 minutes left", notice.getTitle());
        // 180 minutes brings driving to exactly 8 h, which is allowed. 181 minutes is over.
        assertFalse(driving(new RequestBuilder(3, 1, START).hours(OFF, 10).hours(DRIVING, 5)
                .minutes(OFF, 20).minutes(DRIVING, 180)).isViolation());
        RulesResponseObject over = driving(new RequestBuilder(3, 1, START).hours(OFF, 10).hours(DRIVING, 5)
                .minutes(OFF, 20).minutes(DRIVING, 181));
        assertTrue(over.isViolation());
        assertEquals("Driving 8 hours without a 30-minute break;", over.getViolationReason());
    }

    private static double breakLeft(RequestBuilder b) {
        return new LocalCalls().usaBreakRemainingHours(b.detail()).getBreakRemainingMinutes();
    }

    @Test
    public void breakRemainingMinutesByRuleVersion() {
        // v0: a 29 minute rest does not count, so 7 h 29 min have passed since the 10 h off;
        // a 30 minute rest counts, leaving the 4 h after it.
        assertEquals(31, breakLeft(new RequestBuilder(3, 0, START).hours(OFF, 10).hours(DRIVING, 3)
                .minutes(OFF, 29).hours(DRIVING, 2).hours(ON_DUTY, 1).hours(DRIVING, 1)), DELTA);
        // 480 - 240 = 240.
        assertEquals(240, breakLeft(new RequestBuilder(3, 0, START).hours(OFF, 10).hours(DRIVING, 3)
                .minutes(OFF, 30).hours(DRIVING, 2).hours(ON_DUTY, 1).hours(DRIVING, 1)), DELTA);
        // v1: 15 min off and 15 min on duty together interrupt the driving; 20 min on duty does
        // not. 3 h of driving since the interruption.
        assertEquals(300, breakLeft(new RequestBuilder(3, 1, START).hours(OFF, 10).hours(DRIVING, 3)
                .minutes(OFF, 15).minutes(ON_DUTY, 15).hours(DRIVING, 2).minutes(ON_DUTY, 20)
                .hours(DRIVING, 1)), DELTA);
    }

    @Test
    public void over14HoursOnDutyIn24HoursWithoutTenHoursOff() {
        // The latest 24 h: 2 h (then 2 h 1 min) on duty, 6 h driving, 3 h off, 6 h driving and the
        // rest of it inside a 10 h rest, which so falls short of 10 h.
        DriverDetail atLimit = new RequestBuilder(3, 0, START).hours(OFF, 10).hours(DRIVING, 6).hours(OFF, 3)
                .hours(DRIVING, 6).minutes(ON_DUTY, 120).detail();
        // On this rule a false result goes with the record at the limit and a true one with the
        // record over it.
        assertFalse(new MinConsecOffDutyRule().areUSADrivingRulesFollowed(atLimit));
        DriverDetail over = new RequestBuilder(3, 0, START).hours(OFF, 10).hours(DRIVING, 6).hours(OFF, 3)
                .hours(DRIVING, 6).minutes(ON_DUTY, 121).detail();
        assertTrue(new MinConsecOffDutyRule().areUSADrivingRulesFollowed(over));
        // Notification types are recorded with a trailing comma each.
        assertEquals("205,", over.getViolationNotificationType());
    }
}
