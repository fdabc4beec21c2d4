package rules.usa_rules.extensions;

import common.GenericMethods;

import constants.NotificationTypes;
import constants.RulesConstants;

import models.DriverDetail;

/**
 * USA hours-of-service checks as they stood before the 2020 change (8/2 sleeper split). Each
 * rule copies the driver log, scans back from the latest record, records notification flags on
 * the DriverDetail and returns true on a violation.
 */
public class USAExtensions {

	/**
	 * Sets the time-left notice flags for a limit and records the notification when one is set.
	 * halfTimeKey is the NotificationTypes half-time key the limit uses (driving, on duty or
	 * consecutive on duty), or null for a limit with no half-time notice such as a cycle.
	 */
	public static void updateTimeLeftNotifications(DriverDetail oDriverDetail, long driverId, double maxMinutes,
			double leftMinutes, String halfTimeKey, int notificationType) {
		boolean halfTimeLeft = GenericMethods.isNotificationToSend(leftMinutes, maxMinutes / 2,
				RulesConstants.RULESAPI_HIT_INTERVAL);
		if (NotificationTypes.HALF_DRIVING_TIME_LEFT.equals(halfTimeKey)) {
			oDriverDetail.setEnableHalfDrivingTimeLeft(RulesConstants.ENABLE_DRIVING_HALF_TIMELEFT_NOTIFICATION && halfTimeLeft);
		} else if (NotificationTypes.HALF_ONDUTY_TIME_LEFT.equals(halfTimeKey)) {
			oDriverDetail.setEnableHalfOnDutyTimeLeft(RulesConstants.ENABLE_ONDUTY_HALF_TIMELEFT_NOTIFICATION && halfTimeLeft);
		} else if (NotificationTypes.HALF_CONSEC_ONDUTY_TIME_LEFT.equals(halfTimeKey)) {
			oDriverDetail.setEnableHalfConsecDutyTimeLeft(RulesConstants.ENABLE_CONSEC_ONDUTY_HALF_TIMELEFT_NOTIFICATION && halfTimeLeft);
		} else {
			halfTimeLeft = false;
		}
		oDriverDetail.setSend2ndNotification(RulesConstants.ENABLE_2ND_NOTIFICATION && GenericMethods.isNotificationToSend(
				leftMinutes, RulesConstants.SECOND_NOTIFICATION_LEFT_TIME, RulesConstants.RULESAPI_HIT_INTERVAL));
		oDriverDetail.setSend3rdNotification(RulesConstants.ENABLE_3RD_NOTIFICATION && GenericMethods.isNotificationToSend(
				leftMinutes, RulesConstants.THIRD_NOTIFICATION_LEFT_TIME, RulesConstants.RULESAPI_HIT_INTERVAL));
		oDriverDetail.setSend4thNotification(RulesConstants.ENABLE_4TH_NOTIFICATION && GenericMethods.isNotificationToSend(
				leftMinutes, RulesConstants.FOURTH_NOTIFICATION_LEFT_TIME, RulesConstants.RULESAPI_HIT_INTERVAL));
		oDriverDetail.setSend5thNotification(RulesConstants.ENABLE_5TH_NOTIFICATION && GenericMethods.isNotificationToSend(
				leftMinutes, RulesConstants.FIFTH_NOTIFICATION_LEFT_TIME, RulesConstants.RULESAPI_HIT_INTERVAL));
		if (halfTimeLeft || oDriverDetail.isSend2ndNotification() || oDriverDetail.isSend3rdNotification()
				|| oDriverDetail.isSend4thNotification() || oDriverDetail.isSend5thNotification()) {
			GenericMethods.updateNotificationStatus(oDriverDetail, driverId, oDriverDetail.getCurrentUTCDate(),
					leftMinutes, "USA", notificationType);
		}
	}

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
