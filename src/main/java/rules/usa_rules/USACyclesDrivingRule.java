/*
 * Picks a cycle check from the driver's ELD cycle id and returns its result, with identical logic
 * behind the driving and on-duty interfaces. The 7-day and 8-day cycle constants each map to their
 * own extension method. Any other id makes the rule report false without calling either.
 */
package rules.usa_rules;

import constants.ELDCycles;

import interfaces.IUSADrivingRule;
import interfaces.IUSAOnDutyRule;

import models.DriverDetail;

import rules.usa_rules.extensions.USAExtensions;

public class USACyclesDrivingRule implements IUSADrivingRule, IUSAOnDutyRule {

    @Override
    public boolean areUSADrivingRulesFollowed(DriverDetail oDriverDetail) {
        if (oDriverDetail.getEldCyclesId() == ELDCycles.USA_7_WORKINGDAYS_CYCLE) {
            return USAExtensions.usa7daysWorkingRule(oDriverDetail);
        } else if (oDriverDetail.getEldCyclesId() == ELDCycles.USA_8_WORKINGDAYS_CYCLE) {
            return USAExtensions.usa8daysWorkingRule(oDriverDetail);
        } else {
            // Any id other than the two constants lands here and counts as not followed.
            return false;
        }
    }

    @Override
    public boolean areUSAOnDutyRulesFollowed(DriverDetail oDriverDetail) {
        if (oDriverDetail.getEldCyclesId() == ELDCycles.USA_7_WORKINGDAYS_CYCLE) {
            return USAExtensions.usa7daysWorkingRule(oDriverDetail);
        } else if (oDriverDetail.getEldCyclesId() == ELDCycles.USA_8_WORKINGDAYS_CYCLE) {
            return USAExtensions.usa8daysWorkingRule(oDriverDetail);
        } else {
            return false;
        }
    }
}
