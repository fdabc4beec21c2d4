/*
 * Integer ids 101 to 112 for U.S. and Canada notification kinds, plus string keys for the
 * half-time-left and follow-up notification settings.
 */
package constants;

public class NotificationTypes {

   /**
    * Values 101 to 105 are U.S. kinds and 106 to 110 are Canada kinds. The shift kinds for both
    * countries follow separately at 111 and 112.
    */
   public static final int USA_DRIVING_NOTIFICATION = 101;
   public static final int USA_ONDUTY_NOTIFICATION = 102;
   public static final int USA_CONSECUTIVE_ONDUTY_NOTIFICATION = 103;
   public static final int USA_6_DAYRULE_NOTIFICATION = 104;
   public static final int USA_7_DAYRULE_NOTIFICATION = 105;

 
	public static final int CANADA_DRIVING_NOTIFICATION = 106;
	public static final int CANADA_ONDUTY_NOTIFICATION = 107;
	public static final int CANADA_CONSECUTIVE_ONDUTY_NOTIFICATION = 108;
	public static final int CANADA_CYCLE_1_NOTIFICATION = 109;
	public static final int CANADA_CYCLE_2_NOTIFICATION = 110;

	public static final int CANADA_SHIFT_NOTIFICATION = 111;
	public static final int USA_SHIFT_NOTIFICATION = 112;

	/**
	 * String keys, separate from the integer kinds above: three for the half-time-left settings
	 * and four for the second to fifth notifications.
	 */
	public static final String HALF_DRIVING_TIME_LEFT = "enableHalfDrivingTimeLeft";
	public static final String HALF_ONDUTY_TIME_LEFT = "enableHalfOnDutyTimeLeft";
	public static final String HALF_CONSEC_ONDUTY_TIME_LEFT = "enableHalfConsecDutyTimeLeft";

	public static final String SEND_2ND_NOTIFICATION = "send2ndNotification";
	public static final String SEND_3RD_NOTIFICATION = "send3rdNotification";
	public static final String SEND_4TH_NOTIFICATION = "send4thNotification";
	public static final String SEND_5TH_NOTIFICATION = "send5thNotification";
}
