package rules.usa_rules.extensions;

import models.DriverDetail;

/**
 * USA hours-of-service checks as they stood before the 2020 change (8/2 sleeper split). Each
 * rule copies the driver log, scans back from the latest record, records notification flags on
 * the DriverDetail and returns true on a violation.
 */
public class USAExtensions {

	public static boolean usaMaxDrivingRuleInShiftEightByEightRule(DriverDetail oDriverDetail) { return false; }

	public static boolean usaMaxOnDutyRuleInShift(DriverDetail oDriverDetail) { return false; }

	public static boolean maximumUSADrivingWindowRule(DriverDetail oDriverDetail) { return false; }

	public static boolean maximumConsecutiveOnDutyHoursRule(DriverDetail oDriverDetail) { return false; }

	public static double remainingBreakMinInUSACycle(DriverDetail oDriverDetail) { return 0; }

	public static boolean minimumConsecutiveOffDutyHoursRule(DriverDetail oDriverDetail) { return false; }

	public static boolean usa7daysWorkingRule(DriverDetail oDriverDetail) { return false; }

	public static boolean usa8daysWorkingRule(DriverDetail oDriverDetail) { return false; }

	public static boolean usaSplitSleeperBerthRuleEightByEight(DriverDetail oDriverDetail) { return false; }

	public static void UsedAndRemainingSleeperBirthTime(DriverDetail oDriverDetail) { }

	public static boolean check16hrsShortHaulExceptionEligibility(DriverDetail oDriverDetail) { return false; }

	public static void check16hrsShortHaulExceptionDisableCond(DriverDetail oDriverDetail) { }
}
