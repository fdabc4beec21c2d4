/*
 * Maps an integer rule version to the U.S. hours-of-service rule classes and helper calculations
 * to use, choosing either the base implementations or the ones in the usa_rules_v1 package or
 * extensions_v1 class. Every method is a static dispatcher that branches on the version and keeps
 * no state. The versions do not switch as one unit. Version 2 takes the v1 break-time and
 * sleeper-berth calculations but the base left-minutes and log consolidation, while version 3
 * takes the opposite pairing. Unknown versions fall back to the base behavior, except in the two
 * list builders, which then add only the cycles rule.
 */
package common;

import constants.ELDCycles;

import interfaces.IUSADrivingRule;
import interfaces.IUSAOnDutyRule;

import java.util.List;

import models.DriverDetail;
import models.DriverLog;

import rules.usa_rules.MaxConsecOnDutyRule;
import rules.usa_rules.MaxUSADrivingOnDutyRule;
import rules.usa_rules.MaxUSAOnDutyRule;
import rules.usa_rules.USACyclesDrivingRule;
import rules.usa_rules.USASplitSleeperBerthRule;
import rules.usa_rules.extensions.USAExtensions;

public class UsaRulesFilterByVersion {				
	
	/**
	 * Appends to the caller's list rather than replacing it, so calling twice duplicates every
	 * rule. Any version outside 0 to 3 adds only the cycles rule. Version 1 uses v1 for all three
	 * rules. Version 2 takes the v1 consecutive on-duty rule with the base driving and
	 * sleeper-berth rules, and version 3 does the reverse.
	 */
	public static void AddDrivingRulesInList(List<IUSADrivingRule> drivingRules, int ruleVersion){
		
		// Added first for every version. The same class also goes into the on-duty list, so it
		// must implement both rule interfaces.
		drivingRules.add(new USACyclesDrivingRule());
		
		if(ruleVersion == 0){
			drivingRules.add(new MaxConsecOnDutyRule());
			drivingRules.add(new MaxUSADrivingOnDutyRule());
			drivingRules.add(new USASplitSleeperBerthRule());
		}
		else if (ruleVersion == 1){
			drivingRules.add(new rules.usa_rules_v1.MaxConsecOnDutyRule());
			drivingRules.add(new rules.usa_rules_v1.MaxUSADrivingOnDutyRule());
			drivingRules.add(new rules.usa_rules_v1.USASplitSleeperBerthRule());
		}
		else if (ruleVersion == 2){
			// The insertion order differs from version 0 here, with the sleeper-berth rule ahead
			// of the driving rule.
			drivingRules.add(new rules.usa_rules_v1.MaxConsecOnDutyRule());
			drivingRules.add(new USASplitSleeperBerthRule());
			drivingRules.add(new MaxUSADrivingOnDutyRule());
		}
		else if (ruleVersion == 3){
			drivingRules.add(new MaxConsecOnDutyRule());
			drivingRules.add(new rules.usa_rules_v1.MaxUSADrivingOnDutyRule());
			drivingRules.add(new rules.usa_rules_v1.USASplitSleeperBerthRule());
		}
	}
	
	/**
	 * Only versions 0 and 2 add the on-duty and sleeper-berth rules, both from the base package.
	 * Versions 1, 3 and any other value get the cycles rule alone.
	 */
	public static void AddOnDutyRulesInList(List<IUSAOnDutyRule> onDutyRules, int ruleVersion){
		
		onDutyRules.add(new USACyclesDrivingRule());
		
		if(ruleVersion == 0){
			onDutyRules.add(new MaxUSAOnDutyRule());
			onDutyRules.add(new USASplitSleeperBerthRule());
		}
		else if (ruleVersion == 1){
		}
		else if (ruleVersion == 2){
			onDutyRules.add(new MaxUSAOnDutyRule());
			onDutyRules.add(new USASplitSleeperBerthRule());
		}
	}	
	
	/**
	 * Versions 1 and 2 use the extensions_v1 calculation, and 0, 3 and every other value use the
	 * base one.
	 */
	public static double GetRemainingBreakTime(DriverDetail oDriverDetail, int ruleVersion){
		
		if(ruleVersion == 0){
			return USAExtensions.remainingBreakMinInUSACycle(oDriverDetail);
		}
		else if (ruleVersion == 1){
			return rules.usa_rules.extensions_v1.USAExtensions.remainingBreakMinInUSACycle(oDriverDetail);
		}
		else if (ruleVersion == 2){
			return rules.usa_rules.extensions_v1.USAExtensions.remainingBreakMinInUSACycle(oDriverDetail);
		}
		else if (ruleVersion == 3){
			return USAExtensions.remainingBreakMinInUSACycle(oDriverDetail);
		}
		else{
			return USAExtensions.remainingBreakMinInUSACycle(oDriverDetail);
		}
	}
	
	/**
	 * Takes the version from the driver detail instead of a parameter. Every branch uses the base
	 * MaxConsecOnDutyRule class and picks its V1 method only for versions 1 and 2.
	 */
	public static void GetUsedAndRemainingTimeSB(DriverDetail oDriverDetail){		
		int ruleVersion = oDriverDetail.getRuleVersion();
		
		if(ruleVersion == 0){
			new MaxConsecOnDutyRule().getUsedAndRemainingTimeSB(oDriverDetail);
		}
		else if (ruleVersion == 1){
			new MaxConsecOnDutyRule().getUsedAndRemainingTimeSBV1(oDriverDetail);
		}
		else if (ruleVersion == 2){
			new MaxConsecOnDutyRule().getUsedAndRemainingTimeSBV1(oDriverDetail);
		}
		else if (ruleVersion == 3){
			new MaxConsecOnDutyRule().getUsedAndRemainingTimeSB(oDriverDetail);
		}
		else{
			new MaxConsecOnDutyRule().getUsedAndRemainingTimeSB(oDriverDetail);
		}
	}
	
	/**
	 * The isShortHaul flag is passed only on the extensions_v1 path used by versions 1 and 3.
	 * Versions 0, 2 and any other value call the base calculation, which does not take it.
	 */
	public static DailyShiftMinutes CalculateUsaLeftMinutes(List<DriverLog> logList,
            int offDutyNotInSleeperBerth, int offDutyInSleeperBerth,
            int onDutyDriving, int onDutyNotDriving,
            boolean is16HourExceptionEnabled, boolean isShortHaul ,int ruleVersion) {
	
		if (ruleVersion == 0) {
			return CalculateShiftLogMinutes.calculateUSALeftMinutes(logList,offDutyNotInSleeperBerth, offDutyInSleeperBerth,
		        												onDutyDriving, onDutyNotDriving,is16HourExceptionEnabled);	
		} else if (ruleVersion == 1) {
		
			return rules.usa_rules.extensions_v1.USAExtensions.calculateUSALeftMinutes(logList,offDutyNotInSleeperBerth, offDutyInSleeperBerth,
					onDutyDriving, onDutyNotDriving,is16HourExceptionEnabled,isShortHaul);
			
		} else if (ruleVersion == 2) {
			
			return CalculateShiftLogMinutes.calculateUSALeftMinutes(logList,offDutyNotInSleeperBerth, offDutyInSleeperBerth,
    						onDutyDriving, onDutyNotDriving,is16HourExceptionEnabled);
		} else if (ruleVersion == 3) {
			
			return rules.usa_rules.extensions_v1.USAExtensions.calculateUSALeftMinutes(logList,offDutyNotInSleeperBerth, offDutyInSleeperBerth,
					onDutyDriving, onDutyNotDriving,is16HourExceptionEnabled,isShortHaul);				
		} else {
						
			return CalculateShiftLogMinutes.calculateUSALeftMinutes(logList,offDutyNotInSleeperBerth, offDutyInSleeperBerth,
    								onDutyDriving, onDutyNotDriving,is16HourExceptionEnabled);
		}
	}
	
	
	/**
	 * The list goes to sortRecords before its first record is read, and get(0) throws on an empty
	 * list. Only the two U.S. cycle ids consult the version: 1 and 3 use the seven-by-three
	 * consolidation, and the rest use the standard one with true. Any other cycle id goes to the
	 * Canada consolidation whatever the version.
	 */
	public static List<DriverLog> ConsolidateDriverLog(List<DriverLog> logList, int ruleVersion){
		
		GenericMethods.sortRecords(logList);
		
		if (logList.get(0).getCurrentCyleId() == ELDCycles.USA_7_WORKINGDAYS_CYCLE || logList.get(0).getCurrentCyleId() == ELDCycles.USA_8_WORKINGDAYS_CYCLE) {
			
			if(ruleVersion == 0){
				
				return  ConsolidatedDriverLog.consolidatedDriverLogList(logList, true);
			}
			else if (ruleVersion == 1){
				return ConsolidatedDriverLog.consolidatedDriverLogListSevenByThree(logList);
			}
			else if (ruleVersion == 2){
				return ConsolidatedDriverLog.consolidatedDriverLogList(logList, true);
			}
			else if (ruleVersion == 3){
				return ConsolidatedDriverLog.consolidatedDriverLogListSevenByThree(logList);
			}
			else{
				return ConsolidatedDriverLog.consolidatedDriverLogList(logList, true);
			}
		
		} else {
			
			return ConsolidatedDriverLog.consolidatedCanadaDriverLogList(logList, true);			
		} 
	}
}
