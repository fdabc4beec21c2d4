/*
 * Answers both the driving and on-duty rule interfaces with the same driving-window extension
 * check. A driver detail gets one result whichever interface a caller uses, and the class holds no
 * state.
 */
package rules.usa_rules;

import interfaces.IUSADrivingRule;
import interfaces.IUSAOnDutyRule;

import models.DriverDetail;

import rules.usa_rules.extensions.USAExtensions;

public class MaxUSADrivingWindowRule implements IUSADrivingRule, IUSAOnDutyRule {

    @Override
    public boolean areUSADrivingRulesFollowed(DriverDetail oDriverDetail) {
        return USAExtensions.maximumUSADrivingWindowRule(oDriverDetail);
    }

    @Override
    public boolean areUSAOnDutyRulesFollowed(DriverDetail oDriverDetail) {
        return USAExtensions.maximumUSADrivingWindowRule(oDriverDetail);
    }
}
