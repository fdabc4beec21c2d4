/*
 * Computes hours-of-service results for one driver and packs them into a single
 * RulesResponseObject. The four rule methods build a list of Canada or USA rule objects and run
 * each against the DriverDetail. Any non-empty violation notification type string counts as a
 * violation, and for old records the first sorted log is then replayed minute by minute to find
 * the last minute before the violation. They then copy remaining minutes, look up a notification
 * title and message, and call updateViolationMessageInResponse for violation reasons. The other
 * public methods hand one calculation to a helper class and copy its figures from the detail into
 * the same response object.
 */
package webapi;

import common.CalculateShiftLogMinutes;
import common.GenericMethods;
import common.NotificationMessagesReader;
import common.UsaRulesFilterByVersion;
import common.ViolationMessagesReader;

import constants.ELDCycles;

import interfaces.ICanadaDrivingRule;
import interfaces.ICanadaOnDutyRule;
import interfaces.IUSADrivingRule;
import interfaces.IUSAOnDutyRule;
import interfaces.IUSAShortHaulRule;

import java.util.ArrayList;
import java.util.List;

import models.DriverDetail;
import models.DriverLog;
import models.NotificationMessages;
import models.RulesResponseObject;

import org.json.JSONArray;

import rules.canada_rules.CanadaCyclesDrivingRule;
import rules.canada_rules.MaximumCanadaDrivingRule;
import rules.canada_rules.MaximumCanadaOnDutyRule;
import rules.canada_rules.MaximumCanadaShiftRule;
import rules.canada_rules.extensions.CanadaExtensions;
import rules.usa_rules.ShortHaulExceptionRule;
import rules.usa_rules.extensions.USAExtensions;

public class LocalCalls {

    /**
     * Created once per instance and returned by every method, so fields set by one call stay set
     * for the next call on the same instance; each method only overwrites the fields it touches.
     */
    RulesResponseObject oReturnObj = null;
    public LocalCalls() {
        oReturnObj = new RulesResponseObject();
    }

    /**
     * Returns the shared response with violation flag, elapsed minutes before violation (only for
     * old records that violate), remaining duty and cycle minutes, notification text and violation
     * reasons; a null detail yields calculationSuccess false and message Failed.
     */
    public RulesResponseObject canadaDrivingRules(DriverDetail oDriverDetail) {

	if (oDriverDetail != null) {
	    // Step of the replay in minutes; with 1, each minute of the segment is tested in turn.
	    final int preDefinedInterval = 1;
	    int totalMinutesForSegment = 0;
	    boolean isViolation = false;

            // Old records take the replay path; other records turn on cycle calculation and run
            // the rules once over the data as given.
            if (oDriverDetail.isOldRecord()) {
	        List<DriverLog> oDriverLogDetails = new ArrayList<DriverLog>();
	        // addAll copies the references into a new list, so sorting below does not reorder the
	        // list the getter returned, while edits to oDriverLog change the DriverLog object
	        // itself.
	        oDriverLogDetails.addAll(oDriverDetail.getoDriverLogDetail());
	
	        GenericMethods.sortRecords(oDriverLogDetails);
	        // Only the first log after sorting is replayed; an empty log list makes get(0) throw
	        // IndexOutOfBoundsException.
	        DriverLog oDriverLog = oDriverLogDetails.get(0);
	        totalMinutesForSegment = (int) oDriverLog.getTotalMinutes();
	
	        List<ICanadaDrivingRule> drivingRules = new ArrayList<ICanadaDrivingRule>();
	        drivingRules.add(new MaximumCanadaDrivingRule());
	        drivingRules.add(new MaximumCanadaShiftRule());
	        drivingRules.add(new CanadaCyclesDrivingRule());
	
	    
	        // Each rule overwrites isViolation, so only the last rule's return value survives this
	        // loop. Violations found by earlier rules are caught through the violation
	        // notification types checked next.
	        for (ICanadaDrivingRule rule : drivingRules) 
		    isViolation = rule.areCanadaDrivingRulesFollowed(oDriverDetail); 
	    
	        // The violation type string is the deciding signal: only when it is empty does the
	        // last rule's boolean reach the response unchanged.
	        if (oDriverDetail.getViolationNotificationType().isEmpty()) {
		    oReturnObj.setViolation(isViolation);
	        } else {
		    isViolation = true;
		    oReturnObj.setViolation(isViolation);
	        }
	
	        if (isViolation) {
		    // replay the segment minute by minute to find when the violation starts
		    for (int minuteVal = 0; minuteVal < totalMinutesForSegment; minuteVal += preDefinedInterval) {
		        // Truncate the log to start plus minuteVal in both local and UTC time and set its
		        // total to match, so the rules see the segment as if it ended at this minute.
		        // Example: start 08:00 and minuteVal 45 give end 08:45 and total 45.
		        oDriverLog.setEndDateTime(oDriverLog.getStartDateTime().plusMinutes(minuteVal));
		        oDriverLog.setUtcEndDateTime(oDriverLog.getUtcStartDateTime().plusMinutes(minuteVal));
		        oDriverLog.setTotalMinutes(minuteVal);
		        // Stores the same reference back at index 0; the rules are given oDriverDetail,
		        // not this local list.
		        oDriverLogDetails.set(0, oDriverLog);
		        // Without clearing, the types found by the full-segment pass above would still be
		        // present at minuteVal 0 and end the replay there.
		        oDriverDetail.clearViolationNotificationType("");
		
		        for (ICanadaDrivingRule rule : drivingRules) 
			    isViolation = rule.areCanadaDrivingRulesFollowed(oDriverDetail);
		    
		        if (!oDriverDetail.getViolationNotificationType().isEmpty()) {
			    isViolation = true;
			    oReturnObj.setViolation(isViolation);
			    // Reports the minute before the first one that shows a violation. Example: a
			    // 120-minute segment whose types first appear at minuteVal 61 gives 60; a
			    // violation already at minuteVal 0 gives -1.
			    oReturnObj.setElapsedMinutesBeforeViolation(minuteVal - 1);
			    break;
		        } else {
			    // No violation at this minute: the response takes the rule result and the local
			    // flag is reset, so a loop that ends with no violating minute adds no violation
			    // reasons later. With a segment total of 0 the loop does not run and isViolation
			    // stays true.
			    oReturnObj.setViolation(isViolation);
			    isViolation = false;
		        }
		    }
	        }
	    } else {
	        // Cycle calculation is switched on only for records that are not old, before any rule
	        // runs.
	        oDriverDetail.setCycleCalculation(true);
	        List<ICanadaDrivingRule> drivingRules = new ArrayList<ICanadaDrivingRule>();
	        drivingRules.add(new MaximumCanadaDrivingRule());
	        drivingRules.add(new MaximumCanadaShiftRule());
	        drivingRules.add(new CanadaCyclesDrivingRule());
	
		for (ICanadaDrivingRule rule : drivingRules) {
		    isViolation = rule.areCanadaDrivingRulesFollowed(oDriverDetail);
		}
	
	        if (oDriverDetail.getViolationNotificationType().isEmpty()) {
		    oReturnObj.setViolation(isViolation);
	        } else {
		    isViolation = true;
		    oReturnObj.setViolation(isViolation);
	        }
	    }

	    oReturnObj.setCalculationSuccess(true);
	    // These values are whatever the last rule pass wrote into the detail: the single full
	    // pass, or on a replayed old record the pass at the minute where the loop stopped.
	    oReturnObj.setLeftMinutesOfConcernedDuty(oDriverDetail.getLeftMinutesOfConcernedDuty());
	    oReturnObj.setCycleRemainingMinutes(oDriverDetail.getCycleRemainingMinutes());

	    oReturnObj.setNotificationType(oDriverDetail.getNotificationType());
		
	    // Zero means no notification and skips the lookup; otherwise the first message whose type
	    // and category both match supplies title and message, and with no match they keep their
	    // earlier values.
	    if (oDriverDetail.getNotificationType() != 0) {		
		// The message list is rebuilt from the reader's JSON array on every call.
		NotificationMessagesReader oNotificationMessage = NotificationMessagesReader.getInstance();
		JSONArray json = oNotificationMessage.getNotificationArray();
		List<NotificationMessages> msgList = oNotificationMessage.notificationsMessageListObject(json);
		for (NotificationMessages oMsg : msgList) {
		    if (oMsg.getNotificationType() == oDriverDetail.getNotificationType() &&
			oMsg.getNotificationCategory().equals(oDriverDetail.getNotificationCategory())) {
			oReturnObj.setTitle(oMsg.getTitle());
			oReturnObj.setMessage(oMsg.getMessage());
			break;
		    }
		}
	    }

	    // Violation reasons are filled only when the final local flag is true; a replay that found
	    // no violating minute leaves it false.
	    if (isViolation) {
		updateViolationMessageInResponse(oDriverDetail, oReturnObj);
            } 

	    return oReturnObj;
        } else {
	    oReturnObj.setCalculationSuccess(false);
	    oReturnObj.setMessage("Failed");
	    return oReturnObj;
        }
    }

    /**
     * Same flow as canadaDrivingRules with the on-duty limit in place of the driving limit;
     * MaximumCanadaShiftRule and CanadaCyclesDrivingRule appear in both methods' lists, so they
     * implement both rule interfaces.
     */
    public RulesResponseObject canadaOnDutyRules(DriverDetail oDriverDetail) {

	if (oDriverDetail != null) {

	    boolean isViolation=false;
            final int preDefinedInterval = 1;
	    int totalMinutesForSegment = 0;

            if (oDriverDetail.isOldRecord()) {
	        List<DriverLog> oDriverLogDetails = new ArrayList<DriverLog>();
	        oDriverLogDetails.addAll(oDriverDetail.getoDriverLogDetail());

	        GenericMethods.sortRecords(oDriverLogDetails);
	        	        DriverLog oDriverLog = oDriverLogDetails.get(0);
	        totalMinutesForSegment = (int) oDriverLog.getTotalMinutes();

	        List<ICanadaOnDutyRule> onDutyRules = new ArrayList<ICanadaOnDutyRule>();
	        onDutyRules.add(new MaximumCanadaOnDutyRule());
	        onDutyRules.add(new MaximumCanadaShiftRule());
	        onDutyRules.add(new CanadaCyclesDrivingRule());

	        for (ICanadaOnDutyRule rule : onDutyRules) {
		    isViolation = rule.areCanadaOnDutyRulesFollowed(oDriverDetail);
		}

	        if (oDriverDetail.getViolationNotificationType().isEmpty()) {
		    oReturnObj.setViolation(isViolation);
	        } else {
		    isViolation = true;
		    oReturnObj.setViolation(isViolation);
	        }

	        // The replay runs only when the full pass found a violation; otherwise this call never
	        // sets elapsed minutes before violation.
	        if (isViolation) {
		    // replay the segment minute by minute to find when the violation starts
		    for (int minuteVal = 0; minuteVal < totalMinutesForSegment; minuteVal += preDefinedInterval) {
		        oDriverLog.setEndDateTime(oDriverLog.getStartDateTime().plusMinutes(minuteVal));
		        oDriverLog.setUtcEndDateTime(oDriverLog.getUtcStartDateTime().plusMinutes(minuteVal));
		        oDriverLog.setTotalMinutes(minuteVal);
		        oDriverLogDetails.set(0, oDriverLog);
		        // Cleared per minute for the same reason as in canadaDrivingRules, so stale types
		        // cannot end the replay at minute 0.
		        oDriverDetail.clearViolationNotificationType("");
		
		        for (ICanadaOnDutyRule rule : onDutyRules) {
			    isViolation = rule.areCanadaOnDutyRulesFollowed(oDriverDetail);
			}
		
		        if (!oDriverDetail.getViolationNotificationType().isEmpty()) {
			    isViolation = true;
			    oReturnObj.setViolation(isViolation);
			    oReturnObj.setElapsedMinutesBeforeViolation(minuteVal - 1);
			    break;
		        } else {
			    oReturnObj.setViolation(isViolation);
			    isViolation = false;
		        }
		    }
	        }
	    } else {
	        oDriverDetail.setCycleCalculation(true);
	        List<ICanadaOnDutyRule> onDutyRules = new ArrayList<ICanadaOnDutyRule>();
	        onDutyRules.add(new MaximumCanadaOnDutyRule());
	        onDutyRules.add(new MaximumCanadaShiftRule());
	        onDutyRules.add(new CanadaCyclesDrivingRule());

	        for (ICanadaOnDutyRule rule : onDutyRules) {
		    isViolation = rule.areCanadaOnDutyRulesFollowed(oDriverDetail);
		}

	        if (oDriverDetail.getViolationNotificationType().isEmpty()) {
		    oReturnObj.setViolation(isViolation);
	        } else {
		    isViolation = true;
		    oReturnObj.setViolation(isViolation);
		}
	    }
	   
	    oReturnObj.setCalculationSuccess(true);
	    oReturnObj.setLeftMinutesOfConcernedDuty(oDriverDetail.getLeftMinutesOfConcernedDuty());
	    oReturnObj.setCycleRemainingMinutes(oDriverDetail.getCycleRemainingMinutes());

	    oReturnObj.setNotificationType(oDriverDetail.getNotificationType());
		
	    if (oDriverDetail.getNotificationType() != 0) {		
		NotificationMessagesReader oNotificationMessage = NotificationMessagesReader.getInstance();
		JSONArray json = oNotificationMessage.getNotificationArray();
		List<NotificationMessages> msgList = oNotificationMessage.notificationsMessageListObject(json);
		for (NotificationMessages oMsg : msgList) {
		    if (oMsg.getNotificationType() == oDriverDetail.getNotificationType() &&
			oMsg.getNotificationCategory().equals(oDriverDetail.getNotificationCategory())) {
			oReturnObj.setTitle(oMsg.getTitle());
			oReturnObj.setMessage(oMsg.getMessage());
			break;
		    }
		}
	    }

	    if (isViolation) {
		updateViolationMessageInResponse(oDriverDetail, oReturnObj);
            } 

            return oReturnObj;
        } else {
	    oReturnObj.setCalculationSuccess(false);
	    oReturnObj.setMessage("Failed");
	    return oReturnObj;
        }
    }

    /**
     * Runs the USA driving rules chosen by getRuleVersion through the same check-then-replay flow
     * as the Canada methods, and also reports whether the 16-hour exception is enabled.
     */
    public RulesResponseObject usaDrivingRules(DriverDetail oDriverDetail) {

	if (oDriverDetail != null) {
	    final int preDefinedInterval = 1;
	    int totalMinutesForSegment = 0;
	    boolean isViolation = false;

            if (oDriverDetail.isOldRecord()) {
	        List<DriverLog> oDriverLogDetails = new ArrayList<DriverLog>();
	        oDriverLogDetails.addAll(oDriverDetail.getoDriverLogDetail());

	        GenericMethods.sortRecords(oDriverLogDetails);
	        	        DriverLog oDriverLog = oDriverLogDetails.get(0);
	        totalMinutesForSegment = (int) oDriverLog.getTotalMinutes();

	        List<IUSADrivingRule> drivingRules = new ArrayList<IUSADrivingRule>();
	        // The rule list depends on getRuleVersion. A version that adds no rules leaves
	        // isViolation false unless violation types are already present.
	        UsaRulesFilterByVersion.AddDrivingRulesInList(drivingRules, oDriverDetail.getRuleVersion());

	        for (IUSADrivingRule rule : drivingRules) {
		    isViolation = rule.areUSADrivingRulesFollowed(oDriverDetail);
		}

	        if (oDriverDetail.getViolationNotificationType().isEmpty()) {
		    oReturnObj.setViolation(isViolation);
	        } else {
		    isViolation = true;
		    oReturnObj.setViolation(isViolation);
	        }

	        if (isViolation) {
		    // replay the segment minute by minute to find when the violation starts
		    for (int minuteVal = 0; minuteVal < totalMinutesForSegment; minuteVal += preDefinedInterval) {
		        oDriverLog.setEndDateTime(oDriverLog.getStartDateTime().plusMinutes(minuteVal));
		        oDriverLog.setUtcEndDateTime(oDriverLog.getUtcStartDateTime().plusMinutes(minuteVal));
		        oDriverLog.setTotalMinutes(minuteVal);
		        oDriverLogDetails.set(0, oDriverLog);
		        oDriverDetail.clearViolationNotificationType("");
		
		        for (IUSADrivingRule rule : drivingRules) {
			    isViolation = rule.areUSADrivingRulesFollowed(oDriverDetail);
		        }
		
		        if (!oDriverDetail.getViolationNotificationType().isEmpty()) {
			    isViolation = true;
			    oReturnObj.setViolation(isViolation);
			    oReturnObj.setElapsedMinutesBeforeViolation(minuteVal - 1);
			    break;
		        } else {
			    oReturnObj.setViolation(isViolation);
			    isViolation = false;
		        }
		    }
	        }
	    } else {
	        oDriverDetail.setCycleCalculation(true);
	        List<IUSADrivingRule> drivingRules = new ArrayList<IUSADrivingRule>();
		// Built by the same version filter as the old-record path, so both paths test the same
		// rules for a given version.
		UsaRulesFilterByVersion.AddDrivingRulesInList(drivingRules, oDriverDetail.getRuleVersion());

	        for (IUSADrivingRule rule : drivingRules) {
		    isViolation = rule.areUSADrivingRulesFollowed(oDriverDetail);
		}

	        if (oDriverDetail.getViolationNotificationType().isEmpty()) {
		    oReturnObj.setViolation(isViolation);
	        } else {
		    isViolation = true;
		    oReturnObj.setViolation(isViolation);
	        }
	    }

	    oReturnObj.setCalculationSuccess(true);
	    oReturnObj.setLeftMinutesOfConcernedDuty(oDriverDetail.getLeftMinutesOfConcernedDuty());
	    oReturnObj.setCycleRemainingMinutes(oDriverDetail.getCycleRemainingMinutes());
		
	    oReturnObj.setNotificationType(oDriverDetail.getNotificationType());
	    // Read after the rules run, so it reflects the detail's flag as the last pass left it.
	    oReturnObj.setEligibleFor16HrsException(oDriverDetail.isIs16HourExceptionEnabled());
		
	    if (oDriverDetail.getNotificationType() != 0) {		
		NotificationMessagesReader oNotificationMessage = NotificationMessagesReader.getInstance();
		JSONArray json = oNotificationMessage.getNotificationArray();
		List<NotificationMessages> msgList = oNotificationMessage.notificationsMessageListObject(json);
		for (NotificationMessages oMsg : msgList) {
		    if (oMsg.getNotificationType() == oDriverDetail.getNotificationType() &&
			oMsg.getNotificationCategory().equals(oDriverDetail.getNotificationCategory())) {
			oReturnObj.setTitle(oMsg.getTitle());
			oReturnObj.setMessage(oMsg.getMessage());
			break;
		    }
		}
	    }

	    if (isViolation) {
		updateViolationMessageInResponse(oDriverDetail, oReturnObj);
            } 

	    return oReturnObj;
        } else {
	    oReturnObj.setCalculationSuccess(false);
	    oReturnObj.setMessage("Failed");
	    return oReturnObj;
        }
    }

    /**
     * On-duty counterpart of usaDrivingRules; the rule list comes from AddOnDutyRulesInList for
     * the detail's rule version.
     */
    public RulesResponseObject usaOnDutyRules(DriverDetail oDriverDetail) {

	if (oDriverDetail != null) {
	    final int preDefinedInterval = 1;
	    int totalMinutesForSegment = 0;
	    boolean isViolation = false;

            if (oDriverDetail.isOldRecord()) {
	        List<DriverLog> oDriverLogDetails = new ArrayList<DriverLog>();
	        oDriverLogDetails.addAll(oDriverDetail.getoDriverLogDetail());

	        GenericMethods.sortRecords(oDriverLogDetails);
	        	        DriverLog oDriverLog = oDriverLogDetails.get(0);
	        totalMinutesForSegment = (int) oDriverLog.getTotalMinutes();

	        List<IUSAOnDutyRule> onDutyRules = new ArrayList<IUSAOnDutyRule>();
	        UsaRulesFilterByVersion.AddOnDutyRulesInList(onDutyRules, oDriverDetail.getRuleVersion());

	        for (IUSAOnDutyRule rule : onDutyRules) {
		    isViolation = rule.areUSAOnDutyRulesFollowed(oDriverDetail);
		}

	        if (oDriverDetail.getViolationNotificationType().isEmpty()) {
		    oReturnObj.setViolation(isViolation);
	        } else {
		    isViolation = true;
		    oReturnObj.setViolation(isViolation);
	        }

	        if (isViolation) {
		    // replay the segment minute by minute to find when the violation starts
		    for (int minuteVal = 0; minuteVal < totalMinutesForSegment; minuteVal += preDefinedInterval) {
		        oDriverLog.setEndDateTime(oDriverLog.getStartDateTime().plusMinutes(minuteVal));
		        oDriverLog.setUtcEndDateTime(oDriverLog.getUtcStartDateTime().plusMinutes(minuteVal));
		        oDriverLog.setTotalMinutes(minuteVal);
		        oDriverLogDetails.set(0, oDriverLog);
		        oDriverDetail.clearViolationNotificationType("");
		
		        for (IUSAOnDutyRule rule : onDutyRules) {
			    isViolation = rule.areUSAOnDutyRulesFollowed(oDriverDetail);
			}
		
		        if (!oDriverDetail.getViolationNotificationType().isEmpty()) {
			    isViolation = true;
			    oReturnObj.setViolation(isViolation);
			    oReturnObj.setElapsedMinutesBeforeViolation(minuteVal - 1);
			    break;
		        } else {
			    oReturnObj.setViolation(isViolation);
			    isViolation = false;
		        }
		    }
	        }
	    } else {
	        oDriverDetail.setCycleCalculation(true);
	        List<IUSAOnDutyRule> onDutyRules = new ArrayList<IUSAOnDutyRule>();
                // An empty list for the version leaves isViolation false, so only violation types
                // already present on the detail can mark a violation.
                UsaRulesFilterByVersion.AddOnDutyRulesInList(onDutyRules, oDriverDetail.getRuleVersion());

	        for (IUSAOnDutyRule rule : onDutyRules) {
		    isViolation = rule.areUSAOnDutyRulesFollowed(oDriverDetail);
		}

	        if (oDriverDetail.getViolationNotificationType().isEmpty()) {
		    oReturnObj.setViolation(isViolation);
	        } else {
		    isViolation = true;
		    oReturnObj.setViolation(isViolation);
	        }
	    }

	    oReturnObj.setCalculationSuccess(true);
	    oReturnObj.setLeftMinutesOfConcernedDuty(oDriverDetail.getLeftMinutesOfConcernedDuty());
	    oReturnObj.setCycleRemainingMinutes(oDriverDetail.getCycleRemainingMinutes());
		
	    oReturnObj.setNotificationType(oDriverDetail.getNotificationType());
	    oReturnObj.setEligibleFor16HrsException(oDriverDetail.isIs16HourExceptionEnabled());

	    if (oDriverDetail.getNotificationType() != 0) {		
		NotificationMessagesReader oNotificationMessage = NotificationMessagesReader.getInstance();
		JSONArray json = oNotificationMessage.getNotificationArray();
		List<NotificationMessages> msgList = oNotificationMessage.notificationsMessageListObject(json);
		for (NotificationMessages oMsg : msgList) {
		    if (oMsg.getNotificationType() == oDriverDetail.getNotificationType() &&
			oMsg.getNotificationCategory().equals(oDriverDetail.getNotificationCategory())) {
			oReturnObj.setTitle(oMsg.getTitle());
			oReturnObj.setMessage(oMsg.getMessage());
			break;
		    }
		}
	    }

	    if (isViolation) {
		updateViolationMessageInResponse(oDriverDetail, oReturnObj);
            } 

	    return oReturnObj;
        } else {
	    oReturnObj.setCalculationSuccess(false);
	    oReturnObj.setMessage("Failed");
	    return oReturnObj;
        }
    }

    /**
     * Runs the single short-haul rule and stores its answer; on success calculationSuccess and
     * message are not set, so they keep what an earlier call on this instance left.
     */
    public RulesResponseObject checkShortHaulExceptionEligibility(DriverDetail oDriverDetail) 
    {
		boolean isEligible = false;
		if (oDriverDetail != null) 
		{
		    List<IUSAShortHaulRule> shortHaulRules = new ArrayList<IUSAShortHaulRule>();
		    shortHaulRules.add(new ShortHaulExceptionRule());
		
		    // With one rule in the list, the loop result is that rule's answer.
		    for (IUSAShortHaulRule rule : shortHaulRules) 
		    {
			isEligible = rule.is16HoursShortHaulEligibilityMet(oDriverDetail);
		    }

		    oReturnObj.setEligibleShortHaulException(isEligible);
		    return oReturnObj;
		} 
		else 
		{
		    oReturnObj.setCalculationSuccess(false);
		    oReturnObj.setMessage("Failed");
		    return oReturnObj;
		}
    }

    /**
     * Dispatches on the ELD cycle id to one of four cycle calculators that write cycle minutes
     * into the detail. Any other id runs no calculator, so the response gets whatever cycle
     * minutes the detail already held. A null detail returns the response unchanged, with no
     * failure flag.
     */
    public RulesResponseObject calculateLeftCycleMinutes(DriverDetail oDriverDetail) 
    {
		if (oDriverDetail != null) 
		{
		    // Set for every id, including ones that match no branch.
		    oDriverDetail.setCycleCalculation(true);
	
		    if (oDriverDetail.getEldCyclesId() == ELDCycles.CANADACYCLE_1) 
		    {
			CanadaExtensions.canadaCycle1Rule(oDriverDetail);
		    } 
		    else if (oDriverDetail.getEldCyclesId() == ELDCycles.CANADACYCLE_2) 
		    {
			CanadaExtensions.canadaCycle2Rule(oDriverDetail);
		    } 
		    else if (oDriverDetail.getEldCyclesId() == ELDCycles.USA_7_WORKINGDAYS_CYCLE) 
		    {
			USAExtensions.usa7daysWorkingRule(oDriverDetail);
		    } 
		    else if (oDriverDetail.getEldCyclesId() == ELDCycles.USA_8_WORKINGDAYS_CYCLE) 
		    {
			USAExtensions.usa8daysWorkingRule(oDriverDetail);
		    }
	
		    oReturnObj.setCycleRemainingMinutes(oDriverDetail.getCycleRemainingMinutes());
		    oReturnObj.setCycleUsedMinutes(oDriverDetail.getCycleUsedMinutes());
		}
	
		return oReturnObj;
    }

    /**
     * Fills the remaining sleeper or off-duty minutes; like calculateLeftCycleMinutes, it returns
     * the response untouched for a null detail.
     */
    public RulesResponseObject calculateDailyOffLeftMinutes(DriverDetail oDriverDetail) 
    {
		if (oDriverDetail != null) 
		{
		    CalculateShiftLogMinutes.leftSleeperOrOffMinutes1(oDriverDetail);
		    oReturnObj.setLeftOffOrSleeperMinutes(oDriverDetail.getLeftSleeperNOffDutyMinutes());
		}
	
		return oReturnObj;	
    }

    /**
     * Has CalculateShiftLogMinutes compute the daily used and remaining figures into the detail,
     * then copies them and the minimum off-duty status into the response.
     */
    public RulesResponseObject calculateDailyMinutes(DriverDetail oDriverDetail) 
    {
		if (oDriverDetail != null) 
		{
		    CalculateShiftLogMinutes.calculateDailyShiftLogMinutes(oDriverDetail);
		    oReturnObj.setDrivingUsedMinutes(oDriverDetail.getDrivingUsedMinutes());
		    oReturnObj.setDrivingRemainingMinutes(oDriverDetail.getDrivingRemainingMinutes());
		    oReturnObj.setOnDutyUsedMinutes(oDriverDetail.getOnDutyUsedMinutes());
		    oReturnObj.setOnDutyRemainingMinutes(oDriverDetail.getOnDutyRemainingMinutes());
		    oReturnObj.setShiftUsedMinutes(oDriverDetail.getShiftUsedMinutes());
		    oReturnObj.setShiftRemainingMinutes(oDriverDetail.getShiftRemainingMinutes());
		    oReturnObj.setOffDutyUsedMinutes(oDriverDetail.getOffDutyUsedMinutes());
		    oReturnObj.setSleeperUsedMinutes(oDriverDetail.getSleeperUsedMinutes());
		    oReturnObj.setMinimumOffDutyHoursSatisfied(oDriverDetail.isMinimumOffDutyHoursSatisfied());
		    oReturnObj.setMinimumOffDutyUsedHours(oDriverDetail.getMinimumOffDutyUsedHours());

		    // Both exceptions default to disabled, and each is re-evaluated only when the detail
		    // has that exception enabled. Example: with the 16-hour exception off,
		    // DisableAdverseException stays true whatever the extension check would say.
		    oReturnObj.setDisableAdverseException(true);

		    oReturnObj.setDisableShortHaul(true);
		    
		    if (oDriverDetail.isIs16HourExceptionEnabled())
			oReturnObj.setDisableAdverseException(IsAdverseExceptionDisabled(oDriverDetail));
			    
		    if(oDriverDetail.isShortHaulExceptionEnabled())
			oReturnObj.setDisableShortHaul(IsShortHaulExceptionDisabled(oDriverDetail));
		}
	
		return oReturnObj;
	}   

    /**
     * Turns the comma-separated violation types on the detail into violation reasons: for each
     * type, the first violation message with that numeric type passes its title plus ';' to
     * setViolationReason. Example: "3,7" looks up type 3, then type 7; a type with no matching
     * message adds nothing.
     */
    public static void updateViolationMessageInResponse(DriverDetail oDriverDetail, RulesResponseObject oReturnObj) 
   {
	
	oReturnObj.clearViolationReason();

	String [] notificationTypes = oDriverDetail.getViolationNotificationType().split(",");

	ViolationMessagesReader oViolationMessage = ViolationMessagesReader.getInstance();
	JSONArray violationMSGjson = oViolationMessage.getNotificationArray();
	List<NotificationMessages> violationMsgList = oViolationMessage.notificationsMessageListObject(violationMSGjson);

	// A type that is not a plain integer makes parseInt throw, and the catch ends all processing
	// there. This includes one with a space such as " 7" and the empty string from an empty type
	// list. Types after the bad one are skipped, while those before keep their reasons; for
	// example, "3,x,7" sets a reason for 3 at most.
	try{
		
		for(String notificationType : notificationTypes)
		{
			for (NotificationMessages oMsg : violationMsgList) 
			{
			    // parseInt runs once per message compared, so with an empty message list no type
			    // is parsed and no exception can arise.
			    if (oMsg.getNotificationType() == Integer.parseInt(notificationType) ) 
			    {
				oReturnObj.setViolationReason(oMsg.getTitle() + ';');
				break;
			    }
			}
		}
	}
	catch(NumberFormatException nfe)
	{
		
	}

	
   }
   
   /**
    * Takes the remaining break minutes from the calculator for the detail's rule version and marks
    * the response successful with message ok.
    */
   public RulesResponseObject  usaBreakRemainingHours(DriverDetail oDriverDetail)
   {

       if (oDriverDetail != null) 
       {
           oReturnObj.setBreakRemainingMinutes(UsaRulesFilterByVersion.GetRemainingBreakTime(oDriverDetail,oDriverDetail.getRuleVersion()));
           oReturnObj.setCalculationSuccess(true);
           oReturnObj.setMessage("ok");
       }
       else
       {
           oReturnObj.setCalculationSuccess(false);
           oReturnObj.setMessage("Failed");
       }
       return oReturnObj;
   }

   /**
    * Has the version filter compute sleeper figures in the detail, then copies them and driving
    * used minutes over; on success it sets message ok but leaves calculationSuccess as an earlier
    * call left it.
    */
   public RulesResponseObject  getUsedAndRemainingTimeSB(DriverDetail oDriverDetail)
   {

       if (oDriverDetail != null) 
       {
           UsaRulesFilterByVersion.GetUsedAndRemainingTimeSB(oDriverDetail);
           oReturnObj.setSleeperBirthMinutes(oDriverDetail.getSleeperBirthMinutes());
            oReturnObj.setSleeperRemainingMinutes(oDriverDetail.getSleeperRemainingMinutes());
            oReturnObj.setSleeperUsedMinutes(oDriverDetail.getSleeperUsedMinutes());
            oReturnObj.setDrivingUsedMinutes(oDriverDetail.getDrivingUsedMinutes());
           oReturnObj.setMessage("ok");
       }
       else
       {
           oReturnObj.setCalculationSuccess(false);
           oReturnObj.setMessage("Failed");
       }
       return oReturnObj;
   }
   
   /**
    * Returns false for a null detail; calculateDailyMinutes calls it only after its own null
    * check.
    */
   public boolean IsShortHaulExceptionDisabled(DriverDetail oDriverDetail) 
   {
		boolean isDisabled = false;
		if (oDriverDetail != null) 
		{
		    // Fully qualified because the imported USAExtensions is the one in
		    // rules.usa_rules.extensions; this calls the class of the same name in extensions_v1.
		    isDisabled = rules.usa_rules.extensions_v1.USAExtensions.isDisableShortHaulException(oDriverDetail);
		}

		return isDisabled;
    }
   
   /**
    * Same pattern as IsShortHaulExceptionDisabled, using the adverse exception check from the
    * extensions_v1 USAExtensions.
    */
   public boolean IsAdverseExceptionDisabled(DriverDetail oDriverDetail) 
   {
		boolean isDisabled = false;
		if (oDriverDetail != null) {
		    isDisabled = rules.usa_rules.extensions_v1.USAExtensions.isDisableAdverseException(oDriverDetail);
		}		
	return isDisabled;
    }
   
}
